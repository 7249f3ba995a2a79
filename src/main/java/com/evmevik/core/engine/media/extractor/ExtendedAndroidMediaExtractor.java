/*
 * Extends the platform extractor in two ways. open first checks that the file exists and is
 * non-empty. getTrackFormat fills in KEY_BIT_RATE when a format lacks it, taking the max bit rate
 * if present and otherwise estimating from file size and duration.
 */
package com.evmevik.core.engine.media.extractor;

import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.MediaErrorCode;

import java.io.File;

public class ExtendedAndroidMediaExtractor extends AndroidMediaExtractor {

    /**
     * Set by open; it is 0 when the file is missing or empty, which stops open with error 1003.
     */
    public long fileSize;

    /**
     * Subtracts the bytes other tracks take (bit rate / 8 × whole seconds) from the file size,
     * then divides the rest, in bits, by defaultDuration. Example: 10,000,000 bytes with one
     * 128,000 bps track of 60 s leaves 9,040,000 bytes, giving 72,320,000 / 60 = 1,205,333 bps.
     */
    public final int estimateTrackBitrate(int trackIndex, long defaultDuration) {
        long others = fileSize;
        int trackCount = getTrackCount();
        if (trackCount > 1) {
            for (int i = 0; i < trackCount; ++i) {
                if (i == trackIndex) {
                    continue;
                }

                // super is used so this loop reads the platform formats and does not run this
                // class's bit-rate fill-in again.
                MediaFormat format = super.getTrackFormat(i);
                long otherBitrate;
                if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    otherBitrate = format.getInteger(MediaFormat.KEY_BIT_RATE);
                } else if (format.containsKey(MediaFormat.KEY_MAX_BIT_RATE)) {
                    otherBitrate = format.getInteger(MediaFormat.KEY_MAX_BIT_RATE);
                } else {
                    continue;
                }

                long otherDuration = getDurationSeconds(format);
                others -= (((otherBitrate / 8) * otherDuration));
            }
        }

        return (int) ((others * 8) / defaultDuration);
    }

    public final long getDurationSeconds(MediaFormat mediaFormat) {
        if (mediaFormat == null) {
            return 0;
        }

        if (!mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
            return 0;
        }

        long durationUs = mediaFormat.getLong(MediaFormat.KEY_DURATION);
        // Integer division drops the fraction, so tracks shorter than one second give 0, and
        // getTrackFormat then skips the estimate.
        return durationUs / (1000 * 1000);
    }

    @Override
    public MediaFormat getTrackFormat(int trackIndex) {
        MediaFormat format = super.getTrackFormat(trackIndex);
        if (format == null) {
            return null;
        }

        if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
            return format;
        }

        // Max bitrate is preferred; estimation runs only when a duration of at least one second exists.
        if (format.containsKey(MediaFormat.KEY_MAX_BIT_RATE)) {
            format.setInteger(MediaFormat.KEY_BIT_RATE,
                    format.getInteger(MediaFormat.KEY_MAX_BIT_RATE));
        } else if (getDurationSeconds(format) > 0) {
            format.setInteger(MediaFormat.KEY_BIT_RATE,
                    estimateTrackBitrate(trackIndex, getDurationSeconds(format)));
        }

        return format;
    }

    @NonNull
    @Override
    public MediaErrorCode open(String media) {
        File mediaFile = new File(media);
        fileSize = (mediaFile.exists()) ? mediaFile.length() : 0;
        if (fileSize <= 0) {
            return MediaErrorCode.Extractor.AndroidMedia.androidMediaError1003;
        }
        return super.open(media);
    }
}
