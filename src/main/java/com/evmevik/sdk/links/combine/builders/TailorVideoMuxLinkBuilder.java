/*
 * Builds a video chain inside a shared NodeGraph. A VideoTailorSource configured from JSON
 * metadata produces frames, which go through an on-screen window processor on the shared EGL
 * context and then a MediaCodec surface encoder. A StreamRepeatProcessor, given a newly created
 * raw file path, the repeat time and the source's tailor time, feeds an optional timestamp
 * synchronizer and then the caller's MediaMuxRenderer. The setters fill the fields, and
 * setTrimTimes must run before build because build reads startTime, endTime and repeatTime; the
 * first failing step is returned as a LinkBuiltErrorCode.
 */
package com.evmevik.sdk.links.combine.builders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.media.video.config.VideoConfiguration;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessor;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.AsyncMediaCodecSurfaceEncodeProcessor;
import com.evmevik.core.engine.pipeline.processor.AsyncOnScreenWindowProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamRepeatProcessor;
import com.evmevik.core.engine.pipeline.processor.TimestampSynchronizeProcessor;
import com.evmevik.core.engine.pipeline.renderer.MediaMuxRenderer;
import com.evmevik.core.engine.pipeline.source.VideoTailorSource;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.utils.FileUtils;

import org.json.JSONObject;

public class TailorVideoMuxLinkBuilder {

    public NodeGraph graph;
    public MediaMuxRenderer muxRenderer;
    public Context context;
    public TimestampSynchronizeProcessor syncProcessor;
    public VideoConfiguration videoConfig;
    public JSONObject metadata;
    /**
     * Passed to the VideoTailorSource constructor.
     */
    public int repeatCount;

    /**
     * Given to the source constructor; setTrimTimes passes it as the second argument of
     * repeatTime.subtract.
     */
    public final Time startTime = Time.fromNanos(0L);
    /**
     * Set from the trim start argument and applied to the source through setBaseTime.
     */
    public final Time endTime = Time.fromNanos(0L);
    /**
     * Set from the trim end argument before subtract is called on it; passed to the repeat
     * processor.
     */
    public final Time repeatTime = Time.fromNanos(0L);

    /**
     * videoConfig and graph are dereferenced directly, so they must be set before this is called;
     * the first failure returns at once without undoing earlier connections.
     */
    public LinkBuiltErrorCode build() {
        final VideoTailorSource videoTailorSource = new VideoTailorSource(
                "VideoTailorMuxSource", videoConfig.getFrameRate(), videoConfig.getWidth(), videoConfig.getHeight(),
                context, repeatCount, true, startTime);
        ErrorCode preCode = videoTailorSource.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        // The tailor config is applied after prepare, and getTailorTime is read only after this
        // step.
        preCode = videoTailorSource.applyTailorConfig(metadata, true);
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        videoTailorSource.setBaseTime(endTime);
        graph.isNodeReady(videoTailorSource);
        final AsyncOnScreenWindowProcessor onScreenWindowProcessor = new AsyncOnScreenWindowProcessor("VideoTailorMuxOnScreenWindowProcessor",
                SharedEglContextProvider.getSharedContext(), false);
        preCode = onScreenWindowProcessor.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        graph.isNodeReady(onScreenWindowProcessor);
        NodeConnectedResult connectedResult = graph.connectNodes(videoTailorSource, onScreenWindowProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), videoTailorSource,
                    onScreenWindowProcessor, connectedResult);
        }
        final AsyncMediaCodecSurfaceEncodeProcessor encodeProcessor = new AsyncMediaCodecSurfaceEncodeProcessor(
                "VideoTailorMuxSurfaceEncodeProcessor", videoConfig, true);
        preCode = encodeProcessor.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        graph.isNodeReady(encodeProcessor);
        connectedResult = graph.connectNodes(onScreenWindowProcessor, encodeProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), onScreenWindowProcessor,
                    encodeProcessor, connectedResult);
        }
        // A new raw file is created through FileUtils from the encoder MIME type on every build,
        // and the repeat processor receives its path.
        String outputPath = FileUtils.createFile(videoConfig.getMimeType(), FileUtils.FileType.FILE_RAW).getAbsolutePath();
        final Time tailorTime = videoTailorSource.getTailorTime();
        AbstractProcessor streamRepeatProcessor = new StreamRepeatProcessor("VideoTailorMuxStreamRepeatProcessor",
                AbstractProcessorWithSharedAllocator.AllocateRule.DOWN_STREAM, outputPath, repeatTime, tailorTime);
        preCode = streamRepeatProcessor.prepare();
        if (!preCode.isSuccess()) {
            return new LinkBuiltErrorCode(preCode);
        }
        graph.isNodeReady(streamRepeatProcessor);
        connectedResult = graph.connectNodes(encodeProcessor, streamRepeatProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), encodeProcessor,
                    streamRepeatProcessor, connectedResult);
        }
        Node tempNode = streamRepeatProcessor;
        // Without a synchronizer the repeat processor connects straight to the muxer; tempNode
        // always holds the last node in the chain.
        if (syncProcessor != null) {
            if (!graph.removeNode(syncProcessor)) {
                graph.isNodeReady(syncProcessor);
            }
            connectedResult = graph.connectNodes(streamRepeatProcessor, syncProcessor);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(), streamRepeatProcessor,
                        syncProcessor, connectedResult);
            }
            tempNode = syncProcessor;
        }
        // The muxer comes from the caller; removeNode is tried first, and isNodeReady is called on
        // it only when removeNode returns false.
        if (!graph.removeNode(muxRenderer)) {
            graph.isNodeReady(muxRenderer);
        }
        connectedResult = graph.connectNodes(tempNode, muxRenderer);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), tempNode,
                    muxRenderer, connectedResult);
        }
        return LinkBuiltErrorCode.INSTANCE;
    }

    public TailorVideoMuxLinkBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public TailorVideoMuxLinkBuilder setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public TailorVideoMuxLinkBuilder setMuxRenderer(MediaMuxRenderer muxRenderer) {
        this.muxRenderer = muxRenderer;
        return this;
    }

    public TailorVideoMuxLinkBuilder setGraph(NodeGraph graph) {
        this.graph = graph;
        return this;
    }

    /**
     * Sets endTime to the start argument and repeatTime to the end argument, then calls
     * repeatTime.subtract with the start argument and the startTime field. Call this before build.
     */
    public TailorVideoMuxLinkBuilder setTrimTimes(Time videoStartTime, Time videoEndTime) {
        this.endTime.set(videoStartTime);
        this.repeatTime.set(videoEndTime);
        this.repeatTime.subtract(videoStartTime, this.startTime);
        return this;
    }

    /**
     * Applied to the source with applyTailorConfig during build.
     */
    public TailorVideoMuxLinkBuilder setMetadata(@NonNull JSONObject metadata) {
        this.metadata = metadata;
        return this;
    }

    /**
     * Supplies the frame rate, width and height for the source, the encoder settings and the MIME
     * type used to create the output file.
     */
    public TailorVideoMuxLinkBuilder setVideoConfig(@NonNull VideoConfiguration videoConfig) {
        this.videoConfig = videoConfig;
        return this;
    }
}
