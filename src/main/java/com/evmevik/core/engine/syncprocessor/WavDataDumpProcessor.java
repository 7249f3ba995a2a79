/*
 * Writes the audio packets passing through this processor to a WAV file on disk, using one
 * dedicated media thread for all file work. On start it recreates the file at filePath, opens a
 * channel and queues a header with a zero data size; each processed packet is copied into a pooled
 * write action and queued on the same thread, so its bytes follow the header in arrival order. On
 * stop the channel is flushed, the header is rewritten at offset 0 with the accumulated
 * sampleCount, and the file is closed, each step blocking the caller. Any write failure sets the
 * shared failed flag, so later packets are no longer queued, and reports the error to listeners
 * once.
 */
package com.evmevik.core.engine.syncprocessor;

import android.text.TextUtils;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;
import com.evmevik.core.engine.media.audio.wav.WavFormatByteBufferGenerator;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.nodeinterfaces.WavWriteConfig;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.syncprocessor.base.AbstractProcessErrorCode;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;
import com.evmevik.core.engine.syncprocessor.constant.ProcessorIdProvider;
import com.evmevik.core.engine.utils.DebugAssert;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Setters must be called before prepare: doPrepare rejects an empty path or null format when
 * enabled, while a disabled processor skips every file step and passes packets through unchanged.
 */
public class WavDataDumpProcessor extends BaseProcessor implements WavWriteConfig {

    private static final String TAG = "WavFileWriter";

    /**
     * Single thread that owns every file operation, so the channel, the file and sampleCount are
     * only touched from it once started.
     */
    public final MediaThread mediaThread;
    public String filePath;
    public RandomAccessFile randomAccessFile;
    public FileChannel fileChannel;

    public MAudioFormat audioFormat;
    /**
     * Running count of samples written, increased by each successful data write and passed to the
     * final header rewrite.
     */
    public int sampleCount = 0;

    /**
     * Reuses write actions across packets so each packet gets a buffer copy without a fresh action
     * per call.
     */
    public final CancellableActionPool<Boolean> actionPool;
    public final List<Listener> listeners = new ArrayList<>();

    /**
     * Once true, doProcess drops incoming packets; set by the first error and by finishWavFile.
     */
    public final AtomicBoolean failed = new AtomicBoolean(false);
    /**
     * Keeps listeners from hearing more than one error, even though dispatchError may be called
     * for every later failure.
     */
    public volatile boolean errorNotified = false;

    public boolean enabled = true;

    /**
     * Cleared when preparing, writing a header or writing data fails.
     */
    public boolean writable = true;

    public WavDataDumpProcessor() {
        super(TAG);
        mediaThread = new MediaThread(TAG);
        actionPool = new CancellableActionPool<>(new WavDataWritingActionCreator(this));
    }

    public boolean isWritable() {
        return writable;
    }

