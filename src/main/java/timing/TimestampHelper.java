/*
 * Both methods turn bytes into frames through AudioFormatUtils and frames into nanoseconds as
 * frames * 1e9 / sample rate. The multiplication comes first, so precision is kept until one final
 * truncating division.
 */
package timing;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.media.audio.utils.AudioFormatUtils;

/**
 * Turns PCM byte counts into media time for a format.
 */
public class TimestampHelper {
    /**
     * Writes into target the play time of the given bytes in the format.
     */
    public static Timestamp bytesToDuration(int bytes, MAudioFormat format, Timestamp target) {
        long frames = AudioFormatUtils.framesFromBytes(format, bytes);
        // Example: 480 frames at 48000 Hz give 480 * 1e9 / 48000 = 10_000_000 ns, which is 10 ms.
        // A sample rate of 0 throws ArithmeticException.
        target.setValue(frames * 1000L * 1000L * 1000L / format.getSampleRate());
        return target;
    }

    /**
     * Moves the timestamp forward by the play time of the given bytes, in place.
     */
    public static Timestamp advance(int bytes, MAudioFormat format, Timestamp timestamp) {
        long frames = AudioFormatUtils.framesFromBytes(format, bytes);
        timestamp.setValue(timestamp.getValue() + frames * 1000L * 1000L * 1000L / format.getSampleRate());
        return timestamp;
    }
}
