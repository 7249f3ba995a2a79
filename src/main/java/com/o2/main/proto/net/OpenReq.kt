/*
 * Holds a proto3 request with a duration, a gift type string and a room id, and its companion
 * ProtoAdapter turns it to and from wire bytes. Encoding writes each field whose value differs
 * from its default, then any unknown field bytes kept from decoding. Decoding reads tags into
 * locals and builds a new immutable instance. Equality and the cached hash both include those
 * unknown bytes, so a decoded message carrying extra tags never equals one built by hand with the
 * same three values.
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

/**
 * With OMIT_IDENTITY, 0L and the empty string count as unset and are never written, so a duration
 * of 0 reads back the same as an absent one.
 */
class OpenReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val duration: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "giftType",
        schemaIndex = 1,
    )
    val gift_type: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 2,
    )
    val room_id: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<OpenReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so callers must build through the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Keeps unknownFields unless replaced; redact relies on replacing it.
     */
    fun copy(
        duration: Long = this.duration,
        gift_type: String = this.gift_type,
        room_id: Long = this.room_id,
        unknownFields: ByteString = this.unknownFields,
    ): OpenReq = OpenReq(duration, gift_type, room_id, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OpenReq) return false
        if (unknownFields != other.unknownFields) return false
        if (duration != other.duration) return false
        if (gift_type != other.gift_type) return false
        if (room_id != other.room_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, with zero meaning not yet computed, so a
        // hash that really is zero is recomputed on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + duration.hashCode()
            result = result * 37 + gift_type.hashCode()
            result = result * 37 + room_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """duration=$duration"""
        result += """gift_type=${sanitize(gift_type)}"""
        result += """room_id=$room_id"""
        return result.joinToString(prefix = "OpenReq{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<OpenReq> = object : ProtoAdapter<OpenReq>(
            FieldEncoding.LENGTH_DELIMITED,
            OpenReq::class,
            "type.googleapis.com/o2.net.intimary_bond.OpenReq",
            Syntax.PROTO_3,
            null,
            "api/intimacy_bond.proto"
        ) {
            // Must agree with encode. Example: duration 300 costs 1 key byte plus 2 varint bytes,
            // and gift_type "rose" costs 1 key, 1 length and 4 bytes, giving 9 when room_id is 0
            // and there are no unknown bytes; a negative Long always costs 10 varint bytes.
            override fun encodedSize(`value`: OpenReq): Int {
                var size = value.unknownFields.size
                if (value.duration != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.duration)
                if (value.gift_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.gift_type)
                if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.room_id)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: OpenReq) {
                if (value.duration != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.duration)
                if (value.gift_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.gift_type)
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.room_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so it writes in descending tag order and
            // still gives the same bytes as the forward writer.
            override fun encode(writer: ReverseProtoWriter, `value`: OpenReq) {
                writer.writeBytes(value.unknownFields)
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.room_id)
                if (value.gift_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.gift_type)
                if (value.duration != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.duration)
            }

            override fun decode(reader: ProtoReader): OpenReq {
                var duration: Long = 0L
                var gift_type: String = ""
                var room_id: Long = 0L
                // Loops until the message ends and returns the bytes of tags passed to
                // readUnknownField; a repeated tag keeps its last value, and missing tags keep the
                // defaults above.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> duration = ProtoAdapter.INT64.decode(reader)
                        2 -> gift_type = ProtoAdapter.STRING.decode(reader)
                        3 -> room_id = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return OpenReq(
                    duration = duration,
                    gift_type = gift_type,
                    room_id = room_id,
                    unknownFields = unknownFields
                )
            }

            // Clears only the unknown bytes; no field is marked for redaction, so all three values
            // stay.
            override fun redact(`value`: OpenReq): OpenReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0
    }
}
