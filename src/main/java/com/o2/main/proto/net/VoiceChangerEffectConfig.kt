/*
 * Wraps an optional provider-specific voice changer configuration in a proto3 message whose single
 * field, agora, belongs to the oneof provider_config. Encoding, decoding and redaction hand the
 * nested value to AgoraVoiceChangerEffectConfig.ADAPTER, while this class adds field tag 1 and
 * keeps unrecognised bytes in unknownFields. A null agora means no provider config is set.
 */
package com.o2.main.proto.net

import com.squareup.wire.WireField

/**
 * Because agora sits in a oneof, presence is tracked by null rather than by a default value, so a
 * non-null agora is always encoded, even when all of its own fields are defaults.
 */
class VoiceChangerEffectConfig(
    @WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.AgoraVoiceChangerEffectConfig#ADAPTER",
        oneofName = "provider_config",
        schemaIndex = 0,
    )
    val agora: AgoraVoiceChangerEffectConfig? = null,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY,
) : com.squareup.wire.Message<VoiceChangerEffectConfig, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VoiceChangerEffectConfig) return false
        if (unknownFields != other.unknownFields) return false
        if (agora != other.agora) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null agora adds 0, so only the unknown bytes shape the hash of an empty config.
            result = result * 37 + (agora?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null agora is left out, so an empty config prints as VoiceChangerEffectConfig{}.
        if (agora != null) result += """agora=$agora"""
        return result.joinToString(prefix = "VoiceChangerEffectConfig{", separator = ", ", postfix
        = "}")
    }

    fun copy(
        agora: AgoraVoiceChangerEffectConfig? = this.agora,
        unknownFields: okio.ByteString = this.unknownFields,
    ): VoiceChangerEffectConfig = VoiceChangerEffectConfig(agora, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<VoiceChangerEffectConfig> =
            object : com.squareup.wire.ProtoAdapter<VoiceChangerEffectConfig>(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            VoiceChangerEffectConfig::class,
            "type.googleapis.com/zalnerix.voicechanger.VoiceChangerEffectConfig",
            com.squareup.wire.Syntax.PROTO_3,
            null,
            "api/voice_changer_svc.proto"
        ) {
            override fun encodedSize(`value`: VoiceChangerEffectConfig): Int {
                var result = value.unknownFields.size
                // For a null agora, encodedSizeWithTag returns 0, which matches encode writing
                // nothing in that case.
                result += AgoraVoiceChangerEffectConfig.ADAPTER.encodedSizeWithTag(1, value.agora)
                return result
            }

            override fun encode(writer: com.squareup.wire.ProtoWriter,
                    `value`: VoiceChangerEffectConfig) {
                AgoraVoiceChangerEffectConfig.ADAPTER.encodeWithTag(writer, 1, value.agora)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: com.squareup.wire.ReverseProtoWriter,
                    `value`: VoiceChangerEffectConfig) {
                // The reverse writer fills from the end, so the unknown bytes go first here and
                // end up after tag 1 in the output.
                writer.writeBytes(value.unknownFields)
                AgoraVoiceChangerEffectConfig.ADAPTER.encodeWithTag(writer, 1, value.agora)
            }

            override fun decode(reader: com.squareup.wire.ProtoReader): VoiceChangerEffectConfig {
                var agora: AgoraVoiceChangerEffectConfig? = null
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    // A repeated tag 1 replaces the earlier agora instead of merging into it.
                    1 -> agora = AgoraVoiceChangerEffectConfig.ADAPTER.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return VoiceChangerEffectConfig(
                    agora = agora,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses into the nested agora through its own adapter and drops the
            // unknown bytes at this level.
            override fun redact(`value`: VoiceChangerEffectConfig): VoiceChangerEffectConfig =
                value.copy(
                agora = value.agora?.let(AgoraVoiceChangerEffectConfig.ADAPTER::redact),
                unknownFields = okio.ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
