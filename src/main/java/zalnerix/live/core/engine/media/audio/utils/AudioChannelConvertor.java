/*
 * Converts audio between channel counts and splits it into per-channel buffers by delegating to
 * one native converter object in ha_media. The constructor creates that object and release frees
 * it. Every public method first checks that the handle is nonzero, then validates arguments in
 * Java and rejects bad input with false, -1 or an early return, logging most rejections. Overloads
 * accept short, float and byte arrays or ByteBuffers. The byte-based overloads carry the sample
 * format as MAudioFormat.BitPerSample and reduce it to a type code or a bit depth for the native
 * side.
 */
package zalnerix.live.core.engine.media.audio.utils;

import androidx.annotation.Keep;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import log.Logger;

@Keep
public class AudioChannelConvertor {

    private static final String TAG = "AudioChannelConvertor";
    static {
        System.loadLibrary("ha_media");
    }
    private native int native_convertChannelByInt16(long handle, short[] src, short[] dst, int srcChannelCount, int dstChannelCount, int sampleCount);

    private native int native_convertChannelByFloat(long handle, float[] src, float[] dst, int srcChannelCount, int dstChannelCount, int sampleCount);

    private native int native_convertChannelByByteBuffer(long handle, ByteBuffer src, ByteBuffer dst, int srcChannelCount, int dstChannelCount, int sampleCount, int sampleType);

    private native int native_splitAndDuplicateChannel(long handle, ByteBuffer src, int bitDepth, int channelCount, int dstChannelCount, int sampleCount, ArrayList<ByteBuffer> dsts, int sampleCapacity);
    private native int native_splitChannel(long handle, float[] src, ArrayList<float[]> dst, int sampleCount, int channelCount);
    private native int native_splitChannelByByteBuffer(long handle, ByteBuffer src, int bitDepth, int channelCount, int sampleCount, ArrayList<ByteBuffer> dst, int sampleCapacity);

    private native int native_convertChannelByBuffer(long handle, byte[] src, byte[] dst, int srcChannelCount, int dstChannelCount, int sampleCount, int sampleType);

    /**
     * Native object handle, zero when native_create returned 0 or after release has run; every
     * method then refuses to work.
     */
    private long mHandle;

    public AudioChannelConvertor() {
        this.mHandle = native_create();
    }

    private native long native_create();

    private native void native_delete(long handle);

    /**
     * True only means the Java checks passed, because the int returned by the native conversion is
     * discarded. sampleCount is not checked here, unlike in the ByteBuffer overload.
     */
    public boolean convertChannel(short[] src, short[] dst, int srcChannelCount, int dstChannelCount, int sampleCount){
        if (mHandle == 0){
            Logger.e(TAG, "AudioChannelConvertor convertChannel handle is null");
            return false;
        }
        if (src == null || dst == null){
            Logger.e(TAG, "AudioChannelConvertor convertChannel src == null || dst == null");
            return false;
        }
        if (srcChannelCount == 0 || dstChannelCount == 0){
            Logger.e(TAG, "AudioChannelConvertor convertChannel srcChannelCount == 0 || dstChannelCount == 0");
            return false;
        }

        native_convertChannelByInt16(mHandle, src, dst, srcChannelCount, dstChannelCount, sampleCount);
        return true;
    }

    public boolean convertChannel(float[] src, float[] dst, int srcChannelCount, int dstChannelCount, int sampleCount){
        if (mHandle == 0){
            Logger.e(TAG, "AudioChannelConvertor convertChannel handle is null");
            return false;
        }

        if (src == null || dst == null){
            Logger.e(TAG, "AudioChannelConvertor convertChannel src == null || dst == null");
            return false;
        }
        if (srcChannelCount == 0 || dstChannelCount == 0){
            Logger.e(TAG, "AudioChannelConvertor convertChannel srcChannelCount == 0 || dstChannelCount == 0");
            return false;
        }

        // The float overload mirrors the short one, and sampleCount goes to native as given.
        native_convertChannelByFloat(mHandle, src, dst, srcChannelCount, dstChannelCount, sampleCount);
        return true;
    }

