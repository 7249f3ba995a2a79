/*
 * Collects preview-link settings in public fields through chained setters, exposes them through
 * getters, and records the outcome of a build. Every controller and config getter returns null
 * here, and subclasses override only those backed by nodes they create. saveBuildErrorCode logs
 * the result, keeps it in errorCode and reports a link_construction_ret statistics event. The
 * subclasses shown call it once their build has finished.
 */
package com.evmevik.sdk.links.preview;

import android.content.Context;
import android.util.Pair;
import android.view.SurfaceView;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AdaptiveGainProcessController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioBeautifulController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.HowlingSuppressionController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamOffsetConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.TailorController;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.PreviewLinkBuilder;

import java.util.List;

public abstract class BasePreviewLinkBuilder implements PreviewLinkBuilder {
    public String path;
    public List<Pair<Integer, Integer>> ranges;
    /**
     * Start and end default to zero nanoseconds, so a builder that never calls setTimeRange passes
     * a zero-length range instead of null.
     */
    public Time startTime = Time.fromNanos(0L);
    public Time endTime = Time.fromNanos(0L);
    public int fps;
    public int width;
    public float speed;
    public boolean stereo;
    public boolean mirror;
    public int height;
    public String title;
    public String cacheKey;
    public Context context;
    public int[] channelMap;
    public SurfaceView surfaceView;
    /**
     * Replaced only by saveBuildErrorCode; each call overwrites the previous outcome.
     */
    public LinkBuiltErrorCode errorCode = LinkBuiltErrorCode.INSTANCE;
    public NodeGraph nodeGraph;

    public Context getContext() {
        return context;
    }

    public Time getEndTime() {
        return endTime;
    }
    public int[] getChannelMap() {
        return channelMap;
    }
    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public NodeGraph getNodeGraph() {
        return nodeGraph;
    }

    public String getPath() {
        return path;
    }

    public float getSpeed() {
        return speed;
    }

    public List<Pair<Integer, Integer>> getRanges() {
        return ranges;
    }

    public Time getStartTime() {
        return startTime;
    }

