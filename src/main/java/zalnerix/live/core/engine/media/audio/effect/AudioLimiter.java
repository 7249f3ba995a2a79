/*
 * Applies a native limiter to PCM buffers through a handle created in the constructor. init passes
 * the sample rate, the bit depth, the channel count and a float flag. process then runs the
 * limiter on a whole buffer with a timestamp. flush and release are no-ops once the handle is 0,
 * and release always clears it.
 */
package zalnerix.live.core.engine.media.audio.effect;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

@Keep
public class AudioLimiter {
    private long mHandle = 0L;

    public AudioLimiter() {
        mHandle = native_create();
    }

    public boolean init(@NonNull MAudioFormat format) {
        if (mHandle == 0L) return false;
        // Compared with equals rather than ==, with the same result for an enum constant; 4 bytes
        // per sample gives a bit depth of 32.
        boolean isFloat = format.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
        return native_init(mHandle, format.getSampleRate(),
                format.getBitPerSample().getBytes() << 3,
                format.getChannels(), isFloat);
    }

    public int process(ByteBuffer buffer, long timestampUs) {
        if (mHandle == 0L) return -1;
        // The single native processing call is used for every format; the format is known to
        // native code only from init.
        return native_processFloat(mHandle, buffer, timestampUs);
    }

    public void flush() {
        if (mHandle == 0L) return;
        native_flush(mHandle);
    }

    public void release() {
        if (mHandle == 0L) return;
        try {
            native_release(mHandle);
        } finally {
            mHandle = 0L;
        }
    }

    private native long native_create();
    private native boolean native_init(long handle, int samplerate, int bitPerSample, int channels, boolean isFloat);
    private native int native_processFloat(long handle, ByteBuffer buffer, long timestampUs);
    private native void native_flush(long handle);
    private native void native_release(long handle);

    static {
        System.loadLibrary("ha_media");
    }
}
