/*
 * Builds an audio-only link that plays an accompaniment file and hands its PCM to an external
 * acceptor. accompanyPlayBuilder builds the file play part and feeds
 * accompanySampleConvertProcessor, which converts samples to float. buildAccompanyLink then chains
 * the capo processor, the amplitude modifier and the sync PCM renderer after it, in the graph from
 * getGraph(). Each added node is prepared first, added second and connected third. The first
 * failure ends the build with its error.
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
import com.evmevik.core.engine.pipeline.processor.AudioSampleConvertProcessor;
import com.evmevik.core.engine.pipeline.renderer.SyncPCMTransmissionRenderer;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.helpers.AudioLinkAutoConstructor;
import com.evmevik.sdk.links.record.builders.NoVideoAccompanyPlayLinkBuilder;

public class OnlyAccompanyFilePlayLinkBuilder extends BaseRecordLinkBuilder {
    // 单独伴奏部分
    public final NoVideoAccompanyPlayLinkBuilder accompanyPlayBuilder = new NoVideoAccompanyPlayLinkBuilder("OnlyAccompanyLivePlay Accompany");
    /**
     * Last node of the chain; it delivers data to the acceptor set from getPcmAcceptor() inside
     * buildAccompanyLink.
     */
    public final SyncPCMTransmissionRenderer accompanyPcmRenderer = new SyncPCMTransmissionRenderer("OnlyAccompanyLivePlayMusicPCMTransmissionRenderer");
    public final AmplitudeModifyProcessor accompanyAmplitudeModifier = new AmplitudeModifyProcessor("OnlyAccompanyLivePlayLiveStreamAccompanyAmplitudeModifier");
    /**
     * Passed to the play builder as its accompany node, so the chain built below starts from this
     * converter's output.
     */
    public final AudioSampleConvertProcessor accompanySampleConvertProcessor = new AudioSampleConvertProcessor("OnlyAccompanyLivePlayAccompanySampleConvertProcessor", MAudioFormat.BitPerSample.PCM_FLOAT);
    public final AudioCapoProcessor accompanyCapoProcessor = new AudioCapoProcessor("OnlyAccompanyLivePlayAccompanyAudioCapoProcessor", false);


    @Override
    public AudioCapoController getSingerCapo() {
        return accompanyPlayBuilder.getCapoController();
    }

    @Override
    public AudioCapoController getBackingCapo() {
        // The capo processor itself serves as the backing capo controller. It is distinct from the
        // singer capo, which comes from the play builder.
        return accompanyCapoProcessor;
    }

    @Override
    public AmplitudeModifierConfig getDelayModifier() {
        // Delay modifier and amplitude modifier are different objects. This one is the processor
        // added after the capo node; the other comes from the play builder.
        return accompanyAmplitudeModifier;
    }

    @Override
    public AmplitudeModifierConfig getAmplitudeModifier() {
        return accompanyPlayBuilder.getAmplitudeModifierConfig();
    }

    @Override
    public StreamInfoListProvider getStreamInfoList() {
        return accompanyPlayBuilder.getStreamInfoListProvider();
    }

    // 构建音乐部分
    public final LinkBuiltErrorCode buildAccompanyLink() {
        // getTag() is used as the file path as it stands. The play builder must succeed before any
        // node below is added.
        LinkBuiltErrorCode ec = accompanyPlayBuilder
                .setFilePath(getTag())
                .setAccompanyNode(accompanySampleConvertProcessor)
                .setNodeGraph(getGraph())
                .build();

        if (!ec.isSuccess()) {
            return ec;
        }

        // Preparing before addNode keeps a failed processor out of the graph. Nodes added by
        // earlier steps stay in it, since nothing here removes them.
        ErrorCode capoEc = accompanyCapoProcessor.prepare();

        if (!capoEc.isSuccess()) {
            return new LinkBuiltErrorCode(capoEc);
        }

        // add capo processor into graph
        getGraph().addNode(accompanyCapoProcessor);
        // connect capoProcessor with accompanySampleConvert

        NodeConnectedResult er = getGraph().connectNodes(accompanySampleConvertProcessor, accompanyCapoProcessor);

        // A failed connection is reported with the builder class, both nodes and the connect
        // result, which identifies the failing edge.
        if (!NodeConnectedResult.isConnectSuccess(er)) {
            return new LinkBuiltErrorCode(getClass(), accompanySampleConvertProcessor, accompanyCapoProcessor, er);
        }

        // create and connect amplitude modifier
        ErrorCode prepareResult = accompanyAmplitudeModifier.prepare();

        if (!prepareResult.isSuccess()) {
            return new LinkBuiltErrorCode(prepareResult);
        }

        // add node into graph
        getGraph().addNode(accompanyAmplitudeModifier);

        // connect capo processor with modifier
        er = getGraph().connectNodes(accompanyCapoProcessor, accompanyAmplitudeModifier);

        if (!NodeConnectedResult.isConnectSuccess(er)) {
            return new LinkBuiltErrorCode(getClass(), accompanyCapoProcessor, accompanyAmplitudeModifier, er);
        }

        // init pcm renderer
        accompanyPcmRenderer.setDataAcceptor(getPcmAcceptor());

        // prepare pcm renderer
        prepareResult = accompanyPcmRenderer.prepare();

        if (!prepareResult.isSuccess()) {
            return new LinkBuiltErrorCode(prepareResult);
        }

        // add node to graph
        getGraph().addNode(accompanyPcmRenderer);

        // connect node
        er = getGraph().connectNodes(accompanyAmplitudeModifier, accompanyPcmRenderer);

        // When the direct connection fails, AudioLinkAutoConstructor makes a second attempt on the
        // same pair of nodes. Only its failure ends the build; success by either route reaches the
        // final return.
        if (!NodeConnectedResult.isConnectSuccess(er)) {
            LinkBuiltErrorCode autoEc = new AudioLinkAutoConstructor(getGraph(), "OnlyAccompanyLivePlay").connectNodes(accompanyAmplitudeModifier, accompanyPcmRenderer);
            if (!autoEc.isSuccess()) {
                return autoEc;
            }
        }

        return LinkBuiltErrorCode.INSTANCE;
    }

    @Override
    public LinkBuiltErrorCode build() {
        return buildAccompanyLink();
    }
}
