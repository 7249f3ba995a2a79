/*
 * Drives one combine job on a single media engine. Preparation posts a task that picks a
 * record-video builder when a subtitle path is set, and a tailor builder otherwise. The task
 * copies config values into the builder and builds it; on success it attaches the builder, derives
 * a cover path and initialises the context. canStart stamps a millisecond start time, progress
 * updates store the total duration and forward a fraction to listeners, and beforeStop extracts a
 * cover from the output file before reporting success. Every listener loop runs under
 * listenersLock.
 */
package com.evmevik.sdk.impl.manager;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.video.CoverFetcher;
import com.evmevik.core.engine.media.video.config.VideoConfiguration;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.impl.config.ConfigChecker;
import com.evmevik.sdk.interfaces.config.MCombineConfig;
import com.evmevik.sdk.interfaces.listener.MCombineListener;
import com.evmevik.sdk.interfaces.manager.MCombineManager;
import com.evmevik.sdk.links.CombineLinkBuilder;
import com.evmevik.sdk.links.LinkBuilderFactory;
import com.evmevik.sdk.utils.FileUtils;

import java.util.ArrayList;

public class CombineManagerImpl extends AbstractSingleEngineManager<MCombineConfig> implements MCombineManager {

    /**
     * Holds the path produced by FileUtils.createCoverPath, not the raw background path; listeners
     * receive it only when cover extraction succeeds.
     */
    public String coverPath;
    public Time startTime;
    /**
     * Overwritten with the total on each progress update, so it holds the last total reported.
     */
    public Time mediaDuration;
    public Time costDuration;

    public String outputPath;
    /**
     * Set only when the stabilize flag is on; otherwise it stays null and listeners receive null
     * as the FLAC path.
     */
    public String flacPath;
    /**
     * One of "record_video", "audio" or "tailor_video", chosen in the prepare task.
     */
    public String type;
    public boolean hasVideo;
    public ArrayList<MCombineListener> listeners;
    /**
     * Guards every iteration over listeners.
     */
    public Object listenersLock;


    public CombineLinkBuilder linkBuilder;

    public CombineManagerImpl() {
        startTime = Time.fromMicros(0L);
        mediaDuration = Time.fromMicros(0L);
        costDuration = Time.fromMicros(0L);
        listeners = new ArrayList<>();
        listenersLock = new Object();
    }

    static {
        Time.fromSeconds(3L);
    }

    @Override
    public StreamInfoListProvider getStreamInfoProvider() {
        return linkBuilder.getStreamInfoList();
    }

