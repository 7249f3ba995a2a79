/*
 * Runs a native voice-enhancement stage on PCM buffers through a handle created in the
 * constructor. init passes the sample format together with the threshold, the two enable switches,
 * the sibilance band array and the sibilance percentage in one call. process hands over the whole
 * buffer and a timestamp, with no offset or length. flush and release follow the same zero-handle
 * guard as the other native effects.
 */
package zalnerix.live.core.engine.media.audio.effect;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

@Keep
public class AudioBeautifier {

    private long mHandle = 0L;
    public AudioBeautifier() {
        mHandle = native_create();
    }

    /**
     * Bit depth is bytes shifted left by 3, so 2 bytes gives 16. sibilanceBand is passed to native
     * code as given, with no check on its length or contents.
     */
    public boolean init(@NonNull MAudioFormat format, float msThreshold, boolean enableDe, boolean enableSibilance, int[] sibilanceBand, int sibilancePercent) {
        if (mHandle == 0L) return false;
        boolean isFloat = format.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT);
        return native_init(mHandle, format.getSampleRate(),
                format.getBitPerSample().getBytes() << 3,
                format.getChannels(), isFloat,
                msThreshold, enableDe, enableSibilance, sibilanceBand, sibilancePercent);
    }


    /**
     * The native side works on the buffer alone; its position and limit are the only description
     * of the region to process.
     */
    public int process(ByteBuffer buffer, long timestampUs) {
        if (mHandle == 0L) return -1;
        return native_process(mHandle, buffer, timestampUs);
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
                                       float msThreshold,
                                       boolean enableDe,
                                       boolean enableSibilance,
                                       int[] sibilanceBand,
                                       int sibilancePercent);
    private native int native_process(long handle, ByteBuffer buffer, long timestampUs);
    private native void native_flush(long handle);
    private native void native_release(long handle);

    static {
        System.loadLibrary("ha_media");
    }
}
