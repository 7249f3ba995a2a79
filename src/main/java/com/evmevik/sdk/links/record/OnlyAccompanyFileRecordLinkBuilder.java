/*
 * Builds a recording link that plays an accompaniment file without video and, when enabled,
 * records camera video into the same node graph. accompanyPlayBuilder owns the accompaniment
 * nodes, and videoCaptureBuilder owns the camera, composition and output nodes. The overridden
 * getters expose their controllers. build() runs the accompaniment link, the base class build and
 * the video capture link in that order, and stops at the first failure.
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
import com.evmevik.sdk.links.record.builders.VideoCaptureLinkBuilder;

public class OnlyAccompanyFileRecordLinkBuilder extends BaseSingleRecordLinkBuilder {
    /**
     * Built with its own name string; the getters and buildAccompanyLink share this one final
     * instance.
     */
    public final NoVideoAccompanyPlayLinkBuilder accompanyPlayBuilder = new NoVideoAccompanyPlayLinkBuilder("OnlyAccompany");
    public final VideoCaptureLinkBuilder videoCaptureBuilder = new VideoCaptureLinkBuilder();

    @Override
    public AudioCapoController getSingerCapo() {
        return accompanyPlayBuilder.getCapoController();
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
    public StreamInfoListProvider getStreamInfoList() {
        return accompanyPlayBuilder.getStreamInfoListProvider();
    }

    /**
     * The output range limiter comes from the accompaniment play builder, not from the video side.
     */
    @Override
    public StreamRangeLimiter getOutputRangeLimiter() {
        return accompanyPlayBuilder.getStreamRangeLimiter();
    }

    @Override
    public ImageScaleTypeController getScaleType() {
        return videoCaptureBuilder.getComposeImageScaleController();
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
     * Only the file path, from getTag() as it stands, and the graph are set. Unlike the play-only
     * link, no accompany node is passed to the play builder.
     */
    public final LinkBuiltErrorCode buildAccompanyLink() {
        return accompanyPlayBuilder
                .setFilePath(getTag())
                .setNodeGraph(getGraph())
                .build();
    }

    /**
     * When isMuted() is false, no compose processor or camera nodes are made and the shared
     * INSTANCE result is returned.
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

        // Prepared before addNode, so a failed processor never enters the graph; its ErrorCode is
        // wrapped and returned.
        ErrorCode errorCode = p.prepare();

        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }

        // After joining the graph, the processor is set on videoCaptureBuilder.
        // setSyncEncode(false) is passed, as in the multi-track record link.
        getGraph().addNode(p);
        return videoCaptureBuilder
                .setCameraWidth(getWidth())
                .setCameraHeight(getHeight())
                .setFrameWidth(getFrameRate())
                .setFrameHeight(getBitrate())
                .setOffscreenComposeProcessor(p)
                .setNodeGraph(getGraph())
                .setView(getPreviewView())
                .setContext(getContext())
                .setCameraFacing(getChannels())
                .setVideoConfiguration(getVideoConfig())
                .setOutputPath(this.getSourceName())
                .setSyncEncode(false)
                .build();
    }

    @Override
    public LinkBuiltErrorCode build() {
        LinkBuiltErrorCode ec = buildAccompanyLink();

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
