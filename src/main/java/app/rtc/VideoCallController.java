/*
 * Adds call controls over AgoraRtcEngine for camera, preview, speakerphone, in-ear volume, tokens,
 * room joining and remote video, with mute and speakerphone changes sent to a MuteStateListener.
 */
package app.rtc;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.veldelin.module.service.media.AgoraRtcEngine;

/**
 * Call operations on top of the engine; the int-returning methods pass back a result code rather
 * than throwing.
 */
public interface VideoCallController extends AgoraRtcEngine {
    void renewToken(String token);

    int setLocalMirror(boolean mirrored);

    int enableLocalVideo(boolean enabled);

    int setDefaultSpeakerphone(boolean enabled);

    void setFrontCamera(boolean front);

    void setLastmileTest(boolean enabled);

    boolean isSpeakerphoneOn();

    int setSpeakerphone(boolean enabled);

    void setVideoEnabled(boolean enabled);

    void setPreviewView(View view);

    /**
     * Takes two room IDs and two tokens, one set named for the local user and one for the target.
     */
    void joinRoom(String roomId, String targetRoomId, String myUid, String myToken, String targetToken);

    void setupRemoteVideo(int uid, FrameLayout view);

    /**
     * Counterpart of setupRemoteVideo that accepts any View instead of a FrameLayout container.
     */
    void setupRemoteVideoView(int uid, View view);

    View createRenderView(Context context, boolean surfaceView);

    void switchCamera();

    void setPreviewContainer(FrameLayout view);

    void setInEarVolume(float ratio);

    void startPreview();

    void stopPreview();

    void setEventListener(MuteStateListener listener);
}
