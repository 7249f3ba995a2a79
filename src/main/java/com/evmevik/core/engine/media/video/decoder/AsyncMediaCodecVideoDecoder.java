/*
 * Wraps an Android MediaCodec in asynchronous callback mode to decode video, with all codec setup,
 * teardown and buffer queueing posted to one MediaThread. Codec callbacks queue free input indices
 * and schedule a fill task, which asks the VideoDecoderCallback for data. Decoded output is handed
 * to the callback, which can render it, drop it, or retain it for a later timed release. prepare,
 * flush, release and startNewSegment block until their task has run; stop only posts its task and
 * signals completion through the caller's latch. Volatile flags shared between the callbacks and
 * the tasks gate buffer handling while flushing, stopped, after a format change or after an error.
 */
package com.evmevik.core.engine.media.video.decoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.Pools;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

public class AsyncMediaCodecVideoDecoder extends MediaCodec.Callback implements AsyncVideoDecoder, _Core_ {
    private static final String TAG = "AsyncMediaCodecVideoDecoder";

    /**
     * Started in the constructor, so a decoder owns a running thread from creation until release()
     * stops it.
     */
    public final MediaThread thread = new MediaThread("AsyncMediaCodecVideoDecoder");

    public final VideoDecoderCallback callback;

    public MediaCodec codec = null;

    public MediaFormat outputFormat = null;

    public MediaFormat inputFormat = null;

    @Nullable
    public Surface surface = null;

    /**
     * Free input buffer indices in arrival order; the fill task uses the first one and removes it
     * only after the buffer has been queued to the codec.
     */
    public final LinkedBlockingDeque<Integer> inputIndices = new LinkedBlockingDeque<>();

    /**
     * Output buffers that the callback chose to retain, waiting in order for releaseNextFrame.
     */
    public final LinkedBlockingDeque<DecodedFrameResult> outputFrames = new LinkedBlockingDeque<>();

    public final FillInputBufferRunnable fillInputTask = new FillInputBufferRunnable(this);

    public final ReleaseNextOutputBufferRunnable releaseOutputTask = new ReleaseNextOutputBufferRunnable(this);

    /**
     * Keeps up to 50 spare frame holders; acquire() returns null when the pool is empty, and a new
     * holder is then allocated.
     */
    public final Pools.SimplePool<DecodedFrameResult> resultPool = new Pools.SimplePool<>(50);

    /**
     * Reused for the latest output timestamp; each frame copies it into its own Time, because the
     * next output overwrites it.
     */
    public final Time clock = Time.fromNanos(0L);

    /**
     * These flags are volatile because they are written by tasks on the decoder thread and read by
     * codec callbacks and by public methods, which may run on other threads.
     */
    public volatile boolean flushing = false;

    public volatile boolean stopped = false;

    public volatile boolean formatChanged = false;

    public volatile boolean hasError = false;

    public final AtomicBoolean endOfStream = new AtomicBoolean(false);

    /**
     * The thread starts here, so codec work can be posted before configure() is first called.
     */
    public AsyncMediaCodecVideoDecoder(@NonNull VideoDecoderCallback callback) {
        this.callback = callback;
        thread.start();
    }

    // Static accessors used by the nested runnables
    public static LinkedBlockingDeque getOutputFrames(AsyncMediaCodecVideoDecoder decoder) {
        return decoder.outputFrames;
    }

    public static Surface getSurface(AsyncMediaCodecVideoDecoder decoder) {
        return decoder.surface;
    }

    public static VideoDecoderCallback getCallback(AsyncMediaCodecVideoDecoder decoder) {
        return decoder.callback;
    }

    public static boolean isFlushing(AsyncMediaCodecVideoDecoder decoder) {
        return decoder.flushing;
    }

    public static boolean setFlushing(AsyncMediaCodecVideoDecoder decoder, boolean flushing) {
        decoder.flushing = flushing;
        return flushing;
    }

