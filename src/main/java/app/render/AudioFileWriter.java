/*
 * Writes one audio stream to a WAV file, doing all file work on the actionQueue thread. doPrepare
 * starts that queue, zeroes sampleCount and both timestamps, then waits on PrepareAction, which
 * opens and empties the output file; if that fails it returns writeError. doStart posts
 * AudioStartAction bound to the caller's latch, and doStop posts AudioStopAction, which writes the
 * WAV header from sampleCount and audioFormat at offset 0 and closes the channel. fileChannel only
 * exists once PrepareAction has run, so doPrepare must come before start and stop, and doRelease
 * stops and joins the queue.
 */
package app.render;

import androidx.annotation.NonNull;

import app.audio3.WavWriter;
import errors.ErrorBuilder;
import log.Logger;
import app.pipeline.MediaThread;
import app.pipeline.PackedErrorCode;
import sync.ActionLatch;
import timing.Timestamp;
import app.task2.ActionQueue;
import app.task2.BlockingAction;
import app.task2.OneShotAction;
import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import pipeline.ResultStatus;
import pipeline.Task;

import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class AudioFileWriter extends BaseRenderer {
    public MAudioFormat audioFormat;
    public String outputPath;
    public FileChannel fileChannel;

    public Timestamp startTimestamp;
    public Timestamp stopTimestamp;

    /**
     * Header scratch buffer: writeWavHeader fills it and each path rewinds it before handing it to
     * the channel.
     */
    public ByteBuffer buffer;
    /**
     * Sample total written into the WAV header; in this class it is only set, to zero, in
     * doPrepare.
     */
    public int sampleCount;
    public ActionQueue actionPool;

    public MediaThread actionQueue;
    public volatile boolean running;

    @NonNull
    @Override
    public ResultStatus doPrepare() {
        // The queue is started before PrepareAction is handed to it through the BlockingAction
        // below.
        actionQueue.start();
        running = false;
        sampleCount = 0;
        stopTimestamp.reset();
        startTimestamp.reset();
        BlockingAction result = new BlockingAction("PrepareAction",
                actionQueue,
                new PrepareAction(this));
        result.run();
        // The unboxing cast relies on PrepareAction's Boolean result; false means opening or
        // truncating the file threw.
        if (!(Boolean) result.getResult()) {
            return AudioError.getWriteError();
        }
        return super.doPrepare();
    }

    @Override
    public ResultStatus doRelease() {
        // Waits for the queue thread to end before the base release runs.
        actionQueue.stopAndJoin();
        return super.doRelease();
    }

    @Override
    public ResultStatus doStart(ActionLatch timestamp) {
        actionPool.clearAll();
        OneShotAction remaining = new AudioStartAction(this);
        // The latch is bound to the start action; doStart itself returns SUCCESS without waiting
        // for the queued work.
        remaining.bindContext(timestamp);
        actionQueue.postWithDefaultDelay(remaining);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public ResultStatus doStop(ActionLatch timestamp) {
        running = true;
        // AudioStopAction counts the latch down in a finally block, so the waiting caller is
        // released whatever the write outcome.
        actionQueue.postWithDefaultDelay(new AudioStopAction(this, timestamp));
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public int getPinCount() {
        return 1;
    }

    @Override
    public Pin getPin(int i) {
        return null;
    }

    /**
     * Error codes for this writer, all DEVICE_ERROR with sub-codes 1 to 3 and a module id looked
     * up from this class name.
     */
    public static class AudioError extends PackedErrorCode {
        public static final AudioError inputError = new AudioError(PipelineErrorCode.DEVICE_ERROR, (short) 1);

        public static final AudioError writeError = new AudioError(PipelineErrorCode.DEVICE_ERROR, (short) 2);

        public static final AudioError stopError = new AudioError(PipelineErrorCode.DEVICE_ERROR, (short) 3);

        public AudioError(PipelineErrorCode pipelineErrorCode, short subCode) {
            super(pipelineErrorCode, ErrorBuilder.getInstance().getModuleId(AudioFileWriter.class.getName()), subCode);
        }

        public static AudioError getWriteError() {
            return writeError;
        }

    }

    public static class AudioStartAction extends OneShotAction {
        public Boolean result = false;
        public final AudioFileWriter owner;

        public AudioStartAction(AudioFileWriter owner) {
            this.owner = owner;
        }

        @Override
        public void cancel() {
            // A closed channel is reported as stopError and nothing is written.
            if (!owner.fileChannel.isOpen()) {
                owner.getOwner().reportStatus(AudioError.stopError);
                return;
            }
            try {
                ((Buffer) owner.buffer).rewind();
                // Writes the header at the channel's current position, which is offset 0 right
                // after PrepareAction.
                WavWriter.writeWavHeader(owner.sampleCount,
                        owner.audioFormat,
                        owner.buffer);
                ((Buffer) owner.buffer).rewind();
                // The second rewind undoes whatever position writeWavHeader left, so the whole
                // header goes to the channel.
                owner.fileChannel.write(owner.buffer);
                owner.fileChannel.force(true);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
                // Any failure while writing is reported as inputError and leaves result false.
                owner.getOwner().reportStatus(AudioError.inputError);
            }
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "StartAction";
        }
    }

    public static class PrepareAction implements Task {
        public final AudioFileWriter owner;
        public Boolean result = false;

        public PrepareAction(AudioFileWriter owner) {
            this.owner = owner;
        }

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
            try {
                // Opening a FileOutputStream on the path creates or empties the file; truncate and
                // position then make sure the channel is empty at offset 0.
                owner.fileChannel = new FileOutputStream(owner.outputPath).getChannel();
                owner.fileChannel.truncate(0);
                owner.fileChannel.position(0);
                // Forces content and metadata to storage before reporting success.
                owner.fileChannel.force(true);
                result = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                result = false;
            }
        }
    }

    public static class AudioStopAction implements Task {
        public final AudioFileWriter owner;
        public final ActionLatch timestamp;
        public Boolean result = false;

        public AudioStopAction(@NonNull AudioFileWriter owner, @NonNull ActionLatch timestamp) {
            this.timestamp = timestamp;
            this.owner = owner;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "StopAction";
        }

        @Override
        public void run() {
            // Starts at false so any failure below leaves the action unsuccessful.
            result = false;
            try {
                // An exception here is not caught by this method; only the finally runs, and it
                // still counts the latch down.
                WavWriter.writeWavHeader(owner.sampleCount,
                        owner.audioFormat,
                        owner.buffer);
                try {
                    Logger.info("StopAction", " write sample count = " + owner.sampleCount + " file size = " + owner.fileChannel.size());
                    // Seeking to 0 makes the final header overwrite the one at the start of the
                    // file.
                    owner.fileChannel.position(0);
                    ((Buffer) owner.buffer).rewind();
                    owner.fileChannel.write(owner.buffer);
                    owner.fileChannel.force(true);
                    // Closing ends use of this channel; a new one is only made by the next
                    // PrepareAction.
                    owner.fileChannel.close();
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    owner.getOwner().reportStatus(AudioError.inputError);
                }
            } finally {
                // Counting down in finally releases the stopper on success, on a reported error
                // and on a thrown exception.
                timestamp.countDown(this);
            }
        }
    }
}
