/*
 * Builds the accompaniment playback branch of a node graph. The fluent setters store the path,
 * track selection, start offset, range and graph. build then prepares and wires this chain:
 * source, decoder, range limiter, PCM cache, float conversion, 48000 Hz resample, equalizer,
 * limiter, capo and a final limiter. Each stage is prepared, passed to graph.isNodeReady and
 * connected to the previous node, and the first failure returns an error code at once. After a
 * successful build, getOutputNode gives the last limiter for further wiring, and the other getters
 * expose the equalizer, capo and source as control interfaces.
 */
package com.evmevik.sdk.links.preview.builders;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamOffsetConfig;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.AudioCapoProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioEqualizeProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamRangeLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.SyncPCMDataCacheProcessor;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.CommonMediaExtractSource;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.LinkUtils;
import com.evmevik.sdk.links.helpers.AudioDecodeProcessorConnectHelper;
import com.evmevik.sdk.links.helpers.NodeConnectHelperResultHolder;
import com.evmevik.sdk.links.helpers.PCMProcessorConnectHelper;

public class AccompanyPlayLinkBuilder {

    /**
     * The constructor creates these nodes once, so repeated build calls prepare and connect the
     * same instances. The cache, conversion and limiter nodes are instead created anew inside each
     * build.
     */
    public final CommonMediaExtractSource source;
    public final StreamRangeLimitProcessor rangeLimiter;
    public final AudioEqualizeProcessor equalizer;
    public final AudioCapoProcessor capo;

    /**
     * These are final Time holders. The setters call set on them instead of replacing them, so the
     * object given to source.setStreamOffset and rangeLimiter.setStreamRange is the builder's own
     * instance.
     */
    public final Time startTime;
    public final Time rangeStart;
    public final Time rangeEnd;

    public String accompanyPath;
    /**
     * Passed to source.setSelectedTrack in build, so it is the track selection for the extract
     * source; it defaults to 0.
     */
    public int mixLevel;
    /**
     * Must be set through setGraph before build, because build calls methods on it from the first
     * isNodeReady call onward.
     */
    public NodeGraph graph;
    /**
     * Null until a build call reaches its end. A failing build leaves any earlier value unchanged.
     */
    public Node outputNode;

