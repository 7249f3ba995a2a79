/*
 * Wires audio output pins to input pins in a NodeGraph, inserting conversion processors when the
 * graph refuses a direct link. connectNodes and connectPinsByIndex collect free pin pairs and pass
 * each pair to connectWithFallback. That method tries a direct link first. Failing that, it ranks
 * the input pin's formats by mismatchCost and has connectWithConversions build a chain of channel,
 * sample-format and resample processors for each candidate in turn. Each insert helper adds one
 * processor and returns its free output pin as the source for the next hop, and disconnectChain
 * tears down a failed chain before the next candidate is tried.
 */
package com.evmevik.sdk.links.helpers;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.processor.AudioChannelConvertProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioResampleProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioSampleConvertProcessor;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

public class AudioLinkAutoConstructor {
    /**
     * Graph that receives every inserted processor and every connection made here.
     */
    public final NodeGraph m_graph;
    /**
     * Prepended to each inserted processor's name, for example the prefix followed by "Resampler".
     */
    public final String m_namePrefix;

    /**
     * A candidate target format paired with its conversion cost; matchFormats builds these and
     * sorts them cheapest first.
     */
    public static class MatchMediaFormatInfo {
        public final MMediaFormat format;
        public final int score;
        public MatchMediaFormatInfo(MMediaFormat format, MMediaFormat format1, int score) {
            this.format = format1;
            this.score = score;
        }
        public static int scoreOf(MatchMediaFormatInfo info) {
            return info.score;
        }
        /**
         * Returns the format stored at construction, which matchFormats fills with the input-pin
         * format that connectWithConversions converts toward.
         */
        public MMediaFormat getFormat() { return format; }
    }

    /**
     * Outcome of inserting one processor: pin is that processor's free output pin on success and
     * null on every failure path of the insert helpers.
     */
    public static class ConstructResult {
        public final NodeConnectedResult result;
        public final Pin.AbstractOutputPin pin;
        public ConstructResult(NodeConnectedResult result, Pin.AbstractOutputPin pin) {
            this.result = result;
            this.pin = pin;
        }
        public NodeConnectedResult getResult() {
            return result;
        }
        public Pin.AbstractOutputPin getPin() {
            return pin;
        }
    }

    public AudioLinkAutoConstructor(@NonNull NodeGraph graph, String namePrefix) {
        m_graph = graph;
        m_namePrefix = namePrefix;
    }

    /**
     * Passing -1 for both indexes lets each side use any of its unconnected pins.
     */
    public LinkBuiltErrorCode connectNodes(@NonNull Node sourceNode, @NonNull Node desNode) {
        return connectPinsByIndex(
            sourceNode,
            -1,
            desNode,
            -1);
    }

    /**
     * An index of -1 makes every unconnected pin on that node a candidate, while any other index
     * selects one pin, used only if it has the right direction and is free. The method returns
     * code -2 when no source output qualifies and -1 when no destination input does. Pairs are
     * tried output by output, and the first success is returned unchanged.
     */
    public LinkBuiltErrorCode connectPinsByIndex(@NonNull Node sourceNode,
                                                 int sourceIndex,
                                                 @NonNull Node desNode,
                                                 int desIndex) {
        Vector<Pin.AbstractOutputPin> outputPins = new Vector<>();
        if (-1 == sourceIndex) {
            outputPins.addAll(PinHelper.getOutputPins(sourceNode, PinHelper.PinConnectedType.PIN_NOT_CONNECTED));
        } else {
            if (sourceNode.getPin(sourceIndex).getPinType() == Pin.PinType.PIN_DIRECTION_OUTPUT) {
                Pin.AbstractOutputPin outputPin = (Pin.AbstractOutputPin)sourceNode.getPin(sourceIndex);
                if (!outputPin.isConnected()) {
                    outputPins.add(outputPin);
                }
            }
        }
        if (outputPins.isEmpty()) {
            return new LinkBuiltErrorCode(this.getClass(), sourceNode, (short) -2);
        }

        Vector<Pin.AbstractInputPin> inputPins = new Vector<>();
        if (-1 == desIndex) {
            inputPins.addAll(PinHelper.getInputPins(desNode, PinHelper.PinConnectedType.PIN_NOT_CONNECTED));
        } else {
            Pin inputPin = desNode.getPin(desIndex);
            if (inputPin.getPinType() == Pin.PinType.PIN_DIRECTION_INPUT &&
                    !inputPin.isConnected()) {
                inputPins.add((Pin.AbstractInputPin) inputPin);
            }
        }
        if (inputPins.isEmpty()) {
            return new LinkBuiltErrorCode(this.getClass(), desNode, (short) -1);
        }

        // With two free outputs and three free inputs, up to six pairs are tried in nested order
        // before giving up.
        for (Pin.AbstractOutputPin outputPin : outputPins) {
            for (Pin.AbstractInputPin inputPin : inputPins) {

                LinkBuiltErrorCode error = connectWithFallback(outputPin, inputPin);
                if (error.isSuccess()) {
                    return error;
                }
            }
        }

        // Reached only when no pair could be connected, even with conversion chains.
        return new LinkBuiltErrorCode(this.getClass(), sourceNode, desNode, NodeConnectedResult.CONNECTED_FAILED);
    }

