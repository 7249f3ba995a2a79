/*
 * Fluent setup for a playback link. JSON config, buffer size, play rate, surface view and graph
 * are set through chained calls, and build() reports a LinkBuiltErrorCode. Two getters expose the
 * tailor and surface-view controllers.
 */
package com.evmevik.sdk.links;

import android.view.SurfaceView;

import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.TailorController;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

import org.json.JSONObject;

public interface PlayLinkBuilder {
    LinkBuiltErrorCode build();
    PlayLinkBuilder setConfig(JSONObject config);
    PlayLinkBuilder setBufferSize(int rate);
    PlayLinkBuilder setPlayRate(int outputSampleRate);
    PlayLinkBuilder setSurfaceView(SurfaceView surfaceView);
    PlayLinkBuilder setGraph(NodeGraph graph);
    TailorController getTailorController();
    SurfaceViewController getSurfaceViewController();
}
