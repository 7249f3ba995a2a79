/*
 * Renderer that keeps a queue of pending samples, guarded by queueLock, and drains it on
 * completion. Start marks the run as starting and waits on the lock unless canAccept already
 * holds. onComplete feeds queued samples in order to the parent's processInput, stops at the first
 * failure, then marks the run started and wakes waiting threads. Prepare and stop release any
 * samples still queued.
 */
package app.render;

import androidx.annotation.NonNull;

import errors.ErrorBuilder;
import app.pipeline.PackedErrorCode;
import sync.ActionLatch;
import timing.Timestamp;
import log.Logger;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.MediaSample;
import pipeline.PipelineState;
import pipeline.ResultStatus;

import java.util.ArrayList;

public class TimedRenderer extends StateAwareNode implements PipelineState
        .CompletionListener {
    public ArrayList<MediaSample> pendingQueue;
    public int maxQueueSize;
    public Object queueLock;
    public RunState runState;

    public Timestamp inputTarget;
    public Timestamp outputTarget;

    public TimedRenderer() {

    }

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        synchronized (queueLock) {
            runState = RunState.NOT_START;
            // Each sample is released as it leaves the queue; outputTarget is reset under the same
            // lock.
            while (!pendingQueue.isEmpty()) {
                pendingQueue.remove(0).release();
            }
            outputTarget.reset();
        }
        return super.doPrepare();
    }

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        // Blocking here delays the base start, so the latch is not counted down until the wait
        // ends or canAccept already held.
        waitUntilReady();
        return super.doStart(latch);
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        clearQueue();
        return super.doStop(latch);
    }

    public final void clearQueue() {
        synchronized (queueLock) {
            while (!pendingQueue.isEmpty()) {
                MediaSample stuff = pendingQueue.remove(0);
                stuff.release();
            }
        }
    }

    public final void waitUntilReady() {
        synchronized (queueLock) {
            runState = RunState.STARTING;
            if (!canAccept()) {
                try {
                    // wait gives up queueLock while blocked, which lets onComplete take it and
                    // call notifyAll; an interrupt is swallowed and start carries on.
                    queueLock.wait();
                } catch (Exception e) {

                }
            }
        }
    }

    public final boolean canAccept() {
        // ready once the output has caught up with the input or the queue is full
        return outputTarget.isAfter(inputTarget) || pendingQueue.size() >= maxQueueSize;
    }

    @Override
    public void onComplete() {
        synchronized (queueLock) {
            while (!pendingQueue.isEmpty()) {
                // Replayed samples pass through FlushableNodeBase's drop check before they reach
                // the render queue.
                ResultStatus result = super.processInput(pendingQueue.remove(0));
                if (!result.isSuccess()) {
                    // On the first failure the owner gets a device error tagged with this class's
                    // module id and the code is logged; the remaining samples stay queued.
                    getOwner().reportStatus(QueueError.deviceError(ErrorBuilder.getInstance().getModuleId
                            (getClass().getName())));
                    Logger.error(getTitle(), "error code:" + result.getCodeValue());
                    break;
                }
            }
            runState = RunState.STARTED;
            queueLock.notifyAll();
        }
        super.onComplete();
    }

    public enum RunState {
        NOT_START,
        STARTING,
        STARTED
    }

    /**
     * Unlike StateErrors, the caller's module id is used directly as the target id, and the source
     * id is fixed at 1.
     */
    public static final class QueueError extends PackedErrorCode {

        public QueueError(PipelineErrorCode baseCode, short targetId, short sourceId) {
            super(baseCode, targetId, sourceId);
        }

        public static QueueError deviceError(short targetId) {
            return new QueueError(PipelineErrorCode.DEVICE_ERROR, targetId, (short) 1);
        }
    }
}
