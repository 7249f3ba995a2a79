/*
 * Builds a video-only muxing chain inside a NodeGraph: a file extractor feeds a range limiter,
 * which feeds an optional timestamp synchronizer and then a mux renderer. Callers configure the
 * builder through chained setters and then call build, which prepares and connects each node from
 * upstream to downstream and stops at the first failure. On failure it returns an error code
 * naming the failed step or pair of nodes. The four Time fields are final objects whose contents
 * the setters overwrite, so each stays at zero nanoseconds until set.
 */
package com.evmevik.sdk.links.combine.builders;

import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessor;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.StreamRangeLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.TimestampSynchronizeProcessor;
import com.evmevik.core.engine.pipeline.renderer.MediaMuxRenderer;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.CommonMediaExtractSource;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

public class VideoMuxLinkBuilder {
    /**
     * Created together with the builder, so every call to build configures and prepares this same
     * source instance.
     */
    public final CommonMediaExtractSource videoSource = new
            CommonMediaExtractSource("VideoSource", true,
            AbstractMediaExtractSource.ExtractMode.ONLY_VIDEO);

    public MediaMuxRenderer renderer;
    public NodeGraph graph;
    public final Time sourceStart = Time.fromNanos(0L);
    public final Time rangeStart = Time.fromNanos(0L);
    public final Time rangeEnd = Time.fromNanos(0L);
    public final Time sourceEnd = Time.fromNanos(0L);
    public TimestampSynchronizeProcessor syncProcessor;
    public String sourceName;

    public VideoMuxLinkBuilder setRangeStart(Time start) {
        rangeStart.set(start);
        return this;
    }

    public VideoMuxLinkBuilder setRangeEnd(Time end) {
        rangeEnd.set(end);
        return this;
    }

    public VideoMuxLinkBuilder setSourceName(String name) {
        sourceName = name;
        return this;
    }

    public VideoMuxLinkBuilder setRenderer(MediaMuxRenderer renderer) {
        this.renderer = renderer;
        return this;
    }

    public VideoMuxLinkBuilder setGraph(NodeGraph graph) {
        this.graph = graph;
        return this;
    }

    public VideoMuxLinkBuilder setSourceEnd(Time sourceEnd) {
        this.sourceEnd.set(sourceEnd);
        return this;
    }

    public VideoMuxLinkBuilder setSyncProcessor(TimestampSynchronizeProcessor syncProcessor) {
        this.syncProcessor = syncProcessor;
        return this;
    }

    public VideoMuxLinkBuilder setSourceStart(Time sourceStart) {
        this.sourceStart.set(sourceStart);
        return this;
    }

    /**
     * Returns LinkBuiltErrorCode.INSTANCE on success; any other value describes the first failed
     * step, and nodes connected before that step are left in the graph.
     */
    public LinkBuiltErrorCode build() {
        // A missing renderer is the only input checked up front and gives code -6; graph must also
        // be set, because it is used without a null check.
        if (renderer == null) {
            return new LinkBuiltErrorCode(getClass(), null, (short) -6);
        }

        // The file path and start time reach the source before prepare, while sourceEnd is passed
        // as the stream offset only after prepare succeeds.
        videoSource.setFilePath(sourceName);
        videoSource.setStreamTime(sourceStart);
        var step = videoSource.prepare();
        if (!step.isSuccess()) {
            return new LinkBuiltErrorCode(step);
        }
        videoSource.setStreamOffset(sourceEnd);
        graph.isNodeReady(videoSource);
        var rangeLimitProcessor = new StreamRangeLimitProcessor("VideoRangeLimiter",
                AbstractProcessorWithSharedAllocator.AllocateRule.DOWN_STREAM);
        step = rangeLimitProcessor.prepare();
        if (!step.isSuccess()) {

            return new LinkBuiltErrorCode(step);
        }

        graph.isNodeReady(rangeLimitProcessor);
        rangeLimitProcessor.setStreamRange(rangeStart,
                rangeEnd);
        var result = graph.connectNodes(videoSource,
                rangeLimitProcessor);
        if (!NodeConnectedResult.isConnectSuccess(result)) {
            return new LinkBuiltErrorCode(getClass(), videoSource, rangeLimitProcessor, result);
        }

        // last holds the node the renderer attaches to: the range limiter, or the synchronizer
        // when one was supplied.
        AbstractProcessor last = rangeLimitProcessor;
        // An optional synchronizer sits between the range limiter and the renderer.
        if (syncProcessor != null) {
            // isNodeReady runs on the synchronizer only when removeNode returns false for it; when
            // removal returns true, the synchronizer is connected without that call.
            if (!graph.removeNode(syncProcessor)) {
                graph.isNodeReady(syncProcessor);
            }
            result = graph.connectNodes(rangeLimitProcessor, syncProcessor);
            if (!NodeConnectedResult.isConnectSuccess(result)) {
                return new LinkBuiltErrorCode(getClass(), rangeLimitProcessor, syncProcessor, result);
            }
            last = syncProcessor;
        }
        // The renderer gets the same removeNode-then-isNodeReady handling as the synchronizer
        // before its connection.
        if (!graph.removeNode(renderer)) {
            graph.isNodeReady(renderer);
        }

        result = graph.connectNodes(last, renderer);
        if (!NodeConnectedResult.isConnectSuccess(result)) {
            return new LinkBuiltErrorCode(getClass(), last, renderer, result);
        }

        return LinkBuiltErrorCode.INSTANCE;
    }


}
