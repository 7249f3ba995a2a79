/*
 * Builds the recorded-voice playback branch of a node graph from a WAV file. build reads the path,
 * start offset, range, gain curve and beautifier settings stored by the fluent setters. It then
 * prepares and wires this chain: source, range limiter, PCM cache, float conversion, howling
 * suppression, noise suppression, adaptive gain, beautifier, equalizer, limiter, capo, limiter,
 * two-channel conversion, reverb and a final limiter. Each stage is prepared, passed to
 * graph.isNodeReady and connected to the previous node, and the first failure returns an error
 * code at once. After success, getOutputNode gives the last limiter, and the getters expose the
 * processors for runtime control.
 */
package com.evmevik.sdk.links.preview.builders;

import android.util.Pair;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.HowlingSuppressionController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamOffsetConfig;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.AdaptiveGainControlProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioBeautifulProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioCapoProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioEqualizeProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioReverbProcessor;
import com.evmevik.core.engine.pipeline.processor.HowlingSuppressProcessor;
import com.evmevik.core.engine.pipeline.processor.NoiseSuppressProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamRangeLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.SyncPCMDataCacheProcessor;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.WavExtractSource;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.LinkUtils;
import com.evmevik.sdk.links.helpers.NodeConnectHelperResultHolder;
import com.evmevik.sdk.links.helpers.PCMProcessorConnectHelper;

import java.util.ArrayList;
import java.util.List;

public class RecordPlayLinkBuilder {

    /**
     * The constructor creates these nodes once, so repeated build calls prepare the same
     * instances. The cache, conversion and limiter nodes are instead created anew inside each
     * build.
     */
    public final WavExtractSource source;
    public final StreamRangeLimitProcessor rangeLimiter;
    public final AdaptiveGainControlProcessor gainController;
    public final NoiseSuppressProcessor noiseSuppressor;
    public final AudioEqualizeProcessor equalizer;
    public final AudioCapoProcessor capo;
    public final AudioReverbProcessor reverb;
    public final HowlingSuppressProcessor howlingSuppressor;
    public final AudioBeautifulProcessor beautifier;
    /**
     * These are final Time holders that start at zero nanoseconds. The setters call set on them,
     * so the source and range limiter always receive the builder's own instances.
     */
    public final Time startTime;
    public final Time rangeStart;
    public final Time rangeEnd;

    /**
     * Stored by the setters without copying and read only during build. Unset references stay null
     * and unset numbers and flags stay 0 or false.
     */
    public String recordPath;
    /**
     * Passed to gainController.setGainCurve during build. It is null if setOffsetPairs was never
     * called.
     */
    public List<Pair<Integer, Integer>> offsetPairs;
    public int[] beautifyValues;
    public float beautifyLevel;
    public boolean manual, useSpeaker;
    /**
     * Must be set before build, because build calls methods on it from the first isNodeReady call
     * onward.
     */
    public NodeGraph graph;
    /**
     * Null until a build call reaches its end. A failing build leaves any earlier value unchanged.
     */
    public Node outputNode;

