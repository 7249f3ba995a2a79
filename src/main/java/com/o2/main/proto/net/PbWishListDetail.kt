/*
 * Holds one wish-list gift entry, made of two strings and three 32-bit integers, as an immutable
 * proto3 message that the companion ADAPTER turns into protobuf bytes and back. An empty string or
 * a zero is the default for each field. Such values are left off the wire, and decode fills them
 * in when a tag is absent. Tags that decode does not recognise are kept in unknownFields. Copy and
 * both encoders carry them through, and only redact drops them. The JSON names use camel case
 * (giftId, giftNum and so on), while the Kotlin properties keep their underscores.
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

class PbWishListDetail(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "giftId",
        schemaIndex = 0
    ) val gift_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "giftNum",
        schemaIndex = 1
    ) val gift_num: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "targetNum",
        schemaIndex = 2
    ) val target_num: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "giftIcon",
        schemaIndex = 3
    ) val gift_icon: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "addNum",
        schemaIndex = 4
    ) val add_num: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbWishListDetail, Nothing>(ADAPTER, unknownFields) {

    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * unknownFields are compared first. Equality then needs all five fields to match, with the
     * strings compared by content.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbWishListDetail) return false
        if (unknownFields != other.unknownFields) return false
        if (gift_id != other.gift_id) return false
        if (gift_num != other.gift_num) return false
        if (target_num != other.target_num) return false
        if (gift_icon != other.gift_icon) return false
        if (add_num != other.add_num) return false
        return true
    }

    /**
     * The hash is computed lazily and stored in the inherited hashCode field, folding in the
     * fields in declaration order with a factor of 37. A result of exactly 0 is not remembered, so
     * it is computed again on the next call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + gift_id.hashCode()
            result = result * 37 + gift_num.hashCode()
            result = result * 37 + target_num.hashCode()
            result = result * 37 + gift_icon.hashCode()
            result = result * 37 + add_num.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * The string fields go through sanitize, while the integers are printed as they are. Empty
     * strings and zeros are still listed, and unknownFields are not shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """gift_id=${sanitize(gift_id)}"""
        result += "gift_num=$gift_num"
        result += "target_num=$target_num"
        result += """gift_icon=${sanitize(gift_icon)}"""
        result += "add_num=$add_num"
        return result.joinToString(prefix = "PbWishListDetail{", separator = ", ", postfix = "}")
    }

    /**
     * These arguments are passed to the constructor by position, so their order here must match
     * the constructor's parameter order. Swapping gift_num and target_num would still compile but
     * would silently mix up the two counts.
     */
    fun copy(
        gift_id: String = this.gift_id,
        gift_num: Int = this.gift_num,
        target_num: Int = this.target_num,
        gift_icon: String = this.gift_icon,
        add_num: Int = this.add_num,
        unknownFields: ByteString = this.unknownFields
    ): PbWishListDetail = PbWishListDetail(gift_id, gift_num, target_num, gift_icon, add_num, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbWishListDetail> = object : ProtoAdapter<PbWishListDetail>(
            FieldEncoding.LENGTH_DELIMITED,
            PbWishListDetail::class,
            "type.googleapis.com/o2.net.PbWishListDetail", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_room.proto"
        ) {
            // This must match encode's conditions byte for byte. For example, gift_id "abc" adds 5
            // bytes (one tag byte, one length byte and three bytes of text), and gift_num 2 adds 2
            // bytes. Empty strings and zeros add nothing.
            override fun encodedSize(value: PbWishListDetail): Int {
                var size = value.unknownFields.size
                if (value.gift_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.gift_id)
                if (value.gift_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.gift_num)
                if (value.target_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.target_num)
                if (value.gift_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.gift_icon)
                if (value.add_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.add_num)
                return size
            }

            // The tags are written in ascending order from 1 to 5, followed by the preserved
            // unknown bytes.
            override fun encode(writer: ProtoWriter, value: PbWishListDetail) {
                if (value.gift_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gift_id)
                if (value.gift_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.gift_num)
                if (value.target_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.target_num)
                if (value.gift_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.gift_icon)
                if (value.add_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.add_num)
                writer.writeBytes(value.unknownFields)
            }

            // This writer prepends, so writing the unknown bytes first and then tags 5 down to 1
            // gives the same final layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbWishListDetail) {
                writer.writeBytes(value.unknownFields)
                if (value.add_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.add_num)
                if (value.gift_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.gift_icon)
                if (value.target_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.target_num)
                if (value.gift_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.gift_num)
                if (value.gift_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gift_id)
            }

            override fun decode(reader: ProtoReader): PbWishListDetail {
                // The locals start at the defaults, so absent tags decode as "" or 0. If a tag
                // repeats, its last value is kept.
                var gift_id = ""
                var gift_num = 0
                var target_num = 0
                var gift_icon = ""
                var add_num = 0
                // forEachTag returns the bytes collected by readUnknownField for every tag other
                // than 1 to 5, and these become unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> gift_id = ProtoAdapter.STRING.decode(reader)
                        2 -> gift_num = ProtoAdapter.INT32.decode(reader)
                        3 -> target_num = ProtoAdapter.INT32.decode(reader)
                        4 -> gift_icon = ProtoAdapter.STRING.decode(reader)
                        5 -> add_num = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbWishListDetail(
                    gift_id = gift_id,
                    gift_num = gift_num,
                    target_num = target_num,
                    gift_icon = gift_icon,
                    add_num = add_num,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields are cleared. The gift id, icon and counts are kept, because none
            // of them is marked for redaction.
            override fun redact(value: PbWishListDetail): PbWishListDetail = value.copy(unknownFields = ByteString.EMPTY)
        }

        // Fixed serial version used when the class is serialized with Java serialization.
        private const val serialVersionUID: Long = 0L
    }
}
