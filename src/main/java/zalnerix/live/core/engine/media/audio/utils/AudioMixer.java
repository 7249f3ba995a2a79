/*
 * Mixes two audio streams into one output through a native mixer object in ha_media, in three
 * modes (average, direct add and non-average). Each mode is offered for float arrays and for
 * ByteBuffers. The constructor creates the native object and release frees it. Every mix method
 * returns false when the handle is zero or the inputs fail a Java-side check, and true once the
 * native call has run.
 */
package zalnerix.live.core.engine.media.audio.utils;

import androidx.annotation.Keep;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import log.Logger;

@Keep
public class AudioMixer {

    private static final String TAG = "AudioMixer";

    static {
        System.loadLibrary("ha_media");
    }

    /**
     * Handle of the native mixer, zero after release, which makes every mix return false.
     */
    private long mHandle;

    public AudioMixer() {
        this.mHandle = native_create();
    }

    private native long native_create();

    private native void native_delete(long handle);

    public native void native_averageMix(long handle, float[] src1, float[] src2, float[] dst, int sampleCount);

    private native void native_directAddMix(long handle, float[] src1, float[] src2, float[] dst, int sampleCount);

    public native void native_nonAverageMix(long handle, float[] src1, float[] src2, float[] dst, int sampleCount);

    public native void native_averageMixByByteBuffer(long handle, ByteBuffer src1, ByteBuffer src2, ByteBuffer dst, int sampleCount);

    private native void native_directAddMixByByteBuffer(long handle, ByteBuffer src1, ByteBuffer src2, ByteBuffer dst, int sampleCount);

    public native void native_nonAverageMixByByteBuffer(long handle, ByteBuffer src1, ByteBuffer src2, ByteBuffer dst, int sampleCount);

    /**
     * sampleCount counts floats per array, and each array must hold at least that many. The native
     * call returns void, so true only reflects the Java checks.
     */
    public boolean averageMix(float[] src1, float[] src2, float[] dst, int sampleCount){
        if (mHandle == 0){
            return false;
        }
        // Any null array is rejected with a log line before the length check, which would
        // otherwise dereference it.
        if (src1 == null || src2 == null || dst == null){
            Logger.e(TAG, "AudioMixer averageMix src or dst is null");
            return false;
        }
        // A short array is logged and the native call is skipped.
        if (src1.length < sampleCount || src2.length < sampleCount || dst.length < sampleCount){
            Logger.e(TAG, "AudioMixer averageMix src or dst length < sampleSize");
            return false;
        }
        native_averageMix(mHandle, src1, src2, dst, sampleCount);
        return true;
    }

    /**
     * Unlike the array form, a short buffer returns false without a log line.
     */
    public boolean averageMix(ByteBuffer input1, ByteBuffer input2, ByteBuffer output, int size){
        if (mHandle == 0){
            return false;
        }

        // For buffers, size counts bytes of remaining output and remaining input.
        if (output.remaining() < size) {
            return false;
        }

        if (input1.remaining() < size || input2.remaining() < size) {
            return false;
        }

        // Positions advance by size only after the native mix, so the caller sees the consumed
        // bytes. Three buffers at position 0 with size 2048 all end at 2048, ready for the next
        // block.
        native_averageMixByByteBuffer(mHandle, input1, input2, output, size);
        ((Buffer) input1).position(input1.position() + size);
        ((Buffer) input2).position(input2.position() + size);
        ((Buffer) output).position(output.position() + size);

        return true;
    }

    public boolean directAddMix(float[] src1, float[] src2, float[] dst, int sampleCount){
        if (mHandle == 0){
            return false;
        }
        if (src1 == null || src2 == null || dst == null){
            Logger.e(TAG, "AudioMixer averageMix src or dst is null");
            return false;
        }
        // As in averageMix, a length mismatch logs and skips the mix, and the log text still names
        // averageMix.
        if (src1.length < sampleCount || src2.length < sampleCount || dst.length < sampleCount){
            Logger.e(TAG, "AudioMixer averageMix src or dst length < sampleSize");
            return false;
        }
        native_directAddMix(mHandle, src1, src2, dst, sampleCount);
        return true;
    }

    /**
     * Same buffer checks and position handling as the ByteBuffer averageMix; only the native
     * routine differs.
     */
    public boolean directAddMix(ByteBuffer input1, ByteBuffer input2, ByteBuffer output, int size){
        if (mHandle == 0){
            return false;
        }

        if (output.remaining() < size) {
            return false;
        }

        if (input1.remaining() < size || input2.remaining() < size) {
            return false;
        }

        native_directAddMixByByteBuffer(mHandle, input1, input2, output, size);
        ((Buffer) input1).position(input1.position() + size);
        ((Buffer) input2).position(input2.position() + size);
        ((Buffer) output).position(output.position() + size);

        return true;
    }

    /**
     * Checks are identical to the array averageMix; only the native routine differs.
     */
    public boolean nonAverageMix(float[] src1, float[] src2, float[] dst, int sampleCount){
        if (mHandle == 0){
            return false;
        }
        if (src1 == null || src2 == null || dst == null){
            Logger.e(TAG, "AudioMixer averageMix src or dst is null");
            return false;
        }
        if (src1.length < sampleCount || src2.length < sampleCount || dst.length < sampleCount){
            Logger.e(TAG, "AudioMixer averageMix src or dst length < sampleSize");
            return false;
        }
        native_nonAverageMix(mHandle, src1, src2, dst, sampleCount);
        return true;
    }

    /**
     * Like the other ByteBuffer mixes, remaining bytes are checked first and positions move by
     * size after the native call.
     */
    public boolean nonAverageMix(ByteBuffer input1, ByteBuffer input2, ByteBuffer output, int size){
        if (mHandle == 0){
            return false;
        }

        if (output.remaining() < size) {
            return false;
        }

        if (input1.remaining() < size || input2.remaining() < size) {
            return false;
        }

        native_nonAverageMixByByteBuffer(mHandle, input1, input2, output, size);
        ((Buffer) input1).position(input1.position() + size);
        ((Buffer) input2).position(input2.position() + size);
        ((Buffer) output).position(output.position() + size);

        return true;
    }

    public void release(){
        if (mHandle == 0){
            Logger.e(TAG, "AudioMixer release handle is null");
            return;
        }
        // The handle is zeroed in finally, so even if the native delete throws, later calls see
        // zero and do not reach the native side again.
        try {
            native_delete(mHandle);
        } finally {
            mHandle = 0;
        }
    }
}
