/*
 * Builds an audio playback pipeline that mixes two files. The accompany play link reads the path
 * from getTag() and ends at accompanySampleConverter. The original play link reads the path from
 * getTitle() and ends at originSampleConverter. Each branch then runs converter, then capo
 * processor, then amplitude modifier, and both branches feed audioMixProcessor. The mixer's output
 * goes to musicPcmRenderer, which hands PCM to getPcmAcceptor(). Every node is prepared and marked
 * ready in the graph before it is connected to the node before it. The getters expose selected
 * nodes and sub-builder controllers as the base class's control interfaces.
 */
package com.evmevik.sdk.links.record;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.processor.AmplitudeModifyProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioCapoProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioMixProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioSampleConvertProcessor;
import com.evmevik.core.engine.pipeline.renderer.SyncPCMTransmissionRenderer;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.helpers.AudioLinkAutoConstructor;
import com.evmevik.sdk.links.record.builders.NoVideoAccompanyPlayLinkBuilder;
import com.evmevik.sdk.links.record.builders.OriginalPlayLinkBuilder;

public class BothFilePlayLinkBuilder extends BaseRecordLinkBuilder {
    /**
     * The accompany sub-builder is given accompanySampleConverter as its end node, so its output
     * continues into this class's accompany branch.
     */
    public final NoVideoAccompanyPlayLinkBuilder accompanyPlayBuilder = new NoVideoAccompanyPlayLinkBuilder("Accompany");
    public final OriginalPlayLinkBuilder originalPlayBuilder = new OriginalPlayLinkBuilder();
    public final AudioMixProcessor audioMixProcessor = new AudioMixProcessor("BothFileLivePlayAudioMixProcessor");
    /**
     * Both branch converters emit PCM_FLOAT, so both streams reach capo, gain and mixing with the
     * same sample type.
     */
    public final AudioSampleConvertProcessor accompanySampleConverter = new AudioSampleConvertProcessor("BothFileLivePlayAccompanySampleConvertProcessor", MAudioFormat.BitPerSample.PCM_FLOAT);
    public final AudioSampleConvertProcessor originSampleConverter = new AudioSampleConvertProcessor("BothFileLivePlayOriginSampleConvertProcessor", MAudioFormat.BitPerSample.PCM_FLOAT);
    public final AmplitudeModifyProcessor accompanyAmplitudeModifier = new AmplitudeModifyProcessor("BothFileLivePlayLiveStreamAccompanyAmplitudeModifier");
    public final AmplitudeModifyProcessor originAmplitudeModifier = new AmplitudeModifyProcessor("BothFileLivePlayLiveStreamOriginAmplitudeModifier");
    public final SyncPCMTransmissionRenderer musicPcmRenderer = new SyncPCMTransmissionRenderer("BothFileLivePlayMusicPCMTransmissionRenderer");
    public final AudioCapoProcessor accompanyCapoProcessor =
            new AudioCapoProcessor("BothFileLivePlayAccompanyAudioCapoProcessor", false);
    public final AudioCapoProcessor originCapoProcessor =
            new AudioCapoProcessor("BothFileLivePlayOriginAudioCapoProcessor", false);

