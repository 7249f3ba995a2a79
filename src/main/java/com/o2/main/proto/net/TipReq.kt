/*
 * Carries a request of three integers (a room id, a round id and a gift number) as an immutable
 * proto3 message. It converts to and from the protobuf wire format through the shared ADAPTER.
 * encodedSize and the two encode overloads serialize an instance, decode rebuilds one with
 * unrecognized tags kept in unknownFields, and redact drops those bytes. Zero values are never
 * written, so a zero field and an absent field decode alike.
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
import okio.ByteString

class TipReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId")
    val room_id: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roundId")
    val round_id: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "giftNum")
    val gift_num: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TipReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin and throws on any call, so build instances with the constructor or change
     * them with copy.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields takes part in equality, so requests with equal fields but different
     * unrecognized bytes are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TipReq) return false
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        if (round_id != other.round_id) return false
        if (gift_num != other.gift_num) return false
        return true
    }

    /**
     * Caches the result in the inherited hashCode property, with 0 meaning "not yet computed". A
     * combined hash of exactly 0 is simply recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + round_id.hashCode()
            result = result * 37 + gift_num.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * All three fields are numbers, so nothing needs sanitizing. unknownFields is left out of the
     * text.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """room_id=$room_id"""
        result += """round_id=$round_id"""
        result += """gift_num=$gift_num"""
        return result.joinToString(prefix = "TipReq{", separator = ", ", postfix = "}")
    }

    /**
     * Builds a new request, keeping any argument that is not passed, including unknownFields.
     */
    fun copy(
        room_id: Long = this.room_id,
        round_id: Long = this.round_id,
        gift_num: Int = this.gift_num,
        unknownFields: ByteString = this.unknownFields
    ): TipReq = TipReq(room_id, round_id, gift_num, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // A single shared codec passed to Message in the constructor. It is length-delimited, so a
        // nested request is written as a length-prefixed run of bytes.
        @JvmField
        val ADAPTER: ProtoAdapter<TipReq> = object : ProtoAdapter<TipReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            TipReq::class, 
            "type.googleapis.com/o2.net.delicious.TipReq", 
            Syntax.PROTO_3, 
            null, 
            "api/delicious_svc.proto"
        ) {
            // Must match encode byte for byte, since nesting relies on it for the length prefix.
            // For example, room_id = 300 adds 3 bytes (a tag byte plus two varint bytes). gift_num
            // = -1 adds 11 bytes, because a negative INT32 is sign-extended to a 10-byte varint
            // just like an INT64.
            override fun encodedSize(value: TipReq): Int {
                var size = value.unknownFields.size
                if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
                if (value.round_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.round_id)
                if (value.gift_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.gift_num)
                return size
            }

            // Writes the non-zero fields in ascending tag order, then appends the unknown bytes
            // unchanged so they round-trip.
            override fun encode(writer: ProtoWriter, value: TipReq) {
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
                if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id)
                if (value.gift_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.gift_num)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends, so the order here is the exact mirror of the forward
            // encode: unknown bytes first, then tags 3 down to 1. Both overloads must change
            // together.
            override fun encode(writer: ReverseProtoWriter, value: TipReq) {
                writer.writeBytes(value.unknownFields)
                if (value.gift_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.gift_num)
                if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id)
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
            }

            // Missing tags leave their zero defaults. A repeated tag overwrites the earlier value,
            // so the last one wins. Tags other than 1 to 3 are collected by forEachTag into
            // unknownFields.
            override fun decode(reader: ProtoReader): TipReq {
                var room_id: Long = 0L
                var round_id: Long = 0L
                var gift_num: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> room_id = ProtoAdapter.INT64.decode(reader)
                        2 -> round_id = ProtoAdapter.INT64.decode(reader)
                        3 -> gift_num = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TipReq(
                    room_id = room_id,
                    round_id = round_id,
                    gift_num = gift_num,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so only the unknown bytes are removed.
            override fun redact(value: TipReq): TipReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
