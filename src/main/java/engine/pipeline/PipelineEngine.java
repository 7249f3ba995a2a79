/*
 * Drives a set of pipeline nodes through prepare, start, stop and release, and turns node failures
 * into an engine-wide error state. The engine keeps three node lists: nodes for prepare and
 * release, startNodes for starting, and stopNodes for stopping and error shutdown. Start and stop
 * hand each node a shared ActionLatch sized to its list, wait on it, then count down the caller's
 * latch once. Asynchronous failures arrive through reportStatus and are posted to eventSink as a
 * RuntimeErrorAction. Synchronous failures go through handleError, which stops the stop list
 * directly and blocks until it is done.
 */
package engine.pipeline;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.State;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import errors.ErrorBuilder;
import app.filter.Session;
import app.filter.SessionHost;
import app.filter.SessionSink;
import app.filter.SinkConfigurable;
import log.Logger;
import app.pipeline.MediaThread;
import app.pipeline.ObservableStateMachine;
import app.pipeline.PackedErrorCode;
import app.pipeline.PipelineStateMachine;
import app.render.BaseRenderer;
import sync.ActionLatch;
import timing.Timestamp;
import pipeline.PipelineState;
import pipeline.PinSource;
import pipeline.Task;
import pipeline.ResultStatus;

public class PipelineEngine extends ObservableStateMachine implements PipelineState, SessionHost {

    /**
     * Task run on the event thread for a reported status. The result must be set before posting,
     * since it defaults to SUCCESS. It stops the engine unless it is already in an illegal stop,
     * records the status as lastResult, and only then enters STATE_ERROR.
     */
    public static class RuntimeErrorAction implements Task {
        public final PipelineEngine engine;
        public ResultStatus result = PipelineErrorCode.SUCCESS;

        public RuntimeErrorAction(PipelineEngine engine) {
            this.engine = engine;
        }

        @Override
        public Void getResult() {
            return null;
        }

        public void setResult(ResultStatus result) {
            this.result = result;
        }

        @Override
        public String getName() {
            return "RuntimeErrorAction";
        }

        @Override
        public void run() {
            Logger.debug(nameOf(engine), "engine runtime error: " + result.getCodeValue());
            if (!engine.isIllegalStop()) {
                // Count of one for the engine's own stop. The latch is not awaited here.
                final ActionLatch cnt = new ActionLatch(nameOf(engine), 1);
                engine.stopWith(cnt);
            }
            setLastResult(engine, result);
            engine.changeState(State.StateValue.STATE_ERROR);
        }
    }

    /**
     * Packs ENGINE_ERROR, the module id of PipelineEngine, the reason value and a node id into one
     * code.
     */
    public static class PipelineNodeError extends PackedErrorCode {

        public PipelineNodeError(NodeErrorReason reason, short nodeId) {
            super(PipelineErrorCode.ENGINE_ERROR, ErrorBuilder.getInstance().getModuleId(PipelineEngine.class.getName()), reason.value(), nodeId);
        }

        public enum NodeErrorReason {
            NODE_DISCONNECTED((short) 1);
            private final short mValue;

            NodeErrorReason(short value) {
                mValue = value;
            }

            public static NodeErrorReason[] valuesArray() {
                return new NodeErrorReason[]{NODE_DISCONNECTED};
            }

            public short value() {
                return mValue;
            }
        }

    }
    public static final Timestamp DEFAULT_TIMEOUT = Timestamp.of(1L);
    public String name;
    /**
     * All nodes added to the pipeline.
     */
    public Vector<PinSource> nodes;
    /**
     * Nodes started by doStart().
     */
    public Vector<PinSource> startNodes;
    /**
     * Nodes stopped by doStop() and on errors.
     */
    public Vector<PinSource> stopNodes;
    public Vector<CompletionListener> finishListeners;

    public MediaThread eventSink;

    /**
     * Written by handleError and by RuntimeErrorAction, so it holds the most recent failure.
     */
    public ResultStatus lastResult;

    public static String nameOf(PipelineEngine engine) {
        return engine.name;
    }

    public static ResultStatus setLastResult(PipelineEngine pipelineEngine, ResultStatus lastResult) {
        pipelineEngine.lastResult = lastResult;
        return lastResult;
    }

