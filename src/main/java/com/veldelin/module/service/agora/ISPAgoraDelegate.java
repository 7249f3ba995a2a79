package com.veldelin.module.service.agora;

/**
 * The muted flag reports the new state after a change; the speakerphone flag the route that holds.
 */
public interface ISPAgoraDelegate {
    public void onVideoMuteChanged(boolean muted);
    public void onAudioMuteChanged(boolean muted);
    public void onSpeakerphoneChanged(boolean on);
}
