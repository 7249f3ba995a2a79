/*
 * Wraps a native resampler reached through a long handle. initialize checks the arguments and
 * stores the native handle with the format. The two process methods turn byte sizes into
 * per-channel frame counts before calling native code, and release frees the handle and sets it to
 * zero. Every public operation checks handle first, so calls before initialize or after release
 * return -1 or false without reaching native code. The static block loads the native library when
 * the class is first initialized.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;

import java.nio.ByteBuffer;

public class AudioResampler implements _Core_ {

    /**
     * Native resampler handle; zero means not initialized or already released.
     */
    public long handle;

    public int inputSampleRate;

    public int outputSampleRate;

    public int channels;


    public boolean initialize(int channels, int inputSampleRate, int outputSampleRate) {
        // Only mono or stereo with positive rates is accepted. If this check fails, or native init
        // returns 0, the fields stay as they were.
        if (channels <= 0 || channels > 2 || inputSampleRate <= 0 || outputSampleRate <= 0) {
            return false;
        }
        long handle = native_init(channels, inputSampleRate, outputSampleRate);
        if (handle == 0) return false;
        this.channels = channels;
        this.inputSampleRate = inputSampleRate;
        this.outputSampleRate = outputSampleRate;
        this.handle = handle;
        return true;
    }

    public int processFloat(ByteBuffer input, ByteBuffer output) {
        if (this.handle == 0) return -1;
        // Float samples are 4 bytes, so limit >> 2 counts samples across all channels. Output room
        // is measured by capacity, not limit.
        int inputSize = input.limit() >> 2;
        int outputSize = output.capacity() >> 2;
        // Rejects when the expected output sample count exceeds the room. For example, 480 input
        // samples going from 48000 to 44100 need 44100*480/48000 = 441 output samples.
        if (this.outputSampleRate * inputSize / this.inputSampleRate > outputSize) {
            return -1;
        }
        // Native code works in per-channel frames, so 960 stereo samples become 480 frames. The
        // frame count it returns is multiplied by channels to give samples again.
        inputSize /= channels;
        outputSize /= channels;
        int outputLength = native_processFloat(this.handle, input, inputSize, output, outputSize);
        if (outputLength < 0) return outputLength;
        return outputLength * channels;
    }

    public int processInt16(ByteBuffer input, ByteBuffer output) {
        if (this.handle == 0) return -1;
        // Int16 samples are 2 bytes, hence >> 1 for both buffers.
        int inputSize = input.limit() >> 1;
        int outputSize = output.capacity() >> 1;
        if (this.outputSampleRate * inputSize / this.inputSampleRate > outputSize) {
            return -1;
        }
        inputSize /= channels;
        outputSize /= channels;
        int outputLength = native_processInt16(this.handle, input, inputSize, output, outputSize);
        if (outputLength < 0) return outputLength;
        return outputLength * channels;
    }

    public void release() {
        if (this.handle == 0) return;
        // The finally block clears handle even if native deinit throws, so a second release
        // returns at the zero check.
        try {
            native_deinit(this.handle);
        } finally {
            this.handle = 0;
        }
    }

    public boolean reset(){
        if (this.handle == 0) return false;
        int result = native_reset(this.handle);
        // A negative native result counts as failure.
        return result >= 0;
    }


    private native long native_init(int channels, int inputSampleRate, int outputSampleRate);

    private native int native_processFloat(long handle, ByteBuffer input, int inputSize, ByteBuffer output, int outputSize);

    private native int native_processInt16(long handle, ByteBuffer input, int inputSize, ByteBuffer output, int outputSize);

    private native void native_deinit(long handle);

    private native int native_reset(long handle);

    static {
        System.loadLibrary("zalnerix_effect");
    }
}
