/*
 * Applies a gain to audio samples by handing byte arrays or ByteBuffers to native routines in
 * ha_media. One pair of routines takes 16-bit integer samples and the other takes float samples.
 * Each public method first validates size and gain in Java, then returns true once the native call
 * is made or when there is nothing to do.
 */
package zalnerix.live.core.engine.media.audio.utils;

import androidx.annotation.Keep;

import java.nio.ByteBuffer;

import log.Logger;

@Keep
public class AudioAmplitudeModifier {
    public static final String TAG = "AudioAmplitudeModifier";

    static {
        System.loadLibrary("ha_media");
    }

    private native void native_modifyInt16(byte[] source, float gain, int size);

    private native void native_modifyFloat(byte[] source, float gain, int size);
    private native void native_modifyInt16ByteBuffer(ByteBuffer source, float gain, int size);
    private native void native_modifyFloatByteBuffer(ByteBuffer source, float gain, int size);

    /**
     * Negative size or gain is rejected with false, while a gain of 0 passes. A size of 0 returns
     * true without the native call, so an empty block counts as success.
     */
    public boolean modifyInt16(byte[] source, float gain, int size){
        if (size < 0 || gain < 0){
            Logger.log(TAG,"AudioAmplitudeModifier modifyInt16 size <= 0 || gain < 0");
            return false;
        }
        if (size == 0){
            return true;
        }
        native_modifyInt16(source, gain, size);
        return true;
    }
    public boolean modifyFloat(byte[] source, float gain, int size){
        if (size < 0 || gain < 0){
            Logger.log(TAG,"AudioAmplitudeModifier modifyInt16 size <= 0 || gain < 0");
            return false;
        }
        if (size == 0){
            return true;
        }
        native_modifyFloat(source, gain, size);
        return true;
    }

    /**
     * The ByteBuffer variants keep the same checks and pass the buffer as given; its position is
     * not moved here.
     */
    public boolean modifyInt16ByteBuffer(ByteBuffer source, float gain, int size){
        if (size < 0 || gain < 0){
            Logger.log(TAG,"AudioAmplitudeModifier modifyInt16ByteBuffer size <= 0 || gain < 0");
            return false;
        }
        if (size == 0){
            return true;
        }
        native_modifyInt16ByteBuffer(source, gain, size);
        return true;
    }

    public boolean modifyFloatByteBuffer(ByteBuffer source, float gain, int size){
        if (size < 0 || gain < 0){
            Logger.log(TAG,"AudioAmplitudeModifier modifyFloatByteBuffer size <= 0 || gain < 0");
            return false;
        }
        if (size == 0){
            return true;
        }
        native_modifyFloatByteBuffer(source, gain, size);
        return true;
    }
}
