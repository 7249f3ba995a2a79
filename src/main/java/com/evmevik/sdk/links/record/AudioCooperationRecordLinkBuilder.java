/*
 * Builds a recording link that plays an accompaniment alongside the recording. Build first wires
 * an accompaniment playback link into the shared graph from the accompany path, and only when that
 * succeeds builds the inherited single-voice recording chain; the result is logged in both
 * outcomes. Stream info, singer capo and level modifier are served by the accompaniment builder
 * rather than the recording chain.
 */
package com.evmevik.sdk.links.record;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.record.builders.NoVideoAccompanyPlayLinkBuilder;

public class AudioCooperationRecordLinkBuilder extends BaseSingleRecordLinkBuilder {

    public final NoVideoAccompanyPlayLinkBuilder accompanyBuilder = new NoVideoAccompanyPlayLinkBuilder("AudioCooperation");

    /**
     * The accompaniment file path is getStreamId(), which holds the value given to
     * setAccompanyPath, and the graph is the one given to setGraph; both must be set before build.
     */
    public final LinkBuiltErrorCode buildAccompanyLink() {
        return this.accompanyBuilder
                .setFilePath(getStreamId())
                .setNodeGraph(getGraph())
                .build();
    }

    @Override
    public StreamInfoListProvider getStreamInfoList() {
        return accompanyBuilder.getStreamInfoListProvider();
    }

    @Override
    public LinkBuiltErrorCode build() {
        final LinkBuiltErrorCode buildAccompanyLinkCode = buildAccompanyLink();
        if (!buildAccompanyLinkCode.isSuccess()) {
            logBuildResult(buildAccompanyLinkCode);
            return buildAccompanyLinkCode;
        }
        // super.build does not log on its own, so the result is logged here before it is returned.
        LinkBuiltErrorCode linkBuiltErrorCode = super.build();
        logBuildResult(linkBuiltErrorCode);
        return linkBuiltErrorCode;
    }

    @Override
    public AudioCapoController getSingerCapo() {
        return accompanyBuilder.getCapoController();
    }

    @Override
    public AmplitudeModifierConfig getLevelModifier() {
        return accompanyBuilder.getAmplitudeModifierConfig();
    }
}
