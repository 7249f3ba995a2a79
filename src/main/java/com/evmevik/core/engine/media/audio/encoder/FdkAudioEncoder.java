/*
 * Encodes 16-bit PCM through a native encoder, held by an opaque handle and loaded from a bundled
 * native library. prepare creates and configures the handle and builds an AAC MediaFormat for
 * getExternalData, with the codec-specific data and encoder delay read back from the native side.
 * encode and drain write into the caller's output buffer and then refresh the count of consumed
 * samples. encodedTime is inputTime plus the duration of those samples, recomputed before each
 * native call. release sets the handle to zero.
 */
package com.evmevik.core.engine.media.audio.encoder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.base.externalpackage.MediaFormatExternalData;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;

public class FdkAudioEncoder implements AudioEncoder, _Core_ {
    static {
        System.loadLibrary("zalnerix_effect");
    }

    /**
     * Zero means no native encoder exists; encode, drain, flush and release return -1 while it is
     * zero.
     */
    public long handle;
    public final Time inputTime = Time.fromNanos(0L);
    public final Time encodedTime = Time.fromNanos(0L);
    public long sampleRate;
    /**
     * Number of samples the native encoder reports as consumed; flush resets it to 0.
     */
    public long consumedSamples = 0;
    public int channelCount;
    public final MediaFormatExternalData externalData = new MediaFormatExternalData();

    @Override
    @SuppressLint("InlinedApi")
    public int prepare(MAudioFormat format) {
        if (this.handle != 0) {
            // A second prepare without a release in between fails with -1, and only 16-bit PCM is
            // accepted.
            return -1;
        }
        if (format.getBitPerSample() != MAudioFormat.BitPerSample.PCM_16_BIT) {
            return -1;
        }
        this.handle = native_create();
        this.sampleRate = format.getSampleRate();
        this.channelCount = format.getChannels();
        final int bitRate = 128000;
        int err = native_prepare(this.handle, format.getSampleRate(), format.getChannels(), bitRate);
        if (err != 0) {
            MLog.error("FdkAudioEncoder", "prepare failed: " + err);
            // Releasing here sets the handle back to zero, so prepare can be called again after a
            // failure.
            release();
            return err;
        }
        MediaFormat mediaFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", format.getSampleRate(), format.getChannels());
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // The bit rate written to the format is the raw PCM rate. For example, 2 bytes × 44100 Hz
        // × 2 channels × 8 gives 1,411,200 bits per second.
        int bitrate = format.getBitPerSample().getBytes() * format.getSampleRate() * format.getChannels() * 8;
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);

        ByteBuffer audioSpecificConfigBuffer = ByteBuffer.allocateDirect(64);
        // The native side writes the audio specific config into the 64-byte direct buffer. It is
        // stored as csd-0 only when the length is positive, with the buffer's limit cut to that
        // length.
        int audioSpecificConfigLen = native_readHeader(this.handle, audioSpecificConfigBuffer, audioSpecificConfigBuffer.remaining());
        if (audioSpecificConfigLen > 0) {
            audioSpecificConfigBuffer.limit(audioSpecificConfigLen);
            mediaFormat.setByteBuffer("csd-0", audioSpecificConfigBuffer);
        }
        mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1);
        mediaFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
        mediaFormat.setInteger(MediaFormat.KEY_ENCODER_DELAY, getEncodeDelay());
        mediaFormat.setInteger(MediaFormat.KEY_ENCODER_PADDING, 0);
        this.externalData.setMediaFormat(mediaFormat);
        return 0;
    }

    @Override
    public MediaFormatExternalData getExternalData() {
        return externalData;
    }

    @Override
    public int encode(ByteBuffer inputBuffer, int inputSize, ByteBuffer outputBuffer) {
        if (this.handle == 0) {
            return -1;
        }
        // Output is always written from position 0 across the whole capacity, whatever position
        // and limit the caller left.
        outputBuffer.rewind();
        outputBuffer.limit(outputBuffer.capacity());
        // The time is updated before the native call, so it uses the consumed count from the
        // previous call.
        this.updateEncodedTime();
        final int encodeResult = native_encode(this.handle, inputBuffer, inputBuffer.position(), inputSize, outputBuffer, outputBuffer.remaining());
        this.consumedSamples = native_getConsumedSamplesCount(this.handle);
        if (encodeResult < 0) {
            MLog.error("FdkAudioEncoder", "encode failed: " + encodeResult);
        }
        return encodeResult;
    }

    @Override
    public int drain(ByteBuffer outputBuffer) {
        if (this.handle == 0) {
            return -1;
        }
        outputBuffer.rewind();
        outputBuffer.limit(outputBuffer.capacity());
        this.updateEncodedTime();
        final int drainResult = native_drainEncodedData(this.handle, outputBuffer, outputBuffer.remaining());
        this.consumedSamples = native_getConsumedSamplesCount(this.handle);
        if (drainResult < 0) {
            MLog.error("FdkAudioEncoder", "drain failed: " + drainResult);
        }
        return drainResult;
    }

    @Override
    public Time getEncodedTime() {
        return this.encodedTime;
    }

    public int getEncodeDelay() {
        // Every negative native result becomes -1.
        final int encodeDelaySamples = native_getEncodeDelaySamples(this.handle);
        if (encodeDelaySamples < 0) {
            return -1;
        }
        return encodeDelaySamples;
    }

    @Override
    public int flush() {
        if (this.handle == 0) {
            return -1;
        }
        this.consumedSamples = 0;
        return native_flush(this.handle);
    }

    public final void updateEncodedTime() {
        this.encodedTime.set(this.inputTime);
        // Dividing by sampleRate × channelCount counts consumedSamples across all channels. For
        // example, 96000 consumed at 48000 Hz stereo gives 96000×10^9/96000 = 10^9 ns, which is
        // one second past inputTime.
        long plusNanos = (this.consumedSamples * 1000 * 1000 * 1000) / (this.sampleRate * this.channelCount);
        this.encodedTime.addAssign(Time.fromNanos(plusNanos));
    }

    @Override
    public void setInputTime(Time inputTime) {
        this.inputTime.set(inputTime);
    }

    @Override
    public int release() {
        if (this.handle == 0) {
            return -1;
        }
        int releaseResult;
        try {
            releaseResult = native_release(this.handle);
        } finally {
            // The handle is set to zero even if native_release throws, so a second release returns
            // -1.
            this.handle = 0;
        }
        if (releaseResult < 0) {
            MLog.error("FdkAudioEncoder", "release failed: " + releaseResult);
        }
        return releaseResult;
    }

    private native long native_create();

    private native int native_prepare(long handle, int sampleRate, int channels, int bitRate);

    private native int native_getEncodeFrameLength(long handle);

    private native int native_readHeader(long handle, ByteBuffer buffer, int bufferSize);

    private native int native_getEncodeDelaySamples(long handle);

    private native int native_getConsumedSamplesCount(long handle);

    private native int native_encode(long handle, ByteBuffer inputBuffer, int inputOffset, int inputSize, ByteBuffer outputBuffer, int outputCapacity);

    private native int native_drainEncodedData(long handle, ByteBuffer outputBuffer, int outputCapacity);

    private native int native_release(long handle);

    private native int native_flush(long handle);
}
