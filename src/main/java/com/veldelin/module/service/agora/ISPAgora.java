package com.veldelin.module.service.agora;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.veldelin.module.service.media.ISPRtc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adds channel, device and view control on top of ISPRtc.
 */
public interface ISPAgora extends ISPRtc {
    public boolean isJoined();
    public void joinChannel(@NotNull String channelName);
    /**
     * Both uids are passed as strings here, but setRemoteContainer takes an int uid.
     */
    public void joinRoom(@NotNull String token, @NotNull String channelName, @NotNull String uid, @NotNull String remoteUid, @NotNull String extra);
    public void leaveChannel();
    public void switchCamera();
    /**
     * The int results are returned unchanged to callers.
     */
    public int setClientRole(boolean isHost);
    public void setMicEnabled(boolean isOpened);
    public void setCameraEnabled(boolean isOpened);
    public void setVideoMirror(boolean isOpened);
    public void setSpeakerOn(boolean isOpened);
    public int setAudioRoute(boolean isSpeaker);
    public int setNoiseSuppression(boolean isOpened);
    public int setStreamMode(boolean isHighPixel);
    public void setBeautyLevel(float progress);
    public void stopPreview();
    /**
     * Accepts null, so a delegate can be detached.
     */
    public void setAgoraDelegate(@Nullable ISPAgoraDelegate delegate);
    public void setLocalContainer(@NotNull FrameLayout container);
    public void setRemoteContainer(int uid, @NotNull FrameLayout container);
    public void setRemoteViewAt(int position, @NotNull View view);
    public void setRemoteView(@NotNull View view);

    @NotNull
    public View createLocalView(@NotNull Context context, boolean hasVideo);
}