    /**
     * Adds the accompaniment chain (source, decoder, range limiter, PCM cache,
     * format/resample, equalizer, capo and limiters) to the graph and connects it.
     */
    public LinkBuiltErrorCode build() {
        // The source is configured before prepare so that prepare runs with these values. If
        // prepare fails, its ErrorCode is wrapped in a LinkBuiltErrorCode, and nothing has been
        // passed to the graph yet.
        source.setFilePath(accompanyPath);
        source.setStreamOffset(startTime);
        source.setSelectedTrack(mixLevel);
        ErrorCode code = source.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        // Each node goes to graph.isNodeReady after a successful prepare and before its first
        // connection; the return value is not used.
        graph.isNodeReady(source);
        // The helper creates and connects the decoder itself. Its holder already carries a
        // LinkBuiltErrorCode, which is returned as is on failure instead of being wrapped.
        NodeConnectHelperResultHolder decoderNode =
                AudioDecodeProcessorConnectHelper.connectAudioDecoder(
                        graph, source, "AccompanyAudioDecoder");
        if (!decoderNode.getError().isSuccess()) {
            return decoderNode.getError();
        }
        Node audioDecodeNode = decoderNode.getNode();
        // The range is set before prepare. With the defaults, both ends are zero nanoseconds.
        rangeLimiter.setStreamRange(rangeStart, rangeEnd);
        code = rangeLimiter.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(rangeLimiter);
        NodeConnectedResult rangeLimitConnectResult =
                graph.connectNodes(audioDecodeNode, rangeLimiter);
        if (!NodeConnectedResult.isConnectSuccess(rangeLimitConnectResult)) {
            // Connection failures are reported with the builder class, two nodes and the connect
            // result. Nodes already connected earlier in this call stay in the graph, since
            // nothing here disconnects them.
            return new LinkBuiltErrorCode(getClass(), audioDecodeNode, rangeLimiter,
                    rangeLimitConnectResult);
        }
        // The cache is created on each build call with LinkUtils.getShortInterval as its interval,
        // so every build that gets this far adds a new cache node to the graph.
        SyncPCMDataCacheProcessor pcmCacheProcessor =
                new SyncPCMDataCacheProcessor(
                        "AccompanyPCMCache",
                        LinkUtils.getShortInterval());
        code = pcmCacheProcessor.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(pcmCacheProcessor);
        NodeConnectedResult pcmCacheConnectResult =
                graph.connectNodes(rangeLimiter, pcmCacheProcessor);
        if (!NodeConnectedResult.isConnectSuccess(pcmCacheConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), rangeLimiter,
                    pcmCacheProcessor, pcmCacheConnectResult);
        }
        // Samples are converted to PCM_FLOAT and then resampled to 48000 Hz, so the equalizer and
        // later stages receive float samples at that rate. The string argument is passed to both
        // helpers as a label.
        NodeConnectHelperResultHolder formatHelper =
                PCMProcessorConnectHelper.convertSampleNode(graph, pcmCacheProcessor,
                        MAudioFormat.BitPerSample.PCM_FLOAT, "Accompany");
        if (!formatHelper.getError().isSuccess()) {
            return formatHelper.getError();
        }
        Node bitPerSampleNode = formatHelper.getNode();
        NodeConnectHelperResultHolder resampleNode =
                PCMProcessorConnectHelper.resampleNode(graph, bitPerSampleNode, 48000,
                        "Accompany");
        if (!resampleNode.getError().isSuccess()) {
            return resampleNode.getError();
        }
        code = equalizer.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(equalizer);
        NodeConnectedResult equalizeConnectResult = graph.connectNodes(resampleNode.getNode(),
                equalizer);
        if (!NodeConnectedResult.isConnectSuccess(equalizeConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), resampleNode.getNode(), equalizer,
                    equalizeConnectResult);
        }
        // One limiter sits between the equalizer and the capo, and another follows the capo; both
        // are new on each build.
        AudioLimitProcessor equalizeLimit =
                new AudioLimitProcessor("AccompanyEqualizeLimitProcessor");
        code = equalizeLimit.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(equalizeLimit);
        NodeConnectedResult equalizeLimitConnectResult =
                graph.connectNodes(equalizer, equalizeLimit);
        if (!NodeConnectedResult.isConnectSuccess(equalizeLimitConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), equalizer, capo, equalizeLimitConnectResult);
        }

        code = capo.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(capo);
        NodeConnectedResult capoConnectResult =
                graph.connectNodes(equalizeLimit, capo);
        if (!NodeConnectedResult.isConnectSuccess(capoConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), equalizer, capo, capoConnectResult);
        }

        AudioLimitProcessor capoLimit =
                new AudioLimitProcessor("AccompanyAudioLimiter");
        code = capoLimit.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(capoLimit);
        NodeConnectedResult capoLimitConnectResult =
                graph.connectNodes(capo, capoLimit);
        if (!NodeConnectedResult.isConnectSuccess(capoLimitConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), capo, capoLimit, capoLimitConnectResult);
        }
        // Set only once every stage has prepared and connected. LinkBuiltErrorCode.INSTANCE is the
        // shared success value.
        outputNode = capoLimit;
        return LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * The getters return the field nodes typed as control interfaces. Callers therefore adjust the
     * same objects that build wires in, and these are available even before build.
     */
    public AudioCapoController getCapoController() {
        return capo;
    }

    public AudioEqualizeConfig getEqualizeConfig() {
        return equalizer;
    }

    public Node getOutputNode() {
        return outputNode;
    }

    public StreamOffsetConfig getStreamOffsetConfig() {
        return source;
    }

    /**
     * The source extracts audio only, and the range limiter uses the UP_STREAM allocation rule.
     * The three Time fields start at zero nanoseconds.
     */
    public AccompanyPlayLinkBuilder() {
        source = new CommonMediaExtractSource("AccompanySource",
                false, AbstractMediaExtractSource.ExtractMode.ONLY_AUDIO);
        rangeLimiter = new StreamRangeLimitProcessor("AccompanyStreamRangeLimiter",
                AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
        equalizer = new AudioEqualizeProcessor("AccompanyEqualizer");
        capo = new AudioCapoProcessor("AccompanyCapo", false);
        startTime = Time.fromNanos(0L);
        rangeStart = Time.fromNanos(0L);
        rangeEnd = Time.fromNanos(0L);
    }

    /**
     * Each setter only stores its value and returns this for chaining. Values are read only when
     * build runs, so the order among setters does not matter.
     */
    public AccompanyPlayLinkBuilder setRangeStart(Time rangeStart) {
        this.rangeStart.set(rangeStart);
        return this;
    }

    public AccompanyPlayLinkBuilder setRangeEnd(Time rangeEnd) {
        this.rangeEnd.set(rangeEnd);
        return this;
    }

    public AccompanyPlayLinkBuilder setMixLevel(int mixLevel) {
        this.mixLevel = mixLevel;
        return this;
    }

    public AccompanyPlayLinkBuilder setAccompanyPath(String accompanyPath) {
        this.accompanyPath = accompanyPath;
        return this;
    }

    public AccompanyPlayLinkBuilder setGraph(NodeGraph graph) {
        this.graph = graph;
        return this;
    }

    public AccompanyPlayLinkBuilder setStartTime(Time startTime) {
        this.startTime.set(startTime);
        return this;
    }
}