    /**
     * Deprecated byte-array overload that takes the same path as the ByteBuffer one, but without
     * the negative sampleCount check.
     */
    @Deprecated
    public boolean convertChannel(byte[] src, byte[] dst, int srcChannelCount, int dstChannelCount, int sampleCount, MAudioFormat.BitPerSample bitPerSample){
        if (mHandle == 0){
            Logger.e(TAG, "AudioChannelConvertor convertChannel handle is null");
            return false;
        }

        if (src == null || dst == null){
            Logger.e(TAG, "AudioChannelConvertor convertChannel src == null || dst == null");
            return false;
        }
        if (srcChannelCount == 0 || dstChannelCount == 0){
            Logger.e(TAG, "AudioChannelConvertor convertChannel srcChannelCount == 0 || dstChannelCount == 0");
            return false;
        }
        int sampleType;
        // The format becomes a native type code: PCM_16_BIT gives 0 and PCM_FLOAT gives 1. Any
        // other value, null included, returns false before the native call.
        if (bitPerSample == MAudioFormat.BitPerSample.PCM_16_BIT){
            sampleType = 0;
        }else if (bitPerSample == MAudioFormat.BitPerSample.PCM_FLOAT){
            sampleType = 1;
        }else {
            Logger.e(TAG, "AudioChannelConvertor sample type not support");
            return false;
        }
        native_convertChannelByBuffer(mHandle, src, dst, srcChannelCount, dstChannelCount, sampleCount, sampleType);
        return true;
    }

    public boolean convertChannel(ByteBuffer src, ByteBuffer dst, int srcChannelCount, int dstChannelCount, int sampleCount, MAudioFormat.BitPerSample bitPerSample){
        if (mHandle == 0){
            Logger.e(TAG, "AudioChannelConvertor convertChannel handle is null");
            return false;
        }

        if (src == null || dst == null){
            Logger.e(TAG, "AudioChannelConvertor convertChannel src == null || dst == null");
            return false;
        }
        if (srcChannelCount == 0 || dstChannelCount == 0){
            Logger.e(TAG, "AudioChannelConvertor convertChannel srcChannelCount == 0 || dstChannelCount == 0");
            return false;
        }
        // Negative counts are rejected, but a count of 0 still reaches the native call.
        if (sampleCount < 0){
            Logger.e(TAG, "AudioChannelConvertor convertChannel srcSampleCount < 0");
            return false;
        }

        int sampleType;
        if (bitPerSample == MAudioFormat.BitPerSample.PCM_16_BIT){
            sampleType = 0;
        }else if (bitPerSample == MAudioFormat.BitPerSample.PCM_FLOAT){
            sampleType = 1;
        }else {
            Logger.e(TAG, "AudioChannelConvertor sample type not support");
            return false;
        }
        native_convertChannelByByteBuffer(mHandle, src, dst, srcChannelCount, dstChannelCount, sampleCount, sampleType);
        return true;
    }

