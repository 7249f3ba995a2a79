/*
 * Turns PCM pushed by an app through acceptPCMData into timestamped MediaPackages on a single
 * output pin. Incoming bytes are cut into pooled PCMData chunks stamped with a running input time
 * and queued in pendingData; each qualifying onProgressUpdate posts a pooled PCMDataTransmitAction
 * on the node's MediaThread, which drains chunks not later than the progress time and writes them
 * into allocator packages for the downstream receiver. Until data arrives after a flush or preview
 * stop, a ZeroMediaPackageDeliverAction sends zero-filled packages instead. Both paths check the
 * aborted flag under abortLock before each receive, and doStop sets that flag before cancelling
 * work and clearing the queue.
 */
package com.evmevik.core.engine.pipeline.source;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;
import com.evmevik.core.engine.pipeline.Engine;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.PackageReceiver;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.action.LoopRunnable;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.pin.OutputPin;
import com.evmevik.core.engine.pipeline.base.queue.AutoCreationElementBlockingList;
import com.evmevik.core.engine.pipeline.base.queue.AutoCreationElementList;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListener;
import com.evmevik.core.engine.pipeline.nodeinterfaces.PCMDataAcceptor;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 可以接收PCM数据的Source，外部App可以调acceptPCMData接口往里塞数据。
 *
 */
public class PCMDataSource extends AbstractSource implements PCMDataAcceptor, OnProgressListener, Engine.EngineStateChangedListener {

    /**
     * Error codes of this node: each combines a pipeline prefix, the id NodeIDProvider hands out
     * for this class name, and a node-specific specifier.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode
    {
        public static final NodeErrorCode engineError = new NodeErrorCode(PipelineErrorCode.ENGINE_ERROR, (short)0x0002);
        public static final NodeErrorCode allocatorError = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short)0x0001);

        public static NodeErrorCode getEngineError() {return engineError;}
        public static NodeErrorCode getAllocatorError() {return allocatorError;}

        public NodeErrorCode(PipelineErrorCode errorPrefix, short errorSpecifier) {
            super(errorPrefix, NodeIDProvider.getInstance().getId(PCMDataSource.class.getName()), errorSpecifier);
        }
    }

    /**
     * Posted last by doStop with the stop latch attached; executing it does nothing beyond setting
     * result to TRUE, so the latch is what ties it to stopping.
     */
    public static class StopAction extends CountDownAction<Boolean>
    {
        public Boolean result = Boolean.TRUE;

        private StopAction() {}

        @Override
        public void execute() {
            result = Boolean.TRUE;
        }

        @Override
        public String getName() {
            return "StopAction";
        }

        @Override
        public Boolean getResult() {
            return result;
        }
    }

    /**
     * Reusable delivery unit obtained from transmitActionPool; between runs it keeps the request
     * cut-off time, a scratch batch and the running per-package duration.
     */
    public static class PCMDataTransmitAction extends CancellableActionPool.CancellableAction<ErrorCode>
    {
        public ErrorCode result = PipelineErrorCode.SUCCESS;
        public final PCMDataSource source;
        public final Time requestTime = Time.fromNanos(0L);
        /**
         * Filled under pendingLock and emptied in the finally block, so it is empty again before
         * the action can be reused.
         */
        public final ArrayList<PCMData> batch = new ArrayList<PCMData>(50);

        // 最近一个MediaPackage携带数据的时长
        public Time position = Time.fromNanos(0L);

        public PCMDataTransmitAction(PCMDataSource source) {
            this.source = source;
        }

        @Override
        public String getName() {
            return "TransmitAction";
        }

        @Override
        public void execute() {
            ensureReceiverConfigured(source);

            // 先取出时间戳不晚于requestTime的pending数据，然后逐个写给PackageReceiver
            synchronized (getPendingLock(source))
            {
                // Pending chunks are in arrival order, so the drain stops at the first chunk
                // stamped later than requestTime; stamps 10, 20 and 30 ms with requestTime 20 ms
                // move the first two and leave the 30 ms chunk queued.
                while (!getPendingData(source).isEmpty() && !getPendingData(source).get(0).getTimestamp().isGreater(requestTime))
                {
                    batch.add(getPendingData(source).remove(0));
                }
            }

            // Writing happens outside pendingLock, so acceptPCMData can keep queueing while
            // packages go downstream.
            try
            {
                for (int i = 0; i < batch.size(); ++i)
                {
                    result = writeData(batch.get(i));
                    // The first failing chunk ends the batch; the chunks after it are not written
                    // but are still recycled below.
                    if (!result.isSuccess() || result == NodeErrorCode.getAllocatorError()) return;
                }
            }
            finally
            {
                // 无条件recycle每一个PCMData
                while (!batch.isEmpty()) batch.remove(0).recycle();
            }
        }

