package com.veldelin.module.service.agora;

/**
 * The muted flag reports the new state after a change.
 */
public interface ISPAgoraDelegate {
    public void onVideoMuteChanged(boolean muted);
    public void onAudioMuteChanged(boolean muted);
}