    /**
     * Returns -1 when a Java check fails, otherwise the native result. dsts must hold exactly
     * channelCount buffers, all of one capacity, and dstChannelCount is passed through unchecked.
     */
    public int splitAndDuplicateChannel(ByteBuffer src, MAudioFormat.BitPerSample bitPerSample, int channelCount, int dstChannelCount, int sampleCount, ArrayList<ByteBuffer> dsts){
        if (mHandle == 0){
            Logger.e(TAG, "AudioChannelConvertor splitAndDuplicateChannel handle is null");
            return -1;
        }
        if (bitPerSample != MAudioFormat.BitPerSample.PCM_16_BIT && bitPerSample != MAudioFormat.BitPerSample.PCM_FLOAT){
            Logger.e(TAG, "AudioChannelConvertor splitAndDuplicateChannel bit per sample not match");
            return -1;
        }
        // Unlike splitChannel, a zero sampleCount is rejected here as well.
        if (channelCount == 0 || sampleCount == 0){
            Logger.e(TAG, "AudioChannelConvertor splitAndDuplicateChannel channelCount equal zero");
            return -1;
        }
        if (dsts.size() != channelCount){
            Logger.e(TAG, "AudioChannelConvertor splitAndDuplicateChannel dest buffers not equal channels");
            return -1;
        }
        // Since channelCount is nonzero and equals dsts.size(), the list has at least one buffer,
        // so get(0) is valid. A capacity mismatch returns -1 without a log line.
        ByteBuffer checkTemp = dsts.get(0);
        for (int i = 1; i < dsts.size(); i++) {
            if (checkTemp.capacity() != dsts.get(i).capacity()){
                return -1;
            }
        }

        // Capacity is converted from bytes to samples using the first buffer, which the loop above
        // made equal to all the others. For example, a 4096-byte buffer with 4-byte samples gives
        // 1024.
        int sampleCapacity = dsts.get(0).capacity()/bitPerSample.getBytes();
        // The bit depth sent to native is bytes per sample shifted left by 3, that is times 8, so
        // 2 bytes become 16.
        return native_splitAndDuplicateChannel(mHandle, src, bitPerSample.getBytes() << 3, channelCount, dstChannelCount, sampleCount, dsts, sampleCapacity);
    }

    /**
     * Returns nothing, so a rejected call shows up only in the log, and the native result is
     * discarded.
     */
    public void splitChannel(float[] src, ArrayList<float[]> dsts, int sampleCount, int channelCount){
        if (mHandle == 0){
            Logger.e(TAG, "AudioChannelConvertor splitChannel handle is null");
            return;
        }
        if (src == null || dsts == null){
            Logger.e(TAG, "AudioChannelConvertor splitChannel src == null || dst == null");
            return;
        }
        if (channelCount == 0){
            Logger.e(TAG, "AudioChannelConvertor splitChannel srcChannelCount == 0");
            return;
        }
        native_splitChannel(mHandle, src, dsts, sampleCount, channelCount);
    }

    /**
     * Returns -1 or the native result like splitAndDuplicateChannel, except that a zero
     * sampleCount is allowed. sampleCapacity is taken from the first destination buffer.
     */
    public int splitChannel(ByteBuffer src, MAudioFormat.BitPerSample bitPerSample, int channelCount, int sampleCount, ArrayList<ByteBuffer> dsts){
        if (mHandle == 0){
            Logger.e(TAG, "AudioChannelConvertor splitChannel handle is null");
            return -1;
        }
        if (bitPerSample != MAudioFormat.BitPerSample.PCM_16_BIT && bitPerSample != MAudioFormat.BitPerSample.PCM_FLOAT){
            Logger.e(TAG, "AudioChannelConvertor splitChannel bit per sample not match");
            return -1;
        }
        if (channelCount == 0){
            Logger.e(TAG, "AudioChannelConvertor splitChannel channelCount equal zero");
            return -1;
        }
        if (dsts.size() != channelCount){
            Logger.e(TAG, "AudioChannelConvertor splitChannel dest buffers not equal channels");
            return -1;
        }
        int sampleCapacity = dsts.get(0).capacity()/bitPerSample.getBytes();
        return native_splitChannelByByteBuffer(mHandle, src, bitPerSample.getBytes() << 3, channelCount, sampleCount, dsts, sampleCapacity);
    }

    /**
     * Zeroing the handle after delete makes a second release only log an error instead of deleting
     * the same native object twice.
     */
    public void release(){
        if (mHandle == 0){
            Logger.e(TAG, "AudioChannelConvertor release handle is null");
            return;
        }
        native_delete(mHandle);
        mHandle = 0;
    }
}
