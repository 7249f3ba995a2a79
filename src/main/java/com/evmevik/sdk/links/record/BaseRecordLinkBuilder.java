/*
 * Holds the configuration for a record link and supplies default RecordLinkBuilder behaviour. Each
 * setter stores its argument in a public field and returns this for chaining, and plain getters
 * read those fields back for subclasses. Every interface getter for a chain node, controller or
 * path returns null, and so does build. Subclasses override build and the getters for the nodes
 * their chain creates, and call logBuildResult to log and report the outcome. No method here
 * touches the graph or creates nodes.
 */
package com.evmevik.sdk.links.record;

import android.content.Context;
import android.view.View;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.video.config.VideoConfiguration;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.StreamTimeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AdaptiveGainProcessController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCaptureDeviceController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioFrequencyMaxPowerCountMonitor;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioPowerMonitor;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioPriori;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.BlurController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.CameraController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.EarLoopbackController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.HowlingSuppressionController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ManufacturerEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ManufacturerReverbConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.MidiDataGenerator;
import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OffscreenWindowComposeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.PCMDataAcceptor;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ResetAudioDeviceController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ScoreCalculator;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamPeriodTruncation;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamRangeLimiter;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamSwitcher;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.VideoEffectController;
import com.evmevik.core.engine.pipeline.processor.VideoFrameOutputProcessor;
import com.evmevik.core.engine.pipeline.renderer.StreamDataOutputRenderer;
import com.evmevik.core.engine.pipeline.source.PCMDataSource;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.interfaces.config.MScoreCalculateConfig;
import com.evmevik.sdk.links.RecordLinkBuilder;

import java.util.List;

/**
 * Declared abstract with no abstract methods, so it can only be instantiated through a subclass
 * such as BaseSingleRecordLinkBuilder.
 */
public abstract class BaseRecordLinkBuilder implements RecordLinkBuilder {
    /**
     * Starts at zero nanoseconds and has no setter. getTimeBase returns this same instance, which
     * BaseSingleRecordLinkBuilder passes to its recording chain as the chain's time.
     */
    public final Time timeBase = Time.fromNanos(0L);

    /**
     * These fields are filled only by the setters below, with no validation, so an unset String or
     * object stays null and an unset int stays zero.
     */
    public String tag;
    public String streamId;
    public String sourceName;
    public int frameRate;
    public int channels;
    public int bitrate;
    public int rotation;
    public int width;
    public int height;
    public Context context;
    public String title;
    public String sessionId;
    public MAudioFormat audioFormat;
    /**
     * Subclass builds pass getGraph() straight to their inner builders, so setGraph has to be
     * called before any build.
     */
    public NodeGraph graph;
    public boolean muted;
    public View previewView;
    public VideoConfiguration videoConfig;
    public PCMDataAcceptor pcmAcceptor;
    public MScoreCalculateConfig scoreConfig;

