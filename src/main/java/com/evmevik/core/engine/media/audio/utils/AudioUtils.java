/*
 * Converts between byte, frame and sample counts for an MAudioFormat, maps Android encoding codes
 * to sample formats, and counts differing format fields. A frame holds one sample per channel, and
 * getDurationUs builds on toFrameCount.
 */
package com.evmevik.core.engine.media.audio.utils;

import android.media.AudioFormat;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

public class AudioUtils implements _Core_ {
    /**
     * Integer division drops partial frames: 16-bit stereo with 10 bytes gives (10/2)/2 = 2
     * frames.
     */
    public static int toFrameCount(MAudioFormat format, int byteCount) {
        return (byteCount / format.getChannels()) / format.getBitPerSample().getBytes();
    }

    /**
     * Samples of all channels together. Example: 16-bit stereo, 10 bytes gives 5 samples.
     */
    public static int toSampleCount(MAudioFormat format, int byteCount) {
        return byteCount / format.getBitPerSample().getBytes();
    }

    public static int toByteCount(MAudioFormat format, int frameCount) {
        // Inverse of toFrameCount: 48 frames of 16-bit stereo give 48*2*2 = 192 bytes.
        return (frameCount * format.getBitPerSample().getBytes()) * format.getChannels();
    }

    /**
     * Playing time of byteCount bytes, in microseconds. Example: 16-bit stereo at 48 kHz, 192 bytes
     * gives 48 frames, 1000 us.
     */
    public static int getDurationUs(MAudioFormat format, int byteCount) {
        // Multiplying by a long keeps frame counts above 2147 from overflowing int before the
        // division.
        return (int) (toFrameCount(format, byteCount) * 1000000L / format.getSampleRate());
    }

    /**
     * Any code other than 8-bit or float, including unknown codes, maps to 16-bit.
     */
    public static MAudioFormat.BitPerSample bitPerSampleFromCode(int code) {
        switch (code) {
            case AudioFormat.ENCODING_PCM_8BIT:
                return MAudioFormat.BitPerSample.PCM_8_BIT;
            case AudioFormat.ENCODING_PCM_FLOAT:
                return MAudioFormat.BitPerSample.PCM_FLOAT;
            default:
                return MAudioFormat.BitPerSample.PCM_16_BIT;
        }
    }

    /**
     * Result ranges from 0 to 3, one for each of sample rate, channel count and sample format that
     * differ. For example, 44100 stereo 16-bit against 48000 stereo float gives 2.
     */
    public static int countFormatDifferences(MAudioFormat inputAudioFormat, MAudioFormat outputAudioFormat) {
        int differenceCount = inputAudioFormat.getSampleRate() != outputAudioFormat.getSampleRate() ? 0 + 1 : 0;
        if (inputAudioFormat.getChannels() != outputAudioFormat.getChannels()) {
            differenceCount++;
        }
        return !inputAudioFormat.getBitPerSample().equals(outputAudioFormat.getBitPerSample()) ? differenceCount + 1 : differenceCount;
    }
}
