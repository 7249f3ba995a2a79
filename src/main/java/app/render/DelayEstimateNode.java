/*
 * Two-pin session host that owns a worker thread and a delay estimator. Prepare clears both flags
 * and starts the worker only if it is not already running. Stop does not count the latch down as
 * the base does: it cancels queued actions and binds the latch to a stop action posted on the
 * worker. Release joins the worker before it frees the estimator.
 */
package app.render;

import androidx.annotation.NonNull;

import app.filter.Session;
import app.filter.SessionHost;
import app.pipeline.MediaThread;
import app.task2.ActionQueue;
import app.task2.OneShotAction;
import sync.ActionLatch;
import zalnerix.live.core.engine.media.audio.utils.DelayEstimator;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.ResultStatus;

import java.util.List;

public class DelayEstimateNode extends BaseRenderer implements SessionHost {
    public DelayEstimator delayEstimator;
    public List<Session> listeners;
    public ActionQueue actionQueue;
    public MediaThread executor;
    /**
     * Both flags are volatile, so a reset done in prepare on one thread is visible to other
     * threads.
     */
    public volatile boolean running, stopping;

    public DelayEstimateNode() {

    }

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        running = false;
        stopping = false;
        // The check lets prepare run again on a worker that is still alive without starting it a
        // second time.
        if (!executor.isRunning()) {
            executor.start();
        }
        return super.doPrepare();
    }

    @Override
    public ResultStatus doRelease() {
        // Joining first means the worker thread has ended before the estimator is freed; a null
        // estimator is skipped.
        executor.stopAndJoin();
        if (null != delayEstimator) {
            delayEstimator.release();
        }
        return super.doRelease();
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        actionQueue.cancelAll();
        StopAction stopAction = new StopAction();
        stopAction.bindContext(latch);
        executor.postWithDefaultDelay(stopAction);
        // Success is returned as soon as the stop action is posted; this method never counts the
        // latch down itself.
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    @Override
    public Pin getPin(int pinIndex) {
        return null;
    }

    @Override
    public void setSession(Session frameListener) {
        // Sessions are appended with no duplicate check.
        listeners.add(frameListener);
    }

    /**
     * The result is true when created and cancel sets it back to true, so getResult reports true
     * whether the action ran or was cancelled.
     */
    public static class StopAction extends OneShotAction {

        public Boolean result = Boolean.TRUE;

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "StopAction";
        }

        @Override
        public void cancel() {
            result = Boolean.TRUE;
        }
    }
}