    /**
     * Returns the first failure as soon as it happens. The graph changes already made are not
     * undone, and each step depends on the node connected just before it.
     */
    public final LinkBuiltErrorCode buildPipeline() {
        LinkBuiltErrorCode ret = this.accompanyPlayBuilder.
                setFilePath(getTag()).
                setNodeGraph(getGraph()).
                setAccompanyNode(this.accompanySampleConverter).
                build();
        if (!ret.isSuccess()) {
            return ret;
        }
        // The original link is built only after the accompany link succeeds, and it ends at
        // originSampleConverter.
        ret = this.originalPlayBuilder.setFilePath(getTitle()).
                setGraph(getGraph()).
                setSampleConverter(originSampleConverter).
                build();
        if (!ret.isSuccess()) {
            return ret;
        }
        accompanyAmplitudeModifier.prepare();
        ErrorCode ec = accompanyCapoProcessor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        getGraph().isNodeReady(accompanyCapoProcessor);
        // A prepare error is wrapped as a LinkBuiltErrorCode. A failed connection is reported
        // together with the class, both endpoint nodes and the connect result.
        NodeConnectedResult conRet = getGraph().connectNodes(accompanySampleConverter, accompanyCapoProcessor);
        if (!NodeConnectedResult.isConnectSuccess(conRet)) {
            return new LinkBuiltErrorCode(getClass(), accompanySampleConverter, accompanyCapoProcessor, conRet);
        }
        ec = accompanyAmplitudeModifier.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        getGraph().isNodeReady(accompanyAmplitudeModifier);
        conRet = getGraph().connectNodes(accompanyCapoProcessor, accompanyAmplitudeModifier);
        if (!NodeConnectedResult.isConnectSuccess(conRet)) {
            return new LinkBuiltErrorCode(getClass(), accompanyCapoProcessor, accompanyAmplitudeModifier, conRet);
        }


        // The origin branch mirrors the accompany branch: converter, then capo, then amplitude
        // modifier.
        ec = originCapoProcessor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        getGraph().isNodeReady(originCapoProcessor);
        conRet = getGraph().connectNodes(originSampleConverter, originCapoProcessor);
        if (!NodeConnectedResult.isConnectSuccess(conRet)) {
            return new LinkBuiltErrorCode(getClass(), originSampleConverter, originCapoProcessor, conRet);
        }


        ec = originAmplitudeModifier.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        getGraph().isNodeReady(originAmplitudeModifier);
        conRet = getGraph().connectNodes(originCapoProcessor, originAmplitudeModifier);
        if (!NodeConnectedResult.isConnectSuccess(conRet)) {
            return new LinkBuiltErrorCode(getClass(), originCapoProcessor, originAmplitudeModifier, conRet);
        }

        // The mixer takes two inputs, the accompany gain node first and then the origin gain node.
        ec = audioMixProcessor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        getGraph().isNodeReady(audioMixProcessor);
        conRet = getGraph().connectNodes(accompanyAmplitudeModifier, audioMixProcessor);
        if (!NodeConnectedResult.isConnectSuccess(conRet)) {
            return new LinkBuiltErrorCode(getClass(), accompanyAmplitudeModifier, audioMixProcessor, conRet);
        }
        // If connecting the second mixer input directly fails, AudioLinkAutoConstructor retries
        // the same two nodes. Only that helper's error stops the build. The first mixer input has
        // no such fallback.
        conRet = getGraph().connectNodes(originAmplitudeModifier, audioMixProcessor);
        if (!NodeConnectedResult.isConnectSuccess(conRet)) {
            AudioLinkAutoConstructor audioLinkAutoConstructor = new AudioLinkAutoConstructor(getGraph(), "BothFileLivePlay");
            LinkBuiltErrorCode error = audioLinkAutoConstructor.connectNodes(originAmplitudeModifier, audioMixProcessor);
            if (!error.isSuccess()) {
                return error;
            }
        }

        // The acceptor is set before prepare(), so the mixed PCM goes to the base builder's
        // acceptor.
        musicPcmRenderer.setDataAcceptor(getPcmAcceptor());
        ec = musicPcmRenderer.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        getGraph().isNodeReady(musicPcmRenderer);
        // The mixer-to-renderer link uses the same auto-construct fallback as the second mixer
        // input.
        conRet = getGraph().connectNodes(audioMixProcessor, musicPcmRenderer);
        if (!NodeConnectedResult.isConnectSuccess(conRet)) {
            AudioLinkAutoConstructor audioLinkAutoConstructor = new AudioLinkAutoConstructor(getGraph(), "BothFileLivePlay");
            LinkBuiltErrorCode error = audioLinkAutoConstructor.connectNodes(audioMixProcessor, musicPcmRenderer);
            if (!error.isSuccess()) {
                return error;
            }
        }
        // Success is signalled by the shared LinkBuiltErrorCode.INSTANCE.
        return LinkBuiltErrorCode.INSTANCE;

    }

    @Override
    public AmplitudeModifierConfig getAmplitudeModifier() {
        // Returns the accompany sub-builder's own amplitude config, not
        // accompanyAmplitudeModifier, which is exposed through getDelayModifier.
        return accompanyPlayBuilder.getAmplitudeModifierConfig();
    }

    @Override
    public StreamInfoListProvider getStreamInfoList() {
        return accompanyPlayBuilder.getStreamInfoListProvider();
    }

    @Override
    public AmplitudeModifierConfig getVolumeModifier() {
        // Volume acts on the origin branch gain node placed after its capo processor.
        return originAmplitudeModifier;
    }

    @Override
    public LinkBuiltErrorCode build() {
        return buildPipeline();
    }


    @Override
    public AmplitudeModifierConfig getTempoModifier() {
        // Tempo control is the original sub-builder's renderer, exposed as an
        // AmplitudeModifierConfig.
        return originalPlayBuilder.getRenderer();
    }

    @Override
    public AudioCapoController getCapoController() {
        // getCapoController and getBackingCapo return this class's origin and accompany capo
        // nodes. getSingerCapo and getCapoOutput return the sub-builders' capo controllers.
        return originCapoProcessor;
    }

    @Override
    public AudioCapoController getSingerCapo() {
        return accompanyPlayBuilder.getCapoController();
    }

    @Override
    public AudioCapoController getBackingCapo() {
        return accompanyCapoProcessor;
    }

    @Override
    public AmplitudeModifierConfig getDelayModifier() {
        return accompanyAmplitudeModifier;
    }

    @Override
    public AudioCapoController getCapoOutput() {
        return originalPlayBuilder.getCapoController();
    }
}
