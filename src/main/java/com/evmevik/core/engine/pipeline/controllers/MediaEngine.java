/*
 * Owns the node graph and drives every node through prepare, start, pause, resume, preview, stop
 * and release in an order set by NodeSequenceGenerator, returning the first failing node's code.
 * The graph methods add, link, unlink and remove nodes; adding registers a node that listens for
 * engine state, and linking adds a missing node back. Progress reports from nodes go through
 * progressDispatcher to the progress listeners, and each state callback is passed on to the
 * state-changed listeners, among them the stuck detector. Start and stop count down the caller's
 * latch only once every node has counted down its own.
 */
package com.evmevik.core.engine.pipeline.controllers;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.Engine;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaSeeking;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.EngineAbstractState;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.BooleanAtomicAction;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListener;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListenerSetter;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The engine: holds the graph of nodes and moves all of them through the same life cycle. Nodes
 * are prepared and started from the renderers up to the sources, and stopped from the processors
 * and sources down to the renderers, so that no node gets data before its downstream is ready.
 */
public class MediaEngine extends EngineAbstractState implements Engine, NodeGraph, _Core_ {

    public static final String TAG = "MediaEngine";

    /**
     * Period after which an unchanged progress position counts as stuck.
     */
    public static final long STUCK_DETECT_PERIOD_MS = 5000;

    public final String name;
    public final MediaThread thread;
    public final String dumpPath;
    public final boolean toTransformation;
    /**
     * Guarded by its own lock in addNode; loops run over the copy from getNodes, so a node added
     * or removed meanwhile does not disturb them.
     */
    public final Vector<Node> nodes = new Vector<>();
    /**
     * Copy-on-write lists, so listeners can be added while a dispatch loop runs over them.
     */
    public final List<OnProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    public final List<EngineStateChangedListener> stateChangedListeners = new CopyOnWriteArrayList<>();
    public final EngineStuckDetector stuckDetector;
    /**
     * At most one; set through setAudioEffectControllerStatusCallback and read once per
     * onPrepared.
     */
    public EffectControllerStatusCallback effectControllerStatusCallback;

    /**
     * Told after each successful prepare, once the nodes have built their effect controllers, so
     * that holders of those controllers can take the new ones.
     */
    public interface EffectControllerStatusCallback {
        void onStatusChanged();
    }

    /**
     * Handed to every node that reports progress; it passes each report on to the engine's
     * listeners.
     */
    public final OnProgressListener progressDispatcher = new OnProgressListener() {
        @Override
        public void onProgressStart() {
            for (OnProgressListener listener : progressListeners) {
                listener.onProgressStart();
            }
        }

        @Override
        public void onProgressUpdate(Time progress) {
            for (OnProgressListener listener : progressListeners) {
                listener.onProgressUpdate(progress);
            }
        }
    };

    public MediaEngine(String name, MediaThread thread, String dumpPath, boolean toTransformation,
                       EngineStuckDetector.ExtraReportInfo reportInfo) {
        this.name = name;
        this.thread = thread;
        this.dumpPath = dumpPath;
        this.toTransformation = toTransformation;
        // The detector's callback only logs; a stuck engine is neither stopped nor put into the
        // error state here.
        stuckDetector = new EngineStuckDetector(dumpPath, new EngineStuckDetector.Callback() {
            @Override
            public void onStuck() {
                MLog.warn(TAG, MediaEngine.this.name + " stuck");
            }

            @Override
            public void onDumpSaved(String path) {
                MLog.info(TAG, MediaEngine.this.name + " dump saved: " + path);
            }
        }, this, Time.fromMillis(STUCK_DETECT_PERIOD_MS), reportInfo);
        // Registered three ways, with the base state, as a state-changed listener and as a
        // progress listener, so it sees both the engine's state and the progress positions it
        // compares.
        addStateListener(stuckDetector);
        stateChangedListeners.add(stuckDetector);
        progressListeners.add(stuckDetector);
    }

    @Override
    public NodeGraph getNodeGraph() {
        return this;
    }

    public ErrorCode getErrorCode() {
        return error;
    }

    public void setAudioEffectControllerStatusCallback(EffectControllerStatusCallback callback) {
        // Replaces any earlier callback; null stops the calls.
        effectControllerStatusCallback = callback;
    }

