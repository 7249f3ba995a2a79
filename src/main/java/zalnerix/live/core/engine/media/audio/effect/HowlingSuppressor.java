/*
 * Suppresses acoustic feedback howl through a native processor whose handle is created in the
 * constructor. The tuning in HowlingSuppressorConfig is sent to native code only by prepare, along
 * with the sample format. process then works on a whole buffer with a timestamp. flush and release
 * follow the same zero-handle guard as the other native effects.
 */
package zalnerix.live.core.engine.media.audio.effect;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

@Keep
public class HowlingSuppressor {

    /**
     * Fields are read only in prepare, so changes made after prepare are ignored until prepare
     * runs again.
     */
    public static class HowlingSuppressorConfig {
        public float peakThreshold;
        public float feedbackGain;
        public float suppressDepth;
        public int filterLength;
        public int hopSize;
    }

    private long mHandle = 0L;
    private final HowlingSuppressorConfig mConfig;

    /**
     * The parameter has the same name as the field, so the assignment needs this to reach the
     * field.
     */
    public HowlingSuppressor(@NonNull HowlingSuppressorConfig mConfig) {
        mHandle = native_create();
        this.mConfig = mConfig;
    }

    public boolean prepare(@NonNull MAudioFormat format) {
        if (mHandle == 0L) return false;
        boolean isFloat = format.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
        // Bit depth is bytes per sample times 8, so 2 bytes gives 16; the float flag is worked out
        // here and not kept on the object.
        return native_init(mHandle, format.getSampleRate(),
                format.getBitPerSample().getBytes() << 3,
                format.getChannels(), isFloat,
                mConfig.peakThreshold,
                mConfig.feedbackGain,
                mConfig.suppressDepth,
                mConfig.filterLength,
                mConfig.hopSize);
    }

    public int process(ByteBuffer buffer, long timestampUs) {
        if (mHandle == 0L) return -1;
        // Returns -1 when there is no handle; otherwise the result comes straight from native
        // code.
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
    private native boolean native_init(long handle, int samplerate, int bitPerSample, int channels, boolean isFloat,
                                       float peakThreshold,
                                       float feedbackGain,
                                       float suppressDepth,
                                       int filterLength,
                                       int hopSize);
    private native int native_processFloat(long handle, ByteBuffer buffer, long timestampUs);
    private native void native_flush(long handle);
    private native void native_release(long handle);

    static {
        System.loadLibrary("ha_media");
    }
}
