/*
 * Defines the contract a media extractor offers the engine: prepare a path, inspect tracks as
 * Android MediaFormats, read samples with their time, duration and flags, then seek and release.
 * Two holder classes carry the results: SampleInfo for one read sample around a caller-supplied
 * buffer, and TrackInfo for a track's type, duration and formats, which it can render as JSON.
 */
package zalnerix.live.core.engine.media.extractor;

import android.media.MediaFormat;

import androidx.annotation.NonNull;

import timing.Timestamp;

import errors.ErrorCode;

import zalnerix.live.core.engine.media.audio.MAudioFormat;
import zalnerix.live.core.engine.pipeline.base.MMediaFormat;

import java.nio.ByteBuffer;

import app.media2.EffectParams;

import org.json.JSONException;
import org.json.JSONObject;

public interface Extractor {

    @NonNull
    ErrorCode prepare(String path);

    MediaFormat getTrackMediaFormat(int track);

    /**
     * Bento4MediaExtractor applies this offset to its video track's sample times and seek targets
     * only.
     */
    boolean setOffset( Timestamp offset32 );

    int getSampleFlags(int track);

    Timestamp getSampleDuration(int track);

    int getTrackCount();

    Timestamp getSampleTime(int track);

    int read(int track, ByteBuffer buffer, int offset);

    void release();

    boolean seek(int track, Timestamp timeUs, int mode);

    /**
     * The buffer and both Timestamp fields are final, so the Timestamp setters update the existing
     * objects through set instead of replacing them, and getters return those same objects.
     */
    class SampleInfo {
        public int trackIndex;
        public int size;
        public final Timestamp timeUs = Timestamp.of( 0 );
        public int flags;
        public final ByteBuffer buffer;
        public final Timestamp durationUs = Timestamp.of( 0 );

        /**
         * The buffer is fixed for the holder's life; size, track, flags and times are filled in
         * separately after each read.
         */
        public SampleInfo(@NonNull ByteBuffer buffer) {
            this.buffer = buffer;
        }

        public int getSize() {
            return size;
        }

        public Timestamp getTimeUs() {
            return timeUs;
        }

        public ByteBuffer getBuffer() {
            return buffer;
        }

        public Timestamp getDurationUs() {
            return durationUs;
        }

        public int getTrackIndex() {
            return trackIndex;
        }

        public int getFlags() {
            return flags;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTimeUs(Timestamp timeUs) {
            this.timeUs.set(timeUs);
        }

        public void setDurationUs(Timestamp durationUs) {
            this.durationUs.set(durationUs);
        }

        public void setTrackIndex(int trackIndex) {
            this.trackIndex = trackIndex;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

    }

    class TrackInfo {
        /**
         * A fresh TrackInfo reads as an invalid track at index 0 with zero duration, new empty
         * formats and PCM_DATA until its setters run.
         */
        public TrackType trackType = TrackType.INVALID_TRACK;
        public Timestamp duration = Timestamp.of(0);
        public MAudioFormat audioFormat = new MAudioFormat();
        public EffectParams videoFormat = new EffectParams();
        public MMediaFormat.SubFormat subFormat = MMediaFormat.SubFormat.PCM_DATA;
        public int trackIndex = 0;

        public EffectParams getVideoFormat() {
            return videoFormat;
        }

        public MAudioFormat getAudioFormat() {
            return audioFormat;
        }

        public TrackType getTrackType() {
            return trackType;
        }

        public int getTrackIndex() {
            return trackIndex;
        }

        public void setTrackType(TrackType trackType) {
            this.trackType = trackType;
        }

        public void setVideoFormat(EffectParams mediaFormat) {
            this.videoFormat = mediaFormat;
        }

        public void setAudioFormat(MAudioFormat audioFormat) {
            this.audioFormat = audioFormat;
        }

        public void setSubFormat(MMediaFormat.SubFormat subFormat) {
            this.subFormat = subFormat;
        }

        /**
         * This setter stores the caller's Timestamp itself, unlike SampleInfo, so later changes to
         * that object show through here.
         */
        public void setDuration(Timestamp duration) {
            this.duration = duration;
        }

        public void setTrackIndex(int trackIndex) {
            this.trackIndex = trackIndex;
        }

        @NonNull
        @Override
        public String toString() {
            // The fields are put as plain objects, so how each one appears depends on its own
            // toString; on a JSONException the trace is printed and an empty string is returned.
            String ret = "";
            try {
                JSONObject jsonObject = new JSONObject()
                        .put("track_type", trackType)
                        .put("duration", duration)
                        .put("audio_format", audioFormat)
                        .put("video_format", videoFormat)
                        .put("sub_format", subFormat)
                        .put("track_index", trackIndex);

                ret = jsonObject.toString();
            } catch (JSONException exp) {
                exp.printStackTrace();
            }

            return ret;
        }

        /**
         * INVALID_TRACK is the default until a real type is set.
         */
        public enum TrackType {
            VIDEO_TRACK,
            AUDIO_TRACK,
            TEXT_TRACK,
            INVALID_TRACK
        }
    }

}
