/*
 * Drives a native matcher for 4 kHz mono float audio, optionally against a loaded MIDI file. init
 * creates the native object and configures it with the six Config thresholds only when the format
 * is supported. loadMidi, processInput and processInputOutput then pass data through the handle,
 * and getDelay reads a native delay in milliseconds. Calls made while handle is zero return false,
 * -1 or 0 without reaching native code.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

public class ThemeMatcher implements _Core_ {

    /**
     * The thresholds are passed to native init in the order they are declared.
     */
    public static class Config implements _Core_ {
        public float stdThreshold;
        public float meanHighThreshold;
        public float meanLowThreshold;
        public float mediumHighThreshold;
        public float mediumLowThreshold;
        public float existThreshold;
    }

    /**
     * Set by init and zeroed by release.
     */
    public long handle;

    private native long native_create();

    private native boolean native_init(long handle, int sampleRate, float firstWeight, float secondWeight, float thirdWeight, float fourthWeight,float fifthWeight,float sixthWeight);

    private native boolean native_load_midi(long handle, String midiPath,int sampleFormat,int sampleRate);

    private native long native_process(long handle, ByteBuffer inputBuffer, int inputSizeBytes);

    private native long native_process(long handle, ByteBuffer inputBuffer, int inputSizeBytes,ByteBuffer outputBuffer,int outputSizeBytes);

    private native void native_release(long handle);

    private native float native_getDelayMs(long handle);


    public boolean init(MAudioFormat nodeAudioFormat, Config config) {
        // The native object is created before the format check, so handle is set even when init
        // returns false.
        handle = native_create();
        // Same test as supports: PCM_FLOAT, 4000 Hz and one channel. The rate is then passed as
        // the literal 4000 because it has just been matched.
        if (nodeAudioFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT)
                && nodeAudioFormat.getSampleRate() == 4000
                && nodeAudioFormat.getChannels() == 1
        ) {
            return native_init(handle, 4000, config.stdThreshold, config.meanHighThreshold, config.meanLowThreshold, config.mediumHighThreshold,config.mediumLowThreshold,config.existThreshold);
        }
        return false;
    }

    /**
     * Accepts exactly the formats for which init calls native init; any other format makes init
     * return false.
     */
    public boolean supports(MAudioFormat nodeAudioFormat) {
        return nodeAudioFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT)
                && nodeAudioFormat.getSampleRate() == 4000
                && nodeAudioFormat.getChannels() == 1;
    }

    /**
     * Returns false when there is no handle; otherwise it returns the native result for the file
     * path, sample format and rate given.
     */
    public boolean loadMidi(String filePath, int sampleFormat,int sampleRate) {
        if (this.handle == 0) return false;
        return native_load_midi(handle,filePath,sampleFormat,sampleRate);
    }

    public void reset() {

    }

    /*
     * Returns -1 when not initialized.
     */
    public long processInput(ByteBuffer readBuffer) {
        if (handle == 0) return -1;
        // A null buffer is sent with size 0. The size is the limit, so the position is not
        // subtracted.
        int inputSizeBytes = readBuffer == null ? 0 : readBuffer.limit();
        return native_process(this.handle, readBuffer, inputSizeBytes);
    }
    /*
     * Returns -1 when not initialized.
     */
    public long processInputOutput(ByteBuffer readBuffer, ByteBuffer writeBuffer) {
        if (handle == 0) return -1;
        int inputSizeBytes = readBuffer == null ? 0 : readBuffer.limit();
        // The output size is the write buffer's limit, which is the room native code is told it
        // may use.
        int outputSizeBytes = writeBuffer == null ? 0 : writeBuffer.limit();
        return native_process(this.handle, readBuffer, inputSizeBytes,writeBuffer, outputSizeBytes);
    }


    public void release() {
        // After the first release, handle is zero and further calls do nothing.
        if (this.handle != 0) {
            native_release(this.handle);
            this.handle = 0;
        }
    }

    static {
        System.loadLibrary("zalnerix_effect");
    }

    public float getDelay() {
        if(this.handle ==0){
            return 0;
        }
        // Returns the native delay as a float in milliseconds; with no handle the result is 0.
        return native_getDelayMs(this.handle);
    }
}
