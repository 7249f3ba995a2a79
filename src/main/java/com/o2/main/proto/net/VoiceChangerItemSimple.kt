/*
 * Holds one voice-changer entry as an immutable protobuf message with a string id, a
 * string-to-string map and a string value, plus any bytes from tags it does not recognize. The
 * companion ADAPTER does all the wire work. encodedSize predicts the byte count, the two encode
 * methods write the fields forward or in reverse, and decode rebuilds an instance by merging tags
 * as they arrive. Empty strings are never written, so they read back as the default. equals,
 * hashCode and toString cover the three fields together with the unknown bytes.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Constructor parameters map to tags 1, 2 and 4. Tag 3 is not read, so if it appears in input it
 * ends up in unknownFields.
 */
class VoiceChangerItemSimple(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "voiceChangerId",
        schemaIndex = 0,
    )
    val voice_changer_id: String = "",
    name_i18n: Map<String, String> = emptyMap(),
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "voiceValue",
        schemaIndex = 2,
    )
    val voice_value: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<VoiceChangerItemSimple, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "nameI18n",
        schemaIndex = 1,
    )
    /**
     * decode passes its mutable map here, and immutableCopyOf turns it into the read-only map that
     * the message keeps.
     */
    val name_i18n: Map<String, String> = immutableCopyOf("name_i18n", name_i18n)

    fun copy(
        voice_changer_id: String = this.voice_changer_id,
        name_i18n: Map<String, String> = this.name_i18n,
        voice_value: String = this.voice_value,
        unknownFields: ByteString = this.unknownFields
    ): VoiceChangerItemSimple = VoiceChangerItemSimple(voice_changer_id, name_i18n, voice_value,
        unknownFields)

    /**
     * Unknown bytes count toward equality. Two decodes with the same known values are therefore
     * unequal if only one of them carried an extra tag, such as tag 3.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VoiceChangerItemSimple) return false
        if (unknownFields != other.unknownFields) return false
        if (voice_changer_id != other.voice_changer_id) return false
        if (name_i18n != other.name_i18n) return false
        if (voice_value != other.voice_value) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is the cached field inherited from Message, and 0 means not yet computed. A
        // combined hash that happens to be 0 is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + voice_changer_id.hashCode()
            result = result * 37 + name_i18n.hashCode()
            result = result * 37 + voice_value.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """voice_changer_id=${sanitize(voice_changer_id)}"""
        // An empty map is left out of the text, while both strings always appear even when they
        // are empty.
        if (name_i18n.isNotEmpty()) result += """name_i18n=$name_i18n"""
        result += """voice_value=${sanitize(voice_value)}"""
        return result.joinToString(prefix = "VoiceChangerItemSimple{", separator = ", ", postfix =
        "}")
    }

    /**
     * Always throws, so change values with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<VoiceChangerItemSimple> = object :
            ProtoAdapter<VoiceChangerItemSimple>(
            FieldEncoding.LENGTH_DELIMITED,
            VoiceChangerItemSimple::class,
            "type.googleapis.com/o2.net.VoiceChangerItemSimple",
            Syntax.PROTO_3,
            null,
            "api/pb_mic.proto"
        ) {
            // Built on first use, with the STRING adapter for both the entry key and the entry
            // value.
            private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(STRING, STRING)
            }

            // Must equal the number of bytes encode writes. For voice_changer_id "abc" there is
            // one key byte, one length byte and three data bytes, giving 5. An empty id adds 0.
            override fun encodedSize(value: VoiceChangerItemSimple): Int {
                var size = value.unknownFields.size
                if (value.voice_changer_id != "") size +=
                    STRING.encodedSizeWithTag(1, value.voice_changer_id)
                // Each map pair is written as its own tag-2 entry, so an empty map adds nothing
                // and needs no emptiness check.
                size += mapAdapter.encodedSizeWithTag(2, value.name_i18n)
                if (value.voice_value != "") size += STRING.encodedSizeWithTag(4, value.voice_value)
                return size
            }

            override fun encode(writer: ProtoWriter, value: VoiceChangerItemSimple) {
                if (value.voice_changer_id != "") STRING.encodeWithTag(writer, 1,
                    value.voice_changer_id)
                mapAdapter.encodeWithTag(writer, 2, value.name_i18n)
                if (value.voice_value != "") STRING.encodeWithTag(writer, 4, value.voice_value)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so this method writes the unknown
            // bytes first and then the fields in descending tag order. The finished output matches
            // the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: VoiceChangerItemSimple) {
                writer.writeBytes(value.unknownFields)
                if (value.voice_value != "") STRING.encodeWithTag(writer, 4, value.voice_value)
                mapAdapter.encodeWithTag(writer, 2, value.name_i18n)
                if (value.voice_changer_id != "") STRING.encodeWithTag(writer, 1,
                    value.voice_changer_id)
            }

            // If a tag repeats, the last tag 1 or tag 4 wins. Tag-2 entries merge, and a later key
            // replaces an earlier one.
            override fun decode(reader: ProtoReader): VoiceChangerItemSimple {
                var voice_changer_id: String = ""
                var voice_value: String = ""
                val name_i18n = mutableMapOf<String, String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> voice_changer_id = STRING.decode(reader)
                        2 -> name_i18n.putAll(mapAdapter.decode(reader))
                        4 -> voice_value = STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return VoiceChangerItemSimple(
                    voice_changer_id = voice_changer_id,
                    name_i18n = name_i18n,
                    voice_value = voice_value,
                    unknownFields = unknownFields
                )
            }

            // No field here is marked for redaction, so only the unknown bytes are dropped.
            override fun redact(value: VoiceChangerItemSimple): VoiceChangerItemSimple =
                value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
