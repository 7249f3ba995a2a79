/*
 * Feeds audio ByteBuffers with timestamps to a native counter in ha_media and reads back its
 * results as an int array. The constructor creates the native object. init sends it the sample
 * rate, bit depth, channel count and float flag from an MAudioFormat. process, flush and clear act
 * on it, and release frees it and zeroes the handle.
 */
package zalnerix.live.core.engine.media.audio.utils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

@Keep
public class AudioFrequencyMaxPowerCounter {

    static {
        System.loadLibrary("ha_media");
    }

    private long mHandle;

    public AudioFrequencyMaxPowerCounter() {
        this.mHandle = native_create();
    }

    private native long native_create();

    private native boolean native_init(long handle, int sampleRate, int bitDepth, int channelCount, boolean isFloat);

    private native int native_processFloat(long handle, ByteBuffer src, long timeNs);

    private native void native_clear(long handle);

    private native void native_flush(long handle);

    private native int[] native_getPowerValues(long handle);

    private native void native_release(long handle);

    /**
     * Returns -1 when no native object exists, otherwise the native int result.
     */
    public int process(ByteBuffer input, long timeNs){
        if (mHandle == 0){
            return -1;
        }
        return native_processFloat(mHandle, input, timeNs);
    }

    public int[] GetPowerCountValues(){
        return native_getPowerValues(mHandle);
    }

    public void clear(){
        native_clear(mHandle);
    }

    public void flush(){
        if (mHandle == 0){
            return;
        }
        native_flush(mHandle);
    }

    public boolean init(@NonNull MAudioFormat audioFormat){
        if (mHandle == 0){
            return false;
        }
        // The float flag comes from PCM_FLOAT alone. Bit depth is bytes per sample times 8, so 4
        // bytes become 32.
        boolean isFloat = audioFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
        return native_init(mHandle, audioFormat.getSampleRate(), audioFormat.getBitPerSample().getBytes() << 3, audioFormat.getChannels(), isFloat);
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
