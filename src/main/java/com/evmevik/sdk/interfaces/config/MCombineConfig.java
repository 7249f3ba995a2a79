/*
 * Read-only settings for a combine job that reads a background path and a music path and writes to
 * an output path. They cover the time range, audio effects (volume, speed, pitch, two equalizer
 * lists, noise suppression, reverb), crop, encoding, and the output video and audio format. The
 * equalizer bands and reverb settings are plain mutable holders with public fields that callers
 * assign directly. ReverbParameter also defines value equality over its six fields and can render
 * itself as JSON text.
 */
package com.evmevik.sdk.interfaces.config;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.sdk.interfaces.action.MNoiseSuppressController;
import com.evmevik.sdk.interfaces.utils.MNanosecond;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public interface MCombineConfig extends MConfig {
    @NonNull String getBackgroundPath();

    @NonNull String getMusicPath();

    MNanosecond getStartTime();

    MNanosecond getEndTime();

    boolean isAudioEnabled();

    boolean isStabilizeEnabled();

    boolean isMuted();

    float getVolume();

    float getSpeed();

    float getPitch();

    boolean isLooping();

    int getRotation();

    boolean isEqualizerEnabled();

    ArrayList<EqualizerParameter> getEqualizerParameters();

    boolean isNoiseSuppressEnabled();

    @Nullable
    MNoiseSuppressController.Level getNoiseSuppressLevel();

    List<Pair<Integer, Integer>> getTrackRanges();

    @Nullable
    ReverbParameter getReverbParameter();

    boolean isReverbEnabled();

    ArrayList<EqualizerParameter> getSecondEqualizerParameters();

    JSONObject getExtraParams();

    boolean isCropEnabled();

    int[] getCropRegion();

    boolean isHardwareEncode();

    Context getContext();

    MNanosecond getDuration();

    int getVideoTrackIndex();

    int getAudioTrackIndex();

    @NonNull String getOutputPath();

    String getSubtitlePath();

    int getVideoWidth();

    int getVideoHeight();

    int getFrameRate();

    int getBitRate();

    int getSampleRate();

    int getChannelCount();

    /**
     * Mutable band holder; it has getters but no setters, so callers write frequency and gain
     * straight into the public fields.
     */
    class EqualizerParameter {
        /**
         * 频率值
         */
        public int frequency;

        /**
         * 每个频率的分贝值
         */
        public int gain;

        public int getFrequency() {
            return frequency;
        }

        public int getGain() {
            return gain;
        }

    }

    /**
     * 混响参数
     */
    class ReverbParameter {

        /**
         * All six fields take part in equals, hashCode and toString; none has a setter, so callers
         * assign them directly.
         */
        public int preDelay;
        public float roomSize;
        public float damping;
        public float wet;
        public float dry;
        public float width;

        public float getDamping() {
            return this.damping;
        }

        public float getDry() {
            return this.dry;
        }

        public int getPreDelay() {
            return this.preDelay;
        }

        public float getRoomSize() {
            return this.roomSize;
        }

        public float getWet() {
            return this.wet;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ReverbParameter that = (ReverbParameter)o;
            // Floats are compared with Float.compare rather than ==, so two NaN values count as
            // equal and 0.0f differs from -0.0f. This matches the boxed Float hashing in hashCode,
            // which keeps equals and hashCode consistent.
            return preDelay == that.preDelay && Float.compare(that.roomSize, roomSize) == 0 && Float.compare(that.damping, damping) == 0 && Float.compare(that.wet, wet) == 0 && Float.compare(that.dry, dry) == 0 && Float.compare(that.width, width) == 0;
        }

        public float getWidth() {
            return this.width;
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.preDelay, this.roomSize, this.damping, this.wet, this.dry, this.width);
        }

        @Override
        public @NonNull String toString() {
            try {
                // Builds a flat JSON object with keys pre_delay, room_size, damping, wet, dry and
                // width. The floats are widened to double, and org.json throws JSONException for
                // NaN or infinite numbers, which ends up in the catch below.
                return new JSONObject().put("pre_delay", preDelay).put("room_size", this.roomSize).put("damping", this.damping).put("wet", this.wet).put("dry", this.dry).put("width", this.width).toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Fallback after a failed put: the caller receives an empty string instead of JSON.
            return "";
        }
    }
}
