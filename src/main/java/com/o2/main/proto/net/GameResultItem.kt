/*
 * Holds one uid and score pair as an immutable proto3 message and carries the adapter that turns
 * it into and out of protobuf bytes. Both fields are signed 64-bit varints that are left off the
 * wire when zero. Because of that, encodedSize and both encode overloads must apply the same zero
 * checks to agree on byte counts. decode starts both fields at zero, so an absent field and an
 * explicit zero read back the same. Unrecognised tags are kept as raw bytes and written out again
 * after the known fields.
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

class GameResultItem(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val uid: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val score: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GameResultItem, Nothing>(ADAPTER, unknownFields) {
    /**
     * Instances have no builder; calling this always throws, so changes go through copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is GameResultItem -> false
        // Unknown fields take part in equality, so two items with equal uid and score differ if
        // one kept extra bytes from decoding.
        unknownFields != other.unknownFields -> false
        uid != other.uid -> false
        score != other.score -> false
        else -> true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash
        // that really is 0 is just recomputed on each call.
        var hash = hashCode
        if (hash == 0) {
            hash = unknownFields.hashCode()
            hash = hash * 37 + uid.hashCode()
            hash = hash * 37 + score.hashCode()
            hashCode = hash
        }
        return hash
    }

    override fun toString(): String = mutableListOf<String>().apply {
        add("uid=$uid")
        add("score=$score")
    }.joinToString(prefix = "GameResultItem{", separator = ", ", postfix = "}")

    fun copy(
        uid: Long = this.uid,
        score: Long = this.score,
        unknownFields: ByteString = this.unknownFields
    ): GameResultItem = GameResultItem(uid, score, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameResultItem> = object : ProtoAdapter<GameResultItem>(
            FieldEncoding.LENGTH_DELIMITED, 
            GameResultItem::class, 
            "type.googleapis.com/o2.net.GameResultItem", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_cloud_game_red_vs_blue.proto"
        ) {
            override fun encodedSize(value: GameResultItem): Int {
                var size = value.unknownFields.size
                // Size is the tag byte plus the varint: uid 150 gives 1 + 2 = 3 bytes, while any
                // negative value takes a 10-byte varint, 11 bytes in all.
                if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
                if (value.score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.score)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GameResultItem) {
                if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
                if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills the buffer from the end, so these steps run in the opposite
            // order to the forward encode and produce the same byte layout.
            override fun encode(writer: ReverseProtoWriter, value: GameResultItem) {
                writer.writeBytes(value.unknownFields)
                if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score)
                if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
            }

            override fun decode(reader: ProtoReader): GameResultItem {
                var uid: Long = 0L
                var score: Long = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag simply overwrites the earlier value, so the last
                        // occurrence wins.
                        1 -> uid = ProtoAdapter.INT64.decode(reader)
                        2 -> score = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GameResultItem(uid = uid, score = score, unknownFields = unknownFields)
            }

            // Only the unknown bytes are dropped; uid and score survive redaction unchanged.
            override fun redact(value: GameResultItem): GameResultItem = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
