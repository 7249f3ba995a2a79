/*
 * Holds a level and a badge icon string as an immutable proto3 message, and the companion ADAPTER
 * turns it into protobuf bytes and back. Encoding omits any field still at its default (0 or an
 * empty string), so decoding bytes that lack a field yields that default. Tags other than 1 and 2
 * are kept as raw bytes in unknownFields, written back on encode and counted by equals and
 * hashCode, while redact drops only those bytes.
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
import com.squareup.wire.internal.sanitize

import okio.ByteString

class PbRoomFansInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val level: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "badgeIcon",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val badge_icon: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomFansInfo, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so new values come from the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbRoomFansInfo) return false
        // Unknown bytes are compared first, so two messages with equal level and badge_icon but
        // different unknown tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (level != other.level) return false
        if (badge_icon != other.badge_icon) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base message, and 0 marks it as not computed, so a hash that
        // really works out to 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + level.hashCode()
            result = result * 37 + badge_icon.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """level=$level"""
        result += """badge_icon=${sanitize(badge_icon)}"""
        return result.joinToString(prefix = "PbRoomFansInfo{", separator = ", ", postfix = "}")
    }

    fun copy(
        level: Int = this.level,
        badge_icon: String = this.badge_icon,
        unknownFields: ByteString = this.unknownFields
    ): PbRoomFansInfo = PbRoomFansInfo(level, badge_icon, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbRoomFansInfo> = object :
            ProtoAdapter<PbRoomFansInfo>(
                FieldEncoding.LENGTH_DELIMITED, 
                PbRoomFansInfo::class, 
                "type.googleapis.com/o2.net.PbRoomFansInfo", 
                Syntax.PROTO_3, 
                null, 
                "api/pb_user.proto"
            ) {
            // Must skip exactly the fields that encode skips, or a length prefix built from this
            // size would not match the written bytes. For example, level 5 costs one tag byte plus
            // one varint byte, 2 bytes, while a negative level is sign-extended to a ten-byte
            // varint, 11 bytes.
            override fun encodedSize(`value`: PbRoomFansInfo): Int {
                var size = value.unknownFields.size
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
                if (value.badge_icon != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(2, value.badge_icon)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: PbRoomFansInfo) {
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
                if (value.badge_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.badge_icon)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse writing fills the buffer from the end, so unknown bytes go first and tags
            // run from 2 down to 1, giving the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: PbRoomFansInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.badge_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.badge_icon)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
            }

            // Each field starts at its proto3 default and keeps it when the tag is absent, and if
            // a tag repeats, the last value read wins. forEachTag returns the bytes of every tag
            // passed to readUnknownField.
            override fun decode(reader: ProtoReader): PbRoomFansInfo {
                var level: Int = 0
                var badge_icon: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> level = ProtoAdapter.INT32.decode(reader)
                        2 -> badge_icon = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbRoomFansInfo(
                    level = level,
                    badge_icon = badge_icon,
                    unknownFields = unknownFields
                )
            }

            // Keeps level and badge_icon and clears only the unknown bytes.
            override fun redact(`value`: PbRoomFansInfo): PbRoomFansInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
