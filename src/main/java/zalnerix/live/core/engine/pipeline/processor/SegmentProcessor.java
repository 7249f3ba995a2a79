/*
 * Runs each pin callback as a blocking action and returns its Boolean result: startAction for end
 * of stream, flushAction for flush, and frameAction for data, after the timestamp is attached to
 * the NewSegmentAction. doPrepare initialises the controller with config. doRelease runs
 * stopAction and then releases the controller. doStop releases the allocators and posts
 * StopSegmentAction, whose cancel frees the controller resources and the timer.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import blur.BlurFilter;
import blur.BlurState;
import sync.ActionLatch;
import timing.Timestamp;
import app.pipeline.MediaThread;
import app.pipeline.PackedErrorCode;
import errors.ErrorBuilder;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.ResultStatus;
import pipeline.Task;
import app.render.surface.EglSurfaceManager;
import app.task2.BlockingAction;
import app.task2.OneShotAction;

import java.util.Vector;

public class SegmentProcessor extends PinnedProcessor {

    public BlockingAction startAction;
    public BlockingAction flushAction;
    public BlockingAction frameAction;
    public BlockingAction stopAction;
    public EglSurfaceManager timer;

    public MediaThread dispatcher;

    public BlurState controller;

    public BlurFilter config;

    @Override
    public int getPinCount() {
        return 2;
    }

    @Override
    public Pin getPin(int index) {
        return null;
    }

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        // A failed controller init returns the device error; otherwise SUCCESS is returned
        // directly.
        if (!controller.init(config)) {
            return SegmentErrorCode.getDeviceError();
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ResultStatus doRelease() {
        // stopAction runs to completion before the controller is released.
        stopAction.run();
        controller.release();
        return super.doRelease();
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        releaseAllocators();
        // SUCCESS is returned at once; finishing is tied to the latch bound inside
        // StopSegmentAction.
        dispatcher.postWithDefaultDelay(new StopSegmentAction(this, latch));
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public boolean receiveEndOfStream(int pinIndex) {
        startAction.run();
        // The result is unboxed, so a null result from the action would throw
        // NullPointerException.
        return (Boolean) startAction.getResult();
    }

    @Override
    public boolean flushPin(int pinIndex) {
        flushAction.run();
        return (Boolean) flushAction.getResult();
    }

    @Override
    public boolean receiveData(int pinIndex, Timestamp mediaData) {
        ((NewSegmentAction) frameAction.getAction()).attach(mediaData);
        // frameAction must wrap a NewSegmentAction, or the cast above throws ClassCastException.
        // The timestamp is attached before run so the task sees the current sample.
        frameAction.run();
        return (Boolean) frameAction.getResult();
    }

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins() {
        Vector<ConnectedAllocatorPin> result = new Vector<>();
        result.add(null);
        return result;
    }

    public static class SegmentOutput extends ConnectedAllocatorPin {

    }

    public static class NewSegmentAction implements Task {

        public SegmentProcessor owner;

        public Boolean result;

        public Timestamp segment;

        @Override
        public void run() {
            throw null;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        /**
         * Copies the values into the existing segment timestamp, which must be non-null, so the
         * caller may reuse its own Timestamp afterwards.
         */
        public void attach(Timestamp segment) {
            this.segment.set(segment);
        }

        @Override
        public String getName() {
            return "NewSegmentAction";
        }
    }


    public static class StopSegmentAction extends OneShotAction {

        public final SegmentProcessor owner;

        public StopSegmentAction(SegmentProcessor owner, ActionLatch latch) {
            this.owner = owner;
            bindContext(latch);
        }

        @Override
        public void cancel() {
            // Controller resources and the timer are freed in cancel.
            owner.controller.releaseResources();
            owner.timer.release();
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            return owner.getTitle() + ":StopAction";
        }
    }


    public static class SegmentErrorCode extends PackedErrorCode {

        public static final SegmentErrorCode codecError = new SegmentErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 1) ;
        public static final SegmentErrorCode allocatorError = new SegmentErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 2) ;
        /**
         * One code in this set uses the SUCCESS category, with number 3. Only deviceError has a
         * getter.
         */
        public static final SegmentErrorCode successCode = new SegmentErrorCode(PipelineErrorCode.SUCCESS, (short) 3) ;
        public static final SegmentErrorCode deviceError = new SegmentErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 4) ;

        public SegmentErrorCode(PipelineErrorCode category, short code) {
            super(category, ErrorBuilder.getInstance().getModuleId(SegmentProcessor.class.getName()), code);
        }


        public static SegmentErrorCode getDeviceError() {
            return deviceError;
        }
    }

}
