// Stand-in for the Agora RTC 3.x SDK (not served): only the members this project calls.
package io.agora.rtc;

/**
 * Engine callbacks. Every method does nothing here; subclasses override the ones they need.
 * The stand-in {@link RtcEngine} calls them from its own callback thread.
 */
public abstract class IRtcEngineEventHandler {

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public static class RtcStats {
        public int totalDuration;
        public int users;
        public double cpuAppUsage;
        public double cpuTotalUsage;
        public double memoryAppUsageRatio;
        public double memoryTotalUsageRatio;
    }

    public static class LocalVideoStats {
    }

    /**
     * Of these, RtcEngine here only posts onConnectionStateChanged, onJoinChannelSuccess,
     * onLeaveChannel, onClientRoleChanged and onLastmileQuality; the rest never fire, while the
     * SDK raises them from live channel events.
     */
    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onRequestToken() {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    public void onAudioEffectFinished(int soundId) {
    }

    public void onChannelMediaRelayEvent(int code) {
    }

    public void onChannelMediaRelayStateChanged(int state, int code) {
    }

    public void onFirstLocalVideoFramePublished(int elapsed) {
    }

    public void onVideoPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onLocalVideoStateChanged(int localVideoState, int error) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }
}
