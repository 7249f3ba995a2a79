/*
 * Static entry points that each create a new concrete link builder, wire in the given NodeGraph
 * and the caller's paths and settings through chained setters, and return it typed as its record,
 * preview, combine, play or transcode builder. No method here calls build(). The caller therefore
 * adds any remaining settings, such as a surface view, then calls build() and checks the returned
 * LinkBuiltErrorCode. Only the graph passed in is shared with whatever else holds it; every other
 * object is created fresh per call.
 */
package com.evmevik.sdk.links;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.engine.media.video.config.VideoConfiguration;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.nodeinterfaces.PCMDataAcceptor;
import com.evmevik.sdk.interfaces.config.Resolution;
import com.evmevik.sdk.links.combine.RecordVideoCombineLinkBuilder;
import com.evmevik.sdk.links.combine.TailorVideoCombineLinkBuilder;
import com.evmevik.sdk.links.play.OnlyTailorVideoPlayLinkBuilder;
import com.evmevik.sdk.links.preview.RecordVideoPreviewLinkBuilder;
import com.evmevik.sdk.links.preview.TailorVideoPreviewLinkBuilder;
import com.evmevik.sdk.links.record.AudioCooperationRecordLinkBuilder;
import com.evmevik.sdk.links.record.BothFilePlayLinkBuilder;
import com.evmevik.sdk.links.record.BothFileRecordLinkBuilder;
import com.evmevik.sdk.links.record.LiveRecordLinkBuilder;
import com.evmevik.sdk.links.record.LiveVideoLinkBuilder;
import com.evmevik.sdk.links.record.MultipleAudioTrackFileRecordLinkBuilder;
import com.evmevik.sdk.links.record.OnlyAccompanyFilePlayLinkBuilder;
import com.evmevik.sdk.links.record.OnlyAccompanyFileRecordLinkBuilder;
import com.evmevik.sdk.links.record.VideoCooperationRecordLinkBuilder;
import com.evmevik.sdk.links.transcode.TranscodeLinkBuilder;

import java.util.List;

import org.json.JSONObject;

public class LinkBuilderFactory {

    /**
     * Passes the graph, both paths and the PCM acceptor straight to a BothFilePlayLinkBuilder. No
     * argument is checked here, so a null path or acceptor reaches the builder unchanged.
     */
    public static RecordLinkBuilder newBothFilePlayBuilder(@NonNull NodeGraph graph,
                                                           String inputPath,
                                                           String videoPath,
                                                           PCMDataAcceptor pcmAcceptor
    ) {
        return new BothFilePlayLinkBuilder()
                .setGraph(graph).setInputPath(inputPath).setVideoPath(videoPath)
                .setPcmAcceptor(pcmAcceptor);
    }

    /**
     * Same file pair as the play variant but without a PCM acceptor. The input path is set before
     * the graph, which works because setGraph is declared on RecordLinkBuilder.
     */
    public static RecordLinkBuilder newBothFileRecordBuilder(@NonNull NodeGraph graph,
                                                             String inputPath,
                                                             String videoPath) {
        return new BothFileRecordLinkBuilder()
                .setInputPath(inputPath)
                .setGraph(graph)
                .setVideoPath(videoPath);
    }

    /**
     * One factory covers both cooperation kinds, so callers receive a single RecordLinkBuilder
     * type whichever media the accompaniment holds.
     */
    public static RecordLinkBuilder newCooperationRecordBuilder(@NonNull NodeGraph graph,
                                                                String accompanyPath,
                                                                boolean isAudio) {
        // isAudio picks the class: true gives an AudioCooperationRecordLinkBuilder and false a
        // VideoCooperationRecordLinkBuilder. Both then receive the same graph and accompaniment
        // path.
        return (isAudio ? new AudioCooperationRecordLinkBuilder() : new VideoCooperationRecordLinkBuilder())
                .setGraph(graph)
                .setAccompanyPath(accompanyPath);
    }

