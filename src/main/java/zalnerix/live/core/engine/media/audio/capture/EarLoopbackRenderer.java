/*
 * Plays loopback audio through an AudioTrack, pulling each buffer from a swappable RenderCallback
 * on a dedicated audio-priority thread. The constructor probes which fixed formats the device
 * accepts, findClosestFormat picks among them, and createTrack builds the track and starts the
 * thread. The state changes happen under lock: createTrack needs unavailable, start needs created
 * or stopped, pause needs started, and release returns to unavailable from any state. Each run of
 * RenderLoop asks the callback whether to render, takes its buffer and writes it to the track in
 * blocking mode.
 */
package zalnerix.live.core.engine.media.audio.capture;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Process;

import androidx.annotation.Nullable;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.utils.AudioFormatUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class EarLoopbackRenderer {

    /**
     * Set by createTrack; release frees the track but keeps the reference.
     */
    public AudioTrack audioTrack;
    /**
     * Minimum buffer size in bytes from getMinBufferSize. On API 26 and up it is replaced by the
     * built track's getBufferSizeInFrames value, and it is passed to shouldRender each round.
     */
    public int bufferSize;
    /**
     * Runs RenderLoop; createTrack starts it and release stops and joins it.
     */
    public final app.pipeline.MediaThread renderThread = new app.pipeline.MediaThread("EarLoopbackRenderThread", Process.THREAD_PRIORITY_AUDIO);

    public interface RenderCallback {

        /**
         * Called on the render thread before each audio track write.
         *
         * @param minBufferSize the track's buffer size
         * @return true if a buffer should be written to the track
         */
        boolean shouldRender(int minBufferSize);

        /**
         * Receives the result of the audio track write.
         * @param written the value returned by the write
         */
        void onRendered(int written);

        /**
         * Provides the data to be written to the audio track.
         *
         * @return the bytes to write, or null to skip this round.
         */
        ByteBuffer getBuffer();
    }

    /**
     * Never renders, so the loop does nothing while this callback is installed.
     */
    public static class NullRenderCallback implements RenderCallback {
        @Override
        public boolean shouldRender(int minBufferSize) {
            return false;
        }

        @Override
        public void onRendered(int written) {
        }

        @Override
        public ByteBuffer getBuffer() {
            return null;
        }
    }

    public final NullRenderCallback nullCallback = new NullRenderCallback();

    /**
     * Volatile so a callback set from any thread is seen by the next render round. It starts as
     * nullCallback, and a null value also makes each round return early.
     */
    public volatile RenderCallback callback = nullCallback;

    /**
     * TimedAction posted on the render thread; each execute performs at most one write.
     */
    public static class RenderLoop extends app.task2.TimedAction {

        public final EarLoopbackRenderer owner;

        public RenderLoop(app.pipeline.MediaThread mediaThread,  timing.Timestamp initialDelay, EarLoopbackRenderer owner) {
            super(mediaThread, initialDelay);
            this.owner = owner;
        }

        @Override
        public void execute() {
            EarLoopbackRenderer.RenderCallback cb = owner.getCallback();
            // The buffer size is passed in so the callback can decide whether it has enough data
            // for a write.
            if (cb == null || !cb.shouldRender(owner.getBufferSize())) {
                return;
            }
            ByteBuffer buffer = cb.getBuffer();
            if (buffer == null) {
                return;
            }
            ((Buffer) buffer).rewind();

            // rewind resets the position to 0, so the write sends bytes 0 up to limit wherever the
            // callback left the position. The blocking write returns once all bytes are queued or
            // on error, and that count or error code goes to onRendered.
            int ret = EarLoopbackRenderer.getAudioTrack(owner).write(buffer, buffer.limit(), AudioTrack.WRITE_BLOCKING);
            cb.onRendered(ret);
        }
    }

    public final RenderLoop renderTask;

    /**
     * Builds the render task with zero initial delay and probes supported formats; no track exists
     * until createTrack succeeds.
     */
    public EarLoopbackRenderer(Context context) {
        this.renderTask = new RenderLoop(renderThread, timing.Timestamp.of(0L), this);
        loadSupportedFormats();
    }

    /**
     * Changed only under lock, by createTrack, start, pause and release.
     */
    public volatile RenderState state = RenderState.unavailable;

    public final Object lock = new Object();

    /**
     * Candidate formats, probed in this order with the highest sample rate first; the order
     * decides ties in findClosestFormat.
     */
    public static final MAudioFormat[] SUPPORTED_FORMATS = new MAudioFormat[] {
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

    /**
     * Subset of SUPPORTED_FORMATS that the device accepts, kept in array order and filled once by
     * the constructor.
     */
    public final List<MAudioFormat> formats = new ArrayList<>();

    /**
     * Returns false and changes nothing if the state is not unavailable, if the buffer size query
     * returns a negative error code, or if building the track fails. After a failure the state
     * stays unavailable, so the call can be retried.
     */
    public boolean createTrack(final MAudioFormat audioFormat, final boolean enableLowLatency) {
        synchronized (lock) {
            if (!state.equals(RenderState.unavailable)) {
                return false;
            }

            bufferSize = AudioTrack.getMinBufferSize(audioFormat.getSampleRate(),
                    MAudioFormat.toAndroidChannelMask(audioFormat.getChannels()),
                    MAudioFormat.toAndroidEncoding(audioFormat.getBitPerSample()));

            if (bufferSize < 0) {
                return false;
            }

            // The API 26+ path uses the builder so low-latency performance mode can be requested;
            // it uses media usage with the music content type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final android.media.AudioFormat fmt =
                        new android.media.AudioFormat.Builder()
                                .setSampleRate(audioFormat.getSampleRate())
                                .setEncoding(MAudioFormat.toAndroidEncoding(audioFormat.getBitPerSample()))
                                .setChannelMask(MAudioFormat.toAndroidChannelMask(audioFormat.getChannels()))
                                .build();
                final AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();

                AudioTrack.Builder builder = new AudioTrack.Builder()
                        .setAudioFormat(fmt)
                        .setBufferSizeInBytes(bufferSize)
                        .setAudioAttributes(attributes)
                        .setTransferMode(AudioTrack.MODE_STREAM);

                if (enableLowLatency) {
                    builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
                }

                try {
                    audioTrack = builder.build();
                    bufferSize = audioTrack.getBufferSizeInFrames();
                } catch (final UnsupportedOperationException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {

                // The older path uses the stream-type constructor, which takes no performance
                // mode, so enableLowLatency has no effect here.
                try {
                    //noinspection deprecation
                    audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, audioFormat.getSampleRate(),
                            MAudioFormat.toAndroidChannelMask(audioFormat.getChannels()),
                            MAudioFormat.toAndroidEncoding(audioFormat.getBitPerSample()),
                            bufferSize,
                            AudioTrack.MODE_STREAM);
                } catch (final Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            // NOTE: if we fail to create, the api returns uninitialized.
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                // Frees the failed track's native resources before reporting failure, so the state
                // stays unavailable.
                audioTrack.release();
                return false;
            }

            // The thread starts only once a usable track exists.
            renderThread.start();
            state = RenderState.created;
            return true;
        }
    }

    /**
     * Linear scan that returns the supported format with the smallest formatDifference. The strict
     * less-than keeps the earlier entry on ties: two candidates at equal distance yield the one
     * listed first in SUPPORTED_FORMATS. Returns null if no format was supported.
     */
    @Nullable
    public MAudioFormat findClosestFormat(MAudioFormat audioFormat) {
        int distance = Integer.MAX_VALUE;
        MAudioFormat shortestFormat = null;
        for (MAudioFormat format : formats) {
            int newDistance = AudioFormatUtils.formatDifference(format, audioFormat);
            if (newDistance < distance) {
                shortestFormat = format;
                distance = newDistance;
            }
        }

        return shortestFormat;
    }

    /**
     * Keeps a format only if getMinBufferSize returns a positive size, since a negative value
     * signals an unsupported combination.
     */
    public final void loadSupportedFormats() {
        for (MAudioFormat format : SUPPORTED_FORMATS) {
            int minBufferSize = AudioTrack.getMinBufferSize(format.getSampleRate(),
                    MAudioFormat.toAndroidChannelMask(format.getChannels()),
                    MAudioFormat.toAndroidEncoding(format.getBitPerSample()));
            if (minBufferSize > 0) {
                formats.add(format);
            }
        }
    }

    /**
     * play comes before posting the task, so the first write goes to a playing track; reset rearms
     * the task after an earlier cancel.
     */
    public boolean start() {
        synchronized (lock) {
            if (this.state.equals(RenderState.created)
                 || this.state.equals(RenderState.stopped)) {
                audioTrack.play();
                renderTask.reset();
                renderThread.postWithDefaultDelay(renderTask);
                this.state = RenderState.started;
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels the task and waits for the render thread so that no write is in progress when the
     * track pauses. flush then discards already queued audio, so a later start does not replay
     * stale samples.
     */
    public boolean pause() {
        synchronized (lock) {
            if (state.equals(RenderState.started)) {
                renderTask.cancel();
                renderThread.waitForFinish();
                audioTrack.pause();
                audioTrack.flush();
                state = RenderState.stopped;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Allowed from any state; the track is stopped, flushed and released only if it reached the
     * initialized state.
     */
    public void release() {
        synchronized (lock) {
            renderTask.cancel();
            renderThread.stopAndJoin();
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.stop();
                audioTrack.flush();
                audioTrack.release();
            }
            state = RenderState.unavailable;
        }
    }

    public enum RenderState {
        unavailable,
        created,
        started,
        stopped;
    }

    /**
     * Static accessor through which RenderLoop reaches the track.
     */
    public static AudioTrack getAudioTrack(EarLoopbackRenderer renderer) {
        return renderer.audioTrack;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public final RenderCallback getCallback() {
        return callback;
    }

    public final void setCallback(RenderCallback callback) {
        this.callback = callback;
    }
}
