/*
 * Applies a gain to PCM samples in a ByteBuffer through native code, with checks before each call.
 * The public methods log and return false on a negative size or gain. They treat size 0 as success
 * without a native call, and otherwise pass buffer, gain and size to the native routine for 16-bit
 * or float samples.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;

import java.nio.ByteBuffer;

public class AudioAmplitudeModifier implements _Core_ {
    static {
        System.loadLibrary("zalnerix_effect");
    }

    private native void native_modifyInt16(byte[] temp, float gain, int size);

    private native void native_modifyFloat(byte[] temp, float gain, int size);

    private native void native_modifyInt16ByteBuffer(ByteBuffer temp, float gain, int size);

    private native void native_modifyFloatByteBuffer(ByteBuffer temp, float gain, int size);

    /**
     * Leaves the buffer's position unchanged on the Java side.
     */
    public boolean modifyInt16ByteBuffer(ByteBuffer temp, float gain, int size) {
        if (size < 0 || gain < 0) {
            MLog.log("AudioAmplitudeModifier", "AudioAmplitudeModifier modifyInt16ByteBuffer size <= 0 || gain < 0");
            return false;
        }
        // For example, size 0 with gain 1.5 returns true and touches nothing.
        if (size == 0) return true;
        native_modifyInt16ByteBuffer(temp, gain, size);
        return true;
    }

    /**
     * Has the same checks as modifyInt16ByteBuffer; only the native routine differs.
     */
    public boolean modifyFloatByteBuffer(ByteBuffer temp, float gain, int size) {
        if (size < 0 || gain < 0) {
            MLog.log("AudioAmplitudeModifier", "AudioAmplitudeModifier modifyFloatByteBuffer size <= 0 || gain < 0");
            return false;
        }
        if (size == 0) return true;
        native_modifyFloatByteBuffer(temp, gain, size);
        return true;
    }
}
