/*
 * Classifies pipeline nodes by their pin counts and orders them. getNodeType labels a node with
 * only output pins a source, one with both kinds a processor, one with only input pins a renderer,
 * and one with neither an error node. The filter and order methods build lists from these labels,
 * keeping input order within each group. sourcesAndDownstream walks the graph from the sources
 * along connected pins and adds a node only after all its upstream nodes, which yields a
 * topological order.
 */
package com.evmevik.core.engine.pipeline.controllers;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.util.PinHelper;

import java.util.ArrayList;
import java.util.List;

class NodeSequenceGenerator implements _Core_ {

    public NodeSequenceGenerator() {}

    /**
     * Adds a child only once all its upstream nodes are already visited, giving a topological
     * order; a node reached again is not added again once it is already visited.
     */
    public static void visitDownstream(List<Node> visitedNodes, Node parentNode) {
        List<Node> children = getDownstreamNodes(parentNode);
        for (int i = 0; i < children.size(); i++) {
            // Example: A feeds B and D, and B feeds D. If A's pin to D comes first, visiting A
            // skips D because B is not yet listed; then B is added, and D is reached again from B,
            // where it now qualifies. Nodes on a cycle never have every upstream node listed, so
            // they, and anything reachable only through them, are left out.
            if (!visitedNodes.contains(children.get(i))
                    && hasAllUpstreamIn(visitedNodes, children.get(i))) {
                visitedNodes.add(children.get(i));
                visitDownstream(visitedNodes, children.get(i));
            }
        }
    }

    /**
     * Renderers, then processors, then sources; ERROR_NODE nodes appear neither here nor in
     * orderProcessSourceRender.
     */
    @NonNull
    public static List<Node> orderRenderProcessSource(List<Node> nodesToOrder) {
        List<Node> comparedNodes = new ArrayList<>();
        comparedNodes.addAll(filterRenderNodes(nodesToOrder));
        comparedNodes.addAll(filterProcessNodes(nodesToOrder));
        comparedNodes.addAll(filterSourceNodes(nodesToOrder));
        return comparedNodes;
    }

    @NonNull
    public static List<Node> orderProcessSourceRender(List<Node> nodesToOrder) {
        List<Node> comparedNodes = new ArrayList<>();
        comparedNodes.addAll(filterProcessNodes(nodesToOrder));
        comparedNodes.addAll(filterSourceNodes(nodesToOrder));
        comparedNodes.addAll(filterRenderNodes(nodesToOrder));
        return comparedNodes;
    }

    @NonNull
    public static List<Node> sourcesAndDownstream(List<Node> nodes) {
        List<Node> sources = filterSourceNodes(nodes);
        // All sources are listed before any walk begins, so a node fed only by two sources
        // qualifies from whichever source is walked first.
        List<Node> allNodes = new ArrayList<>(sources);
        for (int i = 0; i < sources.size(); i++) {
            visitDownstream(allNodes, sources.get(i));
        }
        return allNodes;
    }

    @NonNull
    public static List<Node> getDownstreamNodes(@NonNull Node node) {
        List<Node> children = new ArrayList<>();
        // One entry per connected output pin, so a child linked by two pins appears twice; the
        // contains check in visitDownstream keeps it from being added twice.
        for (int i = 0; i < node.getPinCount(); i++) {
            Pin pin = node.getPin(i);
            if (pin instanceof Pin.AbstractOutputPin && pin.isConnected()) {
                children.add(((Pin.AbstractOutputPin) pin).getConnectedInputPin().getNode());
            }
        }
        return children;
    }

    @NonNull
    public static List<Node> getUpstreamNodes(@NonNull Node node) {
        List<Node> parent = new ArrayList<>();
        for (int i = 0; i < node.getPinCount(); i++) {
            Pin pin = node.getPin(i);
            if (pin instanceof Pin.AbstractInputPin && pin.isConnected()) {
                parent.add(((Pin.AbstractInputPin) pin).getConnectedOutputPin().getNode());
            }
        }
        return parent;
    }

    public static NodeSequenceGenerator.NodeType getNodeType(Node node) {
        // Example: 2 output pins and 0 input pins give SOURCE, 1 of each gives PROCESS, and 0 of
        // each gives ERROR_NODE.
        int outputPinNum = PinHelper.countOutputPins(node);
        int inputPinNum = PinHelper.countInputPins(node);
        if (outputPinNum > 0 && inputPinNum == 0) {
            return NodeType.SOURCE;
        } else if (outputPinNum > 0 && inputPinNum > 0) {
            return NodeType.PROCESS;
        } else if (outputPinNum == 0 && inputPinNum > 0) {
            return NodeType.RENDER;
        }
        return NodeType.ERROR_NODE;
    }

    @NonNull
    public static List<Node> filterProcessNodes(@NonNull List<Node> nodes) {
        List<Node> processors = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            NodeType nodeType = getNodeType(node);
            if (nodeType == NodeType.PROCESS) {
                processors.add(node);
            }
        }
        return processors;
    }

    @NonNull
    public static List<Node> filterRenderNodes(@NonNull List<Node> nodes) {
        List<Node> sinkers = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            NodeType nodeType = getNodeType(node);
            if (nodeType == NodeType.RENDER) {
                sinkers.add(node);
            }
        }
        return sinkers;
    }

    @NonNull
    public static List<Node> filterSourceNodes(@NonNull List<Node> nodes) {
        List<Node> completes = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            NodeType nodeType = getNodeType(node);
            if (nodeType == NodeType.SOURCE) {
                completes.add(node);
            }
        }
        return completes;
    }

    /**
     * Returns true for a node with no connected input pins, since there is nothing left to check.
     */
    public static boolean hasAllUpstreamIn(List<Node> nodes, Node node) {
        List<Node> parent = getUpstreamNodes(node);
        for (int i = 0; i < parent.size(); i++) {
            if (!nodes.contains(parent.get(i))) {
                return false;
            }
        }
        return true;
    }

    public enum NodeType {
        SOURCE, PROCESS, RENDER, ERROR_NODE
    }

}