        @Override
        public ErrorCode getResult() {
            return result;
        }

        // 把一个PCMData写到MediaPackage里并发给下游
        public final ErrorCode writeData(PCMData input)
        {
            // Splits one chunk across as many allocator packages as needed, with output.getFlags()
            // as the per-package limit: 300 bytes with a limit of 128 yield packages of 128, 128
            // and 44 bytes.
            ByteBuffer inputBuffer = input.getBuffer();
            inputBuffer.rewind();
            int size = inputBuffer.limit();
            ErrorCode tmpResult = PipelineErrorCode.SUCCESS;

            while (size > 0)
            {
                // A null package ends the write with the allocator error; packages already sent
                // stay sent.
                MediaPackage output = getOutputPin(source).getAllocator().get(-1);
                if (output == null) return NodeErrorCode.getAllocatorError();

                int minSize = Math.min(size, output.getFlags());
                ByteBuffer outputBuffer = output.getBuffer();
                outputBuffer.rewind();
                ByteBufferHelper.copy(inputBuffer, inputBuffer.position(), outputBuffer, 0, minSize);
                output.setSize(minSize);
                size -= minSize;

                // 接力累加模式
                position = AudioInfoUnitConvertor.bytesToTime(minSize, output.getMediaFormat().getAudioFormat(), position);
                // deliverTime is shared with the silence action, so each package's timestamp
                // continues from whatever either path delivered last.
                getDeliverTime(source).addAssign(position);

                output.setDuration(position);
                output.setTimestamp(getDeliverTime(source));

                PackageReceiver receiver = getOutputPin(source).getConnectedInputPin().getReceiver();
                // Checking aborted and calling receive inside abortLock means no new receive can
                // start once doStop has set the flag; the unsent package is released instead of
                // delivered.
                synchronized (getAbortLock(source))
                {
                    // 已经停止时不再往下游发送
                    if (getAborted(source).get())
                    {
                        output.release();
                        break;
                    }
                    tmpResult = receiver.receive(output);
                }

                // A refused package is released here, and its error code becomes the result that
                // stops the batch in execute.
                if (!tmpResult.isSuccess())
                {
                    output.release();
                    break;
                }
            }
            return tmpResult;
        }

        public void setRequestTime(Time requestTime) {
            this.requestTime.set(requestTime);
        }

        /**
         * Factory handed to transmitActionPool; each create call returns a new transmit action
         * bound to the same source.
         */
        public static class PCMDataTransmitActionCreator implements CancellableActionPool.CancellableActionCreator<ErrorCode>,
                _Core_ {
            public final PCMDataSource source;
            public PCMDataTransmitActionCreator(PCMDataSource source) {
                this.source = source;
            }

            @Override
            public CancellableActionPool.CancellableAction<ErrorCode> create() {
                return new PCMDataTransmitAction(source);
            }
        }
    }

    /**
     * Pooled holder for at most one chunk of input PCM plus the input time reached at its end;
     * recycle puts it back into the owner's pcmDataPool so the direct buffer is reused.
     */
    public static class PCMData implements _Core_
    {
        // 每个PCMData可以容纳50微秒时长的数据
        public static final Time chunkDuration = Time.fromMicros(50L);

        public final ByteBuffer buffer;
        public final Time timestamp = Time.fromNanos(0L);
        public final PCMDataSource owner;

        public ByteBuffer getBuffer() {
            return buffer;
        }

        public Time getTimestamp() {
            return timestamp;
        }

        public void recycle()
        {
            getPcmDataPool(owner).put(this);
        }

        public void setTimestamp(Time timestamp) {
            this.timestamp.set(timestamp);
        }

        private PCMData(MAudioFormat afmt, PCMDataSource owner) {
            // Capacity is the byte count for 50 microseconds in the source's audio format, fixed
            // at creation, so all chunks of one source share one capacity.
            int size = (int)AudioInfoUnitConvertor.timeToBytes(chunkDuration, afmt);
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
            this.owner = owner;
        }

        public static class PCMDataCreator implements AutoCreationElementList.Creator<PCMData>,
                _Core_ {
            public final PCMDataSource source;

            public PCMDataCreator(PCMDataSource source) {
                this.source = source;
            }

            @Override
            public PCMData create() {
                return new PCMData(source.getAudioFormat(), source);
            }
        }
    }

