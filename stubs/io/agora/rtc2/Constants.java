// Stand-in for the Agora RTC 4.x SDK (io.agora.rtc2; its AAR needs native libraries that do not load here): only the members this project calls.
package io.agora.rtc2;

/** The SDK's codes and enumerations that the project names. */
public class Constants {
    public static final int ERR_OK = 0;

    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public static final int AUDIENCE_LATENCY_LEVEL_LOW_LATENCY = 1;
    public static final int AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY = 2;

    public static final int RAW_AUDIO_FRAME_OP_MODE_READ_ONLY = 0;
    public static final int RAW_AUDIO_FRAME_OP_MODE_READ_WRITE = 2;

    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTING = 2;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_STATE_RECONNECTING = 4;
    public static final int CONNECTION_STATE_FAILED = 5;

    /** Bands of the local voice equalizer, 31 Hz to 16 kHz. */
    public enum AUDIO_EQUALIZATION_BAND_FREQUENCY {
        BAND_31, BAND_62, BAND_125, BAND_250, BAND_500, BAND_1K, BAND_2K, BAND_4K, BAND_8K, BAND_16K;

        /** The band at that index, or null past the last band. */
        public static AUDIO_EQUALIZATION_BAND_FREQUENCY fromInt(int value) {
            AUDIO_EQUALIZATION_BAND_FREQUENCY[] bands = values();
            return value >= 0 && value < bands.length ? bands[value] : null;
        }
    }

    /** Local voice reverb settings, each with the range the engine accepts. */
    public enum AUDIO_REVERB_TYPE {
        AUDIO_REVERB_DRY_LEVEL(-20, 10),
        AUDIO_REVERB_WET_LEVEL(-20, 10),
        AUDIO_REVERB_ROOM_SIZE(0, 100),
        AUDIO_REVERB_WET_DELAY(0, 200),
        AUDIO_REVERB_STRENGTH(0, 100);

        final int min;
        final int max;

        AUDIO_REVERB_TYPE(int min, int max) {
            this.min = min;
            this.max = max;
        }
    }
}
