/*
 * Carries two 64-bit ids and three strings as one immutable proto3 message, and converts it to and
 * from protobuf bytes. The companion ADAPTER does all the wire work. encodedSize and both encode
 * methods skip any field holding 0L or "", and decode rebuilds an instance from tags 1 to 5. Tags
 * the decoder does not know are kept as raw bytes in unknownFields and written back on every
 * encode, so a message can pass through unchanged. equals, hashCode and copy all include
 * unknownFields, and redact only clears it.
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
 * A field missing from the input keeps its declared default, so a decoded message never holds
 * null, and a sent 0L or "" cannot be told apart from an absent field.
 */
class QuickProposeReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "ringBagId",
        schemaIndex = 0,
    )
    val ring_bag_id: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "ringId",
        schemaIndex = 1,
    )
    val ring_id: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val fuid: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 3,
    )
    val room_id: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "groupId",
        schemaIndex = 4,
    )
    val group_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<QuickProposeReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws, so build a changed instance through copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is QuickProposeReq) return false
        // Unknown bytes count towards equality, so two messages with equal fields but different
        // preserved unknown tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (ring_bag_id != other.ring_bag_id) return false
        if (ring_id != other.ring_id) return false
        if (fuid != other.fuid) return false
        if (room_id != other.room_id) return false
        if (group_id != other.group_id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base class field after the first call. A computed result of 0
        // looks the same as "not yet computed", so it is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + ring_bag_id.hashCode()
            result = result * 37 + ring_id.hashCode()
            result = result * 37 + fuid.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + group_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """ring_bag_id=$ring_bag_id"""
        result += """ring_id=$ring_id"""
        // String values pass through sanitize, while the two ids are printed as plain numbers, for
        // example ring_id=42.
        result += """fuid=${sanitize(fuid)}"""
        result += """room_id=${sanitize(room_id)}"""
        result += """group_id=${sanitize(group_id)}"""
        return result.joinToString(prefix = "QuickProposeReq{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, including unknownFields, and the receiver
     * itself is not changed.
     */
    fun copy(
        ring_bag_id: Long = this.ring_bag_id,
        ring_id: Long = this.ring_id,
        fuid: String = this.fuid,
        room_id: String = this.room_id,
        group_id: String = this.group_id,
        unknownFields: ByteString = this.unknownFields
    ): QuickProposeReq = QuickProposeReq(ring_bag_id, ring_id, fuid, room_id, group_id, unknownFields)

    companion object {
        // @JvmField exposes ADAPTER as a static field for Java callers. The constructor arguments
        // give the length-delimited encoding used when this message is nested, the type URL and
        // proto3 syntax.
        @JvmField
        val ADAPTER: ProtoAdapter<QuickProposeReq> = object : ProtoAdapter<QuickProposeReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            QuickProposeReq::class, 
            "type.googleapis.com/o2.net.QuickProposeReq", 
            Syntax.PROTO_3, 
            null, 
            "api/cp_svc.proto"
        ) {
            // This must agree with encode byte for byte, since it becomes the length prefix when
            // the message is nested. For example, ring_id = 300 alone costs one key byte plus a
            // two-byte varint, 3 bytes in all. fuid = "abc" adds a key, a length and three bytes,
            // 5 more. A negative INT64 takes a ten-byte varint.
            override fun encodedSize(value: QuickProposeReq): Int {
                var size = value.unknownFields.size
                if (value.ring_bag_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.ring_bag_id)
                if (value.ring_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.ring_id)
                if (value.fuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.fuid)
                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.room_id)
                if (value.group_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.group_id)
                return size
            }

            // Fields go out in tag order 1 to 5, and the preserved unknown bytes are appended
            // after them unchanged.
            override fun encode(writer: ProtoWriter, value: QuickProposeReq) {
                if (value.ring_bag_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.ring_bag_id)
                if (value.ring_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.ring_id)
                if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fuid)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.room_id)
                if (value.group_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.group_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the steps run in the opposite
            // order: unknown bytes first, then tags 5 down to 1. This gives the same layout as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: QuickProposeReq) {
                writer.writeBytes(value.unknownFields)
                if (value.group_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.group_id)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.room_id)
                if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fuid)
                if (value.ring_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.ring_id)
                if (value.ring_bag_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.ring_bag_id)
            }

            // Input with no tags yields an all-default message, and a tag that appears twice keeps
            // its last value because each case simply assigns.
            override fun decode(reader: ProtoReader): QuickProposeReq {
                var ring_bag_id: Long = 0L
                var ring_id: Long = 0L
                var fuid: String = ""
                var room_id: String = ""
                var group_id: String = ""
                // forEachTag loops over every tag and returns the bytes collected by
                // readUnknownField, so any tag other than 1 to 5 survives in unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> ring_bag_id = ProtoAdapter.INT64.decode(reader)
                        2 -> ring_id = ProtoAdapter.INT64.decode(reader)
                        3 -> fuid = ProtoAdapter.STRING.decode(reader)
                        4 -> room_id = ProtoAdapter.STRING.decode(reader)
                        5 -> group_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return QuickProposeReq(
                    ring_bag_id = ring_bag_id,
                    ring_id = ring_id,
                    fuid = fuid,
                    room_id = room_id,
                    group_id = group_id,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so the five values stay as they are and only the
            // unknown bytes are dropped.
            override fun redact(value: QuickProposeReq): QuickProposeReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
