/*
 * Builds the recording combine pipeline: it prepares a timestamp synchronizer, an audio mixer and
 * a mux renderer, hands each to the graph's isNodeReady, then runs four sub-builders in a fixed
 * order: accompaniment decode, recorded-audio extraction, audio mixing and video muxing. The
 * shared nodes are passed into the sub-builders that join them, and settings come from the base
 * class fields. The first failing step ends assembly and its code is returned; build then stores
 * and reports whatever assembleLinks returned.
 */
package com.evmevik.sdk.links.combine;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.processor.AudioMixProcessor;
import com.evmevik.core.engine.pipeline.processor.TimestampSynchronizeProcessor;
import com.evmevik.core.engine.pipeline.renderer.MediaMuxRenderer;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.combine.builders.AccompanyDecodeLinkBuilder;
import com.evmevik.sdk.links.combine.builders.AudioMixedLinkBuilder;
import com.evmevik.sdk.links.combine.builders.RecordExtractLinkBuilder;
import com.evmevik.sdk.links.combine.builders.VideoMuxLinkBuilder;

/**
 * 合成视频链构造器
 * 伴奏解码节点-》音频提取节点-》音频混合节点-》视频合成节点
 */
public class RecordVideoCombineLinkBuilder extends BaseCombineLinkBuilder {

  /**
   * Created once per instance, so repeated build calls reuse these sub-builders with freshly
   * created nodes.
   */
  public final AccompanyDecodeLinkBuilder accompanyDecoder = new AccompanyDecodeLinkBuilder();
  public final RecordExtractLinkBuilder recordExtractor = new RecordExtractLinkBuilder();
  public final AudioMixedLinkBuilder audioMixer = new AudioMixedLinkBuilder();
  public final VideoMuxLinkBuilder videoMuxer = new VideoMuxLinkBuilder();

  @Override
  public StreamInfoListProvider getStreamInfoList() {
    // Stream information comes from the accompaniment decoder's source, so it reflects the last
    // decoder build.
    return accompanyDecoder.getSource();
  }

  @Override
  public LinkBuiltErrorCode build() {
    // Saving the result here means every exit from assembleLinks, including early failures, is
    // reported.
    LinkBuiltErrorCode linkBuiltError = assembleLinks();
    saveBuildErrorCode(linkBuiltError);
    return linkBuiltError;
  }

  /**
   * Nodes are created and prepared before any sub-builder runs because the sub-builders receive
   * them; a failure in prepare returns that engine code wrapped in a LinkBuiltErrorCode before
   * later nodes are made.
   */
  public final LinkBuiltErrorCode assembleLinks() {
    TimestampSynchronizeProcessor syncSyncProcessor = new TimestampSynchronizeProcessor("CombineTimestampSynchronizer");
    ErrorCode errorCode = syncSyncProcessor.prepare();
    if (!errorCode.isSuccess()) {
      return new LinkBuiltErrorCode(errorCode);
    }
    getGraph().isNodeReady(syncSyncProcessor);
    AudioMixProcessor mixProcessor = new AudioMixProcessor("CombineMixer");
    errorCode = mixProcessor.prepare();
    if (!errorCode.isSuccess()) {
      return new LinkBuiltErrorCode(errorCode);
    }
    getGraph().isNodeReady(mixProcessor);
    MediaMuxRenderer muxRenderer = new MediaMuxRenderer("CombineMuxer", getTempDir());
    // The stream time is set before prepare so the renderer prepares with the combine start time.
    muxRenderer.setStreamTime(getStartTime());
    errorCode = muxRenderer.prepare();
    if (!errorCode.isSuccess()) {
      return new LinkBuiltErrorCode(errorCode);
    }
    getGraph().isNodeReady(muxRenderer);
    // Decodes the track at sourcePath over the start to end range into the mixer.
    LinkBuiltErrorCode linkError = accompanyDecoder
        .setVolume(getSpeed())
        .setGraph(getGraph())
        .setRangeStart(getStartTime())
        .setRangeEnd(getEndTime())
        .setSourcePath(getSourcePath())
        .setMixProcessor(mixProcessor)
        .setEqualizeParams(getEqualizeParams())
        .setCapoFret(getFilterLevel())
        .setCapoEnabled(getDenoise())
        .setTrackIndex(getIndex())
        .build();
    if (!linkError.isSuccess()) {
      return linkError;
    }
    // Extracts the recording at audioPath into the same mixer; its source runs from startTime to
    // timeOffset.
    linkError = recordExtractor
        .setAmplitudeGain(getPitch())
        .setMixProcessor(mixProcessor)
        .setRangeStartTime(getStartTime())
        .setRangeEndTime(getEndTime())
        .setSourceStartTime(getStartTime())
        .setSourceEndTime(getTimeOffset())
        .setGraph(getGraph())
        .setInputPath(getAudioPath())
        .setEqualizeParameters(getSecondEqualizeParams())
        .setReverbParameter(getReverbParam())
        .setCapoPosition(getBitrate())
        .setCapoEnabled(getLoop())
        .setGainWindow(getRepeatCount())
        .setNoiseSuppressEnabled(getMixEnabled())
        .setNoiseSuppressLevel(getNoiseLevel())
        .setGainControlEnabled(getVideoEnabled())
        .setHowlingEnabled(getSilent())
        .setFlacOutputPath(getAccompanyPath())
        .setBeautifyStrength(getVolume())
        .setBeautifyParams(getSelectedIndices())
        .setBeautifierFlag(getAudioEnabled())
        .setBeautifierOption(getMirror())
        .setBeautifierEnabled(getAutoLoop())
        .build();
    if (!linkError.isSuccess()) {
      return linkError;
    }
    // Joins the mixer through the synchronizer to the renderer, which is why both were prepared
    // first.
    linkError = audioMixer
        .setMixProcessor(mixProcessor)
        .setTimestampSynchronizer(syncSyncProcessor)
        .setMuxRenderer(muxRenderer)
        .setGraph(getGraph())
        .build();
    if (!linkError.isSuccess()) {
      return linkError;
    }
    // The video muxer's result is returned as is, success or failure, as the final code.
    return videoMuxer
        .setSourceName(getVideoPath())
        .setGraph(getGraph())
        .setSyncProcessor(syncSyncProcessor)
        .setRenderer(muxRenderer)
        .setSourceStart(getStartTime())
        .setRangeStart(getStartTime())
        .setRangeEnd(getEndTime())
        .setSourceEnd(getTimeOffset())
        .build();
  }
}
