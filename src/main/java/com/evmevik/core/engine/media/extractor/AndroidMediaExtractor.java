/*
 * Reads a media file through the platform MediaExtractor, using one extractor for metadata and one
 * more per track so that each track keeps its own read position. open must run first: it sets up
 * the metadata extractor, opens a TrackExtractor for every track and picks the first AVC or HEVC
 * track as the video track. Reads go through the per-track extractors and count video samples.
 * When trackEndTime is non-zero, getSampleTime shifts video timestamps back by that count times a
 * step and keeps them from falling below the previous result; seekTo resets the count.
 */
package com.evmevik.core.engine.media.extractor;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AndroidMediaExtractor implements Extractor, _Core_ {

    /**
     * Keyed by track index; the linked map keeps insertion order, so releaseTracks visits tracks
     * from 0 upward.
     */
    public final Map<Integer, TrackExtractor> trackExtractors;
    public MediaExtractor mediaExtractor;
    public final Time currentTime;
    /**
     * Holds the offset given to updateSeekOffset and, in getSampleTime, the last adjusted video
     * time, which is the floor for the next one; open and each video seek reset it to zero.
     */
    public final Time seekTime;

    /**
     * Only read in this class: a zero value turns off the timestamp shift in getSampleTime, and
     * seekTo adds it to video seek targets.
     */
    public final Time trackEndTime;

    public final Time seekTarget;

    public final Time scaledOffset;
    /**
     * Shift applied per read video sample: 10 µs carrying the sign of the seek offset, or zero.
     */
    public final Time speedRate;

    // Video sample
    public long sampleCount;

    /**
     * Stays -1 until open finds an AVC or HEVC track; no track index matches -1, so the video-only
     * paths stay off until then.
     */
    public int videoTrackIndex = -1;

    /**
     * Wraps a MediaExtractor with only one track selected, so reading one track does not advance
     * the others.
     */
    public static final class TrackExtractor implements _Core_ {

        public final int trackIndex;
        public final Time sampleTime;
        public final Time samplePts;
        public MediaExtractor mediaExtractor;
        public int sampleFlags;

        public TrackExtractor(int trackIndex) {
            this.mediaExtractor = null;
            this.trackIndex = trackIndex;
            this.sampleFlags = 0;

            this.sampleTime = Time.fromNanos(0);
            this.samplePts = Time.fromNanos(0);
        }

        public Time getSampleTime() {
            return samplePts;
        }

        public int getSampleFlags() {
            return sampleFlags;
        }


        /**
         * Time of the sample that readSampleData returned last, not of the next one, because
         * readSampleData records it before advancing.
         */
        public Time getCurrentTime() {
            return sampleTime;
        }

        /**
         * Each call creates a new platform extractor. The track index must be below the file's
         * track count; otherwise this returns false and leaves the extractor for releaseExtractor
         * to free.
         */
        public boolean open(String media) {
            mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(media);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (trackIndex < 0 || trackIndex >= mediaExtractor.getTrackCount()) {
                return false;
            }

            mediaExtractor.selectTrack(trackIndex);
            return true;
        }

        /**
         * A negative size from the platform means no sample is left; time and flags then keep
         * their previous values and the extractor does not advance.
         */
        public int readSampleData(ByteBuffer byteBuffer, int offset) {
            int sampleDataSize;

            sampleDataSize = mediaExtractor.readSampleData(byteBuffer, offset);
            if (sampleDataSize >= 0) {
                sampleTime.setMicros(mediaExtractor.getSampleTime());
                sampleFlags = mediaExtractor.getSampleFlags();
                // Advancing only after time and flags are captured ties those values to the bytes
                // just copied into the buffer.
                mediaExtractor.advance();
            }

            return sampleDataSize;
        }

        public void releaseExtractor() {
            if (mediaExtractor == null) {
                return;
            }

            mediaExtractor.release();
            mediaExtractor = null;
        }

        /**
         * The target is passed in microseconds; the result of the platform seek
         * is not checked, so this always returns true.
         */
        public boolean seekTo(Time target, int flags) {
            mediaExtractor.seekTo(target.toMicros(), flags);
            return true;
        }
    }


    public AndroidMediaExtractor(){
        trackExtractors = new LinkedHashMap<>();
        mediaExtractor = null;
        currentTime = Time.fromNanos(0);
        seekTime = Time.fromNanos(0);

        trackEndTime = Time.fromNanos(0);
        seekTarget = Time.fromNanos(0);
        scaledOffset = Time.fromNanos(0);

        speedRate = Time.fromMicros(0);

        sampleCount = 0;
        videoTrackIndex = -1;
    }


    /**
     * Needs the metadata extractor from open for the track count. It stops at the first track that
     * fails and releases the tracks already opened, so on failure the map ends up empty.
     */
    public final boolean openTracks(String media) {
        int trackCount = mediaExtractor.getTrackCount();

        boolean success = true;
        for (int idx = 0; idx < trackCount; ++idx) {
            TrackExtractor trackExtractor = new TrackExtractor(idx);
            success = trackExtractor.open(media);
            if (!success) {
                break;
            }

            trackExtractors.put(idx, trackExtractor);
        }

        if (!success) {
            releaseTracks();
        }

        return success;
    }

    public final void releaseTracks() {
        Iterator<TrackExtractor> iterator = trackExtractors.values().iterator();
        while (iterator.hasNext()) {
            (iterator.next()).releaseExtractor();
        }

        trackExtractors.clear();
    }

    @Override
    public boolean updateSeekOffset(Time offset) {
        // Only the sign of the offset picks the step: an offset of -5 ms gives -10 µs, +5 ms gives
        // +10 µs, and zero disables the step.
        seekTime.set(offset);
        if (seekTime.isNegative()) {
            speedRate.setMicros(-10);
        } else if (offset.isPositive()) {
            speedRate.setMicros(10);
        } else {
            speedRate.setMicros(0);
        }
        return true;
    }

    @Override
    public int getTrackCount() {
        // Returns zero before open and after release, because the metadata extractor is null then.
        if (mediaExtractor == null){
            return 0;
        }
        return mediaExtractor.getTrackCount();
    }

    @Override
    public int getTrackFlags(int trackIndex) {
        TrackExtractor trackExtractor = trackExtractors.get(trackIndex);
        if (trackExtractor == null){
            return 0;
        }
        // These flags belong to the sample last read on that track, not the upcoming one; unknown
        // tracks report 0.
        return trackExtractor.getSampleFlags();
    }

    @Override
    public MediaFormat getTrackFormat(int trackIndex) {
        if (mediaExtractor == null){
            return null;
        }

        return mediaExtractor.getTrackFormat(trackIndex);
    }

    @Override
    public Time getSampleTime(int trackIndex) {
        TrackExtractor trackExtractor = trackExtractors.get(trackIndex);
        if (trackExtractor == null){
            return Time.fromNanos(0);
        }

        // The returned object is this shared field, so its value changes on the next call and
        // callers must copy it to keep it.
        currentTime.set(trackExtractor.getCurrentTime());
        if (!trackEndTime.isZero() && trackIndex == videoTrackIndex) {
            // Example: with a 10 µs step after 5 video reads the shift is 50 µs. If trackEndTime
            // is 30 µs the shift is capped at 30 µs, so a sample at 1000 µs is reported at 970 µs.
            scaledOffset.setValue(sampleCount * speedRate.getValue());
            if (Math.abs(scaledOffset.getValue()) > Math.abs(trackEndTime.getValue())) {
                scaledOffset.set(trackEndTime);
            }
            currentTime.subtractAssign(scaledOffset);
            if (seekTime.isNegative()) {
                seekTime.setZero();
            }

            // Clamping to the previous result keeps reported video times from going backwards
            // while the shift grows.
            if (currentTime.isLess(seekTime)) {
                currentTime.set(seekTime);
            }

            seekTime.set(currentTime);
        }
        return currentTime;
    }

    @Override
    public boolean seekTo(int trackIndex, Time position, int flags) {
        // Returns false only for a track index that has no opened TrackExtractor.
        TrackExtractor trackExtractor = trackExtractors.get(trackIndex);
        if (trackExtractor == null){
            return false;
        }

        seekTarget.set(position);
        // For the video track the target moves by trackEndTime and is clamped at zero. The read
        // counter and time floor restart, so the shift grows again from nothing.
        if (trackIndex == videoTrackIndex) {
            seekTarget.addAssign(trackEndTime);
            if (seekTarget.isNegative()) {
                seekTarget.setZero();
            }

            sampleCount = 0;
            seekTime.setZero();
        }

        trackExtractor.seekTo(seekTarget, flags);
        return true;
    }

    @Override
    public Time getSampleDuration(int trackIndex) {
        TrackExtractor trackExtractor = trackExtractors.get(trackIndex);
        if (trackExtractor == null){
            return Time.fromNanos(0);
        }

        return trackExtractor.getSampleTime();
    }

    @Override
    public int readSampleData(int trackIndex, ByteBuffer byteBuffer, int offset) {
        TrackExtractor trackExtractor = trackExtractors.get(trackIndex);
        if (trackExtractor == null){
            // Unknown tracks return 0 here rather than a negative size.
            return 0;
        }

        // The counter grows before the read, so a read that finds no sample still counts.
        if (trackIndex == videoTrackIndex) {
            ++sampleCount;
        }

        return trackExtractor.readSampleData(byteBuffer, offset);
    }

    @NonNull
    @Override
    public MediaErrorCode open(String media) {
        try {
            seekTime.setZero();
            sampleCount = 0;
            videoTrackIndex = -1;
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(media);
            // setDataSource above must succeed first, because openTracks takes its track count
            // from this metadata extractor.
            if (!openTracks(media)) {
                return MediaErrorCode.Extractor.AndroidMedia.androidMediaError1002;
            }
            // Only the first AVC or HEVC track becomes the video track; tracks without a non-empty
            // MIME string are skipped.
            for (int i = 0; i < getTrackCount(); ++i) {
                final MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);

                if (!trackFormat.containsKey(MediaFormat.KEY_MIME)) {
                    continue;
                }

                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (TextUtils.isEmpty(mime)) {
                    continue;
                }

                if (!mime.equals(MediaFormat.MIMETYPE_VIDEO_AVC) && !mime.equals(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
                    continue;
                }
                videoTrackIndex = i;
                break;
            }
            return MediaErrorCode.NONE;
        } catch (Exception e) {
            // Any exception, including one from setDataSource, drops the metadata extractor and
            // reports error 1001.
            e.printStackTrace();
            mediaExtractor = null;
            return MediaErrorCode.Extractor.AndroidMedia.androidMediaError1001;
        }
    }

    @Override
    public void release() {
        try {
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }

            releaseTracks();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block nulls the metadata extractor even if a release call throws, so
            // getTrackCount and getTrackFormat fall back to their empty results.
            mediaExtractor = null;
        }
    }
}
