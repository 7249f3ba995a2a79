/*
 * Base for builders that wire an audio playback chain from a media extract source into a
 * NodeGraph. The chain runs decoder, range limiter, sync PCM cache, an optional duplicator with an
 * extra branch, float sample conversion, capo, and audio renderer. Subclasses supply the source
 * through getExtractSource(), which build() and getStreamInfoListProvider() both call. The range
 * limiter, renderer and capo are created in the constructor, so their controller getters return
 * the same instances before and after build().
 */
package com.evmevik.sdk.links.record.builders;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamRangeLimiter;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessor;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.AudioCapoProcessor;
import com.evmevik.core.engine.pipeline.processor.DuplicateProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamRangeLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.SyncPCMDataCacheProcessor;
import com.evmevik.core.engine.pipeline.renderer.AudioRenderer;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.LinkUtils;
import com.evmevik.sdk.links.helpers.AudioDecodeProcessorConnectHelper;
import com.evmevik.sdk.links.helpers.AudioLinkAutoConstructor;
import com.evmevik.sdk.links.helpers.NodeConnectHelperResultHolder;
import com.evmevik.sdk.links.helpers.PCMProcessorConnectHelper;

import java.util.Vector;

public abstract class AbstractAccompanyPlayLinkBuilder {

    public final String namePrefix;

    public final StreamRangeLimitProcessor rangeLimiter;

    public final AudioRenderer renderer;

    public final AudioCapoProcessor capoProcessor;

    public NodeGraph nodeGraph;

    /**
     * Optional. When set, build() inserts a duplicate processor after the cache and connects this
     * node to it; playback then continues from a free duplicator output.
     */
    public Node accompanyNode;

    public AbstractAccompanyPlayLinkBuilder(String namePrefix) {
        this.namePrefix = namePrefix;
        rangeLimiter = new StreamRangeLimitProcessor(namePrefix + "StreamRangeLimiter", AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
        renderer = new AudioRenderer(namePrefix + "Renderer");
        capoProcessor = new AudioCapoProcessor(namePrefix + "Capo", false);
    }

    public AbstractAccompanyPlayLinkBuilder setAccompanyNode(@NonNull Node accompanyNode) {
        this.accompanyNode = accompanyNode;
        return this;
    }

    public AbstractAccompanyPlayLinkBuilder setNodeGraph(@NonNull NodeGraph nodeGraph) {
        this.nodeGraph = nodeGraph;
        return this;
    }

    /**
     * Returns at the first failed prepare or connection, leaving earlier nodes in the graph.
     * getExtractSource() and nodeGraph must be non-null, or the first call on them throws
     * NullPointerException.
     */
    public LinkBuiltErrorCode build() {
        AbstractMediaExtractSource extractSource = getExtractSource();
        ErrorCode errorCode = extractSource.prepare();
        if (!errorCode.isSuccess())
            return new LinkBuiltErrorCode(errorCode);

        nodeGraph.isNodeReady(extractSource);
        // The helper creates a decoder named prefix+"Decoder" and connects it to the source; the
        // holder carries both that node and any error.
        NodeConnectHelperResultHolder resultHolder = AudioDecodeProcessorConnectHelper.connectAudioDecoder(nodeGraph, extractSource, namePrefix + "Decoder");
        if (!resultHolder.getError().isSuccess())
            return resultHolder.getError();

        errorCode = rangeLimiter.prepare();
        if (!errorCode.isSuccess())
            return new LinkBuiltErrorCode(errorCode);

        nodeGraph.isNodeReady(rangeLimiter);
        NodeConnectedResult connectedResult = nodeGraph.connectNodes(resultHolder.getNode(), rangeLimiter);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult))
            return new LinkBuiltErrorCode(getClass(), resultHolder.getNode(), rangeLimiter, connectedResult);


        // The cache uses the short interval, while the renderer below gets the long interval as
        // its minimum cache period.
        AbstractProcessor cacheProcessor = new SyncPCMDataCacheProcessor(namePrefix + "SyncCache", LinkUtils.getShortInterval());
        errorCode = cacheProcessor.prepare();
        if (!errorCode.isSuccess())
            return new LinkBuiltErrorCode(errorCode);

