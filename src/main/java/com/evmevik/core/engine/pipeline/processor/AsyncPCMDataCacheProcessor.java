/*
 * Buffers incoming PCM audio on its own media thread and regroups it into output packages sized
 * from a configured duration before passing them downstream. The input pin hands each package to
 * cacheMediaPackage, which posts a pooled CacheMediaPackageAction to the media thread. That action
 * copies bytes into currentPackage, taken from the output pin's allocator, and each time the
 * package fills it stamps the time and delivers it. Flush, seek and end of stream run as
 * BlockingAction wrappers on the same thread and release or send the shared partial package.
 * doPrepare starts the thread, and doStop cancels pending copies and sets stopped under lock,
 * which DeliverAction checks before each send.
 */
package com.evmevik.core.engine.pipeline.processor;

import android.os.Process;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.AudioMediaPackageTimeModifierWithThreadSafe;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * 异步PCM音频数据缓冲组件 <br>
 * 在独立线程中将数据返回给组件:<br>
 * 1、先将数据拷贝到{@link PackageAllocator#get(int)}中申请到的缓存数据内<br>
 * 2、缓存数据写满后再交给输出引脚发送
 */
public class AsyncPCMDataCacheProcessor extends AbstractProcessor {

    /**
     * 收发组件输入引脚.
     */
    private final PCMDataCacheProcessorInputPin inputPin = new PCMDataCacheProcessorInputPin(this, 0);

    /**
     * 收发组件输出引脚.
     */
    private final PCMDataCacheProcessorOutputPin outputPin = new PCMDataCacheProcessorOutputPin(this, 0);

    /**
     * Partially filled output package, shared by the cache, flush and end-of-stream actions; null
     * means the next copy must allocate a fresh one.
     */
    private MediaPackage currentPackage = null;

    /**
     * Single worker thread at audio priority; every copy, delivery, flush, seek and end-of-stream
     * step is queued here, so they keep the order in which they were posted.
     */
    private final MediaThread mediaThread = new MediaThread(getRawName(), Process.THREAD_PRIORITY_AUDIO);

    /**
     * Blocking wrapper whose inner DeliverAction is reused by EndOfStreamAction to send the
     * trailing partial package.
     */
    private final BlockingAction<ErrorCode, DeliverAction> deliverAction;

    /**
     * Set by doStop and cleared by doPrepare; read under lock by DeliverAction so no package is
     * sent after a stop.
     */
    private boolean stopped = false;

    /**
     * Guards stopped together with the cancel-and-post sequence in doStop.
     */
    private final Object lock = new Object();

    /**
     * Applies timestamps to each output package before it is sent; its format comes from the
     * output connection and its offset from deliverSeek.
     */
    private final AudioMediaPackageTimeModifierWithThreadSafe timeModifier = new AudioMediaPackageTimeModifierWithThreadSafe();

    /**
     * Reuses CacheMediaPackageAction objects; cancelAll releases the packages of actions still
     * queued.
     */
    private final CancellableActionPool<ErrorCode> actionPool = new CancellableActionPool<>(new CacheMediaPackageAction.CacheMediaPackageActionCreator(this));

    private final BlockingAction<Boolean, FlushAction> flushAction;

    private final BlockingAction<Boolean, NewSegmentAction> newSegmentAction;

    private final BlockingAction<Boolean, EndOfStreamAction> endOfStreamAction;

    /**
     * 构造函数.
     *
     * @param name 名字.
     * @param timeBase 输出缓存的时长.
     */
    public AsyncPCMDataCacheProcessor(@NonNull String name, @NonNull Time timeBase) {
        super(name);
        // Copies the requested duration into the output pin, which later turns it into a byte
        // count for getBufferSize.
        PCMDataCacheProcessorOutputPin.initTimeBase(outputPin, timeBase);
        flushAction = new BlockingAction<>("FlushAction", mediaThread, new FlushAction(this));
        newSegmentAction = new BlockingAction<>("NewSegmentAction", mediaThread, new NewSegmentAction(this));
        endOfStreamAction = new BlockingAction<>("EndOfStreamAction", mediaThread, new EndOfStreamAction(this));
        DeliverAction action = new DeliverAction(this);
        // Each wrapper is bound to mediaThread, so calling run() on it from a pipeline thread
        // executes the action on the media thread.
        deliverAction = new BlockingAction<>("BlockingDeliverAction", mediaThread, action);
    }

    @Override
    public Pin getPin(int index) {
        // Index 0 returns the input pin and 1 the output pin, matching getPinCount; any other
        // index yields null.
        switch (index) {
            case 0:
                return inputPin;
            case 1:
                return outputPin;
            default:
                return null;
        }
    }

    /**
     * Called from the output pin's applyConnection so timestamps use the negotiated audio format.
     */
    private void updateTimeModifierFormat(MMediaFormat format) {
        timeModifier.setFormat(format.getAudioFormat());
    }

    private ErrorCode cacheMediaPackage(@NonNull MediaPackage mediaPackage) {
        // A pooled action still carries the result of its last run, so a copy failure surfaces on
        // a later call rather than the one that caused it.
        CacheMediaPackageAction action = actionPool.obtain();
        ErrorCode errorCode = action.getResult();
        // On a stored error the incoming package is released here instead of being cached, and the
        // action goes back to the pool with its result cleared.
        if (!errorCode.isSuccess()){
            action.resetResult();
            actionPool.recycle(action);
            mediaPackage.release();
            return errorCode;
        }
        action.setMediaPackage(mediaPackage);
        // Caching runs on mediaThread, so currentPackage is only touched there apart from
        // doPrepare after a stop.
        mediaThread.postWithDefaultDelay(action);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public @NonNull ErrorCode doPrepare() {
        // Reverses doStop so deliveries are allowed again before the thread restarts.
        stopped = false;
        actionPool.clear();
        // A partial package left from the previous run is released so the new run starts on an
        // empty buffer.
        if (currentPackage != null) {
            currentPackage.release();
            currentPackage = null;
        }
        timeModifier.reset();
        mediaThread.start();
        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease() {
        // Waits for the media thread to end before the base class releases the rest of the node.
        mediaThread.stopBlocking();
        return super.doRelease();
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch traceCountDownLatch) {
        synchronized (lock) {
            // Queued copies are cancelled first so their packages are released without being
            // copied after the stop.
            actionPool.cancelAll();
            CountDownAction<Boolean> action = new StopAction();
            // The caller's latch travels with the StopAction, which runs after anything already on
            // the media thread.
            action.setLatch(traceCountDownLatch);
            mediaThread.postWithDefaultDelay(action);
            // Setting this under the same lock DeliverAction reads stops later sends from any copy
            // still running.
            stopped = true;
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        Vector<AbstractProcessorInputPin> vector = new Vector<>();
        vector.add(inputPin);
        return vector;
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> vector = new Vector<>();
        vector.add(outputPin);
        return vector;
    }

    @Override
    public boolean deliverEndOfStream(int pinIndex) {
        // The end-of-stream action sends the trailing partial package on the media thread before
        // end of stream so that buffered audio is not lost; a failed send suppresses the signal.
        endOfStreamAction.run();
        return endOfStreamAction.getResult();
    }

    @Override
    public boolean deliverFlush(int pinIndex) {
        // The pending copies are dropped and the thread resumed, undoing the pause that
        // deliverSeek applies, before the flush action is queued on it.
        if (canEnterState(State.StateValue.STATE_PAUSE)){
            actionPool.cancelAll();
            mediaThread.resume();
        }
        // The flush action discards the partial package and forwards the flush downstream; its
        // result is returned.
        flushAction.run();
        return flushAction.getResult();
    }

    @Override
    public boolean deliverSeek(int pinIndex, Time startTime) {
        // The new start time becomes the offset for timestamps of packages produced after the
        // seek.
        timeModifier.setTimeOffset(startTime);
        newSegmentAction.getAction().setSegmentTime(startTime);
        newSegmentAction.run();
        // After the seek is forwarded the media thread is paused when a pause state can be
        // entered; deliverFlush resumes it.
        if(canEnterState(State.StateValue.STATE_PAUSE)){
            mediaThread.pause();
        }
        return newSegmentAction.getResult();
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    /**
     * PCM数据缓存组件定义的错误码.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {
        /**
         * 缓存区错误
         */
        public static final NodeErrorCode allocatorError = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR,(short)1);

        /**
         * 构造函数.
         *
         * @param code  错误码.
         * @param order 错误顺序
         */
        public NodeErrorCode(PipelineErrorCode code, short order) {
            // The node id is looked up by this class's name, so every error code built here shares
            // one id and differs by order.
            super(code,NodeIDProvider.getInstance().getId(AsyncPCMDataCacheProcessor.class.getName()),order);
        }

        public static NodeErrorCode getInstance(){
            // Returns the allocator error, the only code that cacheMediaPackage reports for a
            // failed allocation.
            return allocatorError;
        }
    }

    /**
     * 收发组件的数据接收引脚.
     */
    private static class PCMDataCacheProcessorInputPin extends AbstractProcessorInputPin {

        private final AsyncPCMDataCacheProcessor owner;

        /**
         * 构造函数.
         */
        public PCMDataCacheProcessorInputPin(@NonNull AsyncPCMDataCacheProcessor owner, int index) {
            super(owner,index);
            this.owner = owner;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            return null;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            // Only audio PCM with a concrete audio format is accepted; checks run from major type
            // to sub type to format.
            if (format.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            if (format.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }
            if (format.getAudioFormat() == null) {
                return NodeConnectedResult.FORMAT_TYPE_NOT_OFFER;
            }
            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        @Override
        public int getBufferCount() {
            // Requests eight input buffers; a size of 0 is returned from getBufferSize.
            return 8;
        }

        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage) {
            // Returns as soon as the copy is queued; the copy itself runs later on the media
            // thread.
            return owner.cacheMediaPackage(mediaPackage);
        }
    }

    /**
     * 收发组件的数据发送引脚.
     */
    private static class PCMDataCacheProcessorOutputPin extends AbstractProcessorOutputPin {

        private final AsyncPCMDataCacheProcessor owner;

        private final Time timeBase = Time.fromNanos(0L);

        /**
         * 构造函数.
         */
        public PCMDataCacheProcessorOutputPin(@NonNull AsyncPCMDataCacheProcessor owner, int index) {
            super(owner,index);
            this.owner = owner;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // The output offers exactly the input's negotiated format, so it can only offer one
            // after the input is connected.
            if (!owner.inputPin.isConnected()) return null;
            Vector<MMediaFormat> formats = new Vector<>();
            MMediaFormat inputFormat = owner.inputPin.getNegotiatedFormat();
            formats.add(new MMediaFormat(inputFormat));
            return formats;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat format) {
            if (!owner.inputPin.isConnected()) {
                return NodeConnectedResult.CONNECTED_FAILED;
            }
            // Downstream formats are matched against the input's negotiated format through
            // MediaFormatMatcher.
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(MediaFormatMatcher.compare(format, owner.inputPin.getNegotiatedFormat()));
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat mode) {
            if (!owner.inputPin.isConnected()) return 0;
            // Each output package holds the configured duration of audio in the negotiated format,
            // converted to bytes.
            return (int)AudioInfoUnitConvertor.timeToBytes(timeBase,mode.getAudioFormat());
        }

        @Override
        public int getBufferCount() {
            if (!owner.inputPin.isConnected()) return 0;
            // The output buffer count follows how many buffers the input allocator currently has
            // available.
            return owner.inputPin.getAllocator().getAvailableCount();
        }

        @Override
        public boolean applyConnection(PackageAllocator allocator, MMediaFormat mode) {
            owner.updateTimeModifierFormat(mode);
            return super.applyConnection(allocator, mode);
        }

        private ErrorCode deliverPackage(@NonNull MediaPackage mediaPackage) {
            // Sends straight to the connected downstream input pin's receiver and returns its
            // error code.
            return getConnectedInputPin().getReceiver().receive(mediaPackage);
        }

        private void setTimeBase(Time timeBase) {
            this.timeBase.set(timeBase);
        }

        private static void initTimeBase(PCMDataCacheProcessorOutputPin pcmDataCacheProcessorOutputPin, Time timeBase) {
            pcmDataCacheProcessorOutputPin.setTimeBase(timeBase);
        }

        private static ErrorCode deliverTo(PCMDataCacheProcessorOutputPin outputPin, MediaPackage mediaPackage) {
            return outputPin.deliverPackage(mediaPackage);
        }
    }

    private static class CacheMediaPackageAction extends CancellableActionPool.CancellableAction<ErrorCode> {
        private final AsyncPCMDataCacheProcessor owner;

        /**
         * Volatile because the package is set on the calling thread and read on the media thread,
         * or by cancellation.
         */
        private volatile MediaPackage mediaPackage;
        private final DeliverAction deliverAction;

        /**
         * Persists after execute so the next cacheMediaPackage call that obtains this action from
         * the pool can read it.
         */
        private ErrorCode result = PipelineErrorCode.SUCCESS;

        @Override
        public void onCancelled() {
            // Runs on cancellation and after every execute, so the incoming package is always
            // released once its bytes are copied or dropped.
            mediaPackage.release();
            mediaPackage = null;
        }

        @Override
        public void execute() {
            try {
                result = cachePackageData();
            }finally {
                // The finally block releases the input package even if the copy throws.
                onCancelled();
            }
        }

        private ErrorCode cachePackageData() {
            ByteBuffer byteBuffer = mediaPackage.getBuffer();
            ((Buffer) byteBuffer).rewind();
            // Bytes are copied in chunks until the whole input has been placed, possibly across
            // several output packages.
            int totalBytes = mediaPackage.getSize();
            int byteOffset = 0;
            while (byteOffset < totalBytes) {
                //如果为空，申请缓存
                if (owner.currentPackage == null) {
                    PackageAllocator allocator = owner.outputPin.getAllocator();
                    // An allocation of -1 is requested from the output pin's allocator; a null
                    // result means no buffer was obtained.
                    owner.currentPackage = allocator.get(-1);
                    //申请缓存失败
                    if (owner.currentPackage == null) {
                        // A null from a running allocator is an error; from a stopped allocator
                        // the rest of the input is dropped without error.
                        if (allocator.isRunning()) {
                            return AsyncPCMDataCacheProcessor.NodeErrorCode.getInstance();
                        } else {
                            return PipelineErrorCode.SUCCESS;
                        }
                    }
                    ((Buffer) owner.currentPackage.getBuffer()).rewind();
                    // The fresh package starts empty; its size is the write position for the
                    // following copies.
                    owner.currentPackage.setSize(0);
                }
                int rest = totalBytes - byteOffset;
                // The room left is getFlags() minus the current size; e.g. 4096 and 1000 give
                // 3096, so with 5000 bytes remaining 3096 are copied, the package fills and is
                // sent, and the next pass copies 1904 into a new one.
                int s = owner.currentPackage.getFlags() - owner.currentPackage.getSize();
                int copyLen = Math.min(s, rest);
                ByteBufferHelper.copy(byteBuffer, byteOffset, owner.currentPackage.getBuffer(), owner.currentPackage.getSize(), copyLen);
                byteOffset += copyLen;
                owner.currentPackage.setSize(owner.currentPackage.getSize() + copyLen);
                // 缓存写满后发送
                if (s - copyLen == 0) {
                    // Timestamps are applied only when a package is full and about to leave.
                    owner.timeModifier.process(owner.currentPackage);
                    deliverAction.setPendingPackage(owner.currentPackage);
                    deliverAction.run();
                    // The package is handed to delivery and no longer referenced, whatever the
                    // result, so the next chunk allocates a new one.
                    owner.currentPackage = null;
                    // A failed send stops the loop; the rest of this input is not copied and the
                    // error is kept as the action's result.
                    if (!deliverAction.getResult().isSuccess()) return deliverAction.getResult();
                }
            }
            return PipelineErrorCode.SUCCESS;
        }

        @Override
        public String getName() {
            return "CacheMediaPackageAction";
        }

        @Override
        public ErrorCode getResult() {
            return result;
        }

        void resetResult(){
            result = PipelineErrorCode.SUCCESS;
        }

        void setMediaPackage(MediaPackage mediaPackage) {
            this.mediaPackage = mediaPackage;
        }

        private CacheMediaPackageAction(AsyncPCMDataCacheProcessor owner) {
            // Each cache action owns a DeliverAction that it runs directly, since it already
            // executes on the media thread.
            this.deliverAction = new DeliverAction(owner);
            this.owner = owner;
        }

        /**
         * Factory used by the pool whenever it needs a new cache action bound to this processor.
         */
        private static class CacheMediaPackageActionCreator implements CancellableActionPool.CancellableActionCreator<ErrorCode>,_Core_ {
            private final AsyncPCMDataCacheProcessor owner;

            public CacheMediaPackageActionCreator(AsyncPCMDataCacheProcessor owner){
                this.owner = owner;
            }

            @Override
            public CancellableActionPool.CancellableAction<ErrorCode> create() {
                return new CacheMediaPackageAction(owner);
            }
        }
    }

    private static class DeliverAction implements Action<ErrorCode>,_Core_ {

        private final AsyncPCMDataCacheProcessor owner;

        /**
         * Holds the last send's result; if a run returns early the earlier value is left in place.
         */
        private ErrorCode result = PipelineErrorCode.SUCCESS;

        private MediaPackage pendingPackage;

        @Override
        public ErrorCode getResult() {
            return result;
        }

        void setPendingPackage(MediaPackage mediaPackage) {
            pendingPackage = mediaPackage;
        }

        @Override
        public void run() {
            // With nothing pending, run does nothing and the result is unchanged.
            if (pendingPackage == null) return;
            synchronized (owner.lock) {
                // Once stopped, the package is not sent.
                if (owner.stopped) return;
            }
            result = PCMDataCacheProcessorOutputPin.deliverTo(owner.outputPin, pendingPackage);
        }

        @Override
        public String getName() {
            return "DeliverAction";
        }

        private DeliverAction(AsyncPCMDataCacheProcessor owner) {
            this.owner = owner;
        }
    }

    private static class FlushAction implements Action<Boolean>,_Core_ {
        private final AsyncPCMDataCacheProcessor owner;

        private Boolean result = false;

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            // The partial package is discarded, not sent, so flushed audio does not reach the
            // output.
            if (owner.currentPackage != null) {
                owner.currentPackage.release();
                owner.currentPackage = null;
            }
            // The result is the downstream flush result, returned by deliverFlush.
            result = owner.outputPin.sendFlush();
        }

        @Override
        public String getName() {
            return "FlushAction";
        }

        private FlushAction(AsyncPCMDataCacheProcessor owner) {
            this.owner = owner;
        }
    }

    private static class NewSegmentAction implements Action<Boolean>,_Core_ {
        private final AsyncPCMDataCacheProcessor owner;

        /**
         * Holds the seek target set before each run, updated through set.
         */
        private final Time segmentTime = Time.fromNanos(0L);
        private Boolean result = false;

        @Override
        public Boolean getResult() {
            return result;
        }

        void setSegmentTime(Time segmentTime) {
            this.segmentTime.set(segmentTime);
        }

        @Override
        public void run() {
            // Forwards the seek downstream with the stored segment time.
            result = owner.outputPin.sendSeek(segmentTime);
        }

        @Override
        public String getName() {
            return "NewSegmentAction";
        }

        private NewSegmentAction(AsyncPCMDataCacheProcessor owner) {
            this.owner = owner;
        }
    }

    private static class EndOfStreamAction implements Action<Boolean>,_Core_ {
        private final AsyncPCMDataCacheProcessor owner;

        private Boolean result = false;

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            // Leftover audio smaller than a full package is stamped and sent before end of stream.
            if (owner.currentPackage != null) {
                owner.timeModifier.process(owner.currentPackage);
                DeliverAction action = owner.deliverAction.getAction();
                action.setPendingPackage(owner.currentPackage);
                action.run();
                // The reference is cleared even if the send failed, so a later flush or prepare
                // does not touch this package again.
                owner.currentPackage = null;
                if (!action.getResult().isSuccess()) {
                    result = false;
                    return;
                }
            }
            // The result reflects only the downstream end-of-stream send once any leftover audio
            // was sent successfully.
            result = owner.outputPin.sendEndOfStream();
        }

        @Override
        public String getName() {
            return "EndOfStreamAction";
        }

        private EndOfStreamAction(AsyncPCMDataCacheProcessor owner) {
            this.owner = owner;
        }
    }

    /**
     * Queued by doStop with the caller's latch, so the latch is tied to a point after earlier work
     * on the media thread.
     */
    private static class StopAction extends CountDownAction<Boolean> {

        private Boolean result = true;

        @Override
        public void execute() {
            // Does no work besides setting true; the action's use is its position in the media
            // thread's queue.
            result = true;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "StopAction";
        }

        private StopAction(){

        }
    }
}
