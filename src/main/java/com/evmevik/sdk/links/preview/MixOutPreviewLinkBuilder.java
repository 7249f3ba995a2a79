/*
 * Builds an audio preview graph that mixes an accompaniment track with a recording. Two sub-link
 * builders create the source branches, and each branch output passes through its own amplitude
 * processor. Both processors feed one mix processor, which is followed by a limiter and an audio
 * renderer. build reads the inherited fields, so the setters must run first. It stops at the first
 * failing step and returns that error, and nodes already connected stay in the graph. After
 * building, the controller getters let callers adjust each branch through the sub-builders or the
 * two amplitude processors.
 */
package com.evmevik.sdk.links.preview;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AdaptiveGainProcessController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioBeautifulController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.HowlingSuppressionController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamOffsetConfig;
import com.evmevik.core.engine.pipeline.processor.AmplitudeModifyProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioMixProcessor;
import com.evmevik.core.engine.pipeline.renderer.AudioRenderer;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.LinkUtils;
import com.evmevik.sdk.links.helpers.AudioLinkAutoConstructor;
import com.evmevik.sdk.links.preview.builders.AccompanyPlayLinkBuilder;
import com.evmevik.sdk.links.preview.builders.RecordPlayLinkBuilder;

import java.util.Arrays;
import java.util.List;

public class MixOutPreviewLinkBuilder extends BasePreviewLinkBuilder {

    /**
     * These nodes and sub-builders are created once per instance, with fixed node names.
     */
    public final AudioMixProcessor mixProcessor = new AudioMixProcessor("previewMixProcessor");
    public final AudioRenderer renderer = new AudioRenderer("previewAudioRenderer");
    public final AccompanyPlayLinkBuilder accompanyBuilder = new AccompanyPlayLinkBuilder();
    public final RecordPlayLinkBuilder recordBuilder = new RecordPlayLinkBuilder();
    public final AmplitudeModifyProcessor accompanyAmplitude =
            new AmplitudeModifyProcessor("previewAccompanyAmplitude");
    public final AmplitudeModifyProcessor recordAmplitude =
            new AmplitudeModifyProcessor("previewRecordAmplitude");


    @Override
    public AudioCapoController getCapoController() {
        return recordBuilder.getCapoController();
    }

    /**
     * The accompaniment gain is exposed here, while the recording gain is exposed through
     * getGainModifier.
     */
    @Override
    public AmplitudeModifierConfig getAmplitudeModifier() {
        return accompanyAmplitude;
    }

    @Override
    public List<StreamOffsetConfig> getStreamOffsets() {
        // Arrays.asList returns a fixed-size list of this single config, so callers cannot add to
        // it.
        return Arrays.asList(accompanyBuilder.getStreamOffsetConfig());
    }

    @Override
    public StreamInfoListProvider getStreamInfoList() {
        return recordBuilder.getStreamInfoProvider();
    }

    @Override
    public LinkBuiltErrorCode build() {
        // The accompaniment starts at time zero while its range is the preview window, and the
        // stored fps value is passed on as its mix level.
        LinkBuiltErrorCode buildResult = accompanyBuilder
                .setAccompanyPath(getTitle())
                .setGraph(getNodeGraph())
                .setStartTime(Time.fromNanos(0L))
                .setRangeStart(getStartTime())
                .setRangeEnd(getEndTime())
                .setMixLevel(getFps())
                .build();
        if (!buildResult.isSuccess()) {
            return buildResult;
        }
        // Unlike the accompaniment, the recording starts at the preview start time. Its other
        // settings come from speed, channelMap, mirror, stereo and ranges.
        buildResult = recordBuilder
                .setRecordPath(getPath())
                .setGraph(getNodeGraph())
                .setStartTime(getStartTime())
                .setRangeStart(getStartTime())
                .setRangeEnd(getEndTime())
                .setBeautifyLevel(getSpeed())
                .setBeautifyValues(getChannelMap())
                .setManual(isMirror())
                .setUseSpeaker(isStereo())
                .setOffsetPairs(getRanges())
                .build();
        if (!buildResult.isSuccess()) {
            return buildResult;
        }
        // Output nodes are read only after both sub-builds have succeeded.
        Node accompanyOutputNode = accompanyBuilder.getOutputNode();

        // Each added node follows the same order: prepare must succeed, then the node is handed to
        // the graph, then it is connected.
        ErrorCode errorCode = accompanyAmplitude.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }
        getNodeGraph().isNodeReady(accompanyAmplitude);