    public void setAudioFormat(MAudioFormat audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Runs flush, header rewrite and close as three blocking steps on the media thread, in that
     * order: the header must be written while the channel is still open, and closing last makes
     * the file complete on disk. Setting failed first keeps new packets from being queued after
     * the close.
     */
    public final void finishWavFile() {
        // Stop accepting further packets before finalizing the file.
        failed.set(true);

        WriteWavSaveMetaAction saveMetaAction = new WriteWavSaveMetaAction(this);
        BlockingAction<Boolean, WriteWavSaveMetaAction> action = new BlockingAction<>("saveMetaAction", mediaThread, saveMetaAction);
        action.run();

        WriteWavHeaderAction writeHeaderAction = new WriteWavHeaderAction(this, sampleCount, audioFormat);
        BlockingAction<Boolean, WriteWavHeaderAction> action2 = new BlockingAction<>("writeWavHeaderAction", mediaThread, writeHeaderAction);
        action2.run();

        WriteWavFinishAction finishWavHeaderAction = new WriteWavFinishAction(this);
        BlockingAction<Boolean, WriteWavFinishAction> action3 = new BlockingAction<>("writeWavFinishAction", mediaThread, finishWavHeaderAction);
        action3.run();
    }

    @Override
    public ErrorCode doPrepare() {
        // Checks run only when enabled, so a disabled processor with no path or format still
        // prepares successfully.
        if (enabled) {
            if (TextUtils.isEmpty(filePath)) {
                return ProcessErrorCode.getEmptyPathError();
            }
            if (null == audioFormat) {
                return ProcessErrorCode.getNoFormatError();
            }
        }
        return ProcessorErrorCode.DEFAULT;
    }

    @Override
    public ErrorCode doRelease() {
        if (!enabled) {
            return super.doRelease();
        }

        // Stops the media thread before clearing the pool, so no queued write action is still
        // running when pooled actions are discarded.
        mediaThread.stopBlocking();

        actionPool.clear();
        return super.doRelease();
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch latch) {
        if (!enabled) {
            return super.doStart(latch);
        }

        // The thread must run before the blocking prepare, since that action executes on it.
        mediaThread.start();

        PrepareAction prepareAction = new PrepareAction(this);
        BlockingAction<Boolean, PrepareAction> action = new BlockingAction<>("PrepareAction", mediaThread, prepareAction);
        action.run();
        if (!action.getResult()) {
            // The thread stays started here, but nothing is queued and doProcess still accepts
            // packets unless failed is set.
            writable = false;
            return ProcessErrorCode.getPrepareError();
        }

        // Posted rather than blocking, yet it runs before any data action because data is posted
        // later on the same thread; the zero size is a placeholder that finishWavFile overwrites.
        WriteWavHeaderAction writeHeaderAction = new WriteWavHeaderAction(this, 0, audioFormat);
        mediaThread.postWithDefaultDelay(writeHeaderAction);
        return super.doStart(latch);
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        if (!enabled) {
            return super.doStop(latch);
        }

        // Packets still queued at stop are written first: the finishing steps queue behind them on
        // the same media thread.
        finishWavFile();

        // Lets the thread drain before the base stop runs.
        mediaThread.waitUntilFinished();
        return super.doStop(latch);
    }


    @Override
    public ExternalDataPacket doProcess(ExternalDataPacket output) throws Processor.ProcessException {
        if (!enabled) {
            return output;
        }

        if (failed.get()) {
            return output;
        }

        // The pooled action gets its own copy of the packet bytes, so the write on the media
        // thread does not read the packet buffer after this method returns.
        WavDataWritingAction action = actionPool.obtain();
        action.copyFromPacket(output);

        mediaThread.postWithDefaultDelay(action);

        // Mark the packet's data as consumed.
        output.getBuffer().position(output.getBuffer().limit());
        return output;
    }

    public interface Listener {
        void onError(ErrorCode errorCode);
    }

    public void addListener(Listener l) {
        listeners.add(l);
    }

    /**
     * Sets failed even when listeners were already notified, so every error path also stops
     * further packets. Listeners run on the calling thread, which for the actions is the media
     * thread.
     */
    public final void dispatchError(ErrorCode errorCode) {
        failed.set(true);

        if (errorNotified) {
            return;
        }

        errorNotified = true;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onError(errorCode);
        }
    }

    /**
     * Runs on the media thread and reports success through getResult, which doStart reads after
     * the blocking run.
     */
    public static class PrepareAction implements Action<Boolean>, _Core_ {

        public final WavDataDumpProcessor processor;
        public Boolean result = false;

        private PrepareAction(WavDataDumpProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            try {
                File mediaFile = new File(processor.filePath);

                // Any existing file is deleted so the recording starts from an empty file rather
                // than overwriting part of an old one.
                if (mediaFile.exists()) {
                    DebugAssert.check(mediaFile.delete(), mediaFile.getAbsolutePath() + ",delete file fail!!");
                }

                boolean create = mediaFile.createNewFile();
                DebugAssert.check(create, mediaFile.getAbsolutePath() + ", create file fail!!");
                // DebugAssert only checks; this branch is what actually stops preparation when the
                // file cannot be created.
                if (!create) {
                    result = false;
                    return;
                }

                processor.randomAccessFile = new RandomAccessFile(mediaFile, "rw");
                processor.fileChannel = processor.randomAccessFile.getChannel();
                // Starting at 0 makes the first header write and the data writes that follow lay
                // out the file from its beginning.
                processor.fileChannel.position(0);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }

        @Override
        public String getName() {
            return "PrepareAction";
        }
    }