    public void addProgressListener(OnProgressListener listener) {
        progressListeners.add(listener);
    }

    public void addStateChangedListener(EngineStateChangedListener listener) {
        stateChangedListeners.add(listener);
    }

    /**
     * Puts the engine into the error state; the state listeners hear of it.
     */
    @Override
    public void reportError(ErrorCode errorCode) {
        // errorCode must not be null, since its code value is logged first.
        MLog.error(TAG, name + " reportError: " + errorCode.getCodeValue());
        // Stored before the state change, so listeners reacting to STATE_ERROR can already read it
        // through getErrorCode.
        error = errorCode;
        setState(StateValue.STATE_ERROR);
    }

    /**
     * Seeks every node that supports seeking and tells whether all of them succeeded.
     */
    public boolean seekTo(Time time) {
        BooleanAtomicAction seekAction = new BooleanAtomicAction(name + "_seek");
        // Nodes that cannot seek are skipped.
        for (Node node : getNodes()) {
            if (node instanceof MediaSeeking) {
                seekAction.addSubAction(((MediaSeeking) node).seek(time));
            }
        }
        seekAction.run();
        // A null result counts as success, the same as true.
        return seekAction.getResult() == null || seekAction.getResult();
    }

    // ---- graph ----

    /**
     * Links the pins; a node not (or no longer) in the graph is added back first, as the link
     * builders expect after they have taken a shared node out with removeNode.
     */
    @Override
    public NodeConnectedResult connectPins(@NonNull Pin.AbstractOutputPin outputPin, @NonNull Pin.AbstractInputPin inputPin) {
        // Both nodes are added if missing, so NODE_NOT_IN_GRAPH comes back only if one is still
        // not in the graph afterwards.
        if (!isNodeReady(outputPin.getNode()) || !isNodeReady(inputPin.getNode())) {
            return NodeConnectedResult.NODE_NOT_IN_GRAPH;
        }
        // canConnect only checks that both pins are free and the directions match; connect does
        // the negotiation.
        NodeConnectedResult result = outputPin.canConnect(inputPin);
        if (result != NodeConnectedResult.CONNECTED_SUCCESS) {
            return result;
        }
        return outputPin.connect(inputPin);
    }

    @Override
    public boolean addNode(@NonNull Node node) {
        // Check and add under one lock, so two callers cannot add the same node twice; a duplicate
        // returns false and is neither registered again nor attached again.
        synchronized (nodes) {
            if (nodes.contains(node)) {
                return false;
            }
            nodes.add(node);
        }
        // A node that follows the engine's state (renderers waiting for the start, stream
        // truncation, statistics) hears it from now on.
        if (node instanceof EngineStateChangedListener) {
            stateChangedListeners.add((EngineStateChangedListener) node);
        }
        // Attached only after it is in the list and listening.
        node.attachEngine(this);
        return true;
    }

    @Override
    public boolean containsNode(@NonNull Node node) {
        return nodes.contains(node);
    }

    /**
     * Unlinks every pin of upstream that leads to downstream.
     */
    @Override
    public boolean disconnectNodes(@NonNull Node upstream, @NonNull Node downstream) {
        boolean disconnected = false;
        // Only connected output pins are looked at; the result is true if any link to downstream
        // came undone, false when there was none.
        for (Pin.AbstractOutputPin outputPin : PinHelper.getOutputPins(upstream, PinHelper.PinConnectedType.PIN_CONNECTED)) {
            Pin.AbstractInputPin inputPin = outputPin.getConnectedInputPin();
            if (inputPin != null && inputPin.getNode() == downstream) {
                disconnected |= outputPin.disconnect();
            }
        }
        return disconnected;
    }

    @Override
    public Vector<Node> getNodes() {
        // A snapshot copy, so callers may loop over it while nodes are added or removed.
        return new Vector<>(nodes);
    }

    /**
     * Makes sure the node is part of the graph, adding it when it is not; true once it is.
     */
    @Override
    public boolean isNodeReady(@NonNull Node node) {
        // The result of addNode does not matter here: false for a node already present is fine.
        addNode(node);
        return containsNode(node);
    }

