/*
 * Builds a live camera video chain: camera source, video effect, frame buffer object, blur auto
 * control, blur, frame output, on-screen window, then surface view renderer. The GL processors are
 * constructed with the context from SharedEglContextProvider. Each node is prepared, marked ready
 * and connected to the previous node, and the first failure is returned. cameraSource,
 * blurProcessor and surfaceViewRenderer are created only inside build(), so their getters return
 * null until build has reached them.
 */
package com.evmevik.sdk.links.record;

import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.nodeinterfaces.BlurController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.CameraController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.VideoEffectController;
import com.evmevik.core.engine.pipeline.processor.AsyncOnScreenWindowProcessor;
import com.evmevik.core.engine.pipeline.processor.BlurAutoControlProcessor;
import com.evmevik.core.engine.pipeline.processor.BlurProcessor;
import com.evmevik.core.engine.pipeline.processor.FrameBufferObjectProcessor;
import com.evmevik.core.engine.pipeline.processor.VideoEffectProcessor;
import com.evmevik.core.engine.pipeline.processor.VideoFrameOutputProcessor;
import com.evmevik.core.engine.pipeline.renderer.SurfaceViewRenderer;
import com.evmevik.core.engine.pipeline.source.CameraCaptureSource;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

public class LiveVideoLinkBuilder extends BaseRecordLinkBuilder {

    public final VideoEffectProcessor videoEffectProcessor = new VideoEffectProcessor("LiveVideo_VideoEffect");
    /**
     * Constructed with the shared EGL context, and exposed as the scale-type controller.
     */
    public final AsyncOnScreenWindowProcessor screenWindowProcessor = new AsyncOnScreenWindowProcessor(
            "LiveVideo_OnScreenWindow",
            SharedEglContextProvider.getSharedContext(),
            true
    );
    public final VideoFrameOutputProcessor frameOutputProcessor = new VideoFrameOutputProcessor(
            "LiveVideo_VideoFrameOutput"
    );


    public CameraCaptureSource cameraSource;
    public SurfaceViewRenderer surfaceViewRenderer;
    public BlurProcessor blurProcessor;

    @Override
    public SurfaceViewController getSurfaceController() {
        return surfaceViewRenderer;
    }

    @Override
    public LinkBuiltErrorCode build() {
        // A new camera source is created on each build from context, width, height and
        // getChannels() as its last argument.
        this.cameraSource = new CameraCaptureSource(
                "LiveVideo_CameraSource",
                getContext(),
                getWidth(),
                getHeight(),
                getChannels()
        );
        ErrorCode ec = this.cameraSource.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        getGraph().isNodeReady(cameraSource);

        ec = this.videoEffectProcessor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        getGraph().isNodeReady(videoEffectProcessor);
        NodeConnectedResult conRet = getGraph().connectNodes(cameraSource, videoEffectProcessor);
        if (!NodeConnectedResult.isConnectSuccess(conRet)) {
            return new LinkBuiltErrorCode(getClass(), cameraSource, videoEffectProcessor, conRet);
        }

        // A local node built with 1 and the shared EGL context. It is not kept in a field.
        FrameBufferObjectProcessor frameBufferObjectProcessor = new FrameBufferObjectProcessor(
                "LiveVideo_FrameBufferObject",
                1,
                SharedEglContextProvider.getSharedContext()
        );
        ec = frameBufferObjectProcessor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        getGraph().isNodeReady(frameBufferObjectProcessor);
        conRet = getGraph().connectNodes(videoEffectProcessor, frameBufferObjectProcessor);
        if (!NodeConnectedResult.isConnectSuccess(conRet)) {
            return new LinkBuiltErrorCode(getClass(), videoEffectProcessor, frameBufferObjectProcessor, conRet);
        }

        // Blur is created before its auto controller so it can be handed to it, but it is
        // connected after the controller.
        blurProcessor = new BlurProcessor(
                "LiveVideo_BlurProcessor",
                SharedEglContextProvider.getSharedContext()
        );

        BlurAutoControlProcessor blurAutoControlProcessor = new BlurAutoControlProcessor("LiveVideo_BlurAutoController");
        // The auto control node holds blurProcessor as its BlurController and also sits directly
        // upstream of it in the graph.
        blurAutoControlProcessor.setBlurController(blurProcessor);
        ec = blurAutoControlProcessor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        getGraph().isNodeReady(blurAutoControlProcessor);
        conRet = getGraph().connectNodes(frameBufferObjectProcessor, blurAutoControlProcessor);
        if (!NodeConnectedResult.isConnectSuccess(conRet)) {
            return new LinkBuiltErrorCode(getClass(), frameBufferObjectProcessor, blurAutoControlProcessor, conRet);
        }

        ec = blurProcessor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        getGraph().isNodeReady(blurProcessor);
        conRet = getGraph().connectNodes(blurAutoControlProcessor, blurProcessor);
        if (!NodeConnectedResult.isConnectSuccess(conRet)) {
            return new LinkBuiltErrorCode(getClass(), blurAutoControlProcessor, blurProcessor, conRet);
        }

        // The frame output node sits after blur, so its frames already carry both the effect and
        // the blur.
        ec = frameOutputProcessor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        getGraph().isNodeReady(frameOutputProcessor);
        conRet = getGraph().connectNodes(blurProcessor, frameOutputProcessor);
        if (!NodeConnectedResult.isConnectSuccess(conRet)) {
            return new LinkBuiltErrorCode(getClass(), blurProcessor, frameOutputProcessor, conRet);
        }

        ec = screenWindowProcessor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        getGraph().isNodeReady(screenWindowProcessor);
        conRet = getGraph().connectNodes(frameOutputProcessor, screenWindowProcessor);
        if (!NodeConnectedResult.isConnectSuccess(conRet)) {
            return new LinkBuiltErrorCode(getClass(), frameOutputProcessor, screenWindowProcessor, conRet);
        }

        // The renderer is created last, after the window processor is connected. Until then
        // getSurfaceController returns the previous value or null.
        this.surfaceViewRenderer = new SurfaceViewRenderer("LiveVideo_ViewRenderer");
        ec = this.surfaceViewRenderer.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        getGraph().isNodeReady(surfaceViewRenderer);
        conRet = getGraph().connectNodes(screenWindowProcessor, surfaceViewRenderer);
        if (!NodeConnectedResult.isConnectSuccess(conRet)) {
            return new LinkBuiltErrorCode(getClass(), screenWindowProcessor, surfaceViewRenderer, conRet);
        }

        return LinkBuiltErrorCode.INSTANCE;
    }

    @Override
    public ImageScaleTypeController getScaleType() {
        return screenWindowProcessor;
    }

    @Override
    public CameraController getCameraController() {
        return cameraSource;
    }

    @Override
    public BlurController getBlurController() {
        return blurProcessor;
    }

    @Override
    public VideoFrameOutputProcessor getFrameProcessor() {
        // Returns the frame output node itself rather than a narrower interface.
        return frameOutputProcessor;
    }


    @Override
    public VideoEffectController getVideoEffectController() {
        return videoEffectProcessor;
    }
}
