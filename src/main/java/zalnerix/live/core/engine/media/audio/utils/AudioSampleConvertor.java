/*
 * Wraps a native converter between float and 16-bit integer PCM held in ByteBuffers. The
 * constructor gets the handle from native_create. convert passes offsets, sample counts and float
 * flags for both sides straight through to native code. The two buffer helpers check the handle
 * and reject null buffers, and report only whether the native call was made. release frees the
 * handle once and logs when there is none.
 */
package zalnerix.live.core.engine.media.audio.utils;

import androidx.annotation.Keep;

import java.nio.ByteBuffer;

import log.Logger;

@Keep
public class AudioSampleConvertor {
    private static final  String TAG = "AudioSampleConvertor";
    /**
     * Zero after release or failed creation; every public entry point checks it before calling
     * native code.
     */
    private long mHandle;

    static {
        System.loadLibrary("ha_media");
    }

    public AudioSampleConvertor(){
        mHandle = native_create();
    }


    public int convert(ByteBuffer in,int byteOffset,boolean inIsFloat,long in_nb_samples,ByteBuffer out,int offset,boolean outIsFloat,long out_nb_samples)
    {
        if(mHandle == 0)
        {
            return -1;
        }
        // Returns the native result unchanged; it is -1 here only when there is no handle.
        return native_convert(mHandle,in,byteOffset,inIsFloat,in_nb_samples,out,offset,outIsFloat,out_nb_samples);
    }
    /**
     * float转int16(byteBuffer)
     */
    public boolean floatByteBufferToInt16ByBuffer(ByteBuffer in, ByteBuffer out, int numOfSamples) {
        return floatByteBufferToInt16ByBuffer(this.mHandle,in,out,numOfSamples);
    }
    /**
     * int16(byteBuffer)转float
     */
    public boolean int16ByteBufferToFloatByBuffer(ByteBuffer in, ByteBuffer out, int numOfSamples) {


        return int16ByteBufferToFloatByBuffer(this.mHandle,in,out,numOfSamples);
    }



    /**
     * Returns true as soon as the native call is made; the native function returns nothing, so
     * true does not confirm the conversion.
     */
    private boolean floatByteBufferToInt16ByBuffer(long handle, ByteBuffer in, ByteBuffer out, int numOfSamples) {
        if (handle == 0) {
            return false;
        }
        if (in == null || out == null) {
            return false;
        }

        native_floatBufferToInt16Buffer(handle,in, out, numOfSamples);
        return true;
    }


    /**
     * Mirrors the float-to-int16 helper with the same checks and return rule.
     */
    private boolean int16ByteBufferToFloatByBuffer(long handle, ByteBuffer in, ByteBuffer out, int numOfSamples) {
        if (handle == 0) {
            return false;
        }
        if (in == null || out == null) {
            return false;
        }
        native_int16BufferToFloatBuffer(handle,in, out, numOfSamples);
        return true;
    }


    public void release() {
        if (mHandle == 0) {
            Logger.e(TAG,"AudioSampleConvert release handle is null");
            return;
        }
        // The finally block clears the handle even if native_delete throws.
        try {
            native_delete(this.mHandle);
        } finally {
            mHandle = 0;
        }
    }

    private native void native_floatBufferToInt16Buffer(long handle, ByteBuffer in, ByteBuffer out, int numbOfSamples);
    private native void native_int16BufferToFloatBuffer(long handle, ByteBuffer in, ByteBuffer out, int numbOfSamples);
    public native long native_create();
    private native void native_delete(long handle);
    private native int native_convert(long handle,ByteBuffer in,int byteOffset,boolean inIsFloat,long in_nb_samples,ByteBuffer out,int offset,boolean outIsFloat,long out_nb_samples);

}