    /**
     * The graph's own connectPins is tried first. Conversion chains are attempted only when the
     * output pin offers exactly one format; otherwise the method returns code -3 without trying
     * them.
     */
    public final LinkBuiltErrorCode connectWithFallback(Pin.AbstractOutputPin outputPin,
                                                        Pin.AbstractInputPin inputPin) {
        //solve simple situation if fit
        NodeConnectedResult result = m_graph.connectPins(outputPin, inputPin);
        if (NodeConnectedResult.isConnectSuccess(result)) {
            return LinkBuiltErrorCode.INSTANCE;
        }

        //only support for simple situation output.count == 1
        Vector<MMediaFormat> outputs = outputPin.getSupportedFormats();
        if (outputs.size() != 1) {
            return new LinkBuiltErrorCode(this.getClass(), outputPin.getNode(), (short) -3);
        }

        Vector<MMediaFormat> inputFormats = inputPin.getSupportedFormats();

        // Candidates come back cheapest first, so the chain with the smallest score is attempted
        // before costlier ones; an input pin with no formats yields an empty list and a failure
        // result.
        ArrayList<MatchMediaFormatInfo> infos = matchFormats(inputFormats, outputs);
        //try to solve complex situation
        for (int i = 0; i < infos.size(); i++) {
            NodeConnectedResult innerResult = connectWithConversions(outputPin,
                    outputs.get(0).getAudioFormat(),
                    infos.get(i).getFormat().getAudioFormat(),
                    inputPin);
            if (NodeConnectedResult.isConnectSuccess(innerResult)) {
                return LinkBuiltErrorCode.INSTANCE;
            }

            // Tears out whatever processors this attempt left linked below outputPin, so the next
            // candidate starts again from the bare output pin.
            disconnectChain(outputPin);
        }

        return new LinkBuiltErrorCode(this.getClass(), outputPin, inputPin, NodeConnectedResult.CONNECTED_FAILED);
    }

    /**
     * Builds outputPin → [channel reduce] → [to float] → resampler → [to input depth] → [channel
     * increase] → inputPin, inserting only the steps whose formats differ. When the rates match
     * but the depths differ, a single sample convertor replaces the middle steps. Returns the
     * first failing insert's result, else the final connectPins result; processors inserted before
     * a failure stay linked for the caller to remove.
     */
    public final NodeConnectedResult connectWithConversions(Pin.AbstractOutputPin outputPin,
                                                            MAudioFormat outputFormat,
                                                            MAudioFormat inputFormat,
                                                            Pin.AbstractInputPin inputPin) {
        Pin.AbstractOutputPin currentOutputPin = outputPin;

        // Reducing channels first and increasing them last means the resampler and sample
        // convertors always run on the smaller of the two channel counts.
        if (outputFormat.getChannels() > inputFormat.getChannels()) {
            ConstructResult result = insertChannelConvertor(currentOutputPin, inputFormat.getChannels(), "ChannelConvertor");
            if (!NodeConnectedResult.isConnectSuccess(result.getResult())) {
                return result.getResult();
            }
            currentOutputPin = result.getPin();
        }

        if (outputFormat.getSampleRate() != inputFormat.getSampleRate()) {
            // The resampler is always fed PCM_FLOAT. For example, a non-float 44100 Hz source
            // feeding a non-float 48000 Hz input gets a float convertor, a resampler, then a
            // convertor back to the input's depth.
            if (outputFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
                ConstructResult result = insertSampleConvertor(currentOutputPin, MAudioFormat.BitPerSample.PCM_FLOAT, "SampleConvertorBeforeResample");
                if (!NodeConnectedResult.isConnectSuccess(result.getResult())) {
                    return result.getResult();
                }
                currentOutputPin = result.getPin();
            }

            ConstructResult resampleResult = insertResampler(currentOutputPin, inputFormat.getSampleRate(), "Resampler");
            if (!NodeConnectedResult.isConnectSuccess(resampleResult.getResult())) {
                return resampleResult.getResult();
            }
            currentOutputPin = resampleResult.getPin();

            // The resampler's output is treated as float here, so only a non-float target needs a
            // convertor after it.
            if (inputFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
                ConstructResult result = insertSampleConvertor(currentOutputPin, inputFormat.getBitPerSample(), "SampleConvertorAfterResample");
                if (!NodeConnectedResult.isConnectSuccess(result.getResult())) {
                    return result.getResult();
                }
                currentOutputPin = result.getPin();
            }
        } else if (outputFormat.getBitPerSample() != inputFormat.getBitPerSample()) {
            ConstructResult result = insertSampleConvertor(currentOutputPin, inputFormat.getBitPerSample(), "SampleConvertor");
            if (!NodeConnectedResult.isConnectSuccess(result.getResult())) {
                return result.getResult();
            }
            currentOutputPin = result.getPin();
        }

        if (outputFormat.getChannels() < inputFormat.getChannels()) {
            ConstructResult result = insertChannelConvertor(currentOutputPin, inputFormat.getChannels(), "ChannelConvertor");
            if (!NodeConnectedResult.isConnectSuccess(result.getResult())) {
                return result.getResult();
            }
            currentOutputPin = result.getPin();
        }

        // Final hop, from the last inserted processor or from outputPin itself when no conversion
        // was needed.
        return m_graph.connectPins(currentOutputPin, inputPin);
    }

