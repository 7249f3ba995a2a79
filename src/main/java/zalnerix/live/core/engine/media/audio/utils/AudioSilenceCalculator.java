/*
 * Counts silent and total samples in PCM fed through a native analyser. prepare must run first; it
 * frees any earlier handle and creates a new one from the format's float flag and sample rate.
 * putData feeds bytes, the getters read the counts, reset clears them and release frees the
 * handle.
 */
package zalnerix.live.core.engine.media.audio.utils;

import androidx.annotation.Keep;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

@Keep
public class AudioSilenceCalculator {

    static {
        System.loadLibrary("ha_media");
    }

    private long mHandle;

    public boolean prepare(MAudioFormat audioFormat) {
        if (mHandle != 0) {
            native_release(mHandle);
        }

        // Only the float flag and the sample rate reach native code; the channel count and integer
        // width are not passed.
        mHandle = native_create(audioFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT),
                audioFormat.getSampleRate());
        return mHandle != 0;
    }

    public boolean putData(ByteBuffer buffer, int sizeInByte) {
        if (mHandle == 0) {
            return false;
        }

        native_putData(mHandle, buffer, sizeInByte);
        return true;
    }

    /**
     * -1 means there is no handle, which callers must tell apart from a count of zero.
     */
    public long getSilenceSamples() {
        if (mHandle == 0) {
            return -1;
        }

        return native_getSilenceSamples(mHandle);
    }

    public long getTotalSamples() {
        if (mHandle == 0) {
            return -1;
        }

        return native_getTotalSamples(mHandle);
    }

    public void release() {
        try {
            native_release(mHandle);
        } finally {
            mHandle = 0;
        }
    }

    public void reset() {
        if (mHandle != 0) {
            native_reset(mHandle);
        }
    }

    private native long native_create(boolean isFloat, int sampleRate);
    private native void native_release(long handle);
    private native void native_reset(long handle);
    private native void native_putData(long handle, ByteBuffer data, int dataSizeInByte);
    private native long native_getSilenceSamples(long handle);
    private native long native_getTotalSamples(long handle);
}
