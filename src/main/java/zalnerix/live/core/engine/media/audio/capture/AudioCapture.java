/*
 * Declares the contract for an audio capture source. A capture is prepared with a context, an
 * MAudioFormat and an audio source; it takes data, error and status callbacks, and is then
 * started, stopped and released. Start and stop results, loopback changes and attachment are
 * reported through CaptureStatusListener, with outcomes as CaptureError values. AudioCaptureConfig
 * carries the device, session, format and routing details of a capture and can write them out as a
 * JSON string.
 */
package zalnerix.live.core.engine.media.audio.capture;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import org.json.JSONException;
import org.json.JSONObject;

public interface AudioCapture {
    /**
     * AudioCaptureConfig struct
     */
    class AudioCaptureConfig {
        public int deviceId;
        public int sessionId;
        public MAudioFormat format;
        public String name;
        public boolean headSet;
        public int source;

        /**
         * The format is stored as a reference, so later changes to that MAudioFormat object also
         * show up in this config.
         */
        public AudioCaptureConfig(int deviceId, int sessionId, MAudioFormat format, String name, boolean headset, int source) {
            this.deviceId = deviceId;
            this.sessionId = sessionId;
            this.format = format;
            this.name = name;
            this.headSet = headset;
            this.source = source;
        }

        public MAudioFormat getFormat() {
            return format;
        }

        /**
         * AudioCaptureConfig
         * ex) AudioCaptureConfig.toString()
         * =
         * {
         * "sample_rate": 48000,
         * "channels": 1,
         * "sample_size": 2,
         * "device_id": 3445,
         * "session_id": 0,
         * "name": "default",
         * "isHeadSet": false,
         * "source": 1
         * }
         */
        @Override
        @NonNull
        public String toString() {
            JSONObject jsonObject = new JSONObject();
            try {
                // When format is null, the three format keys get -1 so the string can still be
                // built. sample_size is the byte count from BitPerSample, for example 2 for
                // PCM_16_BIT.
                jsonObject.put("sample_rate", (null != format ? format.getSampleRate() : -1))
                        .put("channels", (null != format ? format.getChannels() : -1))
                        .put("sample_size", (null != format ? format.getBitPerSample().getBytes() : -1))
                        .put("device_id", deviceId)
                        .put("session_id", sessionId)
                        .put("name", name)
                        .put("isHeadSet", headSet)
                        .put("source", source);
            } catch (JSONException e) {
                // On a JSON error the stack trace is printed and an empty string is returned
                // instead of throwing.
                e.printStackTrace();
                return "";
            }
            return jsonObject.toString();
        }
    }

    interface CaptureStatusListener {
        void onStartResult(CaptureError result);

        void onStopResult(CaptureError result);
        /**
         * {@link AudioCapture#enableLoopback(boolean)}
         */
        void onLoopbackChanged(boolean enabled);
        /**
         * attach {@link AudioCapture} Controller
         *
         * @param capture {@link AudioCapture}
         */
        void onCaptureAttached(AudioCapture capture);
    }

    /**
     * Each constant carries a numeric code; UNAVAILABLE (-1) is also the result for any code that
     * has no match.
     */
    enum CaptureError {
        UNAVAILABLE(-1),
        SUCCESS(0),
        /**
         * Audio Format configuration error
         * Check {@link MAudioFormat}
         */
        ERROR_FORMAT(1),
        /**
         * Audio Capture  {@link AudioCapture#start()} {@link AudioCapture#stop()} {@link AudioCapture#prepare(Context, MAudioFormat, int)} error
         */
        ERROR_CAPTURE(2);

        private final int value;

        CaptureError(int value) {
            this.value = value;
        }

        /**
         * Scans every constant in turn; an unknown value such as 7 returns UNAVAILABLE, never
         * null.
         */
        public static CaptureError fromValue(int value) {
            for (CaptureError error : CaptureError.values()) {
                if (error.value == value) {
                    return error;
                }
            }
            return UNAVAILABLE;
        }
    }

    CaptureError prepare(Context context, MAudioFormat format, int audioSource);

    void setDataCallback(AudioBufferSource src);

    void setErrorCallback(CaptureErrorListener listener);

    void setStatusChangedListener(CaptureStatusListener listener);

    CaptureError start();

    boolean stop();

    boolean enableLoopback(boolean enable);

    /**
     * Controller for Audio Capture AudioEffect
     */
    @NonNull
    LoopbackEffectController getAudioCaptureEffectController();

    /**
     * Controller for Audio Capture Processor Configure Setter
     */
    AudioEffectConfigurable getLoopbackProcessorConfigureSetter();

    /**
     * Can return null, so callers must check the result before reading any field.
     */
    @Nullable
    AudioCaptureConfig getRealConfig();

    /**
     * get capture error
     */
    int getLastError();

    /**
     * release AudioCapture
     */
    void release();
}
