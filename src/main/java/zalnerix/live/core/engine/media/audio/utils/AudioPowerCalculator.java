/*
 * Reads a maximum value and an RMS value from a native calculator in ha_media that receives audio
 * ByteBuffers with int timestamps. Unlike the other wrappers, the native object is created by
 * prepare rather than the constructor. Until prepare succeeds, putData does nothing and both
 * getters return -1.
 */
package zalnerix.live.core.engine.media.audio.utils;

import androidx.annotation.Keep;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

@Keep
public class AudioPowerCalculator {

    static {
        System.loadLibrary("ha_media");
    }

    private native long native_create(boolean isFloat, int sampleRate);
    private native void native_clear(long handle);
    private native void native_release(long handle);
    private native void native_putData(long handle, ByteBuffer data, int timestamp);
    private native float native_getMaxValue(long handle);
    private native float native_calculateRMS(long handle);

    private long mHandle;

    public AudioPowerCalculator() {
        this.mHandle = 0;
    }

    public boolean prepare(MAudioFormat audioFormat){
        // Calling prepare again frees the previous native object before creating the next, so only
        // one handle is held at a time.
        if (mHandle != 0){
            native_release(mHandle);
        }
        // Only the float flag and sample rate reach the native side; channel count and bit depth
        // are not passed.
        mHandle = native_create(audioFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT), audioFormat.getSampleRate());
        if (mHandle == 0){
            return false;
        }
        return true;
    }

    public void putData(ByteBuffer input, int inputTimestamp){
        if (mHandle == 0){
            return;
        }
        native_putData(mHandle, input, inputTimestamp);
    }

    public float getMaxValue(){
        if (mHandle == 0){
            return -1;
        }
        return native_getMaxValue(mHandle);
    }

    public float calculateRMS(){
        if (mHandle == 0){
            return -1;
        }
        return native_calculateRMS(mHandle);
    }

    public void release(){
        if (mHandle == 0){
            return;
        }
        try {
            native_release(mHandle);
        } finally {
            mHandle = 0;
        }
    }
}