    /**
     * Writes a WAV header at offset 0 for the given size and format; it runs once at start with 0
     * and once at finish with sampleCount.
     */
    public static class WriteWavHeaderAction implements Action<Boolean>, _Core_ {

        public final WavDataDumpProcessor processor;
        public boolean success = true;
        public final long dataSize;
        public final MAudioFormat format;

        public WriteWavHeaderAction(WavDataDumpProcessor processor, long dataSize, MAudioFormat format) {
            this.processor = processor;
            this.dataSize = dataSize;
            this.format = format;
        }

        @Override
        public Boolean getResult() {
            return success;
        }

        @Override
        public void run() {

            // The header size depends on whether samples are PCM float, so the buffer is sized per
            // format before filling.
            ByteBuffer wavHeader = ByteBuffer.allocateDirect(WavFormatByteBufferGenerator.getHeaderSize(
                    format.getBitPerSample() == MAudioFormat.BitPerSample.PCM_FLOAT))
                    .order(ByteOrder.nativeOrder());

            // A closed channel, for example after the finish action, is treated as a write failure
            // rather than letting the write throw.
            if (!processor.fileChannel.isOpen()) {
                processor.writable = false;
                success = false;
                processor.dispatchError(ProcessErrorCode.WRITE_ERROR);
                return;
            }

            try {
                wavHeader.rewind();
                // dataSize is narrowed to int for the header generator.
                boolean ret = WavFormatByteBufferGenerator.writeWavHeader((int) dataSize, format, wavHeader);

                DebugAssert.check(ret, "fill wav header fail!");

                wavHeader.rewind();
                // Moves to offset 0 so the header replaces the placeholder; at start this leaves
                // the position just after the header, where data writes then begin.
                processor.fileChannel.position(0);
                int byteCount = processor.fileChannel.write(wavHeader);
                // A short write counts as failure: the header must be written in full for the file
                // to be readable.
                if (byteCount != wavHeader.limit()) {
                    processor.writable = false;
                    success = false;
                    processor.dispatchError(ProcessErrorCode.WRITE_ERROR);
                }
            } catch (Exception e) {
                processor.writable = false;
                e.printStackTrace();
                success = false;
                processor.dispatchError(ProcessErrorCode.WRITE_ERROR);
            }
        }

        @Override
        public String getName() {
            return "WriteWavHeaderAction";
        }
    }

    /**
     * Forces buffered content and metadata to the storage device before the header is rewritten
     * and the file closed.
     */
    public static class WriteWavSaveMetaAction implements Action<Boolean>, _Core_ {

        public final WavDataDumpProcessor processor;
        public boolean success = true;

        public WriteWavSaveMetaAction(WavDataDumpProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Boolean getResult() {
            return success;
        }

        @Override
        public void run() {
            try {
                processor.fileChannel.force(true);
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
                processor.dispatchError(ProcessErrorCode.WRITE_ERROR);
            }
        }

        @Override
        public String getName() {
            return "WriteWavSaveMateAction";
        }
    }

    /**
     * Logs the final counts, then closes the channel before its RandomAccessFile; failure to close
     * is reported as a write error.
     */
    public static class WriteWavFinishAction implements Action<Boolean>, _Core_ {

        public final WavDataDumpProcessor processor;
        public boolean success = true;

        public WriteWavFinishAction(WavDataDumpProcessor processor) {
            this.processor = processor;
        }

        @Override
        public Boolean getResult() {
            return success;
        }

        @Override
        public void run() {
            try {
                MLog.e(TAG, "WriteWavFinishAction write sample count = "
                        + processor.sampleCount + " file size = " + processor.fileChannel.size());
                processor.fileChannel.close();
                processor.randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
                processor.dispatchError(ProcessErrorCode.WRITE_ERROR);
            }
        }