    // PCMDataSource唯一的输出Pin
    public static class PCMDataSourceOutputPin extends OutputPin
    {
        /**
         * Filled by applyConnection via bytesToTime from the allocator's buffer count and the
         * selected format; it is the duration stamped on each silence package.
         */
        public Time bufferDuration = Time.fromNanos(0L);
        public final PCMDataSource source;

        public PCMDataSourceOutputPin(@NonNull PCMDataSource owner)
        {
            super( owner);
            this.source = owner;
        }

        /**
         * Only the format captured at construction is offered, and checkFormat maps the matcher's
         * comparison against that same format to a connection result.
         */
        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            Vector<MMediaFormat> formats = new Vector<MMediaFormat>();
            formats.add(PCMDataSource.getMediaFormat(source));
            return formats;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat format) {
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(MediaFormatMatcher.compare(format,
                    PCMDataSource.getMediaFormat(source)));
        }

        /**
         * Together with getBufferSize this requests four packages, each sized for 100 microseconds
         * of the selected format.
         */
        @Override
        public int getBufferCount() {
            return 4;
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat selectedFormat) {
            Time pcmDataQueuingDuration = Time.fromMicros(100L);
            return (int)AudioInfoUnitConvertor.timeToBytes(pcmDataQueuingDuration, selectedFormat.getAudioFormat());
        }

        @Override
        public boolean applyConnection(PackageAllocator allocator, MMediaFormat selectedFormat) {
            AudioInfoUnitConvertor.bytesToTime(allocator.getBufferCount(), selectedFormat.getAudioFormat(), bufferDuration);
            return super.applyConnection(allocator, selectedFormat);
        }

