/*
 * Holds a game state request that carries one 64-bit room_id, and converts it to and from the
 * protobuf wire format through the companion ADAPTER. Under proto3 rules a room_id of 0 is never
 * written, and decoding a message without tag 1 gives 0, so the two cases cannot be told apart.
 * Unrecognized tags are kept in unknownFields and written back on encode.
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

/**
 * room_id defaults to 0, which is the identity value that encoding skips.
 */
class GetGameStateReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 0,
    )
    val room_id: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetGameStateReq, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(room_id: Long = this.room_id, unknownFields: ByteString = this.unknownFields):
            GetGameStateReq = GetGameStateReq(room_id, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetGameStateReq) return false
        // Unknown bytes are compared too, so equal room ids with different retained data are not
        // equal.
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        return true
    }

    override fun hashCode(): Int {
        // A cached value of 0 means not yet computed, so a hash that works out to 0 is recomputed
        // on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + room_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike the optional fields in the other messages, room_id is always printed, even when
        // it is 0.
        result += "room_id=$room_id"
        return result.joinToString(prefix = "GetGameStateReq{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetGameStateReq> = object : ProtoAdapter<GetGameStateReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GetGameStateReq::class,
            "type.googleapis.com/o2.net.delicious.GetGameStateReq",
            Syntax.PROTO_3,
            null,
            "api/delicious_svc.proto"
        ) {
            override fun encodedSize(value: GetGameStateReq): Int {
                var size = value.unknownFields.size
                // Size example: room_id 5 costs one tag byte plus one varint byte, so 2 bytes; a
                // negative room_id is written as a 10-byte varint, so 11 bytes.
                if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
                        value.room_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetGameStateReq) {
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the back, so unknown bytes are written
            // first here to end up after tag 1.
            override fun encode(writer: ReverseProtoWriter, value: GetGameStateReq) {
                writer.writeBytes(value.unknownFields)
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
                        value.room_id)
            }

            override fun decode(reader: ProtoReader): GetGameStateReq {
                var room_id = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 repeats, the last value wins.
                        1 -> room_id = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetGameStateReq(room_id, unknownFields)
            }

            // room_id is a plain number with no nested message, so redaction only drops the
            // unknown bytes.
            override fun redact(value: GetGameStateReq): GetGameStateReq =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
