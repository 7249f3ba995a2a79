/*
 * Wraps a native estimator that measures how far processed audio is delayed against a reference
 * stream. The constructor makes the handle. init passes both formats as sample rate, bit depth,
 * channel count and float flag. process feeds matching chunks, and getDelayPeriod reads the
 * running average in milliseconds. flush, reset and release act on the same handle, and each does
 * nothing when it is zero.
 */
package zalnerix.live.core.engine.media.audio.utils;

import androidx.annotation.Keep;

import timing.Timestamp;
import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

@Keep
public class DelayEstimator {
    private long mHandle;

    static {
        System.loadLibrary("ha_media");
    }

    public DelayEstimator() {
        mHandle = native_create();
    }

    /**
     * 送入待处理音频（需提供参考音频）
     * @param frameToProcess 需要处理的音频数据
     * @param reference 参考音频
     */
    public void process(ByteBuffer frameToProcess, ByteBuffer reference) {
        if (mHandle == 0) {
            return;
        }

        // Each size comes from that buffer's limit in bytes; a null buffer is passed with size 0
        // rather than rejected.
        native_process(mHandle,
                frameToProcess, frameToProcess == null ? 0 : frameToProcess.limit(),
                reference, reference == null ? 0 : reference.limit());
    }

    /**
     * 获取最新的平均延迟时间
     */
    public Timestamp getDelayPeriod() {
        if (mHandle == 0) {
            // A zero handle gives a zero delay rather than an error.
            return Timestamp.fromMicros(0L);
        }
        // The native value is in whole milliseconds, so precision below 1 ms is lost.
        return Timestamp.fromMillis(native_getAverageDelayTimeMs(mHandle));
    }

    public boolean init(MAudioFormat procedFormat, MAudioFormat referenceFormat) {
        if (mHandle == 0) {
            return false;
        }

        // Bit depth is the byte count shifted left by 3, so a 4-byte float sample becomes 32;
        // float is detected by comparing the enum constant by identity.
        return native_init(mHandle,
                procedFormat.getSampleRate(), procedFormat.getBitPerSample().getBytes() << 3, procedFormat.getChannels(),
                procedFormat.getBitPerSample() == MAudioFormat.BitPerSample.PCM_FLOAT,

                referenceFormat.getSampleRate(), referenceFormat.getBitPerSample().getBytes() << 3, referenceFormat.getChannels(),
                referenceFormat.getBitPerSample() == MAudioFormat.BitPerSample.PCM_FLOAT);
    }

    /**
     * 清空已有的延迟信息，并重新估计
     */
    public void flush() {
        if (mHandle == 0) {
            return;
        }
        native_flush(mHandle);
    }

    public void release() {
        if (mHandle == 0) {
            return;
        }

        // The finally block clears the handle even if native_release throws, so later calls do
        // nothing.
        try {
            native_release(mHandle);
        } finally {
            mHandle = 0;
        }
    }

    public void reset() {
        if (mHandle == 0) {
            return;
        }
        native_reset(mHandle);
    }

    private native long native_create();

    private native boolean native_init(long handle,
                                       int processedSampleRate, int processedBitDepth, int processedChannelCout, boolean isProcessedFloat,
                                       int referenceSampleRate, int referenceBitDepth, int referenceChannelCount, boolean isReferenceFloat);

    private native void native_process(long handle, ByteBuffer frameToPorcess, int processedSize, ByteBuffer reference, int referenceSize);

    private native int native_getAverageDelayTimeMs(long handle);

    private native void native_reset(long handle);

    private native void native_flush(long handle);

    private native void native_release(long handle);
}
