/*
 * Holds the reply to a danmaku send request (a status code, goods price and discount price,
 * currency type, and two icon strings) as an immutable proto3 message, and converts it to and from
 * protobuf bytes through the companion ADAPTER. Fields left at their defaults (zero, empty string,
 * CURRENCY_TYPE_NONE) are skipped on the wire and restored on decode. Tags the decoder does not
 * know, and unknown currency numbers, are kept in unknownFields and written back out on re-encode.
 * equals, hashCode and toString all read the same six fields plus unknownFields, and hashCode
 * caches its result after the first call.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Each field is labelled OMIT_IDENTITY, so its default value is never written; a decoded message
 * cannot tell an explicit zero or empty string apart from an absent field.
 */
class SendDanmakuRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val status: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "goodsPrice",
        schemaIndex = 1
    )
    val goods_price: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.CurrencyType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currencyType",
        schemaIndex = 2
    )
    val currency_type: CurrencyType = CurrencyType.CURRENCY_TYPE_NONE,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currencyIcon",
        schemaIndex = 3
    )
    val currency_icon: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "goodsIcon",
        schemaIndex = 4
    )
    val goods_icon: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "goodsDiscountPrice",
        schemaIndex = 5
    )
    val goods_discount_price: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SendDanmakuRsp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    // Always throws AssertionError and is hidden from Kotlin callers; to derive a changed message,
    // use copy instead.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields is compared along with the six known fields, so two replies with equal known
    // values but different unrecognised bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SendDanmakuRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (status != other.status) return false
        if (goods_price != other.goods_price) return false
        if (currency_type != other.currency_type) return false
        if (currency_icon != other.currency_icon) return false
        if (goods_icon != other.goods_icon) return false
        if (goods_discount_price != other.goods_discount_price) return false
        return true
    }

    // The result is cached in the inherited hashCode field, where 0 means "not yet computed"; a
    // message whose real hash is 0 is recomputed on every call. Each step multiplies by 37 and
    // adds the next field's hash, in the same field order that equals uses.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + goods_price.hashCode()
            result = result * 37 + currency_type.hashCode()
            result = result * 37 + currency_icon.hashCode()
            result = result * 37 + goods_icon.hashCode()
            result = result * 37 + goods_discount_price.hashCode()
            hashCode = result
        }
        return result
    }

    // Both icon strings go through sanitize before being joined; the numbers and the enum are
    // printed as they are. unknownFields does not appear in the output.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "status=$status"
        result += "goods_price=$goods_price"
        result += "currency_type=$currency_type"
        result += """currency_icon=${sanitize(currency_icon)}"""
        result += """goods_icon=${sanitize(goods_icon)}"""
        result += "goods_discount_price=$goods_discount_price"
        return result.joinToString(prefix = "SendDanmakuRsp{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps this message's value, including unknownFields, so a copy
    // re-encodes the same unrecognised bytes.
    fun copy(
        status: Int = this.status,
        goods_price: Long = this.goods_price,
        currency_type: CurrencyType = this.currency_type,
        currency_icon: String = this.currency_icon,
        goods_icon: String = this.goods_icon,
        goods_discount_price: Long = this.goods_discount_price,
        unknownFields: ByteString = this.unknownFields
    ): SendDanmakuRsp = SendDanmakuRsp(status, goods_price, currency_type, currency_icon, goods_icon,
            goods_discount_price, unknownFields)

    companion object {
        // Declared as length-delimited, proto3, with the type URL and the .proto path under which
        // this message is registered.
        @JvmField
        val ADAPTER: ProtoAdapter<SendDanmakuRsp> = object : ProtoAdapter<SendDanmakuRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            SendDanmakuRsp::class,
            "type.googleapis.com/o2.net.SendDanmakuRsp",
            Syntax.PROTO_3,
            null,
            "api/room_danmaku.proto"
        ) {
            // Must skip exactly the same default values that encode skips, or the length prefix
            // written for this message would not match its body. Example: status=5 and every other
            // field at its default gives one key byte plus one varint byte, so 2 bytes plus the
            // size of unknownFields. A negative status is sign-extended to a 10-byte varint.
            override fun encodedSize(value: SendDanmakuRsp): Int {
                var size = value.unknownFields.size
                if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.status)
                if (value.goods_price != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
                        value.goods_price)
                if (value.currency_type != CurrencyType.CURRENCY_TYPE_NONE) size += CurrencyType.ADAPTER.encodedSizeWithTag(3,
                        value.currency_type)
                if (value.currency_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
                        value.currency_icon)
                if (value.goods_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
                        value.goods_icon)
                if (value.goods_discount_price != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6,
                        value.goods_discount_price)
                return size
            }

            // Writes the fields in ascending tag order and appends the preserved unknown bytes
            // after them.
            override fun encode(writer: ProtoWriter, value: SendDanmakuRsp) {
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status)
                if (value.goods_price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
                        value.goods_price)
                if (value.currency_type != CurrencyType.CURRENCY_TYPE_NONE) CurrencyType.ADAPTER.encodeWithTag(writer,
                        3, value.currency_type)
                if (value.currency_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
                        value.currency_icon)
                if (value.goods_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
                        value.goods_icon)
                if (value.goods_discount_price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
                        value.goods_discount_price)
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter fills its buffer from the end backwards, so the calls run in
            // the opposite order (unknown bytes first, then tag 6 down to tag 1) to produce the
            // same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: SendDanmakuRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.goods_discount_price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
                        value.goods_discount_price)
                if (value.goods_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
                        value.goods_icon)
                if (value.currency_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
                        value.currency_icon)
                if (value.currency_type != CurrencyType.CURRENCY_TYPE_NONE) CurrencyType.ADAPTER.encodeWithTag(writer,
                        3, value.currency_type)
                if (value.goods_price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
                        value.goods_price)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status)
            }

            // Each local starts at its field default, so a tag missing from the input leaves that
            // default. If a tag appears more than once, the later value overwrites the earlier
            // one. forEachTag returns the bytes gathered by readUnknownField and addUnknownField.
            override fun decode(reader: ProtoReader): SendDanmakuRsp {
                var status: Int = 0
                var goods_price: Long = 0L
                var currency_type: CurrencyType = CurrencyType.CURRENCY_TYPE_NONE
                var currency_icon: String = ""
                var goods_icon: String = ""
                var goods_discount_price: Long = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> status = ProtoAdapter.INT32.decode(reader)
                        2 -> goods_price = ProtoAdapter.INT64.decode(reader)
                        // If the enum number has no CurrencyType constant, currency_type stays
                        // CURRENCY_TYPE_NONE and the raw number is saved under tag 3 as a varint,
                        // so it is written again on re-encode.
                        3 -> try {
                            currency_type = CurrencyType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Unknown enum values are kept as unknown fields.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        4 -> currency_icon = ProtoAdapter.STRING.decode(reader)
                        5 -> goods_icon = ProtoAdapter.STRING.decode(reader)
                        6 -> goods_discount_price = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SendDanmakuRsp(
                    status = status,
                    goods_price = goods_price,
                    currency_type = currency_type,
                    currency_icon = currency_icon,
                    goods_icon = goods_icon,
                    goods_discount_price = goods_discount_price,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; every known field, including both icon strings and
            // the prices, is kept as it is.
            override fun redact(value: SendDanmakuRsp): SendDanmakuRsp = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        // Fixed at zero for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
