package com.veldelin.module.service.media;

import com.o2.main.proto.net.AgoraVoiceChangerEffectConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AgoraRtcEngine {

    /**
     * Kotlin default-argument bridges; a non-null obj means a super call and throws.
     */
    final class Companion {
        /**
         * Only bits 16, 32 and 64 of mask are honoured, defaulting creator to false, attempt to 0
         * and mediaType to 0. For example, mask 96 resets both attempt and mediaType. Bits for the
         * first four parameters are ignored, so those values are passed through as given.
         */
        public static void joinChannel$default(AgoraRtcEngine launcher, String token, String uid, String channelId, Function1 callback, boolean creator, int attempt, int mediaType, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: joinChannel");
            }
            if ((mask & 16) != 0) {
                creator = false;
            }
            if ((mask & 32) != 0) {
                attempt = 0;
            }
            if ((mask & 64) != 0) {
                mediaType = 0;
            }
            launcher.joinChannel(token, uid, channelId, callback, creator, attempt, mediaType);
        }

        public static void leaveChannel$default(AgoraRtcEngine launcher, Function1 callback, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: leaveChannel");
            }
            // With bit 1 set the callback becomes null, so leaveChannel must accept a null
            // callback.
            if ((mask & 1) != 0) {
                callback = null;
            }
            launcher.leaveChannel(callback);
        }

        public static int startAudioMixing$default(AgoraRtcEngine launcher, String filePath, boolean loopback, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startAudioMixing");
            }
            // Bit 2 is the second parameter, loopback, which defaults to false; filePath has no
            // default.
            if ((mask & 2) != 0) {
                loopback = false;
            }
            return launcher.startAudioMixing(filePath, loopback);
        }

    }

    int setLocalMute(boolean mute, boolean isVideo);

    int setVoiceEarMonitor(boolean open);

    int stopAudioMixing();

    int pauseAudioMixing();

    int setRemoteMute(boolean mute, boolean isVideo);

    int setClientRole(final int role, final int mediaType);


    boolean isLocalMuted();

    void destroy();

    int sendStreamMessage(final String content);


    int setVoiceChanger(final String voiceValue);

    int setAudioMixingVolume(final int volume);

    int stopEffect(final int soundId);
    int stopAllEffects();


    int muteRemoteUser(final String uid, boolean mute, boolean isVideo);

    int setVoiceChanger(AgoraVoiceChangerEffectConfig voiceChanger);

    int playEffect(
        final int soundId, final String filePath, final int loopCount, final double pitch, final double pan, final double gain,
        boolean publish, final int startPos, Integer volume
    );

    int disableVoiceChanger();

    /**
     * The callback receives an Integer result.
     */
    void joinChannel(String token, String uid, String channelId, Function1<? super Integer, Unit> callback, boolean creator, int attempt, int mediaType);
    int startAudioMixing(String filePath, boolean loopback);
    void leaveChannel(Function1<? super Integer, Unit> callback);
    int resumeAudioMixing();
}
