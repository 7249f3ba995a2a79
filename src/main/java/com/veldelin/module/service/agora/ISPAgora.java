/*
 * Contract for an RTC session's audio route, in-ear monitoring, camera, video views and relay
 * between two rooms, plus token renewal and a nullable delegate that hears mute and speaker
 * changes.
 */
package com.veldelin.module.service.agora;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.veldelin.module.service.media.ISPRtc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adds channel relay, device, speaker and view control on top of ISPRtc.
 */
public interface ISPAgora extends ISPRtc {
    public void enableInEarMonitoring(boolean isEnabled);

    /**
     * The volume is a 0 to 1 fraction.
     */
    public void setInEarVolume(float volume);

    public int enableLocalVideo(boolean enabled);
    public int setDefaultSpeakerphone(boolean enable);
    public int setSpeakerphone(boolean speaker);
    public boolean isSpeakerphoneOn();
    /**
     * Relay needs both room ids, this user's uid and token for the current room, and a separate
     * token valid in the target room.
     */
    public void startChannelRelay(@NotNull String roomId, @NotNull String targetRoomId, @NotNull String myUid, @NotNull String myToken, @NotNull String targetToken);
    public void stopChannelRelay();
    public int setInternalVideoEnabled(boolean enable);
    public void switchCamera();
    public void setCameraFacing(boolean isFront);

    /**
     * Returns a non-null view to render video into; the boolean is passed on as opengl.
     */
    @NotNull
    public View createVideoView(@NotNull Context context, boolean opengl);
    /**
     * Local video binds to a FrameLayout; remote video for a numeric uid binds either to a
     * FrameLayout or to any View.
     */
    public void setupLocalVideo(@NotNull FrameLayout view);
    public void setupRemoteFrame(int uid, @NotNull FrameLayout view);
    public void setupRemoteVideoView(int uid, @NotNull View view);
    public void setLocalPreview(@NotNull View view);
    public void setCaptureEnabled(boolean enable);
    public void stopPreview();
    public void renewToken(@NotNull String token);
    /**
     * Passing null is allowed by the annotation.
     */
    public void setDelegate(@Nullable ISPAgoraDelegate delegate);
    public void setLastmileTest(boolean enabled);
}
