/*
 * Converts a voice setting held as a decimal string into the audio effect manager's voice changer
 * enum.
 */
package app.voice

import com.tencent.liteav.audio.TXAudioEffectManager

/**
 * Matches exact text only: "0" through "13" give the type with the same numeric suffix. Any other
 * input, such as "14", " 3" or "03", returns null, so callers must handle an unknown setting.
 */
fun toVoiceChangerType(voiceValue: String): TXAudioEffectManager.TXVoiceChangerType? = when (voiceValue) {
    "0" -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_0
    "1" -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_1
    "2" -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_2
    "3" -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_3
    "4" -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_4
    "5" -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_5
    "6" -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_6
    "7" -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_7
    "8" -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_8
    "9" -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_9
    "10" -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_10
    "11" -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_11
    "12" -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_12
    "13" -> TXAudioEffectManager.TXVoiceChangerType.TXLiveVoiceChangerType_13
    else -> null
}