    /**
     * Configures a TranscodeLinkBuilder from source to savePath. bitRate goes to setBitrateScale
     * and videoFrameRate to setMaxFrameRate, and a null videoResolution is forwarded unchanged as
     * the target resolution.
     */
    public static TranscodeLinkBuilder newTranscodeBuilder(@NonNull NodeGraph graph,
                                                           String video, String savePath,
                                                           float bitRate, @Nullable Resolution videoResolution,
                                                           int videoFrameRate) {
        return new TranscodeLinkBuilder()
                .setNodeGraph(graph)
                .setSourcePath(video)
                .setOutputPath(savePath)
                .setBitrateScale(bitRate)
                .setTargetResolution(videoResolution)
                .setMaxFrameRate(videoFrameRate);
    }


    /**
     * Creates a preview over a source file plus accompaniment. timeRanges is passed to setOffsets
     * and ratio to setScale, while flip, mirror and the resolution pairs go through as given.
     */
    public static PreviewLinkBuilder newTailorVideoPreviewBuilder(@NonNull NodeGraph graph,
                                                                  Context context,
                                                                  String inputPath,
                                                                  String accompanyPath,
                                                                  int rotation,
                                                                  int frameRate,
                                                                  int fps,
                                                                  float ratio,
                                                                  int[] timeRanges,
                                                                  boolean flip,
                                                                  boolean mirror,
                                                                  List<Pair<Integer, Integer>> resolutionPairs) {
        // setNodeGraph is not declared on PreviewLinkBuilder, so once this builder is returned the
        // caller cannot replace the graph through that interface.
        return new TailorVideoPreviewLinkBuilder()
                .setNodeGraph(graph)
                .setContext(context)
                .setInputPath(inputPath)
                .setAccompanyPath(accompanyPath)
                .setRotation(rotation)
                .setBufferSize(frameRate)
                .setFrameRate(fps)
                .setScale(ratio)
                .setOffsets(timeRanges)
                .setFlipEnabled(flip)
                .setMirrorEnabled(mirror)
                .setResolutionPairs(resolutionPairs);

    }

    /**
     * Preview for a recorded take: audioPath becomes the input path, and the accompaniment and
     * output paths are set. videoFrameRate, ratio and timeRanges go to setFrameRate, setScale and
     * setOffsets. Unlike the tailor-video preview, no Context is supplied here; the caller can add
     * one through setContext.
     */
    public static PreviewLinkBuilder newRecordVideoPreviewBuilder(@NonNull NodeGraph graph,
                                                                  String audioPath,
                                                                  String accompanyPath,
                                                                  String outputPath,
                                                                  int videoFrameRate,
                                                                  float ratio,
                                                                  int[] timeRanges,
                                                                  boolean flip,
                                                                  boolean mirror,
                                                                  List<Pair<Integer, Integer>> resolutionPairs) {
        return new RecordVideoPreviewLinkBuilder()
                .setNodeGraph(graph)
                .setInputPath(audioPath)
                .setAccompanyPath(accompanyPath)
                .setOutputPath(outputPath)
                .setFrameRate(videoFrameRate)
                .setScale(ratio)
                .setOffsets(timeRanges)
                .setFlipEnabled(flip)
                .setMirrorEnabled(mirror)
                .setResolutionPairs(resolutionPairs);
    }


    /**
     * Combine builder for a tailored video. videoPath becomes the input, audioPath the
     * accompaniment, filters the JSON config and recordPath the output. Orientation, bitrate and
     * resolution pairs are forwarded as given.
     */
    public static CombineLinkBuilder newTailorVideoCombineBuilder(@NonNull NodeGraph graph,
                                                                  Context context,
                                                                  String videoPath,
                                                                  String audioPath,
                                                                  JSONObject filters,
                                                                  VideoConfiguration configuration,
                                                                  int orientation,
                                                                  String recordPath,
                                                                  int bitrate,
                                                                  List<Pair<Integer, Integer>> resolutionPairs) {

        return new TailorVideoCombineLinkBuilder()
                .setGraph(graph)
                .setContext(context)
                .setInputPath(videoPath)
                .setAccompanyPath(audioPath)
                .setConfig(filters)
                .setVideoConfiguration(configuration)
                .setOrientation(orientation)
                .setOutputPath(recordPath)
                .setBitrate(bitrate)
                .setResolutionPairs(resolutionPairs);
    }

