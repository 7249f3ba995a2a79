/*
 * Wraps an Android MediaCodec, in asynchronous callback mode, as an audio encoder whose codec work
 * all runs on one MediaThread. Public calls post a BlockingRunnable to that thread and wait on its
 * latch, so they return after the step has run there; stop is the exception and returns without
 * waiting. MediaCodec callbacks queue free input buffers in inputQueue and post
 * FillInputBufferRunnable, which asks the AudioEncoderCallback for data and hands it to the codec.
 * Encoded output goes straight to the callback. initialize must run before start, and the flushing
 * and formatReady flags decide when callbacks are dropped and when a flush does anything.
 */
package com.evmevik.core.engine.media.audio.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

public class AsyncMediaCodecAudioEncoder extends MediaCodec.Callback implements AsyncAudioEncoder, _Core_ {
    /**
     * Runs execute() and opens the one-shot latch afterwards, in finally, so a waiter is released
     * even if execute throws.
     */
    public static class BlockingRunnable implements Runnable, _Core_ {
        public final CountDownLatch latch = new CountDownLatch(1);

        private BlockingRunnable() {
        }

        @Override
        public void run() {
            try {
                execute();
            } finally {
                latch.countDown();
            }
        }

        public void execute() {
        }

        /**
         * Blocks the caller until run has finished. An interrupt or other exception is printed,
         * and the method then returns even though the step may not have run.
         */
        public void await() {
            try {
                latch.await();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class PrepareRunnable extends BlockingRunnable {
        public final MediaFormat format;
        public Boolean result = true;

        public PrepareRunnable(MediaFormat format) {
            this.format = format;
        }

        /**
         * Creates the encoder from the format's MIME type only when no codec exists yet, so a
         * later initialize reuses the same instance. setCallback comes before configure because
         * MediaCodec needs the callback set first to run in asynchronous mode. Any failure leaves
         * result false.
         */
        @Override
        public void execute() {
            try {
                if (codec == null) {
                    codec = MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
                }
                codec.setCallback(AsyncMediaCodecAudioEncoder.this);
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }

        public boolean getResult() {
            return result;
        }

    }

    public class StartFlushRunnable extends BlockingRunnable {
        private StartFlushRunnable() {
        }

        @Override
        public void execute() {
            // Set first so the codec callbacks drop any buffer that arrives while the flush is in
            // progress; clearing the queue drops indexes that the flush invalidates.
            flushing = true;
            inputQueue.clear();
            codec.flush();
        }
    }

    public class EndFlushRunnable extends BlockingRunnable {
        private EndFlushRunnable() {
        }

        @Override
        public void execute() {
            // In asynchronous mode MediaCodec stays idle after flush until start is called again,
            // so the codec is restarted here before the owner is told and flushing is cleared.
            codec.start();
            result = callback.onFlushed();
            flushing = false;
        }

        public boolean getResult() {
            return result;
        }

        public boolean result;
    }

    public class NewSegmentRunnable extends BlockingRunnable {
        public final Time time;
        public boolean result;

        /**
         * Keeps its own Time object with the argument's value set into it, rather than holding the
         * caller's instance.
         */
        public NewSegmentRunnable(Time time) {
            this.time = Time.fromNanos(0L);
            this.result = false;
            this.time.set(time);
        }

        @Override
        public void execute() {
            result = callback.onNewSegment(this.time);
        }

        public boolean getResult() {
            return result;
        }
    }

    /**
     * A single instance is reused for every post. Each run queues at most one buffer, the one at
     * the head of inputQueue, and removes it only after the codec has taken it.
     */
    public class FillInputBufferRunnable implements Runnable, _Core_ {
        @Override
        public void run() {
            if (codec == null) {
                return;
            }
            if (inputQueue.isEmpty()) {
                return;
            }
            ByteBufferWrapper wrapper = inputQueue.peekFirst();
            if (wrapper == null) {
                return;
            }
            AudioEncoderCallback.FillBufferResult result = callback.onFillInputBuffer(wrapper.getBuffer());
            // When the callback has no data yet, the head buffer stays queued, so the next
            // scheduleFill or input callback retries with it.
            if (!result.getReady()) {
                return;
            }
            // A negative size from the callback is queued as zero bytes; for example, -1 becomes
            // 0.
            int size = Math.max(result.getSize(), 0);

            int flags = result.getEndOfStream() ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0;
            // The timestamp is passed in the microseconds MediaCodec reads from this argument.
            codec.queueInputBuffer(wrapper.getIndex(), 0, size, result.getTimestamp().toMicros(), flags);
            inputQueue.pop();
        }
    }

    public class StopRunnable extends BlockingRunnable {
        public Boolean result = true;
        public final TraceCountDownLatch latch;

        private StopRunnable(TraceCountDownLatch latch) {
            this.latch = latch;
        }

        /**
         * Counts the trace latch down with this runnable whether stop succeeded or threw.
         */
        @Override
        public void execute() {
            try {
                codec.stop();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            } finally {
                latch.countDown(this);
            }
        }

        public boolean getResult() {
            return this.result;
        }
    }

    /**
     * Pairs a codec input buffer with the index MediaCodec needs when the buffer is queued back.
     */
    public static class ByteBufferWrapper implements _Core_ {
        public ByteBuffer buffer;
        public int index;

        public ByteBufferWrapper(ByteBuffer buffer, int index) {
            this.buffer = buffer;
            this.index = index;
        }

        public ByteBuffer getBuffer() {
            return buffer;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Free codec input buffers in arrival order, added by onInputBufferAvailable and consumed from
     * the head by FillInputBufferRunnable.
     */
    public LinkedBlockingDeque<ByteBufferWrapper> inputQueue;
    public FillInputBufferRunnable fillInputRunnable;
    public MediaCodec codec;
    public AudioEncoderCallback callback;
    public MediaThread thread;

    /**
     * Becomes true on the first output format change; until then flush() does nothing and reports
     * success.
     */
    public AtomicBoolean formatReady;
    public boolean flushing;

    public final boolean prepareCodec(MediaFormat format) {
        PrepareRunnable prepareRunnable = new PrepareRunnable(format);
        thread.postWithDefaultDelay(prepareRunnable);
        prepareRunnable.await();
        return prepareRunnable.getResult();
    }

    @Override
    public boolean start() {
        StartRunnable run = new StartRunnable();
        thread.postWithDefaultDelay(run);
        run.await();
        return run.getResult();
    }

    @Override
    public boolean flush() {
        if (!this.formatReady.get()) {
            return true;
        }
        StartFlushRunnable startFlushRunnable = new StartFlushRunnable();
        thread.postWithDefaultDelay(startFlushRunnable);
        startFlushRunnable.await();
        thread.waitUntilFinished();
        EndFlushRunnable endFlushRunnable = new EndFlushRunnable();
        thread.postWithDefaultDelay(endFlushRunnable);
        endFlushRunnable.await();
        return endFlushRunnable.getResult();
    }

    @Override
    public void release() {
        ReleaseRunnable release = new ReleaseRunnable();
        thread.postWithDefaultDelay(release);
        release.await();
        // The media thread is stopped only after the release step has run on it and set the codec
        // to null.
        thread.stopBlocking();
    }

    @Override
    public boolean stop(TraceCountDownLatch latch) {
        StopRunnable r = new StopRunnable(latch);
        thread.postWithDefaultDelay(r);
        return r.getResult();
    }

    @Override
    public boolean newSegment(Time time) {
        NewSegmentRunnable r = new NewSegmentRunnable(time);
        thread.postWithDefaultDelay(r);
        r.await();
        return r.getResult();
    }

    @Override
    public void scheduleFill() {
        postFillInput();
    }

    @Override
    public boolean initialize(MediaFormat format) {
        // Reset so that flush stays a no-op until the newly configured codec reports its output
        // format. The thread is started before prepareCodec posts to it.
        formatReady.set(false);
        thread.start();
        return prepareCodec(format);
    }

    public final void postFillInput() {
        // With no codec, as after release, nothing is posted.
        if (codec == null) {
            return;
        }
        thread.postWithDefaultDelay(fillInputRunnable);
    }

    @Override
    public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
        MLog.error("AsyncMediaCodecAudioEncoder", e.getMessage());
        // CodecException.getErrorCode exists only from API 23, so older devices report the fixed
        // code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            callback.onError(e.getErrorCode());
        } else {
            callback.onError(1);
        }
    }

    @Override
    public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
        // Buffers offered during a flush are skipped, since the flush invalidates their indexes.
        if (flushing) {
            return;
        }
        ByteBuffer buf = codec.getInputBuffer(index);
        // Rewound so the callback writes from the start of the buffer.
        buf.rewind();
        ByteBufferWrapper wrapper = new ByteBufferWrapper(buf, index);
        inputQueue.offer(wrapper);
        postFillInput();
    }

    @Override
    public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
        if (flushing) {
            return;
        }
        ByteBuffer buf = codec.getOutputBuffer(index);
        final boolean endOfStream = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        callback.onOutputBuffer(
                buf, MediaPackageType.androidFlagConvertToMediaFrameType(info.flags),
                info.offset, info.size,
                Time.fromMicros(info.presentationTimeUs),
                endOfStream
        );
        // The output buffer goes back to the codec as soon as onOutputBuffer returns, so the
        // callback must copy any bytes it needs before returning.
        codec.releaseOutputBuffer(index, false);
    }

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
        // Records that the codec has produced its format, which enables flush().
        formatReady.set(true);
        this.callback.onFormatChanged(format);
    }

