/*
 * Holds one voice-changer setting; toString prints it under an Agora-prefixed name.
 */
package app.rtc

data class VoiceChangerEffect(
    val pitch: Double,
    val equalization: List<Int>,
    val reverb: AgoraVoiceReverbConfig,
) {
    override fun toString(): String = "AgoraVoiceChangerEffect(pitch=$pitch, equalization=$equalization, reverb=$reverb)"
}
