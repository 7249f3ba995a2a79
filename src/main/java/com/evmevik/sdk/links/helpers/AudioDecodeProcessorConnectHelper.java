/*
 * Attaches an audio decoder downstream of an existing node or output pin. It tries the synchronous
 * AudioDecodeProcessor first and falls back to AsyncAudioDecodeProcessor when the first cannot be
 * connected. Both methods return a holder that pairs an error code with the connected decoder; the
 * decoder is non-null only on success. A decoder that fails to connect is removed from the graph
 * and released before the next attempt or the final error. If the synchronous decoder fails to
 * prepare, the method returns at once without trying the asynchronous one.
 */
package com.evmevik.sdk.links.helpers;

import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.processor.AsyncAudioDecodeProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioDecodeProcessor;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

public class AudioDecodeProcessorConnectHelper {
    /**
     * Both attempts use the same named string, and the first decoder is removed from the graph
     * before the second is created.
     */
    public static NodeConnectHelperResultHolder connectAudioDecoder(NodeGraph graph, Node node, String named) {
        var processor = new AudioDecodeProcessor(named);
        var step = processor.prepare();
        if (!step.isSuccess()) {
            return new NodeConnectHelperResultHolder(new LinkBuiltErrorCode(step), null);
        }

        graph.isNodeReady(processor);

        var result = graph.connectNodes(node, processor);
        if (NodeConnectedResult.isConnectSuccess(result)) {
            return new NodeConnectHelperResultHolder(LinkBuiltErrorCode.INSTANCE, processor);

        }
        // The synchronous decoder could not be linked; try the asynchronous one instead.
        graph.removeNode(processor);
        processor.release();
        var asyncProcessor = new AsyncAudioDecodeProcessor(named);
        step = asyncProcessor.prepare();
        if (!step.isSuccess()) {
            return new NodeConnectHelperResultHolder(new LinkBuiltErrorCode(step), null);
        }
        graph.isNodeReady(asyncProcessor);

        result = graph.connectNodes(node, asyncProcessor);
        if (NodeConnectedResult.isConnectSuccess(result)) {
            return new NodeConnectHelperResultHolder(LinkBuiltErrorCode.INSTANCE, asyncProcessor);

        } else {

            graph.removeNode(asyncProcessor);
            asyncProcessor.release();
            // The error carries CONNECTED_FAILED rather than the result value returned by
            // connectNodes.
            return new NodeConnectHelperResultHolder(new LinkBuiltErrorCode(AudioDecodeProcessorConnectHelper.class, node, asyncProcessor, NodeConnectedResult.CONNECTED_FAILED), null);

        }

    }

    /**
     * Uses the same fallback as connectAudioDecoder, but links the given output pin to the
     * decoder's first unconnected input pin instead of connecting whole nodes.
     */
    public static NodeConnectHelperResultHolder connectAudioDecoderToPin(NodeGraph graph,
            Pin.AbstractOutputPin outputPin, String named) {

        var processor = new AudioDecodeProcessor(named);
        var step = processor.prepare();

        if (!step.isSuccess()) {
            return new NodeConnectHelperResultHolder(new LinkBuiltErrorCode(step), null);
        }
        graph.isNodeReady(processor);

        var connected = PinHelper.getInputPins(processor,
                PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        // A decoder with no free input pin gives code -1 with this decoder as the node, and the
        // asynchronous fallback is not tried in that case.
        if (connected.isEmpty()) {
            return new NodeConnectHelperResultHolder(new LinkBuiltErrorCode(AudioDecodeProcessorConnectHelper.class, processor, (short) -1), null);
        }
        var inputPin = connected.get(0);

        var result = graph.connectPins(outputPin, inputPin);


        if (NodeConnectedResult.isConnectSuccess(result)) {
            return new NodeConnectHelperResultHolder(LinkBuiltErrorCode.INSTANCE, processor);

        }
        // The synchronous decoder could not be linked; try the asynchronous one instead.
        graph.removeNode(processor);
        processor.release();
        var asyncProcessor = new AsyncAudioDecodeProcessor(named);
        step = asyncProcessor.prepare();
        if (!step.isSuccess()) {
            return new NodeConnectHelperResultHolder(new LinkBuiltErrorCode(step), null);
        }
        graph.isNodeReady(asyncProcessor);

        connected = PinHelper.getInputPins(asyncProcessor,
                PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (connected.isEmpty()) {
            return new NodeConnectHelperResultHolder(new LinkBuiltErrorCode(AudioDecodeProcessorConnectHelper.class, asyncProcessor, (short) -1), null);
        }
        inputPin = connected.get(0);
        result = graph.connectPins(outputPin, inputPin);

        if (NodeConnectedResult.isConnectSuccess(result)) {
            return new NodeConnectHelperResultHolder(LinkBuiltErrorCode.INSTANCE, asyncProcessor);

        } else {
            graph.removeNode(asyncProcessor);
            asyncProcessor.release();
            // The failure names the output pin's node as the upstream side, matching what the
            // node-based method reports.
            return new NodeConnectHelperResultHolder(new LinkBuiltErrorCode(AudioDecodeProcessorConnectHelper.class, outputPin.getNode(), asyncProcessor, NodeConnectedResult.CONNECTED_FAILED), null);

        }

    }
}
