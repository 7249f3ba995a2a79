/*
 * Feeds PCM buffers to a native analyser and reads back a list of integer pairs. The constructor
 * creates the native instance. init must follow, because it stores the format and float flag that
 * process needs, and process returns -1 until then. process turns a byte length into a per-channel
 * sample count and returns the native long result. seekTo passes a time in microseconds.
 */
package com.evmevik.core.engine.media.audio.utils;

import android.util.Pair;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class AudioPrioriCalculator implements _Core_ {
    static {
        System.loadLibrary("zalnerix_effect");
    }

    /**
     * Set at construction; destroy() frees the native instance and clears this, so a second
     * destroy() does nothing.
     */
    public long handle;

    public MAudioFormat format;
    /**
     * true only for PCM_FLOAT; set by init and passed on each native call.
     */
    public boolean floatFormat;

    public AudioPrioriCalculator() {
        handle = native_create();
    }

    private native long native_create();

    private native void native_destroy(long handle);

    private native boolean native_init(long handle, int sampleRate, int channelCount, int bytes, boolean floatData);

    private native long native_process(long handle, ByteBuffer bb, long samples, int bytes, boolean floatData);

    private native void native_seekTo(long handle, long timeUs);

    private native ArrayList<Pair<Integer, Integer>> native_getPriori(long handle);

    public long process(ByteBuffer bb, long lengthByte) {
        if (handle == 0) {
            return -1;
        }
        if (format == null) {
            return -1;
        }
        // Integer division: 4096 bytes of 2-channel, 2-byte samples gives 1024, and leftover bytes
        // are dropped.
        long samples = lengthByte / format.getChannels() / format.getBitPerSample().getBytes();
        ((Buffer) bb).rewind();
        long maxVal = native_process(handle, bb, samples, format.getBitPerSample().getBytes(), floatFormat);
        ((Buffer) bb).rewind();
        return maxVal;
    }

    /**
     * Returns null once the instance is destroyed.
     */
    public ArrayList<Pair<Integer, Integer>> getPriori() {
        if (handle == 0) {
            return null;
        }
        return native_getPriori(handle);
    }

    public void destroy() {
        if (handle != 0) {
            native_destroy(handle);
            handle = 0;
        }
    }

    public boolean init(MAudioFormat format) {
        // Without a native instance, the format is not stored and process keeps returning -1.
        if (handle == 0) {
            return false;
        }
        this.format = format;
        this.floatFormat = MAudioFormat.BitPerSample.PCM_FLOAT.equals(format.getBitPerSample());
        return native_init(handle, format.getSampleRate(), format.getChannels(), format.getBitPerSample().getBytes(), floatFormat);
    }

    public void seekTo(Time time) {
        if (handle == 0)
            return;
        // Converted with toMicros because the native seek takes microseconds.
        native_seekTo(handle, time.toMicros());
    }
}
