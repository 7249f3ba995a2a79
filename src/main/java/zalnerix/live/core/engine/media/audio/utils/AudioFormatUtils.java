/*
 * Converts between byte counts and per-channel frame counts for an MAudioFormat, counts how many
 * of sample rate, channel count and sample width differ between two formats, and maps an Android
 * PCM encoding code to a sample width.
 */
package zalnerix.live.core.engine.media.audio.utils;

import android.media.AudioFormat;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

public class AudioFormatUtils {
    public static int framesFromBytes(MAudioFormat format, int sizeInByte) {
        // Integer division truncates, so 4002 bytes of stereo 16-bit audio give 4002/2/2 = 1000
        // frames and the partial frame is dropped; a zero channel count would throw
        // ArithmeticException.
        return sizeInByte / format.getChannels() / format.getBitPerSample().getBytes();
    }

    public static int bytesFromFrames(MAudioFormat format, int framesPerChannel) {
        return framesPerChannel * format.getBitPerSample().getBytes() * format.getChannels();
    }

    /**
     * The result ranges from 0 to 3, and zero means the formats match on all three fields.
     */
    public static int formatDifference(MAudioFormat formatA, MAudioFormat formatB) {
        int diff = 0;
        if (formatA.getSampleRate() != formatB.getSampleRate()) {
            diff++;
        }
        if (formatA.getChannels() != formatB.getChannels()) {
            diff++;
        }
        if (!formatA.getBitPerSample().equals( formatB.getBitPerSample())) {
            diff++;
        }

        return diff;
    }

    /**
     * ENCODING_PCM_8BIT maps to 8-bit and ENCODING_PCM_FLOAT to float; any other code, including
     * unknown ones, falls back to 16-bit.
     */
    public static  MAudioFormat.BitPerSample bitPerSampleFromCode(int pcmEncoding) {
        switch (pcmEncoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                return MAudioFormat.BitPerSample.PCM_8_BIT;
            case AudioFormat.ENCODING_PCM_FLOAT:
                return MAudioFormat.BitPerSample.PCM_FLOAT;
            default:
                return MAudioFormat.BitPerSample.PCM_16_BIT;
        }
    }
}
