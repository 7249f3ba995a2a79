/*
 * Builds one accompaniment branch of a node graph. It reads audio from one track of a file and
 * decodes it, then runs it through a range limiter, sample-format, rate and channel conversions,
 * an equalizer, a limiter, a capo node, an amplitude node and a final limiter. The last limiter
 * feeds a mix processor that the caller supplies. Callers set the fields through the chained
 * setters and then call build, which prepares each stage and connects it to the previous stage's
 * output. The first failure is returned as a LinkBuiltErrorCode.
 */
package com.evmevik.sdk.links.combine.builders;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.AmplitudeModifyProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioCapoProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioEqualizeProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioMixProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamRangeLimitProcessor;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.CommonMediaExtractSource;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.helpers.AudioDecodeProcessorConnectHelper;
import com.evmevik.sdk.links.helpers.NodeConnectHelperResultHolder;
import com.evmevik.sdk.links.helpers.PCMProcessorConnectHelper;

import java.util.ArrayList;

public class AccompanyDecodeLinkBuilder {

    /**
     * The source, amplitude and capo nodes are created with the builder and exposed as public
     * finals, so callers hold the same node objects that build inserts into the graph; getSource
     * hands out the source only through its StreamInfoListProvider interface.
     */
    public final CommonMediaExtractSource source = new CommonMediaExtractSource("AccompanySource", true, AbstractMediaExtractSource.ExtractMode.ONLY_AUDIO);
    public final AmplitudeModifyProcessor amplitudeModifier = new AmplitudeModifyProcessor("AccompanyAmplitudeModifier");
    public final AudioCapoProcessor capoProcessor = new AudioCapoProcessor("AccompanyCapo", false);
    /**
     * Both range bounds start at zero nanoseconds; the range setters call set on these objects
     * instead of replacing them, so the references passed to the range limiter in build stay
     * fixed.
     */
    public final Time rangeStart = Time.fromNanos(0L);
    public final Time rangeEnd = Time.fromNanos(0L);
    /**
     * A null list turns equalization off in build; a non-null list turns it on and is applied as
     * given.
     */
    public ArrayList<AudioEqualizeConfig.Parameter> equalizeParams;
    /**
     * Defaults used when the setters are not called: an amplitude scale of 1.0, fret 0 and capo
     * disabled.
     */
    public float volume = 1.0f;
    public int capoFret = 0;
    public boolean capoEnabled = false;
    /**
     * build never checks graph for null, so it must be set before build; mixProcessor is the only
     * field build checks.
     */
    public NodeGraph graph;
    public AudioMixProcessor mixProcessor;
    public int trackIndex;
    public String sourcePath;

    public LinkBuiltErrorCode build() {
        // Returns code -6 before the source or the graph is touched when no mix processor was set.
        if (mixProcessor == null) return new LinkBuiltErrorCode(getClass(), null, (short) -6);
        // Offset, path and track are set before prepare so that prepare works on this builder's
        // file and track; a failed prepare is wrapped and returned before anything is connected.
        source.setStreamOffset(Time.fromNanos(0L));
        source.setFilePath(sourcePath);
        source.setSelectedTrack(trackIndex);
        ErrorCode errorCode = source.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }
        // The result of isNodeReady is not read; every stage below is passed to it after its own
        // prepare and before it is connected.
        graph.isNodeReady(source);
        // The helper attaches a decoder after the source; its holder carries either an error or
        // the node that the next stage must connect to.
        NodeConnectHelperResultHolder resultHolder = AudioDecodeProcessorConnectHelper.connectAudioDecoder(graph, source, "AccompanyDecoder");
        if (!resultHolder.getError().isSuccess()) {
            return resultHolder.getError();
        }
        //时间范围节点
        StreamRangeLimitProcessor rangeLimitProcessor = new StreamRangeLimitProcessor("AccompanyStreamRangeLimiter", AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
        // The range limiter is created anew on each build call and takes the current rangeStart
        // and rangeEnd values.
        rangeLimitProcessor.setStreamRange(rangeStart, rangeEnd);

        errorCode = rangeLimitProcessor.prepare();
        if (errorCode.isSuccess()) {
            graph.isNodeReady(rangeLimitProcessor);
            NodeConnectedResult connectedResult = graph.connectNodes(resultHolder.getNode(), rangeLimitProcessor);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                // A failed connection reports both endpoints and the graph's result; nodes
                // connected earlier in this call stay in the graph, since build removes nothing
                // before returning.
                return new LinkBuiltErrorCode(getClass(), resultHolder.getNode(), rangeLimitProcessor, connectedResult);
            }
        } else {
            return new LinkBuiltErrorCode(errorCode);
        }
        // The helpers are asked for float PCM, then 48000 Hz, then 2 channels, each connected to
        // the node returned by the one before, so the equalizer and later stages are fed the
        // format these three calls request.
        final NodeConnectHelperResultHolder sampleNode = PCMProcessorConnectHelper.convertSampleNode(graph, rangeLimitProcessor, MAudioFormat.BitPerSample.PCM_FLOAT, "Accompany");
        if (!sampleNode.getError().isSuccess()) {
            return sampleNode.getError();
        }

        final NodeConnectHelperResultHolder resampleNode = PCMProcessorConnectHelper.resampleNode(graph, sampleNode.getNode(), 48000, "Accompany");
        if (!resampleNode.getError().isSuccess()) {
            return resampleNode.getError();
        }