    public static boolean isStopped(AsyncMediaCodecVideoDecoder decoder) {
        return decoder.stopped;
    }

    public static boolean setStopped(AsyncMediaCodecVideoDecoder decoder, boolean stopped) {
        decoder.stopped = stopped;
        return stopped;
    }

    public static boolean hasError(AsyncMediaCodecVideoDecoder decoder) {
        return decoder.hasError;
    }

    public static boolean setError(AsyncMediaCodecVideoDecoder decoder, boolean hasError) {
        decoder.hasError = hasError;
        return hasError;
    }

    public static AtomicBoolean getEndOfStream(AsyncMediaCodecVideoDecoder decoder) {
        return decoder.endOfStream;
    }

    public static MediaFormat setOutputFormat(AsyncMediaCodecVideoDecoder decoder, MediaFormat outputFormat) {
        decoder.outputFormat = outputFormat;
        return outputFormat;
    }

    public static void releaseNextOutputBuffer(AsyncMediaCodecVideoDecoder decoder) {
        decoder.releaseNextFrame();
    }

    public static MediaCodec getCodec(AsyncMediaCodecVideoDecoder decoder) {
        return decoder.codec;
    }

    public static MediaCodec setCodec(AsyncMediaCodecVideoDecoder decoder, MediaCodec codec) {
        decoder.codec = codec;
        return codec;
    }

    public static LinkedBlockingDeque getInputIndices(AsyncMediaCodecVideoDecoder decoder) {
        return decoder.inputIndices;
    }

    /**
     * Removing the queued fill and release-output tasks drops work that would touch a codec in
     * error; queued prepare, flush, stop and release tasks still run, so their callers stop
     * waiting. hasError also makes stop and flush skip codec.stop().
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onError(@NonNull MediaCodec mediaCodec, @NonNull MediaCodec.CodecException e) {
        hasError = true;
        e.printStackTrace();

        MLog.info(TAG, e.toString());
        // CodecException.getErrorCode exists only from API 23, so below that a fixed code of 1 is
        // reported instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            callback.onError(e.getErrorCode());
        } else {
            callback.onError(1);
        }

        thread.removeTask(fillInputTask);
        thread.removeTask(releaseOutputTask);
    }

    @Override
    public void onInputBufferAvailable(@NonNull MediaCodec mediaCodec, int index) {
        // While a flush is tearing down and rebuilding the codec, indices from the old codec are
        // ignored so they are never used against the new one.
        if (flushing) {
            return;
        }

        inputIndices.offer(index);

        // Posting the fill task after every index lets the callback be asked again each time a
        // buffer frees up.
        scheduleFillInputBuffer();
    }


    @Override
    public void onOutputBufferAvailable(@NonNull MediaCodec mediaCodec, int index, @NonNull MediaCodec.BufferInfo bufferInfo) {
        if (flushing) {
            return;
        }

        final ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(index);

        // The flag is overwritten by each output buffer, so it reflects only the most recent
        // buffer.
        endOfStream.set((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        clock.setMillis(bufferInfo.presentationTimeUs);
        if (!endOfStream.get()) {
            // The shared clock is copied into the frame's own timestamp, so retained frames keep
            // their own time after the next output arrives.
            DecodedFrameResult frameResult = resultPool.acquire();
            if (frameResult == null) {
                frameResult = new DecodedFrameResult();
            }
            frameResult.setBufferIndex(index);
            frameResult.getTimestamp().set(clock);
            VideoDecoderCallback.ReadBufferResult result
                    = callback.readOutputBuffer(outputBuffer, bufferInfo.offset, bufferInfo.size, bufferInfo.flags, clock);

            // RENDER and DROP give the buffer back at once; any other result keeps its index
            // queued until releaseNextFrame releases it.
            if (result == VideoDecoderCallback.ReadBufferResult.RENDER) {
                codec.releaseOutputBuffer(frameResult.getBufferIndex(), true);
            } else if (result == VideoDecoderCallback.ReadBufferResult.DROP) {
                codec.releaseOutputBuffer(frameResult.getBufferIndex(), false);
            } else {
                outputFrames.offer(frameResult);
            }
        } else {
            MLog.e(TAG, "output EndOfStream and remain: " + outputFrames.size());
            callback.onEndOfStream();
        }
    }

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec mediaCodec, @NonNull MediaFormat mediaFormat) {
        // Only a format change arms flush(); without one, flush() returns without touching the
        // codec.
        outputFormat = mediaFormat;
        formatChanged = true;
    }

    /**
     * Posts the setup and waits for it to finish, so the result reflects the codec's actual state;
     * flush selects the path that calls onFlushed before starting.
     */
    public final boolean prepare(@NonNull MediaFormat format, boolean flush) {
        final PrepareRunnable task = new PrepareRunnable(this, format, flush);
        thread.postWithDefaultDelay(task);
        task.await();
        return task.isSuccess();
    }

