/*
 * Passes PCM input to a native generator that writes into two output buffers. init sends the
 * sample rate, channels, bits per sample and a float flag from the format. process sends the whole
 * buffer up to its limit, and release frees the handle.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

public class MidiDataGeneratorWrapper implements _Core_ {
    public long handle;

    private native long native_init(int sampleRate, int channels, int bitsPerSample, boolean isFloat);

    private native int native_process(long handle, ByteBuffer inputBuffer, int inputSizeBytes, ByteBuffer outputBufferOne, ByteBuffer outputBufferTwo);

    private native void native_release(long handle);

    public boolean init(MAudioFormat nodeAudioFormat) {
        // Bits per sample are bytes << 3; float is detected by comparing identity with PCM_FLOAT.
        long handle = native_init(nodeAudioFormat.getSampleRate(), nodeAudioFormat.getChannels(), nodeAudioFormat.getBitPerSample().getBytes() << 3, nodeAudioFormat.getBitPerSample() == MAudioFormat.BitPerSample.PCM_FLOAT);
        // A zero result is stored as well, so process then returns -1 and release does nothing.
        this.handle = handle;
        return handle != 0;
    }

    /**
     * @param readBuffer   origin input data
     * @return native result, or -1 when not initialized
     */
    public int process(ByteBuffer readBuffer, ByteBuffer writeBuffer1, ByteBuffer writeBuffer2) {
        if (handle == 0) return -1;
        // The size is the limit, not the remaining bytes, so the buffer's position does not
        // shorten it.
        int inputSizeBytes = readBuffer.limit();
        return native_process(this.handle, readBuffer, inputSizeBytes, writeBuffer1, writeBuffer2);
    }

    public void release() {
        if (this.handle == 0) return;
        try {
            native_release(this.handle);
        } finally {
            // Zeroed in finally, so the handle is cleared even if native release throws.
            this.handle = 0;
        }
    }

    static {
        System.loadLibrary("zalnerix_effect");
    }
}
