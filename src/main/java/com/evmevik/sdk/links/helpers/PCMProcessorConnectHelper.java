/*
 * Inserts PCM processors into a NodeGraph behind an audio output pin: a channel converter, a
 * resampler, a sample-width converter, or a channel splitter followed by a mixer. Each operation
 * has a Node variant, which picks the owner's only unconnected output pin, and a Pin variant,
 * which first asks the matching can... predicate whether the pin's supported formats lack the
 * target value. When no processor is needed, the pin's own node is returned with the success code,
 * so callers can chain steps by passing the returned node to the next Node variant. Otherwise the
 * processor is prepared, readied in the graph and connected, and it becomes the returned node; on
 * failure the node is null.
 */
package com.evmevik.sdk.links.helpers;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.processor.AudioChannelConvertProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioChannelSplitProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioMixProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioResampleProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioSampleConvertProcessor;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

import java.util.Vector;

/**
 * Holds no state; every member is static, and each connect method returns a
 * NodeConnectHelperResultHolder pairing a LinkBuiltErrorCode with the node that now ends the
 * chain.
 */
public class PCMProcessorConnectHelper {

    /**
     * Requires exactly one unconnected output pin on owner; with zero or several it returns error
     * detail -2 and a null node without touching the graph.
     */
    public static NodeConnectHelperResultHolder connectChannelConvertNode(NodeGraph nodeGraph, Node owner, int toChannel, String processorNamePrefix) {
        Vector<Pin.AbstractOutputPin> unConnectedPins = PinHelper.getOutputPins(owner, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (unConnectedPins.size() != 1) {
            LinkBuiltErrorCode errorCode = new LinkBuiltErrorCode(PCMProcessorConnectHelper.class, owner, (short) -2);
            return new NodeConnectHelperResultHolder(errorCode, null);
        }
        return connectChannelConvertPin(nodeGraph, unConnectedPins.get(0), toChannel, processorNamePrefix);
    }

    /**
     * Returns the new AudioChannelConvertProcessor as the tail on success, the pin's own node when
     * no conversion is needed, and null on any error.
     */
    public static NodeConnectHelperResultHolder connectChannelConvertPin(NodeGraph nodeGraph, Pin.AbstractOutputPin output, int toChannel, String processorNamePrefix) {
        // 判断是否要加转换器
        if(!canConvertToChannels(output, toChannel)) {
            // Reached both when the pin already offers toChannel and when it reports no formats at
            // all; both count as success with the chain unchanged.
            return new NodeConnectHelperResultHolder(LinkBuiltErrorCode.INSTANCE, output.getNode());
        }
        // 构建转换器
        AudioChannelConvertProcessor channelConvertProcessor = new AudioChannelConvertProcessor(processorNamePrefix + "ChannelConvertor", toChannel);
        // Prepare runs before the processor is handed to the graph, so a prepare failure returns
        // early without any graph cleanup.
        ErrorCode prepareErrorCode = channelConvertProcessor.prepare();
        if(!prepareErrorCode.isSuccess()) {
            LinkBuiltErrorCode errorCode = new LinkBuiltErrorCode(prepareErrorCode);
            return new NodeConnectHelperResultHolder(errorCode, null);
        }
        // The boolean returned here is ignored; only the connect result below decides success.
        nodeGraph.isNodeReady(channelConvertProcessor);
        // 建立连接
        Vector<Pin.AbstractInputPin> inputPins = PinHelper.getInputPins(channelConvertProcessor, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        // The processor is freshly built, so its first unconnected input pin is taken as its
        // input.
        NodeConnectedResult connectResult = nodeGraph.connectPins(output, inputPins.get(0));
        if(NodeConnectedResult.isConnectSuccess(connectResult)) {
            return new NodeConnectHelperResultHolder(LinkBuiltErrorCode.INSTANCE, channelConvertProcessor);
        }
        // The processor is removed again so a failed link does not leave it in the graph.
        nodeGraph.removeNode(channelConvertProcessor);
        LinkBuiltErrorCode errorCode = new LinkBuiltErrorCode(PCMProcessorConnectHelper.class, output, inputPins.get(0), connectResult);
        return new NodeConnectHelperResultHolder(errorCode, null);
    }

    /**
     * Same single-unconnected-pin rule as connectChannelConvertNode, with error detail -2
     * otherwise.
     */
    public static NodeConnectHelperResultHolder splitAndMixNode(NodeGraph nodeGraph, Node owner, String processorNamePrefix) {
        Vector<Pin.AbstractOutputPin> unConnectedPins = PinHelper.getOutputPins(owner, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (unConnectedPins.size() != 1) {
            LinkBuiltErrorCode errorCode = new LinkBuiltErrorCode(PCMProcessorConnectHelper.class, owner, (short) -2);
            return new NodeConnectHelperResultHolder(errorCode, null);
        }
        return splitAndMixPin(nodeGraph, unConnectedPins.get(0), processorNamePrefix);
    }

    /**
     * Routes an output through a channel splitter into a mixer and returns the mixer as the new
     * tail; skipped when canSplitChannels(output, 1) is false, for example when the pin is already
     * connected or any supported format is mono.
     */
    public static NodeConnectHelperResultHolder splitAndMixPin(NodeGraph nodeGraph, Pin.AbstractOutputPin output, String processorNamePrefix) {
        if(!canSplitChannels(output, 1)) {
            return new NodeConnectHelperResultHolder(LinkBuiltErrorCode.INSTANCE, output.getNode());
        }
        AudioChannelSplitProcessor channelSplitProcessor = new AudioChannelSplitProcessor(processorNamePrefix + "Splitter", false);
        // The mixer's name is fixed and does not use processorNamePrefix.
        AudioMixProcessor audioMixProcessor = new AudioMixProcessor("PCMMix");
        // Set only after every link is made; the finally block uses it to remove both processors
        // on every other return path.
        boolean connected = false;
        try {
            // 准备分离器
            ErrorCode prepareErrorCode = channelSplitProcessor.prepare();
            if(!prepareErrorCode.isSuccess()) {
                LinkBuiltErrorCode errorCode = new LinkBuiltErrorCode(prepareErrorCode);
                return new NodeConnectHelperResultHolder(errorCode, null);
            }
            nodeGraph.isNodeReady(channelSplitProcessor);
            // 连接input和转换器
            Vector<Pin.AbstractInputPin> inputPins = PinHelper.getInputPins(channelSplitProcessor, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
            NodeConnectedResult inputConnectResult = nodeGraph.connectPins(output, inputPins.get(0));
            if(!NodeConnectedResult.isConnectSuccess(inputConnectResult)) {
                LinkBuiltErrorCode errorCode = new LinkBuiltErrorCode(PCMProcessorConnectHelper.class, output, inputPins.get(0), inputConnectResult);
                return new NodeConnectHelperResultHolder(errorCode, channelSplitProcessor);
            }
            // 添加溶混
            prepareErrorCode = audioMixProcessor.prepare();
            if(!prepareErrorCode.isSuccess()) {
                LinkBuiltErrorCode errorCode = new LinkBuiltErrorCode(prepareErrorCode);
                return new NodeConnectHelperResultHolder(errorCode, null);
            }
            nodeGraph.isNodeReady(audioMixProcessor);
            // 连接转换器与溶混
            int splitChannelCount = PinHelper.countOutputPins(channelSplitProcessor);
            int mixChannel = PinHelper.countInputPins(audioMixProcessor);
            // The splitter must have exactly as many outputs as the mixer has inputs, for example
            // 2 and 2; any mismatch returns detail -4.
            if(mixChannel != splitChannelCount) {
                LinkBuiltErrorCode errorCode = new LinkBuiltErrorCode(PCMProcessorConnectHelper.class, audioMixProcessor, (short) -4);
                return new NodeConnectHelperResultHolder(errorCode, audioMixProcessor);
            }
            // One connectNodes call per mixer input, so a two-input mixer gets two calls; the
            // first failing call aborts with its connect result.
            for(int i = 0; i < mixChannel; i ++) {
                NodeConnectedResult connectedResult = nodeGraph.connectNodes(channelSplitProcessor, audioMixProcessor);
                if(!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                    LinkBuiltErrorCode errorCode = new LinkBuiltErrorCode(PCMProcessorConnectHelper.class, channelSplitProcessor, audioMixProcessor, connectedResult);
                    return new NodeConnectHelperResultHolder(errorCode, null);
                }
            }
            // Must be set before the return so the finally block keeps both processors in the
            // graph.
            connected = true;
            return new NodeConnectHelperResultHolder(LinkBuiltErrorCode.INSTANCE, audioMixProcessor);
        } finally {
            // 失败时移除已加入的处理器
            if(!connected) {
                // Both removals run regardless of which step failed, including failures before the
                // mixer was readied.
                nodeGraph.removeNode(channelSplitProcessor);
                nodeGraph.removeNode(audioMixProcessor);
            }
        }
    }

    /**
     * Same single-unconnected-pin rule as connectChannelConvertNode, with error detail -2
     * otherwise.
     */
    public static NodeConnectHelperResultHolder resampleNode(NodeGraph nodeGraph, Node owner, int toSampleRate, String processorNamePrefix) {
        Vector<Pin.AbstractOutputPin> unConnectedPins = PinHelper.getOutputPins(owner, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (unConnectedPins.size() != 1) {
            LinkBuiltErrorCode errorCode = new LinkBuiltErrorCode(PCMProcessorConnectHelper.class, owner, (short) -2);
            return new NodeConnectHelperResultHolder(errorCode, null);
        }
        return resamplePin(nodeGraph, unConnectedPins.get(0), toSampleRate, processorNamePrefix);
    }

    /**
     * Follows the same steps as connectChannelConvertPin with an AudioResampleProcessor targeting
     * toSampleRate; for example, an output offering only 44100 with toSampleRate 48000 gets a
     * resampler, while one already offering 48000 returns its own node.
     */
    public static NodeConnectHelperResultHolder resamplePin(NodeGraph nodeGraph, Pin.AbstractOutputPin output, int toSampleRate, String processorNamePrefix) {
        // 判断是否要加重采样器
        if(!canResample(output, toSampleRate)) {
            return new NodeConnectHelperResultHolder(LinkBuiltErrorCode.INSTANCE, output.getNode());
        }
        // 构建重采样器
        AudioResampleProcessor resampler = new AudioResampleProcessor(processorNamePrefix + "Resampler", toSampleRate);
        ErrorCode prepareErrorCode = resampler.prepare();
        if(!prepareErrorCode.isSuccess()) {
            LinkBuiltErrorCode errorCode = new LinkBuiltErrorCode(prepareErrorCode);
            return new NodeConnectHelperResultHolder(errorCode, null);
        }
        nodeGraph.isNodeReady(resampler);
        // 建立连接
        Vector<Pin.AbstractInputPin> inputPins = PinHelper.getInputPins(resampler, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        NodeConnectedResult connectResult = nodeGraph.connectPins(output, inputPins.get(0));
        if(NodeConnectedResult.isConnectSuccess(connectResult)) {
            return new NodeConnectHelperResultHolder(LinkBuiltErrorCode.INSTANCE, resampler);
        }
        // Removal keeps a failed link from leaving the resampler in the graph.
        nodeGraph.removeNode(resampler);
        LinkBuiltErrorCode errorCode = new LinkBuiltErrorCode(PCMProcessorConnectHelper.class, output, inputPins.get(0), connectResult);
        return new NodeConnectHelperResultHolder(errorCode, null);
    }

    /**
     * Same single-unconnected-pin rule as connectChannelConvertNode, with error detail -2
     * otherwise.
     */
    public static NodeConnectHelperResultHolder convertSampleNode(NodeGraph nodeGraph, Node owner, MAudioFormat.BitPerSample bitWidth, String processorNamePrefix) {
        Vector<Pin.AbstractOutputPin> unConnectedPins = PinHelper.getOutputPins(owner, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (unConnectedPins.size() != 1) {
            LinkBuiltErrorCode errorCode = new LinkBuiltErrorCode(PCMProcessorConnectHelper.class, owner, (short) -2);
            return new NodeConnectHelperResultHolder(errorCode, null);
        }
        return convertSamplePin(nodeGraph, unConnectedPins.get(0), bitWidth, processorNamePrefix);
    }

    /**
     * Same flow as resamplePin for sample bit width, but the result is built in one place: the
     * error stays the shared success instance unless the link fails.
     */
    public static NodeConnectHelperResultHolder convertSamplePin(NodeGraph nodeGraph, Pin.AbstractOutputPin output, MAudioFormat.BitPerSample bitWidth, String processorNamePrefix) {
        // 判断是否要加转换器
        if(!canConvertSample(output, bitWidth)) {
            return new NodeConnectHelperResultHolder(LinkBuiltErrorCode.INSTANCE, output.getNode());
        }
        // 构建转换器
        AudioSampleConvertProcessor sampleConvertProcessor = new AudioSampleConvertProcessor
                (processorNamePrefix + "AudioSampleConvertor", bitWidth);
        ErrorCode prepareErrorCode = sampleConvertProcessor.prepare();
        if(!prepareErrorCode.isSuccess()) {
            LinkBuiltErrorCode errorCode = new LinkBuiltErrorCode(prepareErrorCode);
            return new NodeConnectHelperResultHolder(errorCode, null);
        }
        nodeGraph.isNodeReady(sampleConvertProcessor);
        // 建立连接
        Vector<Pin.AbstractInputPin> inputPins = PinHelper.getInputPins(sampleConvertProcessor, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        NodeConnectedResult connectResult = nodeGraph.connectPins(output, inputPins.get(0));
        LinkBuiltErrorCode error = LinkBuiltErrorCode.INSTANCE;
        if(!NodeConnectedResult.isConnectSuccess(connectResult)) {
            nodeGraph.removeNode(sampleConvertProcessor);
            error = new LinkBuiltErrorCode(PCMProcessorConnectHelper.class, output, inputPins.get(0), connectResult);
        }
        // Connection success is checked again so the holder carries the converter only when it is
        // linked, and null otherwise.
        return new NodeConnectHelperResultHolder(error, NodeConnectedResult.isConnectSuccess(connectResult)? sampleConvertProcessor:null);
    }


    /**
     * Returns whether a channel converter is needed: true only when the pin lists at least one
     * format and none of them has toChannels. With one 2-channel format and toChannels 1 it
     * returns true; with 1- and 2-channel formats and toChannels 2 it returns false.
     */
    public static boolean canConvertToChannels(Pin.AbstractOutputPin output, int toChannels) {
        Vector<MMediaFormat> supportFormats = output.getSupportedFormats();
        // With no listed formats there is nothing to compare, so no converter is inserted.
        if(supportFormats.isEmpty()) {
            return false;
        }
        for(int i = 0; i < supportFormats.size(); i ++) {
            // A single matching format is enough to skip conversion, since the pin can already
            // deliver that channel count.
            if(supportFormats.get(i).getAudioFormat().getChannels() == toChannels) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same test as canConvertToChannels, but also returns false for an already connected pin, so a
     * splitter is never attached to a linked output.
     */
    public static boolean canSplitChannels(Pin.AbstractOutputPin output, int splitTo) {
        // 输出端口已连接
        if(output.isConnected()) {
            return false;
        }
        Vector<MMediaFormat> supportFormats = output.getSupportedFormats();
        if(supportFormats.isEmpty()) {
            return false;
        }
        for(int i = 0; i < supportFormats.size(); i ++) {
            if(supportFormats.get(i).getAudioFormat().getChannels() == splitTo) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when formats exist and none has toSampleRate; for example, rates 44100 and 22050
     * with a target of 48000 give true.
     */
    public static boolean canResample(Pin.AbstractOutputPin output, int toSampleRate) {
        Vector<MMediaFormat> supportFormats = output.getSupportedFormats();
        if(supportFormats.isEmpty()) {
            return false;
        }
        for(int i = 0; i < supportFormats.size(); i ++) {
            if(supportFormats.get(i).getAudioFormat().getSampleRate() == toSampleRate) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when formats exist and none uses toWidth; the BitPerSample values are compared
     * with ==.
     */
    public static boolean canConvertSample(Pin.AbstractOutputPin output, MAudioFormat.BitPerSample toWidth) {
        Vector<MMediaFormat> supportFormats = output.getSupportedFormats();
        if(supportFormats.isEmpty()) {
            return false;
        }
        for(int i = 0; i < supportFormats.size(); i ++) {
            if(supportFormats.get(i).getAudioFormat().getBitPerSample() == toWidth) {
                return false;
            }
        }
        return true;
    }
}
