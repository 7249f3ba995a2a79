/*
 * Wraps a native instance that counts lost and total samples and computes the loss rate natively.
 * prepare must run before the counters do anything, and each method is a no-op or returns 0 while
 * no instance exists.
 */
package com.evmevik.core.engine.media.audio.capture;

import com.evmevik.core.base._Core_;

public class EarLoopbackLossRateStatistic implements _Core_ {
    public long nativeHandle;

    static {
        System.loadLibrary("zalnerix_effect");
    }

    public EarLoopbackLossRateStatistic() {

    }

    public void prepare(int frameSize) {
        // Calling prepare again frees the old instance first, so earlier counts are dropped and
        // counting restarts.
        if (nativeHandle != 0) {
            native_release(nativeHandle);
        }
        nativeHandle = native_create();
        native_prepare(nativeHandle, frameSize);
    }

    public void release() {
        // Zeroing the handle makes a second release, and any later adds, do nothing.
        if (nativeHandle != 0) {
            native_release(nativeHandle);
            nativeHandle = 0;
        }
    }

    public void addLossSamples(int numSamples) {
        if (nativeHandle != 0) {
            native_addLossSamples(nativeHandle, numSamples);
        }
    }

    public void addTotalSamples(int numSamples) {
        if (nativeHandle != 0) {
            native_addTotalSamples(nativeHandle, numSamples);
        }
    }

    public double getLossRate() {
        if (nativeHandle == 0) {
            return 0;
        }
        return native_getLossRate(nativeHandle);
    }

    private native long native_create();
    private native void native_prepare(long nativeHandle, int frameSize);
    private native void native_release(long nativeHandle);
    private native void native_addLossSamples(long nativeHandle, int numSamples);
    private native void native_addTotalSamples(long nativeHandle, int numSamples);
    private native double native_getLossRate(long nativeHandle);
}
