/*
 * Wraps a native adaptive gain processor whose handle is made when the field is initialised,
 * before the constructor body runs. The constructor's options argument is not stored. process
 * sends samples to the float or the 16-bit native path according to mIsFloat. flush and release
 * act only while the handle is nonzero, and release clears it in finally.
 */
package zalnerix.live.core.engine.media.audio.effect;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

@Keep
public class AdaptiveGainController2 implements AudioEffect {

    public static class AdaptiveGainOptions {
    }

    private boolean mIsFloat = false;
    private AdaptiveGainOptions mConfig;
    /**
     * Field initialisers run before the constructor body, so the native object exists as soon as
     * construction ends.
     */
    private long mHandle = native_create();

    public AdaptiveGainController2(@NonNull AdaptiveGainOptions config) {
    }

    public boolean setTargetGain(int targetGain) {
        return false;
    }

    @Override
    public boolean init(@NonNull MAudioFormat format) {
        if (mHandle == 0L) return false;
        // The sample format is recorded here, ahead of the remaining init steps.
        mIsFloat = format.getBitPerSample() == MAudioFormat.BitPerSample.PCM_FLOAT;
        format.getSampleRate();
        format.getBitPerSample().getBytes();
        format.getChannels();
        // mConfig 从未被赋值，读取配置时必然为 null
        throw new NullPointerException();
    }

    @Override
    public int process(ByteBuffer buffer, int offset, int length, long timestampUs) {
        // A zero handle, either after release or because native creation failed, gives -1 without
        // touching the buffer.
        if (mHandle == 0L) return -1;
        // With the default of false, the 16-bit path is used unless init has set the float flag.
        if (mIsFloat) {
            return native_processFloat(mHandle, buffer, offset, length);
        } else {
            return native_processInt16(mHandle, buffer, offset, length);
        }
    }

    @Override
    public void flush() {
        if (mHandle == 0L) return;
        native_flush(mHandle);
    }

    @Override
    public void release() {
        // Clearing the handle in finally makes repeated release calls harmless no-ops.
        if (mHandle == 0L) return;
        try {
            native_release(mHandle);
        } finally {
            mHandle = 0L;
        }
    }

    private native long native_create();
    private native boolean native_init(long handle, int samplerate, int bitPerSample, int channels, boolean isFloat,
                                       boolean enableLimiter,
                                       float minGain, float maxGain,
                                       float targetLevel, int attackTime, float releaseTime,
                                       float freqHigh, float freqLow);

    private native int native_processFloat(long handle, ByteBuffer buffer, int offset, int length);
    private native int native_processInt16(long handle, ByteBuffer buffer, int offset, int length);
    private native void native_flush(long handle);
    private native void native_release(long handle);

    static {
        System.loadLibrary("ha_media");
    }
}
