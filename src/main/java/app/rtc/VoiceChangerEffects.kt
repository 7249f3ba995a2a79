/*
 * Builds VoiceChangerEffect values either from a network config message or from fixed presets
 * chosen by a voice-value string. fromConfig accepts a config only if it has exactly ten
 * equalization entries and a reverb block, and every preset also has ten entries.
 * toEqualizationList separately turns an untyped value into a set of whole numbers, falling back
 * to a fixed default set whenever the input is not usable. All three are static to Java callers
 * through @JvmStatic.
 */
package app.rtc

import com.o2.main.proto.net.AgoraVoiceChangerEffectConfig

object VoiceChangerEffects {
    /**
     * Every rejected toEqualizationList input gets back this same instance, unchanged.
     */
    private val defaultEqualization = setOf(1017, 1027, 18, 1009, 1012, 1005, 1501, 1052, 103)

    @JvmStatic
    fun fromConfig(config: AgoraVoiceChangerEffectConfig): VoiceChangerEffect? {
        // A list of nine or eleven entries yields null rather than a partial effect.
        if (config.eq.size != 10) {
            return null
        }

        // Without reverb the whole effect is dropped; no default reverb is filled in.
        val reverb =
            config.reverb ?: return null

        // Proto reverb fields map to differently named fields as listed: wet_delay to preDelay and
        // strength to reverberance.
        return VoiceChangerEffect(
            pitch = config.pitch,
            equalization = config.eq,
            reverb = AgoraVoiceReverbConfig(
                reverb.room_size,
                reverb.wet_delay,
                reverb.strength,
                reverb.wet_level,
                reverb.dry_level
            )
        )
    }

    /**
     * As an extension on Any?, it can be called on null, which returns the default just as any
     * non-list or empty list does. Rejection is all or nothing: one bad element makes the whole
     * result the default. The returns inside forEach leave the function because forEach is inline.
     */
    @JvmStatic
    fun Any?.toEqualizationList(): Set<Int> {
        val rawList = this as? List<*> ?: return defaultEqualization
        if (rawList.isEmpty()) return defaultEqualization

        val intValueList = ArrayList<Int>(rawList.size)
        rawList.forEach { value ->
            val number = value as? Number ?: return defaultEqualization
            val doubleValue = number.toDouble()
            // Only whole values survive: 3.0 becomes 3, while 2.5 truncates to 2, 2.0 differs from
            // 2.5, and the default is returned. NaN and values past the Int range fail the same
            // way, because toInt gives 0 or the clamped bound.
            val intValue = doubleValue.toInt()
            if (intValue.toDouble() != doubleValue) return defaultEqualization
            intValueList.add(intValue)
        }
        // Duplicates collapse and first-seen order is kept, so [3, 3, -1] becomes {3, -1} and the
        // result can have fewer entries than the input.
        return intValueList.toSet()
    }

    /**
     * Matches the exact, case-sensitive string; any other value, including a different case,
     * returns null, and each match builds a new instance. Each of the seven presets has ten
     * equalization values, the count fromConfig requires. The reverb arguments follow fromConfig's
     * positional order: room_size, wet_delay, strength, wet_level, dry_level. Only UNCLE sets the
     * first three reverb values (3, 8 and 18) and a wet level of -16. Every other preset keeps
     * those at 0 and -20 and differs only in the last value.
     */
    @JvmStatic
    fun fromVoiceValue(voiceValue: String): VoiceChangerEffect? =
        when (voiceValue) {
            "VOICE_CHANGER_EFFECT_BOY" ->
                VoiceChangerEffect(
                    pitch = 1.12,
                    equalization =
                        listOf(
                            -4,
                            -2,
                            1,
                            3,
                            4,
                            3,
                            1,
                            0,
                            -2,
                            -4,
                        ),
                    reverb =
                        AgoraVoiceReverbConfig(
                            0,
                            0,
                            0,
                            -20,
                            0,
                        ),
                )

            "VOICE_CHANGER_EFFECT_GIRL" ->
                VoiceChangerEffect(
                    pitch = 1.2,
                    equalization =
                        listOf(
                            -4,
                            -3,
                            -1,
                            0,
                            1,
                            3,
                            5,
                            3,
                            1,
                            -1,
                        ),
                    reverb =
                        AgoraVoiceReverbConfig(
                            0,
                            0,
                            0,
                            -20,
                            0,
                        ),
                )

            "VOICE_CHANGER_EFFECT_OLDMAN" ->
                VoiceChangerEffect(
                    pitch = 0.84,
                    equalization =
                        listOf(
                            -2,
                            4,
                            5,
                            2,
                            0,
                            -1,
                            -3,
                            -2,
                            -1,
                            0,
                        ),
                    reverb =
                        AgoraVoiceReverbConfig(
                            0,
                            0,
                            0,
                            -20,
                            8,
                        ),
                )

            "VOICE_CHANGER_EFFECT_UNCLE" ->
                VoiceChangerEffect(
                    pitch = 0.84,
                    equalization =
                        listOf(
                            4,
                            6,
                            6,
                            5,
                            3,
                            1,
                            -2,
                            -5,
                            -7,
                            -8,
                        ),
                    reverb =
                        AgoraVoiceReverbConfig(
                            3,
                            8,
                            18,
                            -16,
                            6,
                        ),
                )

            "VOICE_CHANGER_EFFECT_SISTER" ->
                VoiceChangerEffect(
                    pitch = 0.9,
                    equalization =
                        listOf(
                            -1,
                            0,
                            2,
                            4,
                            6,
                            6,
                            3,
                            0,
                            -2,
                            -4,
                        ),
                    reverb =
                        AgoraVoiceReverbConfig(
                            0,
                            0,
                            0,
                            -20,
                            7,
                        ),
                )

            "VOICE_CHANGER_EFFECT_PIGKING" ->
                VoiceChangerEffect(
                    pitch = 0.8,
                    equalization =
                        listOf(
                            2,
                            -1,
                            -2,
                            5,
                            8,
                            11,
                            8,
                            2,
                            -1,
                            -3,
                        ),
                    reverb =
                        AgoraVoiceReverbConfig(
                            0,
                            0,
                            0,
                            -20,
                            6,
                        ),
                )

            "VOICE_CHANGER_EFFECT_HULK" ->
                VoiceChangerEffect(
                    pitch = 0.7,
                    equalization =
                        listOf(
                            2,
                            1,
                            0,
                            0,
                            -1,
                            4,
                            9,
                            7,
                            2,
                            -2,
                        ),
                    reverb =
                        AgoraVoiceReverbConfig(
                            0,
                            0,
                            0,
                            -20,
                            10,
                        ),
                )

            else -> null
        }
}
