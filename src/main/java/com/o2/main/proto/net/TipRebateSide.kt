/*
 * Holds one side of a rebate as an immutable proto3 message with five scalar fields: an id, an
 * icon string, a count, a multiplier text and an amount. It also keeps any unrecognized bytes, and
 * it converts to and from the protobuf wire format. The shared ADAPTER does all the wire work:
 * encodedSize and both encode overloads serialize an instance, decode rebuilds one, and redact
 * strips the unknown bytes. Fields holding zero or an empty string are never written, so a reader
 * cannot tell them apart from absent fields. equals, hashCode and copy all take unknownFields into
 * account.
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
 * 单侧返点（送/收）：图标+数量+倍率
 */
class TipRebateSide(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "giftId")
    val gift_id: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "giftIcon")
    val gift_icon: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "giftCount")
    val gift_count: Long = 0L,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "multiplierText")
    val multiplier_text: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 4,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rebateAmount")
    val rebate_amount: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TipRebateSide, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin callers and throws on any call, so instances are built with the
     * constructor or changed with copy instead.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Equality covers unknownFields as well as the five fields. Two messages decoded from bytes
     * that differ only in unrecognized tags therefore compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TipRebateSide) return false
        if (unknownFields != other.unknownFields) return false
        if (gift_id != other.gift_id) return false
        if (gift_icon != other.gift_icon) return false
        if (gift_count != other.gift_count) return false
        if (multiplier_text != other.multiplier_text) return false
        if (rebate_amount != other.rebate_amount) return false
        return true
    }

    /**
     * Caches the result in the inherited hashCode property, with 0 meaning "not yet computed". A
     * message whose combined hash happens to be 0 is recomputed on every call. That stays correct
     * because every property is a val and ByteString is immutable.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + gift_id.hashCode()
            result = result * 37 + gift_icon.hashCode()
            result = result * 37 + gift_count.hashCode()
            result = result * 37 + multiplier_text.hashCode()
            result = result * 37 + rebate_amount.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * sanitize escapes characters such as commas and braces in the two string fields, so their
     * text cannot be confused with the separators and braces around it. The numbers need no
     * escaping, and unknownFields is not printed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """gift_id=$gift_id"""
        result += """gift_icon=${sanitize(gift_icon)}"""
        result += """gift_count=$gift_count"""
        result += """multiplier_text=${sanitize(multiplier_text)}"""
        result += """rebate_amount=$rebate_amount"""
        return result.joinToString(prefix = "TipRebateSide{", separator = ", ", postfix = "}")
    }

    /**
     * Returns a new instance with any named arguments replaced and leaves the original untouched.
     * unknownFields is carried over unless it is passed, which redact relies on to clear only that
     * part.
     */
    fun copy(
        gift_id: Long = this.gift_id,
        gift_icon: String = this.gift_icon,
        gift_count: Long = this.gift_count,
        multiplier_text: String = this.multiplier_text,
        rebate_amount: Long = this.rebate_amount,
        unknownFields: ByteString = this.unknownFields
    ): TipRebateSide = TipRebateSide(gift_id, gift_icon, gift_count, multiplier_text, rebate_amount,
        unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // A single shared codec, handed to Message in the constructor. It is length-delimited
        // because a nested instance is written as a length-prefixed run of bytes.
        @JvmField
        val ADAPTER: ProtoAdapter<TipRebateSide> = object : ProtoAdapter<TipRebateSide>(
            FieldEncoding.LENGTH_DELIMITED, 
            TipRebateSide::class, 
            "type.googleapis.com/o2.net.delicious.TipRebateSide", 
            Syntax.PROTO_3, 
            null, 
            "api/delicious_svc.proto"
        ) {
            // Must agree exactly with what encode writes, because nesting uses it to write the
            // length prefix. Each non-default field costs its tag plus its value. For example,
            // gift_id = 5 adds 2 bytes (one tag byte and one varint byte). gift_icon = "ab" adds 4
            // bytes (tag, length 2, then two bytes). A negative INT64 such as -1 adds 11 bytes,
            // since negative varints take 10 bytes.
            override fun encodedSize(value: TipRebateSide): Int {
                var size = value.unknownFields.size
                if (value.gift_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.gift_id)
                if (value.gift_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.gift_icon)
                if (value.gift_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.gift_count)
                if (value.multiplier_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.multiplier_text)
                if (value.rebate_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.rebate_amount)
                return size
            }

            // Writes the set fields in ascending tag order, skipping zero and empty values. It
            // then appends the unknown bytes unchanged, so they survive a decode followed by a
            // re-encode.
            override fun encode(writer: ProtoWriter, value: TipRebateSide) {
                if (value.gift_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.gift_id)
                if (value.gift_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.gift_icon)
                if (value.gift_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.gift_count)
                if (value.multiplier_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.multiplier_text)
                if (value.rebate_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.rebate_amount)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end. Writing in exactly the opposite
            // order (unknown bytes first, then tags 5 down to 1) therefore yields the same byte
            // sequence as the forward encode. Keep the two overloads in step when adding a field.
            override fun encode(writer: ReverseProtoWriter, value: TipRebateSide) {
                writer.writeBytes(value.unknownFields)
                if (value.rebate_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.rebate_amount)
                if (value.multiplier_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.multiplier_text)
                if (value.gift_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.gift_count)
                if (value.gift_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.gift_icon)
                if (value.gift_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.gift_id)
            }

            // Every local starts at its default, so a tag missing from the input leaves zero or
            // the empty string.
            override fun decode(reader: ProtoReader): TipRebateSide {
                var gift_id: Long = 0L
                var gift_icon: String = ""
                var gift_count: Long = 0L
                var multiplier_text: String = ""
                var rebate_amount: Long = 0L
                // forEachTag visits each tag in the input and returns the bytes of every tag
                // passed to readUnknownField. A tag seen twice overwrites the earlier value, so
                // the last one wins. Unrecognized tags are kept rather than dropped, which lets
                // encode write them out again.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> gift_id = ProtoAdapter.INT64.decode(reader)
                        2 -> gift_icon = ProtoAdapter.STRING.decode(reader)
                        3 -> gift_count = ProtoAdapter.INT64.decode(reader)
                        4 -> multiplier_text = ProtoAdapter.STRING.decode(reader)
                        5 -> rebate_amount = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TipRebateSide(
                    gift_id = gift_id,
                    gift_icon = gift_icon,
                    gift_count = gift_count,
                    multiplier_text = multiplier_text,
                    rebate_amount = rebate_amount,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so redacting only removes unknownFields and keeps
            // all five values.
            override fun redact(value: TipRebateSide): TipRebateSide = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
