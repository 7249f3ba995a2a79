/*
 * Represents one category's gift counts as an immutable proto3 message and converts it to and from
 * protobuf bytes with Wire. The companion ADAPTER does all byte work: encodedSize and both encode
 * methods write only the nonzero counts, and decode rebuilds an instance while keeping
 * unrecognised tags in unknownFields so they are written back out on the next encode. equals and
 * hashCode cover the three counts plus unknownFields, and copy is the way to get a changed
 * instance because newBuilder always throws.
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
 * Each count defaults to 0, and a zero count is never encoded, so after a round trip a zero count
 * and a missing count cannot be told apart.
 */
class GiftWallLightedStatus(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "categoryId", schemaIndex = 0)
    val category_id: Long = 0L,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "lightedGiftNum", schemaIndex = 1)
    val lighted_gift_num: Long = 0L,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "allGiftNum", schemaIndex = 2)
    val all_gift_num: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GiftWallLightedStatus, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so callers change a field with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Any argument left out keeps this instance's value, including the unknown bytes.
     */
    fun copy(
        category_id: Long = this.category_id,
        lighted_gift_num: Long = this.lighted_gift_num,
        all_gift_num: Long = this.all_gift_num,
        unknownFields: ByteString = this.unknownFields
    ): GiftWallLightedStatus = GiftWallLightedStatus(category_id, lighted_gift_num, all_gift_num, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GiftWallLightedStatus) return false
        // Unknown bytes take part in equality, so two messages with the same counts but different
        // unrecognised fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (category_id != other.category_id) return false
        if (lighted_gift_num != other.lighted_gift_num) return false
        if (all_gift_num != other.all_gift_num) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, which is sound because every property is
        // a val; 0 means not yet computed, so a hash that really is 0 is recomputed on each call
        // and comes out the same.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + category_id.hashCode()
            result = result * 37 + lighted_gift_num.hashCode()
            result = result * 37 + all_gift_num.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """category_id=$category_id"""
        result += """lighted_gift_num=$lighted_gift_num"""
        result += """all_gift_num=$all_gift_num"""
        // For category 5 with 3 of 10 gifts lit this gives GiftWallLightedStatus{category_id=5,
        // lighted_gift_num=3, all_gift_num=10}; unknownFields are not shown.
        return result.joinToString(prefix = "GiftWallLightedStatus{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * Single shared adapter, also passed to the Message constructor, that every encode, decode
         * and redact call goes through.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<GiftWallLightedStatus> = object : ProtoAdapter<GiftWallLightedStatus>(
            FieldEncoding.LENGTH_DELIMITED, 
            GiftWallLightedStatus::class, 
            "type.googleapis.com/o2.net.GiftWallLightedStatus", 
            Syntax.PROTO_3, 
            null, 
            "api/user_svc.proto"
        ) {
            override fun encodedSize(value: GiftWallLightedStatus): Int {
                // Unknown bytes are counted as they stand. Each nonzero count adds a one-byte key
                // plus its varint, so category_id=5 adds 2 bytes, and a negative count adds 11
                // because negative INT64 varints take 10 bytes.
                var size = value.unknownFields.size
                if (value.category_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.category_id)
                if (value.lighted_gift_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.lighted_gift_num)
                if (value.all_gift_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.all_gift_num)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GiftWallLightedStatus) {
                if (value.category_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.category_id)
                if (value.lighted_gift_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.lighted_gift_num)
                if (value.all_gift_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.all_gift_num)
                // Unknown bytes follow the known fields, so a decoded message re-encodes the
                // unrecognised data it was read with.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GiftWallLightedStatus) {
                // The reverse writer fills its buffer from the end, so it takes unknown bytes
                // first and tags in descending order; the result is the same byte order as the
                // forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.all_gift_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.all_gift_num)
                if (value.lighted_gift_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.lighted_gift_num)
                if (value.category_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.category_id)
            }

            override fun decode(reader: ProtoReader): GiftWallLightedStatus {
                var category_id = 0L
                var lighted_gift_num = 0L
                var all_gift_num = 0L
                // Unmatched tags go through readUnknownField and come back as the returned
                // ByteString. If a tag repeats, the last value read wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> category_id = ProtoAdapter.INT64.decode(reader)
                        2 -> lighted_gift_num = ProtoAdapter.INT64.decode(reader)
                        3 -> all_gift_num = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GiftWallLightedStatus(
                    category_id = category_id,
                    lighted_gift_num = lighted_gift_num,
                    all_gift_num = all_gift_num,
                    unknownFields = unknownFields
                )
            }

            // Keeps all three counts, since none is marked for redaction, and drops only the
            // unknown bytes.
            override fun redact(value: GiftWallLightedStatus): GiftWallLightedStatus = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