    public boolean flush() {
        if (codec == null) {
            // 还没有或者已经关闭，直接返回
            return true;
        }

        // A flush here destroys and recreates the codec, so it is skipped unless the output format
        // changed since the last configure().
        if (!formatChanged) {
            // 在外面刷新应该只有在格式改变的时候才会调用
            return true;
        }

        // Teardown runs first and the rebuild follows through prepare with the saved input format;
        // onFlushed runs in between, and false leaves the new codec configured but not started.
        BlockingRunnable runnable = new FlushRunnable(this);
        thread.postWithDefaultDelay(runnable);
        runnable.await();

        return prepare(inputFormat, true);
    }

    public boolean isEndOfStream() {
        return endOfStream.get();
    }

    public final void releaseNextFrame() {
        if (flushing) {
            return;
        }

        // Frames are released oldest first, one per call; an empty queue leaves nothing to do.
        final DecodedFrameResult result = outputFrames.poll();
        if (result == null) {
            return;
        }

        // The two-argument release with a timestamp renders the buffer at that time.
        codec.releaseOutputBuffer(result.getBufferIndex(), result.getTimestamp().getValue());
        resultPool.release(result);
    }

    public final void scheduleFillInputBuffer() {
        if (codec == null) {
            // 还没加载或者已经释放
            return;
        }

        thread.postWithDefaultDelay(fillInputTask);
    }

    public boolean startNewSegment(@NonNull Time startTime) {
        NewSegmentRunnable runnable = new NewSegmentRunnable(this, startTime);
        thread.postWithDefaultDelay(runnable);
        runnable.await();
        return runnable.getResult();
    }

    /**
     * Surface and format are stored before preparing so that a later flush can rebuild with the
     * same values. If prepare fails, the previous outputFormat, null at first, is returned.
     */
    public MediaFormat configure(@NonNull MediaFormat inputFormat, @Nullable Surface surface) {
        this.surface = surface;
        this.inputFormat = inputFormat;

        formatChanged = false;
        prepare(inputFormat, false);
        return outputFormat;
    }

    /**
     * Waits for the codec to be released before stopping the thread, so the release task is not
     * dropped with the thread.
     */
    public void release() {
        if (codec != null) {
            BlockingRunnable runnable = new ReleaseRunnable(this);
            thread.postWithDefaultDelay(runnable);
            runnable.await();
        }

        thread.stopBlocking();
    }

    public void requestInputBuffer() {
        scheduleFillInputBuffer();
    }

    public void scheduleReleaseNextOutputBuffer() {
        if (codec == null) {
            return;
        }

        thread.postWithDefaultDelay(releaseOutputTask);
    }

    /**
     * Does not wait; the latch is counted down by the stop task, or at once when there is no
     * codec, and true is returned in both cases.
     */
    public boolean stop(@NonNull TraceCountDownLatch latch) {
        if (codec == null) {
            latch.countDown(this);
            return true;
        }

        StopRunnable runnable = new StopRunnable(this, latch);
        thread.postWithDefaultDelay(runnable);
        return true;
    }

