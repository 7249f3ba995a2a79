/*
 * Builds the output branch that takes audio from a mix processor and delivers it to a mux
 * renderer. The mix output passes through a limiter, is converted to 16-bit PCM and encoded, goes
 * through a timestamp synchronizer when one is set, and is connected to the renderer. The mix
 * processor, synchronizer and renderer come from the caller, while the limiter, sample converter
 * and encoder are created on each build call. Each stage is prepared and connected in order, and
 * the first failure is returned.
 */
package com.evmevik.sdk.links.combine.builders;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioEncodeProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioMixProcessor;
import com.evmevik.core.engine.pipeline.processor.TimestampSynchronizeProcessor;
import com.evmevik.core.engine.pipeline.renderer.MediaMuxRenderer;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.helpers.NodeConnectHelperResultHolder;
import com.evmevik.sdk.links.helpers.PCMProcessorConnectHelper;

public class AudioMixedLinkBuilder {

    /**
     * graph is not null-checked in build and must be set first; muxRenderer and mixProcessor are
     * required, while timestampSynchronizer may stay null.
     */
    public NodeGraph graph;
    public MediaMuxRenderer muxRenderer;
    public AudioMixProcessor mixProcessor;
    public TimestampSynchronizeProcessor timestampSynchronizer;

    public LinkBuiltErrorCode build() {
        // A missing renderer or mixer returns code -6 before the graph is touched.
        if ((muxRenderer == null) || (mixProcessor == null)) {
            return new LinkBuiltErrorCode(getClass(), null, (short) -6);
        }
        // Caller-supplied nodes are not prepared here; each is passed to isNodeReady only when
        // removeNode returns false, and the same is done for the synchronizer and the renderer
        // below.
        if (!graph.removeNode(mixProcessor)) {
            graph.isNodeReady(mixProcessor);
        }
        final AudioLimitProcessor limitProcessor = new AudioLimitProcessor("MixedLinkLimiter");
        ErrorCode errorCode = limitProcessor.prepare();
        if (errorCode.isSuccess()) {
            graph.isNodeReady(limitProcessor);
            NodeConnectedResult connectedResult = graph.connectNodes(mixProcessor, limitProcessor);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(), mixProcessor, limitProcessor, connectedResult);
            }
        } else {
            return new LinkBuiltErrorCode(errorCode);
        }
        // Samples are converted to 16-bit PCM before the encoder, whereas the accompaniment branch
        // that feeds a mixer converts to float PCM.
        final NodeConnectHelperResultHolder convertSampleNode = PCMProcessorConnectHelper.convertSampleNode(graph, limitProcessor, MAudioFormat.BitPerSample.PCM_16_BIT, "MixedLink");
        if (!convertSampleNode.getError().isSuccess()) {
            return convertSampleNode.getError();
        }
        AbstractProcessor encodeProcessor = new AudioEncodeProcessor("MixedLinkEncoder");
        errorCode = encodeProcessor.prepare();
        if (errorCode.isSuccess()) {
            graph.isNodeReady(encodeProcessor);
            final NodeConnectedResult connectedResult = graph.connectNodes(convertSampleNode.getNode(), encodeProcessor);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(), convertSampleNode.getNode(), encodeProcessor, connectedResult);
            }
        } else {
            return new LinkBuiltErrorCode(errorCode);
        }
        // When a synchronizer is set, the encoder connects to it and the variable is then
        // reassigned, so the renderer below connects to the synchronizer; without one, the
        // renderer connects straight to the encoder.
        if (timestampSynchronizer != null) {
            if (!graph.removeNode(timestampSynchronizer)) {
                graph.isNodeReady(timestampSynchronizer);
            }
            final NodeConnectedResult connectedResult = graph.connectNodes(encodeProcessor, timestampSynchronizer);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(), encodeProcessor, timestampSynchronizer, connectedResult);
            }
            encodeProcessor = timestampSynchronizer;
        }
        if (!graph.removeNode(muxRenderer)) {
            graph.isNodeReady(muxRenderer);
        }
        final NodeConnectedResult connectedResult = graph.connectNodes(encodeProcessor, muxRenderer);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), encodeProcessor, muxRenderer, connectedResult);
        }
        // Reached only when every connection in the chain has succeeded.
        return LinkBuiltErrorCode.INSTANCE;
    }

    public AudioMixedLinkBuilder setMixProcessor(AudioMixProcessor mixProcessor) {
        this.mixProcessor = mixProcessor;
        return this;
    }

    public AudioMixedLinkBuilder setMuxRenderer(MediaMuxRenderer muxRenderer) {
        this.muxRenderer = muxRenderer;
        return this;
    }

    public AudioMixedLinkBuilder setGraph(NodeGraph graph) {
        this.graph = graph;
        return this;
    }

    public AudioMixedLinkBuilder setTimestampSynchronizer(TimestampSynchronizeProcessor timestampSynchronizer) {
        this.timestampSynchronizer = timestampSynchronizer;
        return this;
    }
}
