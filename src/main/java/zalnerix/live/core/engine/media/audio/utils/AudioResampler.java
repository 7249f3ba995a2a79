/*
 * Wraps a native sample-rate converter for mono or stereo audio. init validates its arguments and
 * then stores the handle, the channel count and both rates. The two process methods turn buffer
 * sizes into sample counts, reject outputs too small for the expected result, and pass per-channel
 * frame counts to native code. reset keeps the handle and release frees it.
 */
package zalnerix.live.core.engine.media.audio.utils;

import androidx.annotation.Keep;

import java.nio.ByteBuffer;

@Keep
public class AudioResampler {
    private long mHandle;

    private int mChannels;
    private int mInputSampleRate;
    private int mOutputSampleRate;

    static {
        System.loadLibrary("ha_media");
    }

    public boolean init(int channels, int inputSampleRate, int outputSampleRate) {
        // On any rejection the earlier fields and handle are left unchanged.
        if (channels <= 0 || channels > 2) {
            return false;
        }
        if (inputSampleRate <= 0 || outputSampleRate <= 0) {
            return false;
        }

        long handle = native_init(channels, inputSampleRate, outputSampleRate);
        if (handle == 0) {
            return false;
        }

        mChannels = channels;
        mInputSampleRate = inputSampleRate;
        mOutputSampleRate = outputSampleRate;
        mHandle = handle;
        return true;
    }

    public int processFloat(ByteBuffer input, ByteBuffer output) {
        if (mHandle == 0) {
            return -1;
        }

        // These are total sample counts across channels: the limit and capacity in bytes are
        // shifted right by 2 because each float takes 4 bytes.
        final int inputFramePerChannel = (input.limit() >> 2);
        final int outputFramePerChannel = (output.capacity() >> 2);

        // Example: 960 input samples resampled from 48000 to 44100 Hz give 960*44100/48000 = 882,
        // which must fit in output capacity / 4; the product is computed in int.
        final int expectedOutFrames = (inputFramePerChannel * mOutputSampleRate) / mInputSampleRate;
        if (expectedOutFrames > outputFramePerChannel) {
            return -1;
        }

        // Dividing by the channel count gives frames per channel, so 960 stereo samples become
        // 480.
        final int frameInMono = inputFramePerChannel / mChannels;
        final int frameOutMono = outputFramePerChannel / mChannels;

        int produce = native_processFloat(mHandle,
                input, frameInMono, output, frameOutMono);
        if (produce < 0) {
            return produce;
        }

        // The native result counts frames per channel, so it is scaled back to total samples;
        // negative native results are passed back unchanged.
        return produce * mChannels;
    }

    public int processInt16(ByteBuffer input, ByteBuffer output) {
        if (mHandle == 0) {
            return -1;
        }

        // Same steps as processFloat, but with a shift of 1 because each sample takes 2 bytes.
        final int inputFramePerChannel = (input.limit() >> 1);
        final int outputFramePerChannel = (output.capacity() >> 1);

        final int expectedOutFrames = (inputFramePerChannel * mOutputSampleRate) / mInputSampleRate;
        if (expectedOutFrames > outputFramePerChannel) {
            return -1;
        }

        final int frameInMono = inputFramePerChannel / mChannels;
        final int frameOutMono = outputFramePerChannel / mChannels;

        int produce = native_processInt16(mHandle,
                input, frameInMono, output, frameOutMono);
        if (produce < 0) {
            return produce;
        }

        return produce * mChannels;
    }

    public void release() {
        if (mHandle == 0) {
            return;
        }

        // The finally block clears the handle even if native_deinit throws, so a later release
        // returns early.
        try {
            native_deinit(mHandle);
        } finally {
            mHandle = 0;
        }
    }

    public boolean reset() {
        if (mHandle == 0) {
            return false;
        }

        return native_reset(mHandle) >= 0;
    }

    private native long native_init(int channels, int inputSampleRate, int outputSampleRate);

    private native int native_processFloat(long handle,
                                    ByteBuffer input, int inFrames,
                                    ByteBuffer output, int outFrames);

    private native int native_processInt16(long handle,
                                    ByteBuffer input, int inFrames,
                                    ByteBuffer output, int outFrames);

    private native int native_reset(long handle);

    private native void native_deinit(long handle);
}
