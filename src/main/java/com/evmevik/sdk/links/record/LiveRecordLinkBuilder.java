/*
 * Builds a live vocal recording chain. audioSampleConverter, converting to PCM_FLOAT, feeds
 * howling suppression, noise suppression and adaptive gain. A helper-made channel-convert node set
 * to 2 channels follows, then reverb and a final amplitude modifier. A music PCMDataSource is then
 * created and joined with the amplitude modifier's output by LiveStreamMixLinkBuilder, whose
 * renderer is the link output. build() runs the base build, then connectProcessorChain, then
 * buildMusicSourceLink, and the music source reads its format from the already connected amplitude
 * modifier. The getters expose the chain's processors as control interfaces.
 */
package com.evmevik.sdk.links.record;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AdaptiveGainProcessController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.AdaptiveGainControlProcessor;
import com.evmevik.core.engine.pipeline.processor.AmplitudeModifyProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioReverbProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioSampleConvertProcessor;
import com.evmevik.core.engine.pipeline.processor.HowlingSuppressProcessor;
import com.evmevik.core.engine.pipeline.processor.NoiseSuppressProcessor;
import com.evmevik.core.engine.pipeline.renderer.StreamDataOutputRenderer;
import com.evmevik.core.engine.pipeline.source.PCMDataSource;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.helpers.NodeConnectHelperResultHolder;
import com.evmevik.sdk.links.helpers.PCMProcessorConnectHelper;
import com.evmevik.sdk.links.record.builders.LiveStreamMixLinkBuilder;

import java.util.Arrays;
import java.util.List;

public class LiveRecordLinkBuilder extends BaseSingleRecordLinkBuilder {
    public final LiveStreamMixLinkBuilder liveStreamMixBuilder = new LiveStreamMixLinkBuilder();
    public final AudioSampleConvertProcessor audioSampleConverter = new AudioSampleConvertProcessor("Live_RecordRecordAudioSampleConvertProcessor", MAudioFormat.BitPerSample.PCM_FLOAT);

