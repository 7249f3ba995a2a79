/*
 * Applies adaptive gain to PCM audio through a native processor whose handle is created in the
 * constructor. The settings in AdaptiveGainConfig are read only when init runs, and init also
 * fixes whether process takes the float or the 16-bit path. setPriori and setTargetGain adjust the
 * live processor. flush and release work on the handle, and every call becomes a no-op or fails
 * once the handle is 0.
 */
package zalnerix.live.core.engine.media.audio.effect;

import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@Keep
public class AdaptiveGainController1 implements AudioEffect {

    /**
     * Plain mutable holder; its fields are copied to native code only inside init, so changes made
     * later take effect only on the next init.
     */
    public static class AdaptiveGainConfig {
        public int minGain;
        public int maxGain;
        public int targetLevel;
        public boolean enableLimiter;
        public int attackTime;
        public int releaseTime;
    }

    /**
     * Held by reference, not copied; the caller can still change the fields up to the moment init
     * is called.
     */
    private final AdaptiveGainConfig mConfig;
    private long mHandle = 0L;
    /**
     * Chosen in init; before init it stays false, so process would use the 16-bit path.
     */
    private boolean mIsFloat = false;

    public AdaptiveGainController1(@NonNull AdaptiveGainConfig config) {
        mHandle = native_create();
        mConfig = config;
    }

    public boolean setPriori(@Nullable List<Pair<Integer,Integer>> paramsSrc) {
        if (mHandle == 0L) return false;
        if (paramsSrc == null) return false;
        // Copied into an ArrayList because the native method takes that concrete type; an empty
        // list is still passed on and gives true.
        ArrayList<Pair<Integer,Integer>> params = new ArrayList<>(paramsSrc);
        native_setPriori(mHandle, params);
        return true;
    }

    public boolean setTargetGain(int targetGain) {
        if (mHandle == 0L) return false;
        return native_setTargetGain(mHandle, targetGain);
    }

    @Override
    public boolean init(@NonNull MAudioFormat format) {
        if (mHandle == 0L) return false;
        mIsFloat = format.getBitPerSample() == MAudioFormat.BitPerSample.PCM_FLOAT;
        // Bit depth is bytes per sample shifted left by 3, that is times 8: 2 bytes gives 16 and 4
        // bytes gives 32.
        return native_init(mHandle, format.getSampleRate(),
                format.getBitPerSample().getBytes() << 3,
                format.getChannels(), mIsFloat,
                mConfig.minGain,
                mConfig.maxGain,
                mConfig.targetLevel,
                mConfig.enableLimiter,
                mConfig.attackTime,
                mConfig.releaseTime);
    }

    @Override
    public int process(ByteBuffer buffer, int offset, int length, long timestampUs) {
        if (mHandle == 0L) return -1;
        if (mIsFloat) {
            return native_processFloat(mHandle, buffer, offset, length, timestampUs);
        } else {
            return native_processInt16(mHandle, buffer, offset, length, timestampUs);
        }
    }

    @Override
    public void flush() {
        if (mHandle == 0L) return;
        native_flush(mHandle);
    }

    @Override
    public void release() {
        if (mHandle == 0L) return;
        try {
            native_release(mHandle);
        } finally {
            mHandle = 0L;
        }
    }

    private native long native_create();
    private native void native_setPriori(long handle, ArrayList<Pair<Integer,Integer>> params);
    private native boolean native_setTargetGain(long handle, int targetGain);
    private native boolean native_init(long handle, int samplerate, int bitPerSample, int channels, boolean isFloat,
                       int minGain, int maxGain, int targetLevel, boolean enableLimiter,
                            int attackTime, int releaseTime);
    private native int native_processFloat(long handle, ByteBuffer buffer, int offset, int length, long timestampUs);
    private native int native_processInt16(long handle, ByteBuffer buffer, int offset, int length, long timestampUs);
    private native void native_flush(long handle);
    private native void native_release(long handle);

    static {
        System.loadLibrary("ha_media");
    }
}
