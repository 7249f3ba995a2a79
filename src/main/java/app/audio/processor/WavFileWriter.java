/*
 * Records the audio that passes through it into a WAV file, doing all file work on its own
 * MediaThread so the processing thread only copies bytes. doStart opens the file with a blocking
 * PrepareAction and queues a header with zero samples. processBuffer copies each frame into a
 * WavDataWriteAction from actionQueue and posts it, and each write adds to sampleCount. doStop
 * flushes the file, rewrites the header with the final count and closes it, all as blocking
 * actions on the same thread. I/O failures set ok to false and tell the listeners through
 * finishWriting; with enabled false, the lifecycle methods and processBuffer simply pass through.
 */
package app.audio.processor;

import android.text.TextUtils;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.utils.ByteBufferHelper;
import zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException;
import app.audio3.WavWriter;
import app.pipeline.MediaThread;
import app.task2.ActionQueue;
import app.task2.BlockingAction;
import pipeline.ResultStatus;
import pipeline.Task;
import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;
import zalnerix.live.core.engine.syncprocessor.base.ProcessorState;
import sync.ActionLatch;
import util.Check;
import log.Logger;
import registry.ProcessorRegistry;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WavFileWriter extends Processor {
    /**
     * The thread that every file action below runs on, in the order the actions are posted.
     */
    public final MediaThread logger = new MediaThread("WavFileWriter");

    public MAudioFormat format;
    public String filePath;
    public RandomAccessFile file;
    public FileChannel channel;
    /**
     * Total samples written across all channels, not frames; only data actions on the writer
     * thread change it, and it becomes the header's count.
     */
    public int sampleCount = 0;

    /**
     * Supplies WavDataWriteAction objects through the factory below; processBuffer obtains one per
     * frame.
     */
    public final ActionQueue actionQueue = new ActionQueue(new WavDataWriteActionFactory(this));

    public WavFileWriter() {
        super("WavFileWriter");
    }

    @Override
    public ResultStatus doPrepare() {
        // The path and format are checked only when recording is enabled; a disabled writer
        // prepares successfully without them.
        if (enabled) {
            if (TextUtils.isEmpty(filePath)) {
                return WavWriterState.getDefaultState();
            }
            if (null == format) {
                return WavWriterState.getErrorState();
            }
        }
        return ProcessorStatus.SUCCESS;
    }

    @Override
    public ResultStatus doRelease() {
        if (!enabled) {
            return super.doRelease();
        }
        // Stops and joins the writer thread before clearing actionQueue, so the clearing never
        // overlaps an action that is still executing.
        logger.stopAndJoin();
        actionQueue.clearAll();
        return super.doRelease();
    }

    @Override
    public ResultStatus doStart(ActionLatch latch) {
        if (!enabled) {
            return super.doStart(latch);
        }
        logger.start();
        BlockingAction action = new BlockingAction("PrepareAction", logger, new PrepareAction(this));
        // Runs PrepareAction on the writer thread and waits for it; its Boolean result says
        // whether the file and channel were opened.
        action.run();
        if (!(Boolean) action.getResult()) {
            ok = false;
            // On failure ok is set to false and super.doStart is skipped, so callers can detect it
            // through isOk.
            return WavWriterState.getStopState();
        }
        // placeholder header with no samples, rewritten on release
        WriteWavHeaderAction wavHeaderAction = new WriteWavHeaderAction(this, 0, format);
        // Writing this header moves the channel position past it, so the data writes queued after
        // it start right behind the header.
        logger.postWithDefaultDelay(wavHeaderAction);
        return super.doStart(latch);
    }

    @Override
    public ResultStatus doStop(ActionLatch latch) {
        if (!enabled) {
            return super.doStop(latch);
        }
        // Frames still queued at stop are written and counted first: the finalizing steps queue
        // behind them on the same writer thread.
        finalizeWavFile();
        logger.waitForFinish();
        return super.doStop(latch);
    }

    public final List<WriteListener> listeners = new ArrayList<>();
    /**
     * Once true, processBuffer drops frames; it is set when finalizing starts or when any failure
     * is reported, and nothing here clears it.
     */
    public final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Makes finishWriting notify the listeners at most once, however many actions fail.
     */
    public volatile boolean finished = false;
    public boolean enabled = true;
    public boolean ok = true;

    @Override
    public AudioFrame processBuffer(AudioFrame data) throws ProcessException {
        if (!enabled) {
            return data;
        }
        // Dropped frames are returned without their position being moved, unlike recorded ones.
        if (busy.get()) {
            return data;
        }
        WavDataWriteAction action = actionQueue.obtain();
        // The bytes are copied because the action runs later on the writer thread while the frame
        // carries on down the pipeline.
        action.copyFrom(data);
        logger.postWithDefaultDelay(action);
        data.getBuffer().position(data.getBuffer().limit());
        return data;
    }

    public void addListener(WriteListener listener) {
        listeners.add(listener);
    }

    public interface WriteListener {
        void onFinished(ResultStatus status);
    }

    /**
     * Called through notifyFinish by failing actions; busy is set first, so no more frames are
     * queued even when the listeners were already notified.
     */
    public final void finishWriting(ResultStatus status) {
        busy.set(true);
        if (!finished) {
            finished = true;
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onFinished(status);
            }
        }
    }

    public boolean isOk() {
        return ok;
    }

    public void setFormat(MAudioFormat format) {
        this.format = format;
    }

    public void setFilePath(String path) {
        this.filePath = path;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void finalizeWavFile() {
        // busy is set first so processBuffer stops queuing frames before the flush step joins the
        // queue.
        busy.set(true);
        WriteWavSaveMetaAction saveMetaAction = new WriteWavSaveMetaAction(this);
        BlockingAction saveMetaBlockingAction = new BlockingAction("saveMetaAction", logger, saveMetaAction);
        saveMetaBlockingAction.run();
        // rewrite the header with the final sample count
        WriteWavHeaderAction wavHeaderAction = new WriteWavHeaderAction(this, sampleCount, format);
        BlockingAction wavHeaderBlockingAction = new BlockingAction("writeWavHeaderAction", logger, wavHeaderAction);
        wavHeaderBlockingAction.run();
        WriteWavFinishAction wavFinishAction = new WriteWavFinishAction(this);
        BlockingAction wavFinishBlockingAction = new BlockingAction("writeWavFinishAction", logger, wavFinishAction);
        wavFinishBlockingAction.run();
    }

    /**
     * One queued write of a frame's bytes; the buffer stays with the action between uses and
     * copyFrom replaces it only for a larger frame.
     */
    public static class WavDataWriteAction extends ActionQueue.RecyclableAction {
        public final WavFileWriter writer;
        public MAudioFormat format;
        public ByteBuffer buffer;

        public WavDataWriteAction(WavFileWriter writer) {
            this.writer = writer;
        }

        @Override
        public void execute() {
            try {
                buffer.rewind();
                int r = getChannel(writer).write(buffer);
                // A short write counts as a failure, so sampleCount grows only by whole buffers.
                if (r != buffer.limit()) {
                    throw new RuntimeException("can not write data, expect size = " + buffer.limit() +
                            " but real write size = " + r);
                }
                int bytesPerSample = format.getBitPerSample().getBytes();
                // Counts samples, not frames: 3840 bytes of 2-byte audio add 1920. The frame's own
                // format is used here, not the writer's format field.
                addSampleCount(writer, r / bytesPerSample);
            } catch (Exception e) {
                // Any failure marks the writer not ok and reports notReadyState through
                // finishWriting, which notifies the listeners at most once.
                e.printStackTrace();
                writer.ok = false;
                notifyFinish(writer, WavWriterState.notReadyState);
            }
        }

        @Override
        public String getName() {
            return "WavDataWritingAction";
        }

        public void copyFrom(AudioFrame audioFrame) {
            this.format = audioFrame.getFormat();
            // A new direct buffer in native order is allocated only when there is none yet or it
            // is smaller than the frame's limit.
            if (null == buffer || buffer.capacity() < audioFrame.getBuffer().limit()) {
                buffer = ByteBuffer.allocateDirect(audioFrame.getBuffer().limit());
                buffer.order(ByteOrder.nativeOrder());
            }
            buffer.clear();
            buffer.limit(audioFrame.getBuffer().limit());
            audioFrame.getBuffer().rewind();
            // Copies limit bytes, from the rewound position 0, into the start of the action's
            // buffer; processBuffer moves the frame's position afterwards.
            ByteBufferHelper.copyBuffer(audioFrame.getBuffer(), audioFrame.getBuffer().position(), buffer, buffer.position(),
                    audioFrame.getBuffer().limit());
        }
    }

    public static class WavDataWriteActionFactory implements ActionQueue.ActionFactory {
        public final WavFileWriter owner;

        public WavDataWriteActionFactory(WavFileWriter owner) {
            this.owner = owner;
        }

        @Override
        public ActionQueue.RecyclableAction create() {
            return new WavDataWriteAction(owner);
        }
    }

    /**
     * Closes the channel and then the file; an IOException reports notReadyState.
     */
    public static class WriteWavFinishAction implements Task {
        public final WavFileWriter owner;

        public WriteWavFinishAction(WavFileWriter owner) {
            this.owner = owner;
        }

        public boolean success = true;

        @Override
        public Boolean getResult() {
            return success;
        }

        @Override
        public String getName() {
            return "WriteWavFinishAction";
        }

        @Override
        public void run() {
            try {
                Logger.e("WavFileWriter", "WriteWavFinishAction write sample count = " + getSampleCount(owner) +
                        " file size = " + getChannel(owner).size());
                getChannel(owner).close();
                getFile(owner).close();
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
                notifyFinish(owner, WavWriterState.notReadyState);
            }
        }
    }

    public static class WriteWavHeaderAction implements Task {
        public final WavFileWriter owner;
        public final long sampleIndex;
        public final MAudioFormat format;

        public WriteWavHeaderAction(WavFileWriter owner, long sampleIndex, MAudioFormat format) {
            this.owner = owner;
            this.sampleIndex = sampleIndex;
            this.format = format;
        }

        public boolean success = true;

        @Override
        public Boolean getResult() {
            return success;
        }

        @Override
        public String getName() {
            return "WriteWavHeaderAction";
        }

        @Override
        public void run() {
            // The header size depends on whether the samples are float.
            ByteBuffer wavHeaderBuffer = ByteBuffer.allocateDirect(WavWriter.headerSize(format.getBitPerSample() == MAudioFormat.BitPerSample.PCM_FLOAT)).order(ByteOrder.nativeOrder());
            // A closed channel cannot take a header, and this is reported as a failure rather than
            // thrown.
            if (!getChannel(owner).isOpen()) {
                owner.ok = false;
                success = false;
                notifyFinish(owner, WavWriterState.notReadyState);
                return;
            }
            try {
                wavHeaderBuffer.rewind();
                Check.verify(WavWriter.writeWavHeader((int) sampleIndex, format, wavHeaderBuffer), "fill wav header fail!");
                wavHeaderBuffer.rewind();
                // The header is always written at offset 0, over the placeholder written at start.
                getChannel(owner).position(0);
                if (getChannel(owner).write(wavHeaderBuffer) != wavHeaderBuffer.limit()) {
                    owner.ok = false;
                    success = false;
                    notifyFinish(owner, WavWriterState.notReadyState);
                }
            } catch (Exception e) {
                e.printStackTrace();
                owner.ok = false;
                success = false;
                notifyFinish(owner, WavWriterState.notReadyState);
            }
        }
    }

    public static class WriteWavSaveMetaAction implements Task {
        public final WavFileWriter owner;

        public WriteWavSaveMetaAction(WavFileWriter owner) {
            this.owner = owner;
        }

        public boolean success = true;

        @Override
        public Boolean getResult() {
            return success;
        }

        @Override
        public String getName() {
            return "WriteWavSaveMateAction";
        }

        @Override
        public void run() {
            try {
                // force(true) pushes both file content and metadata to the storage device before
                // the header is rewritten.
                getChannel(owner).force(true);
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
                notifyFinish(owner, WavWriterState.notReadyState);
            }
        }
    }

    public static class PrepareAction implements Task {
        public final WavFileWriter owner;

        public PrepareAction(WavFileWriter owner) {
            this.owner = owner;
        }

        public Boolean result = Boolean.FALSE;

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "PrepareAction";
        }

        @Override
        public void run() {
            // Any exception thrown here leaves result FALSE, which doStart treats as a failed
            // start.
            try {
                File audioFile = new File(getFilePath(owner));
                // An existing file at the path is deleted, so each recording starts from an empty
                // file.
                if (audioFile.exists()) {
                    Check.verify(audioFile.delete(), audioFile.getAbsolutePath() + ",delete file fail!!");
                }
                boolean r = audioFile.createNewFile();
                Check.verify(r, audioFile.getAbsolutePath() + ", create file fail!!");
                // A false result from createNewFile leaves result FALSE and the file unopened.
                if (!r) {
                    result = Boolean.FALSE;
                    return;
                }
                // Mode rw lets the same channel write data and later seek back to rewrite the
                // header.
                setFile(owner, new RandomAccessFile(audioFile, "rw"));
                setChannel(owner, getFile(owner).getChannel());
                getChannel(owner).position(0);
                result = Boolean.TRUE;
            } catch (Exception e) {
                e.printStackTrace();
                result = Boolean.FALSE;
            }

        }
    }

    /**
     * Static accessors through which the nested actions reach the writer's fields.
     */
    public static String getFilePath(WavFileWriter owner) {
        return owner.filePath;
    }

    public static RandomAccessFile getFile(WavFileWriter owner) {
        return owner.file;
    }

    public static RandomAccessFile setFile(WavFileWriter owner, RandomAccessFile file) {
        owner.file = file;
        return file;
    }

    public static FileChannel getChannel(WavFileWriter owner) {
        return owner.channel;
    }

    public static FileChannel setChannel(WavFileWriter owner, FileChannel channel) {
        owner.channel = channel;
        return channel;
    }

    public static int getSampleCount(WavFileWriter owner) {
        return owner.sampleCount;
    }

    /**
     * Not synchronized; only data actions call it, and they run on the writer thread.
     */
    public static int addSampleCount(WavFileWriter owner, int samples) {
        owner.sampleCount += samples;
        return owner.sampleCount;
    }

    public static void notifyFinish(WavFileWriter owner, ResultStatus status) {
        owner.finishWriting(status);
    }


    /**
     * okState is what doPrepare returns for an empty path, errorState for a missing format,
     * stopState for a failed file open, and notReadyState for any write, flush, header or close
     * failure.
     */
    public static final class WavWriterState extends ProcessorState {
        public WavWriterState(short value) {
            super(ProcessorRegistry.getInstance().getId(WavFileWriter.class.getName()), value, (short) 0);
        }

        public static final WavWriterState okState = new WavWriterState((short) 0x01);
        public static final WavWriterState errorState = new WavWriterState((short) 0x02);
        public static final WavWriterState stopState = new WavWriterState((short) 0x03);
        public static final WavWriterState notReadyState = new WavWriterState((short) 0x04);

        public static WavWriterState getDefaultState() {
            return okState;
        }

        public static WavWriterState getErrorState() {
            return errorState;
        }

        public static WavWriterState getStopState() {
            return stopState;
        }
    }
}
