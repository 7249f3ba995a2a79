/*
 * Builds an audio recording graph inside a NodeGraph. Captured audio is conditioned, split by a
 * DuplicateProcessor and fed to a pitch assessor, a WAV file writer and any caller-supplied nodes.
 * Callers set the graph, context, audio format, score config and file path (and optionally the
 * time and extra nodes), then call build. build wires the capture, assess, analysis and
 * external-output chains in that order and returns the first error it meets. The created nodes
 * stay in fields so the getters can later expose them as controller, monitor and config
 * interfaces.
 */
package com.evmevik.sdk.links.record.builders;

import android.content.Context;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.assess.PitchScoreCalculator;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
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
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.AmplitudeModifyProcessor;
import com.evmevik.core.engine.pipeline.processor.AsyncPCMDataCacheProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioFrequencyMaxPowerCountProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioPowerMonitorProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioPrioriProcessor;
import com.evmevik.core.engine.pipeline.processor.DuplicateProcessor;
import com.evmevik.core.engine.pipeline.processor.LiveSourceTimestampModifyProcessor;
import com.evmevik.core.engine.pipeline.processor.RecordStatisticProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamAutoTruncateProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamPeriodTruncateProcessor;
import com.evmevik.core.engine.pipeline.renderer.AudioAssessRenderer;
import com.evmevik.core.engine.pipeline.renderer.WavDataWriter;
import com.evmevik.core.engine.pipeline.source.AudioCaptureSource;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.interfaces.config.MScoreCalculateConfig;
import com.evmevik.sdk.links.LinkUtils;
import com.evmevik.sdk.links.helpers.NodeConnectHelperResultHolder;
import com.evmevik.sdk.links.helpers.PCMProcessorConnectHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * a builder that build a link for record and PCM data render
 */
public class SingleRecordLinkBuilder {

    /**
     * Extra nodes that connectPcmOutput attaches to the duplicate processor; the list is final, so
     * setNodes replaces its contents rather than the reference.
     */
    public final List<Node> nodes = new ArrayList<>();

    public Context context;

    public NodeGraph nodeGraph;

    /**
     * Raw output location handed to LinkUtils.buildOutputPath; the derived path ends up in
     * recordPath.
     */
    public String filePath;

    /**
     * Must be non-null before build, because connectAssessChain dereferences it without a check.
     */
    public MScoreCalculateConfig scoreConfig;

