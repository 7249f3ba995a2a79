/*
 * Wraps an Android MediaCodec video encoder that takes its frames through an input surface and
 * runs in asynchronous callback mode. Each public control call (prepare, start, flush, end of
 * stream, new segment, release) posts a task to the private MediaThread and blocks on that task's
 * latch until it finishes. This means codec creation, start, restart and release all happen on
 * that thread. stop is different: it posts its task without waiting and counts down the caller's
 * latch instead. Encoded output arrives in onOutputBufferAvailable and goes to the
 * VideoEncoderCallback, while the volatile flags and the lock coordinate that callback with the
 * control tasks. prepareEncoder must run first, since it starts the thread and creates the codec
 * and surface.
 */
package com.evmevik.core.engine.media.video.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

public class AsyncMediaCodecSurfaceEncoder extends MediaCodec.Callback implements VideoSurfaceEncoder, _Core_ {

    /**
     * Single worker thread on which every control task runs; prepareEncoder starts it and release
     * stops it.
     */
    public final MediaThread thread = new MediaThread("AsyncMediaCodecSurfaceEncoder");
    public MediaCodec codec = null;
    public final VideoEncoderCallback callback;
    /**
     * Input surface made by the codec; it is replaced whenever flush recreates the codec, and is
     * null after release.
     */
    public Surface surface = null;
    /**
     * Kept from prepareEncoder so that flush can configure a new codec with the same settings.
     */
    public MediaFormat format;
    /**
     * Set while flush tears down and rebuilds the codec; output arriving in that window is
     * dropped.
     */
    public volatile boolean flushing = false;
    public volatile boolean started = false;
    /**
     * Set as soon as stop is called, before its task runs, so from then on output is dropped and
     * end of stream is not signaled; prepare clears it again.
     */
    public volatile boolean stopping = false;
    /**
     * Set by onError and cleared whenever a codec is created; while it is set, stopCodec does not
     * call codec.stop.
     */
    public volatile boolean error = false;
    /**
     * One Time instance overwritten for every output buffer, so a callback that keeps a reference
     * to it will see later values.
     */
    public final Time presentationTime = Time.fromMillis(0L);
    /**
     * Serializes the output callback with stopCodec and with the release and recreation done by
     * flush.
     */
    public final Object lock = new Object();

    public AsyncMediaCodecSurfaceEncoder(VideoEncoderCallback callback) {
        this.callback = callback;
    }

    /**
     * Blocks until the worker thread has asked the codec to end its input; the result is always
     * true, and the request is skipped once stop has been called.
     */
    public boolean signalEndOfStream() {
        EndOfStreamRunnable runnable = new EndOfStreamRunnable(this);
        thread.postWithDefaultDelay(runnable);
        runnable.await();
        return runnable.getResult();
    }

    /**
     * Rebuilds the codec in two blocking steps: the first stops the running codec and replaces it
     * with a new one, and the second restarts it if the encoder was started and then tells the
     * callback. If the first step fails, false is returned and the second step never runs. Because
     * the codec is recreated, getSurface returns a new surface afterwards.
     */
    public boolean flush() {
        StartFlushRunnable startFlushRunnable = new StartFlushRunnable(this);
        thread.postWithDefaultDelay(startFlushRunnable);
        startFlushRunnable.await();
        if (!startFlushRunnable.getResult()) {
            return false;
        }

        EndFlushRunnable endFlushRunnable = new EndFlushRunnable(this);
        thread.postWithDefaultDelay(endFlushRunnable);
        endFlushRunnable.await();
        return endFlushRunnable.getResult();
    }

    public Surface getSurface() {
        return this.surface;
    }

    /**
     * Blocks until the callback's onNewSegment has run on the worker thread and returns its
     * answer.
     */
    public boolean newSegment(Time segmentTime) {
        NewSegmentRunnable newSegmentRunnable = new NewSegmentRunnable(this);
        thread.postWithDefaultDelay(newSegmentRunnable);
        newSegmentRunnable.await();
        return newSegmentRunnable.getResult();
    }