        final NodeConnectHelperResultHolder channelNode = PCMProcessorConnectHelper.connectChannelConvertNode(graph, resampleNode.getNode(), 2, "Accompany");
        if (!channelNode.getError().isSuccess()) {
            return channelNode.getError();
        }
        AudioEqualizeProcessor equalizeProcessor = new AudioEqualizeProcessor("AccompanyEqualizer");
        errorCode = equalizeProcessor.prepare();
        if (errorCode.isSuccess()) {
            graph.isNodeReady(equalizeProcessor);
            final NodeConnectedResult equalizeConnectResult = graph.connectNodes(channelNode.getNode(), equalizeProcessor);
            if (!NodeConnectedResult.isConnectSuccess(equalizeConnectResult)) {
                return new LinkBuiltErrorCode(getClass(), channelNode.getNode(), equalizeProcessor, equalizeConnectResult);
            }
        } else {
            return new LinkBuiltErrorCode(errorCode);
        }
        // Equalizer settings are applied only after the node is connected; with a null list the
        // node still stays in the chain but with equalization switched off.
        if (equalizeParams != null) {
            equalizeProcessor.setEqualizeEnabled(true);
            equalizeProcessor.applyParameters(equalizeParams);
        } else {
            equalizeProcessor.setEqualizeEnabled(false);
        }
        // This limiter sits directly after the equalizer and before the capo node.
        final AudioLimitProcessor limitProcessor = new AudioLimitProcessor("AccompanyEqualizeLimiter");
        errorCode = limitProcessor.prepare();
        if (errorCode.isSuccess()) {
            graph.isNodeReady(limitProcessor);
            final NodeConnectedResult connectedResult = graph.connectNodes(equalizeProcessor, limitProcessor);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(), equalizeProcessor, limitProcessor, connectedResult);
            }
        } else {
            return new LinkBuiltErrorCode(errorCode);
        }
        // The capo node is prepared and connected on every build even when capoEnabled is false;
        // its enabled state and fret are set afterwards, so disabling it does not change the
        // chain's shape.
        errorCode = capoProcessor.prepare();
        if (errorCode.isSuccess()) {
            graph.isNodeReady(capoProcessor);
            final NodeConnectedResult connectedResult = graph.connectNodes(limitProcessor, capoProcessor);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(), limitProcessor, capoProcessor, connectedResult);
            }
        } else {
            return new LinkBuiltErrorCode(errorCode);
        }
        capoProcessor.setEnabled(capoEnabled);
        capoProcessor.setPitch(capoFret);
        errorCode = amplitudeModifier.prepare();
        if (errorCode.isSuccess()) {
            graph.isNodeReady(amplitudeModifier);
            final NodeConnectedResult connectedResult = graph.connectNodes(capoProcessor, amplitudeModifier);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(), capoProcessor, amplitudeModifier, connectedResult);
            }
        } else {
            return new LinkBuiltErrorCode(errorCode);
        }
        // volume is passed unchanged as the amplitude scale, so the default of 1.0 gives a scale
        // of one.
        amplitudeModifier.setAmplitudeScale(volume);
        // A second limiter follows the amplitude node and is the last node of this branch before
        // the mix processor.
        final AudioLimitProcessor beforeMixLimiter = new AudioLimitProcessor("AccompanybeforeMixLimiter");
        errorCode = beforeMixLimiter.prepare();
        if (errorCode.isSuccess()) {
            graph.isNodeReady(beforeMixLimiter);
            final NodeConnectedResult connectedResult = graph.connectNodes(amplitudeModifier, beforeMixLimiter);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(), amplitudeModifier, beforeMixLimiter, connectedResult);
            }
        } else {
            return new LinkBuiltErrorCode(errorCode);
        }
        // The caller's mix processor is not prepared here; it is passed to isNodeReady only when
        // removeNode returns false, and the same pattern is used for the shared nodes in
        // AudioMixedLinkBuilder.
        if (!graph.removeNode(mixProcessor)) {
            graph.isNodeReady(mixProcessor);
        }
        final NodeConnectedResult connectedResult = graph.connectNodes(beforeMixLimiter, mixProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), beforeMixLimiter, mixProcessor, connectedResult);
        }
        // Success returns the shared INSTANCE constant rather than a new object.
        return LinkBuiltErrorCode.INSTANCE;
    }

    public StreamInfoListProvider getSource() {
        return source;
    }

    public AccompanyDecodeLinkBuilder setVolume(float volume) {
        this.volume = volume;
        return this;
    }

    public AccompanyDecodeLinkBuilder setMixProcessor(AudioMixProcessor mixProcessor) {
        this.mixProcessor = mixProcessor;
        return this;
    }

    public AccompanyDecodeLinkBuilder setCapoFret(int capoFret) {
        this.capoFret = capoFret;
        return this;
    }

    public AccompanyDecodeLinkBuilder setCapoEnabled(boolean enabled) {
        capoEnabled = enabled;
        return this;
    }

    public AccompanyDecodeLinkBuilder setRangeStart(Time start) {
        rangeStart.set(start);
        return this;
    }

    public AccompanyDecodeLinkBuilder setRangeEnd(Time end) {
        rangeEnd.set(end);
        return this;
    }

    public AccompanyDecodeLinkBuilder setEqualizeParams(ArrayList<AudioEqualizeConfig.Parameter> equalizeParams) {
        this.equalizeParams = equalizeParams;
        return this;
    }

    public AccompanyDecodeLinkBuilder setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
        return this;
    }

    public AccompanyDecodeLinkBuilder setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
        return this;
    }

    public AccompanyDecodeLinkBuilder setGraph(NodeGraph graph) {
        this.graph = graph;
        return this;
    }
}
