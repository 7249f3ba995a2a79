/*
 * Converts or splits interleaved PCM channels by delegating to a native instance. The constructor
 * creates the instance and release frees it. convertChannel checks the handle, the buffers,
 * nonzero channel counts and a non-negative sample count, maps the sample format to a type code,
 * and calls the native converter. splitChannel checks the format, the channel count, and that
 * there is one destination buffer per channel, then derives the per-channel sample capacity from
 * the first destination. Errors are logged and returned as false or -1.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * 针对音频PCM整形数据, 进行声道变化
 * 支持 PCM/IEEE32位
 */
public class AudioChannelConvertor implements _Core_ {
    /**
     * 0 after release, or if native creation failed; every public method checks it first.
     */
    public long handle;

    static {
        System.loadLibrary("zalnerix_effect");
    }

    public AudioChannelConvertor() {
        handle = native_create();
    }

    private native long native_create();

    private native void native_delete(long handle);

    private native int native_convertChannelByInt16(long handle, short[] src, short[] dst, int srcCh, int dstCh, int samples);

    private native int native_convertChannelByFloat(long handle, float[] src, float[] dst, int srcCh, int dstCh, int samples);

    private native int native_convertChannelByBuffer(long handle, byte[] src, byte[] dst, int srcCh, int dstCh, int samples, int sampleType);

    private native int native_convertChannelByByteBuffer(long handle, ByteBuffer src, ByteBuffer dst, int srcCh, int dstCh, int samples, int sampleType);

    private native int native_splitChannelByByteBuffer(long handle, ByteBuffer src, int bitCount, int srcCh, int samples, ArrayList<ByteBuffer> dst, int dstCount);

    private native int native_splitAndDuplicateChannel(long handle, ByteBuffer src, int bitCount, int srcCh, int samples, int dstCh, ArrayList<ByteBuffer> dst, int dstCount);

    private native int native_splitChannel(long handle, float[] src, ArrayList<float[]> dsts, int srcCh, int frameCount);

    public boolean convertChannel(ByteBuffer src, ByteBuffer dst, int srcChannel, int dstChannel, int samples, MAudioFormat.BitPerSample sampleType) {
        if (handle == 0) {
            MLog.e("AudioChannelConvertor", "AudioChannelConvertor convertChannel handle is null");
            return false;
        }
        if (src == null || dst == null) {
            MLog.e("AudioChannelConvertor", "AudioChannelConvertor convertChannel src == null || dst == null");
            return false;
        }
        // Only zero is rejected; a negative channel count passes this check.
        if (srcChannel == 0 || dstChannel == 0) {
            MLog.e("AudioChannelConvertor", "AudioChannelConvertor convertChannel srcChannelCount == 0 || dstChannelCount == 0");
            return false;
        }
        if (samples < 0) {
            MLog.e("AudioChannelConvertor", "AudioChannelConvertor convertChannel srcSampleCount < 0");
            return false;
        }
        // Codes passed to native: 0 for PCM_16_BIT, 1 for PCM_FLOAT. Any other BitPerSample is
        // rejected below.
        int sampleFormatType = 0;
        if (sampleType == MAudioFormat.BitPerSample.PCM_16_BIT) {
            sampleFormatType = 0;
        } else if (sampleType == MAudioFormat.BitPerSample.PCM_FLOAT) {
            sampleFormatType = 1;
        } else {
            MLog.e("AudioChannelConvertor", "AudioChannelConvertor sample type not support");
            return false;
        }
        // The native result is discarded, so true means only that the checks passed.
        native_convertChannelByByteBuffer(handle, src, dst, srcChannel, dstChannel, samples, sampleFormatType);
        return true;
    }

    /**
     * 拆分通道, src 按照PCM存储  sample0_CH0, sample0_CH1, ..., sample0_CHn, sample1_CH0, ..., sample1_CHn, ..., sampleN_CH0, ...,sampleN_CHn
     * 拆分后，pcmBuffers内第一个元素代表CH0， 第二个代表CH1，依次顺推。
     * @param pcmBuffers - frameCount == pcmBuffers.get(0).capacity() * 8 / bitCount,
     * @return 返回拆分声道的个数, < 0 出错
     */
    public int splitChannel(ByteBuffer pcmBuffer, MAudioFormat.BitPerSample format, int channels, int sampleCount, ArrayList<ByteBuffer> pcmBuffers) {
        if (handle == 0) {
            MLog.e("AudioChannelConvertor", "AudioChannelConvertor splitChannel handle is null");
            return -1;
        }
        if (format != MAudioFormat.BitPerSample.PCM_16_BIT && format != MAudioFormat.BitPerSample.PCM_FLOAT) {
            MLog.e("AudioChannelConvertor", "AudioChannelConvertor splitChannel bit per sample not match");
            return -1;
        }
        if (channels == 0) {
            MLog.e("AudioChannelConvertor", "AudioChannelConvertor splitChannel channelCount equal zero");
            return -1;
        }

        // For example, stereo input needs exactly two destination buffers in the list.
        if (pcmBuffers.size() != channels) {
            MLog.e("AudioChannelConvertor", "AudioChannelConvertor splitChannel dest buffers not equal channels");
            return -1;
        }
        // bits is bytes times 8. For a 2-byte format, bits is 16, and a 4096-byte first
        // destination gives frameCount 2048.
        int bytes = format.getBytes();
        int bits = bytes << 3;
        // Only the first destination's capacity is read.
        int frameCount = pcmBuffers.get(0).capacity() / bytes;
        return native_splitChannelByByteBuffer(handle, pcmBuffer, bits, channels, sampleCount, pcmBuffers, frameCount);
    }

    public void release() {
        if (handle == 0) {
            MLog.e("AudioChannelConvertor", "AudioChannelConvertor release handle is null");
            return;
        }
        // The handle is cleared after deletion, so a later release logs and returns.
        native_delete(handle);
        handle = 0;
    }
}
