/*
 * Wraps a native analyser reached through a handle from native_create. Callers call init with a
 * format before process; process turns a byte count into per-channel samples and feeds the buffer.
 * seekTo and getPriori query the same native state, and release frees it. Every method checks for
 * a zero handle first, and then returns false, -1 or null, or does nothing.
 */
package zalnerix.live.core.engine.media.audio.utils;

import android.util.Pair;

import androidx.annotation.Keep;

import timing.Timestamp;
import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

@Keep
public class AudioPrioriCalculator {
    private static final String TAG = "AudioPriori";

    /**
     * Native handle; zero means creation failed or release has already run.
     */
    private long mHandle;

    private MAudioFormat mAudioFormat;
    /**
     * Cached by init so that process passes the same float flag without checking the format again.
     */
    private boolean mIsFloat;

    static {
        System.loadLibrary("ha_media");
    }

    public AudioPrioriCalculator() {
        mHandle = native_create();
    }

    public boolean init(MAudioFormat audioFormat) {
        if (mHandle == 0) {
            return false;
        }

        mAudioFormat = audioFormat;
        mIsFloat = MAudioFormat.BitPerSample.PCM_FLOAT.equals(audioFormat.getBitPerSample());
        return native_init(
                mHandle,
                audioFormat.getSampleRate(),
                audioFormat.getChannels(),
                audioFormat.getBitPerSample().getBytes(),
                mIsFloat);
    }

    public long process(ByteBuffer buffer, long remainBytes) {
        if (mHandle == 0) {
            return -1;
        }
        if (mAudioFormat == null) {
            return -1;
        }

        // Example: a remainBytes of 1920 in stereo 16-bit audio gives 1920/2/2 = 480 samples per
        // channel.
        long samples = remainBytes / mAudioFormat.getChannels() / mAudioFormat.getBitPerSample().getBytes();
        ((Buffer) buffer).rewind();
        // The buffer is rewound before and after the native call, so native code reads from the
        // start and the caller sees position zero afterwards. The return value is what
        // native_process reports.
        long eatenSize = native_process(
                mHandle,
                buffer,
                samples,
                mAudioFormat.getBitPerSample().getBytes(),
                mIsFloat);
        ((Buffer) buffer).rewind();
        return eatenSize;
    }

    /**
     * mHandle is cleared after native_destroy, so calling release again does nothing.
     */
    public void release() {
        if (mHandle != 0) {
            native_destroy(mHandle);
            mHandle = 0;
        }
    }

    public void seekTo(Timestamp timestamp) {
        if (mHandle == 0) {
            return;
        }
        native_seekTo(mHandle, timestamp.toMicros());
    }

    /**
     * Returns null when there is no handle, otherwise the list built by native code.
     */
    public ArrayList<Pair<Integer, Integer>> getPriori() {
        if (mHandle == 0) {
            return null;
        }

        return native_getPriori(mHandle);
    }

    private native long native_create();
    private native boolean native_init(long handle,
                                       int sampleRate,
                                       int channels,
                                       int bytePerSample,
                                       boolean isFloat);
    private native long native_process(long handle,
                                       ByteBuffer data,
                                       long samples,
                                       int bytePerSample,
                                       boolean isFloat);
    private native void native_seekTo(long handle, long us);
    private native ArrayList<Pair<Integer, Integer>> native_getPriori(long handle);
    private native void native_destroy(long handle);
}
