/*
 * Graph of the nodes an engine runs. Nodes are added, checked and removed, and are connected
 * either node to node or output pin to input pin, with a NodeConnectedResult saying how the
 * connection went.
 */
package com.evmevik.core.engine.pipeline;

import androidx.annotation.NonNull;

import java.util.Vector;

public interface NodeGraph {
    NodeConnectedResult connectPins(@NonNull Pin.AbstractOutputPin outputPin, @NonNull Pin.AbstractInputPin inputPin);

    /***
     * 将一个潜入到引擎中，与引擎其他节点织成一张网络
     * @param node 节点
     * @return 是否成功
     */
    boolean addNode(@NonNull Node node);

    boolean containsNode(@NonNull Node node);

    boolean disconnectNodes(@NonNull Node upstream, @NonNull Node downstream);

    Vector<Node> getNodes();

    boolean isNodeReady(@NonNull Node node);

    boolean removeNode(@NonNull Node node);

    NodeConnectedResult connectNodes(@NonNull Node upstream, @NonNull Node downstream);
}
