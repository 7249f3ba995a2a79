/*
 * Wraps a native generator that reads an origin buffer and writes into midi and accompaniment
 * buffers. init creates the handle from the format, process passes origin's limit as its byte
 * size, and release frees the handle.
 */
package zalnerix.live.core.engine.media.audio.utils;

import androidx.annotation.Keep;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

@Keep
public class MidiDataGeneratorWrapper {
    private long mHandle;

    static {
        System.loadLibrary("ha_media");
    }

    public boolean init(MAudioFormat audioFormat) {
        // A zero handle from native_init makes init return false, and later process calls then
        // return -1.
        mHandle = native_init(
                audioFormat.getSampleRate(),
                audioFormat.getChannels(),
                audioFormat.getBitPerSample().getBytes() << 3,
                audioFormat.getBitPerSample() == MAudioFormat.BitPerSample.PCM_FLOAT);
        return mHandle != 0;
    }

    public int process(ByteBuffer origin, ByteBuffer midi, ByteBuffer accompaniment) {
        if (mHandle == 0) {
            return -1;
        }

        // origin must not be null because its limit is read here; midi and accompaniment go to
        // native code as given.
        return native_process(mHandle, origin, origin.limit(), midi, accompaniment);
    }

    public void release() {
        if (mHandle == 0) {
            return;
        }

        try {
            native_release(mHandle);
        } finally {
            mHandle = 0;
        }
    }


    private native long native_init(int sampleRate, int channels, int sampleBitDepth, boolean isFloat);
    private native int native_process(long handle, ByteBuffer origin, int originSizeInByte, ByteBuffer midi, ByteBuffer accompaniment);
    private native void native_release(long handle);
}
