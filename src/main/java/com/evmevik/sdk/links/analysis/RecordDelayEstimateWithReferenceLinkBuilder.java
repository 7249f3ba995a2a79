/*
 * Assembles a processing graph that feeds two audio streams into a delay-estimate renderer and
 * exposes the renderer's delay time. The reference side reads a media file and decodes either one
 * selected accompaniment track, or a mix track plus an accompaniment track joined in the
 * anti-mixer. The record side reads a WAV file. Both branches pass through connectPcmProcessors, a
 * range limiter and a cache, then meet in the timestamp synchronizer, whose outputs go to renderer
 * inputs 0 and 1. The setters write into fields and nodes made in the constructor, so they belong
 * before build.
 */
package com.evmevik.sdk.links.analysis;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.AudioAntiMixProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioSampleConvertProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamRangeLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.SyncPCMDataCacheProcessor;
import com.evmevik.core.engine.pipeline.processor.TimestampSynchronizeProcessor;
import com.evmevik.core.engine.pipeline.renderer.DelayEstimateWithReferenceRenderer;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.CommonMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.WavExtractSource;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.AbstractLink;
import com.evmevik.sdk.links.helpers.AudioDecodeProcessorConnectHelper;
import com.evmevik.sdk.links.helpers.AudioLinkAutoConstructor;
import com.evmevik.sdk.links.helpers.NodeConnectHelperResultHolder;
import com.evmevik.sdk.links.helpers.PCMProcessorConnectHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class RecordDelayEstimateWithReferenceLinkBuilder extends AbstractLink {
    public final StreamRangeLimitProcessor sourceRangeLimiter;
    public final AudioAntiMixProcessor antiMixer;
    public final StreamRangeLimitProcessor recordRangeLimiter;
    public final SyncPCMDataCacheProcessor sourceCache;
    public final SyncPCMDataCacheProcessor recordCache;
    public final TimestampSynchronizeProcessor synchronizer;
    /**
     * The field is final, so setSliceStartTime changes this object's value in place instead of
     * replacing it; build hands it to the record source as its stream time.
     */
    public final Time sliceStartTime;
    /**
     * -1 marks an unset index: build refuses to run while accompanyTrackIndex is -1, and a
     * mixTrackIndex of -1 selects the single-track path instead of the anti-mix path.
     */
    public int accompanyTrackIndex = -1;
    public int mixTrackIndex = -1;
    public final AbstractMediaExtractSource source;
    public final AbstractMediaExtractSource recordSource;
    public final DelayEstimateWithReferenceRenderer delayEstimateRenderer;

    public RecordDelayEstimateWithReferenceLinkBuilder() {
        // Both range limiters use the UP_STREAM allocate rule, and setRange always gives them the
        // same start and end.
        sourceRangeLimiter = new StreamRangeLimitProcessor("RecordDelayEstimateWithReferenceLinkBuilderSourceStreamRangeLimiter", AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
        antiMixer = new AudioAntiMixProcessor("RecordDelayEstimateWithReferenceLinkBuilderAudioAntiMixer");
        recordRangeLimiter = new StreamRangeLimitProcessor("RecordDelayEstimateWithReferenceLinkBuilderRecordStreamRangeLimiter", AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
        // Each cache is created with a three-second Time argument, the same for the reference and
        // the record branch.
        sourceCache = new SyncPCMDataCacheProcessor("RecordDelayEstimateWithReferenceLinkBuilderSourceCacheProcessor", Time.fromSeconds(3L));
        recordCache = new SyncPCMDataCacheProcessor("RecordDelayEstimateWithReferenceLinkBuilderRecordCacheProcessor", Time.fromSeconds(3L));
        synchronizer = new TimestampSynchronizeProcessor("RecordDelayEstimateWithReferenceLinkBuilderTimestampSynchronize");
        // Starts at zero nanoseconds, so without setSliceStartTime the record source's stream time
        // is set to zero, like the reference source's.
        sliceStartTime = Time.fromNanos(0L);
        source = new CommonMediaExtractSource("RecordDelayEstimateWithReferenceLinkBuilderSource", true, AbstractMediaExtractSource.ExtractMode.ONLY_AUDIO);
        recordSource = new WavExtractSource("RecordDelayEstimateWithReferenceLinkBuilderRecord", true, AbstractMediaExtractSource.ExtractMode.ONLY_AUDIO);
        delayEstimateRenderer = new DelayEstimateWithReferenceRenderer("RecordDelayEstimateWithReferenceLinkBuilderDelayEstimateWithReferenceRenderer");
    }

    /**
     * Adds and wires nodes in a fixed order and returns at the first failure. Nodes already added
     * stay in the graph, since nothing here removes them. On success it returns
     * LinkBuiltErrorCode.INSTANCE.
     */
    public LinkBuiltErrorCode build() {
        // An accompaniment track is required in both modes; leaving it at -1 fails before anything
        // is prepared, with code -4 naming the reference source.
        if (accompanyTrackIndex == -1) {
            return new LinkBuiltErrorCode(getClass(), source, (short) -4);
        }
        // Only the single-track mode selects a track, and it must happen before prepare. In mixed
        // mode no track is selected, so the source is expected to expose an output pin for every
        // track.
        if (mixTrackIndex == -1) {
            source.setSelectedTrack(accompanyTrackIndex);
        }
        // The reference source always starts at zero, while the record source starts at
        // sliceStartTime.
        source.setStreamTime(Time.fromNanos(0L));
        ErrorCode sourcePrepareError = source.prepare();
        if (!sourcePrepareError.isSuccess()) {
            return new LinkBuiltErrorCode(sourcePrepareError);
        }
        getGraph().addNode(source);

        Pin.AbstractPin sourceRangeLimiterOutputPin;
        // Only unconnected output pins are listed. In mixed mode the track indices are used
        // directly as positions in this vector.
        Vector<Pin.AbstractOutputPin> sourceOutputPins = PinHelper.getOutputPins(source, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);

        List<Pin.AbstractOutputPin> sourceAudioOutPins = new ArrayList<>();
        if (mixTrackIndex == -1) {
            // With one selected track, the first free output pin is taken as that track's pin.
            sourceAudioOutPins.add(sourceOutputPins.get(0));
            NodeConnectHelperResultHolder decoderConnectHolder = AudioDecodeProcessorConnectHelper.connectAudioDecoderToPin(getGraph(), sourceAudioOutPins.get(0), "RecordDelayEstimateWithReferenceLinkBuilderDecoderOut");
            if (!decoderConnectHolder.getError().isSuccess()) {
                return decoderConnectHolder.getError();
            }
            Vector<Pin.AbstractOutputPin> decoderOutputPin = PinHelper.getOutputPins(decoderConnectHolder.getNode(), PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
            // The decoder must expose exactly one free output. Any other count fails with code -4,
            // naming the decoder node.
            if (decoderOutputPin.size() != 1) {
                return new LinkBuiltErrorCode(getClass(), decoderConnectHolder.getNode(), (short) -4);
            }
            sourceRangeLimiterOutputPin = decoderOutputPin.get(0);
        } else {
            // Mixed track and accompaniment track are decoded separately and fed into the anti-mixer
            sourceAudioOutPins.add(sourceOutputPins.get(mixTrackIndex));
            // The order of this list matters: entry 0 is the mix track and entry 1 the
            // accompaniment. The loop below pairs list entry i with anti-mixer input i.
            sourceAudioOutPins.add(sourceOutputPins.get(accompanyTrackIndex));
            ErrorCode antiMixErrorCode = antiMixer.prepare();
            if (!antiMixErrorCode.isSuccess()) {
                return new LinkBuiltErrorCode(antiMixErrorCode);
            }
            getGraph().addNode(antiMixer);

            Vector<Pin.AbstractInputPin> antiMixerInputPin = PinHelper.getInputPins(antiMixer, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
            // Each anti-mixer input gets its own chain of decoder, float sample converter and
            // input pin. For example, with two inputs, the decoder tagged DecoderOut0 reads the
            // pin at mixTrackIndex and feeds input 0, and DecoderOut1 reads the accompaniment pin
            // and feeds input 1.
            for (int i = 0; i < antiMixerInputPin.size(); ++i) {
                NodeConnectHelperResultHolder decoderConnectHolder = AudioDecodeProcessorConnectHelper.connectAudioDecoderToPin(getGraph(), sourceAudioOutPins.get(i), "RecordDelayEstimateWithReferenceLinkBuilderDecoderOut" + i);
                if (!decoderConnectHolder.getError().isSuccess()) {
                    return decoderConnectHolder.getError();
                }
                // In mixed mode each decoded stream is converted to PCM_FLOAT before anti-mixing.
                // The single-track path has no converter here and relies only on
                // connectPcmProcessors.
                AudioSampleConvertProcessor sampleConvertProcessor = new AudioSampleConvertProcessor("RecordDelayEstimateWithReferenceLinkBuilderSampleConvertor" + i, MAudioFormat.BitPerSample.PCM_FLOAT);
                ErrorCode sampleConvertorPrepareError = sampleConvertProcessor.prepare();
                if (!sampleConvertorPrepareError.isSuccess()) {
                    return new LinkBuiltErrorCode(sampleConvertorPrepareError);
                }
                getGraph().addNode(sampleConvertProcessor);
                NodeConnectedResult sampleConvertNodeConnectResult = getGraph().connectNodes(decoderConnectHolder.getNode(), sampleConvertProcessor);
                if (!NodeConnectedResult.isConnectSuccess(sampleConvertNodeConnectResult)) {
                    return new LinkBuiltErrorCode(getClass(), decoderConnectHolder.getNode(), sampleConvertNodeConnectResult);
                }
                Vector<Pin.AbstractOutputPin> sampleConvertOutputPin = PinHelper.getOutputPins(sampleConvertProcessor, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
                if (sampleConvertOutputPin.size() != 1) {
                    return new LinkBuiltErrorCode(getClass(), decoderConnectHolder.getNode(), (short) -4);
                }

                NodeConnectedResult antiMixConnectResult = getGraph().connectPins(sampleConvertOutputPin.get(0), antiMixerInputPin.get(i));
                if (!NodeConnectedResult.isConnectSuccess(antiMixConnectResult)) {
                    return new LinkBuiltErrorCode(getClass(), decoderConnectHolder.getNode(), antiMixConnectResult);
                }
            }
            Vector<Pin.AbstractOutputPin> antiMixerOutputPin = PinHelper.getOutputPins(antiMixer, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
            // The anti-mixer must leave exactly one free output, which becomes the end of the
            // reference branch.
            if (antiMixerOutputPin.size() != 1) {
                return new LinkBuiltErrorCode(getClass(), antiMixer, (short) -4);
            }
            sourceRangeLimiterOutputPin = antiMixerOutputPin.get(0);
        }
        // Either branch leaves sourceRangeLimiterOutputPin on the last node of the reference side.
        // Only its node is passed on, and the PCM chain is attached behind it with the tag
        // renderFormatChange.
        NodeConnectHelperResultHolder sourcePcmConvertHolder = connectPcmProcessors(sourceRangeLimiterOutputPin.getNode(), "renderFormatChange");
        LinkBuiltErrorCode sourcePcmConvertError = sourcePcmConvertHolder.getError();
        if (!sourcePcmConvertError.isSuccess()) {
            return sourcePcmConvertError;
        }

        // The range limiter is added after format conversion, so it sits between the converted
        // reference stream and the source cache.
        ErrorCode sourceRangeLimiterError = sourceRangeLimiter.prepare();
        if (!sourceRangeLimiterError.isSuccess()) {
            return new LinkBuiltErrorCode(sourceRangeLimiterError);
        }
        getGraph().addNode(sourceRangeLimiter);
        NodeConnectedResult sourceRangeLimiterConnectResult = getGraph().connectNodes(sourcePcmConvertHolder.getNode(), sourceRangeLimiter);
        if (!NodeConnectedResult.isConnectSuccess(sourceRangeLimiterConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), sourcePcmConvertHolder.getNode(), sourceRangeLimiter, sourceRangeLimiterConnectResult);
        }


        // The record source's stream time is set before prepare, the same order the reference
        // source uses.
        recordSource.setStreamTime(sliceStartTime);
        ErrorCode recordSourcePrepareError = recordSource.prepare();
        if (!recordSourcePrepareError.isSuccess()) {
            return new LinkBuiltErrorCode(recordSourcePrepareError);
        }
        getGraph().addNode(recordSource);

        // The record branch goes through the same channel, resample and float conversion chain as
        // the reference, tagged recordFormatChange, so both reach the synchronizer in one format.
        NodeConnectHelperResultHolder recordPcmConvertHolder = connectPcmProcessors(recordSource, "recordFormatChange");
        LinkBuiltErrorCode recordPcmConvertError = recordPcmConvertHolder.getError();
        if (!recordPcmConvertError.isSuccess()) {
            return recordPcmConvertError;
        }

        ErrorCode recordRangeLimiterError = recordRangeLimiter.prepare();
        if (!recordRangeLimiterError.isSuccess()) {
            return new LinkBuiltErrorCode(recordRangeLimiterError);
        }
        getGraph().addNode(recordRangeLimiter);
        NodeConnectedResult recordRangeLimiterConnectResult = getGraph().connectNodes(recordPcmConvertHolder.getNode(), recordRangeLimiter);
        if (!NodeConnectedResult.isConnectSuccess(recordRangeLimiterConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), recordPcmConvertHolder.getNode(), recordRangeLimiter, recordRangeLimiterConnectResult);
        }

        // The caches are attached only after both range limiters exist, the reference cache first
        // and then the record cache.
        ErrorCode sourceCacheError = sourceCache.prepare();
        if (!sourceCacheError.isSuccess()) {
            return new LinkBuiltErrorCode(sourceCacheError);
        }
        getGraph().addNode(sourceCache);
        NodeConnectedResult sourceCacheConnectResult = getGraph().connectNodes(sourceRangeLimiter, sourceCache);
        if (!NodeConnectedResult.isConnectSuccess(sourceCacheConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), sourceRangeLimiter, sourceCache, sourceCacheConnectResult);
        }

        ErrorCode recordCacheError = recordCache.prepare();
        if (!recordCacheError.isSuccess()) {
            return new LinkBuiltErrorCode(recordCacheError);
        }
        getGraph().addNode(recordCache);
        NodeConnectedResult recordCacheConnectResult = getGraph().connectNodes(recordRangeLimiter, recordCache);
        if (!NodeConnectedResult.isConnectSuccess(recordCacheConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), recordRangeLimiter, recordCache, recordCacheConnectResult);
        }

        ErrorCode synchronizerError = synchronizer.prepare();
        if (!synchronizerError.isSuccess()) {
            return new LinkBuiltErrorCode(synchronizerError);
        }
        getGraph().addNode(synchronizer);
        // The reference cache is connected to the synchronizer before the record cache, and both
        // must succeed before the renderer is prepared.
        NodeConnectedResult sourceSyncConnectResult = getGraph().connectNodes(sourceCache, synchronizer);
        if (!NodeConnectedResult.isConnectSuccess(sourceSyncConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), sourceCache, synchronizer, sourceSyncConnectResult);
        }
        NodeConnectedResult recordSyncConnectResult = getGraph().connectNodes(recordCache, synchronizer);
        if (!NodeConnectedResult.isConnectSuccess(recordSyncConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), recordCache, synchronizer, recordSyncConnectResult);
        }

        ErrorCode rendererError = delayEstimateRenderer.prepare();
        if (!rendererError.isSuccess()) {
            return new LinkBuiltErrorCode(rendererError);
        }
        getGraph().addNode(delayEstimateRenderer);
        AudioLinkAutoConstructor autoConstructor = new AudioLinkAutoConstructor(getGraph(), "RecordDelayEstimateWithReferenceLinkBuilder");
        // Both renderer inputs are connected from the synchronizer with the same -1 source
        // argument, input 0 first and then input 1. Either failure is returned as-is.
        LinkBuiltErrorCode firstInputError = autoConstructor.connectPinsByIndex(synchronizer, -1, delayEstimateRenderer, 0);
        if (!firstInputError.isSuccess()) {
            return firstInputError;
        }
        LinkBuiltErrorCode secondInputError = autoConstructor.connectPinsByIndex(synchronizer, -1, delayEstimateRenderer, 1);
        if (!secondInputError.isSuccess()) {
            return secondInputError;
        }
        return LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * Chains the PCM conversion helpers behind the given node; the holder carries the last node or the first error.
     */
    public final NodeConnectHelperResultHolder connectPcmProcessors(Node node, String tag) {
        // Each step attaches to the node returned by the previous step, and the first failing
        // holder is returned unchanged, so later steps never run on a failed node. The chain is
        // channel conversion with a count of 1, resampling to 4000, then PCM_FLOAT samples.
        NodeConnectHelperResultHolder channelHolder = PCMProcessorConnectHelper.connectChannelConvertNode(getGraph(), node, 1, tag);
        if (!channelHolder.getError().isSuccess()) {
            return channelHolder;
        }
        NodeConnectHelperResultHolder sampleRateHolder = PCMProcessorConnectHelper.resampleNode(getGraph(), channelHolder.getNode(), 4000, tag);
        if (!sampleRateHolder.getError().isSuccess()) {
            return sampleRateHolder;
        }
        // The last holder is returned whether it succeeds or fails; on success its node is the one
        // build connects to a range limiter.
        return PCMProcessorConnectHelper.convertSampleNode(getGraph(), sampleRateHolder.getNode(), MAudioFormat.BitPerSample.PCM_FLOAT, tag);
    }

    public Time getEstimatedDelay() {
        // Returns whatever delay the renderer currently holds. The renderer is only added to the
        // graph by build.
        return delayEstimateRenderer.getDelayTime();
    }

    public void setAccompanyTrackIndex(int accompanyTrackIndex) {
        MLog.e("RecordDelayEstimateWithReferenceLinkBuilder", "AccompanyTrackIndex:" + accompanyTrackIndex);
        this.accompanyTrackIndex = accompanyTrackIndex;
    }

    /**
     * Both paths go straight to their sources and have to be set before build, which prepares both
     * sources. Returning this allows chaining with setRange and setSliceStartTime.
     */
    public RecordDelayEstimateWithReferenceLinkBuilder setPaths(String sourcePath, String recordPath) {
        MLog.e("RecordDelayEstimateWithReferenceLinkBuilder", "source:" + sourcePath + ",record:" + recordPath);
        source.setFilePath(sourcePath);
        recordSource.setFilePath(recordPath);
        return this;
    }

    public void setMixTrackIndex(int mixTrackIndex) {
        MLog.e("RecordDelayEstimateWithReferenceLinkBuilder", "MixTrackIndex:" + mixTrackIndex);
        this.mixTrackIndex = mixTrackIndex;
    }

    public RecordDelayEstimateWithReferenceLinkBuilder setRange(Time startTime, Time endTime) {
        // The same start and end go to both limiters, so the reference and the recording cover the
        // same window.
        recordRangeLimiter.setStreamRange(startTime, endTime);
        sourceRangeLimiter.setStreamRange(startTime, endTime);
        MLog.e("RecordDelayEstimateWithReferenceLinkBuilder", "set range, startTime:" + startTime.toString() + ",endTime:" + endTime.toString());
        return this;
    }

    public RecordDelayEstimateWithReferenceLinkBuilder setSliceStartTime(Time time) {
        // Copies the given time into the existing final object, so the Time reference kept by this
        // builder never changes.
        sliceStartTime.set(time);
        MLog.e("RecordDelayEstimateWithReferenceLinkBuilder", "sliceStartTime:" + sliceStartTime.toString());
        return this;
    }
}
