/*
 * Builds a playback chain for a media file that holds both audio and video into a caller-supplied
 * NodeGraph. build() opens one extract source in BOTH mode and hands it to a
 * HaveVideoAccompanyPlayLinkBuilder, which wires the audio side. It then chains a video decoder
 * and a stream alignment node onto the same source. The video ends in one of two places: the
 * caller's compose processor (through a frame cache and a blocking progress node), or an on-screen
 * window and SurfaceView renderer. The setters must run before build(). The controller getters
 * hand out nodes that the constructor or build() creates.
 */
package com.evmevik.sdk.links.record.builders;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.processor.AsyncOnScreenWindowProcessor;
import com.evmevik.core.engine.pipeline.processor.AsyncVideoDecodeProcessor;
import com.evmevik.core.engine.pipeline.processor.BlockingProgressProcessor;
import com.evmevik.core.engine.pipeline.processor.FrameBufferObjectCacheProcessor;
import com.evmevik.core.engine.pipeline.processor.OffscreenWindowComposeProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamAlignmentProcessor;
import com.evmevik.core.engine.pipeline.renderer.SurfaceViewRenderer;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.CommonMediaExtractSource;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

public class AVFilePlayLinkBuilder {
    /**
     * Prefixed onto most node names created here and passed to the audio builder, so builders with
     * different prefixes give distinct names; the frame cache and blocking progress nodes use
     * fixed names instead.
     */
    public final String namePrefix;

    public final HaveVideoAccompanyPlayLinkBuilder accompanyBuilder;

    public String filePath;

    public NodeGraph nodeGraph;

    /**
     * When non-null this selects the offscreen branch of build(), which attaches the video to one
     * of this processor's unconnected input pins.
     */
    public OffscreenWindowComposeProcessor composeProcessor;

    /**
     * Read only in the compose branch, as the frame cache size; stays 0 if never set.
     */
    public int frameWidth;

    public int frameHeight;

    /**
     * Assigned only by build() in the compose branch, so it stays null when composeProcessor is
     * null.
     */
    public FrameBufferObjectCacheProcessor frameCacheProcessor;

    public AVFilePlayLinkBuilder(String namePrefix) {
        this.namePrefix = namePrefix;
        // Created eagerly so its range limiter, renderer and capo nodes exist and the delegating
        // getters below work even before build().
        accompanyBuilder = new HaveVideoAccompanyPlayLinkBuilder(namePrefix);
    }

    public AVFilePlayLinkBuilder setComposeProcessor(OffscreenWindowComposeProcessor composeProcessor) {
        this.composeProcessor = composeProcessor;
        return this;
    }

