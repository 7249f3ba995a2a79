/*
 * Builds a live mixing chain in a NodeGraph. A PCM source and an input node (passed through a
 * limiter) both feed one mix processor. Its output is converted to 16-bit samples and delivered to
 * a stream data output renderer. setInputNode, setPcmSource and setNodeGraph must all run before
 * build(). The mixer and output renderer exist from construction, so getOutputRenderer() can be
 * handed out before the chain is built.
 */
package com.evmevik.sdk.links.record.builders;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.processor.AudioLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioMixProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioSampleConvertProcessor;
import com.evmevik.core.engine.pipeline.renderer.StreamDataOutputRenderer;
import com.evmevik.core.engine.pipeline.source.PCMDataSource;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.helpers.AudioLinkAutoConstructor;

public class LiveStreamMixLinkBuilder {

    public Node inputNode;

    public PCMDataSource pcmSource;

    /**
     * Created per builder with a fixed name, so two builders in one graph give mixers with the
     * same name.
     */
    public final AudioMixProcessor mixProcessor = new AudioMixProcessor("LiveStreamMixerAudioMixProcessor");

    public final StreamDataOutputRenderer outputRenderer = new StreamDataOutputRenderer("LiveStreamMixerStreamDataOutputRenderer");

    public NodeGraph nodeGraph;

    public LiveStreamMixLinkBuilder setInputNode(Node inputNode) {
        this.inputNode = inputNode;
        return this;
    }

    public LiveStreamMixLinkBuilder setPcmSource(PCMDataSource pcmSource) {
        this.pcmSource = pcmSource;
        return this;
    }

    public LiveStreamMixLinkBuilder setNodeGraph(NodeGraph nodeGraph) {
        this.nodeGraph = nodeGraph;
        return this;
    }

    /**
     * Returns LinkBuiltErrorCode.INSTANCE on success; the first failed prepare or connection
     * returns at once, and nodes already added stay in the graph.
     */
    public LinkBuiltErrorCode build() {
        ErrorCode errorCode = mixProcessor.prepare();
        if (!errorCode.isSuccess())
            return new LinkBuiltErrorCode(errorCode);

        nodeGraph.isNodeReady(mixProcessor);

        // A null pcmSource throws NullPointerException here, after the mixer has already been
        // registered.
        errorCode = pcmSource.prepare();
        if (!errorCode.isSuccess())
            return new LinkBuiltErrorCode(errorCode);

        nodeGraph.isNodeReady(pcmSource);
        NodeConnectedResult connectedResult = nodeGraph.connectNodes(pcmSource, mixProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult))
            return new LinkBuiltErrorCode(getClass(), pcmSource, mixProcessor, connectedResult);


        AudioLimitProcessor beforeMixLimiter = new AudioLimitProcessor("LiveStreamMixerBeforeMixLimiter");
        errorCode = beforeMixLimiter.prepare();
        if (!errorCode.isSuccess())
            return new LinkBuiltErrorCode(errorCode);

        nodeGraph.isNodeReady(beforeMixLimiter);
        // The input node is connected to the limiter directly, with no automatic conversion, so a
        // failure here is returned as is.
        connectedResult = nodeGraph.connectNodes(inputNode, beforeMixLimiter);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult))
            return new LinkBuiltErrorCode(getClass(), inputNode, beforeMixLimiter, connectedResult);

        // Limiter-to-mixer may need format conversion, so it goes through connectOrAutoConstruct;
        // the prefix names any nodes the auto constructor inserts.
        LinkBuiltErrorCode error = connectOrAutoConstruct(beforeMixLimiter, mixProcessor, "LiveStreamMixerRecord");
        if (!error.isSuccess())
            return error;

        // Converts the mixer output to 16-bit PCM before the output renderer.
        AudioSampleConvertProcessor convertProcessor = new AudioSampleConvertProcessor("LiveStreamMixerShortSampleConvertProcessor", MAudioFormat.BitPerSample.PCM_16_BIT);
        errorCode = convertProcessor.prepare();
        if (!errorCode.isSuccess())
            return new LinkBuiltErrorCode(errorCode);

        nodeGraph.isNodeReady(convertProcessor);
        connectedResult = nodeGraph.connectNodes(mixProcessor, convertProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult))
            return new LinkBuiltErrorCode(getClass(), mixProcessor, convertProcessor, connectedResult);


        errorCode = outputRenderer.prepare();
        if (!errorCode.isSuccess())
            return new LinkBuiltErrorCode(errorCode);

        nodeGraph.isNodeReady(outputRenderer);
        connectedResult = nodeGraph.connectNodes(convertProcessor, outputRenderer);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult))
            return new LinkBuiltErrorCode(getClass(), convertProcessor, outputRenderer, connectedResult);

        return LinkBuiltErrorCode.INSTANCE;
    }


    // Connects directly; if that fails, lets AudioLinkAutoConstructor insert the needed conversion nodes.
    public final LinkBuiltErrorCode connectOrAutoConstruct(Node leftNode, Node rightNode, String prefix) {
        NodeConnectedResult connectedResult = nodeGraph.connectNodes(leftNode, rightNode);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            final AudioLinkAutoConstructor constructor = new AudioLinkAutoConstructor(nodeGraph, prefix);
            LinkBuiltErrorCode result = constructor.connectNodes(leftNode, rightNode);
            if (!result.isSuccess())
                return result;
        }
        return LinkBuiltErrorCode.INSTANCE;
    }

    public StreamDataOutputRenderer getOutputRenderer() {
        return outputRenderer;
    }
}