    public AsyncMediaCodecAudioEncoder(MediaThread mediaThread, AudioEncoderCallback callback) {
        formatReady = new AtomicBoolean(false);
        flushing = false;
        fillInputRunnable = new FillInputBufferRunnable();
        inputQueue = new LinkedBlockingDeque<>();
        thread = mediaThread;
        this.callback = callback;
    }

    /**
     * These static accessors give outside code direct read and write access to the encoder's
     * fields; setFlushing and setCodec return the value they set.
     */
    public static AudioEncoderCallback getCallback(AsyncMediaCodecAudioEncoder encoder) {
        return encoder.callback;
    }

    public static MediaCodec getCodec(AsyncMediaCodecAudioEncoder encoder) {
        return encoder.codec;
    }

    public static LinkedBlockingDeque getInputQueue(AsyncMediaCodecAudioEncoder encoder) {
        return encoder.inputQueue;
    }

    public static boolean setFlushing(AsyncMediaCodecAudioEncoder encoder, boolean flushing) {
        encoder.flushing = flushing;
        return flushing;
    }

    public static MediaCodec setCodec(AsyncMediaCodecAudioEncoder encoder, MediaCodec codec) {
        encoder.codec = codec;
        return codec;
    }

    public class ReleaseRunnable extends BlockingRunnable {
        private ReleaseRunnable() {
        }

        @Override
        public void execute() {
            try {
                codec.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Set to null even when release throws, which turns postFillInput and any queued
                // fill runs into no-ops.
                codec = null;
            }
        }
    }

    public class StartRunnable extends BlockingRunnable {
        public Boolean result;

        private StartRunnable() {
            result = true;
        }

        @Override
        public void execute() {
            try {
                codec.start();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }

        public boolean getResult() {
            return result;
        }
    }
}
