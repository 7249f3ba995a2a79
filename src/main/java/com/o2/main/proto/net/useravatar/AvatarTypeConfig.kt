/*
 * Models a flat avatar type configuration of three proto3 strings, a type, a button text and a
 * button deeplink, and converts it to and from wire bytes through the companion ADAPTER. Each
 * string is omitted from the encoding when empty, and decode starts every field at empty, so an
 * omitted field comes back unchanged. Tags the decoder does not know are kept in unknownFields,
 * take part in equality and hashing, and are written again on encode. Instances are immutable and
 * changed through copy.
 */
package com.o2.main.proto.net.useravatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * button_text and button_deeplink keep snake_case names in Kotlin, while their jsonName values
 * buttonText and buttonDeeplink name them in JSON.
 */
class AvatarTypeConfig(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val type: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = OMIT_IDENTITY,
        jsonName = "buttonText",
        schemaIndex = 1,
    )
    val button_text: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = OMIT_IDENTITY,
        jsonName = "buttonDeeplink",
        schemaIndex = 2,
    )
    val button_deeplink: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AvatarTypeConfig, Nothing>(
    ADAPTER, 
    unknownFields
) {
    
    /**
     * Always throws; derive a changed config with copy instead.
     */
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
        type: String = this.type,
        button_text: String = this.button_text,
        button_deeplink: String = this.button_deeplink,
        unknownFields: ByteString = this.unknownFields
    ): AvatarTypeConfig = AvatarTypeConfig(type, button_text, button_deeplink, unknownFields)

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AvatarTypeConfig) return false
        // Unknown fields are compared too, so configs with equal strings but different
        // unrecognised tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (type != other.type) return false
        if (button_text != other.button_text) return false
        if (button_deeplink != other.button_deeplink) return false
        return true
    }

    /**
     * Cached in the base class field with 0 meaning not yet computed; the hash starts from the
     * unknown fields and folds in each string with multiplier 37.
     */
    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + button_text.hashCode()
            result = result * 37 + button_deeplink.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Unlike AvatarTagNode, every field is printed even when empty, each passed through sanitize.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """type=${sanitize(type)}"""
        result += """button_text=${sanitize(button_text)}"""
        result += """button_deeplink=${sanitize(button_deeplink)}"""
        return result.joinToString(prefix = "AvatarTypeConfig{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<AvatarTypeConfig> = object :
                ProtoAdapter<AvatarTypeConfig>(
            FieldEncoding.LENGTH_DELIMITED, 
            AvatarTypeConfig::class, 
            "type.googleapis.com/o2.net.useravatar.AvatarTypeConfig", 
            PROTO_3, 
            null, 
            "api/user_avatar_svc.proto"
        ) {
            // Counts only non-empty strings plus the raw unknown bytes. For example, type "x" with
            // both button strings empty gives one key byte, one length byte and one data byte, 3
            // in all; a config with every string empty and no unknown fields encodes to 0 bytes.
            public override fun encodedSize(`value`: AvatarTypeConfig): Int {
                var size = value.unknownFields.size
                if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
                if (value.button_text != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(2, value.button_text)
                if (value.button_deeplink != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(3, value.button_deeplink)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: AvatarTypeConfig) {
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
                if (value.button_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.button_text)
                if (value.button_deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.button_deeplink)
                // Unknown fields go after the known tags here and first in the reverse encode,
                // which puts them at the end of the output as well.
                writer.writeBytes(value.unknownFields)
            }

            // This writer builds output from the end, so tags are written in descending order to
            // produce the same bytes as the forward encode.
            public override fun encode(writer: ReverseProtoWriter, `value`: AvatarTypeConfig) {
                writer.writeBytes(value.unknownFields)
                if (value.button_deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.button_deeplink)
                if (value.button_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.button_text)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
            }

            // Each known tag overwrites its variable, so a repeated tag keeps its last value, and
            // tags never seen stay empty.
            public override fun decode(reader: ProtoReader): AvatarTypeConfig {
                var type: String = ""
                var button_text: String = ""
                var button_deeplink: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> type = ProtoAdapter.STRING.decode(reader)
                        2 -> button_text = ProtoAdapter.STRING.decode(reader)
                        3 -> button_deeplink = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AvatarTypeConfig(
                    type = type,
                    button_text = button_text,
                    button_deeplink = button_deeplink,
                    unknownFields = unknownFields
                )
            }

            // All three strings are kept and only unknownFields are cleared, since no field here
            // is marked as redacted.
            public override fun redact(`value`: AvatarTypeConfig): AvatarTypeConfig =
                    value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixes the Java serialization version id for this class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
