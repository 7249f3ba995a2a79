/*
 * Buffers stream data in a file at path and manages repeated playback of it on a dedicated
 * dispatcher. doPrepare opens write and read channels on the same file. doStart starts the thread
 * and doRelease stops and joins it. End of stream marks the processor running, posts a rewind and
 * schedules a RepeatCheckAction. Flush and stop post a reset that clears counters and truncates
 * the file. Stop also posts StopRepeatAction, whose cancel closes both channels and deletes the
 * file.
 */
package zalnerix.live.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import sync.ActionLatch;
import timing.Timestamp;
import app.pipeline.MediaThread;
import app.pipeline.PackedErrorCode;
import errors.ErrorBuilder;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.ResultStatus;
import pipeline.Task;
import app.task2.ActionQueue;
import app.task2.BlockingAction;
import app.task2.OneShotAction;
import app.task2.TimedAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RepeatFileProcessor extends AllocatorProcessor {

    public String path;

    public ActionQueue repeatControl;

    public Timestamp writer;

    public Timestamp config;

    public Timestamp bufferConfig;

    /**
     * Emptied by resetState; a non-empty list is one of the conditions for evaluateRepeat's first
     * branch.
     */
    public List<Object> pendingBuffers;

    public AtomicBoolean running;

    public BlockingAction flushAction;

    public BlockingAction seekAction;

    public int frameCount;

    /**
     * Set to -1 by resetState.
     */
    public int lastIndex;

    /**
     * Only the most recently scheduled check is kept, so cancelCheck reaches only that one.
     */
    public RepeatCheckAction checkAction;

    public File file;

    public MediaThread dispatcher;

    public FileChannel outputChannel;

    public FileChannel inputChannel;

    public static class RepeatCheckAction extends TimedAction {

        public final RepeatFileProcessor owner;

        public RepeatCheckAction(RepeatFileProcessor owner) {
            // Bound to the owner's dispatcher with a zero timestamp, so the dispatcher must exist
            // before the action is built.
            super(owner.dispatcher, Timestamp.of(0L));
            this.owner = owner;
        }

        @Override
        public void execute() {
            ResultStatus status = evaluateRepeatFor(owner);
            // A successful evaluation reports nothing; only a failing status is passed to the
            // owner's owner.
            if (!status.isSuccess()) {
                owner.getOwner().reportStatus(status);
            }
        }
    }

    public static class RepeatErrorCode extends PackedErrorCode {

        /**
         * All codes share the module id looked up by AuxiliaryProcessor's class name. Two codes
         * use the DEVICE_ERROR category, with numbers 2 and 4.
         */
        public static final RepeatErrorCode PARAMETER = new RepeatErrorCode(PipelineErrorCode.PARAMETER_ERROR, (short) 1);
        public static final RepeatErrorCode deviceError = new RepeatErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 2);
        public static final RepeatErrorCode allocatorError = new RepeatErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 3);
        public static final RepeatErrorCode secondDeviceError = new RepeatErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 4);
        public static final RepeatErrorCode processorError = new RepeatErrorCode(PipelineErrorCode.PROCESSOR_ERROR, (short) 5);

        public RepeatErrorCode(PipelineErrorCode category, short code) {
            super(category, ErrorBuilder.getInstance().getModuleId(AuxiliaryProcessor.class.getName()), code);
        }

        public static RepeatErrorCode getParameterError() {
            return PARAMETER;
        }
    }

    public static class OnStartingRepeatAction implements Task {

        public final RepeatFileProcessor owner;

        public OnStartingRepeatAction(RepeatFileProcessor owner) {
            this.owner = owner;
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            return "OnStartingRepeatAction";
        }

        @Override
        public void run() {
            rewindFor(owner);
        }
    }

    public static class OnStoppedRepeatAction implements Task {

        public final RepeatFileProcessor owner;

        public OnStoppedRepeatAction(RepeatFileProcessor owner) {
            this.owner = owner;
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            return "OnStoppedRepeatAction";
        }

        @Override
        public void run() {
            resetStateFor(owner);
        }
    }

    public static class StopRepeatAction extends OneShotAction {

        public final RepeatFileProcessor owner;

        public StopRepeatAction(RepeatFileProcessor owner, ActionLatch latch) {
            this.owner = owner;
            bindContext(latch);
        }

        @Override
        public void cancel() {
            // Closing the channels happens in cancel.
            closeChannelsFor(owner);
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

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        try {
            file = new File(path);
            // FileOutputStream truncates any existing file at path to zero length, so each prepare
            // starts with an empty file.
            FileOutputStream fos = new FileOutputStream(file);
            FileInputStream fis = new FileInputStream(file);
            outputChannel = fos.getChannel();
            inputChannel = fis.getChannel();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to open either stream returns the parameter error, and super.doPrepare
            // is not called.
            return RepeatErrorCode.getParameterError();
        }
        return super.doPrepare();
    }

    @Override
    public ResultStatus doRelease() {
        dispatcher.stopAndJoin();
        return super.doRelease();
    }

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        dispatcher.start();
        return super.doStart(latch);
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        repeatControl.cancelAll();
        // The reset is posted before StopRepeatAction, and then the allocators are released.
        // SUCCESS is returned at once, with completion tied to the latch.
        scheduleStop();
        dispatcher.postWithDefaultDelay(new StopRepeatAction(this, latch));
        releaseAllocators();
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public boolean receiveEndOfStream(int pinIndex) {
        startRepeat();
        // Reports true whenever it is called, after scheduling the rewind and the check.
        return true;
    }

    @Override
    public boolean flushPin(int pinIndex) {
        scheduleStop();
        seekAction.run();
        return (Boolean) seekAction.getResult();
    }

    @Override
    public boolean receiveData(int pinIndex, Timestamp mediaData) {
        flushAction.run();
        return (Boolean) flushAction.getResult();
    }

    public final void startRepeat() {
        // Set before the rewind is posted, so running is already true while the rewind waits on
        // the dispatcher.
        running.set(true);
        dispatcher.postWithDefaultDelay(new OnStartingRepeatAction(this));
        scheduleCheck();
    }

    public final void scheduleCheck() {
        checkAction = new RepeatCheckAction(this);
        dispatcher.postWithDefaultDelay(checkAction);
    }

    public final void cancelCheck() {
        // Before the first scheduleCheck, checkAction is null and nothing is cancelled.
        if (checkAction != null) {
            checkAction.cancel();
        }
    }

    public final void scheduleStop() {
        // Cancels the pending check before posting the reset, so a check cannot run against state
        // that is about to be cleared.
        cancelCheck();
        OnStoppedRepeatAction action = new OnStoppedRepeatAction(this);
        dispatcher.postWithDefaultDelay(action);
    }

    /**
     * Static entry point used by RepeatCheckAction.
     */
    public static ResultStatus evaluateRepeatFor(RepeatFileProcessor owner) {
        return owner.evaluateRepeat();
    }

    public final ResultStatus evaluateRepeat() {
        // The first branch is taken when writer is not before bufferConfig and buffers are
        // pending. Otherwise the check is cancelled before the allocator pins are read.
        if (!writer.isBefore(bufferConfig) && !pendingBuffers.isEmpty()) {
            getAllocatorPins();
            throw null;
        }
        cancelCheck();
        getAllocatorPins();
        throw null;
    }

    public static void resetStateFor(RepeatFileProcessor owner) {
        owner.resetState();
    }

    public final void resetState() {
        running.set(false);
        pendingBuffers.clear();
        frameCount = 0;
        lastIndex = -1;
        writer.reset();
        config.reset();
        try {
            // Moves to position 0, cuts the file to zero bytes and forces content and metadata to
            // storage. I/O errors are printed and ignored, so the counters above are reset either
            // way.
            outputChannel.position(0L);
            outputChannel.truncate(0L);
            outputChannel.force(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void rewindFor(RepeatFileProcessor owner) {
        owner.rewindOutput();
    }

    public final void rewindOutput() {
        frameCount = 0;
        // Copies config into writer and moves the write position to 0 without truncating, so
        // earlier bytes stay until they are overwritten.
        writer.set(config);
        try {
            outputChannel.position(0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void closeChannelsFor(RepeatFileProcessor owner) {
        owner.closeChannels();
    }

    private void closeChannels() {
        try {
            // All three steps share one try block, so a failure in any step skips the steps after
            // it.
            outputChannel.close();
            inputChannel.close();
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
