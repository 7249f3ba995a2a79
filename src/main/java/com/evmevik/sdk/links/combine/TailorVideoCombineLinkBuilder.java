/*
 * Builds the tailoring combine pipeline: it prepares an audio mixer and a mux renderer without a
 * timestamp synchronizer, then runs the accompaniment decoder, the recording extractor and the
 * audio mixer in order, returning the first failure. The extractor also receives cutRanges as its
 * gain curve. A video mux stage is added only when extraParams is set, built with a new
 * TailorVideoMuxLinkBuilder on each call; build stores and reports the final code.
 */
package com.evmevik.sdk.links.combine;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.processor.AudioMixProcessor;
import com.evmevik.core.engine.pipeline.renderer.MediaMuxRenderer;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.combine.builders.AccompanyDecodeLinkBuilder;
import com.evmevik.sdk.links.combine.builders.AudioMixedLinkBuilder;
import com.evmevik.sdk.links.combine.builders.RecordExtractLinkBuilder;
import com.evmevik.sdk.links.combine.builders.TailorVideoMuxLinkBuilder;

public class TailorVideoCombineLinkBuilder extends BaseCombineLinkBuilder {

  public final AccompanyDecodeLinkBuilder accompanyDecoder = new AccompanyDecodeLinkBuilder();
  public final RecordExtractLinkBuilder recordExtractor = new RecordExtractLinkBuilder();
  public final AudioMixedLinkBuilder audioMixer = new AudioMixedLinkBuilder();

  @Override
  public StreamInfoListProvider getStreamInfoList() {
    return accompanyDecoder.getSource();
  }

  @Override
  public LinkBuiltErrorCode build() {
    LinkBuiltErrorCode linkBuiltError = assembleLinks();
    saveBuildErrorCode(linkBuiltError);
    return linkBuiltError;
  }

  public final LinkBuiltErrorCode assembleLinks() {
    // The mixer is prepared first since every sub-builder below is handed it.
    AudioMixProcessor mixProcessor = new AudioMixProcessor("CombineMixer");
    ErrorCode errorCode = mixProcessor.prepare();
    if (!errorCode.isSuccess()) {
      return new LinkBuiltErrorCode(errorCode);
    }
    getGraph().isNodeReady(mixProcessor);
    // Unlike the record pipeline, no stream time is set on this renderer before prepare.
    MediaMuxRenderer muxRenderer = new MediaMuxRenderer("CombineMuxer", getTempDir());
    errorCode = muxRenderer.prepare();
    if (!errorCode.isSuccess()) {
      return new LinkBuiltErrorCode(errorCode);
    }
    getGraph().isNodeReady(muxRenderer);
    LinkBuiltErrorCode linkError = accompanyDecoder
        .setVolume(getSpeed())
        .setCapoFret(getFilterLevel())
        .setCapoEnabled(getDenoise())
        .setGraph(getGraph())
        .setRangeStart(getStartTime())
        .setRangeEnd(getEndTime())
        .setSourcePath(getSourcePath())
        .setMixProcessor(mixProcessor)
        .setEqualizeParams(getEqualizeParams())
        .setTrackIndex(getIndex())
        .build();
    if (!linkError.isSuccess()) {
      return linkError;
    }
    // Same extractor settings as the record pipeline plus the gain curve from cutRanges.
    linkError = recordExtractor
        .setAmplitudeGain(getPitch())
        .setCapoPosition(getBitrate())
        .setCapoEnabled(getLoop())
        .setMixProcessor(mixProcessor)
        .setRangeStartTime(getStartTime())
        .setRangeEndTime(getEndTime())
        .setSourceStartTime(getStartTime())
        .setSourceEndTime(getTimeOffset())
        .setGraph(getGraph())
        .setInputPath(getAudioPath())
        .setEqualizeParameters(getSecondEqualizeParams())
        .setReverbParameter(getReverbParam())
        .setGainControlEnabled(getVideoEnabled())
        .setNoiseSuppressEnabled(getMixEnabled())
        .setGainWindow(getRepeatCount())
        .setHowlingEnabled(getSilent())
        .setFlacOutputPath(getAccompanyPath())
        .setBeautifierFlag(getAudioEnabled())
        .setBeautifyStrength(getVolume())
        .setBeautifyParams(getSelectedIndices())
        .setBeautifierOption(getMirror())
        .setBeautifierEnabled(getAutoLoop())
        .setGainCurve(getCutRanges())
        .build();
    if (!linkError.isSuccess()) {
      return linkError;
    }
    // The mixer feeds the renderer directly, with no synchronizer between them.
    linkError = audioMixer
        .setMixProcessor(mixProcessor)
        .setMuxRenderer(muxRenderer)
        .setGraph(getGraph())
        .build();
    if (!linkError.isSuccess()) {
      return linkError;
    }

    // With extraParams null the mixer's code, already known to be success here, is returned and no
    // video stage is built; otherwise frameRate is passed as the repeat count and the trim runs
    // from startTime to endTime.
    return getExtraParams() != null ? new TailorVideoMuxLinkBuilder()
        .setGraph(getGraph())
        .setContext(getContext())
        .setMetadata(getExtraParams())
        .setVideoConfig(getVideoConfig())
        .setTrimTimes(getStartTime(), getEndTime())
        .setMuxRenderer(muxRenderer)
        .setRepeatCount(getFrameRate())
        .build() : linkError;
  }
}
