/*
 * Plays PCM through an Android AudioTrack in streaming mode. The constructor probes a fixed list
 * of candidate formats and keeps those the device reports a buffer size for. open builds the track
 * once, start must follow before write accepts data, and stop and release undo these; release also
 * clears the track so a later open builds a new one. write, setVolume, start, stop and release
 * check initialized first and do nothing or report failure while no track exists.
 */
package com.evmevik.core.engine.media.audio.renderer;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;
import java.util.Vector;

public class AudioTrackPlayback
        implements AudioPlayback, _Core_ {
    public AudioTrack audioTrack;
    /**
     * True only after initTrack built a track in STATE_INITIALIZED; cleared by release.
     */
    public boolean initialized;

    /**
     * Candidates in probe order; supportedFormats keeps this order for those that pass.
     */
    public final static MAudioFormat[] SUPPORTED_FORMATS = new MAudioFormat[]{
            new MAudioFormat(48000, 2, MAudioFormat.BitPerSample.PCM_FLOAT),
            new MAudioFormat(48000, 2, MAudioFormat.BitPerSample.PCM_16_BIT),
            new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_FLOAT),
            new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_16_BIT),
            new MAudioFormat(16000, 1, MAudioFormat.BitPerSample.PCM_16_BIT),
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
            new MAudioFormat(16000, 1, MAudioFormat.BitPerSample.PCM_FLOAT),
    };
    public final Vector<MAudioFormat> supportedFormats =
            new Vector<>();

    public AudioTrackPlayback() {
        for (int i = 0; i < SUPPORTED_FORMATS.length; i++) {
            MAudioFormat format = SUPPORTED_FORMATS[i];
            int minBuffSize =
                    AudioTrack.getMinBufferSize(
                            format.getSampleRate(),
                            MAudioFormat.getChannelOutMask(format.getChannels()),
                            MAudioFormat.getEncoding(format.getBitPerSample()));

            // getMinBufferSize returns a negative error code for a combination the device rejects,
            // so only positive sizes count as supported.
            if (minBuffSize > 0) {
                supportedFormats.add(format);
            }
        }
    }

    @Override
    public boolean open(MAudioFormat format) {
        // Once a track exists, later calls return true without rebuilding it, even for a different
        // format.
        if (initialized) return true;
        return initTrack(format, true);
    }

    @NonNull
    @Override
    public Vector<MAudioFormat> getSupportedFormats() {
        return supportedFormats;
    }

    @Override
    public int write(ByteBuffer buffer) {
        if (!initialized) {
            // Distinct negative codes let a caller tell a track that was never opened or was
            // released from one that is opened but not playing.
            return -32767;
        }
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            return -32766;
        }
        // Blocking mode makes the call wait while the track's buffer is full; the result is bytes
        // written or a negative AudioTrack error.
        return audioTrack.write(
                buffer,
                buffer.limit(),
                AudioTrack.WRITE_BLOCKING);

    }

    public boolean initTrack(MAudioFormat format, boolean hasLowLatency) {
        // The device minimum is used directly as the track's buffer size.
        int bufferMinSize =
                AudioTrack.getMinBufferSize(
                        format.getSampleRate(),
                        MAudioFormat.getChannelOutMask(format.getChannels()),
                        MAudioFormat.getEncoding(format.getBitPerSample()));
        // Only negative results fail here, since getMinBufferSize reports errors as negative
        // values.
        if (bufferMinSize < 0) {
            return false;
        }
        // The builder path and setPerformanceMode need API 26; older devices use the stream-type
        // constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFormat audioFormat =
                    new AudioFormat.Builder()
                            .setSampleRate(format.getSampleRate())
                            .setEncoding(MAudioFormat.getEncoding(format.getBitPerSample()))
                            .setChannelMask(MAudioFormat.getChannelOutMask(format.getChannels()))
                            .build();
            AudioAttributes audioAttributes =
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();
            AudioTrack.Builder builder =
                    new AudioTrack.Builder()
                            .setAudioFormat(audioFormat)
                            .setBufferSizeInBytes(bufferMinSize)
                            .setAudioAttributes(audioAttributes)
                            .setTransferMode(AudioTrack.MODE_STREAM);
            // Low latency is only requested as a performance mode, which the platform may not
            // grant.
            if (hasLowLatency) {
                builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
            }
            // Builder rejects unsupported settings by throwing, which becomes a false return.
            try {
                audioTrack = builder.build();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            try {
                audioTrack =
                        new AudioTrack(
                                AudioManager.STREAM_MUSIC,
                                format.getSampleRate(),
                                MAudioFormat.getChannelOutMask(format.getChannels()),
                                MAudioFormat.getEncoding(format.getBitPerSample()),
                                bufferMinSize,
                                AudioTrack.MODE_STREAM
                        );
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        // A track can be constructed yet fail to initialize, so its state is checked before it is
        // marked usable.
        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            MLog.log("AudioTrackPlayback", "AudioTrackPlayback init audioTrack error ");
            return false;
        }
        initialized = true;
        return true;
    }

    @Override
    public void release() {
        if (!initialized) {
            return;
        }
        // stop then flush discards queued data before release frees the track.
        try {
            audioTrack.stop();
            audioTrack.flush();
            audioTrack.release();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if a call threw, so open can build a new track afterwards.
            audioTrack = null;
            initialized = false;
        }

    }

    @Override
    public boolean setVolume(float vol) {
        if (!initialized) {
            return false;
        }
        // True only when AudioTrack reports SUCCESS for the gain.
        return audioTrack.setVolume(vol) == AudioTrack.SUCCESS;
    }

    @Override
    public boolean start() {
        if (!initialized) {
            return false;
        }
        // play is skipped when already playing, so repeated starts are harmless.
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
        }
        return true;
    }

    @Override
    public boolean stop() {
        if (!initialized) {
            return false;
        }
        // Stops from both the playing and paused states.
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {

            audioTrack.stop();
        }
        return true;
    }
}
