/*
 * Adds reverb through a native processor that prepare creates from the sample rate alone. process
 * reads dry input from one buffer and writes into an output buffer. The setters for damping,
 * pre-delay, room size, dry level, wet level and width each return false before prepare, so they
 * must be called after it. There is no flush. release clears the handle, after which prepare may
 * create a new one.
 */
package zalnerix.live.core.engine.media.audio.effect;

import androidx.annotation.Keep;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

@Keep
public class AudioReverberator {
    private long mHandle = 0L;

    public AudioReverberator() {
    }

    public boolean prepare(MAudioFormat format) {
        // A live handle makes prepare fail instead of creating a second native object.
        if (mHandle != 0L) return false;
        // Only the sample rate reaches native code; the channel count and sample format of the
        // format argument are not passed.
        mHandle = native_create(format.getSampleRate());
        return mHandle != 0L;
    }

    /**
     * 计算混响音.
     */
    public int process(ByteBuffer inbuffer, int inLength, ByteBuffer outBuffer, int outBufferLength) {
        if (mHandle == 0L) return -1;
        return native_process(mHandle, inbuffer, inLength, outBuffer, outBufferLength);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Any settings applied through the setters are lost with the handle and must be set again
        // after the next prepare.
        if (mHandle == 0L) return;
        try {
            native_release(mHandle);
        } finally {
            mHandle = 0L;
        }
    }

    /**
     * 设置阻尼。
     */
    public boolean setDamping(float damping) {
        if (mHandle == 0L) return false;
        return native_setDamping(mHandle, damping);
    }

    /**
     * 设置预延时。
     */
    public boolean setPreDelay(int preDelay) {
        if (mHandle == 0L) return false;
        return native_setPreDelay(mHandle, preDelay);
    }

    /**
     * 设置混响间的房间大小。
     */
    public boolean setRoomSize(float roomSize) {
        if (mHandle == 0L) return false;
        return native_setRoomSize(mHandle, roomSize);
    }

    /**
     * 设置原始音的比例。
     */
    public boolean setDry(float dry) {
        if (mHandle == 0L) return false;
        return native_setDry(mHandle, dry);
    }

    /**
     * 设置湿音的比例。
     */
    public boolean setWet(float wet) {
        if (mHandle == 0L) return false;
        return native_setWet(mHandle, wet);
    }

    /**
     * 设置宽度。
     */
    public boolean setWidth(float width) {
        if (mHandle == 0L) return false;
        return native_setWidth(mHandle, width);
    }

    private native long native_create(int sampleRate);
    private native int native_process(long handle, ByteBuffer inbuffer, int inLength, ByteBuffer outBuffer, int outBufferLength);
    private native void native_release(long handle);

    private native boolean native_setDamping(long handle, float damping);
    private native boolean native_setPreDelay(long handle, int preDelay);
    private native boolean native_setRoomSize(long handle, float roomSize);
    private native boolean native_setDry(long handle, float dry);
    private native boolean native_setWet(long handle, float wet);
    private native boolean native_setWidth(long handle, float width);

    static {
        System.loadLibrary("ha_media");
    }
}