    /**
     * The latch is counted down in finally, so await() returns even if execute() throws; an
     * interrupt during await is only printed.
     */
    public abstract static class BlockingRunnable implements Runnable, _Core_ {
        public final CountDownLatch latch = new CountDownLatch(1);

        private BlockingRunnable() {}

        public abstract void execute();

        public void await() {
            try {
                latch.await();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                execute();
            } finally {
                latch.countDown();
            }
        }
    }

    public static final class PrepareRunnable extends BlockingRunnable {
        public boolean success;

        public final MediaFormat format;
        public final AsyncMediaCodecVideoDecoder decoder;
        public final boolean flush;

        public PrepareRunnable(AsyncMediaCodecVideoDecoder decoder, MediaFormat format, boolean flush) {
            this.decoder = decoder;
            this.format = format;
            this.flush = flush;
        }

        @Override
        public void execute() {
            try {
                // A codec is created only when none exists, at first use or after a flush has
                // released and cleared the previous one.
                if (getCodec(decoder) == null) {
                    setCodec(decoder, MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)));
                }

                // Indices and frames left over belong to the previous codec session, so they are
                // dropped before the new one starts.
                getInputIndices(decoder).clear();
                getOutputFrames(decoder).clear();
                // The callback is set before configure, as MediaCodec requires for asynchronous
                // mode.
                getCodec(decoder).setCallback(decoder);
                getCodec(decoder).configure(format, getSurface(decoder), null, 0);
                if (flush) {
                    success = getCallback(decoder).onFlushed();
                    setFlushing(decoder, false);
                    MLog.e(TAG, "end flushing: " + success);
                    // If the callback rejects the flush, the codec stays configured but not
                    // started and prepare reports failure.
                    if (!success) {
                        return;
                    }
                }
                getCodec(decoder).start();
                // Stopped, error and end-of-stream state is reset only after a successful start,
                // so a failed start keeps the earlier values.
                setStopped(decoder, false);
                setError(decoder, false);
                getEndOfStream(decoder).set(false);
                setOutputFormat(decoder, getCodec(decoder).getOutputFormat());
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public static final class FlushRunnable extends BlockingRunnable {
        public final AsyncMediaCodecVideoDecoder decoder;

        private FlushRunnable(AsyncMediaCodecVideoDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public void execute() {
            MLog.e(TAG, "start flushing");
            // Set before stopping so that codec callbacks arriving during teardown are ignored.
            setFlushing(decoder, true);
            // After a codec error, stop() is skipped and the codec is only released.
            if (!hasError(decoder)) {
                getCodec(decoder).stop();
            }

            getCodec(decoder).release();
            setCodec(decoder, null);
            getInputIndices(decoder).clear();
            getOutputFrames(decoder).clear();
        }
    }

    public static final class ReleaseRunnable extends BlockingRunnable {
        public final AsyncMediaCodecVideoDecoder decoder;

        private ReleaseRunnable(AsyncMediaCodecVideoDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public void execute() {
            MLog.info(TAG, "ReleaseRunnable");

            getCodec(decoder).release();
            setCodec(decoder, null);
            // Setting stopped lets a queued fill task report stop instead of feeding the released
            // codec.
            setStopped(decoder, true);
        }
    }

    public static final class StopRunnable implements Runnable, _Core_ {
        public final AsyncMediaCodecVideoDecoder decoder;
        public final TraceCountDownLatch latch;

        private StopRunnable(AsyncMediaCodecVideoDecoder decoder, TraceCountDownLatch latch) {
            this.decoder = decoder;
            this.latch = latch;
        }

        @Override
        public void run() {
            try {
                MLog.info(TAG, "StopRunnable");
                // The codec is stopped but not released, so it stays assigned; clearing the queues
                // drops indices and frames from before the stop.
                if (!hasError(decoder)) {
                    getCodec(decoder).stop();
                }

                getInputIndices(decoder).clear();
                getOutputFrames(decoder).clear();
                setStopped(decoder, true);
                getCallback(decoder).onStop();
            } finally {
                // The latch is counted down in finally, so a waiting caller is released even if
                // stopping or onStop throws.
                latch.countDown(this);
            }
        }
    }

    public static final class FillInputBufferRunnable implements Runnable, _Core_ {
        public final AsyncMediaCodecVideoDecoder decoder;

        private FillInputBufferRunnable(AsyncMediaCodecVideoDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public void run() {
            if (getCodec(decoder) == null) {
                return;
            }

            // With no free index there is nothing to fill; the next onInputBufferAvailable posts
            // the task again.
            if (getInputIndices(decoder).isEmpty()) {
                // 没有输入缓存等待
                return;
            }

            // Because stop clears the indices, this branch runs only when an index is queued while
            // stopped is set; the callback then gets a null buffer and stopped set to true.
            if (isStopped(decoder)) {
                // 通知结束
                getCallback(decoder).fillInputBuffer(null, true);
                return;
            }

            final Integer index = (Integer) getInputIndices(decoder).peekFirst();
            Objects.requireNonNull(index, "index is null");

            final ByteBuffer buffer = getCodec(decoder).getInputBuffer(index);

            VideoDecoderCallback.FillBufferResult result = getCallback(decoder).fillInputBuffer(buffer, false);
            // A result with neither data nor end of stream leaves the index at the head of the
            // queue, so the same buffer is offered again on the next run.
            if (!result.hasData() && !result.isEndOfStream()) {
                // 只有结束和有数据时(包括结束时有数据)才有效，其它情况直接退出
                return;
            }

            // A negative size is clamped to 0, so an end-of-stream result with no data queues an
            // empty buffer that carries only the end flag.
            final int size = Math.max(result.getSize(), 0);
            final int flags = result.isEndOfStream() ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0;
            getCodec(decoder).queueInputBuffer(index, 0, size, result.getPresentationTime().toMillis(), flags);

            // Removed only after queueing succeeds; if queueInputBuffer throws, the index remains
            // at the head.
            getInputIndices(decoder).pop();
        }
    }

    public static final class ReleaseNextOutputBufferRunnable implements Runnable, _Core_ {
        public final AsyncMediaCodecVideoDecoder decoder;

        private ReleaseNextOutputBufferRunnable(AsyncMediaCodecVideoDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public void run() {
            // Skipped during a flush or after an error, so no buffer is released to a codec that
            // is being replaced or has failed.
            if (isFlushing(decoder) || hasError(decoder)) {
                return;
            }

            releaseNextOutputBuffer(decoder);
        }
    }

    public static final class NewSegmentRunnable extends BlockingRunnable {
        /**
         * Copies the start time into its own Time, so the caller can change its object after
         * posting without affecting the task.
         */
        public final Time time = Time.fromNanos(0L);
        public boolean result = false;

        public final AsyncMediaCodecVideoDecoder decoder;

        private NewSegmentRunnable(AsyncMediaCodecVideoDecoder decoder, Time time) {
            this.time.set(time);
            this.decoder = decoder;
        }

        @Override
        public void execute() {
            // Runs on the decoder thread, so the callback sees the new segment in order with the
            // fill and release tasks; result stays false if the callback throws.
            result = getCallback(decoder).onNewSegment(time);
        }

        public boolean getResult() {
            return result;
        }
    }

    /**
     * The constructor is private, so holders are made only by the decoder and reused through its
     * pool.
     */
    public static final class DecodedFrameResult implements _Core_ {
        public int bufferIndex;
        public final Time timestamp = Time.fromNanos(0L);

        private DecodedFrameResult() {
        }

        public Time getTimestamp() {
            return timestamp;
        }

        public int getBufferIndex() {
            return bufferIndex;
        }

        public void setBufferIndex(int bufferIndex) {
            this.bufferIndex = bufferIndex;
        }
    }
}