    @Override
    @MethodLogReporter({@Log(code = "combined", params = "{has_video: $mHasVideo, type: $mType, " +
            "media_duration: $mMediaDurationPeriod.inMillisecond(), cost_duration: $mCombinedCostDuration.inMillisecond()}", pointcut = Log.Pointcut.AFTER)})
    public void onProgressStart() {
        MLog.info(getLogTag(), "onCombineEnd(): hasVideo = " + hasVideo + ", type = " + type + ", listeners = " + listeners.size());
        super.onProgressStart();
        synchronized (listenersLock) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onCombineStarted();
            }
        }
        // The cost is the current clock minus startTime (set in canStart), written into
        // costDuration. Both values go through fromMillis on a millisecond clock, so the
        // difference keeps that scale.
        Time.fromMillis(System.currentTimeMillis()).subtract(startTime, costDuration);
        // Reports a "combined" event at type 0 and level 100, with the media and cost durations
        // converted to seconds.
        StatisticsManager.getInstance().report(new StatisticsLogBuilder("combined").setType(0).setLevel(100)
                .putExtra("has_video", String.valueOf(hasVideo)).putExtra("type", String.valueOf(type))
                .putExtra("media_duration", String.valueOf(mediaDuration.toSeconds())).putExtra("cost_duration", String.valueOf(costDuration.toSeconds()))
                .build());
    }

    @Override
    public void onProgressUpdate(Time current, Time total) {
        super.onProgressUpdate(current, total);
        final float process = (float) (current.toMillis() / (double) total.toMillis());
        mediaDuration.set(total);
        synchronized (listenersLock) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onCombineProgress(process);
            }
        }
    }

    @Override
    public void beforeStop(Object lock) {
        MLog.info(getLogTag(), "onComplete(): listeners = " + listeners.size());
        super.beforeStop(lock);
        synchronized (listenersLock) {
            boolean isFetchCoverSucceed = CoverFetcher.extractCover(outputPath, coverPath);
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onCombineSuccess(outputPath, flacPath, isFetchCoverSucceed ? coverPath : null, lock);
            }
        }
    }

    public void onLinkBuilderReady() {
    }

    @Override
    public boolean canStart() {
        if (!super.canStart()) {
            return false;
        }
        startTime = Time.fromMillis(System.currentTimeMillis());
        return true;
    }

    public void attachLinkBuilder(CombineLinkBuilder builder) {
        linkBuilder = builder;
        onLinkBuilderReady();
    }

    /**
     * Stores the derived cover path rather than the argument itself.
     */
    public final void setCoverPath(String coverPath) {
        this.coverPath = FileUtils.createCoverPath(coverPath);
    }
    @Override
    public boolean prepare2(MCombineConfig config, @Nullable Object payload) {
        PrepareTask task = new PrepareTask();
        task.manager = this;
        task.config = config;
        return postPrepareTask(task, payload);
    }



    public class PrepareTask extends AbstractSingleEngineManager.AbstractPrepareTask {
        public MCombineConfig config;
        public CombineManagerImpl manager;

        @Override
        public LinkBuiltErrorCode createErrorCode() {

            //config
            ConfigChecker.checkCombineConfig(config);

            VideoConfiguration videoConfig = null;
            manager.outputPath = FileUtils.createFile(config.getBackgroundPath(), FileUtils.FileType.FILE_MP4).getAbsolutePath();
            // TextUtils.isEmpty treats null and an empty string alike, so both select the tailor
            // branch.
            if (!TextUtils.isEmpty(config.getSubtitlePath())) {
                manager.linkBuilder = LinkBuilderFactory.newRecordVideoCombineBuilder(manager.getMediaEngine().getNodeGraph(),
                        config.getOutputPath(), config.getMusicPath(), config.getSubtitlePath(),
                        manager.outputPath, config.getChannelCount(), config.getTrackRanges());
                manager.hasVideo = true;
                manager.type = "record_video";
            } else {
                videoConfig = new VideoConfiguration.Builder()
                        .setBitRate(config.getBitRate())
                        .setSize(config.getVideoTrackIndex(), config.getFrameRate())
                        .setFrameRate(config.getRotation())
                        .setKeyFrameInterval(1)
                        .setMimeType(config.getBackgroundPath())
                        .build();
                manager.linkBuilder = LinkBuilderFactory.newTailorVideoCombineBuilder(manager.getMediaEngine().getNodeGraph(), config.getContext(),
                        config.getOutputPath(), config.getMusicPath(), config.getExtraParams(), videoConfig, config.getSampleRate(), manager.outputPath,
                        config.getChannelCount(), config.getTrackRanges());
                manager.hasVideo = false;
                // With no extra params the job counts as audio-only; otherwise it is a tailored
                // video. hasVideo stays false either way.
                manager.type = config.getExtraParams() == null ? "audio" : "tailor_video";
            }

            manager.linkBuilder.setStartTime(Time.fromMillis(config.getStartTime().getNanos()));
            manager.linkBuilder.setTimeRange(Time.fromMillis(config.getEndTime().getNanos()), Time.fromMillis(config.getDuration().getNanos()));
            manager.linkBuilder.setGain(config.getPitch());
            manager.linkBuilder.setReverbGain(config.getSpeed());
            manager.linkBuilder.setChannelCount(config.getVideoHeight());
            manager.linkBuilder.setBeautyLevel(config.getAudioTrackIndex());
            manager.linkBuilder.setLoopEnabled(config.isEqualizerEnabled());
            manager.linkBuilder.setEchoEnabled(config.isAudioEnabled());
            manager.linkBuilder.setDelayEnabled(config.isNoiseSuppressEnabled());
            manager.linkBuilder.setNoiseSuppressLevel(config.getNoiseSuppressLevel());
            manager.linkBuilder.setAutoGainEnabled(config.isLooping());
            manager.linkBuilder.setFilterIndex(config.getVideoWidth());
            manager.linkBuilder.setHowlingEnabled(config.isReverbEnabled());
            manager.linkBuilder.setDenoiseEnabled(config.isHardwareEncode());
            manager.linkBuilder.setMirrorEnabled(config.isCropEnabled());
            manager.linkBuilder.setPitchShift(config.getVolume());
            manager.linkBuilder.setSelectedTracks(config.getCropRegion());
            manager.linkBuilder.setFlipEnabled(config.isMuted());

            // The FLAC file is created from the background path and handed to the builder only
            // when this flag is set.
            if (config.isStabilizeEnabled()) {
                manager.flacPath = FileUtils.createFile(config.getBackgroundPath(), FileUtils.FileType.FILE_FLAC)
                        .getAbsolutePath();
                manager.linkBuilder.setBackgroundPath(manager.flacPath);
            }


            //add effect
            ArrayList<MCombineConfig.EqualizerParameter> second = config.getSecondEqualizerParameters();
            // A null list skips the call, while an empty list passes an empty parameter list.
            // Frequency and gain pairs are copied in order.
            if (second != null) {
                ArrayList<AudioEqualizeConfig.Parameter> equalizerParameters = new ArrayList<>();
                for (int i = 0; i < second.size(); i++) {
                    equalizerParameters.add(new AudioEqualizeConfig.Parameter(second.get(i).getFrequency(), second.get(i).getGain()));
                }
                manager.linkBuilder.setEqualizerParams(equalizerParameters);
            }
           //均衡器
            ArrayList<MCombineConfig.EqualizerParameter> parameters = config.getEqualizerParameters();
            // Same conversion as above, but the result goes to setEqualizerBands instead of
            // setEqualizerParams.
            if (parameters != null) {
                ArrayList<AudioEqualizeConfig.Parameter> equalizerParameters = new ArrayList<>();
                for (int i = 0; i < parameters.size(); i++) {
                    equalizerParameters.add(new AudioEqualizeConfig.Parameter(parameters.get(i).getFrequency(), parameters.get(i).getGain()));
                }
                manager.linkBuilder.setEqualizerBands(equalizerParameters);
            }
            //混响
            MCombineConfig.ReverbParameter param = config.getReverbParameter();
            // Copies the six reverb values in order; a null parameter leaves the builder's reverb
            // unset.
            if (param != null) {
                manager.linkBuilder.setReverbParameter(new AudioReverbConfig.Parameter(param.getPreDelay(), param.getRoomSize(), param.getDamping(), param.getWet(), param.getDry(), param.getWidth()));
            }

            LinkBuiltErrorCode code = manager.linkBuilder.build();
            if (!code.isSuccess()) {
                return code;
            }
            // Order after a successful build: attach the builder, which triggers
            // onLinkBuilderReady, then derive the cover path, then initialise the context.
            manager.attachLinkBuilder(manager.linkBuilder);
            manager.setCoverPath(config.getBackgroundPath());
            manager.initContext(config.getContext());
            return code;
        }
    }
}
