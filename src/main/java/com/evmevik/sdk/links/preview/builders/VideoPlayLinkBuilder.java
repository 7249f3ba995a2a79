/*
 * Builds a video-only preview playback chain inside a caller-supplied NodeGraph. A media extract
 * source feeds a decoder, then a range limiter, a stream alignment stage, a blocking progress
 * stage, an on-screen window and finally a SurfaceView renderer. The source, decoder, window and
 * renderer are created once in the constructor and exposed as fields and through controller
 * getters, while the three middle stages are created anew on each build call. Callers set the
 * graph, source path, surface view, start offset and range through the chained setters, then call
 * build, which prepares and connects each stage in stream order and returns a success code or the
 * first failure.
 */
package com.evmevik.sdk.links.preview.builders;

import android.view.SurfaceView;

import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamOffsetConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.AsyncOnScreenWindowProcessor;
import com.evmevik.core.engine.pipeline.processor.AsyncVideoDecodeProcessor;
import com.evmevik.core.engine.pipeline.processor.BlockingProgressProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamAlignmentProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamRangeLimitProcessor;
import com.evmevik.core.engine.pipeline.renderer.SurfaceViewRenderer;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.CommonMediaExtractSource;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

public class VideoPlayLinkBuilder {
    /**
     * Created in ONLY_VIDEO extract mode, so this chain carries no audio track; build hands it the
     * source path and start offset before preparing it.
     */
    public final CommonMediaExtractSource videoSource;
    public final AsyncVideoDecodeProcessor videoDecoder;
    public final AsyncOnScreenWindowProcessor onScreenWindow;
    public final SurfaceViewRenderer renderer;
    /**
     * Final and changed only in place by setStartOffset, so build always passes this same instance
     * to the source's setStreamTime.
     */
    public final Time startOffset;
    public SurfaceView surfaceView;
    public String sourcePath;
    /**
     * Must be set before build, because build calls isNodeReady and connectNodes on it right after
     * the source prepares; a null graph throws a NullPointerException at that point.
     */
    public NodeGraph graph;
    /**
     * Both range bounds start at zero nanoseconds and are only changed in place through set(), so
     * build always hands the limiter these two same instances with whatever values they hold at
     * that moment.
     */
    public final Time rangeStart = Time.fromNanos(0L);
    public final Time rangeEnd = Time.fromNanos(0L);

    public VideoPlayLinkBuilder() {
        videoSource = new CommonMediaExtractSource("VideoSource", false,
                AbstractMediaExtractSource.ExtractMode.ONLY_VIDEO);
        // The decoder and the on-screen window each get their context from
        // SharedEglContextProvider.getSharedContext(), so both are handed the context that
        // provider returns.
        videoDecoder = new AsyncVideoDecodeProcessor("VideoDecoder",
                SharedEglContextProvider.getSharedContext());
        onScreenWindow = new AsyncOnScreenWindowProcessor("VideoOnScreenWindowProcessor",
                SharedEglContextProvider.getSharedContext(), true);
        renderer = new SurfaceViewRenderer("VideoRenderer");
        startOffset = Time.fromNanos(0L);
    }

