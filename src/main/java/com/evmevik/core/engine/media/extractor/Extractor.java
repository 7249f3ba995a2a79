/*
 * Defines the contract the extractors in this package share. An extractor opens a source, reports
 * the track count, formats and flags, reads samples into the caller's buffer and seeks per track.
 * It also takes an offset that later seeks and timestamps use. ContainerPackage and TrackInfo are
 * plain holders for one read sample and for one track's description.
 */
package com.evmevik.core.engine.media.extractor;

import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.video.MVideoFormat;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public interface Extractor {

    /**
     * pts and duration are fixed Time objects whose setters copy values in, so the caller may
     * reuse its own Time afterwards; the data buffer is fixed at construction.
     */
    class ContainerPackage implements _Core_{
        public int index;
        public final Time pts;
        public final Time duration;
        public int trackIndex;
        public int flags;
        public final ByteBuffer data;

        public ContainerPackage(@NonNull ByteBuffer data) {
            pts = Time.fromNanos(0);
            duration = Time.fromNanos(0);

            this.data = data;
        }

        public int getIndex() {
            return index;
        }

        public Time getPts() {
            return pts;
        }

        public ByteBuffer getData() {
            return data;
        }

        public Time getDuration() {
            return duration;
        }

        public int getTrackIndex() {
            return trackIndex;
        }

        public int getFlags() {
            return flags;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setPts(Time pts) {
            this.pts.set(pts);
        }

        public void setDuration(Time duration) {
            this.duration.set(duration);
        }

        public void setTrackIndex(int trackIndex) {
            this.trackIndex = trackIndex;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }
    }

    /**
     * Unlike ContainerPackage, setDuration and the format setters store the given reference, so
     * later changes to those objects show through.
     */
    class TrackInfo implements _Core_ {

        public TrackType trackType;
        public Time duration;
        public MAudioFormat audioFormat;
        public MVideoFormat videoFormat;
        public MMediaFormat.SubFormat subFormat;
        public int trackIndex;

        /**
         * The defaults describe no usable track: INVALID_TRACK with zero duration and freshly
         * created formats.
         */
        public TrackInfo() {
            trackType = TrackType.INVALID_TRACK;
            duration = Time.fromMicros(0);
            audioFormat = new MAudioFormat();
            videoFormat = new MVideoFormat();
            subFormat = MMediaFormat.SubFormat.PCM_DATA;
            trackIndex = 0;
        }

        public MAudioFormat getAudioFormat() {
            return audioFormat;
        }

        public MMediaFormat.SubFormat getSubFormat() {
            return subFormat;
        }

        public int getTrackIndex() {
            return trackIndex;
        }

        public TrackType getTrackType() {
            return trackType;
        }

        public MVideoFormat getVideoFormat() {
            return videoFormat;
        }

        public void setAudioFormat(MAudioFormat audioFormat) {
            this.audioFormat = audioFormat;
        }

        public void setDuration(Time duration) {
            this.duration = duration;
        }

        public void setSubFormat(MMediaFormat.SubFormat subFormat) {
            this.subFormat = subFormat;
        }

        public void setTrackIndex(int trackIndex) {
            this.trackIndex = trackIndex;
        }

        public void setTrackType(TrackType trackType) {
            this.trackType = trackType;
        }

        public void setVideoFormat(MVideoFormat videoFormat) {
            this.videoFormat = videoFormat;
        }

        @NonNull
        @Override
        public String toString() {
            // Serializes the fields as JSON; if a put fails, the error is printed and an empty
            // string is returned.
            try {
                return (new JSONObject())
                        .put("track_type", trackType)
                        .put("duration", duration)
                        .put("audio_format", audioFormat)
                        .put("video_format", videoFormat)
                        .put("sub_format", subFormat)
                        .put("track_index", trackIndex)
                        .toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        public enum TrackType {
            VIDEO_TRACK,
            AUDIO_TRACK,
            TEXT_TRACK,
            INVALID_TRACK,
        }
    }

    /**
     * The Bento4 and WAV implementations add this offset to later seek targets; the shown
     * implementations all return true.
     */
    boolean updateSeekOffset(Time offset);

    int getTrackCount();

    int getTrackFlags(int trackIndex);

    MediaFormat getTrackFormat(int index);

    /**
     * For known tracks the shown implementations return a shared field that the next call
     * overwrites.
     */
    Time getSampleTime(int trackIndex);

    boolean seekTo(int trackIndex, Time position, int flags);

    // Don't recycle
    Time getSampleDuration(int trackIndex);

    /**
     * In the shown implementations a negative result means no more data; the Android one also
     * returns 0 for an unknown track.
     */
    int readSampleData(int trackIndex, ByteBuffer byteBuffer, int offset);

    @NonNull
    MediaErrorCode open(String media);

    void release();
}
