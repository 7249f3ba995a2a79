/*
 * Encodes audio to the output path given to prepare, through a native encoder handle. prepare
 * creates the handle and passes it the sample rate, bit depth, channel count and path;
 * writeSampleData forwards raw sample bytes, and finish completes the output. Native status codes
 * are shorts: zero maps to MediaErrorCode.NONE and any other value goes through MediaErrorCode.of.
 */
package com.evmevik.core.engine.media.audio.encoder;

import androidx.annotation.Keep;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

@Keep
public class FlacAudioEncoder implements _Core_ {
    static {
        System.loadLibrary("zalnerix_effect");
    }

    private long mHandle;

    public MediaErrorCode prepare(MAudioFormat audioFormat, String path) {
        // A second prepare fails with flacError1001. If native_create returns 0, the handle stays
        // 0 and flacError1002 is returned.
        if (mHandle != 0) {
            return MediaErrorCode.Encoder.Flac.flacError1001;
        }
        mHandle = native_create();
        if (mHandle == 0)
            return MediaErrorCode.Encoder.Flac.flacError1002;

        // The bit depth comes from the byte width; for example, 2 bytes gives 16 bits.
        int bitsPerSample = audioFormat.getBitPerSample().getBytes() * 8;

        short err = native_prepare(mHandle, audioFormat.getSampleRate(), bitsPerSample, audioFormat.getChannels(), path);
        if (err == 0)
            return MediaErrorCode.NONE;
        return MediaErrorCode.of(err);
    }

    public MediaErrorCode writeSampleData(ByteBuffer sampleData, int size) {
        // Returns flacError1003 when called before native_create has succeeded.
        if (mHandle == 0) {
            return MediaErrorCode.Encoder.Flac.flacError1003;
        }
        short err = native_writeSampleData(mHandle, sampleData, size);
        if (err == 0)
            return MediaErrorCode.NONE;
        return MediaErrorCode.of(err);
    }

    public MediaErrorCode finish() {
        if (mHandle == 0) {
            return MediaErrorCode.Encoder.Flac.flacError1003;
        }
        short err = native_finish(mHandle);
        if (err == 0)
            return MediaErrorCode.NONE;
        return MediaErrorCode.of(err);
    }

    private native long native_create();

    private native short native_prepare(
        long handle, int sampleRate, int bitsPerSample,
        int channel, String outputPath);

    private native short native_writeSampleData(
        long handle, ByteBuffer sampleData, int size);

    private native short native_finish(long handle);
}
