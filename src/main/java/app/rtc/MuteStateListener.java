package app.rtc;

/**
 * Receives changes to the local mute state and the speakerphone.
 */
public interface MuteStateListener {
    void onAudioMuteChanged(boolean muted);

    void onSpeakerphoneChanged(boolean on);
}
