/*
 * Two-pin variant of the theme-matching node with the same fields and the same prepare, stop,
 * release and session handling. It has no start override, so start falls through to the base
 * behaviour: the latch is counted down and success is returned at once.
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

public class ThemeMatchNodeV2 extends BaseRenderer implements SessionHost {



    public ThemeMatcher themeMatcher;
    public List<Session> listeners;
    public ActionQueue actionQueue;
    public MediaThread executor;


    public ThemeMatchNodeV2() {


    }

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        // Each prepare reads the threshold again; any null link in the config chain makes prepare
        // throw.
        float threshold = RemoteConfigHolder.getInstance().getRemoteConfig().getProcessorConfig()
                .getThemeMatcherConfig().getStdThreshold();
        return super.doPrepare();
    }



    @Override
    public ResultStatus doStop(ActionLatch latch) {
        // Queued work is cancelled before the stop action is posted, so the stop does not wait
        // behind it.
        actionQueue.cancelAll();
        StopAction stopAction = new StopAction();
        stopAction.bindContext(latch);
        executor.postWithDefaultDelay(stopAction);
        // Returning success does not mean stopping is done; this method leaves the latch to the
        // bound stop action.
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ResultStatus doRelease() {
        executor.stopAndJoin();
        // The join runs first, so the matcher is freed only after the worker thread exits.
        if (null != themeMatcher) {
            themeMatcher.release();
        }
        return super.doRelease();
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
        this.listeners.add(frameListener);
    }

    /**
     * getResult yields true both after running and after cancel, since true is the only value ever
     * assigned.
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
