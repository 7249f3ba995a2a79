/*
 * Records PCM audio pushed into its single input pin as a WAV file, doing the file work through
 * Action objects, most of them posted to its own MediaThread. doPrepare opens and empties the file
 * with a blocking PrepareAction. doStart queues StartAction to write a header built from
 * sampleCount. Each accepted package becomes a pooled MediaPackageWritingAction that appends bytes
 * and raises sampleCount. doStop queues StopAction, which rewrites the header at offset 0 and
 * closes the channel. Seeking picks a sub-action by state: before start it only records
 * prepareTime; after start it zero-pads or truncates the file to the target offset and resets
 * sampleCount.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.wav.WavFormatByteBufferGenerator;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.MediaSeeking;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.StreamTimeConfig;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.AtomicAction;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.pin.PushModeInputPin;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamPeriodTruncation;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Vector;

/**
 * 将PCM音频数据写入WAV文件：开始时在文件开头写入WAV头，停止时按已写入的采样数重写WAV头。
 */
public class WavDataWriter extends AbstractRenderer implements MediaSeeking, StreamPeriodTruncation, StreamTimeConfig
{
    /**
     * Input pin that passes the negotiated audio format and each pushed package to its owning
     * writer; it reports 4 buffers, no format list and a buffer size of 0 to the pin framework.
     */
    public static class WavDataWriterInputPin extends PushModeInputPin
    {
        public final WavDataWriter writer;

        public WavDataWriterInputPin(@NonNull WavDataWriter owner)
        {
            super(owner);
            this.writer = owner;
        }

        @Override
        public boolean completeConnection(boolean isAudio, Pin.AbstractOutputPin peer)
        {
            if (isAudio)
            {
                // Copies the negotiated audio format into the writer before the superclass
                // finishes, so header generation and seek byte math use it; non-audio connections
                // skip this.
                writer.setAudioFormat(getNegotiatedFormat().getAudioFormat());
            }

            return super.completeConnection(isAudio, peer);
        }

        @Override
        public void setNegotiatedFormat(@NonNull MMediaFormat mediaFormat)
        {
            // Sizes the header buffer by whether samples are PCM float, since the generator
            // returns a header size per isFloat; StartAction and StopAction both write through
            // this buffer, so it must exist before start.
            writer.allocateBuffer(mediaFormat.getAudioFormat().getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT));
            super.setNegotiatedFormat(mediaFormat);
        }

