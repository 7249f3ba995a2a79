/*
 * Pairs a LinkBuiltErrorCode with a Node in one object whose fields are final, so a helper call
 * can return its outcome and a node together.
 */
package com.evmevik.sdk.links.helpers;

import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

/**
 * <p>NodeHelper 接口执行结果封装
 *
 * */
public class NodeConnectHelperResultHolder {
    public final LinkBuiltErrorCode error;
    public final Node node;

    public NodeConnectHelperResultHolder(LinkBuiltErrorCode error, Node node) {
        this.error = error;
        this.node = node;
    }

    public LinkBuiltErrorCode getError() {
        return error;
    }

    public Node getNode() {
        return node;
    }
}
