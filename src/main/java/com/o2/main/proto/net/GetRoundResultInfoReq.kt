/*
 * Holds a request naming a room id and a round id as an immutable proto3 message, and converts it
 * to and from protobuf wire bytes through the ADAPTER in its companion object. Both ids are INT64
 * fields on tags 1 and 2, and whichever one is zero is left off the wire; encodedSize uses the
 * same checks so its count matches what encode writes. Decoding starts both ids at zero, reads
 * tags 1 and 2, and keeps all other tags as unknown-field bytes that equals, hashCode and the
 * encoders carry along.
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
 * Both ids default to zero, and zero is never written, so a decoded message cannot tell an id sent
 * as zero from one that was never sent.
 */
class GetRoundResultInfoReq(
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
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roundId",
        schemaIndex = 1,
    )
    val round_id: kotlin.Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRoundResultInfoReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError; use copy to get a modified instance.
     */
    public override fun newBuilder(): Nothing = throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRoundResultInfoReq) return false
        // Unknown fields are part of equality, so messages with the same ids but different
        // preserved extra tags are unequal.
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        if (round_id != other.round_id) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = hashCode
        // Zero marks the cached hash as not yet computed, so a real result of zero is recomputed
        // on each call.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Multiplying by 37 between fields makes room_id 1 with round_id 2 hash differently
            // from room_id 2 with round_id 1.
            result = result * 37 + room_id.hashCode()
            result = result * 37 + round_id.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Prints both ids even when zero and leaves unknown fields out.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += "room_id=$room_id"
        result += "round_id=$round_id"
        return result.joinToString(prefix = "GetRoundResultInfoReq{", separator = ", ", postfix =
                "}")
    }

    public fun copy(
        room_id: kotlin.Long = this.room_id,
        round_id: kotlin.Long = this.round_id,
        unknownFields: ByteString = this.unknownFields,
    ): GetRoundResultInfoReq = GetRoundResultInfoReq(room_id, round_id, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GetRoundResultInfoReq> = object :
                ProtoAdapter<GetRoundResultInfoReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetRoundResultInfoReq::class, 
            "type.googleapis.com/o2.net.delicious.GetRoundResultInfoReq", 
            Syntax.PROTO_3, 
            null, 
            "api/delicious_svc.proto"
        ) {
            // For room_id 1 and round_id 200 this counts 1 tag byte plus 1 varint byte, then 1 tag
            // byte plus 2 varint bytes because 200 is above 127, 5 in all plus unknown bytes; a
            // negative id takes ten varint bytes.
            public override fun encodedSize(value: GetRoundResultInfoReq): Int {
                var size = value.unknownFields.size
                if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
                        value.room_id)
                if (value.round_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
                        value.round_id)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: GetRoundResultInfoReq) {
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
                if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id)
                // Unknown fields come last, after both ids, so tags this code does not read are
                // passed back out unchanged.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output from the end, so round_id is written before room_id
            // here and the final bytes still read room_id, round_id, then unknown fields.
            public override fun encode(writer: ReverseProtoWriter, value: GetRoundResultInfoReq) {
                writer.writeBytes(value.unknownFields)
                if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id)
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
            }

            public override fun decode(reader: ProtoReader): GetRoundResultInfoReq {
                var room_id: kotlin.Long = 0L
                var round_id: kotlin.Long = 0L
                // forEachTag reads until the message ends and returns whatever readUnknownField
                // gathered for tags other than 1 and 2.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag overwrites the earlier value, so the last one read wins.
                        1 -> room_id = ProtoAdapter.INT64.decode(reader)
                        2 -> round_id = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetRoundResultInfoReq(
                    room_id = room_id,
                    round_id = round_id,
                    unknownFields = unknownFields
                )
            }

            // Keeps both ids and drops only the unknown fields.
            public override fun redact(value: GetRoundResultInfoReq): GetRoundResultInfoReq =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        // Fixed version number for Java serialization of this message.
        private const val serialVersionUID: kotlin.Long = 0L
    }
}