    public final HowlingSuppressProcessor howlingSuppressor = new HowlingSuppressProcessor("Live_RecordHowlingSuppressor");
    /**
     * Noise suppression and adaptive gain both use the UP_STREAM allocate rule.
     */
    public final NoiseSuppressProcessor noiseSuppressor = new NoiseSuppressProcessor("Live_RecordNoiseSuppressProcessor", AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
    public final AdaptiveGainControlProcessor adaptiveGainControl = new AdaptiveGainControlProcessor("Live_RecordAdaptiveGainControlProcessor", AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
    public final AudioReverbProcessor reverbProcessor = new AudioReverbProcessor("Live_RecordAudioReverbProcessor");
    public final AmplitudeModifyProcessor amplitudeModifier = new AmplitudeModifyProcessor("Live_RecordRecordAmplitudeModifier");

    /**
     * Stays null until buildMusicSourceLink runs, so getPcmDataSource returns null before a
     * successful build reaches that step.
     */
    public PCMDataSource musicDataSource = null;

    @Override
    public PCMDataSource getPcmDataSource() {
        return musicDataSource;
    }

    @Override
    public AdaptiveGainProcessController getAdaptiveGainOutput() {
        return adaptiveGainControl;
    }

    @Override
    public List<Node> getNodes() {
        // Only the converter that heads the processor chain is reported as a node of this link.
        return Arrays.asList(
                this.audioSampleConverter
        );
    }

    /**
     * Builds the music source from the format negotiated on pin 0 of amplitudeModifier. build()
     * calls it only after connectProcessorChain has connected that node.
     */
    public final LinkBuiltErrorCode buildMusicSourceLink() {
        MMediaFormat mMediaFormat = amplitudeModifier.getPin(0).getNegotiatedFormat();
        MAudioFormat format = new MAudioFormat();
        // The music format is filled from the negotiated audio format and forced to PCM_FLOAT,
        // while the major and sub formats are kept.
        MAudioFormat.copyFrom(format, mMediaFormat.getAudioFormat());
        format.setBitPerSample(MAudioFormat.BitPerSample.PCM_FLOAT);
        MMediaFormat newAudioFormat = new MMediaFormat(mMediaFormat.getMajorFormat(), mMediaFormat.getSubFormat(), format);
        musicDataSource = new PCMDataSource("Live_RecordMusicPCMDataSource", newAudioFormat);
        // The mix sub-builder gets amplitudeModifier as its input node and the new music source.
        // Its error is returned unchanged.
        LinkBuiltErrorCode error = liveStreamMixBuilder.
                setNodeGraph(getGraph()).
                setInputNode(amplitudeModifier).
                setPcmSource(musicDataSource).build();
        if (!error.isSuccess()) {
            return error;
        }
        return LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * Each processor is prepared, marked ready and connected to the one before it. The first
     * prepare or connect failure is returned without undoing earlier links.
     */
    public final LinkBuiltErrorCode connectProcessorChain() {
        NodeConnectedResult connectResult;
        NodeGraph nodeGraph = getGraph();
        ErrorCode ec = this.howlingSuppressor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        nodeGraph.isNodeReady(howlingSuppressor);
        connectResult = nodeGraph.connectNodes(audioSampleConverter, howlingSuppressor);
        if (!NodeConnectedResult.isConnectSuccess(connectResult)) {
            return new LinkBuiltErrorCode(getClass(), audioSampleConverter, howlingSuppressor, connectResult);
        }
        ec = this.noiseSuppressor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        nodeGraph.isNodeReady(noiseSuppressor);
        connectResult = nodeGraph.connectNodes(howlingSuppressor, noiseSuppressor);
        if (!NodeConnectedResult.isConnectSuccess(connectResult)) {
            return new LinkBuiltErrorCode(getClass(), howlingSuppressor, noiseSuppressor, connectResult);
        }
        ec = this.adaptiveGainControl.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        nodeGraph.isNodeReady(adaptiveGainControl);
        connectResult = nodeGraph.connectNodes(noiseSuppressor, adaptiveGainControl);
        if (!NodeConnectedResult.isConnectSuccess(connectResult)) {
            return new LinkBuiltErrorCode(getClass(), noiseSuppressor, adaptiveGainControl, connectResult);
        }

        // Inserts a node set for 2 channels after adaptive gain. The helper returns an error,
        // which is checked first, and the node.
        NodeConnectHelperResultHolder upConnectResult = PCMProcessorConnectHelper.connectChannelConvertNode(
                getGraph(), adaptiveGainControl, 2, "Live_Record");
        if (!upConnectResult.getError().isSuccess()) {
            return upConnectResult.getError();
        }
        ec = this.reverbProcessor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        nodeGraph.isNodeReady(reverbProcessor);
        // Reverb connects to the helper's node rather than to adaptiveGainControl, so reverb and
        // later nodes work on the converted channel layout.
        connectResult = nodeGraph.connectNodes(upConnectResult.getNode(), reverbProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectResult)) {
            return new LinkBuiltErrorCode(getClass(), upConnectResult.getNode(), reverbProcessor, connectResult);
        }
        ec = this.amplitudeModifier.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        nodeGraph.isNodeReady(amplitudeModifier);
        connectResult = nodeGraph.connectNodes(reverbProcessor, amplitudeModifier);
        if (!NodeConnectedResult.isConnectSuccess(connectResult)) {
            return new LinkBuiltErrorCode(getClass(), reverbProcessor, amplitudeModifier, connectResult);
        }

        return LinkBuiltErrorCode.INSTANCE;

    }

    @Override
    public NoiseSuppressController getNoiseGate() {
        return noiseSuppressor;
    }

    @Override
    public LinkBuiltErrorCode build() {
        // Example: if connectProcessorChain fails, buildMusicSourceLink is skipped,
        // musicDataSource stays null, and the finally block logs the chain error.
        LinkBuiltErrorCode error = super.build();
        try {
            if (!error.isSuccess()) {
                return error;
            }
            error = this.connectProcessorChain();
            if (!error.isSuccess()) {
                return error;
            }
            error = this.buildMusicSourceLink();
        } finally {
            logBuildResult(error);
        }

        return error;
    }

    @Override
    public AudioReverbConfig getReverbConfig() {
        return reverbProcessor;
    }

    @Override
    public AmplitudeModifierConfig getMixModifier() {
        // The mix modifier is the gain node after reverb, which also supplies the music source's
        // format.
        return amplitudeModifier;
    }

    @Override
    public StreamDataOutputRenderer getOutputRenderer() {
        // Comes from the mix sub-builder and exists only once buildMusicSourceLink has run it.
        return liveStreamMixBuilder.getOutputRenderer();
    }
}
