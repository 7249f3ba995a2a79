/*
 * Feeds timestamped PCM chunks from a pending queue to the output through a single MediaThread.
 * start posts the repeating PcmLoop, and onComplete posts it again for as long as stopped stays
 * false. process takes a pooled TransmitAction, records the target timestamp and posts it. That
 * action moves each due chunk out of the queue, sends the chunks in order and releases all of
 * them. Three locks guard separate state: stateLock the paused flag, loopLock stopped and
 * loopAction, and queueLock pendingChunks.
 */
package audio;

import androidx.annotation.NonNull;

import app.pipeline.MediaThread;
import app.pipeline.PackedErrorCode;
import app.task2.ActionQueue;
import app.task2.OneShotAction;
import app.task2.TimedAction;

import sync.ActionLatch;
import timing.Timestamp;

import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.State;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.filter.Session;
import app.filter.Startable;

import log.Logger;

import pipeline.PipelineState;
import pipeline.ResultStatus;

import pins.BaseFault;

import transport.Transport;

import errors.ErrorBuilder;

public class PcmDataSource extends PinnedSource implements Startable, Session, PipelineState.CompletionListener {
    public boolean initialized;
    public Object stateLock;
    /**
     * Written under loopLock in start and doStop; onComplete reads it under the same lock, so a
     * completion that races with doStop cannot post the loop again.
     */
    public volatile boolean stopped;
    public AtomicBoolean paused;
    public PcmLoop loopAction;
    public Object loopLock;
    public MediaThread pipeline;
    public Timestamp timestamp;
    // 队列
    public ArrayList<PcmChunk> pendingChunks;
    public Object queueLock;
    // 对象池
    public ActionQueue transmitPool;

    @Override
    @NonNull
    public ResultStatus doPrepare() {
        // paused is cleared on prepare so a source that was stopped before can run again.
        this.paused.set(false);
        return super.doPrepare();
    }