        // accept接口收到的PCM数据在ZeroMediaPackageDeliverAction和PCMDataTransmitAction当中转化成MediaPackage，
        // 此值是每个MediaPackage预期携带的数据时长
        public Time getBufferDuration() {
            return bufferDuration;
        }
    }

    /**
     * Runs on the media thread with loopInterval and feeds the downstream with silence while no
     * real PCM has arrived since the last flush or preview stop.
     */
    public static class ZeroMediaPackageDeliverAction extends LoopRunnable
    {
        public final PCMDataSource source;

        // 发送失败一次后不再继续
        public boolean failed;

        public ZeroMediaPackageDeliverAction(@NonNull MediaThread thread,
                                              @NonNull Time interval,
                                              @NonNull PCMDataSource owner) {
            super(thread, interval);
            Time.fromMicros(10L);
            this.source = owner;
        }

        @Override
        public void doWork() {
            // After one refused package this instance stays idle for good; doStop and
            // acceptPCMData replace it with a new one.
            if (failed) return;

            // 往下游分发一份静音数据
            ensureReceiverConfigured(source);
            MediaPackage output = getOutputPin(source).getAllocator().get(-1);
            // No free package means this run sends nothing and reports no error.
            if (output == null) return;
            ByteBuffer outputBuffer = output.getBuffer();
            outputBuffer.rewind();
            // The whole capacity is zeroed and reported as the size, and the timestamp advances by
            // bufferDuration, so silence occupies the same timeline as real data.
            ByteBufferHelper.zeroFill(outputBuffer, 0, outputBuffer.capacity());
            output.setSize(outputBuffer.capacity());
            output.setDuration(getOutputPin(source).getBufferDuration());
            getDeliverTime(source).addAssign(getOutputPin(source).getBufferDuration());
            output.setTimestamp(getDeliverTime(source));

            PackageReceiver receiver = getOutputPin(source).getConnectedInputPin().getReceiver();
            ErrorCode tmpResult;
            synchronized (getAbortLock(source))
            {
                // 那边已经处于停止状态，不要再往下分发MediaPackage
                if (getAborted(source).get())
                {
                    output.release();
                    return;
                }
                tmpResult = receiver.receive(output);
            }

            if (!tmpResult.isSuccess())
            {
                // Unlike the transmit path, a refusal here is reported to the engine.
                source.getEngine().reportError(NodeErrorCode.getEngineError());
                failed = true;
            }
        }
    }

    public static boolean ensureReceiverConfigured(PCMDataSource source)
    {
        return source.configureReceiverOnce();
    }

    // 首次发送前初始化下游的PackageReceiver
    public final boolean configureReceiverOnce()
    {
        // The first call queries isEndOfStream and canReceiveAt(0) on the connected receiver and
        // ignores both answers; later calls only return true.
        if (!receiverConfigured)
        {
            PackageReceiver receiver = outputPin.getConnectedInputPin().getReceiver();
            receiver.isEndOfStream();
            receiver.canReceiveAt(Time.fromNanos(0L));
            receiverConfigured = true;
        }
        return true;
    }

    /**
     * Period of the silence loop.
     */
    public final Time loopInterval = Time.fromMicros(10L);
    public final PCMDataSourceOutputPin outputPin = new PCMDataSourceOutputPin(this);
    public final MediaThread mediaThread;
    /**
     * Transmit actions are recycled through this pool; cancelAll in doStop and isAccepting drops
     * queued ones.
     */
    public final CancellableActionPool<ErrorCode> transmitActionPool = new CancellableActionPool<ErrorCode>(new PCMDataTransmitAction.PCMDataTransmitActionCreator(this));
    public final AutoCreationElementBlockingList<PCMData> pcmDataPool = new AutoCreationElementBlockingList<PCMData>(new PCMData.PCMDataCreator(this));
    /**
     * Chunks waiting for a progress update, in arrival order; every use in this class holds
     * pendingLock.
     */
    public final ArrayList<PCMData> pendingData = new ArrayList<PCMData>(50);
    public final Object pendingLock = new Object();

    // 最近写入的一块数据对应的时长
    public Time writtenTime = Time.fromNanos(0L);

    // 记录已经输入到这里但尚未过输出fifo的数据的时间戳
    public final Time inputTime = Time.fromNanos(0L);
    /**
     * End timestamp of the last package sent downstream by either delivery path.
     */
    public final Time deliverTime = Time.fromNanos(0L);
    /**
     * Guards hasStarted together with cancelling, replacing and posting silenceAction.
     */
    public final Object stateLock = new Object();

    // 自上次flush后是否已经有数据输入过
    public volatile boolean hasStarted = false;
    public boolean receiverConfigured = false;
    public final Object abortLock = new Object();
    /**
     * Set by doStop and cleared by doPrepare; both delivery paths read it under abortLock right
     * before receive.
     */
    public final AtomicBoolean aborted = new AtomicBoolean(false);
    public final MMediaFormat mediaFormat;
    /**
     * Replaced right after each cancel, so later posts use an instance that has not been
     * cancelled.
     */
    public ZeroMediaPackageDeliverAction silenceAction;

    /**
     * The requested audio format is copied via MAudioFormat.copyFrom into a new object held by a
     * new MMediaFormat, and the silence loop is created up front on the node's own MediaThread.
     */
    public PCMDataSource(@NonNull String name, @NonNull MMediaFormat requestedFormat)
    {
        super(name);
        mediaThread = new MediaThread(name);
        silenceAction = new ZeroMediaPackageDeliverAction(mediaThread, loopInterval, this);
        MAudioFormat afmt = new MAudioFormat();
        MAudioFormat.copyFrom(afmt, requestedFormat.getAudioFormat());
        this.mediaFormat = new MMediaFormat(requestedFormat.getMajorFormat(), requestedFormat.getSubFormat(), afmt);
    }

    public static Time getDeliverTime(PCMDataSource source) {
        return source.deliverTime;
    }

    public static Object getAbortLock(PCMDataSource source) {
        return source.abortLock;
    }

    public static AtomicBoolean getAborted(PCMDataSource source) {
        return source.aborted;
    }

    public static Object getPendingLock(PCMDataSource source) {
        return source.pendingLock;
    }

    public static ArrayList<PCMData> getPendingData(PCMDataSource source) {
        return source.pendingData;
    }

    public static AutoCreationElementBlockingList<PCMData> getPcmDataPool(PCMDataSource source) {
        return source.pcmDataPool;
    }

    public static MMediaFormat getMediaFormat(PCMDataSource source) {
        return source.mediaFormat;
    }

    public static PCMDataSourceOutputPin getOutputPin(PCMDataSource source) {
        return source.outputPin;
    }

    @Override
    public Pin getPin(int index) {
        // Only index 0 exists; any other index yields null.
        if (index == 0) return outputPin;
        return null;
    }

    @Override
    public int getPinCount() {
        return 1;
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Clearing the abort flag here lets a node stopped earlier deliver again after being
        // prepared.
        aborted.set(false);
        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease() {
        mediaThread.stopBlocking();
        return super.doRelease();
    }

    @Override
    public MAudioFormat getAudioFormat() {
        return mediaFormat.getAudioFormat();
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch resetLatch) {
        // The thread is started before the parent's pin handling and latch count-down, so actions
        // can be posted once start returns.
        if (!mediaThread.isRunning()) mediaThread.start();
        return super.doStart(resetLatch);
    }

    /**
     * Order matters: the flag blocks new receives, cancelling drops queued work, and only then are
     * pending chunks recycled; the parent doStop is not called, so pins are not touched here and
     * the latch goes to StopAction instead of being counted down directly.
     */
    @Override
    public ErrorCode doStop(TraceCountDownLatch pauseLatch) {
        // 停止当前的一切发送动作
        synchronized (abortLock)
        {
            aborted.set(true);
        }
        transmitActionPool.cancelAll();
        silenceAction.cancel();
        silenceAction = new ZeroMediaPackageDeliverAction(mediaThread, loopInterval, this);

        // 然后清空尚未发送的pending数据
        synchronized (pendingLock)
        {
            while (!pendingData.isEmpty()) pendingData.remove(0).recycle();
        }

        // 等所有TransmitAction执行完，再执行StopAction
        CountDownAction<Boolean> stopAction = new StopAction();
        stopAction.setLatch(pauseLatch);
        mediaThread.postWithDefaultDelay(stopAction);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public void onPreviewStarted2() {
    }

    @Override
    public void onPaused2() {
    }

    /**
     * Silence starts after a preview stop only if no PCM has arrived since the last flush.
     */
    @Override
    public void onPreviewStopped2() {
        synchronized (stateLock)
        {
            if (!hasStarted) mediaThread.postWithDefaultDelay(silenceAction);
        }
    }

    @Override
    public void onReleased() {}

    /**
     * Transmission is posted only when isActive() is false and the node is not in STATE_RUNNING;
     * each post uses a pooled action carrying the progress timestamp as its cut-off.
     */
    @Override
    public void onProgressUpdate(Time timeStamp) {
        // 只管向下分发数据就行了
        if (!this.isActive() && !isInState(State.StateValue.STATE_RUNNING))
        {
            PCMDataTransmitAction transmitAction = transmitActionPool.obtain();
            transmitAction.setRequestTime(timeStamp);
            mediaThread.postWithDefaultDelay(transmitAction);
        }
    }

    @Override
    public void onStopped() {}

    @Override
    public void onPrepared2() {}

    @Override
    public void onStarted() {}

    @Override
    public void onProgressStart() {}

    @Override
    public ErrorCode acceptPCMData(ByteBuffer data, int size, Time timestamp) {
        synchronized (stateLock)
        {
            // The first data after a flush cancels the silence loop and installs a fresh instance
            // for later posts.
            if (!hasStarted)
            {
                silenceAction.cancel();
                silenceAction = new ZeroMediaPackageDeliverAction(mediaThread, loopInterval, this);
            }
            hasStarted = true;
        }

        data.rewind();
        // inputTime restarts from the caller's timestamp on every call and then grows chunk by
        // chunk.
        inputTime.set(timestamp);

        // 拆成50微秒一块，放到pending队列里
        int remainder = size;
        while (remainder > 0)
        {
            PCMData dataChunk = pcmDataPool.take();
            ByteBuffer buffer = dataChunk.getBuffer();
            buffer.rewind();
            buffer.limit(buffer.capacity());

            // Input is cut to the chunk capacity: 1000 bytes with 400-byte chunks become chunks of
            // 400, 400 and 200.
            int minSize = Math.min(buffer.capacity(), remainder);
            ByteBufferHelper.copy(data, data.position(), buffer, 0, minSize);
            buffer.limit(minSize);
            remainder -= minSize;

            // inputTime advances by the duration bytesToTime derives from minSize, so each chunk's
            // stamp is the input time at its end, which the transmit drain compares with the
            // progress time.
            writtenTime = AudioInfoUnitConvertor.bytesToTime(minSize, getAudioFormat(), writtenTime);
            inputTime.addAssign(writtenTime);
            dataChunk.setTimestamp(inputTime);

            synchronized (pendingLock)
            {
                pendingData.add(dataChunk);
            }
        }

        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public void flush() {
        // Without a running media thread the silence loop could not be posted, so flush logs and
        // returns with hasStarted unchanged.
        if (!mediaThread.isRunning())
        {
            MLog.e("PCMDataSource", "something error not be happened,just return");
            return;
        }

        synchronized (stateLock)
        {
            hasStarted = false;
            // Done under stateLock so a concurrent acceptPCMData sees hasStarted and the posted
            // silenceAction change together.
            mediaThread.postWithDefaultDelay(silenceAction);
        }
    }

    @Override
    public boolean acceptsTimestamp(Time timeStamp) {
        return true;
    }

    /**
     * Besides returning true for every call, this cancels pooled transmit actions and recycles
     * every pending chunk.
     */
    @Override
    public boolean isAccepting() {
        transmitActionPool.cancelAll();
        synchronized (pendingLock)
        {
            while (!pendingData.isEmpty()) pendingData.remove(0).recycle();
            return true;
        }
    }
}