        @Override
        public String getName() {
            return "WriteWavFinishAction";
        }
    }

    /**
     * Pooled action that writes one packet's bytes at the channel's current position and adds to
     * sampleCount.
     */
    public static class WavDataWritingAction extends CancellableActionPool.CancellableAction<Boolean> {

        public final WavDataDumpProcessor processor;
        public ByteBuffer buffer;
        public MAudioFormat format;

        public WavDataWritingAction(WavDataDumpProcessor processor) {
            this.processor = processor;
        }

        @Override
        public void execute() {
            try {
                buffer.rewind();
                int ret = processor.fileChannel.write(buffer);
                // A partial write is thrown and handled by the catch below, so it is reported
                // exactly like an I/O exception.
                if (ret != buffer.limit()) {
                    throw new RuntimeException("can not write data, expect size = " + buffer.limit()
                            + " but real write size = " + ret);
                }

                int bitPerSample = format.getBitPerSample().getBytes();
                // Bytes written divided by the byte size per sample; for example, 4096 bytes of
                // 2-byte samples adds 2048. The count covers all channels together.
                processor.sampleCount += (ret / bitPerSample);
            } catch (Exception e) {
                e.printStackTrace();
                processor.writable = false;
                processor.dispatchError(ProcessErrorCode.WRITE_ERROR);
            }
        }

        public void copyFromPacket(ExternalDataPacket packet) {
            format = packet.getAudioFormat();
            // The reused buffer's limit is set to the packet size, so the write in execute covers
            // this packet only.
            if (null == buffer || buffer.capacity() < packet.getBuffer().limit()) {
                buffer = ByteBuffer.allocateDirect(packet.getBuffer().limit());
                buffer.order(ByteOrder.nativeOrder());
            }
            buffer.clear();
            buffer.limit(packet.getBuffer().limit());
            // The copy starts from position 0 of the packet, so all bytes up to its limit are
            // taken whatever its position was.
            packet.getBuffer().rewind();
            ByteBufferHelper.copy(packet.getBuffer(), packet.getBuffer().position(),
                    buffer, buffer.position(), packet.getBuffer().limit());
        }

        @Override
        public String getName() {
            return "WavDataWritingAction";
        }
    }

    /**
     * Supplies the pool with new write actions bound to this processor whenever it needs another
     * one.
     */
    public static class WavDataWritingActionCreator implements CancellableActionPool.CancellableActionCreator<Boolean>,
            _Core_ {

        public final WavDataDumpProcessor processor;

        public WavDataWritingActionCreator(WavDataDumpProcessor processor) {
            this.processor = processor;
        }

        @Override
        public CancellableActionPool.CancellableAction<Boolean> create() {
            return new WavDataWritingAction(processor);
        }
    }

    /**
     * Error codes combine this class's processor id, looked up by class name, with codes 1 to 4
     * and a 0 third value; WRITE_ERROR is used directly by the actions, the other three are
     * returned through getters.
     */
    public static final class ProcessErrorCode extends AbstractProcessErrorCode {
        public static final ProcessErrorCode EMPTY_PATH_ERROR = new ProcessErrorCode((short) 1);
        public static final ProcessErrorCode NO_FORMAT_ERROR = new ProcessErrorCode((short) 2);
        public static final ProcessErrorCode PREPARE_ERROR = new ProcessErrorCode((short) 3);
        public static final ProcessErrorCode WRITE_ERROR = new ProcessErrorCode((short) 4);

        public ProcessErrorCode(short code) {
            super(ProcessorIdProvider.getInstance().getProcessorId(WavDataDumpProcessor.class.getName()), code,
                    (short) 0);
        }

        public static ProcessErrorCode getEmptyPathError() {
            return EMPTY_PATH_ERROR;
        }

        public static ProcessErrorCode getNoFormatError() {
            return NO_FORMAT_ERROR;
        }

        public static ProcessErrorCode getPrepareError() {
            return PREPARE_ERROR;
        }

    }

}