    @Override
    public ResultStatus doRelease() {
        this.pipeline.stopAndJoin();
        return super.doRelease();
    }

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        // The thread is started only when it is not already running, so start and stop cycles
        // reuse one thread until doRelease stops it.
        if (!this.pipeline.isRunning()) {
            this.pipeline.start();
        }
        return super.doStart(latch);
    }

    @Override
    public ResultStatus doStop(ActionLatch pStopped) {
        // Stop steps in order: pause, cancel queued transmit actions, cancel and replace the loop,
        // drop pending chunks, then post a StopAction bound to the latch, which is not counted
        // down here.
        synchronized (this.stateLock) {
            this.paused.set(true);
        }

        this.transmitPool.cancelAll();
        synchronized (this.loopLock) {
            this.stopped = true;
            this.loopAction.cancel();
            // A new PcmLoop replaces the cancelled one so the next start posts an uncancelled
            // loop; it reuses the timestamp field as its delay.
            this.loopAction = new PcmLoop(this.pipeline, timestamp, this);
        }

        synchronized (this.queueLock) {
            // Chunks are released under queueLock so no TransmitAction can take them at the same
            // moment.
            while (!this.pendingChunks.isEmpty()) {
                this.pendingChunks.remove(0).release();
            }
        }

        OneShotAction terminateAction = new StopAction();
        terminateAction.bindContext(pStopped);
        this.pipeline.postWithDefaultDelay(terminateAction);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public void start() {
        // If the thread is not running, for example before doStart or after doRelease, this only
        // logs and does not post the loop.
        if (!this.pipeline.isRunning()) {
            Logger.e("PCMDataSource", "something error not be happened,just return");
        } else {
            synchronized (this.loopLock) {
                this.stopped = false;
                // stopped is cleared under loopLock before posting, so the onComplete that follows
                // the first run posts the loop again.
                this.pipeline.postWithDefaultDelay(this.loopAction);
            }
        }
    }

    public final boolean ensureInitialized() {
        if (!this.initialized) {
            throw null;
        }
        return true;
    }

    @Override
    public void stop() {
        // NOOP
    }

    @Override
    public int getPinCount() {
        return 1;
    }

    @Override
    public Pin getPin(int index) {
        return null;
    }

    @Override
    public void onComplete() {
        synchronized (this.loopLock) {
            // The loop runs again after each completion until doStop sets stopped.
            if (!this.stopped) {
                this.pipeline.postWithDefaultDelay(this.loopAction);
            }
        }
    }

    /* Chunk的管理 */

    @Override
    public void process(Timestamp pChunk) {
        // A chunk is scheduled only while the source is in STATE_RUNNING and not stopping:
        // active is raised just before a stop, and isCurrent answers true for any other state.
        if (!this.isActive() && !this.isCurrent(State.StateValue.STATE_RUNNING)) {
            // Pooled actions are reused, and queueChunk overwrites any target left by the previous
            // use.
            TransmitAction transmitAction = this.transmitPool.obtain();
            transmitAction.queueChunk(pChunk);
            this.pipeline.postWithDefaultDelay(transmitAction);
        }
    }

    public static PcmFault getFaultHandler(PcmDataSource source) {
        return null;
    }

    public static Transport getEncoder(PcmDataSource source) {
        return null;
    }

    /**
     * These static accessors let the nested static classes reach the source's private state
     * through the instance they hold.
     */
    public static ArrayList getPendingChunks(PcmDataSource source) {
        return source.pendingChunks;
    }

    public static Object getQueueLock(PcmDataSource source) {
        return source.queueLock;
    }

    public static boolean checkInitialized(PcmDataSource source) {
        return source.ensureInitialized();
    }

    public static class StopAction extends OneShotAction {

        /**
         * Starts TRUE and cancel also sets TRUE, so getResult reports TRUE whether the action ran
         * or was cancelled.
         */
        public Boolean result;

        public StopAction() {
            this.result = Boolean.TRUE;
        }

        @Override
        public String getName() {
            return "StopAction";
        }

        @Override
        public void cancel() {
            this.result = Boolean.TRUE;
        }

        @Override
        public Boolean getResult() {
            return this.result;
        }
    }

    public static class PcmFault extends BaseFault {

        protected PcmFault() {
            super(null);
        }
    }

    public static class TransmitAction extends ActionQueue.RecyclableAction {

        public Timestamp chunkSink;
        public ArrayList<PcmChunk> chunks;
        public ResultStatus result;
        public PcmDataSource source;

        @Override
        public String getName() {
            return "TransmitAction";
        }

        @Override
        public ResultStatus getResult() {
            return this.result;
        }

        @Override
        public void execute() {
            // Initialization is checked before the queue is touched.
            checkInitialized(this.source);

            synchronized (getQueueLock(this.source)) {
                // With pending timestamps 10, 20 and 30 ms and a target of 20 ms, 10 and 20 are
                // taken and 30 stays; an equal timestamp is taken because only isAfter stops the
                // drain.
                while (!getPendingChunks(this.source).isEmpty() &&
                        !((PcmChunk)getPendingChunks(this.source).get(0)).getTimestamp().isAfter(chunkSink)) {
                    this.chunks.add((PcmChunk)getPendingChunks(this.source).remove(0));
                }
            }

            try {
                for (int i = 0; i < this.chunks.size(); ++i) {
                    this.result = this.transmitChunk(chunks.get(i));
                    // Sending stops at the first failure or the allocator error, and the chunks
                    // left unsent are still released in the finally block.
                    if (!this.result.isSuccess() || result == PcmResult.getAllocatorError()) {
                        break;
                    }
                }
            } finally {
                // Every moved chunk is released whether it was sent, skipped or hit an exception,
                // which leaves the list empty for the action's next use from the pool.
                while (!this.chunks.isEmpty()) {
                    (chunks.remove(0)).release();
                }
            }
        }

        public final ResultStatus transmitChunk(PcmChunk pChunk) {
            ByteBuffer buffer = pChunk.getBuffer();
            ((Buffer) buffer).rewind();
            int limit = buffer.limit();
            if (limit > 0) {
                getFaultHandler(this.source);
                throw null;
            }
            return PipelineErrorCode.SUCCESS;
        }

        public void queueChunk(Timestamp pChunk) {
            // set writes into the existing chunkSink object instead of replacing the reference, so
            // chunkSink must already exist.
            this.chunkSink.set(pChunk);
        }
    }

    public static class PcmLoop extends TimedAction {

        public final PcmDataSource source;
        public boolean finished;
        public final Timestamp pollInterval;

        public PcmLoop(@NonNull MediaThread pThread, @NonNull Timestamp pDelay,
                @NonNull PcmDataSource pSource) {
            super(pThread, pDelay);
            this.finished = false;
            // The poll interval is fixed at 10 ms, and once finished is true execute does nothing.
            this.pollInterval = Timestamp.fromMillis(10L);
            this.source = pSource;
        }

        @Override
        public void execute() {
            if (!this.finished) {
                checkInitialized(this.source);
                getFaultHandler(this.source);
                throw null;
            }
        }
    }

    public static class PcmChunk {
        public ByteBuffer buffer;
        public Timestamp timestamp;
        public PcmDataSource owner;
        /**
         * Shared 50 ms constant for every chunk.
         */
        public static final Timestamp chunkTimeout = Timestamp.fromMillis(50L);

        public PcmChunk() {

        }

        public ByteBuffer getBuffer() {
            return this.buffer;
        }

        public Timestamp getTimestamp() {
            return this.timestamp;
        }

        public void release() {
            getEncoder(this.owner);
            throw null;
        }
    }

    /**
     * Details 1 (ALLOCATOR_ERROR) and 2 (ENGINE_ERROR); TransmitAction compares its result with
     * allocatorError by identity.
     */
    public static class PcmResult extends PackedErrorCode {

        public static final PcmResult allocatorError;
        public static final PcmResult engineError;

        public PcmResult(PipelineErrorCode pPrimary, short pDetail) {
            super(pPrimary, ErrorBuilder.getInstance().getModuleId(PcmDataSource.class.getName()), pDetail);
        }

        public static PcmResult getAllocatorError() {
            return allocatorError;
        }

        static {
            allocatorError = new PcmResult(PipelineErrorCode.ALLOCATOR_ERROR, (short)1);
            engineError = new PcmResult(PipelineErrorCode.ENGINE_ERROR, (short)2);
        }
    }
}
