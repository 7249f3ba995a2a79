/*
 * Stops and resumes processing on its own dispatcher thread. doStop posts a stop action bound to
 * the caller's latch. End-of-stream and flush each run a blocking action and return its Boolean
 * result, and doRelease stops and joins the thread.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import sync.ActionLatch;
import timing.Timestamp;
import app.pipeline.MediaThread;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.State;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.MediaSample;
import pipeline.ResultStatus;
import app.task2.ActionQueue;
import app.task2.BlockingAction;
import app.task2.OneShotAction;

import java.util.Vector;

public class PausableProcessor extends PinnedProcessor {

    public MediaSample frame;

    public BlockingAction flushAction;

    public BlockingAction startAction;


    public MediaThread dispatcher;


    public Object lock;



    public ActionQueue pauseControl;



    public boolean paused;


    public static class PausableStopAction extends OneShotAction {

        /**
         * Starts as TRUE, and cancel sets it to TRUE again, so getResult is TRUE in every path
         * shown.
         */
        public Boolean result = Boolean.TRUE;

        public PausableStopAction() {
        }

        @Override
        public void cancel() {
            result = Boolean.TRUE;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "StopAction";
        }
    }

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        paused = false;
        pauseControl.clearAll();
        throw null;
    }

    @Override
    public ResultStatus doRelease() {
        // Waits for the dispatcher thread to finish before the parent releases, so no posted task
        // runs during release.
        dispatcher.stopAndJoin();
        return super.doRelease();
    }


    @Override
    public ResultStatus doStop(ActionLatch latch) {
        synchronized (lock) {
            // Pending pause work is cancelled, the stop is posted and paused is set, all under
            // lock. Completion is tied to the latch through bindContext rather than to the return
            // value.
            pauseControl.cancelAll();
            OneShotAction action = new PausableStopAction();
            action.bindContext(latch);
            dispatcher.postWithDefaultDelay(action);
            paused = true;
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins() {
        return new Vector<>();
    }

    @Override
    public boolean receiveEndOfStream(int pinIndex) {
        if (frame != null) {
            throw null;
        }
        flushAction.run();
        // The result is unboxed, so a null result from the action would throw
        // NullPointerException.
        return (Boolean) flushAction.getResult();
    }

    @Override
    public boolean flushPin(int pinIndex) {
        // When the state allows pausing, queued pause work is dropped and the dispatcher is
        // resumed before startAction runs.
        if (isAllowed(State.StateValue.STATE_PAUSE)) {
            pauseControl.cancelAll();
            dispatcher.resume();
        }
        startAction.run();
        return (Boolean) startAction.getResult();
    }

    @Override
    public boolean receiveData(int pinIndex, Timestamp mediaData) {
        throw null;
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    @Override
    public Pin getPin(int index) {
        return null;
    }

}
