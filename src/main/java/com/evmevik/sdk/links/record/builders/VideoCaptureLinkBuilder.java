/*
 * Assembles a camera recording pipeline inside a caller-supplied NodeGraph. Frames flow from the
 * camera source through the video effect processor and a framebuffer object into a caller-supplied
 * offscreen compose processor. The compose processor then feeds two branches: a surface view
 * renderer for preview, and an auto-truncate, period-truncate, encoder and muxer chain that writes
 * a file. The setters must be called before build(). The getters expose the nodes as controller
 * interfaces, and most of them return null until build() has created those nodes.
 */
package com.evmevik.sdk.links.record.builders;

import android.content.Context;
import android.view.View;

import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.media.video.config.VideoConfiguration;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.nodeinterfaces.CameraController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OffscreenWindowComposeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamPeriodTruncation;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.VideoEffectController;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.AsyncMediaCodecSurfaceEncodeProcessor;
import com.evmevik.core.engine.pipeline.processor.FrameBufferObjectProcessor;
import com.evmevik.core.engine.pipeline.processor.OffscreenWindowComposeProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamAutoTruncateProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamPeriodTruncateProcessor;
import com.evmevik.core.engine.pipeline.processor.VideoEffectProcessor;
import com.evmevik.core.engine.pipeline.renderer.MediaMuxRendererWithoutProgressNotify;
import com.evmevik.core.engine.pipeline.renderer.SurfaceViewRenderer;
import com.evmevik.core.engine.pipeline.source.CameraCaptureSource;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.LinkUtils;

import java.util.Arrays;
import java.util.Vector;

/**
 * Builder for building the whole graph which can capture videos from a source and encode them into a file.
 */
public class VideoCaptureLinkBuilder {

    /**
     * Target graph for every node; it must be set before build(), which dereferences it on its
     * first step.
     */
    public NodeGraph graph;

    public String outputPath;

    public Context context;

    /**
     * Camera capture size and facing are passed unchanged to CameraCaptureSource in build(); they
     * stay 0 if their setters are not called.
     */
    public int cameraWidth = 0;

    public int cameraHeight = 0;

    /**
     * Size of the framebuffer object created in build(); it stays 0 if not set.
     */
    public int frameWidth = 0;

    public int frameHeight = 0;

    public CameraCaptureSource cameraSource;

    public SurfaceViewRenderer viewRenderer;

    /**
     * Must already be in the graph before build(), which calls removeNode on it and fails with
     * NODE_NOT_IN_GRAPH when that returns false.
     */
    public OffscreenWindowComposeProcessor composeProcessor;

    /**
     * Created with the builder rather than in build(), so getStreamPeriodTruncation() returns a
     * usable node even before build().
     */
    public final StreamPeriodTruncateProcessor periodTruncateProcessor = new StreamPeriodTruncateProcessor("Video_CapturePeriodTruncation", AbstractProcessorWithSharedAllocator.AllocateRule.DOWN_STREAM);

    public final VideoEffectProcessor videoEffectProcessor = new VideoEffectProcessor("CameraVideoEffectProcessor");

    /**
     * Stays null until build() reaches the framebuffer step, so getImageScaleController() returns
     * null before that.
     */
    public FrameBufferObjectProcessor frameBufferProcessor = null;

    /**
     * Path derived from outputPath in build(); getOutputPath() returns this value, not outputPath.
     */
    public String muxerOutputPath = null;

    public int cameraFacing = 0;

    /**
     * Passed to both the encoder and the muxer, so the two nodes work in the same sync mode.
     */
    public boolean syncEncode;

    public View view;

    public VideoConfiguration videoConfiguration;

    public VideoCaptureLinkBuilder() {
    }

