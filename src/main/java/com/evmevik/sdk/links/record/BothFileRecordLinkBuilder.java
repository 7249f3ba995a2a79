/*
 * Builds a recording link that plays two audio files and can also capture camera video. build()
 * runs buildPlayLinks (accompany from getTag(), original from getTitle()), then the base class
 * build, then buildVideoCaptureLink. It stops at the first failure and always logs the final
 * result. The getters delegate to the accompany, original and video-capture sub-builders, so the
 * controllers they return come from whichever sub-builder owns that node.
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
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.VideoEffectController;
import com.evmevik.core.engine.pipeline.processor.OffscreenWindowComposeProcessor;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.record.builders.NoVideoAccompanyPlayLinkBuilder;
import com.evmevik.sdk.links.record.builders.OriginalPlayLinkBuilder;
import com.evmevik.sdk.links.record.builders.VideoCaptureLinkBuilder;

public class BothFileRecordLinkBuilder extends BaseSingleRecordLinkBuilder {
    public final NoVideoAccompanyPlayLinkBuilder accompanyPlayBuilder = new NoVideoAccompanyPlayLinkBuilder("Accompany");
    public final OriginalPlayLinkBuilder originalPlayBuilder = new OriginalPlayLinkBuilder();
    public final VideoCaptureLinkBuilder videoCaptureBuilder = new VideoCaptureLinkBuilder();

    @Override
    public StreamRangeLimiter getRangeLimiter() {
        // The input range limiter comes from the original sub-builder. getOutputRangeLimiter uses
        // the accompany sub-builder.
        return originalPlayBuilder.getRangeLimiter();
    }

    @Override
    public ImageScaleTypeController getImageScaleType() {
        return videoCaptureBuilder.getImageScaleController();
    }

    @Override
    public StreamPeriodTruncation getPeriodTruncation() {
        return videoCaptureBuilder.getStreamPeriodTruncation();
    }

    @Override
    public StreamRangeLimiter getOutputRangeLimiter() {
        return accompanyPlayBuilder.getStreamRangeLimiter();
    }

    @Override
    public String getOutputPath() {
        return videoCaptureBuilder.getOutputPath();
    }


    /**
     * The accompany sub-builder gets no end node here. The original link is built only if the
     * accompany link succeeds, and its result is returned as is.
     */
    public final LinkBuiltErrorCode buildPlayLinks() {
        LinkBuiltErrorCode ret = this.accompanyPlayBuilder.
                setFilePath(getTag()).
                setNodeGraph(getGraph()).
                build();
        if (!ret.isSuccess()) {
            return ret;
        }
        return this.originalPlayBuilder.
                setFilePath(getTitle()).
                setGraph(getGraph()).
                build();

    }

    /**
     * Returns success without adding any video nodes unless isMuted() is true.
     */
    public final LinkBuiltErrorCode buildVideoCaptureLink() {
        if (!isMuted()) {
            return LinkBuiltErrorCode.INSTANCE;
        }
        // A new compose processor is created on each call, using the base builder's frame rate and
        // bitrate.
        OffscreenWindowComposeProcessor offscreenWindowComposeProcessor = new OffscreenWindowComposeProcessor(
                "VideoCaptureOffscreenWindowCompose",
                1,
                2,
                getFrameRate(),
                getBitrate()
        );
        // The compose processor is prepared and marked ready before it is handed to the video
        // capture sub-builder.
        ErrorCode ret = offscreenWindowComposeProcessor.prepare();
        if (!ret.isSuccess()) {
            return new LinkBuiltErrorCode(ret);
        }
        getGraph().isNodeReady(offscreenWindowComposeProcessor);

        // The sub-builder receives camera size, preview view, context, facing from getChannels(),
        // video configuration and output path from getSourceName(), with synchronous encoding
        // turned off.
        return this.videoCaptureBuilder
                .setCameraWidth(getWidth())
                .setCameraHeight(getHeight())
                .setFrameWidth(getFrameRate())
                .setFrameHeight(getBitrate())
                .setNodeGraph(getGraph())
                .setView(getPreviewView())
                .setContext(getContext())
                .setOffscreenComposeProcessor(offscreenWindowComposeProcessor)
                .setCameraFacing(getChannels())
                .setVideoConfiguration(getVideoConfig())
                .setOutputPath(getSourceName())
                .setSyncEncode(false)
                .build();
    }

    @Override
    public AmplitudeModifierConfig getAmplitudeModifier() {
        return accompanyPlayBuilder.getAmplitudeModifierConfig();
    }

    @Override
    public SurfaceViewController getSurfaceController() {
        return videoCaptureBuilder.getSurfaceViewController();
    }

    @Override
    public StreamInfoListProvider getStreamInfoList() {
        return accompanyPlayBuilder.getStreamInfoListProvider();
    }

    @Override
    public LinkBuiltErrorCode build() {
        // Example: if buildPlayLinks fails, super.build() and the video link never run. The
        // finally block still logs that play-link error.
        LinkBuiltErrorCode ret = buildPlayLinks();
        try {
            if (!ret.isSuccess()) {
                return ret;
            }
            ret = super.build();
            if (!ret.isSuccess()) {
                return ret;
            }
            ret = buildVideoCaptureLink();
        } finally {
            // Runs on every return path, including the early ones, and logs whatever ret holds at
            // that point.
            logBuildResult(ret);
        }

        return ret;
    }


    @Override
    public ImageScaleTypeController getScaleType() {
        // Returns the compose-side scale controller. getImageScaleType returns the capture-side
        // one.
        return videoCaptureBuilder.getComposeImageScaleController();
    }

    @Override
    public CameraController getCameraController() {
        return videoCaptureBuilder.getCameraController();
    }

    @Override
    public AmplitudeModifierConfig getTempoModifier() {
        return originalPlayBuilder.getRenderer();
    }

    @Override
    public OffscreenWindowComposeController getOffscreenCompose() {
        return videoCaptureBuilder.getOffscreenWindowComposeController();
    }

    @Override
    public AudioCapoController getSingerCapo() {
        return accompanyPlayBuilder.getCapoController();
    }

    @Override
    public AudioCapoController getCapoOutput() {
        return originalPlayBuilder.getCapoController();
    }

    @Override
    public VideoEffectController getVideoEffectController() {
        return videoCaptureBuilder.getVideoEffectController();
    }

}
