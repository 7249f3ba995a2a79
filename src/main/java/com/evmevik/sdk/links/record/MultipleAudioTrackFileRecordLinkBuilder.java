/*
 * Builds a recording link that plays one chosen audio track of a file and, when enabled, captures
 * camera video into the same node graph. Two sub-builders own the nodes: audioTrackPlayBuilder for
 * the audio track and videoCaptureBuilder for camera, composition and output. The overridden
 * getters hand out those sub-builders' controllers, so callers reach the nodes through this class.
 * build() runs the audio track link, then the base class build, then the video capture link, and
 * stops at the first failure; each step adds its nodes to the graph returned by getGraph().
 */
package com.evmevik.sdk.links.record;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.CameraController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OffscreenWindowComposeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamPeriodTruncation;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamRangeLimiter;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamSwitcher;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.VideoEffectController;
import com.evmevik.core.engine.pipeline.processor.OffscreenWindowComposeProcessor;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.record.builders.MultipleAudioTrackFilePlayLinkBuilder;
import com.evmevik.sdk.links.record.builders.VideoCaptureLinkBuilder;

public class MultipleAudioTrackFileRecordLinkBuilder extends BaseSingleRecordLinkBuilder {

    /**
     * Final and created with this builder, so every audio-side getter and buildAudioTrackLink use
     * this one instance.
     */
    public final MultipleAudioTrackFilePlayLinkBuilder audioTrackPlayBuilder = new MultipleAudioTrackFilePlayLinkBuilder();
    /**
     * Final like the audio builder, so the video getters and buildVideoCaptureLink share one
     * object.
     */
    public final VideoCaptureLinkBuilder videoCaptureBuilder = new VideoCaptureLinkBuilder();

    @Override
    public AudioCapoController getVocalCapo() {
        return audioTrackPlayBuilder.getCapoController();
    }

    @Override
    public SurfaceViewController getSurfaceController() {
        return videoCaptureBuilder.getSurfaceViewController();
    }

    @Override
    public CameraController getCameraController() {
        return videoCaptureBuilder.getCameraController();
    }

    @Override
    public StreamPeriodTruncation getPeriodTruncation() {
        return videoCaptureBuilder.getStreamPeriodTruncation();
    }

    @Override
    public OffscreenWindowComposeController getOffscreenCompose() {
        return videoCaptureBuilder.getOffscreenWindowComposeController();
    }

    @Override
    public AmplitudeModifierConfig getPitchModifier() {
        // The pitch modifier config is the audio builder's renderer, not a separate processor.
        return audioTrackPlayBuilder.getRenderer();
    }

    @Override
    public StreamInfoListProvider getStreamInfoList() {
        return audioTrackPlayBuilder.getExtractSource();
    }

    @Override
    public StreamRangeLimiter getLimiter() {
        return audioTrackPlayBuilder.getRangeLimiter();
    }

    @Override
    public ImageScaleTypeController getScaleType() {
        return videoCaptureBuilder.getComposeImageScaleController();
    }

    @Override
    public StreamSwitcher getStreamSwitcher() {
        return audioTrackPlayBuilder.getStreamSwitcher();
    }

    @Override
    public ImageScaleTypeController getImageScaleType() {
        return videoCaptureBuilder.getImageScaleController();
    }

    @Override
    public String getOutputPath() {
        return videoCaptureBuilder.getOutputPath();
    }

    @Override
    public VideoEffectController getVideoEffectController() {
        return videoCaptureBuilder.getVideoEffectController();
    }

    /**
     * Passes getSessionId() as the file path and getRotation() as the track index, both as they
     * stand, into the shared graph. The result is returned unchanged so build() can stop on
     * failure.
     */
    public final LinkBuiltErrorCode buildAudioTrackLink() {
        return audioTrackPlayBuilder
                .setFilePath(getSessionId())
                .setGraph(getGraph())
                .setAudioTrackIndex(getRotation())
                .build();
    }

    /**
     * When isMuted() is false, no video nodes are created and the shared INSTANCE result is
     * returned. build() then returns that as its final result.
     */
    public final LinkBuiltErrorCode buildVideoCaptureLink() {
        if (!isMuted()) {
            return LinkBuiltErrorCode.INSTANCE;
        }

        OffscreenWindowComposeProcessor p = new OffscreenWindowComposeProcessor("VideoCaptureOffscreenWindowCompose",
                1,
                2,
                getFrameRate(),
                getBitrate());

        // The compose processor is prepared before it joins the graph. If prepare fails, it is
        // never added and its ErrorCode is wrapped for the caller.
        ErrorCode errorCode = p.prepare();

        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }

        // The same processor instance is then handed to videoCaptureBuilder through
        // setOffscreenComposeProcessor, so the capture link receives the node just added.
        getGraph().addNode(p);
        return videoCaptureBuilder
                .setCameraWidth(getWidth())
                .setCameraHeight(getHeight())
                .setFrameWidth(getFrameRate())
                .setFrameHeight(getBitrate())
                .setNodeGraph(getGraph())
                .setView(getPreviewView())
                .setContext(getContext())
                .setOffscreenComposeProcessor(p)
                .setCameraFacing(getChannels())
                .setVideoConfiguration(getVideoConfig())
                .setOutputPath(this.getSourceName())
                .setSyncEncode(false)
                .build();
    }

    @Override
    public LinkBuiltErrorCode build() {
        LinkBuiltErrorCode ec = buildAudioTrackLink();

        try {
            if (!ec.isSuccess())
                return ec;

            ec = super.build();

            if (!ec.isSuccess())
                return ec;

            ec = buildVideoCaptureLink();
        } finally {
            logBuildResult(ec);
        }
        return ec;
    }
}