    /**
     * This getter and the null-returning getters below are the defaults for links that lack the
     * matching node. Callers should expect null unless the concrete builder overrides them.
     */
    @Override
    public StreamInfoListProvider getStreamInfoList() {
        return null;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public AdaptiveGainProcessController getAdaptiveGainProcessor() {
        return null;
    }

    @Override
    public AudioBeautifulController getBeautifyController() {
        return null;
    }

    @Override
    public AudioCapoController getCapoController() {
        return null;
    }

    @Override
    public AmplitudeModifierConfig getGainModifier() {
        return null;
    }

    @Override
    public AudioCapoController getPitchCapo() {
        return null;
    }

    @Override
    public AudioEqualizeConfig getEqualizeConfig() {
        return null;
    }

    @Override
    public AudioReverbConfig getReverbConfig() {
        return null;
    }

    @Override
    public HowlingSuppressionController getHowlingSuppressor() {
        return null;
    }
    @Override
    public AmplitudeModifierConfig getAmplitudeModifier() {
        return null;
    }

    @Override
    public AudioEqualizeConfig getEqualizer() {
        return null;
    }

    @Override
    public NoiseSuppressController getNoiseSuppressor() {
        return null;
    }

    @Override
    public List<StreamOffsetConfig> getOffsetConfigs() {
        return null;
    }

    @Override
    public List<StreamOffsetConfig> getStreamOffsets() {
        return null;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public SurfaceViewController getSurfaceController() {
        return null;
    }

    @Override
    public ImageScaleTypeController getImageScaleType() {
        return null;
    }

    @Override
    public TailorController getTailorController() {
        return null;
    }

    public boolean isStereo() {
        return stereo;
    }
    public boolean isMirror() {
        return mirror;
    }
    /**
     * Declares an after-method log entry under the same code as the explicit statistics report
     * below.
     */
    @MethodLogReporter({
            @Log(
                    pointcut = Log.Pointcut.AFTER,
                    code = "link_construction_ret",
                    params = "{tag: $mErrorCode.toString(), className: $getClass().getName(), result: $mErrorCode.isSuccess()}"
            )
    })
    public void saveBuildErrorCode(LinkBuiltErrorCode errorCode) {
        MLog.log("BasePreviewLinkBuilder", "saveBuildErrorCode\uff1a" + errorCode.toString());
        this.errorCode = errorCode;
        // The event carries type 0 and level 100. It also holds the error code's string form, the
        // runtime class name (for example RecordVideoPreviewLinkBuilder rather than this base
        // class) and the success flag as the text true or false.
        StatisticsManager.getInstance().report(
                new StatisticsLogBuilder("link_construction_ret")
                        .setType(0)
                        .setLevel(100)
                        .putExtra("tag", String.valueOf(errorCode.toString()))
                        .putExtra("className", getClass().getName())
                        .putExtra("result", String.valueOf(errorCode.isSuccess()))
                        .build()
        );

    }
    public PreviewLinkBuilder setNodeGraph(NodeGraph nodeGraph) {
        this.nodeGraph = nodeGraph;
        return this;
    }


    /**
     * Stored in path, which MixOutPreviewLinkBuilder passes on as the recording path.
     */
    @Override
    public PreviewLinkBuilder setAccompanyPath(String inputPath) {
        this.path = inputPath;
        return this;
    }

    /**
     * Stored in mirror, which MixOutPreviewLinkBuilder passes to the recording builder's
     * setManual.
     */
    @Override
    public PreviewLinkBuilder setFlipEnabled(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    /**
     * Stored in title, which MixOutPreviewLinkBuilder uses as the accompaniment path.
     */
    @Override
    public PreviewLinkBuilder setInputPath(String inputPath) {
        this.title = inputPath;
        return this;
    }

    /**
     * Stored in speed, which MixOutPreviewLinkBuilder passes on as the recording beautify level.
     */
    @Override
    public PreviewLinkBuilder setScale(float scale) {
        this.speed = scale;
        return this;
    }

    /**
     * Stored in fps, which MixOutPreviewLinkBuilder passes on as the accompaniment mix level.
     */
    @Override
    public PreviewLinkBuilder setFrameRate(int frameRate) {
        this.fps = frameRate;
        return this;
    }

    /**
     * Stored in width, which TailorVideoPreviewLinkBuilder passes on as the tailor id.
     */
    @Override
    public PreviewLinkBuilder setRotation(int rotation) {
        this.width = rotation;
        return this;
    }

    @Override
    public PreviewLinkBuilder setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        return this;
    }

    /**
     * Both ends are stored as given, and nothing checks that start is not after end.
     */
    @Override
    public PreviewLinkBuilder setTimeRange(Time start, Time end) {
        this.startTime = start;
        this.endTime = end;
        return this;
    }

    /**
     * The array reference itself is kept, so later changes the caller makes to the array show up
     * in the build. It is passed on as the recording beautify values.
     */
    @Override
    public PreviewLinkBuilder setOffsets(int[] offsets) {
        this.channelMap = offsets;
        return this;
    }

    @Override
    public PreviewLinkBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Stored in height, which TailorVideoPreviewLinkBuilder passes on as the tailor mode.
     */
    @Override
    public PreviewLinkBuilder setBufferSize(int bufferSize) {
        this.height = bufferSize;
        return this;
    }

    /**
     * Stored in stereo, which MixOutPreviewLinkBuilder passes to the recording builder's
     * setUseSpeaker.
     */
    @Override
    public PreviewLinkBuilder setMirrorEnabled(boolean mirror) {
        this.stereo = mirror;
        return this;
    }

    /**
     * Stored in cacheKey, which RecordVideoPreviewLinkBuilder uses as the video source path.
     */
    @Override
    public PreviewLinkBuilder setOutputPath(String outputPath) {
        this.cacheKey = outputPath;
        return this;
    }

    /**
     * Stored in ranges, which MixOutPreviewLinkBuilder passes on as the recording offset pairs.
     */
    @Override
    public PreviewLinkBuilder setResolutionPairs(List<Pair<Integer, Integer>> pairs) {
        this.ranges = pairs;
        return this;
    }
}