    public BaseRecordLinkBuilder() {
        Time.fromNanos(Long.MAX_VALUE);
        LinkBuiltErrorCode defaultCode = LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * Returns null rather than an error code; a caller that calls isSuccess() on it throws a
     * NullPointerException, so a usable result needs a subclass that overrides build.
     */
    @Override
    public LinkBuiltErrorCode build() {
        return null;
    }

    /**
     * Interface getters of this kind return null by default. A subclass whose chain lacks the node
     * leaves it null, so callers must check the result before use.
     */
    @Override
    public StreamTimeConfig getTimeConfig() {
        return null;
    }


    @Override
    public AudioCapoController getBackingCapo() {
        return null;
    }

    @Override
    public AdaptiveGainProcessController getAdaptiveGainOutput() {
        return null;
    }

    @Override
    public StreamPeriodTruncation getPeriodTruncationOutput() {
        return null;
    }

    @Override
    public ImageScaleTypeController getOutputScaleType() {
        return null;
    }

    @Override
    public AudioReverbConfig getReverbOutput() {
        return null;
    }

    @Override
    public AudioCapoController getCapoOutput() {
        return null;
    }

    @Override
    public StreamRangeLimiter getOutputRangeLimiter() {
        return null;
    }

    @Override
    public StreamRangeLimiter getLimiter() {
        return null;
    }

    @Override
    public StreamRangeLimiter getRangeLimiter() {
        return null;
    }

    @Override
    public StreamInfoListProvider getStreamInfoList() {
        return null;
    }

    @Override
    public HowlingSuppressionController getHowlingSuppressor() {
        return null;
    }

    @Override
    public AudioCapoController getVocalCapo() {
        return null;
    }


    /**
     * Plain getters like this return the raw field with no default substituted.
     */
    public String getTitle() {
        return title;
    }

    @Override
    public RecordLinkBuilder setPcmAcceptor(PCMDataAcceptor pcmDataAcceptor) {
        this.pcmAcceptor = pcmDataAcceptor;
        return this;
    }

    /**
     * The accompany path is kept in streamId and read back through getStreamId;
     * AudioCooperationRecordLinkBuilder uses it as the accompaniment file path.
     */
    @Override
    public RecordLinkBuilder setAccompanyPath(String accompanyPath) {
        this.streamId = accompanyPath;
        return this;
    }

    public String getStreamId() {
        return streamId;
    }

    @Override
    public RecordLinkBuilder setBitrate(int audioBitRate) {
        this.channels = audioBitRate;
        return this;
    }

    public int getChannels() {
        return channels;
    }

    public boolean isMuted() {
        return muted;
    }

    public MAudioFormat getAudioFormat() {
        return audioFormat;
    }

    /**
     * The argument is kept in sessionId and read back through getSessionId.
     */
    @Override
    public RecordLinkBuilder setOutputFile(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The argument is kept in tag and read back through getTag.
     */
    @Override
    public RecordLinkBuilder setInputPath(String note) {
        this.tag = note;
        return this;
    }

    public PCMDataAcceptor getPcmAcceptor() {
        return pcmAcceptor;
    }

    /**
     * The argument is kept in title and read back through getTitle.
     */
    @Override
    public RecordLinkBuilder setVideoPath(String videoPath) {
        this.title = videoPath;
        return this;
    }

    public NodeGraph getGraph() {
        return graph;
    }

    @Override
    public PCMDataSource getPcmDataSource() {
        return null;
    }

    @Override
    public RecordLinkBuilder setVideoConfiguration(VideoConfiguration videoConfiguration) {
        this.videoConfig = videoConfiguration;
        return this;
    }

    @Override
    public BlurController getBlurController() {
        return null;
    }

    /**
     * The context is read back through getContext, and BaseSingleRecordLinkBuilder passes it to
     * its recording chain at build time.
     */
    @Override
    public RecordLinkBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * BaseSingleRecordLinkBuilder passes this config to its recording chain during build; if it is
     * never set, null is passed.
     */
    @Override
    public RecordLinkBuilder setScoreConfig(MScoreCalculateConfig scoreConfig) {
        this.scoreConfig = scoreConfig;
        return this;
    }

    public MScoreCalculateConfig getScoreConfig() {
        return scoreConfig;
    }

    @Override
    public AudioCapoController getAccompanyCapo() {
        return null;
    }

    @Override
    public RecordLinkBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    @Override
    public AudioCapoController getSingerCapo() {
        return null;
    }

    @Override
    public StreamTimeConfig getRecordTimeConfig() {
        return null;
    }


    @Override
    public AmplitudeModifierConfig getLevelModifier() {
        return null;
    }

    @Override
    public RecordLinkBuilder setChannelCount(int channelCount) {
        this.frameRate = channelCount;
        return this;
    }

    @Override
    public RecordLinkBuilder setPreviewView(View previewView) {
        this.previewView = previewView;
        return this;
    }

    @Override
    public CameraController getCameraController() {
        return null;
    }

    public Time getTimeBase() {
        return timeBase;
    }

    @Override
    public AudioCaptureDeviceController getCaptureDevice() {
        return null;
    }


    @Override
    public ManufacturerEqualizeConfig getManufacturerEqualizer() {
        return null;
    }

    @Override
    public ManufacturerReverbConfig getManufacturerReverb() {
        return null;
    }


    @Override
    public StreamPeriodTruncation getPeriodTruncationInput() {
        return null;
    }

    @Override
    public StreamPeriodTruncation getPeriodTruncation() {
        return null;
    }


    public int getBitrate() {
        return bitrate;
    }

    @Override
    public VideoEffectController getVideoEffectController() {
        return null;
    }

    @Override
    public AmplitudeModifierConfig getTempoModifier() {
        return null;
    }

    @Override
    public AudioEqualizeConfig getEqualizeConfig() {
        return null;
    }

    @Override
    public AudioPowerMonitor getOutputPowerMonitor() {
        return null;
    }

    @Override
    public ImageScaleTypeController getImageScaleType() {
        return null;
    }

    /**
     * This graph is shared by every inner builder a subclass creates, so all links of one record
     * session end up in the same NodeGraph.
     */
    @Override
    public RecordLinkBuilder setGraph(NodeGraph graph) {
        this.graph = graph;
        return this;
    }

    @Override
    public NoiseSuppressController getNoiseGate() {
        return null;
    }

    @Override
    public AudioCapoController getCapoController() {
        return null;
    }

    @Override
    public AudioFrequencyMaxPowerCountMonitor getMaxPowerCountMonitor() {
        return null;
    }

    @Override
    public OffscreenWindowComposeController getOffscreenCompose() {
        return null;
    }

    @Override
    public StreamSwitcher getStreamSwitcher() {
        return null;
    }

    @Override
    public EarLoopbackController getEarLoopbackController() {
        return null;
    }

    @Override
    public String getOutputPath() {
        return null;
    }

    public View getPreviewView() {
        return previewView;
    }

    @Override
    public AmplitudeModifierConfig getVolumeModifier() {
        return null;
    }

    @Override
    public AmplitudeModifierConfig getEchoModifier() {
        return null;
    }

    @Override
    public AmplitudeModifierConfig getGainModifier() {
        return null;
    }

    @Override
    public AmplitudeModifierConfig getAmplitudeModifier() {
        return null;
    }

    @Override
    public AudioPowerMonitor getPowerMonitor() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public StreamDataOutputRenderer getOutputRenderer() {
        return null;
    }

    @Override
    public AudioReverbConfig getReverbConfig() {
        return null;
    }

    @Override
    public AudioPriori getAudioPriori() {
        return null;
    }

    @Override
    public NoiseSuppressController getNoiseSuppressor() {
        return null;
    }

    /**
     * Returns null rather than an empty list, so callers that iterate over the result must check
     * for null first.
     */
    @Override
    public List<ResetAudioDeviceController> getResetDeviceControllers() {
        return null;
    }

    @Override
    public MidiDataGenerator getMidiDataGenerator() {
        return null;
    }

    @Override
    public VideoFrameOutputProcessor getFrameProcessor() {
        return null;
    }

    /**
     * The stored format is read back through getAudioFormat and passed unchanged to the recording
     * chain by BaseSingleRecordLinkBuilder.build.
     */
    @Override
    public RecordLinkBuilder setAudioFormat(MAudioFormat audioFormat) {
        this.audioFormat = audioFormat;
        return this;
    }

    @Override
    public SurfaceViewController getSurfaceController() {
        return null;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public StreamPeriodTruncation getSecondaryTruncation() {
        return null;
    }

    /**
     * Writes an info line through MLog, then reports a statistics event coded
     * link_construction_ret with type 0 and level 100. Its extras hold the code's text, the
     * runtime class name and the success flag as "true" or "false". The errorCode must not be
     * null, since toString and isSuccess are called on it directly. The annotation declares a log
     * with the same code and parameters after the method.
     */
    @MethodLogReporter(@Log(code = "link_construction_ret", params = "{tag: $errorCode.toString(), className: $getClass().getName(), result: $errorCode.isSuccess()}", pointcut = Log.Pointcut.AFTER))
    public void logBuildResult(LinkBuiltErrorCode errorCode) {
        MLog.info("BaseRecordLinkBuilder", "saveBuildErrorCode：" + errorCode.toString());
        // getClass() gives the runtime subclass, so the className extra tells which link builder
        // produced the code.
        StatisticsManager.getInstance().report(new StatisticsLogBuilder("link_construction_ret")
                .setType(0)
                .setLevel(100)
                .putExtra("tag", String.valueOf(errorCode.toString()))
                .putExtra("className", getClass().getName())
                .putExtra("result", String.valueOf(errorCode.isSuccess()))
                .build());
    }

    @Override
    public AdaptiveGainProcessController getAdaptiveGain() {
        return null;
    }


    public String getSessionId() {
        return sessionId;
    }

    /**
     * getFilePath and getOutputPath default to null; BaseSingleRecordLinkBuilder overrides
     * getFilePath to return its chain's record path.
     */
    @Override
    public String getFilePath() {
        return null;
    }

    @Override
    public AmplitudeModifierConfig getPitchModifier() {
        return null;
    }

    public int getFrameRate() {
        return frameRate;
    }

    @Override
    public AmplitudeModifierConfig getMixModifier() {
        return null;
    }

    public int getRotation() {
        return rotation;
    }

    @Override
    public ScoreCalculator getScoreCalculator() {
        return null;
    }

    @Override
    public AmplitudeModifierConfig getDelayModifier() {
        return null;
    }

    @Override
    public RecordLinkBuilder setFrameRate(int rotation) {
        this.rotation = rotation;
        return this;
    }

    @Override
    public RecordLinkBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    @Override
    public RecordLinkBuilder setSampleRate(int audioSampleRate) {
        this.bitrate = audioSampleRate;
        return this;
    }

    @Override
    public ImageScaleTypeController getScaleType() {
        return null;
    }

    public VideoConfiguration getVideoConfig() {
        return videoConfig;
    }

    /**
     * The audio path is kept in sourceName, which BaseSingleRecordLinkBuilder.build passes as the
     * recording chain's file path.
     */
    @Override
    public RecordLinkBuilder setAudioPath(String audioPath) {
        this.sourceName = audioPath;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public String getSourceName() {
        return sourceName;
    }

    @Override
    public RecordLinkBuilder setMonitorEnabled(boolean enabled) {
        this.muted = enabled;
        return this;
    }
}