    /**
     * Combine builder for a recorded take. audioPath becomes the input path and outputPath the
     * destination, with bitrate and resolution pairs forwarded; no Context or JSON config is set
     * here.
     */
    public static CombineLinkBuilder newRecordVideoCombineBuilder(@NonNull NodeGraph graph,
                                                                  String audioPath,
                                                                  String accompanyPath,
                                                                  String videoPath,
                                                                  String outputPath,
                                                                  int bitrate,
                                                                  List<Pair<Integer, Integer>> resolutionPairs) {

        return new RecordVideoCombineLinkBuilder()
                .setGraph(graph)
                .setInputPath(audioPath)
                .setAccompanyPath(accompanyPath)
                .setOutputPath(outputPath)
                .setAudioPath(videoPath)
                .setBitrate(bitrate)
                .setResolutionPairs(resolutionPairs);


    }

    /**
     * Play link over a single file: videoPath is the only input path, and pcmAcceptor is passed
     * through as given.
     */
    public static RecordLinkBuilder newOnlyAccompanyFilePlayBuilder(@NonNull NodeGraph graph,
                                                                    String videoPath,
                                                                    PCMDataAcceptor pcmAcceptor
    ) {
        return new OnlyAccompanyFilePlayLinkBuilder()
                .setGraph(graph).setInputPath(videoPath)
                .setPcmAcceptor(pcmAcceptor);
    }


    /**
     * Record link over a single file, given only the graph and inputPath. Other settings are left
     * to the returned RecordLinkBuilder's setters.
     */
    public static RecordLinkBuilder newOnlyAccompanyFileRecordBuilder(@NonNull NodeGraph graph,
                                                                      String inputPath) {
        return new OnlyAccompanyFileRecordLinkBuilder()
                .setGraph(graph)
                .setInputPath(inputPath);
    }

    /**
     * Play link for a tailored video. Context, graph and JSON config are set, playRate goes to
     * setPlayRate and bufferSize to setBufferSize. No SurfaceView is attached here; the caller can
     * supply one through PlayLinkBuilder.setSurfaceView.
     */
    public static PlayLinkBuilder newOnlyTailorVideoPlayBuilder(@NonNull NodeGraph graph,
                                                                Context context,
                                                                JSONObject config,
                                                                int playRate,
                                                                int bufferSize) {
        return new OnlyTailorVideoPlayLinkBuilder()
                .setContext(context)
                .setGraph(graph)
                .setConfig(config)
                .setPlayRate(playRate)
                .setBufferSize(bufferSize);
    }

    /**
     * Live video link sized from the Resolution. Height and width are read once here as ints, so
     * later changes to that Resolution object do not reach the builder. resolution is dereferenced
     * directly, hence the non-null annotation.
     */
    public static RecordLinkBuilder newLiveVideoBuilder(@NonNull NodeGraph graph, @NonNull Context context, @NonNull Resolution resolution, int bitrate) {
        return new LiveVideoLinkBuilder()
                .setGraph(graph)
                .setContext(context)
                .setHeight(resolution.getHeight())
                .setWidth(resolution.getWidth())
                .setBitrate(bitrate);
    }

    /**
     * Live record link given only the graph; every other input is left to the caller through
     * RecordLinkBuilder setters.
     */
    public static RecordLinkBuilder newLiveRecordBuilder(@NonNull NodeGraph graph) {
        return new LiveRecordLinkBuilder()
                .setGraph(graph);
    }


    /**
     * Multi-track file record link, again given only the graph. Any paths or formats the
     * implementation needs come from the caller's own setter calls.
     */
    public static RecordLinkBuilder newMultipleAudioTrackFileRecordBuilder(@NonNull NodeGraph graph) {
        return new MultipleAudioTrackFileRecordLinkBuilder()
                .setGraph(graph);
    }
}
