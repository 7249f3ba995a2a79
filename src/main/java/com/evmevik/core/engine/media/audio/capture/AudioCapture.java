/*
 * Defines the contract for an audio capture source: the lifecycle calls initialize, start, stop
 * and release, volume, mute and effect control, and registration of data, error and status
 * callbacks. Config bundles the device, session, format, name, headset flag and source of a
 * capture and renders them as JSON text. CaptureError turns numeric result codes into an enum and
 * falls back to UNAVAILABLE for any value it does not know.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;

import org.json.JSONException;
import org.json.JSONObject;

public interface AudioCapture {

    int getBufferSize();

    LoopbackProcessorConfigureSetter getLoopbackProcessorConfigureSetter();

    boolean supportsEffect(int type);

    int getVolume();

    boolean applyVolume(float volume);

    @NonNull
    LoopbackEffectController getEffectController();

    void release();

    boolean setMute(boolean mute);

    /**
     * Mutable holder with public fields; the no-argument constructor leaves format and name null,
     * and toString copes with both.
     */
    class Config implements _Core_ {
        public int deviceId;
        public int sessionId;
        public MAudioFormat format;
        public String name;
        public boolean headSet;
        public int source;

        public Config() {
        }

        public MAudioFormat getFormat() {
            return format;
        }

        public int getSessionId() {
            return sessionId;
        }

        public Config(int deviceId, int sessionId, MAudioFormat format, String name, boolean headSet, int source) {
            this.deviceId = deviceId;
            this.sessionId = sessionId;
            this.format = format;
            this.name = name;
            this.headSet = headSet;
            this.source = source;
        }

        @NonNull
        @Override
        public String toString() {
            try {
                // Format fields fall back to -1 when format is null, so a config without a format
                // shows sample_rate, channels and sample_size as -1; a null name drops the name
                // key, because JSONObject.put with a null value removes the mapping.
                return new JSONObject()
                        .put("sample_rate", format != null ? format.getSampleRate() : -1)
                        .put("channels", format != null ? format.getChannels() : -1)
                        .put("sample_size", format != null ? format.getBitPerSample().getBytes() : -1)
                        .put("device_id", deviceId)
                        .put("session_id", sessionId)
                        .put("name", name)
                        .put("isHeadSet", headSet)
                        .put("source", source).toString();
            } catch (JSONException e) {
                // Returns an empty string instead of letting the checked exception escape
                // toString.
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Nullable, so callers must check it before reading the format or session id.
     */
    @Nullable
    Config getConfig();

    void setDataCallback(AudioCaptureDataCallback dataCallback);

    void setErrorCallback(AudioCaptureErrorCallback errorCallback);

    CaptureError initialize(Context context, MAudioFormat format, int framePerBuffer);

    CaptureError start();

    boolean stop();

    void setStatusChangedListener(StatusChangedListener statusChangedListener);

    interface StatusChangedListener {
        void onInitialized(CaptureError error);

        void onStarted(CaptureError error);

        void onStopped(boolean result);

        void onStopping(AudioCapture audioCapture);
    }

    /**
     * UNAVAILABLE is -1, SUCCESS is 0 and the error kinds are positive.
     */
    enum CaptureError {
        UNAVAILABLE(-1),
        SUCCESS(0),
        ERROR_FORMAT(1),
        ERROR_CAPTURE(2);
        private final int value;

        CaptureError(int value) {
            this.value = value;
        }

        public static CaptureError fromValue(int value) {
            CaptureError[] values = CaptureError.values();
            // Linear scan over the four constants; fromValue(2) gives ERROR_CAPTURE, while
            // fromValue(7) gives UNAVAILABLE, the same as fromValue(-1).
            for (int i = 0, size = values.length; i < size; i++) {
                if (values[i].value == value) {
                    return values[i];
                }
            }
            return UNAVAILABLE;
        }
    }
}
