package app.rtc;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.veldelin.module.service.media.AgoraRtcEngine;

/**
 * Video-call operations on top of the engine; the int-returning enable methods pass back a result
 * code rather than throwing.
 */
public interface VideoCallController extends AgoraRtcEngine {
    int enableLocalAudio(boolean enabled);

    void setupRemoteVideo(int uid, View view);

    void setMuteStateListener(MuteStateListener listener);

    void muteLocalAudio(boolean mute);

    void muteLocalVideo(boolean mute);

    /**
     * The flag picks the kind of render view to create.
     */
    View createRenderView(Context context, boolean surfaceView);

    void setLocalMirror(boolean mirrored);

    int enableVideo(boolean enabled);

    boolean isVideoEnabled();

    void setVolume(float volume);

    void setupLocalVideo(View view);

    int enableLocalVideo(boolean enabled);

    void setParameters(String parameters);

    void showLocalPreview(FrameLayout container);

    /**
     * Joins with a token and channel name; the meaning of the remaining strings is left to the
     * implementation.
     */
    void joinChannel(String token, String channelName, String optionalInfo, String userAccount, String extra);

    int enableAudio(boolean enabled);

    void stopPreview();

    void switchCamera();

    void showRemoteVideo(int uid, FrameLayout container);

    void leaveChannel();
}
