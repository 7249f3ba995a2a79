/*
 * Reads the device's output sample rate from an AudioManager string property and returns it as an
 * int, or 0 when it cannot be parsed.
 */
package com.evmevik.core.engine.media.audio.utils;

import android.content.Context;
import android.media.AudioManager;

import com.evmevik.core.base._Core_;

public class AudioManagerUtil implements _Core_ {
    public static int getOutputSampleRate(Context context) {
        String strOSR = ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE)).getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        int sampleRate = 0;
        // "48000" gives 48000. A null or non-numeric property makes parseInt throw; the stack
        // trace is printed and 0 is returned.
        try {
            sampleRate = Integer.parseInt(strOSR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sampleRate;
    }
}