    @Override
    public String getStageName() {
        return name;
    }

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        Logger.debug(name, "innerPrepare: " + this.hashCode());
        // Nodes are prepared in list order, and the first failure returns at once, so later nodes
        // stay unprepared. Every pin must be ready or connected. For example, a node whose second
        // of two pins is neither gets a NODE_DISCONNECTED error, with the node class's module id
        // in the node-id slot.
        for (PinSource node : nodes) {
            final ResultStatus result = node.prepare();
            if (result.isSuccess()) {
                for (int i = 0; i < node.getPinCount(); i++) {
                    final Pin outPin = node.getPin(i);
                    if (!(outPin.isReady() || outPin.isConnected())) {
                        final PipelineNodeError error = new PipelineNodeError(
                                PipelineNodeError.NodeErrorReason.NODE_DISCONNECTED,
                                ErrorBuilder.getInstance().getModuleId(node.getClass().getName())
                        );
                        handleError(error);
                        return error;
                    }
                }
            } else {
                handleError(result);
                return result;
            }
        }
        // Reached only after every node prepared and every pin passed the check.
        initNodes();
        checkSourceNodes();
        initSinks();
        checkSinkNodes();
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ResultStatus doRelease() {
        Logger.debug(name, "innerRelease: " + this.hashCode());
        // Stops at the first failing release, so the remaining nodes are not released and
        // onReleased is not called.
        for (PinSource node : nodes) {
            final ResultStatus result = node.release();
            if (!result.isSuccess()) {
                handleError(result);
                return result;
            }
        }
        onReleased();
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ResultStatus doStart(ActionLatch finished) {
        Logger.debug(name, "innerStart: " + this.hashCode());
        try {
            // The latch is sized to startNodes, so await returns once each started node has
            // counted down. An early failure skips the await, but the finally block still counts
            // down finished, so the caller is never left waiting.
            final ActionLatch cnt = new ActionLatch(name, startNodes.size());
            for (PinSource startNode : startNodes) {
                final ResultStatus result = startNode.startWith(cnt);
                if (!result.isSuccess()) {
                    handleError(result);
                    return result;
                }
            }
            // Wait for completion of asynchronous task
            try {
                // An interrupt is printed and swallowed. The listeners still run and SUCCESS is
                // returned.
                cnt.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < finishListeners.size(); i++) {
                finishListeners.get(i).onComplete();
            }
            return PipelineErrorCode.SUCCESS;
        } finally {
            finished.countDown(this);
        }
    }

    @Override
    public ResultStatus doStop(ActionLatch finished) {
        Logger.debug(name, "innerStop: " + this.hashCode());
        final ActionLatch cnt = new ActionLatch("StopNodes", stopNodes.size());
        final List<PinSource> order = new ArrayList<>(stopNodes);
        // When paused, renderers are stopped first
        if (isAllowed(State.StateValue.STATE_PAUSE)) {
            order.clear();
            for (PinSource node : stopNodes) {
                if (node instanceof BaseRenderer) {
                    order.add(0, node);
                } else {
                    order.add(node);
                }
            }
        }
        for (PinSource node : order) {
            final ResultStatus result = node.stopWith(cnt);
            if (result.isSuccess()) {
                continue;
            }
            // handleError stops the stop list. Then finished is counted down once and the failing
            // result returned, without awaiting cnt.
            handleError(result);
            finished.countDown(this);
            return result;
        }
        try {
            cnt.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // finished is released before onStopped runs.
        finished.countDown(this);
        Timestamp.of(0L);
        onStopped();
        return null;
    }

    public final void checkSourceNodes() {
        for (PinSource node : getNodes()) {
            if (node instanceof Session) {
                final Session session = (Session) node;
            }
        }
    }

    public final void checkSinkNodes() {
        for (PinSource node : nodes) {
            if (node instanceof SessionSink) {
                final SessionSink ss = (SessionSink) node;
            }
        }
    }

    public Vector<PinSource> getNodes() {
        return nodes;
    }

    /**
     * Records lastResult, then stops every stop node not already in an illegal stop and waits for
     * all of them. Unlike doStop, each node's own isAllowed(STATE_PAUSE) decides whether a
     * renderer goes first. The stopWith results are ignored.
     */
    public final void handleError(ResultStatus result) {
        Logger.debug(name, "engine error: " + result.getCodeValue() + ", " + this.hashCode());
        lastResult = result;
        final List<PinSource> order = new ArrayList<>();
        for (PinSource node : stopNodes) {
            // The cast requires every stop node to be a PipelineStateMachine; any other node
            // throws ClassCastException.
            if (((PipelineStateMachine) node).isIllegalStop()) {
                continue;
            }
            if (node.isAllowed(State.StateValue.STATE_PAUSE) && node instanceof BaseRenderer) {
                order.add(0, node);
            } else {
                order.add(node);
            }
        }
        // Sized to the filtered list, so skipped nodes are not waited on.
        final ActionLatch cnt = new ActionLatch("StopNodesWhenError", order.size());
        for (PinSource node : order) {
            node.stopWith(cnt);
        }
        try {
            cnt.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final void initNodes() {
        for (PinSource node : getNodes()) {
            if (node instanceof SessionHost) {
                ((SessionHost) node).setSession(null);
            }
        }
    }

    /**
     * Only the first SinkConfigurable in nodes is configured, because of the break.
     */
    public final void initSinks() {
        for (PinSource node : nodes) {
            if (node instanceof SinkConfigurable) {
                final SinkConfigurable processor = (SinkConfigurable) node;
                processor.configure(null);
                break;
            }
        }
    }

    @Override
    public void setSession(Session session) {
    }

    /**
     * Logs the decomposed code and the current call stack, then hands handling to eventSink. The
     * error path therefore runs on that thread rather than the reporting node's.
     */
    @Override
    public final void reportStatus(ResultStatus status) {
        Logger.debug(name, "notifyErrorCode error value = " + status.getCodeValue() + " node id = " + status.getNodeID() + " pipeline error code =  " + status.getPipelineErrorCodeValue() + " node error code = " + status.getNodeErrorCodeValue() + " external error code = " + status.getExternalErrorCodeValue());
        for (StackTraceElement ste : new Throwable().getStackTrace()) {
            Logger.debug(name, ste.toString());
        }
        final RuntimeErrorAction errAct = new RuntimeErrorAction(this);
        errAct.setResult(status);
        eventSink.postWithDefaultDelay(errAct);
    }

}
