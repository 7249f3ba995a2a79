/*
 * Base for processors that a caller drives in place. The lifecycle hooks inherited from
 * NoOpStateMachine return SUCCESS and count down the start and stop latches. process checks the
 * running state, delegates to processBuffer and keeps byte totals. Subclasses implement
 * processBuffer; one that overrides doStart or doStop must still count the latch down.
 */
package zalnerix.live.core.engine.syncprocessor.base;

import app.pipeline.NoOpStateMachine;
import sync.ActionLatch;
import pipeline.ResultStatus;

/**
 * Base of the synchronous processors: a state machine whose steps succeed by default, and process
 * runs processBuffer on one frame while the processor is running.
 */
public abstract class Processor extends NoOpStateMachine {
    public final String name;
    /**
     * Sums of buffer limit() over every processed frame; nothing here resets them.
     */
    public long inByteCount;
    public long outByteCount;

    public Processor(String name) {
        this.name = name;
    }

    /**
     * 中途异常. Extends Throwable rather than Exception, so catch clauses for Exception will not
     * catch it.
     */
    public static class ProcessException extends Throwable {
        public ProcessException(String msg) {
            super(msg);
        }
    }

    /**
     * 状态异常. Unchecked, so callers are not forced to declare or catch it.
     */
    public static class StateException extends RuntimeException {
        public StateException(String msg) {
            super(msg);
        }
    }

    /**
     * Status with node id 0 and external code 0; SUCCESS packs only bit 62, which isSuccess treats
     * as success.
     */
    public static class ProcessorStatus extends ProcessorState {
        public static final ProcessorStatus SUCCESS = new ProcessorStatus((short) 0);

        /**
         * Node id and external code are fixed at 0, so new ProcessorStatus((short) 3) packs
         * 0x4000000000030000, and isSuccess is false.
         */
        public ProcessorStatus(short nodeErrorCode) {
            super((short) 0, nodeErrorCode, (short) 0);
        }
    }

    public String getName() {
        return name;
    }

    @Override
    public String getStageName() {
        return name;
    }

    @Override
    public ResultStatus doPrepare() {
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doRelease() {
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        // Counted down even though nothing starts here, or whoever waits on the latch would block.
        latch.countDown(this);
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        // Counted down for the same reason as in doStart.
        latch.countDown(this);
        return ProcessorStatus.SUCCESS;
    }

    public final boolean isRunning() {
        return isAllowed(StateValue.STATE_RUNNING);
    }

    /** Runs processBuffer on the frame and counts the bytes going in and out. */
    public final AudioFrame process(AudioFrame frame) throws ProcessException {
        // The state check comes first, so a refused frame adds nothing to the counters.
        if (!isRunning()) {
            throw new StateException("state error,current state=" + getState());
        }
        if (frame.getBuffer() != null) {
            inByteCount += frame.getBuffer().limit();
        }
        AudioFrame out = processBuffer(frame);
        // Output is counted only when the input also had a buffer, so output made from a texture
        // frame adds nothing to outByteCount.
        if (frame.getBuffer() != null && out != null && out.getBuffer() != null) {
            outByteCount += out.getBuffer().limit();
        }
        return out;
    }

    public abstract AudioFrame processBuffer(AudioFrame frame) throws ProcessException;
}
