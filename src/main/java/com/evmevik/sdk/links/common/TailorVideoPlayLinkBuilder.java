/*
 * Builds a three-node playback chain in a NodeGraph: a VideoTailorSource feeds an asynchronous
 * on-screen window processor, which feeds a SurfaceViewRenderer bound to the caller's SurfaceView.
 * The renderer exists from construction, but the source is created anew on each build call, so
 * getTailorSource returns null until build has run. Fields are set through chained setters first.
 * build then prepares, registers and connects the nodes in order and returns the first failure as
 * a LinkBuiltErrorCode.
 */
package com.evmevik.sdk.links.common;

import android.content.Context;
import android.view.SurfaceView;

import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.TailorController;
import com.evmevik.core.engine.pipeline.processor.AsyncOnScreenWindowProcessor;
import com.evmevik.core.engine.pipeline.renderer.SurfaceViewRenderer;
import com.evmevik.core.engine.pipeline.source.VideoTailorSource;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

import org.json.JSONObject;

public class TailorVideoPlayLinkBuilder {
    /**
     * Prefix for every node name; for example "Main" gives MainSource, MainOnScreenWindowProcessor
     * and MainRenderer.
     */
    public final String name;
    public NodeGraph graph;
    public final SurfaceViewRenderer renderer;
    public SurfaceView surfaceView;
    public Context context;
    public JSONObject options;
    public VideoTailorSource tailorSource;
    public int tailorId;
    public int mode;
    public final Time position = Time.fromNanos(0L);

    public TailorVideoPlayLinkBuilder(String namePrefix) {
        this.name = namePrefix;
        this.renderer = new SurfaceViewRenderer(name + "Renderer");
    }

    public LinkBuiltErrorCode build() {
        // tailorId, mode and context are read here, so they must be set before build; the last
        // argument is Long.MAX_VALUE nanoseconds.
        tailorSource = new VideoTailorSource(name + "Source", tailorId, context, mode, false, Time.fromNanos(Long.MAX_VALUE));
        var step = tailorSource.prepare();
        if (!step.isSuccess()) {
            return new LinkBuiltErrorCode(step);
        }
        // When options are present they are applied after prepare, and a failure there stops the
        // build before the base time is set.
        if (options != null) {
            step = tailorSource.applyTailorConfig(options, true);
            if (!step.isSuccess()) {
                return new LinkBuiltErrorCode(step);
            }
        }
        tailorSource.setBaseTime(position);
        graph.isNodeReady(tailorSource);
        var screenProcessor = new AsyncOnScreenWindowProcessor(name + "OnScreenWindowProcessor",
                SharedEglContextProvider.getSharedContext(),
                false);
        step = screenProcessor.prepare();
        if (!step.isSuccess()) {

            return new LinkBuiltErrorCode(step);
        }

        graph.isNodeReady(screenProcessor);
        var result = graph.connectNodes(tailorSource, screenProcessor);
        if (!NodeConnectedResult.isConnectSuccess(result)) {
            return new LinkBuiltErrorCode(getClass(), tailorSource, screenProcessor, result);
        }
        // The renderer is prepared only after the first connection succeeds, so an earlier failure
        // leaves it unprepared.
        step = renderer.prepare();
        if (!step.isSuccess()) {
            return new LinkBuiltErrorCode(step);
        }
        graph.isNodeReady(renderer);
        result = graph.connectNodes(screenProcessor, renderer);
        // Listeners and the surface view are attached before the connect result is checked, so
        // they are in place even when this build reports an error.
        renderer.addRenderListener(tailorSource);
        renderer.addRenderListener(screenProcessor);
        renderer.setSurfaceView(surfaceView);
        if (!NodeConnectedResult.isConnectSuccess(result)) {
            return new LinkBuiltErrorCode(getClass(), screenProcessor, renderer, result);
        }
        return LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * Returns the renderer instance created in the constructor, typed as its SurfaceViewController
     * interface.
     */
    public SurfaceViewController getRenderer() {
        return renderer;
    }

    public TailorController getTailorSource() {
        return tailorSource;
    }

    public TailorVideoPlayLinkBuilder setPosition(Time time) {
        position.set(time);
        return this;
    }

    public TailorVideoPlayLinkBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public TailorVideoPlayLinkBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public TailorVideoPlayLinkBuilder setGraph(NodeGraph graph) {
        this.graph = graph;
        return this;
    }

    public TailorVideoPlayLinkBuilder setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        return this;
    }

    public TailorVideoPlayLinkBuilder setOptions(JSONObject options) {
        this.options = options;
        return this;
    }

    public TailorVideoPlayLinkBuilder setTailorId(int tailorId) {
        this.tailorId = tailorId;
        return this;
    }
}