    /**
     * The source extracts audio only from the WAV file. The range limiter, gain controller and
     * noise suppressor use the UP_STREAM allocation rule; the other processors take only a name,
     * plus false for the capo.
     */
    public RecordPlayLinkBuilder() {
        source = new WavExtractSource("RecordPlayLinkSource",
                false, AbstractMediaExtractSource.ExtractMode.ONLY_AUDIO);
        rangeLimiter = new StreamRangeLimitProcessor("RecordPlayLinkRangeLimiter",
                AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
        gainController = new AdaptiveGainControlProcessor("RecordPlayLinkAdaptiveGainController",
                AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
        noiseSuppressor = new NoiseSuppressProcessor("RecordPlayLinkNoiseSuppression",
                AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
        equalizer = new AudioEqualizeProcessor("RecordPlayLinkEqualizer");
        capo = new AudioCapoProcessor("RecordPlayLinkCapo", false);
        reverb = new AudioReverbProcessor("RecordPlayLinkReverb");
        howlingSuppressor = new HowlingSuppressProcessor("RecordPlayLinkHowlingSuppressor");
        beautifier = new AudioBeautifulProcessor("RecordPlayLinkAudioBeautifier");
        startTime = Time.fromNanos(0L);
        rangeStart = Time.fromNanos(0L);
        rangeEnd = Time.fromNanos(0L);
    }

    /**
     * Adds the recorded-voice chain (source, range limiter, PCM cache, suppressors,
     * gain control, beautifier, equalizer, capo, reverb and limiters) to the graph
     * and connects it.
     */
    public LinkBuiltErrorCode build() {
        // Only the path and start offset are set on the source before prepare. No track selection
        // is made in this chain.
        source.setFilePath(recordPath);
        source.setStreamOffset(startTime);
        ErrorCode code = source.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        // Each node goes to graph.isNodeReady after a successful prepare and before its first
        // connection; the return value is not used.
        graph.isNodeReady(source);
        code = rangeLimiter.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(rangeLimiter);
        // In this chain the stream range is applied after the range limiter's prepare and
        // isNodeReady call, but before the source is connected to it.
        rangeLimiter.setStreamRange(rangeStart, rangeEnd);

        // The WAV source connects straight to the range limiter, with no decoder node between
        // them.
        NodeConnectedResult rangeLimitConnectResult =
                graph.connectNodes(source, rangeLimiter);
        if (!NodeConnectedResult.isConnectSuccess(rangeLimitConnectResult)) {
            // Connection failures are reported with the builder class, two nodes and the connect
            // result. Earlier connections made in this call stay in the graph, since nothing here
            // disconnects them.
            return new LinkBuiltErrorCode(getClass(), source, rangeLimiter, rangeLimitConnectResult);
        }
        // The cache is created on each build call with LinkUtils.getShortInterval as its interval,
        // so every build that gets this far adds a new cache node to the graph.
        SyncPCMDataCacheProcessor pcmCacheProcessor =
                new SyncPCMDataCacheProcessor(
                        "RecordPlayLinkPCMCache",
                        LinkUtils.getShortInterval());
        code = pcmCacheProcessor.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(pcmCacheProcessor);
        NodeConnectedResult pcmCacheConnectResult =
                graph.connectNodes(rangeLimiter, pcmCacheProcessor);
        if (!NodeConnectedResult.isConnectSuccess(pcmCacheConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), rangeLimiter, pcmCacheProcessor,
                    pcmCacheConnectResult);
        }
        // Only the sample format is converted here, to PCM_FLOAT; no resample helper is called in
        // this chain. A helper failure returns the holder's LinkBuiltErrorCode unchanged.
        NodeConnectHelperResultHolder formatHelper =
                PCMProcessorConnectHelper.convertSampleNode(graph, pcmCacheProcessor,
                        MAudioFormat.BitPerSample.PCM_FLOAT, "RecordPlayLink");
        if (!formatHelper.getError().isSuccess()) {
            return formatHelper.getError();
        }
        Node bitPerSampleNode = formatHelper.getNode();
        // Cleanup runs in the order howling suppression, noise suppression, then adaptive gain
        // control, each fed by the node before it.
        code = howlingSuppressor.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(howlingSuppressor);
        NodeConnectedResult howlingSuppressConnectResult =
                graph.connectNodes(bitPerSampleNode, howlingSuppressor);
        if (!NodeConnectedResult.isConnectSuccess(howlingSuppressConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), bitPerSampleNode, howlingSuppressor,
                    howlingSuppressConnectResult);
        }

        code = noiseSuppressor.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(noiseSuppressor);
        NodeConnectedResult noiseSuppressConnectResult =
                graph.connectNodes(howlingSuppressor, noiseSuppressor);
        if (!NodeConnectedResult.isConnectSuccess(noiseSuppressConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), howlingSuppressor, noiseSuppressor,
                    noiseSuppressConnectResult);
        }
        // The gain curve is set before prepare, so prepare runs with the list from setOffsetPairs.
        gainController.setGainCurve(offsetPairs);
        code = gainController.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(gainController);
        NodeConnectedResult gainConnectResult =
                graph.connectNodes(noiseSuppressor, gainController);
        if (!NodeConnectedResult.isConnectSuccess(gainConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), noiseSuppressor, gainController,
                    gainConnectResult);
        }
        // The beautifier gets its level, frequency values, speaker flag and manual flag before
        // prepare. setEnabled(false) means it is wired into the chain but starts disabled; a
        // caller can reach it later through getBeautifier.
        beautifier.setMeanPower(beautifyLevel);
        beautifier.setFrequencyMaxPowerCountValues(beautifyValues);
        beautifier.setUseSpeaker(useSpeaker);
        beautifier.setManual(manual);
        beautifier.setEnabled(false);
        code = beautifier.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(beautifier);
        NodeConnectedResult beautifierConnectResult =
                graph.connectNodes(gainController, beautifier);
        if (!NodeConnectedResult.isConnectSuccess(beautifierConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), gainController, beautifier,
                    beautifierConnectResult);
        }
        // The equalizer takes its input from the beautifier, so it processes the signal after gain
        // control and beautification.
        code = equalizer.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(equalizer);
        NodeConnectedResult equalizeConnectResult =
                graph.connectNodes(beautifier, equalizer);
        if (!NodeConnectedResult.isConnectSuccess(equalizeConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), bitPerSampleNode, equalizer,
                    equalizeConnectResult);
        }
        // One limiter sits between the equalizer and the capo, and another follows the capo; both
        // are new on each build.
        AudioLimitProcessor equalizeLimit =
                new AudioLimitProcessor("RecordPlayLinkEqualizeLimiter");
        code = equalizeLimit.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(equalizeLimit);
        NodeConnectedResult equalizeLimitConnectResult =
                graph.connectNodes(equalizer, equalizeLimit);
        if (!NodeConnectedResult.isConnectSuccess(equalizeLimitConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), equalizer, equalizeLimit,
                    equalizeLimitConnectResult);
        }

        code = capo.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(capo);
        NodeConnectedResult capoConnectResult =
                graph.connectNodes(equalizeLimit, capo);
        if (!NodeConnectedResult.isConnectSuccess(capoConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), equalizeLimit, capo, capoConnectResult);
        }

        AudioLimitProcessor capoLimit =
                new AudioLimitProcessor("RecordPlayLinkAudioLimiter");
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
        // The signal is converted to 2 channels after the capo limiter, so the reverb and the
        // final limiter receive two-channel PCM. The helper's own error code is returned on
        // failure.
        NodeConnectHelperResultHolder channelHelper =
                PCMProcessorConnectHelper.connectChannelConvertNode(graph, capoLimit, 2,
                        "RecordPlayLink");
        if (!channelHelper.getError().isSuccess()) {
            return channelHelper.getError();
        }
        Node channelNode = channelHelper.getNode();
        code = reverb.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(reverb);
        NodeConnectedResult reverbConnectResult =
                graph.connectNodes(channelNode, reverb);
        if (!NodeConnectedResult.isConnectSuccess(reverbConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), channelNode, reverb, reverbConnectResult);
        }

        // The limiter after the reverb is the last node and becomes the output node.
        AudioLimitProcessor limitProcessor =
                new AudioLimitProcessor("RecordPlayLinklinkLastStreamLimiter");
        code = limitProcessor.prepare();
        if (!code.isSuccess()) {
            return new LinkBuiltErrorCode(code);
        }
        graph.isNodeReady(limitProcessor);
        NodeConnectedResult limitConnectResult =
                graph.connectNodes(reverb, limitProcessor);
        if (!NodeConnectedResult.isConnectSuccess(limitConnectResult)) {
            return new LinkBuiltErrorCode(getClass(), reverb, limitProcessor, limitConnectResult);
        }
        // Set only once every stage has prepared and connected. LinkBuiltErrorCode.INSTANCE is the
        // shared success value.
        outputNode = limitProcessor;
        return LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * The getters return the field nodes, some typed as control interfaces. Callers therefore
     * adjust the same objects that build wires in, and these exist even before build.
     */
    public AdaptiveGainControlProcessor getGainController() {
        return gainController;
    }

    public AudioBeautifulProcessor getBeautifier() {
        return beautifier;
    }

    public AudioCapoController getCapoController() {
        return capo;
    }

    public AudioEqualizeConfig getEqualizeConfig() {
        return equalizer;
    }

    public AudioReverbConfig getReverbConfig() {
        return reverb;
    }

    public HowlingSuppressionController getHowlingSuppressionController() {
        return howlingSuppressor;
    }

    public NoiseSuppressController getNoiseSuppressor() {
        return noiseSuppressor;
    }

    public Node getOutputNode() {
        return outputNode;
    }

    public StreamInfoListProvider getStreamInfoProvider() {
        return source;
    }

    /**
     * Builds a new list on each call, holding the source first and the gain controller second. A
     * caller that applies a stream offset through every entry reaches both nodes.
     */
    public List<StreamOffsetConfig> getStreamOffsetConfigs() {
        List<StreamOffsetConfig> offsetConfigList = new ArrayList<>();
        offsetConfigList.add(source);
        offsetConfigList.add(gainController);
        return offsetConfigList;
    }

    /**
     * Each setter only stores its value and returns this for chaining. Values are read only when
     * build runs, so the order among setters does not matter.
     */
    public RecordPlayLinkBuilder setRangeStart(Time rangeStart) {
        this.rangeStart.set(rangeStart);
        return this;
    }

    public RecordPlayLinkBuilder setRangeEnd(Time rangeEnd) {
        this.rangeEnd.set(rangeEnd);
        return this;
    }

    public RecordPlayLinkBuilder setRecordPath(String recordPath) {
        this.recordPath = recordPath;
        return this;
    }

    /**
     * Stores the array reference as given. build passes it to
     * beautifier.setFrequencyMaxPowerCountValues, and it is null if never set.
     */
    public RecordPlayLinkBuilder setBeautifyValues(int[] beautifyValues) {
        this.beautifyValues = beautifyValues;
        return this;
    }

    public RecordPlayLinkBuilder setManual(boolean manual) {
        this.manual = manual;
        return this;
    }

    public RecordPlayLinkBuilder setBeautifyLevel(float beautifyLevel) {
        this.beautifyLevel = beautifyLevel;
        return this;
    }

    public RecordPlayLinkBuilder setGraph(NodeGraph graph) {
        this.graph = graph;
        return this;
    }

    public RecordPlayLinkBuilder setOffsetPairs(List<Pair<Integer, Integer>> offsetPairs) {
        this.offsetPairs = offsetPairs;
        return this;
    }

    public RecordPlayLinkBuilder setUseSpeaker(boolean useSpeaker) {
        this.useSpeaker = useSpeaker;
        return this;
    }

    public RecordPlayLinkBuilder setStartTime(Time startTime) {
        this.startTime.set(startTime);
        return this;
    }
}
