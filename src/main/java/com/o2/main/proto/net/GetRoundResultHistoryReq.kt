/*
 * Holds a request for a room id and a limit as an immutable proto3 message, and turns it into
 * protobuf wire bytes and back through the ADAPTER in its companion object. Encoding skips any
 * field that is still zero, and encodedSize applies the same checks, so the computed size matches
 * the bytes written. Decoding starts both fields at zero, fills them from tags 1 and 2, and keeps
 * every other tag as raw unknown-field bytes, which equals, hashCode and both encoders carry
 * along.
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
 * Both fields default to zero, and a zero value is never put on the wire, so a message built with
 * defaults encodes to no bytes apart from any unknown fields.
 */
class GetRoundResultHistoryReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 0,
    )
    val room_id: kotlin.Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val limit: kotlin.Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRoundResultHistoryReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError; call copy to get a changed instance instead.
     */
    public override fun newBuilder(): Nothing = throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRoundResultHistoryReq) return false
        // Unknown fields count here, so two messages with the same room_id and limit but different
        // preserved extra tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        if (limit != other.limit) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = hashCode
        // The result is cached in hashCode, with zero meaning not yet computed, so a result that
        // happens to be zero is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field's hash, so swapping the
            // values between fields usually changes the result.
            result = result * 37 + room_id.hashCode()
            result = result * 37 + limit.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Always lists both fields, even at zero, and leaves unknown fields out of the text.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += "room_id=$room_id"
        result += "limit=$limit"
        return result.joinToString(prefix = "GetRoundResultHistoryReq{", separator = ", ",
                postfix = "}")
    }

    public fun copy(
        room_id: kotlin.Long = this.room_id,
        limit: kotlin.Int = this.limit,
        unknownFields: ByteString = this.unknownFields,
    ): GetRoundResultHistoryReq = GetRoundResultHistoryReq(room_id, limit, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GetRoundResultHistoryReq> =
                object : ProtoAdapter<GetRoundResultHistoryReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetRoundResultHistoryReq::class, 
            "type.googleapis.com/o2.net.delicious.GetRoundResultHistoryReq", 
            Syntax.PROTO_3, 
            null, 
            "api/delicious_svc.proto"
        ) {
            // For room_id 5 and limit 300 this adds 1 tag byte and 1 varint byte for room_id, then
            // 1 tag byte and 2 varint bytes for limit, 5 in all plus any unknown bytes; a negative
            // limit such as -1 takes ten varint bytes.
            public override fun encodedSize(value: GetRoundResultHistoryReq): Int {
                var size = value.unknownFields.size
                if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
                        value.room_id)
                if (value.limit != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.limit)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: GetRoundResultHistoryReq) {
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
                        value.room_id)
                if (value.limit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.limit)
                // Unknown fields are written after the known ones, so tags this code does not read
                // still go back out.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so these steps run opposite to the
            // forward encode, and the output still has unknown fields last.
            public override fun encode(writer: ReverseProtoWriter, value: GetRoundResultHistoryReq) {
                writer.writeBytes(value.unknownFields)
                if (value.limit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.limit)
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
                        value.room_id)
            }

            public override fun decode(reader: ProtoReader): GetRoundResultHistoryReq {
                var room_id: kotlin.Long = 0L
                var limit: kotlin.Int = 0
                // forEachTag reads fields until the message ends and returns the bytes that
                // readUnknownField collected for tags other than 1 and 2.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag appears more than once, the last value read wins.
                        1 -> room_id = ProtoAdapter.INT64.decode(reader)
                        2 -> limit = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetRoundResultHistoryReq(
                    room_id = room_id,
                    limit = limit,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are dropped; room_id and limit stay as they are.
            public override fun redact(value: GetRoundResultHistoryReq): GetRoundResultHistoryReq =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        // Fixed version number for Java serialization of this message.
        private const val serialVersionUID: kotlin.Long = 0L
    }
}
