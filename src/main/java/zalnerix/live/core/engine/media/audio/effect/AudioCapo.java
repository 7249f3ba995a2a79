/*
 * Changes tempo and pitch in a native processor whose handle is created lazily by the first
 * prepare, not by the constructor. prepare may be called again to reconfigure the same handle for
 * a new sample rate and channel count. process reads from one buffer and writes into another,
 * while setTempo and setPitchSemitones change the settings. Until prepare succeeds in creating a
 * handle, every other call returns false or -1, and release returns the object to that state.
 */
package zalnerix.live.core.engine.media.audio.effect;

import androidx.annotation.Keep;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

/**
 * 变调变速器
 */
@Keep
public class AudioCapo {

    /**
     * Stays 0 until prepare, and returns to 0 after release, which lets a later prepare create a
     * new native object.
     */
    private long mHandle = 0L;

    public AudioCapo() {
    }

    /**
     * 清空内部所有缓存。
     * @return 成功返回true
     */
    public boolean clear() {
        if (mHandle == 0L) return false;
        native_clear(mHandle);
        return true;
    }

    /**
     * 刷新内部缓存。
     * @return 成功返回true
     */
    public boolean flush() {
        if (mHandle == 0L) return false;
        native_flush(mHandle);
        return true;
    }

    /**
     * 根据音频格式准备变调变速器
     * @return true 准备成功.
     */
    public boolean prepare(MAudioFormat format, boolean quality) {
        // Created only when missing, so repeated prepare calls reuse the same native object.
        if (mHandle == 0L) mHandle = native_create();
        if (mHandle == 0L) return false;
        // The native call signals success with 0; any other value makes prepare return false.
        return native_prepare(mHandle, format.getSampleRate(), format.getChannels(), quality) == 0;
    }

    /**
     * 变速变调.
     */
    public int process(ByteBuffer inbuffer, int inLength, ByteBuffer outBuffer, int outBufferLength) {
        // Input and output are separate buffers with their own lengths; the return value comes
        // straight from native code.
        if (mHandle == 0L) return -1;
        return native_process(mHandle, inbuffer, inLength, outBuffer, outBufferLength);
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mHandle == 0L) return;
        try {
            native_release(mHandle);
        } finally {
            mHandle = 0L;
        }
    }

    /**
     * 变速。
     */
    public boolean setTempo(double pct) {
        if (mHandle == 0L) return false;
        return native_setTempo(mHandle, pct);
    }

    /**
     * 按半音变调。
     */
    public boolean setPitchSemitones(int steps) {
        if (mHandle == 0L) return false;
        return native_setPitchSemitones(mHandle, steps);
    }

    private native long native_create();
    private native int native_prepare(long handle, int sampleRate, int channels, boolean highQuality);
    private native int native_process(long handle, ByteBuffer inbuffer, int inLength, ByteBuffer outBuffer, int outBufferLength);
    private native void native_release(long handle);

    private native void native_clear(long handle);
    private native void native_flush(long handle);
    private native boolean native_setTempo(long handle, double pct);
    private native boolean native_setPitchSemitones(long handle, int steps);

    static {
        System.loadLibrary("ha_media");
    }
}
