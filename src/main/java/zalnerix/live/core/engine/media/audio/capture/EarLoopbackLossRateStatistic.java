/*
 * Keeps a native loss-rate counter behind a handle. prepare creates it; addLossSamples and
 * addTotalSamples feed it; getLossRate reads the ratio. Before prepare or after release, the add
 * methods do nothing and the rate is 0.
 */
package zalnerix.live.core.engine.media.audio.capture;

import androidx.annotation.Keep;

@Keep
public class EarLoopbackLossRateStatistic {
    static {
        System.loadLibrary("ha_media");
    }

    private long mHandle;

    public void release(){
        if(mHandle!= 0){
            native_release(mHandle);
            mHandle = 0;
        }
    }

    private native void native_release(long mHandle);

    /**
     * Frees any existing counter before creating a new one, so calling prepare again restarts the
     * counts and does not leak the old handle.
     */
    public void prepare(int numberFramesPerEarLoopbackCallback){
        if(mHandle != 0){
            native_release(mHandle);
        }
        mHandle = native_create();
        native_prepare(mHandle, numberFramesPerEarLoopbackCallback);

    }

    public void addLossSamples(int samples){
        if(mHandle != 0){
            native_addLossSamples(mHandle, samples);
        }
    }

    private native void native_addLossSamples(long mHandle, int samples);

    public void addTotalSamples(int samples){
        if(mHandle != 0){
            native_addTotalSamples(mHandle, samples);
        }
    }

    private native void native_addTotalSamples(long mHandle, int samples);

    public double getLossRate(){
        if(mHandle == 0){
            return 0;
        }
        return native_getLossRate(mHandle);
    }

    private native double native_getLossRate(long mHandle);

    private native long native_create();
    private native void native_prepare(long handle, int numberFramesPerEarLoopbackCallback);
}
