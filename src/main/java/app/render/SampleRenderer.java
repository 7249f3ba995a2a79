/*
 * Abstract renderer that hands each input sample to a worker thread. processInput takes a pooled
 * render action, attaches the sample, copies in the shared timestamp and posts the action; execute
 * then calls render on the worker. Stop cancels pending actions, resumes a paused worker and runs
 * a blocking action in place, and that action's result decides whether the base stop runs.
 */
package app.render;

import androidx.annotation.NonNull;

import pins.PinBase;
import app.pipeline.MediaThread;
import app.task2.ActionQueue;
import app.task2.BlockingAction;
import sync.ActionLatch;
import timing.Timestamp;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.MediaSample;
import pipeline.ResultStatus;

public abstract class SampleRenderer extends BaseRenderer {

    public ActionQueue actionPool;
    public MediaThread executor;
    public Timestamp frameBuffer;
    public BlockingAction actionRunner;

    public SampleRenderer() {

    }

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        actionPool.clearAll();
        frameBuffer.reset();
        executor.start();
        return super.doPrepare();
    }

    @Override
    public ResultStatus doRelease() {
        executor.stopAndJoin();
        return super.doRelease();
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        actionPool.cancelAll();
        if (executor.isPausing()) {
            executor.resume();
        }
        actionRunner.run();
        ResultStatus result = (ResultStatus) actionRunner.getResult();
        // On failure the latch is counted down here and the error is returned, skipping the base
        // stop; on success the base stop counts it down and returns success.
        if (!result.isSuccess()) {
            latch.countDown(this);
            return result;
        }
        return super.doStop(latch);
    }

    public PinBase createInputPin() {
        return null;
    }

    public abstract ResultStatus render(@NonNull MediaSample mediaSample);

    public ResultStatus processInput(@NonNull MediaSample mediaSample) {
        RenderAction renderAction = actionPool.obtain();
        ResultStatus result = renderAction.getResult();
        // A null result means the action has not rendered yet; only a non-null failure left from
        // its last use rejects the sample.
        if (result != null && !result.isSuccess()) {
            // Setting the result to success before recycling means the next caller that obtains
            // this action is not rejected by the same stale failure.
            renderAction.markSkipped();
            mediaSample.release();
            actionPool.recycle(renderAction);
            return result;
        }
        renderAction.setFrame(mediaSample);
        renderAction.setTarget(frameBuffer);
        executor.postWithDefaultDelay(renderAction);
        return (PipelineErrorCode.SUCCESS);
    }

    @Override
    public int getPinCount() {
        return 1;
    }

    @Override
    public Pin getPin(int pinIndex) {
        switch (pinIndex) {
            case 0:
                return createInputPin();
            default:
                return null;
        }
    }

    /**
     * Pooled carrier for one sample and its timestamp; execute stores render's status in result,
     * and processInput reads it back the next time the pool hands out this action.
     */
    public static class RenderAction extends ActionQueue.RecyclableAction {

        public MediaSample frame;
        public Timestamp target;
        public ResultStatus result;
        public SampleRenderer owner;

        @Override
        public void onStart() {
            frame.release();
            frame = null;
            super.onStart();
        }

        @Override
        public void execute() {
            result = owner.render(frame);
        }

        @Override
        public ResultStatus getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "RenderAction";
        }

        public void markSkipped() {
            result = (PipelineErrorCode.SUCCESS);
        }

        public void setFrame(@NonNull MediaSample frame) {
            this.frame = frame;
        }

        public void setTarget(Timestamp target) {
            // The value is copied into the action's own timestamp rather than keeping the caller's
            // object, so target must already be non-null.
            this.target.set(target);
        }
    }
}
