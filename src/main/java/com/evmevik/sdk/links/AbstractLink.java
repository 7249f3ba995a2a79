/*
 * Base for links that keep a public NodeGraph field and build themselves, reporting a
 * LinkBuiltErrorCode.
 */
package com.evmevik.sdk.links;

import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

public abstract class AbstractLink {

    public NodeGraph _graph;

    public abstract LinkBuiltErrorCode build();

    public NodeGraph getGraph() {
        return _graph;
    }

    public void setGraph(NodeGraph graph) {
        _graph = graph;
    }
}