    /**
     * Every stage goes through the same three steps in stream order: prepare, then isNodeReady on
     * the graph, then connectNodes from the previous stage. A failed prepare returns a code
     * wrapping that ErrorCode, and a failed connect returns a code naming this class, both nodes
     * and the connect result. This method returns at the first failure and does not itself undo
     * the stages already prepared or connected.
     */
    public LinkBuiltErrorCode build() {
        // The path and offset are applied to the source before its prepare call, so they must be
        // set through the setters before build runs.
        videoSource.setFilePath(sourcePath);
        videoSource.setStreamTime(startOffset);
        final ErrorCode videoSourcePrepareRet = videoSource.prepare();
        if (!videoSourcePrepareRet.isSuccess()) {
            return new LinkBuiltErrorCode(videoSourcePrepareRet);
        }
        graph.isNodeReady(videoSource);
        final ErrorCode videoDecoderPrepareRet = videoDecoder.prepare();
        if (!videoDecoderPrepareRet.isSuccess()) {
            return new LinkBuiltErrorCode(videoDecoderPrepareRet);
        }
        graph.isNodeReady(videoDecoder);
        final NodeConnectedResult videoSource2videoDecoderConnect = graph.connectNodes(videoSource, videoDecoder);
        if (!NodeConnectedResult.isConnectSuccess(videoSource2videoDecoderConnect)) {
            return new LinkBuiltErrorCode(getClass(), videoSource, videoDecoder, videoSource2videoDecoderConnect);
        }

        // 范围裁剪
        final StreamRangeLimitProcessor rangeLimitProcessor = new StreamRangeLimitProcessor("VideoRangeLimiter", AbstractProcessorWithSharedAllocator.AllocateRule.DOWN_STREAM);
        // prepare
        final ErrorCode rangeLimiterPrepareCode = rangeLimitProcessor.prepare();
        if (!rangeLimiterPrepareCode.isSuccess()) {
            return new LinkBuiltErrorCode(rangeLimiterPrepareCode);
        }
        graph.isNodeReady(rangeLimitProcessor);
        // The bounds are applied after prepare and before the decoder is connected to the limiter;
        // if neither range setter was called, both bounds are still zero nanoseconds.
        rangeLimitProcessor.setStreamRange(rangeStart, rangeEnd);
        final NodeConnectedResult decoderConnectToLimiterCode = graph.connectNodes(videoDecoder, rangeLimitProcessor);
        if (!NodeConnectedResult.isConnectSuccess(decoderConnectToLimiterCode)) {
            return new LinkBuiltErrorCode(getClass(), videoDecoder, rangeLimitProcessor, decoderConnectToLimiterCode);
        }

        // STREAM ALIGNMENT
        StreamAlignmentProcessor alignmentProcessor = new StreamAlignmentProcessor("VideoStreamAlignmentProcessor");
        final ErrorCode alignmentPrepareCode = alignmentProcessor.prepare();
        if (!alignmentPrepareCode.isSuccess()) {
            return new LinkBuiltErrorCode(alignmentPrepareCode);
        }
        graph.isNodeReady(alignmentProcessor);
        final NodeConnectedResult limiter2alignment = graph.connectNodes(rangeLimitProcessor, alignmentProcessor);
        if (!NodeConnectedResult.isConnectSuccess(limiter2alignment)) {
            return new LinkBuiltErrorCode(getClass(), rangeLimitProcessor, alignmentProcessor, limiter2alignment);
        }
        final BlockingProgressProcessor blockingProgressProcessor = new BlockingProgressProcessor("VideoBlockingProgress");
        final ErrorCode videoProgressPrepareRet = blockingProgressProcessor.prepare();
        if (!videoProgressPrepareRet.isSuccess()) {
            return new LinkBuiltErrorCode(videoProgressPrepareRet);
        }
        graph.isNodeReady(blockingProgressProcessor);
        final NodeConnectedResult alignment2videoProgressConnect = graph.connectNodes(alignmentProcessor, blockingProgressProcessor);
        if (!NodeConnectedResult.isConnectSuccess(alignment2videoProgressConnect)) {
            return new LinkBuiltErrorCode(getClass(), alignmentProcessor, blockingProgressProcessor, alignment2videoProgressConnect);
        }
        // The on-screen window is prepared only after the middle stages are connected, because it
        // is the next link after blocking progress.
        final ErrorCode onScreenWindowPrepareRet = onScreenWindow.prepare();
        if (!onScreenWindowPrepareRet.isSuccess()) {
            return new LinkBuiltErrorCode(onScreenWindowPrepareRet);
        }
        graph.isNodeReady(onScreenWindow);
        final NodeConnectedResult videoProgress2onScreenWindowConnect = graph.connectNodes(blockingProgressProcessor, onScreenWindow);
        if (!NodeConnectedResult.isConnectSuccess(videoProgress2onScreenWindowConnect)) {
            return new LinkBuiltErrorCode(getClass(), blockingProgressProcessor, onScreenWindow, videoProgress2onScreenWindowConnect);
        }
        final ErrorCode rendererPrepareRet = renderer.prepare();
        if (!rendererPrepareRet.isSuccess()) {
            return new LinkBuiltErrorCode(rendererPrepareRet);
        }
        graph.isNodeReady(renderer);
        final NodeConnectedResult onScreenWindow2rendererConnect = graph.connectNodes(onScreenWindow, renderer);
        // The surface view and the window's render-listener registration are applied before the
        // connect result is checked, so the renderer receives them whichever way that check goes.
        renderer.setSurfaceView(surfaceView);
        renderer.addRenderListener(onScreenWindow);
        if (!NodeConnectedResult.isConnectSuccess(onScreenWindow2rendererConnect)) {
            return new LinkBuiltErrorCode(getClass(), onScreenWindow, renderer, onScreenWindow2rendererConnect);
        }
        // Success is signalled with the shared LinkBuiltErrorCode.INSTANCE rather than a new
        // object.
        return LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * Each controller getter returns one of the nodes created in the constructor, typed as an
     * interface, so callers can obtain them before build has run.
     */
    public ImageScaleTypeController getImageScaleController() {
        return onScreenWindow;
    }

    public StreamOffsetConfig getStreamOffsetConfig() {
        return videoSource;
    }

    public SurfaceViewController getSurfaceViewController() {
        return renderer;
    }

    /**
     * The range and offset setters copy the argument into the existing final Time through set(),
     * rather than replacing the field's reference.
     */
    public VideoPlayLinkBuilder setRangeStart(Time rangeStart) {
        this.rangeStart.set(rangeStart);
        return this;
    }

    public VideoPlayLinkBuilder setRangeEnd(Time rangeEnd) {
        this.rangeEnd.set(rangeEnd);
        return this;
    }

    /**
     * The path, graph and surface view are stored by reference and only read when build runs.
     */
    public VideoPlayLinkBuilder setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
        return this;
    }

    public VideoPlayLinkBuilder setGraph(NodeGraph graph) {
        this.graph = graph;
        return this;
    }

    public VideoPlayLinkBuilder setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        return this;
    }

    public VideoPlayLinkBuilder setStartOffset(Time startTimestamp) {
        this.startOffset.set(startTimestamp);
        return this;
    }
}
