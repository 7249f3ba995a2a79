/*
 * Builds the playback chain for the original track: extractor, decoder, range limiter, a
 * synchronized PCM cache, a conversion to float PCM, the capo processor and a
 * timestamp-synchronized renderer. When a sample converter has been set, a duplicator is inserted
 * after the cache, and one of its outputs feeds that converter while the other goes on towards the
 * renderer. lastAudioNode tracks the current tail of the chain, so later steps attach to whichever
 * node the optional branch left last. The first failing prepare or connection ends build with its
 * error code.
 */
package com.evmevik.sdk.links.record.builders;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessor;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.AudioCapoProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioSampleConvertProcessor;
import com.evmevik.core.engine.pipeline.processor.DuplicateProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamRangeLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.SyncPCMDataCacheProcessor;
import com.evmevik.core.engine.pipeline.renderer.TimestampSynchronizedAudioRenderer;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.CommonMediaExtractSource;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.LinkUtils;
import com.evmevik.sdk.links.helpers.AudioDecodeProcessorConnectHelper;
import com.evmevik.sdk.links.helpers.AudioLinkAutoConstructor;
import com.evmevik.sdk.links.helpers.NodeConnectHelperResultHolder;
import com.evmevik.sdk.links.helpers.PCMProcessorConnectHelper;

import java.util.Vector;

public class OriginalPlayLinkBuilder {


    public String filePath;

    public NodeGraph graph;
    /**
     * Optional; while it is null, build adds no duplicator and the cache connects straight to the
     * float conversion.
     */
    public AudioSampleConvertProcessor sampleConverter;

    public final StreamRangeLimitProcessor rangeLimiter =
            new StreamRangeLimitProcessor("OriginalStreamRangeLimiter", AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);

    public final CommonMediaExtractSource extractSource =
            new CommonMediaExtractSource("OriginalSource",
                    false, AbstractMediaExtractSource.ExtractMode.ONLY_AUDIO);
    public final TimestampSynchronizedAudioRenderer renderer =
            new TimestampSynchronizedAudioRenderer("OriginalRenderer");

    public final AudioCapoProcessor capoProcessor = new AudioCapoProcessor("OriginalCapo", false);


    public LinkBuiltErrorCode build() {

        extractSource.setFilePath(filePath);
        ErrorCode errorCode = extractSource.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }
        graph.isNodeReady(extractSource);

        // The helper attaches a decoder to the source; holder.getNode() is the decoder node that
        // the range limiter connects to.
        NodeConnectHelperResultHolder holder =
                AudioDecodeProcessorConnectHelper.connectAudioDecoder(graph, extractSource, "OriginalDecoder");
        if (!holder.getError().isSuccess()) {
            return holder.getError();
        }
        errorCode = rangeLimiter.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }

        graph.isNodeReady(rangeLimiter);
        NodeConnectedResult connectedResult = graph.connectNodes(holder.getNode(), rangeLimiter);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), holder.getNode(), rangeLimiter, connectedResult);
        }
        // A new cache node with the short interval is created on each build, unlike the node
        // fields, which are created once per builder.
        AbstractProcessor lastAudioNode = new SyncPCMDataCacheProcessor("OriginalSyncCache", LinkUtils.getShortInterval());
        errorCode = lastAudioNode.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }
        graph.isNodeReady(lastAudioNode);
        connectedResult = graph.connectNodes(rangeLimiter, lastAudioNode);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), rangeLimiter, lastAudioNode, connectedResult);
        }
        // with a sample converter set, the stream is duplicated so the converter gets its own copy
        if (sampleConverter != null) {
            AbstractProcessor audioDuplicator = new DuplicateProcessor("OriginalDuplicator");
            errorCode = audioDuplicator.prepare();
            if (!errorCode.isSuccess()) {
                return new LinkBuiltErrorCode(errorCode);
            }

            graph.isNodeReady(audioDuplicator);

            connectedResult = graph.connectNodes(lastAudioNode, audioDuplicator);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(), lastAudioNode, audioDuplicator, connectedResult);
            }

            // If removeNode reports true, the converter is reconnected without another prepare;
            // otherwise it is prepared and passed to isNodeReady first.
            if (!graph.removeNode(sampleConverter)) {
                errorCode = sampleConverter.prepare();
                if (!errorCode.isSuccess()) {
                    return new LinkBuiltErrorCode(errorCode);
                }
                graph.isNodeReady(sampleConverter);
            }

            connectedResult = graph.connectNodes(audioDuplicator, sampleConverter);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(), audioDuplicator, sampleConverter, connectedResult);
            }
            // The duplicator becomes the tail, so the pin lookup below finds the output that the
            // converter did not take.
            lastAudioNode = audioDuplicator;
        }

        // Takes the first unconnected output of the tail; build returns the -2 code when the tail
        // has none left.
        Vector<Pin.AbstractOutputPin> audioOutputs = PinHelper.getOutputPins(lastAudioNode, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (audioOutputs.isEmpty()) {
            return new LinkBuiltErrorCode(getClass(), lastAudioNode, (short) -2);
        }

        // Conversion is attached to one pin rather than to the whole node, so only that output
        // goes on towards the capo and renderer.
        NodeConnectHelperResultHolder resultHolder
                = PCMProcessorConnectHelper.convertSamplePin(graph, audioOutputs.get(0),
                MAudioFormat.BitPerSample.PCM_FLOAT, "Original");
        if (!resultHolder.getError().isSuccess()) {
            return resultHolder.getError();
        }
        errorCode = capoProcessor.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }

        graph.isNodeReady(capoProcessor);
        connectedResult = graph.connectNodes(resultHolder.getNode(), capoProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), resultHolder.getNode(), capoProcessor, connectedResult);
        }


        // The minimum cache period is set before prepare, as in the other play links.
        renderer.setMinCachePeriod(LinkUtils.getLongInterval());
        errorCode = renderer.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }
        graph.isNodeReady(renderer);

        // The capo-to-renderer connection made by the auto constructor is the last step, and its
        // result is the result of build.
        AudioLinkAutoConstructor constructor
                = new AudioLinkAutoConstructor(graph, "Original");
        return constructor.connectNodes(capoProcessor,renderer);
    }

    public AudioCapoController getCapoController() {
        return capoProcessor;
    }


    public AmplitudeModifierConfig getRenderer() {
        return renderer;
    }

    public StreamRangeLimitProcessor getRangeLimiter() {
        return rangeLimiter;
    }


    /**
     * The parameter is marked NonNull, so this setter cannot be used to clear a converter that has
     * already been set.
     */
    public OriginalPlayLinkBuilder setSampleConverter(@NonNull AudioSampleConvertProcessor audioSampleConvertProcessor) {
        this.sampleConverter = audioSampleConvertProcessor;
        return this;
    }

    public OriginalPlayLinkBuilder setGraph(NodeGraph graph) {
        this.graph = graph;
        return this;
    }


    /**
     * Copied into the source only when build runs, so it must be set first.
     */
    public OriginalPlayLinkBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

}
