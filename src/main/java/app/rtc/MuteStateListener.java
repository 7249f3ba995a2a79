package app.rtc;

/**
 * Receives changes to the mute state of local audio and video.
 */
public interface MuteStateListener {
    void onVideoMuteChanged(boolean muted);

    void onAudioMuteChanged(boolean muted);
}
