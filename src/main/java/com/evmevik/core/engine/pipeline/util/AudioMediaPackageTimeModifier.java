/*
 * Stamps audio media packages with a start time and duration worked out from how many audio bytes
 * have already passed, using the stored audio format to turn bytes into nanoseconds. process turns
 * the running byte count into the package's timestamp, turns the package size into its duration,
 * then adds the size to the count. setFormat has to run before process: a zero sample rate or
 * channel count makes every converted time zero. reset clears the count and times, and
 * setTimeOffset restarts the count from a given time.
 */
package com.evmevik.core.engine.pipeline.util;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;

public class AudioMediaPackageTimeModifier implements _Core_{

    /**
     * Reused for every package's timestamp, and process overwrites it on each call.
     */
    public final Time startTime = Time.fromNanos(0);
    /**
     * Total bytes of audio packages stamped since the last reset or setTimeOffset; each next start
     * time is derived from it.
     */
    public long processedBytes;
    public final MAudioFormat audioFormat = new MAudioFormat();
    /**
     * Scratch output for the byte-to-time conversions, so after process it holds the last
     * package's duration rather than a position.
     */
    public Time currentTime = Time.fromNanos(0);

    public void setFormat(MAudioFormat info) {
        MAudioFormat.copyFrom(audioFormat, info);
    }

    public boolean process(MediaPackage mediaPackage) {
        // Non-audio packages are left untouched and false is returned.
        if (!mediaPackage.getMediaFormat().getMajorFormat().equals(MMediaFormat.MajorFormat.AUDIO)) {
            return false;
        }

        //get startTime
        Time startTime = AudioInfoUnitConvertor.bytesToTime(processedBytes, audioFormat, currentTime);
        //set timestamp for media package
        this.startTime.setZero();
        // Copies the value out of currentTime because the duration conversion below reuses
        // currentTime as its output and overwrites it.
        this.startTime.addAssign(startTime);
        mediaPackage.setTimestamp(this.startTime);

        //get the duration of current media package
        Time durationTime = AudioInfoUnitConvertor.bytesToTime(mediaPackage.getSize(), audioFormat, currentTime);
        // With a sample rate of 48000, 2 channels and getBytes() of 2, a 19200-byte package gets
        // 19200 * 1e9 / 192000 = 100,000,000 ns.
        mediaPackage.setDuration(durationTime);
        // Advanced only after stamping, so each package starts where the previous one ended; with
        // that format, three 19200-byte packages get timestamps of 0, 100 ms and 200 ms.
        processedBytes += mediaPackage.getSize();

        return true;
    }

    public void reset() {
        // audioFormat is kept, so the format set earlier still applies after a reset.
        startTime.setZero();
        currentTime.setZero();
        processedBytes = 0;
    }

    /**
     * Copies the argument into currentTime, then rebuilds processedBytes from currentTime rounded
     * up to a whole frame.
     */
    public void setTimeOffset(@NonNull Time offset) {
        offset.subtract(Time.ZERO, currentTime);
        // Example: 10 µs with 4-byte frames at 44100 Hz gives 10 * 4 * 44100 / 1e6 = 1 byte, which
        // rounds up to 4.
        processedBytes = AudioInfoUnitConvertor.timeToBytes(currentTime, audioFormat);
    }
}
