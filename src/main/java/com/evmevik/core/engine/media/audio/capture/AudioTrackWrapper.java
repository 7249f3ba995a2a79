/*
 * Plays audio through an AudioTrack, pulling each buffer from a RenderCallback on a dedicated
 * audio-priority thread. The constructor probes SUPPORTED_FORMATS with getMinBufferSize to fill
 * supportedFormats, which findBestFormat searches. open builds the track and starts the render
 * thread (unavailable to created); start plays the track and posts the looping PlayAction (to
 * started); pause cancels the loop, pauses and flushes (to stopped, from which start can resume);
 * stop tears everything down back to unavailable. State changes are serialised on lock, while
 * PlayAction reads the callback and track from the render thread.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioUtils;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.LoopRunnable;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Play the captured audio data by {@link AudioTrack}.
 */
public class AudioTrackWrapper implements _Core_ {

    /**
     * The candidates tried at construction; their order breaks ties in findBestFormat, because
     * only a strictly lower cost replaces the current choice.
     */
    public static final MAudioFormat[] SUPPORTED_FORMATS;

    static {
        SUPPORTED_FORMATS = new MAudioFormat[]{
                new MAudioFormat(48000, 2, MAudioFormat.BitPerSample.PCM_FLOAT),
                new MAudioFormat(48000, 2, MAudioFormat.BitPerSample.PCM_16_BIT),
                new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_FLOAT),
                new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_16_BIT),
                new MAudioFormat(44100, 2, MAudioFormat.BitPerSample.PCM_FLOAT),
                new MAudioFormat(44100, 2, MAudioFormat.BitPerSample.PCM_16_BIT),
                new MAudioFormat(44100, 1, MAudioFormat.BitPerSample.PCM_FLOAT),
                new MAudioFormat(44100, 1, MAudioFormat.BitPerSample.PCM_16_BIT),
                new MAudioFormat(32000, 2, MAudioFormat.BitPerSample.PCM_FLOAT),
                new MAudioFormat(32000, 2, MAudioFormat.BitPerSample.PCM_16_BIT),
                new MAudioFormat(32000, 1, MAudioFormat.BitPerSample.PCM_FLOAT),
                new MAudioFormat(32000, 1, MAudioFormat.BitPerSample.PCM_16_BIT),
                new MAudioFormat(16000, 2, MAudioFormat.BitPerSample.PCM_FLOAT),
                new MAudioFormat(16000, 2, MAudioFormat.BitPerSample.PCM_16_BIT),
                new MAudioFormat(16000, 1, MAudioFormat.BitPerSample.PCM_16_BIT),
                new MAudioFormat(16000, 1, MAudioFormat.BitPerSample.PCM_FLOAT),
        };
    }

    public final MediaThread renderThread = new MediaThread("EarLoopbackRenderThread", Process.THREAD_PRIORITY_AUDIO);
    public final EmptyCallback emptyCallback = new EmptyCallback();
    /**
     * Starts as EmptyCallback, whose canRender returns false, so PlayAction writes nothing until a
     * real callback is set.
     */
    public volatile RenderCallback renderCallback = emptyCallback;
    public final List<MAudioFormat> supportedFormats = new ArrayList<>();
    public AudioTrack audioTrack;
    /**
     * Holds getMinBufferSize's byte count, but on API 26 and later it is replaced with
     * getBufferSizeInFrames, so there it counts frames; it is passed to canRender unchanged.
     */
    public int bufferSize;
    public volatile State state = State.unavailable;
    public final Object lock = new Object();
    /**
     * A zero delay; a single instance is cancelled by pause and stop and reset by start.
     */
    public final PlayAction playAction = new PlayAction(renderThread, Time.fromNanos(0L), this);

    /**
     * The context is not used; the format probing happens here, once per wrapper.
     */
    public AudioTrackWrapper(Context context) {
        querySupportedFormats();
    }

    public static AudioTrack getAudioTrack(AudioTrackWrapper wrapper) {
        return wrapper.audioTrack;
    }

    /**
     * Works only from unavailable. getMinBufferSize reports errors as negative values, which make
     * open fail before any track exists.
     */
    public boolean open(MAudioFormat format, boolean lowLatency) {
        synchronized (lock) {
            if (!state.equals(State.unavailable)) {
                return false;
            }
            bufferSize = AudioTrack.getMinBufferSize(
                    format.getSampleRate(),
                    MAudioFormat.getChannelOutMask(format.getChannels()),
                    MAudioFormat.getEncoding(format.getBitPerSample()));
            if (bufferSize < 0) {
                return false;
            }
            // The builder path is needed to request the low-latency performance mode, which exists
            // only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFormat audioFormat = new AudioFormat.Builder()
                        .setSampleRate(format.getSampleRate())
                        .setEncoding(MAudioFormat.getEncoding(format.getBitPerSample()))
                        .setChannelMask(MAudioFormat.getChannelOutMask(format.getChannels()))
                        .build();
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                AudioTrack.Builder builder = new AudioTrack.Builder()
                        .setAudioFormat(audioFormat)
                        .setBufferSizeInBytes(bufferSize)
                        .setAudioAttributes(audioAttributes)
                        .setTransferMode(AudioTrack.MODE_STREAM);
                if (lowLatency) {
                    builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
                }
                try {
                    audioTrack = builder.build();
                    bufferSize = audioTrack.getBufferSizeInFrames();
                } catch (UnsupportedOperationException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                try {
                    audioTrack = new AudioTrack(
                            AudioManager.STREAM_MUSIC,
                            format.getSampleRate(),
                            MAudioFormat.getChannelOutMask(format.getChannels()),
                            MAudioFormat.getEncoding(format.getBitPerSample()),
                            bufferSize,
                            AudioTrack.MODE_STREAM);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            // A track that failed to initialise is released and cleared, and state stays
            // unavailable so open can be retried.
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                audioTrack.release();
                audioTrack = null;
                return false;
            }
            // The render thread starts here, but it receives work only once start posts
            // playAction.
            renderThread.start();
            state = State.created;
            return true;
        }
    }

    public boolean start() {
        synchronized (lock) {
            // Allowed from created or from stopped, so one call both starts and resumes.
            if (!state.equals(State.created) && !state.equals(State.stopped)) {
                return false;
            }
            audioTrack.play();
            // Reset before reposting because pause and stop cancel this same action instance.
            playAction.reset();
            renderThread.postWithDefaultDelay(playAction);
            state = State.started;
            return true;
        }
    }

    /**
     * Works from any state. It blocks until the render thread stops before releasing the track, so
     * doWork never writes to a released track.
     */
    public void stop() {
        synchronized (lock) {
            playAction.cancel();
            renderThread.stopBlocking();
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.flush();
                audioTrack.release();
                audioTrack = null;
            }
            state = State.unavailable;
        }
    }

    public boolean pause() {
        synchronized (lock) {
            if (!state.equals(State.started)) {
                return false;
            }
            playAction.cancel();
            // Waits for any write in progress to finish before pausing and flushing the track.
            renderThread.waitUntilFinished();
            audioTrack.pause();
            audioTrack.flush();
            state = State.stopped;
            return true;
        }
    }

    /**
     * Returns the supported format with the fewest differences from the request, the earliest one
     * on a tie, or null when no format passed the probe.
     */
    public MAudioFormat findBestFormat(MAudioFormat format) {
        int minCost = Integer.MAX_VALUE;
        MAudioFormat best = null;
        for (MAudioFormat f : supportedFormats) {
            int cost = AudioUtils.countFormatDifferences(f, format);
            if (cost < minCost) {
                best = f;
                minCost = cost;
            }
        }
        return best;
    }

    public final void querySupportedFormats() {
        for (MAudioFormat f : SUPPORTED_FORMATS) {
            int minBufferSize = AudioTrack.getMinBufferSize(
                    f.getSampleRate(),
                    MAudioFormat.getChannelOutMask(f.getChannels()),
                    MAudioFormat.getEncoding(f.getBitPerSample()));
            // Only a positive minimum buffer size counts as support; error results are negative.
            if (minBufferSize > 0) {
                supportedFormats.add(f);
            }
        }
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public final RenderCallback getRenderCallback() {
        return renderCallback;
    }

    public final void setRenderCallback(RenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    public enum State {
        unavailable,
        created,
        started,
        stopped,
    }

    /**
     * canRender gets the current bufferSize, getBuffer supplies data from index 0 up to its limit,
     * and onWritten receives AudioTrack.write's result, a byte count or a negative error code.
     */
    public interface RenderCallback {

        boolean canRender(int bufferSizeExpected);

        @Nullable
        ByteBuffer getBuffer();

        void onWritten(int audioTrackResult);
    }

    public static class EmptyCallback implements RenderCallback, _Core_ {
        private EmptyCallback() {
        }

        @Override
        public boolean canRender(int bufferSizeExpected) {
            return false;
        }

        @Nullable
        @Override
        public ByteBuffer getBuffer() {
            return null;
        }

        @Override
        public void onWritten(int audioTrackResult) {

        }
    }

    public static class PlayAction extends LoopRunnable {

        public final AudioTrackWrapper wrapper;

        public PlayAction(@NonNull MediaThread handler, @NonNull Time delay, AudioTrackWrapper wrapper) {
            super(handler, delay);
            this.wrapper = wrapper;
        }

        /**
         * Each loop iteration returns without writing when there is no callback, the callback is
         * not ready, or it supplies no buffer.
         */
        @Override
        public void doWork() {
            RenderCallback callback = wrapper.getRenderCallback();

            if (callback == null) {
                return;
            }
            if (!callback.canRender(wrapper.getBufferSize())) {
                return;
            }
            ByteBuffer buffer = callback.getBuffer();
            if (buffer == null) {
                return;
            }
            // Writing starts from index 0 whatever position the producer left, so a buffer whose
            // position sits at its limit is still fully written.
            buffer.rewind();

            // WRITE_BLOCKING holds the render thread until the whole buffer is queued, which is
            // why pause and stop wait for the thread before touching the track.
            int writeResult = AudioTrackWrapper.getAudioTrack(wrapper).write(buffer, buffer.limit(), AudioTrack.WRITE_BLOCKING);

            callback.onWritten(writeResult);
        }
    }
}
