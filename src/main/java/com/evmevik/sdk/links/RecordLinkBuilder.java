/*
 * Contract for record and playback links. Setters configure the graph, context, file paths,
 * preview view, frame and sample rates, bitrate, width and height, audio format, channel count,
 * video configuration, score settings, a PCM acceptor and monitoring. Each setter returns the
 * builder for chaining, and build() reports a LinkBuiltErrorCode. The getters hand out controllers
 * for the nodes: capture device, camera, noise and howling suppression, generic and manufacturer
 * equalizer and reverb, gain, pitch and tempo modifiers, power monitors, range limiters and
 * truncation, stream switching, video effects, ear loopback and scoring. LinkBuilderFactory
 * returns this type for file play, file record, cooperation and live variants.
 */
package com.evmevik.sdk.links;

import android.content.Context;
import android.view.View;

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
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.interfaces.config.MScoreCalculateConfig;

import java.util.List;

public interface RecordLinkBuilder {
    NoiseSuppressController getNoiseSuppressor();

    HowlingSuppressionController getHowlingSuppressor();

    CameraController getCameraController();

    StreamInfoListProvider getStreamInfoList();

    AudioCaptureDeviceController getCaptureDevice();

    AudioPowerMonitor getPowerMonitor();

    AudioCapoController getCapoController();

    AdaptiveGainProcessController getAdaptiveGain();

    AudioEqualizeConfig getEqualizeConfig();

    AudioReverbConfig getReverbConfig();

    StreamPeriodTruncation getPeriodTruncation();

    BlurController getBlurController();

    OffscreenWindowComposeController getOffscreenCompose();

    AudioFrequencyMaxPowerCountMonitor getMaxPowerCountMonitor();

    MidiDataGenerator getMidiDataGenerator();

    AmplitudeModifierConfig getTempoModifier();

    AmplitudeModifierConfig getAmplitudeModifier();

    AmplitudeModifierConfig getGainModifier();

    AmplitudeModifierConfig getPitchModifier();

    StreamRangeLimiter getLimiter();

    StreamTimeConfig getTimeConfig();

    StreamPeriodTruncation getSecondaryTruncation();

    /**
     * This getter returns the concrete PCMDataSource class rather than an interface, as
     * getFrameProcessor and getOutputRenderer also do, unlike most getters here.
     */
    PCMDataSource getPcmDataSource();

    StreamSwitcher getStreamSwitcher();

    VideoEffectController getVideoEffectController();

    AudioPriori getAudioPriori();

    /**
     * Capo controllers are offered per role: singer, backing and vocal here, plus general,
     * accompaniment and output variants elsewhere in the interface.
     */
    AudioCapoController getSingerCapo();

    AudioCapoController getBackingCapo();

    AudioCapoController getVocalCapo();

    VideoFrameOutputProcessor getFrameProcessor();

    /**
     * Delay, mix, level, echo and volume each get their own AmplitudeModifierConfig getter,
     * alongside the tempo, amplitude, gain and pitch ones above.
     */
    AmplitudeModifierConfig getDelayModifier();

    AmplitudeModifierConfig getMixModifier();

    AmplitudeModifierConfig getLevelModifier();

    AmplitudeModifierConfig getEchoModifier();

    AmplitudeModifierConfig getVolumeModifier();

    ManufacturerEqualizeConfig getManufacturerEqualizer();

    ManufacturerReverbConfig getManufacturerReverb();


    /**
     * Because setGraph is declared here and returns this interface, factory chains can set the
     * graph at any point. The factory sets it first for play links and after the input path for
     * file records.
     */
    RecordLinkBuilder setGraph(NodeGraph graph);

    RecordLinkBuilder setContext(Context context);

    RecordLinkBuilder setInputPath(String inputPath);

    RecordLinkBuilder setAudioPath(String audioPath);

    RecordLinkBuilder setVideoPath(String videoPath);

    RecordLinkBuilder setAccompanyPath(String accompanyPath);

    /**
     * Takes a general View rather than a SurfaceView, unlike the preview and play builders.
     */
    RecordLinkBuilder setPreviewView(View view);

    RecordLinkBuilder setFrameRate(int frameRate);

    RecordLinkBuilder setSampleRate(int sampleRate);

    RecordLinkBuilder setBitrate(int bitrate);

    /**
     * Score settings arrive as the SDK-level MScoreCalculateConfig; getScoreCalculator exposes a
     * ScoreCalculator controller.
     */
    RecordLinkBuilder setScoreConfig(MScoreCalculateConfig mScoreCalculateConfig);

    /**
     * Width and height are separate ints, which LinkBuilderFactory fills from a Resolution for the
     * live video link.
     */
    RecordLinkBuilder setWidth(int width);

    RecordLinkBuilder setHeight(int height);

    RecordLinkBuilder setAudioFormat(MAudioFormat audioFormat);

    /**
     * The factory's play variants pass their caller's acceptor through here unchanged.
     */
    RecordLinkBuilder setPcmAcceptor(PCMDataAcceptor pcmAcceptor);

    RecordLinkBuilder setChannelCount(int channelCount);

    RecordLinkBuilder setVideoConfiguration(VideoConfiguration videoConfiguration);

    RecordLinkBuilder setOutputFile(String filePath);

    RecordLinkBuilder setMonitorEnabled(boolean enabled);

    /**
     * Returns a list, so several reset controllers can be exposed at once instead of a single one.
     */
    List<ResetAudioDeviceController> getResetDeviceControllers();

    StreamDataOutputRenderer getOutputRenderer();

    StreamRangeLimiter getRangeLimiter();

    ImageScaleTypeController getScaleType();


    ImageScaleTypeController getOutputScaleType();

    AdaptiveGainProcessController getAdaptiveGainOutput();

    AudioCapoController getAccompanyCapo();

    NoiseSuppressController getNoiseGate();

    StreamRangeLimiter getOutputRangeLimiter();

    StreamTimeConfig getRecordTimeConfig();

    StreamPeriodTruncation getPeriodTruncationInput();

    StreamPeriodTruncation getPeriodTruncationOutput();

    AudioPowerMonitor getOutputPowerMonitor();

    AudioReverbConfig getReverbOutput();

    AudioCapoController getCapoOutput();


    String getFilePath();

    ImageScaleTypeController getImageScaleType();

    SurfaceViewController getSurfaceController();

    String getOutputPath();

    EarLoopbackController getEarLoopbackController();

    ScoreCalculator getScoreCalculator();

    /**
     * Reports the result as a LinkBuiltErrorCode; LinkBuilderFactory never calls it, so the caller
     * does.
     */
    LinkBuiltErrorCode build();
}