    /**
     * These processors exist from construction, so their getters return usable objects even before
     * build. The writer, renderer and capture source are only created inside build.
     */
    public final StreamPeriodTruncateProcessor periodTruncator = new StreamPeriodTruncateProcessor("RecordPeriodTruncation", AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
    public final LiveSourceTimestampModifyProcessor timestampModifier = new LiveSourceTimestampModifyProcessor("RecordTimestampModifier");
    public final AmplitudeModifyProcessor amplitudeModifier = new AmplitudeModifyProcessor("RecordAudioWriteAmplitudeModifyProcessor");
    public final RecordStatisticProcessor statisticProcessor = new RecordStatisticProcessor("RecordRecordStatic");
    public final AudioPowerMonitorProcessor powerMonitorProcessor = new AudioPowerMonitorProcessor("RecordPowerMonitor");
    public final AudioFrequencyMaxPowerCountProcessor frequencyPowerProcessor = new AudioFrequencyMaxPowerCountProcessor("RecordFrequencyPowerMonitor");
    public final AudioPrioriProcessor prioriProcessor = new AudioPrioriProcessor("RecordAudioPriori");

    /**
     * Both stay null until connectAnalysisChain or connectAssessChain assigns them, so getters
     * returning them give null before build.
     */
    public WavDataWriter wavWriter;
    public AudioAssessRenderer assessRenderer;

    /**
     * Assigned at the start of connectCaptureChain; until then the getters that call methods on it
     * throw NullPointerException.
     */
    public AudioCaptureSource captureSource;

    public MAudioFormat audioFormat;

    /**
     * Set only after the WAV writer has been connected successfully, so it stays null when build
     * fails before or at that step.
     */
    public String recordPath;

    /**
     * Copies the elements, so later changes to the caller's list do not reach the builder.
     */
    public SingleRecordLinkBuilder setNodes(List<Node> nodes) {
        this.nodes.clear();
        this.nodes.addAll(nodes);
        return this;
    }

    public SingleRecordLinkBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public SingleRecordLinkBuilder setNodeGraph(NodeGraph nodeGraph) {
        this.nodeGraph = nodeGraph;
        return this;
    }

    public SingleRecordLinkBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public SingleRecordLinkBuilder setScoreConfig(MScoreCalculateConfig scoreConfig) {
        this.scoreConfig = scoreConfig;
        return this;
    }

    public SingleRecordLinkBuilder setAudioFormat(MAudioFormat audioFormat) {
        this.audioFormat = audioFormat;
        return this;
    }

    /**
     * A single Time object shared by reference: setTime copies into it instead of replacing it,
     * and the same instance is passed to both the timestamp modifier and the WAV writer during
     * build.
     */
    public final Time time = Time.fromNanos(0);
    public SingleRecordLinkBuilder setTime(Time time) {
        this.time.set(time);
        return this;
    }

    /**
     * Wraps the capture source in a one-element list; before build that element is null.
     */
    public List<ResetAudioDeviceController> getResetDeviceControllers() {
        return Collections.<ResetAudioDeviceController>singletonList(this.captureSource);
    }

    /**
     * Returns the assess renderer, which is null before connectAssessChain has run.
     */
    public ScoreCalculator getScoreCalculator() {
        return assessRenderer;
    }

    public StreamPeriodTruncation getPeriodTruncator() {
        return periodTruncator;
    }

    /**
     * The WAV writer is assigned before it is prepared, so this may return a writer whose prepare
     * failed.
     */
    public StreamTimeConfig getWavWriterConfig() {
        return wavWriter;
    }

    public StreamTimeConfig getTimestampModifierConfig() {
        return this.timestampModifier;
    }

    /**
     * Runs the four chain steps in a fixed order and returns at the first failure; nodes already
     * connected are left in the graph as they are.
     */
    public LinkBuiltErrorCode build() {

        // A fresh duplicate processor is made on each call; it is the fan-out point shared by all
        // later chains.
        final DuplicateProcessor sourceDuplicate = new DuplicateProcessor("RecordDuplicateProcessor");
        ErrorCode error = sourceDuplicate.prepare();
        if(!error.isSuccess()) {return new LinkBuiltErrorCode(error);}
        nodeGraph.isNodeReady(sourceDuplicate);

        // The capture chain must connect into the duplicate first. The assess chain then takes the
        // duplicate's first free output pin, which leaves the remaining outputs for the analysis
        // chain and the external nodes.
        LinkBuiltErrorCode result = connectCaptureChain(sourceDuplicate);
        if(!result.isSuccess()) {
            return result;
        }

        result = connectAssessChain(sourceDuplicate);
        if(!result.isSuccess()) {
            return result;
        }

        result = connectAnalysisChain(sourceDuplicate);
        if(!result.isSuccess()) {
            return result;
        }

        result = connectPcmOutput(sourceDuplicate);
        return result;
    }

    /**
     * Connects every externally supplied node to the duplicate processor,
     * preparing and adding those that the graph does not hold yet.
     */
    public final LinkBuiltErrorCode connectPcmOutput(final DuplicateProcessor sourceDuplicate) {
        // Starts as the success value, so an empty node list yields success.
        LinkBuiltErrorCode result = LinkBuiltErrorCode.INSTANCE;
        for (Node node : nodes) {
            // Nodes for which removeNode returns false are prepared and passed to isNodeReady;
            // nodes for which it returns true skip those steps and go straight to connection.
            if(!nodeGraph.removeNode(node)) {
                ErrorCode error = node.prepare();
                if(!error.isSuccess()) {
                    return new LinkBuiltErrorCode(error);
                }
                nodeGraph.isNodeReady(node);
            }

            // A connection failure ends the loop and reports the pair involved; a prepare failure
            // instead returns the prepare error at once.
            NodeConnectedResult r = nodeGraph.connectNodes(sourceDuplicate, node);
            if(!NodeConnectedResult.isConnectSuccess(r)) {
                result = new LinkBuiltErrorCode(getClass(), sourceDuplicate, node, r);
                break;
            }
        }

        return result;
    }

    /**
     * Chains three helper steps after lastNode, each starting from the node the previous step
     * returned: split and mix, resample to 48000, then conversion to PCM_FLOAT. The holder
     * returned carries either the first error or the last node of the chain.
     */
    public final NodeConnectHelperResultHolder connectPcmProcessor(Node lastNode) {
        NodeConnectHelperResultHolder r = PCMProcessorConnectHelper.splitAndMixNode(nodeGraph, lastNode, "Record");
        if(!r.getError().isSuccess()) {
            return r;
        }

        r = PCMProcessorConnectHelper.resampleNode(nodeGraph, r.getNode(), 48000, "Record");
        if(!r.getError().isSuccess()) {
            return r;
        }

        r = PCMProcessorConnectHelper.convertSampleNode(nodeGraph, r.getNode(), MAudioFormat.BitPerSample.PCM_FLOAT, "Record");
        return r;
    }

    /**
     * duplicate -> RecordAmplitudeModifyProcessor -> RecordPowerMonitor -> RecordPriori -> WavFileWriter
     */
    public final LinkBuiltErrorCode connectAnalysisChain(final DuplicateProcessor sourceDuplicate) {
        // Each stage follows the same pattern: prepare, return the prepare error on failure, pass
        // the node to isNodeReady, then connect it to the previous stage.
        ErrorCode error = amplitudeModifier.prepare();
        if(!error.isSuccess()) {return new LinkBuiltErrorCode(error);}
        this.nodeGraph.isNodeReady(amplitudeModifier);
        NodeConnectedResult r = this.nodeGraph.connectNodes(sourceDuplicate, amplitudeModifier);
        if (!NodeConnectedResult.isConnectSuccess(r)) {
            return new LinkBuiltErrorCode(getClass(), sourceDuplicate, amplitudeModifier, r);
        }

        error = powerMonitorProcessor.prepare();
        if(!error.isSuccess()) {return new LinkBuiltErrorCode(error);}
        this.nodeGraph.isNodeReady(powerMonitorProcessor);
        r = this.nodeGraph.connectNodes(amplitudeModifier, powerMonitorProcessor);
        if (!NodeConnectedResult.isConnectSuccess(r)) {
            return new LinkBuiltErrorCode(getClass(), amplitudeModifier, powerMonitorProcessor, r);
        }

        error = prioriProcessor.prepare();
        if(!error.isSuccess()) {return new LinkBuiltErrorCode(error);}
        this.nodeGraph.isNodeReady(prioriProcessor);
        r = this.nodeGraph.connectNodes(powerMonitorProcessor, prioriProcessor);
        if (!NodeConnectedResult.isConnectSuccess(r)) {
            return new LinkBuiltErrorCode(getClass(), powerMonitorProcessor, prioriProcessor, r);
        }

        // The writer's path is computed here, but it is only published through recordPath once the
        // writer is connected.
        final String path = LinkUtils.buildOutputPath(this.filePath, false);

        wavWriter = new WavDataWriter("RecordWavFileWriter", path);
        // Gives the writer the shared time object before prepare, matching the order used for the
        // timestamp modifier.
        wavWriter.setStreamTime(this.time);
        error = wavWriter.prepare();
        if(!error.isSuccess()) {return new LinkBuiltErrorCode(error);}
        this.nodeGraph.isNodeReady(wavWriter);
        r = this.nodeGraph.connectNodes(prioriProcessor, wavWriter);
        if (!NodeConnectedResult.isConnectSuccess(r)) {
            return new LinkBuiltErrorCode(getClass(), prioriProcessor, wavWriter, r);
        }

        // Records the path only on full success of this chain.
        this.recordPath = path;
        return LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * AudioCapture -> RecordStreamAutoTruncation -> RecordCacheProcessor -> PCM processors
     * -> RecordStatistic -> RecordTimestampModifier -> RecordPeriodTruncation
     * -> RecordFrequencyPowerMonitor -> duplicate
     */
    public final LinkBuiltErrorCode connectCaptureChain(final DuplicateProcessor sourceDuplicate) {
        // Builds the capture source from the context and audio format supplied through the
        // setters; both must be set before build.
        captureSource = new AudioCaptureSource("AudioCapture", this.context, this.audioFormat);
        ErrorCode error = captureSource.prepare();
        if(!error.isSuccess()) {return new LinkBuiltErrorCode(error);}
        nodeGraph.isNodeReady(captureSource);

        // Passes the running state as the single entry of its state list and uses the upstream
        // allocation rule, the same rule as the period truncator field.
        final StreamAutoTruncateProcessor streamTruncator = new StreamAutoTruncateProcessor("RecordStreamAutoTruncation", AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM, Collections.singletonList(State.StateValue.STATE_RUNNING));
        error = streamTruncator.prepare();
        if(!error.isSuccess()) {return new LinkBuiltErrorCode(error);}
        nodeGraph.isNodeReady(streamTruncator);

        NodeConnectedResult r = nodeGraph.connectNodes(captureSource, streamTruncator);
        if (!NodeConnectedResult.isConnectSuccess(r)) {
            return new LinkBuiltErrorCode(getClass(), captureSource, streamTruncator, r);
        }

        // Sits between the truncator and the PCM conversion steps; its Time argument is passed
        // through as given.
        final AsyncPCMDataCacheProcessor cacheProcessor = new AsyncPCMDataCacheProcessor("RecordCacheProcessor", Time.fromMicros(50));
        error = cacheProcessor.prepare();
        if(!error.isSuccess()) {return new LinkBuiltErrorCode(error);}
        nodeGraph.isNodeReady(cacheProcessor);

        r = nodeGraph.connectNodes(streamTruncator, cacheProcessor);
        if (!NodeConnectedResult.isConnectSuccess(r)) {
            return new LinkBuiltErrorCode(getClass(), streamTruncator, cacheProcessor, r);
        }

        // The holder's error is returned as is, so a failure in any of the three conversion
        // helpers surfaces unchanged.
        final NodeConnectHelperResultHolder result = connectPcmProcessor(cacheProcessor);
        if(!result.getError().isSuccess()) {
            return result.getError();
        }

        error = statisticProcessor.prepare();
        if(!error.isSuccess()) {return new LinkBuiltErrorCode(error);}
        nodeGraph.isNodeReady(statisticProcessor);
        // Connects to whatever node the conversion chain ended with, not to the cache processor.
        r = nodeGraph.connectNodes(result.getNode(), statisticProcessor);
        if (!NodeConnectedResult.isConnectSuccess(r)) {
            return new LinkBuiltErrorCode(getClass(), result.getNode(), statisticProcessor, r);
        }

        // The stream time is set before prepare; connectAnalysisChain later gives the same Time to
        // the WAV writer.
        timestampModifier.setStreamTime(this.time);
        error = timestampModifier.prepare();
        if(!error.isSuccess()) {return new LinkBuiltErrorCode(error);}
        nodeGraph.isNodeReady(timestampModifier);
        r = nodeGraph.connectNodes(statisticProcessor, timestampModifier);
        if (!NodeConnectedResult.isConnectSuccess(r)) {
            return new LinkBuiltErrorCode(getClass(), statisticProcessor, timestampModifier, r);
        }

        error = periodTruncator.prepare();
        if(!error.isSuccess()) {return new LinkBuiltErrorCode(error);}
        nodeGraph.isNodeReady(periodTruncator);
        r = nodeGraph.connectNodes(timestampModifier, periodTruncator);
        if (!NodeConnectedResult.isConnectSuccess(r)) {
            return new LinkBuiltErrorCode(getClass(), timestampModifier, periodTruncator, r);
        }

        error = frequencyPowerProcessor.prepare();
        if(!error.isSuccess()) {return new LinkBuiltErrorCode(error);}
        nodeGraph.isNodeReady(frequencyPowerProcessor);

        r = nodeGraph.connectNodes(periodTruncator, frequencyPowerProcessor);
        if (!NodeConnectedResult.isConnectSuccess(r)) {
            return new LinkBuiltErrorCode(getClass(), periodTruncator, frequencyPowerProcessor, r);
        }

        // This final connection is what gives the duplicate its input; the assess and analysis
        // chains attach to its outputs afterwards.
        r = nodeGraph.connectNodes(frequencyPowerProcessor, sourceDuplicate);
        if (!NodeConnectedResult.isConnectSuccess(r)) {
            return new LinkBuiltErrorCode(getClass(), frequencyPowerProcessor, sourceDuplicate, r);
        }
        return LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * first unconnected duplicate output -> float sample conversion -> AudioAssessRenderer
     */
    public final LinkBuiltErrorCode connectAssessChain(final DuplicateProcessor sourceDuplicate) {
        // Only output pins not yet connected are considered. Because build calls this before the
        // other output chains, index 0 is the first free pin at that point.
        Vector<Pin.AbstractOutputPin> outputPins = PinHelper.getOutputPins(sourceDuplicate, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if(outputPins.isEmpty()) {
            // The short value -2 is the code used when the duplicate has no free output pin.
            return new LinkBuiltErrorCode(getClass(), sourceDuplicate, (short) -2);
        }

        // Works on the pin directly, because the assessor needs float samples straight from the
        // duplicate output.
        NodeConnectHelperResultHolder r = PCMProcessorConnectHelper.convertSamplePin(nodeGraph, outputPins.get(0), MAudioFormat.BitPerSample.PCM_FLOAT, "Record");
        if(!r.getError().isSuccess()) {
            return r.getError();
        }

        // Copies the start offset, end offset, score weight and tolerance from the caller's score
        // config into the renderer's pitch config.
        final PitchScoreCalculator.Config config = new PitchScoreCalculator.Config(this.scoreConfig.getStartOffset(), this.scoreConfig.getEndOffset(), this.scoreConfig.getScoreWeight(), this.scoreConfig.getTolerance());
        this.assessRenderer = new AudioAssessRenderer("RecordAudioAssessRenderer", config);
        ErrorCode error = this.assessRenderer.prepare();
        if(!error.isSuccess()) {return new LinkBuiltErrorCode(error);}
        this.nodeGraph.isNodeReady(this.assessRenderer);
        NodeConnectedResult result = this.nodeGraph.connectNodes(r.getNode(), this.assessRenderer);
        // Defaults to success and is replaced only when the connection fails.
        LinkBuiltErrorCode code = LinkBuiltErrorCode.INSTANCE;
        if (!NodeConnectedResult.isConnectSuccess(result)) {
            code = new LinkBuiltErrorCode(getClass(), r.getNode(), this.assessRenderer, result);
        }
        return code;
    }

    /**
     * The capture source itself serves as the device controller, as it does for the power monitor,
     * amplitude config and ear loopback getters.
     */
    public AudioCaptureDeviceController getCaptureDeviceController() {
        return this.captureSource;
    }

    public AudioFrequencyMaxPowerCountMonitor getFrequencyPowerMonitor() {
        return frequencyPowerProcessor;
    }

    /**
     * Measures power at the capture source, unlike getPowerMonitor, which measures after the write
     * amplitude modifier in the analysis chain.
     */
    public AudioPowerMonitor getCapturePowerMonitor() {
        return this.captureSource;
    }

    public AudioPriori getPriori() {
        return this.prioriProcessor;
    }

    /**
     * Delegates to the capture source, so this and the similar delegating getters fail before
     * build has created it.
     */
    public AudioReverbConfig getReverbConfig() {
        return this.captureSource.getReverbConfig();
    }

    public AdaptiveGainProcessController getAdaptiveGainController() {
        return this.captureSource.getAdaptiveGainController();
    }

    public AudioCapoController getCapoController() {
        return this.captureSource.getCapoController();
    }

    public ManufacturerEqualizeConfig getManufacturerEqualizeConfig() {
        return this.captureSource.getManufacturerEqualizeConfig();
    }

    public ManufacturerReverbConfig getManufacturerReverbConfig() {
        return this.captureSource.getManufacturerReverbConfig();
    }

    public AudioEqualizeConfig getEqualizeConfig() {
        return this.captureSource.getEqualizeConfig();
    }

    public NoiseSuppressController getNoiseSuppressController() {
        return this.captureSource.getNoiseSuppressController();
    }

    /**
     * Amplitude config of the capture source, distinct from getWriteAmplitudeModifier, which
     * controls only the branch feeding the WAV writer.
     */
    public AmplitudeModifierConfig getAmplitudeModifierConfig() {
        return this.captureSource;
    }

    public EarLoopbackController getEarLoopbackController() {
        return this.captureSource;
    }

    public HowlingSuppressionController getHowlingSuppressionController() {
        return this.captureSource.getHowlingSuppressionController();
    }

    /**
     * The assess renderer also serves as the score calculator and assess period truncation, so
     * these three getters return the same object.
     */
    public MidiDataGenerator getMidiDataGenerator() {
        return assessRenderer;
    }

    public StreamPeriodTruncation getAssessPeriodTruncation() {
        return assessRenderer;
    }

    /**
     * Returns the WAV writer, which is null before connectAnalysisChain has assigned it.
     */
    public StreamPeriodTruncation getWavPeriodTruncation() {
        return wavWriter;
    }

    /**
     * Null until connectAnalysisChain completes successfully.
     */
    public String getRecordPath() {
        return this.recordPath;
    }

    /**
     * Returns the processor placed right after the duplicate in the analysis chain, so it affects
     * the powerMonitorProcessor reading and the written file.
     */
    public AmplitudeModifierConfig getWriteAmplitudeModifier() {
        return this.amplitudeModifier;
    }

    /**
     * Reports power after the write amplitude modifier has been applied.
     */
    public AudioPowerMonitor getPowerMonitor() {
        return this.powerMonitorProcessor;
    }
}
