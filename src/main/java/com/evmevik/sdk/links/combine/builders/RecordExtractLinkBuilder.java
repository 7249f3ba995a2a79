/*
 * Builds one audio processing chain inside a shared NodeGraph. A WAV file is read and limited to a
 * time range, optionally copied into a 1-channel 16-bit FLAC file, then converted to float samples
 * and resampled to 48000. It then passes through howling and noise suppression, adaptive gain,
 * beautifier, equalizer, limiter, capo, 2-channel conversion, reverb, amplitude scaling and a
 * second limiter before reaching the caller's mixer. Callers fill the fields through the fluent
 * setters and then call build, where each stage is prepared, passed to isNodeReady and connected
 * to the previous one. When MEasterEgg is enabled, the final signal is also duplicated into a WAV
 * file beside the input.
 */
package com.evmevik.sdk.links.combine.builders;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.AdaptiveGainControlProcessor;
import com.evmevik.core.engine.pipeline.processor.AmplitudeModifyProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioBeautifulProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioCapoProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioEqualizeProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioMixProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioReverbProcessor;
import com.evmevik.core.engine.pipeline.processor.DuplicateProcessor;
import com.evmevik.core.engine.pipeline.processor.HowlingSuppressProcessor;
import com.evmevik.core.engine.pipeline.processor.NoiseSuppressProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamRangeLimitProcessor;
import com.evmevik.core.engine.pipeline.renderer.FlacDataWriter;
import com.evmevik.core.engine.pipeline.renderer.WavDataWriter;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.WavExtractSource;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.interfaces.action.MNoiseSuppressController;
import com.evmevik.sdk.links.helpers.NodeConnectHelperResultHolder;
import com.evmevik.sdk.links.helpers.PCMProcessorConnectHelper;
import com.evmevik.sdk.utils.MEasterEgg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class RecordExtractLinkBuilder {

    /**
     * Path of the WAV file read by the extract source; in the MEasterEgg branch its parent folder
     * and file name also form the path of the processed copy.
     */
    public String inputPath;
    /**
     * When null the equalizer stays connected but is disabled; otherwise it is enabled and these
     * parameters are applied.
     */
    public ArrayList<AudioEqualizeConfig.Parameter> equalizeParameters;
    /**
     * Null leaves the reverb stage connected but disabled; a non-null value enables it, and if
     * setParameter rejects it the whole build fails.
     */
    public AudioReverbConfig.Parameter reverbParameter;
    /**
     * Passed to setAdaptive on the gain controller after it has been connected.
     */
    public boolean gainControlEnabled;
    public boolean howlingEnabled;
    public boolean noiseSuppressEnabled;
    /**
     * Passed to setManual on the beautifier before it is prepared.
     */
    public boolean beautifierOption;
    /**
     * Applied with setEnabled only after the beautifier is connected.
     */
    public boolean beautifierEnabled;
    /**
     * Passed to setUseSpeaker on the beautifier before it is prepared.
     */
    public boolean beautifierFlag;
    /**
     * A null level leaves the noise suppressor's own level untouched.
     */
    public MNoiseSuppressController.Level noiseSuppressLevel;
    /**
     * Required: build returns an error before creating any node when this is null.
     */
    public AudioMixProcessor mixProcessor;
    /**
     * Every stage is added to this graph, and build dereferences it without a null check, so it
     * must be set first.
     */
    public NodeGraph graph;
    /**
     * Null or empty skips the FLAC side branch entirely.
     */
    public String flacOutputPath;
    /**
     * The four Time fields are final and start at zero; their setters call set on these objects
     * instead of replacing them, so they are never null.
     */
    public final Time sourceStartTime = Time.fromNanos(0L);
    /**
     * Applied to the source with setStreamOffset only after prepare succeeds, while
     * sourceStartTime is applied as stream time before prepare.
     */
    public final Time sourceEndTime = Time.fromNanos(0L);
    /**
     * Together with rangeEndTime, passed to the range limiter right after it is prepared.
     */
    public final Time rangeStartTime = Time.fromNanos(0L);
    public final Time rangeEndTime = Time.fromNanos(0L);
    public float beautifyStrength;
    /**
     * Defaults to 1.0f and is given to setAmplitudeScale on the stage just before the last
     * limiter.
     */
    public float amplitudeGain = 1.0f;
    public int[] beautifyParams;
    /**
     * Given to the gain controller before prepare, unlike the adaptive flag and gain level, which
     * are set after connecting.
     */
    public List<Pair<Integer, Integer>> gainCurve;
    /**
     * Passed to setPitch on the capo; capoEnabled, false by default, decides whether the capo is
     * enabled.
     */
    public int capoPosition = 0;
    public boolean capoEnabled = false;
    /**
     * Passed to setGainLevel on the gain controller; defaults to 1.
     */
    public int gainWindow = 1;

    /**
     * Builds the chain in a fixed order and returns LinkBuiltErrorCode.INSTANCE on success. Any
     * failing prepare, helper call or connection returns its error at once; later stages are not
     * built, and stages already connected are not removed.
     */
    public LinkBuiltErrorCode build() {
        if (mixProcessor == null) {
            return new LinkBuiltErrorCode(getClass(), null, (short) -6);
        }
        // The source extracts audio only; the file path and stream time must be set before
        // prepare.
        WavExtractSource extractSource = new WavExtractSource("RecordExtractLinkSource",
                true, AbstractMediaExtractSource.ExtractMode.ONLY_AUDIO);
        extractSource.setFilePath(inputPath);
        extractSource.setStreamTime(sourceStartTime);
        ErrorCode preCode = extractSource.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        extractSource.setStreamOffset(sourceEndTime);
        // Every new node is passed to isNodeReady after prepare and before it is connected; the
        // return value is ignored throughout.
        graph.isNodeReady(extractSource);
        StreamRangeLimitProcessor rangeLimitProcessor = new StreamRangeLimitProcessor("RecordExtractLinkStreamRangeLimiter",
                AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
        preCode = rangeLimitProcessor.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        // The limiter sits directly after the source, so every later stage, including the FLAC
        // copy, sees only this range.
        rangeLimitProcessor.setStreamRange(rangeStartTime, rangeEndTime);
        graph.isNodeReady(rangeLimitProcessor);
        NodeConnectedResult connectedResult = graph.connectNodes(extractSource, rangeLimitProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), extractSource, rangeLimitProcessor, connectedResult);
        }
        // With a FLAC path this returns the duplicator feeding the FLAC writer; without one it
        // returns the range limiter unchanged.
        NodeConnectHelperResultHolder flacBranchHolder = buildFlacBranch(rangeLimitProcessor);
        if (!flacBranchHolder.getError().isSuccess()) {
            return flacBranchHolder.getError();
        }
        // Only unconnected output pins are collected, so with the FLAC branch this skips the
        // duplicator output already used by the FLAC path. firstElement throws
        // NoSuchElementException if no pin is free.
        Vector<Pin.AbstractOutputPin> outputPins = PinHelper.getOutputPins(flacBranchHolder.getNode(),
                PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        NodeConnectHelperResultHolder resultHolder;
        // Float conversion followed by resampling to 48000 gives every processor below the same
        // sample type and rate.
        resultHolder = PCMProcessorConnectHelper.convertSamplePin(graph,
                outputPins.firstElement(), MAudioFormat.BitPerSample.PCM_FLOAT, "RecordExtractLink");
        if (!resultHolder.getError().isSuccess()) {
            return resultHolder.getError();
        }
        NodeConnectHelperResultHolder helperResultHolder = PCMProcessorConnectHelper.resampleNode(graph, resultHolder.getNode(),
                48000, "RecordExtractLink");
        if (!helperResultHolder.getError().isSuccess()) {
            return helperResultHolder.getError();
        }
        // Howling suppression is always inserted, and howlingEnabled only toggles it after
        // connection. The same holds for the noise, beautifier, equalizer, capo and reverb stages,
        // so the graph shape depends only on the FLAC path and MEasterEgg.
        HowlingSuppressProcessor howlingSuppressProcessor = new HowlingSuppressProcessor("RecordExtractLinkHowlingSuppressor");
        preCode = howlingSuppressProcessor.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        graph.isNodeReady(howlingSuppressProcessor);
        connectedResult = graph.connectNodes(helperResultHolder.getNode(), howlingSuppressProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), helperResultHolder.getNode(), howlingSuppressProcessor, connectedResult);
        }
        howlingSuppressProcessor.setEnabled(howlingEnabled);
        NoiseSuppressProcessor noiseSuppressProcessor = new NoiseSuppressProcessor("RecordExtractLinkNoiseSuppression",
                AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
        preCode = noiseSuppressProcessor.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        noiseSuppressProcessor.setEnabled(noiseSuppressEnabled);
        if (noiseSuppressLevel != null) {
            noiseSuppressProcessor.setNoiseSuppressLevel(noiseSuppressLevel.toCoreLevel());
        }
        graph.isNodeReady(noiseSuppressProcessor);
        connectedResult = graph.connectNodes(howlingSuppressProcessor, noiseSuppressProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), howlingSuppressProcessor, noiseSuppressProcessor, connectedResult);
        }
        AdaptiveGainControlProcessor gainControlProcessor = new AdaptiveGainControlProcessor("RecordExtractLinkAdaptiveGainController",
                AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
        // The curve must be set before prepare; a null curve is passed through as is.
        gainControlProcessor.setGainCurve(gainCurve);
        preCode = gainControlProcessor.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        graph.isNodeReady(gainControlProcessor);
        connectedResult = graph.connectNodes(noiseSuppressProcessor, gainControlProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), noiseSuppressProcessor, gainControlProcessor, connectedResult);
        }
        gainControlProcessor.setAdaptive(gainControlEnabled);
        gainControlProcessor.setGainLevel(gainWindow);
        // The four beautifier settings come from beautifierFlag, beautifyStrength, beautifyParams
        // and beautifierOption, in that order, all before prepare.
        AudioBeautifulProcessor audioBeautifulProcessor = new AudioBeautifulProcessor("RecordExtractLinkAudioBeautifier");
        audioBeautifulProcessor.setUseSpeaker(beautifierFlag);
        audioBeautifulProcessor.setMeanPower(beautifyStrength);
        audioBeautifulProcessor.setFrequencyMaxPowerCountValues(beautifyParams);
        audioBeautifulProcessor.setManual(beautifierOption);
        preCode = audioBeautifulProcessor.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        graph.isNodeReady(audioBeautifulProcessor);
        connectedResult = graph.connectNodes(gainControlProcessor, audioBeautifulProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), gainControlProcessor, audioBeautifulProcessor, connectedResult);
        }
        audioBeautifulProcessor.setEnabled(beautifierEnabled);
        AudioEqualizeProcessor audioEqualizeProcessor = new AudioEqualizeProcessor("RecordExtractLinkEqualizer");
        preCode = audioEqualizeProcessor.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        graph.isNodeReady(audioEqualizeProcessor);
        connectedResult = graph.connectNodes(audioBeautifulProcessor, audioEqualizeProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), helperResultHolder.getNode(), audioEqualizeProcessor, connectedResult);
        }
        if (equalizeParameters != null) {
            audioEqualizeProcessor.setEqualizeEnabled(true);
            audioEqualizeProcessor.applyParameters(equalizeParameters);
        } else {
            audioEqualizeProcessor.setEqualizeEnabled(false);
        }
        AudioLimitProcessor limiterProcessor = new AudioLimitProcessor("RecordExtractLinkEqualizeLimiter");
        preCode = limiterProcessor.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        graph.isNodeReady(limiterProcessor);
        connectedResult = graph.connectNodes(audioEqualizeProcessor, limiterProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), audioEqualizeProcessor, limiterProcessor, connectedResult);
        }
        // The capo is created with false as its second argument; its enabled flag and pitch are
        // set only after it is connected.
        AudioCapoProcessor audioCapoProcessor = new AudioCapoProcessor("RecordExtractLinkCapo", false);
        preCode = audioCapoProcessor.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        graph.isNodeReady(audioCapoProcessor);
        connectedResult = graph.connectNodes(limiterProcessor, audioCapoProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), limiterProcessor, audioCapoProcessor, connectedResult);
        }
        audioCapoProcessor.setEnabled(capoEnabled);
        audioCapoProcessor.setPitch(capoPosition);
        // The chain is converted to 2 channels ahead of the reverb, whereas the FLAC copy is
        // converted to 1 channel.
        NodeConnectHelperResultHolder channelHolder = PCMProcessorConnectHelper.
                connectChannelConvertNode(graph, audioCapoProcessor, 2, "RecordExtractLink");
        if (!channelHolder.getError().isSuccess()) {
            return channelHolder.getError();
        }
        AudioReverbProcessor audioReverbProcessor = new AudioReverbProcessor("RecordExtractLinkReverb");
        preCode = audioReverbProcessor.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        graph.isNodeReady(audioReverbProcessor);
        connectedResult = graph.connectNodes(channelHolder.getNode(), audioReverbProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(),
                    channelHolder.getNode(), audioReverbProcessor, connectedResult);
        }
        if (reverbParameter != null) {
            audioReverbProcessor.setEnabled(true);
            // setParameter returns an ErrorCode, so an invalid reverb parameter aborts the build
            // here even though the node is already connected.
            preCode = audioReverbProcessor.setParameter(reverbParameter);
            if (!preCode.isSuccess()) {
                return new LinkBuiltErrorCode(preCode);
            }
        } else {
            audioReverbProcessor.setEnabled(false);
        }
        AmplitudeModifyProcessor amplitudeModifyProcessor = new AmplitudeModifyProcessor("RecordExtractLinkAmplitudeModifier");
        preCode = amplitudeModifyProcessor.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        graph.isNodeReady(amplitudeModifyProcessor);
        connectedResult = graph.connectNodes(audioReverbProcessor, amplitudeModifyProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), audioReverbProcessor, amplitudeModifyProcessor, connectedResult);
        }
        amplitudeModifyProcessor.setAmplitudeScale(amplitudeGain);
        AudioLimitProcessor beforeMixLimiterProcessor = new AudioLimitProcessor("RecordExtractLinkbeforeMixLimiter");
        preCode = beforeMixLimiterProcessor.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        graph.isNodeReady(beforeMixLimiterProcessor);
        connectedResult = graph.connectNodes(amplitudeModifyProcessor, beforeMixLimiterProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), amplitudeModifyProcessor, beforeMixLimiterProcessor, connectedResult);
        }
        // Only here does the chain fork: a duplicator feeds both a WAV writer and the mixer
        // instead of the last limiter feeding the mixer directly.
        if (MEasterEgg.isEnabled()) {
            // Also write the processed audio next to the input file
            DuplicateProcessor duplicateProcessor = new DuplicateProcessor("RecordExtractLinkRecordDuplicator");
            preCode = duplicateProcessor.prepare();
            if (!preCode.isSuccess()) {
                return new LinkBuiltErrorCode(preCode);
            }
            graph.isNodeReady(duplicateProcessor);
            connectedResult = graph.connectNodes(beforeMixLimiterProcessor, duplicateProcessor);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(), beforeMixLimiterProcessor, duplicateProcessor, connectedResult);
            }
            File inputFile = new File(inputPath);
            // Example: an input of /data/rec/take.wav gives /data/rec/processed_take.wav.
            String processedPath = inputFile.getParent() + "/" + "processed_" + inputFile.getName();
            WavDataWriter dataWriter = new WavDataWriter("RecordExtractLinkwavDataWriter", processedPath);
            preCode = dataWriter.prepare();
            if (!preCode.isSuccess()) {
                return new LinkBuiltErrorCode(preCode);
            }
            graph.isNodeReady(dataWriter);
            connectedResult = graph.connectNodes(duplicateProcessor, dataWriter);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(), duplicateProcessor, dataWriter, connectedResult);
            }
            // The mixer comes from the caller; removeNode is tried first, and isNodeReady is
            // called on it only when removeNode returns false.
            if (!graph.removeNode(mixProcessor)) {
                graph.isNodeReady(mixProcessor);
            }
            connectedResult = graph.connectNodes(duplicateProcessor, mixProcessor);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(), duplicateProcessor, mixProcessor, connectedResult);
            }
        } else {
            // Same mixer handling as the MEasterEgg branch, but fed straight from the last
            // limiter.
            if (!graph.removeNode(mixProcessor)) {
                graph.isNodeReady(mixProcessor);
            }
            connectedResult = graph.connectNodes(beforeMixLimiterProcessor, mixProcessor);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(), beforeMixLimiterProcessor, mixProcessor, connectedResult);
            }
        }
        // INSTANCE is the shared success value; buildFlacBranch also starts from it.
        return LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * Adds the optional FLAC side branch at flacEntry: duplicator, 16-bit conversion, 1-channel
     * conversion and FlacDataWriter. It returns the error together with the node that later stages
     * attach to: the duplicator only when every step succeeds, otherwise flacEntry itself. A null
     * or empty flacOutputPath adds nothing and returns success with flacEntry.
     */
    public final NodeConnectHelperResultHolder buildFlacBranch(Node flacEntry) {
        Node tempNode = flacEntry;
        // Stays INSTANCE unless a step fails; each failure stores its error, and the nested else
        // chain skips all remaining steps.
        LinkBuiltErrorCode builtErrorCode = LinkBuiltErrorCode.INSTANCE;
        if (!TextUtils.isEmpty(flacOutputPath)) {
            DuplicateProcessor duplicateProcessor = new DuplicateProcessor("RecordExtractLinkDuplicateProcessor");
            final ErrorCode preCode = duplicateProcessor.prepare();
            if (!preCode.isSuccess()) {
                builtErrorCode = new LinkBuiltErrorCode(preCode);
            } else {
                graph.isNodeReady(duplicateProcessor);
                NodeConnectedResult connectedResult = graph.connectNodes(tempNode, duplicateProcessor);
                if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                    builtErrorCode = new LinkBuiltErrorCode(getClass(), tempNode, duplicateProcessor, connectedResult);
                } else {
                    NodeConnectHelperResultHolder sampleConvertHolder;
                    NodeConnectHelperResultHolder channelConvertHolder;
                    // The duplicator has no connected outputs yet, so the first free pin goes to
                    // the FLAC path and any remaining free pin is left for build.
                    Vector<Pin.AbstractOutputPin> outputPinVector = PinHelper
                            .getOutputPins(duplicateProcessor, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
                    sampleConvertHolder = PCMProcessorConnectHelper.convertSamplePin
                            (graph, outputPinVector.firstElement(), MAudioFormat.BitPerSample.PCM_16_BIT,
                                    "RecordExtractLinkFlacSampleConvertor");
                    if (!sampleConvertHolder.getError().isSuccess()) {
                        builtErrorCode = sampleConvertHolder.getError();
                    } else {
                        channelConvertHolder = PCMProcessorConnectHelper.connectChannelConvertNode(
                                graph, sampleConvertHolder.getNode(), 1, "RecordExtractLinkFlacChannelConvertor");
                        if (!channelConvertHolder.getError().isSuccess()) {
                            builtErrorCode = channelConvertHolder.getError();
                        } else {
                            FlacDataWriter dataWriter = new FlacDataWriter("RecordExtractLinkFlacDataWriter", flacOutputPath);
                            final ErrorCode preCode0 = dataWriter.prepare();
                            if (!preCode0.isSuccess()) {
                                builtErrorCode = new LinkBuiltErrorCode(preCode0);
                            } else {
                                graph.isNodeReady(dataWriter);
                                connectedResult = graph.connectNodes(channelConvertHolder.getNode(), dataWriter);
                                if (NodeConnectedResult.isConnectSuccess(connectedResult)) {
                                    // The branch point moves to the duplicator only after the
                                    // writer is connected, so a failure anywhere returns
                                    // flacEntry.
                                    tempNode = duplicateProcessor;
                                } else {
                                    builtErrorCode = new LinkBuiltErrorCode(getClass(),
                                            channelConvertHolder.getNode(), dataWriter, connectedResult);
                                }
                            }
                        }
                    }
                }
            }
        }
        return new NodeConnectHelperResultHolder(builtErrorCode, tempNode);
    }

    public RecordExtractLinkBuilder setGainControlEnabled(boolean gainControlEnabled) {
        this.gainControlEnabled = gainControlEnabled;
        return this;
    }

    public RecordExtractLinkBuilder setAmplitudeGain(float amplitudeGain) {
        this.amplitudeGain = amplitudeGain;
        return this;
    }

    public RecordExtractLinkBuilder setBeautifierEnabled(boolean beautifierEnabled) {
        this.beautifierEnabled = beautifierEnabled;
        return this;
    }

    /**
     * Required: without a mixer, build fails before creating any node.
     */
    public RecordExtractLinkBuilder setMixProcessor(AudioMixProcessor mixProcessor) {
        this.mixProcessor = mixProcessor;
        return this;
    }

    public RecordExtractLinkBuilder setCapoPosition(int capoPosition) {
        this.capoPosition = capoPosition;
        return this;
    }

    public RecordExtractLinkBuilder setCapoEnabled(boolean capoEnabled) {
        this.capoEnabled = capoEnabled;
        return this;
    }

    /**
     * Updates the existing final Time through set instead of replacing the field; build passes it
     * to the range limiter.
     */
    public RecordExtractLinkBuilder setRangeStartTime(Time rangeStartTime) {
        this.rangeStartTime.set(rangeStartTime);
        return this;
    }

    public RecordExtractLinkBuilder setRangeEndTime(Time rangeEndTime) {
        this.rangeEndTime.set(rangeEndTime);
        return this;
    }

    public RecordExtractLinkBuilder setEqualizeParameters(ArrayList<AudioEqualizeConfig.Parameter> equalizeParameters) {
        this.equalizeParameters = equalizeParameters;
        return this;
    }

    public RecordExtractLinkBuilder setInputPath(String inputPath) {
        this.inputPath = inputPath;
        return this;
    }

    public RecordExtractLinkBuilder setHowlingEnabled(boolean howlingEnabled) {
        this.howlingEnabled = howlingEnabled;
        return this;
    }

    /**
     * Passed to setManual on the beautifier during build.
     */
    public RecordExtractLinkBuilder setBeautifierOption(boolean beautifierOption) {
        this.beautifierOption = beautifierOption;
        return this;
    }

    /**
     * Must be set before build, which uses the graph without a null check.
     */
    public RecordExtractLinkBuilder setGraph(NodeGraph graph) {
        this.graph = graph;
        return this;
    }

    public RecordExtractLinkBuilder setNoiseSuppressEnabled(boolean noiseSuppressEnabled) {
        this.noiseSuppressEnabled = noiseSuppressEnabled;
        return this;
    }

    public RecordExtractLinkBuilder setNoiseSuppressLevel(MNoiseSuppressController.Level noiseSuppressLevel) {
        this.noiseSuppressLevel = noiseSuppressLevel;
        return this;
    }

    /**
     * Applied to the source with setStreamOffset during build.
     */
    public RecordExtractLinkBuilder setSourceEndTime(Time sourceEndTime) {
        this.sourceEndTime.set(sourceEndTime);
        return this;
    }

    /**
     * Null or empty disables the FLAC branch in buildFlacBranch.
     */
    public RecordExtractLinkBuilder setFlacOutputPath(@Nullable String flacOutputPath) {
        this.flacOutputPath = flacOutputPath;
        return this;
    }

    public RecordExtractLinkBuilder setBeautifyStrength(float beautifyStrength) {
        this.beautifyStrength = beautifyStrength;
        return this;
    }

    /**
     * Passed to the beautifier's setFrequencyMaxPowerCountValues during build.
     */
    public RecordExtractLinkBuilder setBeautifyParams(int[] beautifyParams) {
        this.beautifyParams = beautifyParams;
        return this;
    }

    public RecordExtractLinkBuilder setGainCurve(List<Pair<Integer, Integer>> gainCurve) {
        this.gainCurve = gainCurve;
        return this;
    }

    public RecordExtractLinkBuilder setReverbParameter(AudioReverbConfig.Parameter reverbParameter) {
        this.reverbParameter = reverbParameter;
        return this;
    }

    public RecordExtractLinkBuilder setGainWindow(int gainWindow) {
        this.gainWindow = gainWindow;
        return this;
    }

    /**
     * Passed to setUseSpeaker on the beautifier during build.
     */
    public RecordExtractLinkBuilder setBeautifierFlag(boolean beautifierFlag) {
        this.beautifierFlag = beautifierFlag;
        return this;
    }

    /**
     * Applied to the source with setStreamTime before it is prepared.
     */
    public RecordExtractLinkBuilder setSourceStartTime(Time sourceStartTime) {
        this.sourceStartTime.set(sourceStartTime);
        return this;
    }
}
