/*
 * Estimates the delay between two PCM streams, a and b, through a native estimator. The
 * constructor creates the native object, and init passes both formats with bits per sample and a
 * float flag. process feeds paired buffers up to their limits, and getAverageDelay converts the
 * native millisecond average to Time. With a zero handle, init returns false, the delay reads as
 * zero and the other calls do nothing.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;

public class DelayEstimator implements _Core_ {

    private native long native_create();

    private native boolean native_init(long handle, int aSampleRate, int aBitsPerSample, int aNumChannels, boolean aIsFloat, int bSampleRate, int bBitsPerSample, int bNumChannels, boolean bIsFloat);

    private native void native_reset(long handle);

    private native void native_process(long handle, ByteBuffer aBuffer, int aSize, ByteBuffer bBuffer, int bSize);

    private native int native_getAverageDelayTimeMs(long handle);

    private native void native_release(long handle);

    private native void native_flush(long handle);

    /**
     * Set by the constructor and zeroed by release.
     */
    public long handle;

    public DelayEstimator() {
        this.handle = native_create();
    }

    public boolean init(MAudioFormat aFormat, MAudioFormat bFormat) {
        if (this.handle == 0L) {
            return false;
        }
        // Bits per sample are bytes << 3, e.g. 2 bytes give 16. Float data is flagged separately,
        // since a bit depth alone does not mark float samples.
        return native_init(this.handle, aFormat.getSampleRate(), aFormat.getBitPerSample().getBytes() << 3, aFormat.getChannels(), aFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT), bFormat.getSampleRate(), bFormat.getBitPerSample().getBytes() << 3, bFormat.getChannels(), bFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT));
    }

    public void reset() {
        if (this.handle == 0L) {
            return;
        }
        native_reset(this.handle);
    }

    public void process(ByteBuffer aBuffer, ByteBuffer bBuffer) {
        if (this.handle == 0L) {
            return;
        }
        // A null buffer is passed with size 0 rather than rejected. Sizes are each buffer's limit,
        // not its remaining bytes.
        native_process(this.handle, aBuffer, aBuffer == null ? 0 : aBuffer.limit(), bBuffer, bBuffer == null ? 0 : bBuffer.limit());
    }

    public Time getAverageDelay() {
        if (this.handle == 0L) {
            return Time.fromNanos(0L);
        }
        // The native value is whole milliseconds.
        return Time.fromMillis(native_getAverageDelayTimeMs(this.handle));
    }

    public void flush() {
        if (this.handle == 0L) {
            return;
        }
        native_flush(this.handle);
    }

    public void release() {
        if (this.handle == 0L) {
            return;
        }
        try {
            native_release(this.handle);
        } finally {
            this.handle = 0L;
        }
    }

    static {
        System.loadLibrary("zalnerix_effect");
    }
}
