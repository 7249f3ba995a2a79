/*
 * Lists the voice changer effect kinds and maps each one to and from its protobuf number through
 * fromValue and ADAPTER.
 */
package com.o2.main.proto.net

enum class VoiceChangerEffectType(
    override val value: Int,
) : com.squareup.wire.WireEnum {
    VOICE_CHANGER_EFFECT_TYPE_UNSPECIFIED(0),
    VOICE_CHANGER_EFFECT_TYPE_PRESET(1),
    VOICE_CHANGER_EFFECT_TYPE_CUSTOM(2),
    ;

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<VoiceChangerEffectType> =
            object : com.squareup.wire.EnumAdapter<VoiceChangerEffectType>(VoiceChangerEffectType::class, com.squareup.wire.Syntax.PROTO_3, VOICE_CHANGER_EFFECT_TYPE_UNSPECIFIED) {
                override fun fromValue(`value`: Int): VoiceChangerEffectType? =
                    VoiceChangerEffectType.fromValue(value)
            }

        @JvmStatic
        fun fromValue(`value`: Int): VoiceChangerEffectType? = when (value) {
            0 -> VOICE_CHANGER_EFFECT_TYPE_UNSPECIFIED
            1 -> VOICE_CHANGER_EFFECT_TYPE_PRESET
            2 -> VOICE_CHANGER_EFFECT_TYPE_CUSTOM
            else -> null
        }
    }
}