    public VideoCaptureLinkBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public VideoCaptureLinkBuilder setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
        return this;
    }

    public VideoCaptureLinkBuilder setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
        return this;
    }

    public VideoCaptureLinkBuilder setCameraWidth(int cameraWidth) {
        this.cameraWidth = cameraWidth;
        return this;
    }

    public VideoCaptureLinkBuilder setCameraHeight(int cameraHeight) {
        this.cameraHeight = cameraHeight;
        return this;
    }

    public VideoCaptureLinkBuilder setOutputPath(String outputPath) {
        this.outputPath = outputPath;
        return this;
    }

    public VideoCaptureLinkBuilder setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
        return this;
    }

    public VideoCaptureLinkBuilder setNodeGraph(NodeGraph graph) {
        this.graph = graph;
        return this;
    }

    /**
     * Each node is prepared, then passed to graph.isNodeReady (whose result is ignored), then
     * connected to the previous node. The first failed prepare or connect returns an error
     * wrapping its code. Nodes already added stay in the graph, because nothing here undoes them.
     */
    public LinkBuiltErrorCode build() {
        cameraSource = new CameraCaptureSource("CameraSource", context, cameraWidth, cameraHeight, cameraFacing);
        ErrorCode ec = cameraSource.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        graph.isNodeReady(cameraSource);

        ec = videoEffectProcessor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        graph.isNodeReady(videoEffectProcessor);

        NodeConnectedResult cr = graph.connectNodes(cameraSource, videoEffectProcessor);
        if (!NodeConnectedResult.isConnectSuccess(cr)) {
            return new LinkBuiltErrorCode(getClass(), cameraSource, videoEffectProcessor, cr);
        }

        // Draws with the shared EGL context from SharedEglContextProvider, at frameWidth by
        // frameHeight.
        frameBufferProcessor = new FrameBufferObjectProcessor(
                "CameraFrameBufferObject",
                frameWidth,
                frameHeight,
                1,
                SharedEglContextProvider.getSharedContext());
        ec = frameBufferProcessor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        graph.isNodeReady(frameBufferProcessor);
        cr = graph.connectNodes(videoEffectProcessor, frameBufferProcessor);
        if (!NodeConnectedResult.isConnectSuccess(cr)) {
            return new LinkBuiltErrorCode(getClass(), videoEffectProcessor, frameBufferProcessor, cr);
        }

        // removeNode reports whether the compose processor was in the graph; only a true result
        // lets the framebuffer-to-compose connection go ahead.
        if (!graph.removeNode(composeProcessor)) {
            return new LinkBuiltErrorCode(getClass(), composeProcessor, NodeConnectedResult.NODE_NOT_IN_GRAPH);
        }

        cr = graph.connectNodes(frameBufferProcessor, composeProcessor);
        if (!NodeConnectedResult.isConnectSuccess(cr)) {
            return new LinkBuiltErrorCode(getClass(), frameBufferProcessor, composeProcessor, cr);
        }

        viewRenderer = new SurfaceViewRenderer("ViewRenderer");
        ec = viewRenderer.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        graph.isNodeReady(viewRenderer);

        // The preview renderer is wired to the first still-unconnected output pin of the compose
        // processor, before the encoding branch connects. If no such pin exists,
        // outputPinVector.get(0) throws.
        Vector<Pin.AbstractOutputPin> outputPinVector = PinHelper.getOutputPins(composeProcessor, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        // Pin 0 of the renderer is cast to an input pin; the cast assumes that pin is an input.
        Pin.AbstractInputPin inputPin = (Pin.AbstractInputPin) viewRenderer.getPin(0);
        cr = graph.connectPins(outputPinVector.get(0), inputPin);
        if (!NodeConnectedResult.isConnectSuccess(cr)) {
            return new LinkBuiltErrorCode(getClass(), outputPinVector.get(0), inputPin, cr);
        }
        // The view is handed over only after the pin connection has succeeded; it is whatever
        // setView supplied, possibly null.
        viewRenderer.setSurfaceView(view);

        // Head of the encoding branch; its state list holds only STATE_RUNNING.
        StreamAutoTruncateProcessor truncateProcessor = new StreamAutoTruncateProcessor("truncateProcessorForEncoding", AbstractProcessorWithSharedAllocator.AllocateRule.DOWN_STREAM, Arrays.asList(State.StateValue.STATE_RUNNING));
        ec = truncateProcessor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        graph.isNodeReady(truncateProcessor);

        // connectNodes picks the compose output itself, after the preview already took one of its
        // unconnected pins.
        cr = graph.connectNodes(composeProcessor, truncateProcessor);
        if (!NodeConnectedResult.isConnectSuccess(cr)) {
            return new LinkBuiltErrorCode(getClass(), composeProcessor, truncateProcessor, cr);
        }

        ec = periodTruncateProcessor.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        graph.isNodeReady(periodTruncateProcessor);
        cr = graph.connectNodes(truncateProcessor, periodTruncateProcessor);
        if (!NodeConnectedResult.isConnectSuccess(cr)) {
            return new LinkBuiltErrorCode(getClass(), truncateProcessor, periodTruncateProcessor, cr);
        }

        // Encodes with the VideoConfiguration given to setVideoConfiguration.
        final AsyncMediaCodecSurfaceEncodeProcessor encoder = new AsyncMediaCodecSurfaceEncodeProcessor("VideoEncoder", videoConfiguration, syncEncode);
        ec = encoder.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        graph.isNodeReady(encoder);

        cr = graph.connectNodes(periodTruncateProcessor, encoder);
        if (!NodeConnectedResult.isConnectSuccess(cr)) {
            return new LinkBuiltErrorCode(getClass(), periodTruncateProcessor, encoder, cr);
        }

        // The flag true is passed to LinkUtils.buildOutputPath, and the result is stored so
        // getOutputPath() can report the real file path.
        muxerOutputPath = LinkUtils.buildOutputPath(outputPath, true);
        MediaMuxRendererWithoutProgressNotify muxer = new MediaMuxRendererWithoutProgressNotify("VideoMuxer", muxerOutputPath, 0, syncEncode);
        ec = muxer.prepare();
        if (!ec.isSuccess()) {
            return new LinkBuiltErrorCode(ec);
        }
        graph.isNodeReady(muxer);

        cr = graph.connectNodes(encoder, muxer);
        if (!NodeConnectedResult.isConnectSuccess(cr)) {
            return new LinkBuiltErrorCode(getClass(), encoder, muxer, cr);
        }

        // Success returns the shared LinkBuiltErrorCode.INSTANCE rather than a new object.
        return LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * Returns null until build() creates the camera source.
     */
    public CameraController getCameraController() {
        return cameraSource;
    }

    public ImageScaleTypeController getImageScaleController() {
        return frameBufferProcessor;
    }

    public VideoEffectController getVideoEffectController() {
        return videoEffectProcessor;
    }

    public String getOutputPath() {
        return muxerOutputPath;
    }

    public OffscreenWindowComposeController getOffscreenWindowComposeController() {
        return composeProcessor;
    }

    public SurfaceViewController getSurfaceViewController() {
        return viewRenderer;
    }

    /**
     * Guards against a null compose processor, because getScaleTypeController is called on it.
     */
    public ImageScaleTypeController getComposeImageScaleController() {
        if (composeProcessor == null) {
            return null;
        }
        return composeProcessor.getScaleTypeController();
    }

    public StreamPeriodTruncation getStreamPeriodTruncation() {
        return periodTruncateProcessor;
    }

    public VideoCaptureLinkBuilder setOffscreenComposeProcessor(OffscreenWindowComposeProcessor composeProcessor) {
        this.composeProcessor = composeProcessor;
        return this;
    }

    public VideoCaptureLinkBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public VideoCaptureLinkBuilder setVideoConfiguration(VideoConfiguration configuration) {
        this.videoConfiguration = configuration;
        return this;
    }

    public VideoCaptureLinkBuilder setSyncEncode(boolean syncEncode) {
        this.syncEncode = syncEncode;
        return this;
    }
}
