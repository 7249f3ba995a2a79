/*
 * Defines a request message with three proto3 scalar fields and converts it to and from protobuf
 * bytes through the companion ADAPTER. When encoding, any field still at its default (empty string
 * or 0) is left out, so a default instance encodes to only its kept unknown bytes. Decoding starts
 * from those defaults and overwrites a field each time its tag appears, and any tag it does not
 * recognize is kept in unknownFields. Equality, hashing and copy cover the three fields plus
 * unknownFields, so two messages that differ only in unknown bytes are not equal.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each field is labeled OMIT_IDENTITY, which matches the adapter below: a field that holds its
 * default value is never written to the wire.
 */
class ListGoodsTagReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tagType",
        schemaIndex = 0
    )
    val tag_type: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 1
    )
    val room_id: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "familyId",
        schemaIndex = 2
    )
    val family_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ListGoodsTagReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws, so new variants must be built through copy or the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ListGoodsTagReq) return false
        if (unknownFields != other.unknownFields) return false
        if (tag_type != other.tag_type) return false
        if (room_id != other.room_id) return false
        if (family_id != other.family_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, and 0 means "not yet computed". A
        // message whose combined hash really is 0 is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + tag_type.hashCode()
            // Long.hashCode folds the high and low 32 bits together, so room_id values that differ
            // only above bit 31 still change the result.
            result = result * 37 + room_id.hashCode()
            result = result * 37 + family_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both string fields pass through sanitize, while room_id is printed raw. All three fields
        // are printed even when they hold their defaults.
        result += """tag_type=${sanitize(tag_type)}"""
        result += """room_id=$room_id"""
        result += """family_id=${sanitize(family_id)}"""
        return result.joinToString(prefix = "ListGoodsTagReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        tag_type: String = this.tag_type,
        room_id: Long = this.room_id,
        family_id: String = this.family_id,
        unknownFields: ByteString = this.unknownFields
    ): ListGoodsTagReq = ListGoodsTagReq(tag_type, room_id, family_id, unknownFields)

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<ListGoodsTagReq> = object : ProtoAdapter<ListGoodsTagReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            ListGoodsTagReq::class, 
            "type.googleapis.com/o2.net.ListGoodsTagReq", 
            PROTO_3, 
            null, 
            "api/goods_svc.proto"
        ) {
            // This must use the same skip conditions as encode, or the length prefixes would be
            // wrong. Example: room_id = 5 with both strings empty gives a one-byte key for tag 2
            // and a one-byte varint, so the result is 2 plus the unknown byte count.
            override fun encodedSize(value: ListGoodsTagReq): Int {
                var size = value.unknownFields.size
                if (value.tag_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tag_type)
                if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.room_id)
                if (value.family_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.family_id)
                return size
            }

            // The forward writer emits fields in ascending tag order and appends the unknown bytes
            // last.
            override fun encode(writer: ProtoWriter, value: ListGoodsTagReq) {
                if (value.tag_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag_type)
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.room_id)
                if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.family_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so writing the unknown bytes first
            // and the tags in descending order gives the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ListGoodsTagReq) {
                writer.writeBytes(value.unknownFields)
                if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.family_id)
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.room_id)
                if (value.tag_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag_type)
            }

            override fun decode(reader: ProtoReader): ListGoodsTagReq {
                var tag_type: String = ""
                var room_id: Long = 0L
                var family_id: String = ""
                // A field whose tag never appears keeps its default. If a tag repeats, the last
                // value read wins, because each branch simply reassigns the field.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> tag_type = ProtoAdapter.STRING.decode(reader)
                        2 -> room_id = ProtoAdapter.INT64.decode(reader)
                        3 -> family_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ListGoodsTagReq(
                    tag_type = tag_type,
                    room_id = room_id,
                    family_id = family_id,
                    unknownFields = unknownFields
                )
            }

            // Redaction only drops the unknown bytes; all three declared fields are kept
            // unchanged.
            override fun redact(value: ListGoodsTagReq): ListGoodsTagReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
