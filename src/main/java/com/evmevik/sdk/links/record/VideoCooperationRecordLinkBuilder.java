/*
 * Builds a recording link that plays an audio-video file and captures camera video, passing one
 * offscreen compose processor to both. The base class build runs first. buildCooperationLink then
 * prepares and adds that processor, builds the file play link with it, and finally the camera
 * capture link with it. The getters expose controllers of avFilePlayBuilder for the file side and
 * videoCaptureBuilder for the camera side.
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
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.VideoEffectController;
import com.evmevik.core.engine.pipeline.processor.OffscreenWindowComposeProcessor;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.record.builders.AVFilePlayLinkBuilder;
import com.evmevik.sdk.links.record.builders.VideoCaptureLinkBuilder;

public class VideoCooperationRecordLinkBuilder extends BaseSingleRecordLinkBuilder {

    public final VideoCaptureLinkBuilder videoCaptureBuilder = new VideoCaptureLinkBuilder();
    public final AVFilePlayLinkBuilder avFilePlayBuilder = new AVFilePlayLinkBuilder("VideoCooperation");

    @Override
    public AudioCapoController getSingerCapo() {
        return avFilePlayBuilder.getCapoController();
    }

    @Override
    public AmplitudeModifierConfig getLevelModifier() {
        return avFilePlayBuilder.getAmplitudeModifierConfig();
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
        return avFilePlayBuilder.getStreamInfoListProvider();
    }

    @Override
    public ImageScaleTypeController getImageScaleType() {
        return videoCaptureBuilder.getImageScaleController();
    }

    @Override
    public ImageScaleTypeController getOutputScaleType() {
        // The output scale type belongs to the played file, while getImageScaleType above belongs
        // to the camera capture.
        return avFilePlayBuilder.getImageScaleTypeController();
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
     * There is no isMuted() check here: once the base build succeeds, this always creates the
     * compose processor and tries both links.
     */
    public final LinkBuiltErrorCode buildCooperationLink() {
        // The arguments here are 2, 2, against 1, 2 in the capture-only record links.
        OffscreenWindowComposeProcessor p = new OffscreenWindowComposeProcessor("VideoCooperation",
                2,
                2,
                getFrameRate(),
                getBitrate());

        ErrorCode errorCode = p.prepare();

        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }

        getGraph().addNode(p);

        // getStreamId() is used as the file path as it stands. The frame width is getFrameRate()
        // >> 1, half rounded down: 720 and 721 both give 360. The camera link below gets the same
        // halved value.
        LinkBuiltErrorCode ec = avFilePlayBuilder
                .setFilePath(getStreamId())
                .setNodeGraph(getGraph())
                .setFrameWidth(getFrameRate() >> 1)
                .setFrameHeight(getBitrate())
                .setComposeProcessor(p)
                .build();

        // If the file link fails, the camera link is not built, but the compose processor stays in
        // the graph.
        if (!ec.isSuccess())
            return ec;

        return videoCaptureBuilder
                .setCameraWidth(getWidth())
                .setCameraHeight(getHeight())
                .setFrameWidth(getFrameRate() >> 1)
                .setFrameHeight(getBitrate())
                .setNodeGraph(getGraph())
                .setView(getPreviewView())
                .setContext(getContext())
                .setOffscreenComposeProcessor(p)
                .setCameraFacing(getChannels())
                .setVideoConfiguration(getVideoConfig())
                .setOutputPath(this.getSourceName())
                .setSyncEncode(true)
                .build();
    }

    @Override
    public LinkBuiltErrorCode build() {
        LinkBuiltErrorCode ec = super.build();

        if (!ec.isSuccess()) {
            logBuildResult(ec);
            return ec;
        }

        ec = buildCooperationLink();
        logBuildResult(ec);
        return ec;
    }
}