    public AVFilePlayLinkBuilder setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
        return this;
    }

    public AVFilePlayLinkBuilder setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
        return this;
    }

    public AVFilePlayLinkBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public AVFilePlayLinkBuilder setNodeGraph(@NonNull NodeGraph nodeGraph) {
        this.nodeGraph = nodeGraph;
        return this;
    }

    /**
     * Returns LinkBuiltErrorCode.INSTANCE on success; any failed prepare or connection returns at
     * once, and nodes already prepared or connected stay in the graph. nodeGraph must be set
     * first, or the first graph call throws NullPointerException.
     */
    public LinkBuiltErrorCode build() {
        // BOTH mode lets this single source feed the audio chain and the video decoder below.
        CommonMediaExtractSource extractSource = new CommonMediaExtractSource(namePrefix + "AVExtractor", false, AbstractMediaExtractSource.ExtractMode.BOTH);
        extractSource.setFilePath(filePath);
        // Preparing here makes a bad file path fail before any node is added to the graph.
        ErrorCode errorCode = extractSource.prepare();
        if (!errorCode.isSuccess())
            return new LinkBuiltErrorCode(errorCode);
        // The audio side is wired first from the same source; its build() prepares and registers
        // this source again.
        LinkBuiltErrorCode linkBuiltErrorCode = accompanyBuilder.setExtractSource(extractSource).setNodeGraph(nodeGraph).build();
        if (!linkBuiltErrorCode.isSuccess())
            return linkBuiltErrorCode;

        // The decoder gets the shared EGL context, so textures it produces can be used by the
        // later GL nodes that receive the same context.
        AsyncVideoDecodeProcessor videoDecodeProcessor = new AsyncVideoDecodeProcessor(namePrefix + "VideoDecoder", SharedEglContextProvider.getSharedContext());
        errorCode = videoDecodeProcessor.prepare();
        if (!errorCode.isSuccess())
            return new LinkBuiltErrorCode(errorCode);

        nodeGraph.isNodeReady(extractSource);
        nodeGraph.isNodeReady(videoDecodeProcessor);
        NodeConnectedResult connectedResult = nodeGraph.connectNodes(extractSource, videoDecodeProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult))
            return new LinkBuiltErrorCode(getClass(), extractSource, videoDecodeProcessor, connectedResult);

        StreamAlignmentProcessor streamAlignmentProcessor = new StreamAlignmentProcessor(namePrefix + "StreamAlignmentProcessor");
        errorCode = streamAlignmentProcessor.prepare();
        if (!errorCode.isSuccess())
            return new LinkBuiltErrorCode(errorCode);

        nodeGraph.isNodeReady(streamAlignmentProcessor);
        connectedResult = nodeGraph.connectNodes(videoDecodeProcessor, streamAlignmentProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult))
            return new LinkBuiltErrorCode(getClass(), videoDecodeProcessor, streamAlignmentProcessor, connectedResult);

        // Compose branch: alignment, then frame cache, then blocking progress, then the compose
        // processor's input. Otherwise: alignment, then on-screen window, then SurfaceView
        // renderer.
        if (composeProcessor != null) {
            // Frame cache size comes from frameWidth x frameHeight; the other numeric arguments
            // are passed through unchanged.
            frameCacheProcessor = new FrameBufferObjectCacheProcessor("VideoFrameBufferObject", frameWidth, frameHeight, 25, 24, SharedEglContextProvider.getSharedContext());
            errorCode = frameCacheProcessor.prepare();
            if (!errorCode.isSuccess())
                return new LinkBuiltErrorCode(errorCode);

            nodeGraph.isNodeReady(frameCacheProcessor);
            connectedResult = nodeGraph.connectNodes(streamAlignmentProcessor, frameCacheProcessor);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult))
                return new LinkBuiltErrorCode(getClass(), streamAlignmentProcessor, frameCacheProcessor, connectedResult);

            BlockingProgressProcessor blockingProgressProcessor = new BlockingProgressProcessor("VideoBlockingProgress");
            errorCode = blockingProgressProcessor.prepare();
            if (!errorCode.isSuccess())
                return new LinkBuiltErrorCode(errorCode);

            nodeGraph.isNodeReady(blockingProgressProcessor);
            connectedResult = nodeGraph.connectNodes(frameCacheProcessor, blockingProgressProcessor);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult))
                return new LinkBuiltErrorCode(getClass(), frameCacheProcessor, blockingProgressProcessor, connectedResult);

            // isNodeReady is called on the compose processor only when removeNode returns false;
            // when it returns true, the pins are connected without that call.
            if (!nodeGraph.removeNode(composeProcessor)) {
                nodeGraph.isNodeReady(composeProcessor);
            }

            // Index 1 is the blocking node's second pin; the cast throws ClassCastException if
            // that pin is not an output pin.
            Pin.AbstractOutputPin videoPin = (Pin.AbstractOutputPin) blockingProgressProcessor.getPin(1);
            // Picks the second of the compose processor's still-unconnected inputs, so
            // already-used inputs shift the choice: with inputs 0 and 1 free it takes 1, with 0
            // taken and 1 and 2 free it takes 2.
            Pin.AbstractInputPin composePin = PinHelper.getInputPins(composeProcessor, PinHelper.PinConnectedType.PIN_NOT_CONNECTED).get(1);
            connectedResult = nodeGraph.connectPins(videoPin, composePin);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult))
                return new LinkBuiltErrorCode(getClass(), videoPin, composePin, connectedResult);
        } else {
            AsyncOnScreenWindowProcessor streamWindow = new AsyncOnScreenWindowProcessor(namePrefix + "FileScreenWindow", SharedEglContextProvider.getSharedContext(), true);
            errorCode = streamWindow.prepare();
            if (!errorCode.isSuccess())
                return new LinkBuiltErrorCode(errorCode);

            nodeGraph.isNodeReady(streamWindow);
            connectedResult = nodeGraph.connectNodes(streamAlignmentProcessor, streamWindow);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult))
                return new LinkBuiltErrorCode(getClass(), streamAlignmentProcessor, streamWindow, connectedResult);

            SurfaceViewRenderer surfaceViewRenderer = new SurfaceViewRenderer(namePrefix + "ViewRenderer");
            errorCode = surfaceViewRenderer.prepare();
            if (!errorCode.isSuccess())
                return new LinkBuiltErrorCode(errorCode);

            nodeGraph.isNodeReady(surfaceViewRenderer);
            connectedResult = nodeGraph.connectNodes(streamWindow, surfaceViewRenderer);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult))
                return new LinkBuiltErrorCode(getClass(), streamWindow, surfaceViewRenderer, connectedResult);
        }

        return LinkBuiltErrorCode.INSTANCE;
    }

    public AudioCapoController getCapoController() {
        return accompanyBuilder.getCapoController();
    }

    public AmplitudeModifierConfig getAmplitudeModifierConfig() {
        return accompanyBuilder.getAmplitudeModifierConfig();
    }

    public StreamInfoListProvider getStreamInfoListProvider() {
        return accompanyBuilder.getStreamInfoListProvider();
    }

    /**
     * Returns null unless build() has run with a compose processor set.
     */
    public ImageScaleTypeController getImageScaleTypeController() {
        return frameCacheProcessor;
    }
}
