/*
 * Wraps one native anti-mix object in ha_media. The constructor creates it, nonAverageAntiMixFloat
 * feeds it two input ByteBuffers and an output ByteBuffer, and release frees it. A zero handle
 * marks a released object.
 */
package zalnerix.live.core.engine.media.audio.utils;

import androidx.annotation.Keep;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import log.Logger;

@Keep
public class AudioAntiMixer {

    private static final String TAG = "AudioAntiMixer";

    static {
        System.loadLibrary("ha_media");
    }

    private native long native_create();

    public native long native_nonAverageAntiMixByByteBuffer(long handle, ByteBuffer src1, ByteBuffer src2, ByteBuffer dst, int sampleCount);

    private native void native_delete(long handle);

    private long mHandle;

    public AudioAntiMixer() {
        this.mHandle = native_create();
    }

    public boolean nonAverageAntiMixFloat(ByteBuffer input1, ByteBuffer input2, ByteBuffer output, int size){
        // After release the handle is zero, so the call returns false and leaves all buffers
        // unchanged.
        if (mHandle == 0){
            return false;
        }
        // Output and inputs are checked against their remaining bytes.
        if (output.remaining() < size) {
            return false;
        }

        if (input1.remaining() < size || input2.remaining() < size) {
            return false;
        }

        // The native call runs first, then each position moves forward by size. An input at
        // position 0 with size 512 ends at 512, so the next call reads the following chunk.
        native_nonAverageAntiMixByByteBuffer(mHandle, input1, input2, output, size);
        ((Buffer) input1).position(input1.position() + size);
        ((Buffer) input2).position(input2.position() + size);
        ((Buffer) output).position(output.position() + size);

        return true;
    }

    public void release(){
        if (mHandle == 0){
            Logger.e(TAG, "AudioAntiMixer release handle is null");
            return;
        }
        try {
            native_delete(mHandle);
        } finally {
            mHandle = 0;
        }
    }
}
