/*
 * Single-pin session host that owns a worker thread and a theme matcher. Prepare reads the
 * matcher's standard threshold from the remote configuration. Start posts to the worker with the
 * default delay before the base start counts the latch down. Stop cancels queued actions and binds
 * the latch to a stop action posted on the worker instead of counting it down. Release joins the
 * worker before freeing the matcher.
 */
package app.render;

import androidx.annotation.NonNull;

import app.filter.Session;
import app.filter.SessionHost;
import app.pipeline.MediaThread;
import app.task2.ActionQueue;
import app.task2.OneShotAction;
import sync.ActionLatch;
import zalnerix.live.core.engine.config.RemoteConfigHolder;
import zalnerix.live.core.engine.media.audio.utils.ThemeMatcher;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.ResultStatus;

import java.util.List;

public class ThemeMatchNode extends BaseRenderer implements SessionHost {
    public ThemeMatcher themeMatcher;
    public List<Session> listeners;
    public ActionQueue actionQueue;
    public MediaThread executor;

    public ThemeMatchNode() {

    }

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        // The threshold is read afresh on each prepare; the singleton config and each section in
        // this chain must be non-null, or prepare throws.
        float threshold = RemoteConfigHolder.getInstance().getRemoteConfig().getProcessorConfig()
                .getThemeMatcherConfig().getStdThreshold();
        return super.doPrepare();
    }

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        executor.postWithDefaultDelay(null);
        return super.doStart(latch);
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        actionQueue.cancelAll();
        StopAction stopAction = new StopAction();
        stopAction.bindContext(latch);
        executor.postWithDefaultDelay(stopAction);
        // Success is returned as soon as the stop action is posted; the latch is not counted down
        // in this method.
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ResultStatus doRelease() {
        // The worker thread has ended before the matcher is released; a null matcher is skipped.
        executor.stopAndJoin();
        if (null != themeMatcher) {
            themeMatcher.release();
        }
        return super.doRelease();
    }

    @Override
    public int getPinCount() {
        return 1;
    }

    @Override
    public Pin getPin(int pinIndex) {
        return null;
    }

    @Override
    public void setSession(Session frameListener) {
        listeners.add(frameListener);
    }

    /**
     * Its result is true when created and cancel sets it to true again, so callers always read
     * true.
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