        nodeGraph.isNodeReady(cacheProcessor);
        connectedResult = nodeGraph.connectNodes(rangeLimiter, cacheProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult))
            return new LinkBuiltErrorCode(getClass(), rangeLimiter, cacheProcessor, connectedResult);

        if (accompanyNode != null) {
            DuplicateProcessor duplicateProcessor = new DuplicateProcessor(namePrefix + "Duplicator");
            errorCode = duplicateProcessor.prepare();
            if (!errorCode.isSuccess())
                return new LinkBuiltErrorCode(errorCode);

            nodeGraph.isNodeReady(duplicateProcessor);
            connectedResult = nodeGraph.connectNodes(cacheProcessor, duplicateProcessor);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult))
                return new LinkBuiltErrorCode(getClass(), cacheProcessor, duplicateProcessor, connectedResult);

            // prepare and isNodeReady run only when removeNode returns false; when it returns
            // true, neither runs before the connection below.
            if (!nodeGraph.removeNode(accompanyNode)) {
                errorCode = accompanyNode.prepare();
                if (!errorCode.isSuccess())
                    return new LinkBuiltErrorCode(errorCode);

                nodeGraph.isNodeReady(accompanyNode);
            }

            connectedResult = nodeGraph.connectNodes(duplicateProcessor, accompanyNode);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult))
                return new LinkBuiltErrorCode(getClass(), duplicateProcessor, accompanyNode, connectedResult);
            // Reassigned so the pin lookup below reads a free output of the duplicator rather than
            // of the cache.
            cacheProcessor = duplicateProcessor;
        }

        Vector<Pin.AbstractOutputPin> outputPins = PinHelper.getOutputPins(cacheProcessor, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        // Having no unconnected output returns an error built from this class, the node, and the
        // code -2.
        if (outputPins.isEmpty())
            return new LinkBuiltErrorCode(getClass(), cacheProcessor, (short) -2);
        Pin.AbstractOutputPin outputPin = outputPins.get(0);

        // 修正音频bitPerSample
        resultHolder = PCMProcessorConnectHelper.convertSamplePin(nodeGraph, outputPin, MAudioFormat.BitPerSample.PCM_FLOAT, namePrefix);
        if (!resultHolder.getError().isSuccess())
            return resultHolder.getError();

        errorCode = capoProcessor.prepare();
        if (!errorCode.isSuccess())
            return new LinkBuiltErrorCode(errorCode);

        nodeGraph.isNodeReady(capoProcessor);
        connectedResult = nodeGraph.connectNodes(resultHolder.getNode(), capoProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult))
            return new LinkBuiltErrorCode(getClass(), resultHolder.getNode(), capoProcessor, connectedResult);


        // Set before prepare() so the renderer is prepared with this minimum cache period.
        renderer.setMinCachePeriod(LinkUtils.getLongInterval());
        errorCode = renderer.prepare();
        if (!errorCode.isSuccess())
            return new LinkBuiltErrorCode(errorCode);

        nodeGraph.isNodeReady(renderer);
        AudioLinkAutoConstructor constructor = new AudioLinkAutoConstructor(nodeGraph, namePrefix);
        // The auto constructor makes the last link, and its result becomes the result of build().
        return constructor.connectNodes(capoProcessor, renderer);
    }

    public abstract AbstractMediaExtractSource getExtractSource();

    public AmplitudeModifierConfig getAmplitudeModifierConfig() {
        return renderer;
    }

    public StreamRangeLimiter getStreamRangeLimiter() {
        return rangeLimiter;
    }

    public AudioCapoController getCapoController() {
        return capoProcessor;
    }

    /**
     * Calls the subclass each time, so this returns null while no source is available.
     */
    public StreamInfoListProvider getStreamInfoListProvider() {
        return getExtractSource();
    }
}
