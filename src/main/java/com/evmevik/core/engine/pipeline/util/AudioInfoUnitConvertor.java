package com.evmevik.core.engine.pipeline.util;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

public class AudioInfoUnitConvertor implements _Core_{

    /**
     * Round down to a frame
     * @return The actual length of the data frame
     */
    public static int floorToFrame(int bytes, @NonNull MAudioFormat audioFormat) {
        // Frame size is bytes per sample times channels, for example 2 bytes and 2 channels give 4
        // bytes.
        int frameSize = audioFormat.getBitPerSample().getBytes() * audioFormat.getChannels();
        // Integer division drops the partial frame, so 10 bytes with 4-byte frames gives 8.
        return bytes / frameSize * frameSize;
    }

    /**
     * The result is written into outTime and also returned, so no new object is created.
     */
    public static Time bytesToTime(long bytes, @NonNull MAudioFormat audioFormat, @NonNull Time outTime) {
        outTime.setZero();
        // Zero or negative byte counts give a zero time.
        if (bytes <= 0) {
            return outTime;
        }

        // A zero rate or channel count would divide by zero, so a zero time is returned instead.
        if (audioFormat.getSampleRate() == 0 || audioFormat.getChannels() == 0) {
            return outTime;
        }

        // The result is in the same unit as Time's value. For example 192000 bytes at 48000 Hz, 2
        // channels and 2 bytes per sample gives 1000000000.
        long millis = bytes * 1000 * 1000 * 1000 / ((long) audioFormat.getSampleRate() * audioFormat.getChannels() * audioFormat.getBitPerSample().getBytes());
        outTime.setValue(millis);
        return outTime;
    }

    public static long timeToBytes(@NonNull Time time, @NonNull MAudioFormat audioInfo) {
        long frameSize = (long) audioInfo.getBitPerSample().getBytes() * audioInfo.getChannels();
        // toMicros divides the value by 1000, so this is a byte count before rounding up to a
        // whole frame.
        long allFramesNum = time.toMicros() * frameSize * audioInfo.getSampleRate() / 1000 / 1000;

        //进一位取到下一帧
        long roundUp = (allFramesNum + frameSize - 1) / frameSize * frameSize;
        // Rounds up to the next frame boundary, for example 10 with a frame size of 4 gives 12.
        return roundUp;
    }

    /**
     * Converts bytes to frames, then to time and back to frames, so the size matches a whole
     * number of frames at this sample rate.
     */
    public static int roundBytesToFrame(int bytes, @NonNull MAudioFormat audioFormat) {
        int samples = bytes / audioFormat.getBitPerSample().getBytes();
        long frameIndex = (long) samples / audioFormat.getChannels();
        // frames -> time -> frames at the sample rate's resolution
        long nanos = frameIndex * 1000 * 1000 * 1000 / audioFormat.getSampleRate();
        long frames = nanos * audioFormat.getSampleRate() / 1000000000L;

        return (int) (frames * audioFormat.getChannels() * audioFormat.getBitPerSample().getBytes());
    }
}
