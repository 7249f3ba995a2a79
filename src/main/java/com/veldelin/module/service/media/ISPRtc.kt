/*
 * Lets room code drive either vendor's engine through one set of calls, with each implementation
 * returning the vendor's result code. joinChannel and leaveChannel report through callbacks, while
 * the other calls return their code directly.
 */
package com.veldelin.module.service.media

/**
 * Room audio and video through one RTC vendor (Agora or Tencent): joining and leaving a channel,
 * role, mute, music mixing and sound effects. The Int results are the vendor's codes, -1 when
 * the engine is missing.
 */
interface ISPRtc {
    /**
     * The callback gets the join code; a failed join is retried while retry stays below the
     * vendor's limit. mediaType 1 is a video room.
     */
    fun joinChannel(
        token: String,
        uid: String,
        channelId: String,
        callback: (Int) -> Unit,
        isHost: Boolean,
        retry: Int = 0,
        mediaType: Int = 0
    )

    /**
     * The callback defaults to null, so callers that don't need the leave code can omit it.
     */
    fun leaveChannel(callback: ((Int) -> Unit)? = null)

    /**
     * role 1 is host, anything else audience.
     */
    fun setRole(role: Int, mediaType: Int): Int

    fun muteLocal(mute: Boolean, isVideo: Boolean): Int

    fun isLocalMuted(): Boolean

    fun muteRemote(mute: Boolean, isVideo: Boolean): Int

    fun muteUid(uid: String, mute: Boolean, isVideo: Boolean): Int

    fun startAudioMixing(filePath: String, loopback: Boolean): Int

    fun stopAudioMixing(): Int

    fun pauseAudioMixing(): Int

    fun resumeAudioMixing(): Int

    fun adjustAudioMixingVolume(volume: Int): Int

    fun playEffect(
        soundId: Int,
        filePath: String,
        loopCount: Int,
        pitch: Double,
        pan: Double,
        gain: Double,
        publish: Boolean,
        startPos: Int
    ): Int

    /**
     * Takes the soundId given to playEffect.
     */
    fun stopEffect(soundId: Int): Int

    fun stopAllEffects(): Int

    fun destroy()
}
