/*
 * Wraps a native matcher that aligns audio against a loaded MIDI file and reports a delay in
 * milliseconds. init creates the handle and initialises it, with the Options thresholds, only for
 * mono float audio at 4000 Hz. loadMidiFile and both process overloads need a non-zero handle, and
 * release frees it. setReferenceAudioFormat checks the same format rule and changes no state.
 */
package zalnerix.live.core.engine.media.audio.utils;

import androidx.annotation.Keep;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

@Keep
public class ThemeMatcher {
    /**
     * The only accepted format is 4000 Hz, 1 channel and float samples; init and
     * setReferenceAudioFormat both test against these values.
     */
    private static final int PROCESS_SAMPLE_RATE = 4000;
    private static final int PROCESS_CHANNEL = 1;

    static {
        System.loadLibrary("ha_media");
    }

    /**
     * Passed to native init in the order declared.
     */
    public static class Options {
        public float lowAudioRate;
        public float audioMidiAlign;
        public float lowFreq;
        public float highFreq;
        public float midiFrontBmuteThres;
        public float vocalSNRThres;
    }

    private long mHandle;

    /**
     * @param audioFormat 参考音频的数据格式：
     *                   1. bitPerSample 支持 PCM_FLOAT
     *                   2. sampleRate  支持 4000 HZ
     *                   3. channels 支持 1 (单声道)
     */
    public boolean init(MAudioFormat audioFormat, Options options) {
        // Each call assigns a new handle from native_create.
        mHandle = native_create();
        if (audioFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT)
                && audioFormat.getSampleRate() == PROCESS_SAMPLE_RATE
                && audioFormat.getChannels() == PROCESS_CHANNEL
        ) {
            return native_init(mHandle, PROCESS_SAMPLE_RATE, options.lowAudioRate, options.audioMidiAlign,
                    options.lowFreq, options.highFreq, options.midiFrontBmuteThres, options.vocalSNRThres);
        }
        // Any other format returns false after creating the handle.
        return false;
    }

    public boolean loadMidiFile(String midiFile, int tempo, int quality) {
        if (mHandle == 0) {
            return false;
        }

        // Returns the native result, or false when there is no handle.
        return native_load_midi(mHandle, midiFile, tempo, quality);
    }

    public boolean setReferenceAudioFormat(MAudioFormat audioFormat) {
        // Returns true only for float mono audio at 4000 Hz and stores nothing.
        return audioFormat.getBitPerSample().equals(MAudioFormat.BitPerSample.PCM_FLOAT)
                && audioFormat.getSampleRate() == PROCESS_SAMPLE_RATE
                && audioFormat.getChannels() == PROCESS_CHANNEL;
    }

    public void flush() {

    }

    public long process(ByteBuffer violin, ByteBuffer reference) {
        if (mHandle == 0) {
            return -1;
        }

        // Both sizes come from the buffers' limits in bytes, and a null buffer is sent with size
        // 0; the result is the native return, or -1 when there is no handle.
        return native_process(mHandle,
                violin, violin == null ? 0 : violin.limit(),
                reference, reference == null ? 0 : reference.limit());
    }

    public long process(ByteBuffer midi) {
        if (mHandle == 0) {
            return -1;
        }

        // Calls the three-argument native_process with the buffer's limit as its size, or 0 when
        // the buffer is null.
        return native_process(mHandle,
                midi, midi == null ? 0 : midi.limit());
    }

    /**
     * Returns 0 when there is no handle, which reads the same as a delay of zero.
     */
    public float getDelayPeriod() {
        if (mHandle == 0) {
            return 0;
        }

        return native_getDelayMs(mHandle);
    }

    /**
     * Clearing the handle after freeing it makes a second release do nothing.
     */
    public void release() {
        if (mHandle != 0) {
            native_release(mHandle);
            mHandle = 0;
        }
    }

    private native long native_process(long handle, ByteBuffer data, int size);

    private native long native_process(long handle, ByteBuffer violin, int violinSize, ByteBuffer reference, int referenceSize);

    private native boolean native_init(long handle,
                                       int sampleRate,
                                       float lowAudioRate,
                                       float audioMidiAlign,
                                       float lowFreq,
                                       float highFreq,
                                       float midiFrontBmuteThres,
                                       float vocalSNRThres);

    private native long native_create();

    private native float native_getDelayMs(long handle);

    private native boolean native_load_midi(long handle, String file, int quality, int tempo);

    private native void native_release(long handle);
}