    /**
     * Takes the node out of the graph, false when it was not in it. Its pins stay linked: the link
     * builders take a shared node out and wire it again (connectPins adds it back) without losing
     * the links other builders made to it, and a node that failed to connect has no links.
     */
    @Override
    public boolean removeNode(@NonNull Node node) {
        if (!containsNode(node)) {
            return false;
        }
        // Removing it also stops it hearing the engine's states.
        if (node instanceof EngineStateChangedListener) {
            stateChangedListeners.remove(node);
        }
        return nodes.remove(node);
    }

    /**
     * Links the first free output pin of upstream to the first free input pin of downstream.
     */
    @Override
    public NodeConnectedResult connectNodes(@NonNull Node upstream, @NonNull Node downstream) {
        // Only the first free pin on each side is tried; if that pair fails, no other pair is
        // attempted.
        Vector<Pin.AbstractOutputPin> outputPins = PinHelper.getOutputPins(upstream, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (outputPins.isEmpty()) {
            return NodeConnectedResult.NO_AVAILABLE_OUTPUT_PIN;
        }
        Vector<Pin.AbstractInputPin> inputPins = PinHelper.getInputPins(downstream, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if (inputPins.isEmpty()) {
            return NodeConnectedResult.NO_AVAILABLE_INPUT_PIN;
        }
        return connectPins(outputPins.get(0), inputPins.get(0));
    }

    // ---- life cycle ----

    @Override
    public String getNodeName() {
        return name;
    }

    @Override
    public ErrorCode doPrepare() {
        for (Node node : NodeSequenceGenerator.orderRenderProcessSource(getNodes())) {
            // The listener is set before prepare, so the node already has it while preparing.
            if (node instanceof OnProgressListenerSetter) {
                ((OnProgressListenerSetter) node).setOnProgressListener(progressDispatcher);
            }
            ErrorCode code = node.prepare();
            // Stops at the first failure, leaving the nodes after it unprepared.
            if (!code.isSuccess()) {
                MLog.error(TAG, name + " prepare failed at " + node.getName());
                return code;
            }
        }
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Starts the nodes and waits until each has counted down before counting down the caller's
     * latch. Each renderer starts on a thread of its own, since a renderer's start may wait for its
     * first buffers, which come only once the nodes upstream of it have started; the processors
     * and then the sources start one after another, each once the node before it has started, so
     * that no node gets data before its downstream is ready.
     */
    @Override
    public ErrorCode doStart(TraceCountDownLatch latch) {
        List<Node> ordered = NodeSequenceGenerator.orderRenderProcessSource(getNodes());
        // Counts the renderers, which orderRenderProcessSource puts at the front of the list.
        int renderers = NodeSequenceGenerator.filterRenderNodes(ordered).size();
        TraceCountDownLatch nodesLatch = new TraceCountDownLatch(name + "_start", ordered.size());
        // One slot per node, filled by that node's start; a slot still null means that start never
        // returned a code.
        ErrorCode[] codes = new ErrorCode[ordered.size()];
        List<Thread> starters = new ArrayList<>();
        for (int i = 0; i < ordered.size(); i++) {
            final int index = i;
            Runnable start = () -> codes[index] = ordered.get(index).startWithLatch(nodesLatch);
            // Example: with 2 renderers and 5 nodes, nodes 0 and 1 start on threads name_start_0
            // and name_start_1, then nodes 2 to 4 start here in turn, after both threads were
            // launched.
            if (i >= renderers) {
                start.run();
                continue;
            }
            Thread starter = new Thread(start, name + "_start_" + i);
            starter.start();
            starters.add(starter);
        }
        // Joining also makes the renderer threads' writes into codes visible to this thread.
        for (Thread starter : starters) {
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        awaitQuietly(nodesLatch);
        // Counted down before the results are checked, so the caller hears of the start on failure
        // as well.
        latch.countDown(this);
        // Reports the first failure in start order; a null code, left by a start that did not
        // return, becomes ENGINE_ERROR.
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == null || !codes[i].isSuccess()) {
                MLog.error(TAG, name + " start failed at " + ordered.get(i).getName());
                return codes[i] == null ? PipelineErrorCode.ENGINE_ERROR : codes[i];
            }
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        List<Node> ordered = NodeSequenceGenerator.orderProcessSourceRender(getNodes());
        TraceCountDownLatch nodesLatch = new TraceCountDownLatch(name + "_stop", ordered.size());
        ErrorCode result = PipelineErrorCode.SUCCESS;
        for (Node node : ordered) {
            // Every node is asked to stop even after a failure; only the first failing code is
            // kept.
            ErrorCode code = node.stopAsync(nodesLatch);
            if (!code.isSuccess() && result.isSuccess()) {
                result = code;
            }
        }
        awaitQuietly(nodesLatch);
        // Counted down once all nodes have counted down, whatever the result.
        latch.countDown(this);
        return result;
    }

    @Override
    public ErrorCode doRelease() {
        // Release results are not checked, so this always reports success.
        for (Node node : getNodes()) {
            node.release();
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ErrorCode doPause() {
        // Stops at the first failing node, leaving the nodes after it unpaused.
        for (Node node : NodeSequenceGenerator.orderProcessSourceRender(getNodes())) {
            ErrorCode code = node.pause();
            if (!code.isSuccess()) {
                return code;
            }
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ErrorCode doResume() {
        // The opposite order to pause; stops at the first failing node.
        for (Node node : NodeSequenceGenerator.orderRenderProcessSource(getNodes())) {
            ErrorCode code = node.resume();
            if (!code.isSuccess()) {
                return code;
            }
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ErrorCode doStartPreview() {
        // Same order as start; stops at the first failing node.
        for (Node node : NodeSequenceGenerator.orderRenderProcessSource(getNodes())) {
            ErrorCode code = node.startPreview();
            if (!code.isSuccess()) {
                return code;
            }
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ErrorCode doStopPreview() {
        // Same order as stop; stops at the first failing node.
        for (Node node : NodeSequenceGenerator.orderProcessSourceRender(getNodes())) {
            ErrorCode code = node.stopPreview();
            if (!code.isSuccess()) {
                return code;
            }
        }
        return PipelineErrorCode.SUCCESS;
    }

    public final void awaitQuietly(TraceCountDownLatch latch) {
        // On interrupt it logs the latch's trace, restores the interrupt flag and returns without
        // waiting further, so the caller goes on as if all had counted down.
        try {
            latch.await();
        } catch (InterruptedException e) {
            MLog.error(TAG, name + " interrupted: " + latch.trace);
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onPrepared() {
        for (EngineStateChangedListener listener : stateChangedListeners) {
            listener.onPrepared2();
        }
        // Read once into a local, so a change to the field between the null check and the call
        // cannot break it.
        EffectControllerStatusCallback callback = effectControllerStatusCallback;
        if (callback != null) {
            callback.onStatusChanged();
        }
    }

    /**
     * The nodes take the engine's start from onPreviewStopped2: a blocking-start renderer plays
     * the packages it held back, the stuck calculators start their timers.
     */
    @Override
    public void onStarted() {
        for (EngineStateChangedListener listener : stateChangedListeners) {
            listener.onPreviewStopped2();
        }
    }

    @Override
    public void onPaused() {
        for (EngineStateChangedListener listener : stateChangedListeners) {
            // Listeners hear it as onPaused2.
            listener.onPaused2();
        }
    }

    @Override
    public void onResumed() {
        for (EngineStateChangedListener listener : stateChangedListeners) {
            // Listeners hear a resume as onStarted.
            listener.onStarted();
        }
    }

    /**
     * Runs once the engine has reached STATE_STOP.
     */
    @Override
    public void markInactive() {
        for (EngineStateChangedListener listener : stateChangedListeners) {
            // Listeners hear it as onStopped.
            listener.onStopped();
        }
    }

    @Override
    public void onReleased2() {
        for (EngineStateChangedListener listener : stateChangedListeners) {
            // Listeners hear it as onReleased.
            listener.onReleased();
        }
    }

    @Override
    public void onPreviewStarted() {
        for (EngineStateChangedListener listener : stateChangedListeners) {
            // Listeners hear it as onPreviewStarted2.
            listener.onPreviewStarted2();
        }
    }

    @Override
    public void onPreviewStopped() {
        for (EngineStateChangedListener listener : stateChangedListeners) {
            // The same listener call that onStarted makes, so listeners cannot tell the two apart.
            listener.onPreviewStopped2();
        }
    }
}
