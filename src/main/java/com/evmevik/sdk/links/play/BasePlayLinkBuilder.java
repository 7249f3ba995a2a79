/*
 * Holds the settings a play link needs in public fields: the context, node graph, buffer size,
 * JSON config, surface view and play mode. Each setter stores one value and returns this, so calls
 * can be chained before a subclass reads the values back through the getters in its build. No
 * build is implemented here, and both controller getters return null until a subclass that owns
 * real nodes overrides them.
 */
package com.evmevik.sdk.links.play;

import android.content.Context;
import android.view.SurfaceView;

import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.TailorController;
import com.evmevik.sdk.links.PlayLinkBuilder;

import org.json.JSONObject;

public abstract class BasePlayLinkBuilder implements PlayLinkBuilder {
    public Context context;
    public NodeGraph nodeGraph;
    public int bufferSize;
    public JSONObject params;
    public SurfaceView surfaceView;
    public int playMode;

    /**
     * Returns null here, so callers must check for null unless the concrete builder overrides
     * this.
     */
    @Override
    public SurfaceViewController getSurfaceViewController() {
        return null;
    }

    public Context getContext() {
        return this.context;
    }

    public int getBufferSize() {
        return this.bufferSize;
    }

    @Override
    public PlayLinkBuilder setConfig(JSONObject config) {
        this.params = config;
        return this;
    }

    public NodeGraph getNodeGraph() {
        return this.nodeGraph;
    }

    public SurfaceView getSurfaceView() {
        return this.surfaceView;
    }

    @Override
    public PlayLinkBuilder setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        return this;
    }

    public JSONObject getParams() {
        return this.params;
    }

    public int getPlayMode() {
        return this.playMode;
    }

    /**
     * Unlike the other setters this is not an interface override, so it is only reachable through
     * this class or a subclass type.
     */
    public PlayLinkBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * OnlyTailorVideoPlayLinkBuilder passes this value on as the tailor builder's mode.
     */
    @Override
    public PlayLinkBuilder setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
        return this;
    }

    @Override
    public PlayLinkBuilder setGraph(NodeGraph nodeGraph) {
        this.nodeGraph = nodeGraph;
        return this;
    }

    /**
     * The value lands in playMode, which OnlyTailorVideoPlayLinkBuilder later passes on as the
     * tailor id.
     */
    @Override
    public PlayLinkBuilder setPlayRate(int playMode) {
        this.playMode = playMode;
        return this;
    }

    @Override
    public TailorController getTailorController() {
        return null;
    }
}