    /**
     * Creates and prepares a processor producing the given channel count, links outputPin to its
     * first free input, and returns its first free output. Any failure yields CONNECTED_FAILED or
     * the graph's result, with a null pin.
     */
    public final ConstructResult insertChannelConvertor(Pin.AbstractOutputPin outputPin, int channel, String appendName) {
        AudioChannelConvertProcessor processor = new AudioChannelConvertProcessor(m_namePrefix + appendName, channel);
        if (!processor.prepare().isSuccess()) {
            return new ConstructResult(NodeConnectedResult.CONNECTED_FAILED, null);
        }

        m_graph.isNodeReady(processor);

        Vector<Pin.AbstractInputPin> inputPins = PinHelper.getInputPins(processor, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (inputPins.isEmpty()) {
            return new ConstructResult(NodeConnectedResult.CONNECTED_FAILED, null);
        }

        NodeConnectedResult result = m_graph.connectPins(outputPin, inputPins.get(0));
        if (!NodeConnectedResult.isConnectSuccess(result)) {
            // Removed here because nothing links to it, so disconnectChain walking from outputPin
            // would never reach it.
            m_graph.removeNode(processor);
            return new ConstructResult(result, null);
        }

        Vector<Pin.AbstractOutputPin> outputPins = PinHelper.getOutputPins(processor, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (outputPins.isEmpty()) {
            return new ConstructResult(NodeConnectedResult.CONNECTED_FAILED, null);
        }
        return new ConstructResult(result, outputPins.get(0));
    }

    /**
     * Same sequence as insertChannelConvertor, with a processor that converts samples to
     * targetSample.
     */
    public final ConstructResult insertSampleConvertor(Pin.AbstractOutputPin outputPin, MAudioFormat.BitPerSample targetSample, String appendName) {
        AudioSampleConvertProcessor processor = new AudioSampleConvertProcessor(m_namePrefix + appendName, targetSample);
        if (!processor.prepare().isSuccess()) {
            return new ConstructResult(NodeConnectedResult.CONNECTED_FAILED, null);
        }

        m_graph.isNodeReady(processor);

        Vector<Pin.AbstractInputPin> inputPins = PinHelper.getInputPins(processor, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (inputPins.isEmpty()) {
            return new ConstructResult(NodeConnectedResult.CONNECTED_FAILED, null);
        }

        NodeConnectedResult result = m_graph.connectPins(outputPin, inputPins.get(0));
        if (!NodeConnectedResult.isConnectSuccess(result)) {
            // Dropped for the same reason as in insertChannelConvertor: an unlinked processor is
            // invisible to disconnectChain.
            m_graph.removeNode(processor);
            return new ConstructResult(result, null);
        }

        Vector<Pin.AbstractOutputPin> outputPins = PinHelper.getOutputPins(processor, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (outputPins.isEmpty()) {
            return new ConstructResult(NodeConnectedResult.CONNECTED_FAILED, null);
        }
        return new ConstructResult(result, outputPins.get(0));
    }

    /**
     * Same sequence as insertChannelConvertor, with a processor that resamples to
     * targetSampleRate; connectWithConversions only inserts it after a float stage or behind a
     * float source.
     */
    public final ConstructResult insertResampler(Pin.AbstractOutputPin outputPin, int targetSampleRate, String appendName) {
        AudioResampleProcessor processor = new AudioResampleProcessor(m_namePrefix + appendName, targetSampleRate);
        if (!processor.prepare().isSuccess()) {
            return new ConstructResult(NodeConnectedResult.CONNECTED_FAILED, null);
        }

        m_graph.isNodeReady(processor);

        Vector<Pin.AbstractInputPin> inputPins = PinHelper.getInputPins(processor, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (inputPins.isEmpty()) {
            return new ConstructResult(NodeConnectedResult.CONNECTED_FAILED, null);
        }

        NodeConnectedResult result = m_graph.connectPins(outputPin, inputPins.get(0));
        if (!NodeConnectedResult.isConnectSuccess(result)) {
            m_graph.removeNode(processor);
            return new ConstructResult(result, null);
        }

        Vector<Pin.AbstractOutputPin> outputPins = PinHelper.getOutputPins(processor, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (outputPins.isEmpty()) {
            return new ConstructResult(NodeConnectedResult.CONNECTED_FAILED, null);
        }
        return new ConstructResult(result, outputPins.get(0));
    }

    /**
     * Scores from mismatchCost lie between 0 and 4, so the subtraction cannot overflow; a negative
     * result means m1 is cheaper.
     */
    public static int compareByScore(MatchMediaFormatInfo m1, MatchMediaFormatInfo m2) {
        return MatchMediaFormatInfo.scoreOf(m1) - MatchMediaFormatInfo.scoreOf(m2);
    }

    /**
     * Scores every output/input format pair, giving outputs.size() × inputs.size() entries.
     * Collections.sort is stable, so equal scores keep their loop order; with the single output
     * format connectWithFallback allows, that is the input pin's own format order.
     */
    public final ArrayList<MatchMediaFormatInfo> matchFormats(Vector<MMediaFormat> inputs, Vector<MMediaFormat> outputs) {
        ArrayList<MatchMediaFormatInfo> infos = new ArrayList<>();
        for (int outputIndex = 0; outputIndex < outputs.size(); outputIndex++) {
            for (int inputIndex = 0; inputIndex < inputs.size(); inputIndex++) {
                MMediaFormat outputFormat = outputs.get(outputIndex);
                MMediaFormat inputFormat = inputs.get(inputIndex);

                int score = mismatchCost(outputFormat.getAudioFormat(), inputFormat.getAudioFormat());
                MatchMediaFormatInfo info = new MatchMediaFormatInfo(outputFormat, inputFormat, score);
                infos.add(info);
            }
        }
        Collections.sort(infos, (m1, m2) -> compareByScore(m1, m2));
        return infos;
    }

    /**
     * Adds 1 for a channel change. For a rate change it adds 2 when the source is not float, plus
     * 1 more when the target is not float either; with a float source it adds only 1. With equal
     * rates it adds 1 for a depth change. For example, 2-channel 44100 Hz non-float to 1-channel
     * 48000 Hz non-float costs 1 + 2 + 1 = 4, and a float source with the same channels and rates
     * costs 1 + 1 = 2.
     */
    public final int mismatchCost(MAudioFormat outputAudioFormat, MAudioFormat inputAudioFormat) {
        int result = 0;
        if (outputAudioFormat.getChannels() != inputAudioFormat.getChannels()) {
            result += 1;
        }

        if (outputAudioFormat.getSampleRate() != inputAudioFormat.getSampleRate()) {
            if (outputAudioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
                result += 2;
                if (inputAudioFormat.getBitPerSample() != MAudioFormat.BitPerSample.PCM_FLOAT) {
                    result += 1;
                }
            } else {
                result += 1;
            }
        } else {
            if (outputAudioFormat.getBitPerSample() != inputAudioFormat.getBitPerSample()) {
                result += 1;
            }
        }
        return result;
    }

    /**
     * Walks downstream from headOutputPin, disconnecting each hop and collecting the node behind
     * it, and stops at a node with no connected output; the head's own node is never removed. If a
     * disconnect fails, it returns false before removing anything, and hops already detached stay
     * detached.
     */
    public final boolean disconnectChain(Pin.AbstractOutputPin headOutputPin) {
        ArrayList<Node> nodes = new ArrayList<>();

        Pin.AbstractOutputPin currentOutputPin = headOutputPin;
        while (currentOutputPin.isConnected()) {
            Node currentNode = currentOutputPin.getConnectedInputPin().getNode();
            boolean ret = m_graph.disconnectNodes(currentOutputPin.getNode(), currentNode);
            if (ret) {
                nodes.add(currentNode);
            } else {
                return false;
            }
            // After its input hop is cut, the node's still-connected outputs show where the chain
            // continues; more than one would make the path ambiguous, hence the exception.
            Vector<Pin.AbstractOutputPin> outputPins = PinHelper.getOutputPins(currentNode, PinHelper.PinConnectedType.PIN_CONNECTED);
            if (outputPins.size() > 1) { throw new RuntimeException("auto construct link error, node output pin count large than 1");}

            if (!outputPins.isEmpty()) {
                Pin.AbstractOutputPin nextOutputPin = outputPins.get(0);
                currentOutputPin = nextOutputPin;
            } else {
                break;
            }
        }

        // The detached nodes are taken out of the graph in the order they were detached, head side
        // first.
        while (!nodes.isEmpty()) {
            m_graph.removeNode(nodes.remove(0));
        }
        return true;
    }
}