        @Override
        public int getBufferCount()
        {
            return 4;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats()
        {
            return null;
        }

        @Override
        public int getBufferSize()
        {
            return 0;
        }

        /**
         * 只接受PCM格式的音频数据。
         */
        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format)
        {
            // Checks the major type first, so a non-audio format reports MAJOR_TYPE_NOT_MATCHED
            // even if its sub type is also wrong.
            if (format.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO)
            {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            if (format.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA)
            {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage)
        {
            // writePackage either releases the package or queues it for the media thread; the
            // returned code can be an error left by an earlier failed write.
            return writer.writePackage(mediaPackage);
        }
    }

    /**
     * Seek run on the media thread after start: turns the target time into a byte offset past the
     * header, zero-pads the file up to it or cuts the file back to it, then replaces sampleCount.
     */
    public static class RealSeekAction implements Action<Boolean>, _Core_
    {
        public final WavDataWriter writer;

        /**
         * Set by SeekActionAfterStarted just before posting; counted down once per run.
         */
        public TraceCountDownLatch latch;
        public Boolean result = Boolean.FALSE;
        public final Time seekTime = Time.fromNanos(0);
        /**
         * 64 KiB of zeros used as the padding source; direct buffers start zero-filled and only
         * its position and limit are ever changed.
         */
        public final ByteBuffer zeroBuffer = ByteBuffer.allocateDirect(64 * 1024);
        public Time seekPosition = Time.fromNanos(0);

        @Override
        public Boolean getResult()
        {
            return result;
        }

        @Override
        public String getName()
        {
            return "WavWriterSeekAction";
        }

        public final void setLatch(@NonNull TraceCountDownLatch latch)
        {
            this.latch = latch;
        }

        public final void setSeekTime(@NonNull Time seekTime)
        {
            this.seekTime.set(seekTime);
        }

        @Override
        public void run()
        {
            // Folds in the pending truncation period and clears it, so that period is applied to
            // only one seek.
            seekTime.addAssign(writer.seekTime);
            writer.seekTime.setZero();

            // seekPosition = seekTime - streamTime, the target measured on this file's own
            // timeline.
            seekTime.subtract(writer.streamTime, seekPosition);
            // The byte offset gives sampleCount as bytes / bytes per sample, e.g. 8000 bytes of
            // 16-bit data give 4000, and the file target is the header buffer's limit plus those
            // bytes.
            int seekDataBytes = (int) AudioInfoUnitConvertor.timeToBytes(seekPosition, writer.audioFormat);

            // set sample count
            int sampleCount = seekDataBytes / writer.audioFormat.getBitPerSample().getBytes();
            // seek position
            int seekPosition = writer.buffer.limit() + seekDataBytes;

            try
            {
                // File offsets are held as int here, so the arithmetic assumes files under 2 GiB.
                int currentPosition = (int) writer.fileChannel.position();
                // Positive means the target lies past the current position and needs padding; with
                // a 44-byte header limit, 1000 seek bytes and position 544, 500 zero bytes are
                // written. Zero or negative skips the loop.
                int zeroDataSize    = seekPosition - currentPosition;

                MLog.debug("seekAction", "seekPosition = " + seekPosition + " currentPosition = " + currentPosition +
                        "zeroDataSize = " + zeroDataSize);

                // 先填充零数据
                while (zeroDataSize > 0)
                {
                    // 每次填充的零数据最大为zeroBuffer的容量
                    int zeroSizeInBytes = Math.min(zeroDataSize, zeroBuffer.capacity());
                    // Each pass writes min(remaining, 64 KiB) zeros, e.g. 150000 bytes go out as
                    // 65536, 65536 and 18928; rewind and limit pick that slice and the limit is
                    // restored afterwards.
                    zeroBuffer.rewind();
                    zeroBuffer.limit(zeroSizeInBytes);
                    writer.fileChannel.write(zeroBuffer);
                    zeroDataSize -= zeroSizeInBytes;
                    zeroBuffer.limit(zeroBuffer.capacity());
                }

                // The padding reaches the target. The truncate below drops anything beyond it and,
                // per FileChannel, pulls a larger position back to the target, so the next package
                // append starts exactly there.
                writer.fileChannel.force(true);

                // 最后在Seek到目标位置
                writer.fileChannel.truncate(seekPosition);
                writer.fileChannel.force(true);

                // update count
                writer.sampleCount = sampleCount;
                // sampleCount is replaced, not added to, because the file now ends at the target
                // offset.
                result = Boolean.TRUE;
            }
            catch (Exception e)
            {
                // Any I/O failure leaves sampleCount and the file length unchanged apart from
                // partial padding, and reports false.
                e.printStackTrace();
                result = Boolean.FALSE;
            }

            // Counted down on both the success and the failure path, so the waiting atomic action
            // always gets its answer.
            latch.countDown(this);
        }

        private RealSeekAction(@NonNull WavDataWriter writer)
        {
            this.writer = writer;
        }
    }

    /**
     * Sub-action used once started: it gives RealSeekAction the atomic action's latch and posts it
     * to the media thread, so the seek runs there alongside package writes; result and name come
     * from the real action.
     */
    public static class SeekActionAfterStarted extends AtomicAction.SubAction<Boolean>
    {
        public final WavDataWriter writer;
        public final RealSeekAction realSeekAction;

        @Override
        public Boolean getResult()
        {
            return realSeekAction.getResult();
        }

        @Override
        public String getName()
        {
            return realSeekAction.getName();
        }

        @Override
        public void run()
        {
            // The latch must be in place before posting because RealSeekAction counts it down when
            // it runs.
            realSeekAction.setLatch(getLatch());
            writer.mediaThread.postWithDefaultDelay(realSeekAction);
        }

        public final void setSeekTime(@NonNull Time seekTime)
        {
            realSeekAction.setSeekTime(seekTime);
        }

        private SeekActionAfterStarted(@NonNull WavDataWriter writer)
        {
            this.writer = writer;
            realSeekAction = new RealSeekAction(writer);
        }
    }

    /**
     * Before start there is no file data to move, so this only records the target in prepareTime
     * and always reports true.
     */
    public static class SeekActionBeforeStarting extends AtomicAction.SubAction<Boolean>
    {
        public final WavDataWriter writer;
        public final Time seekTime = Time.fromNanos(0);

        @Override
        public Boolean getResult()
        {
            return Boolean.TRUE;
        }

        @Override
        public String getName()
        {
            return "WavWriterSeekActionBeforeStarting";
        }

        @Override
        public void run()
        {
            // prepareTime = seek target + pending truncation period; unlike RealSeekAction, this
            // leaves writer.seekTime set.
            writer.prepareTime.set(this.seekTime);
            writer.prepareTime.addAssign(writer.seekTime);
            getLatch().countDown(this);
        }

        public final void setSeekTime(@NonNull Time seekTime)
        {
            this.seekTime.set(seekTime);
        }

        private SeekActionBeforeStarting(@NonNull WavDataWriter writer)
        {
            this.writer = writer;
        }
    }

    public static class StartAction extends CountDownAction<Boolean>
    {
        public final WavDataWriter writer;

        public Boolean result = Boolean.FALSE;

        @Override
        public void execute()
        {
            // A closed channel reports notOpenError and leaves result false without touching the
            // file.
            if (!writer.fileChannel.isOpen())
            {
                writer.getEngine().reportError(NodeErrorCode.notOpenError);
                return;
            }

            // 在文件开头写入WAV头
            try
            {
                // The header uses the current sampleCount, which doPrepare zeroed, and lands at
                // the channel position PrepareAction set to 0.
                writer.buffer.rewind();
                WavFormatByteBufferGenerator.writeWavHeader(writer.sampleCount, writer.audioFormat, writer.buffer);
                // Rewinding again makes the write start at byte 0 of the buffer whatever position
                // the generator left.
                writer.buffer.rewind();
                writer.fileChannel.write(writer.buffer);
                writer.fileChannel.force(true);

                result = Boolean.TRUE;
            }
            catch (Exception e)
            {
                e.printStackTrace();

                result = Boolean.FALSE;
                // Besides a false result, the failure is raised on the engine as a device error.
                writer.getEngine().reportError(NodeErrorCode.deviceError);
            }
        }

        @Override
        public Boolean getResult()
        {
            return result;
        }

        @Override
        public String getName()
        {
            return "StartAction";
        }

        private StartAction(WavDataWriter writer)
        {
            this.writer = writer;
        }
    }

    /**
     * Opens filePath for writing, keeps only its channel, and forces an empty file at position 0,
     * so each prepare starts a fresh recording.
     */
    public static class PrepareAction implements Action<Boolean>, _Core_
    {
        public final WavDataWriter writer;

        public Boolean result = Boolean.FALSE;

        @Override
        public Boolean getResult()
        {
            return result;
        }

        @Override
        public void run()
        {
            try
            {
                FileOutputStream fileOutputStream = new FileOutputStream(writer.filePath);
                writer.fileChannel = fileOutputStream.getChannel();
                writer.fileChannel.truncate(0);
                writer.fileChannel.position(0);

                writer.fileChannel.force(true);
                result = Boolean.TRUE;
            }
            catch (Exception e)
            {
                e.printStackTrace();

                // A false result makes doPrepare return the prepare error and skip the superclass
                // prepare.
                result = Boolean.FALSE;
            }
        }

        @Override
        public String getName()
        {
            return "PrepareAction";
        }

        private PrepareAction(WavDataWriter writer)
        {
            this.writer = writer;
        }
    }

    /**
     * Final step of a recording: regenerates the header from the final sampleCount, writes it over
     * the file's first bytes and closes the channel.
     */
    public static class StopAction implements Action<Boolean>, _Core_
    {
        public final WavDataWriter writer;
        public final TraceCountDownLatch latch;

        public Boolean result = Boolean.FALSE;

        @Override
        public Boolean getResult()
        {
            return result;
        }

        @Override
        public void run()
        {
            result = Boolean.FALSE;
            try
            {
                WavFormatByteBufferGenerator.writeWavHeader(writer.sampleCount, writer.audioFormat, writer.buffer);

                try
                {
                    MLog.debug("StopAction", " write sample count = " + writer.sampleCount + " file size = " + writer.fileChannel.size());
                    // Appends left the position at the end, so it is moved to 0 for the header;
                    // the audio bytes after it stay as written.
                    writer.fileChannel.position(0);
                    writer.buffer.rewind();
                    writer.fileChannel.write(writer.buffer);
                    writer.fileChannel.force(true);
                    // After closing, writing again needs a new doPrepare to open the file.
                    writer.fileChannel.close();

                    result = Boolean.TRUE;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // A failure is reported to the engine and result stays false.
                    writer.getEngine().reportError(NodeErrorCode.deviceError);
                }
            }
            finally
            {
                // In finally so the latch is released even when header generation throws.
                latch.countDown(this);
            }
        }

        @Override
        public String getName()
        {
            return "StopAction";
        }

        private StopAction(@NonNull WavDataWriter writer, @NonNull TraceCountDownLatch latch)
        {
            this.latch  = latch;
            this.writer = writer;
        }
    }

    /**
     * Pooled action that appends one package's bytes to the file on the media thread and adds its
     * samples to sampleCount.
     */
    public static class MediaPackageWritingAction extends CancellableActionPool.CancellableAction<ErrorCode>
    {
        /**
         * Used by actionPool to build new actions bound to this writer.
         */
        public static class MediaPackageWritingActionCreator implements CancellableActionPool.CancellableActionCreator<ErrorCode>, _Core_ {

            public final WavDataWriter writer;

            @Override
            public CancellableActionPool.CancellableAction<ErrorCode> create() {
                return new MediaPackageWritingAction(writer);
            }

            private MediaPackageWritingActionCreator(WavDataWriter writer)
            {
                this.writer = writer;
            }
        }

        public final WavDataWriter writer;

        public MediaPackage mediaPackage;

        /**
         * Kept across pool reuse: writePackage reads it when the action is obtained again, to
         * return an error from its previous run.
         */
        public ErrorCode result = PipelineErrorCode.SUCCESS;

        @Override
        public void execute() {

            try
            {
                ByteBuffer byteBuffer = mediaPackage.getBuffer();

                // Writes exactly getSize bytes from the buffer's start by narrowing the limit,
                // then restores the caller's limit.
                byteBuffer.rewind();
                int oldLimit = byteBuffer.limit();
                byteBuffer.limit(mediaPackage.getSize());
                int writeSize = writer.fileChannel.write(byteBuffer);
                // A short write is treated as a failure and ends in the catch below as
                // deviceError.
                if (writeSize != mediaPackage.getSize())
                {
                    throw new RuntimeException("can not write data, expect size = " + mediaPackage.getSize() + " but real write size = " + writeSize);
                }
                byteBuffer.limit(oldLimit);

                // Adds bytes / bytes per sample, e.g. a 4096-byte package of 16-bit samples adds
                // 2048.
                int bytesPerSample = mediaPackage.getMediaFormat().getAudioFormat().getBitPerSample().getBytes();
                writer.sampleCount += mediaPackage.getSize() / bytesPerSample;

                result = PipelineErrorCode.SUCCESS;
            }
            catch (Exception e)
            {
                e.printStackTrace();

                result = NodeErrorCode.deviceError;
                writer.getEngine().reportError(result);
            }
            finally
            {
                // The package is released whether the write succeeded or not.
                mediaPackage.release();
            }
        }

        @Override
        public ErrorCode getResult() {
            return result;
        }

        @Override
        public String getName()
        {
            return null;
        }

        /**
         * Called by writePackage after it has passed a stored failure back, so that failure is
         * reported once.
         */
        public void resetResult()
        {
            result = PipelineErrorCode.SUCCESS;
        }

        public final void setMediaPackage(MediaPackage mediaPackage)
        {
            this.mediaPackage = mediaPackage;
        }

        private MediaPackageWritingAction(@NonNull WavDataWriter writer)
        {
            this.writer = writer;
        }
    }

    public final WavDataWriterInputPin inputPin = new WavDataWriterInputPin(this);
    public final MAudioFormat audioFormat       = new MAudioFormat();
    public final String       filePath;

    /**
     * Header bytes, sized per sample type by allocateBuffer and shared by StartAction and
     * StopAction.
     */
    public ByteBuffer buffer;
    /**
     * Opened by PrepareAction and closed by StopAction; seek and write actions use it in between.
     */
    public FileChannel fileChannel;

    public final CancellableActionPool<ErrorCode> actionPool = new CancellableActionPool<>(new MediaPackageWritingAction.MediaPackageWritingActionCreator(this));

    /**
     * Volatile so that doStop's flag is seen by whatever thread calls writePackage.
     */
    public volatile boolean stopping = false;

    /**
     * Built once in the constructor and reused, so each seek call overwrites the previous target.
     */
    public final SeekActionAfterStarted   seekActionAfterStarted  ;
    public final SeekActionBeforeStarting seekActionBeforeStarting;
    /**
     * Pending truncation period set by setTruncationPeriod and added into the next seek.
     */
    public final Time seekTime   = Time.fromNanos(0);
    public final Time prepareTime = Time.fromNanos(0);
    public final Time streamTime  = Time.fromNanos(0);

    public final MediaThread mediaThread;

    /**
     * Samples written so far; the WAV header at start and stop is built from it.
     */
    public int sampleCount = 0;

    public WavDataWriter(@NonNull String name, String filePath)
    {
        super(name);

        this.seekActionAfterStarted = new SeekActionAfterStarted(this);
        this.seekActionBeforeStarting = new SeekActionBeforeStarting(this);
        this.filePath  = filePath;
        this.mediaThread = new MediaThread(name);
    }

    @Override
    public int getPinCount()
    {
        return 1;
    }

    @Override
    public Pin getPin(int index)
    {
        return index == 0 ? inputPin : null;
    }

    @Override
    public void setStreamTime(Time streamTime) {
        this.streamTime.set(streamTime);
    }

    public void allocateBuffer(boolean isFloat)
    {
        // Capacity equals the header size, so one header fills the buffer and is written in a
        // single call.
        buffer = ByteBuffer.allocateDirect(WavFormatByteBufferGenerator.getHeaderSize(isFloat)).order(ByteOrder.nativeOrder());
    }

    /**
     * @param mediaPackage In pin use this object to push data
     * @return Push success or not
     */
    public final ErrorCode writePackage(MediaPackage mediaPackage)
    {
        // 停止或者运行时直接放弃数据
        if (stopping || isInState(State.StateValue.STATE_RUNNING))
        {
            // The package is dropped here, so the caller must not release it again; success is
            // still returned.
            mediaPackage.release();
            return PipelineErrorCode.SUCCESS;
        }

        // A reused action still holds the result of its last run, since only the failure branch
        // below resets it.
        MediaPackageWritingAction action = actionPool.obtain();
        // Captured before resetResult so the stored error can be returned.
        ErrorCode result = action.getResult();

        // 上一次写入失败时，重置结果、回收action并返回该错误
        if (!action.getResult().isSuccess())
        {
            action.resetResult();
            mediaPackage.release();
            // On a stored failure the action goes back to the pool unposted and this package is
            // discarded.
            actionPool.recycle(action);
            return result;
        }

        action.setMediaPackage(mediaPackage);
        mediaThread.postWithDefaultDelay(action);

        return PipelineErrorCode.SUCCESS;
    }

    public final void setAudioFormat(MAudioFormat format)
    {
        MAudioFormat.copyFrom(audioFormat, format);
    }

    @Override
    @NonNull
    public ErrorCode doPrepare()
    {
        // The thread is started before the prepare action, which is bound to it; counters and
        // times are zeroed for a new file.
        mediaThread.start();
        stopping = false;
        sampleCount = 0;
        seekTime.setZero();
        prepareTime.setZero();

        BlockingAction<Boolean, PrepareAction> prepareAction = new BlockingAction<>("PrepareAction", mediaThread, new PrepareAction(this));
        prepareAction.run();

        // A false result means the file could not be opened or emptied, so prepare fails with
        // prepareError.
        if (!prepareAction.getResult())
        {
            return NodeErrorCode.getPrepareError();
        }

        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease()
    {
        // Stops the media thread with stopBlocking before the superclass releases the node.
        mediaThread.stopBlocking();
        return super.doRelease();
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch latch)
    {
        actionPool.clear();
        CountDownAction<Boolean> startAction = new StartAction(this);
        startAction.setLatch(latch);
        // The header write is only queued; doStart returns success at once, and StartAction
        // reports its own failures to the engine.
        mediaThread.postWithDefaultDelay(startAction);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch)
    {
        // Raised before queuing StopAction so writePackage drops packages from now on.
        stopping = true;
        mediaThread.postWithDefaultDelay(new StopAction(this, latch));

        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public AtomicAction.SubAction<Boolean> seek(Time seekTime)
    {
        // While the node can still enter PREPARED it has not started, so only the time is
        // recorded; otherwise the file itself is adjusted.
        if (canEnterState(State.StateValue.STATE_PREPARED))
        {
            seekActionBeforeStarting.setSeekTime(seekTime);
            return seekActionBeforeStarting;
        }
        else
        {
            seekActionAfterStarted.setSeekTime(seekTime);
            return seekActionAfterStarted;
        }
    }

    @Override
    public void setTruncationPeriod(Time duration)
    {
        // Stored only; RealSeekAction and SeekActionBeforeStarting add it to their target.
        seekTime.set(duration);
    }

    @Override
    public void flush()
    {
    }

    /**
     * All three codes share the DEVICE_ERROR category and differ by the numbers 1, 2 and 3 plus
     * the node id taken from this class name.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode
    {
        public final static NodeErrorCode deviceError;

        public final static NodeErrorCode prepareError;

        public final static NodeErrorCode notOpenError;

        static
        {
            deviceError  = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 1);
            prepareError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 2);
            notOpenError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short) 3);
        }

        public NodeErrorCode(PipelineErrorCode pipelineErrorCode, short errorCode)
        {
            super(pipelineErrorCode, NodeIDProvider.getInstance().getId(WavDataWriter.class.getName()), errorCode);
        }

        public static NodeErrorCode getPrepareError()
        {
            return prepareError;
        }
    }
}