        NodeConnectedResult connectResult = getNodeGraph().connectNodes(accompanyOutputNode, accompanyAmplitude);
        if (!NodeConnectedResult.isConnectSuccess(connectResult)) {
            // The error carries this class, both nodes and the connection result, which identifies
            // the edge that failed.
            return new LinkBuiltErrorCode(this.getClass(), accompanyOutputNode, accompanyAmplitude, connectResult);
        }
        Node recordOutputNode = recordBuilder.getOutputNode();

        errorCode = recordAmplitude.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }
        getNodeGraph().isNodeReady(recordAmplitude);

        connectResult = getNodeGraph().connectNodes(recordOutputNode, recordAmplitude);
        if (!NodeConnectedResult.isConnectSuccess(connectResult)) {
            return new LinkBuiltErrorCode(this.getClass(), recordOutputNode, recordAmplitude, connectResult);
        }
        errorCode = mixProcessor.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }
        getNodeGraph().isNodeReady(mixProcessor);

        connectResult = getNodeGraph().connectNodes(accompanyAmplitude, mixProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectResult)) {
            return new LinkBuiltErrorCode(this.getClass(), accompanyAmplitude, mixProcessor, connectResult);
        }
        // Unlike the accompaniment edge, the recording's mixer input goes through
        // AudioLinkAutoConstructor tagged previewmix, and its result is returned as it is on
        // failure.
        buildResult = new AudioLinkAutoConstructor(getNodeGraph(), "previewmix").connectNodes(
                recordAmplitude,
                mixProcessor
        );
        if (!buildResult.isSuccess()) {
            return buildResult;
        }
        // The limiter is created anew on each build call and is not kept in a field, so no getter
        // exposes it.
        AudioLimitProcessor audioLimitProcessor = new AudioLimitProcessor("previewLimiter");
        errorCode = audioLimitProcessor.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }
        getNodeGraph().isNodeReady(audioLimitProcessor);

        connectResult = getNodeGraph().connectNodes(mixProcessor, audioLimitProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectResult)) {
            return new LinkBuiltErrorCode(this.getClass(), mixProcessor, audioLimitProcessor, connectResult);
        }
        // The minimum cache period is set before prepare runs.
        renderer.setMinCachePeriod(LinkUtils.getLongInterval());
        errorCode = renderer.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }
        getNodeGraph().isNodeReady(renderer);

        // The result of this last edge becomes the result of build, so success here means the
        // whole chain was connected.
        return new AudioLinkAutoConstructor(getNodeGraph(), "preview").connectNodes(
                audioLimitProcessor,
                renderer
        );
    }

    /**
     * Pitch comes from the accompaniment builder, while getCapoController returns the recording
     * builder's capo.
     */
    @Override
    public AudioCapoController getPitchCapo() {
        return accompanyBuilder.getCapoController();
    }

    @Override
    public AudioReverbConfig getReverbConfig() {
        return recordBuilder.getReverbConfig();
    }

    @Override
    public AudioEqualizeConfig getEqualizeConfig() {
        return recordBuilder.getEqualizeConfig();
    }

    @Override
    public List<StreamOffsetConfig> getOffsetConfigs() {
            return recordBuilder.getStreamOffsetConfigs();
    }

    @Override
    public NoiseSuppressController getNoiseSuppressor() {
        return recordBuilder.getNoiseSuppressor();
    }

    /**
     * The accompaniment equalizer is exposed here, while getEqualizeConfig returns the
     * recording's.
     */
    @Override
    public AudioEqualizeConfig getEqualizer() {
        return accompanyBuilder.getEqualizeConfig();
    }

    @Override
    public AudioBeautifulController getBeautifyController() {
        return recordBuilder.getBeautifier();
    }

    @Override
    public AmplitudeModifierConfig getGainModifier() {
        return recordAmplitude;
    }

    @Override
    public HowlingSuppressionController getHowlingSuppressor() {
        return recordBuilder.getHowlingSuppressionController();
    }

    @Override
    public AdaptiveGainProcessController getAdaptiveGainProcessor() {
        return recordBuilder.getGainController();
    }
}