    /**
     * Frames come in through the input surface, so no input buffer is filled here.
     */
    @Override
    public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
    }

    @Override
    public void onOutputBufferAvailable(@NonNull MediaCodec codec, int bufferIndex, @NonNull MediaCodec.BufferInfo info) {
        synchronized (lock) {
            try {
                ByteBuffer outputBuffer = codec.getOutputBuffer(bufferIndex);
                // 如果正在flush，则忽略结果
                if (flushing) {
                    return;
                }

                // Output is dropped once stop has been requested; in both early returns the
                // finally block still gives the buffer back to the codec.
                if (stopping) {
                    return;
                }

                // True only when the end-of-stream bit is set in the flags, which marks the last
                // output after signalEndOfStream.
                boolean endOfStream = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                MediaPackageType mediaFrameType = MediaPackageType.androidFlagConvertToMediaFrameType(info.flags);
                // The value handed in is in microseconds.
                this.presentationTime.setMicros(info.presentationTimeUs);
                callback.onOutputBuffer(outputBuffer, mediaFrameType, info.offset, info.size, presentationTime, endOfStream);
            } finally {
                // Runs on every path, including the early returns and a throwing callback, so each
                // output buffer goes back to the codec; false means the buffer is not rendered.
                codec.releaseOutputBuffer(bufferIndex, false);
            }
        }
    }

    @Override
    public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
        // Only records the failure; stopCodec reads this flag and createCodec clears it.
        this.error = true;
        e.printStackTrace();
        MLog.error("AsyncMediaCodecSurfaceEncoder", e.toString());
    }

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
        // Passes the encoder's new output format straight to the callback, without taking the
        // lock.
        callback.onOutputFormat(format);
    }

    /**
     * Starts the worker thread, stores the format and blocks while the codec and surface are
     * created there; returns false if creation failed.
     */
    public boolean prepareEncoder(MediaFormat format) {
        thread.start();
        this.format = format;
        PrepareRunnable prepareRunnable = new PrepareRunnable(this);
        thread.postWithDefaultDelay(prepareRunnable);
        prepareRunnable.await();
        return prepareRunnable.getResult();
    }

    /**
     * Creates and configures a new encoder from the stored format; any exception is logged and
     * turns into false. It must run before start, because MediaCodec only allows the input surface
     * to be created between configure and start.
     */
    public final boolean createCodec() {
        try {
            String mime = format.getString(MediaFormat.KEY_MIME);
            this.codec = MediaCodec.createEncoderByType(mime);
            // Callbacks are registered before configure, as MediaCodec's asynchronous mode
            // requires.
            this.codec.setCallback(this);
            this.codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            this.surface = this.codec.createInputSurface();
            this.error = false;
            MLog.info("AsyncMediaCodecSurfaceEncoder", "recreateMediaCodec success");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MLog.error("AsyncMediaCodecSurfaceEncoder", "recreateMediaCodec error = " + e.getMessage() + ", config = " + this.format);
            return false;
        }
    }

    /**
     * Blocks until the codec and surface are released on the worker thread, then stops that
     * thread.
     */
    public void release() {
        BlockingRunnable releaseAbstractAction = new ReleaseRunnable(this);
        thread.postWithDefaultDelay(releaseAbstractAction);
        releaseAbstractAction.await();
        thread.stopBlocking();
    }

    /**
     * Releases whichever of surface and codec exist, so it may also follow a failed createCodec.
     */
    public final boolean releaseResources() {
        if (this.surface != null) {
            this.surface.release();
        }
        if (this.codec != null) {
            this.codec.release();
        }
        this.codec = null;
        this.surface = null;
        return true;
    }

    /**
     * Blocks until codec.start has run; on success, the started flag lets flush restart the
     * rebuilt codec.
     */
    public boolean start() {
        StartRunnable startAction = new StartRunnable(this);
        thread.postWithDefaultDelay(startAction);
        startAction.await();
        return startAction.getResult();
    }

    /**
     * Returns at once. stopping is set on the calling thread, so output is dropped immediately,
     * and the caller learns the codec has stopped when the worker counts down the given latch.
     */
    public boolean stop(TraceCountDownLatch latch) {
        this.stopping = true;
        StopRunnable stopAbstractAction = new StopRunnable(this, latch);
        thread.postWithDefaultDelay(stopAbstractAction);
        return true;
    }

    /**
     * Holds the lock so the codec is not stopped in the middle of handing on an output buffer; a
     * codec that reported an error is left unstopped.
     */
    public final boolean stopCodec() {
        synchronized (lock) {
            if (!error) {
                codec.stop();
            }
            return true;
        }
    }

    /**
     * Task base whose caller waits on a single-count latch; the latch is counted down in a finally
     * block, so await returns even when execute throws.
     */
    public abstract static class BlockingRunnable implements Runnable, _Core_ {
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

        /**
         * An interrupt ends the wait early; the exception is only printed.
         */
        public void await() {
            try {
                this.latch.await();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        abstract public void execute();
    }

    public static class PrepareRunnable extends BlockingRunnable {
        /**
         * Starts as true but is overwritten by createCodec's result, or set to false on an
         * exception.
         */
        public Boolean result = true;
        public final AsyncMediaCodecSurfaceEncoder encoder;

        public PrepareRunnable(AsyncMediaCodecSurfaceEncoder encoder) {
            this.encoder = encoder;
        }

        @Override
        public void execute() {
            try {
                result = encoder.createCodec();
                // Clears any stop request left from an earlier run so that output is delivered
                // again.
                encoder.stopping = false;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }

        public boolean getResult() {
            return result;
        }
    }

    public static class StartRunnable extends BlockingRunnable {
        public boolean result = true;
        public final AsyncMediaCodecSurfaceEncoder encoder;

        public StartRunnable(AsyncMediaCodecSurfaceEncoder encoder) {
            this.encoder = encoder;
        }

        @Override
        public void execute() {
            // Failure is assumed first, so an exception leaves result false and started unchanged.
            result = false;
            try {
                encoder.codec.start();
            } catch (Exception e) {
                MLog.exception("AsyncMediaCodecSurfaceEncoder", e);
                return;
            }
            result = true;
            encoder.started = true;
        }

        public boolean getResult() {
            return result;
        }
    }

    public static class ReleaseRunnable extends BlockingRunnable {
        public final AsyncMediaCodecSurfaceEncoder encoder;

        public ReleaseRunnable(AsyncMediaCodecSurfaceEncoder encoder) {
            this.encoder = encoder;
        }

        @Override
        public void execute() {
            encoder.releaseResources();
        }
    }

    public static class StartFlushRunnable extends BlockingRunnable {
        public final AsyncMediaCodecSurfaceEncoder encoder;
        public boolean result;

        public StartFlushRunnable(AsyncMediaCodecSurfaceEncoder encoder) {
            this.encoder = encoder;
        }

        @Override
        public void execute() {
            // 如果正在运行，先停止编码器
            if (encoder.started) {
                encoder.stopCodec();
            }

            // 重新创建一个编码器
            synchronized (encoder.lock) {
                // flushing is raised inside the lock, so no output callback is mid-delivery when
                // the old codec goes away; it stays raised until EndFlushRunnable lowers it.
                encoder.flushing = true;
                encoder.releaseResources();
                result = encoder.createCodec();
            }
        }

        public boolean getResult() {
            return result;
        }
    }

    public static class EndFlushRunnable extends BlockingRunnable {
        public boolean result;
        public final AsyncMediaCodecSurfaceEncoder encoder;

        public EndFlushRunnable(AsyncMediaCodecSurfaceEncoder encoder) {
            this.encoder = encoder;
        }

        @Override
        public void execute() {
            // 恢复运行
            if (encoder.started) {
                // The new codec is started only if the old one had been started; otherwise it
                // stays configured but idle.
                encoder.codec.start();
            }
            // 回调状态
            result = encoder.callback.onFlushed();
            // Output is accepted again only after the callback has been told about the flush.
            encoder.flushing = false;
        }

        public boolean getResult() {
            return result;
        }
    }

    /**
     * Nobody waits on this task directly; instead the caller's traced latch is counted down, even
     * if stopping throws.
     */
    public static class StopRunnable implements Runnable, _Core_ {
        public final AsyncMediaCodecSurfaceEncoder encoder;
        public final TraceCountDownLatch latch;

        public StopRunnable(AsyncMediaCodecSurfaceEncoder encoder, TraceCountDownLatch latch) {
            this.encoder = encoder;
            this.latch = latch;
        }

        @Override
        public void run() {
            try {
                encoder.stopCodec();
            } finally {
                latch.countDown(this);
            }
        }
    }

    public static class EndOfStreamRunnable extends BlockingRunnable {
        public final AsyncMediaCodecSurfaceEncoder encoder;
        public boolean result;

        private EndOfStreamRunnable(AsyncMediaCodecSurfaceEncoder encoder) {
            this.encoder = encoder;
        }

        @Override
        public void execute() {
            // Once stop is requested the codec is no longer asked to end its input; result is true
            // either way.
            if (!encoder.stopping) {
                encoder.codec.signalEndOfInputStream();
            }
            result = true;
        }

        public boolean getResult() {
            return result;
        }
    }

    public static class NewSegmentRunnable extends BlockingRunnable {
        public final AsyncMediaCodecSurfaceEncoder encoder;
        /**
         * Time created at zero nanoseconds inside this task; this is the value onNewSegment
         * receives.
         */
        public final Time segmentTime = Time.fromNanos(0L);
        public boolean result = false;

        private NewSegmentRunnable(AsyncMediaCodecSurfaceEncoder encoder) {
            this.encoder = encoder;
        }

        @Override
        public void execute() {
            result = encoder.callback.onNewSegment(segmentTime);
        }

        public boolean getResult() {
            return result;
        }
    }
}
