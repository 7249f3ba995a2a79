/*
 * Gives record link builders a single-voice recording chain by owning one SingleRecordLinkBuilder.
 * Build copies the context, graph, audio format, audio path, time base, node list and score config
 * into it and returns its result. Most controller getters are forwarded to the matching accessor
 * of that same inner builder, so they reach nodes of the chain that build configured. Interface
 * getters not overridden here still return null from the base class.
 */
package com.evmevik.sdk.links.record;

import com.evmevik.core.engine.pipeline.Node;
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
import com.evmevik.core.engine.pipeline.nodeinterfaces.EarLoopbackController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.HowlingSuppressionController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ManufacturerEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ManufacturerReverbConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.MidiDataGenerator;
import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ResetAudioDeviceController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ScoreCalculator;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamPeriodTruncation;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.record.builders.SingleRecordLinkBuilder;

import java.util.ArrayList;
import java.util.List;

public class BaseSingleRecordLinkBuilder extends BaseRecordLinkBuilder {

    /**
     * One inner builder per instance, created with the object; every build call reconfigures and
     * builds this same instance.
     */
    public final SingleRecordLinkBuilder singleBuilder = new SingleRecordLinkBuilder();

    @Override
    public HowlingSuppressionController getHowlingSuppressor() {
        return singleBuilder.getHowlingSuppressionController();
    }

    @Override
    public AudioPriori getAudioPriori() {
        return singleBuilder.getPriori();
    }

    @Override
    public EarLoopbackController getEarLoopbackController() {
        return singleBuilder.getEarLoopbackController();
    }

    @Override
    public MidiDataGenerator getMidiDataGenerator() {
        return singleBuilder.getMidiDataGenerator();
    }

    @Override
    public StreamPeriodTruncation getSecondaryTruncation() {
        return singleBuilder.getAssessPeriodTruncation();
    }

    @Override
    public NoiseSuppressController getNoiseSuppressor() {
        return singleBuilder.getNoiseSuppressController();
    }

    @Override
    public AdaptiveGainProcessController getAdaptiveGain() {
        return singleBuilder.getAdaptiveGainController();
    }

    /**
     * Returns a new empty list on every call, so build passes an empty node list unless a subclass
     * overrides this method.
     */
    public List<Node> getNodes() {
        return new ArrayList<>();
    }

    @Override
    public List<ResetAudioDeviceController> getResetDeviceControllers() {
        return singleBuilder.getResetDeviceControllers();
    }

    @Override
    public AudioFrequencyMaxPowerCountMonitor getMaxPowerCountMonitor() {
        return singleBuilder.getFrequencyPowerMonitor();
    }

    @Override
    public ManufacturerReverbConfig getManufacturerReverb() {
        return singleBuilder.getManufacturerReverbConfig();
    }

    @Override
    public AmplitudeModifierConfig getGainModifier() {
        return singleBuilder.getAmplitudeModifierConfig();
    }

    /**
     * All values are read at call time, so the setters must run first. The chain's file path comes
     * from setAudioPath (sourceName), not from the accompany path. Unlike
     * AudioCooperationRecordLinkBuilder.build, this method does not log its result.
     */
    @Override
    public LinkBuiltErrorCode build() {
        return singleBuilder
                .setContext(getContext())
                .setNodeGraph(getGraph())
                .setAudioFormat(getAudioFormat())
                .setFilePath(getSourceName())
                .setTime(getTimeBase())
                .setNodes(getNodes())
                .setScoreConfig(getScoreConfig())
                .build();
    }

    @Override
    public ScoreCalculator getScoreCalculator() {
        return singleBuilder.getScoreCalculator();
    }

    @Override
    public AudioCaptureDeviceController getCaptureDevice() {
        return singleBuilder.getCaptureDeviceController();
    }

    /**
     * The two time-config getters are backed by different inner objects: getTimeConfig by the WAV
     * writer config, and getRecordTimeConfig by the timestamp modifier config.
     */
    @Override
    public StreamTimeConfig getTimeConfig() {
        return singleBuilder.getWavWriterConfig();
    }

    @Override
    public String getFilePath() {
        return singleBuilder.getRecordPath();
    }

    /**
     * The accompany capo comes from the recording chain's capo controller, while
     * AudioCooperationRecordLinkBuilder answers getSingerCapo from its accompaniment builder
     * instead.
     */
    @Override
    public AudioCapoController getAccompanyCapo() {
        return singleBuilder.getCapoController();
    }

    @Override
    public AudioPowerMonitor getPowerMonitor() {
        return singleBuilder.getPowerMonitor();
    }

    @Override
    public StreamTimeConfig getRecordTimeConfig() {
        return singleBuilder.getTimestampModifierConfig();
    }

    @Override
    public AudioEqualizeConfig getEqualizeConfig() {
        return singleBuilder.getEqualizeConfig();
    }

    /**
     * The echo modifier is backed by the inner write amplitude modifier, while getGainModifier is
     * backed by a different inner accessor, getAmplitudeModifierConfig.
     */
    @Override
    public AmplitudeModifierConfig getEchoModifier() {
        return singleBuilder.getWriteAmplitudeModifier();
    }

    @Override
    public AudioPowerMonitor getOutputPowerMonitor() {
        return singleBuilder.getCapturePowerMonitor();
    }

    @Override
    public ManufacturerEqualizeConfig getManufacturerEqualizer() {
        return singleBuilder.getManufacturerEqualizeConfig();
    }

    /**
     * The three truncation getters reach three different inner truncators: output goes to the WAV
     * truncation, input to the period truncator, and getSecondaryTruncation to the assess
     * truncation.
     */
    @Override
    public StreamPeriodTruncation getPeriodTruncationOutput() {
        return singleBuilder.getWavPeriodTruncation();
    }

    @Override
    public AudioReverbConfig getReverbOutput() {
        return singleBuilder.getReverbConfig();
    }

    @Override
    public StreamPeriodTruncation getPeriodTruncationInput() {
        return singleBuilder.getPeriodTruncator();
    }
}
