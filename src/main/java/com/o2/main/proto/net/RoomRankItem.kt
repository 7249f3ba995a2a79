/*
 * Holds one ranking entry as an immutable proto3 message: a rank, a score and an optional nested
 * RoomInfo. The companion ADAPTER converts instances to protobuf bytes and back. Encoding skips
 * any field at its default, so a zero rank, a zero score or a null room takes no bytes. Decoding
 * puts absent fields back at those defaults and keeps bytes under unrecognized tags in
 * unknownFields. Those bytes are written out again after the known fields, so a round trip
 * preserves them.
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
import java.io.IOException

class RoomRankItem(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val rank: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val score: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.RoomInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val room: RoomInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomRankItem, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so derive a changed instance with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RoomRankItem) return false
        // Unknown bytes count toward equality, so two items with the same rank, score and room but
        // different unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (rank != other.rank) return false
        if (score != other.score) return false
        if (room != other.room) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. It
        // is built as ((unknown*37 + rank)*37 + score)*37 + room, with 0 for a null room. A value
        // whose combined hash is 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + rank.hashCode()
            result = result * 37 + score.hashCode()
            result = result * 37 + (room?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """rank=$rank"""
        result += """score=$score"""
        // A null room is left out of the string while rank and score always appear, for example
        // RoomRankItem{rank=3, score=120}.
        if (room != null) result += """room=$room"""
        return result.joinToString(
            prefix = "RoomRankItem{", separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Any argument not given keeps this instance's value, including its unknown bytes.
     */
    fun copy(
        rank: Long = this.rank,
        score: Long = this.score,
        room: RoomInfo? = this.room,
        unknownFields: ByteString = this.unknownFields
    ): RoomRankItem = RoomRankItem(rank, score, room, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RoomRankItem> = object : ProtoAdapter<RoomRankItem>(
            FieldEncoding.LENGTH_DELIMITED,
            RoomRankItem::class,
            "type.googleapis.com/o2.net.RoomRankItem",
            Syntax.PROTO_3,
            null,
            "api/rank.proto"
        ) {
            // Must apply the same skip conditions as encode so the size matches the bytes written.
            // For example, rank 1, score 0, null room and no unknown bytes gives one tag byte plus
            // one varint byte, which is 2. A negative rank or score is a plain INT64 varint and
            // takes ten value bytes.
            override fun encodedSize(`value`: RoomRankItem): Int {
                var size = value.unknownFields.size
                if (value.rank != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.rank)
                if (value.score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
                        value.score)
                if (value.room != null) size += RoomInfo.ADAPTER.encodedSizeWithTag(3, value.room)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, `value`: RoomRankItem) {
                if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.rank)
                if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score)
                if (value.room != null) RoomInfo.ADAPTER.encodeWithTag(writer, 3, value.room)
                // Unknown bytes go last, after fields 1 to 3.
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, `value`: RoomRankItem) {
                // ReverseProtoWriter builds output from the end backwards, so the fields are
                // written in reverse order here. The final bytes then match the forward encoder:
                // field 1, field 2, field 3, then the unknown bytes.
                writer.writeBytes(value.unknownFields)
                if (value.room != null) RoomInfo.ADAPTER.encodeWithTag(writer, 3, value.room)
                if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score)
                if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.rank)
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): RoomRankItem {
                // These start values match the constructor defaults, so a tag missing from the
                // input decodes to 0 or null.
                var rank: Long = 0L
                var score: Long = 0L
                var room: RoomInfo? = null
                // forEachTag reads tags until the message ends and returns the bytes gathered by
                // readUnknownField. If a tag appears twice, the later value overwrites the earlier
                // one, including for room.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> rank = ProtoAdapter.INT64.decode(reader)
                        2 -> score = ProtoAdapter.INT64.decode(reader)
                        3 -> room = RoomInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RoomRankItem(
                    rank = rank,
                    score = score,
                    room = room,
                    unknownFields = unknownFields
                )
            }

            // Keeps rank and score, passes room through RoomInfo's own redact and drops all
            // unknown bytes.
            override fun redact(`value`: RoomRankItem): RoomRankItem = value.copy(
                room = value.room?.let(RoomInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
