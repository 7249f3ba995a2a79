/*
 * Holds one item with three string fields, sku_id, locale_price and amount, as an immutable proto3
 * message, and converts it to and from protobuf bytes. The companion ADAPTER does all of the
 * binary work. encodedSize and both encode methods skip any field equal to its empty-string
 * default. decode rebuilds an instance and keeps unrecognised tags as raw bytes in unknownFields,
 * so they survive a round trip. equals, hashCode and copy all take unknownFields into account, but
 * toString leaves it out.
 */
package com.o2.main.proto.local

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
 * Fields default to empty strings, and decode also gives the empty string for a tag that is absent
 * from the input, so a missing field and an empty one cannot be told apart.
 */
class PbLocalSkuItem(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "skuId",
        schemaIndex = 0,
    )
    val sku_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "localePrice",
        schemaIndex = 1,
    )
    val locale_price: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val amount: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalSkuItem, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws, so changed instances are made with copy instead; the Nothing return type
     * tells the compiler the call never returns normally.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalSkuItem) return false
        // Unknown bytes are compared first, so two items with equal fields but different preserved
        // unknown tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (sku_id != other.sku_id) return false
        if (locale_price != other.locale_price) return false
        if (amount != other.amount) return false
        return true
    }

    override fun hashCode(): Int {
        // The base class field caches the hash, and 0 means it has not been computed yet, so a
        // hash that really comes out as 0 is worked out again on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sku_id.hashCode()
            result = result * 37 + locale_price.hashCode()
            result = result * 37 + amount.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Only the three known fields are listed, each passed through sanitize; unknownFields
        // never appears in the text.
        val result = mutableListOf<String>()
        result += """sku_id=${sanitize(sku_id)}"""
        result += """locale_price=${sanitize(locale_price)}"""
        result += """amount=${sanitize(amount)}"""
        return result.joinToString(prefix = "PbLocalSkuItem{", separator = ", ", postfix = "}")
    }

    /**
     * Every argument defaults to the current value, so copy(amount = "2") keeps sku_id,
     * locale_price and the unknown bytes unchanged.
     */
    fun copy(
        sku_id: String = this.sku_id,
        locale_price: String = this.locale_price,
        amount: String = this.amount,
        unknownFields: ByteString = this.unknownFields
    ): PbLocalSkuItem = PbLocalSkuItem(sku_id, locale_price, amount, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalSkuItem> = object : ProtoAdapter<PbLocalSkuItem>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbLocalSkuItem::class, 
            "type.googleapis.com/o2.local.PbLocalSkuItem", 
            Syntax.PROTO_3, 
            null, 
            "pb_local_resp.proto"
        ) {
            // This must match what encode writes: the unknown bytes plus each non-empty field with
            // its key and length prefix. For sku_id = "abc" that is 1 key byte, 1 length byte and
            // 3 UTF-8 bytes, 5 bytes in all.
            override fun encodedSize(value: PbLocalSkuItem): Int {
                var size = value.unknownFields.size
                if (value.sku_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sku_id)
                if (value.locale_price != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(2, value.locale_price)
                if (value.amount != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.amount)
                return size
            }

            // Present fields are written in tag order 1, 2, 3, and then the preserved unknown
            // bytes are appended unchanged.
            override fun encode(writer: ProtoWriter, value: PbLocalSkuItem) {
                if (value.sku_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sku_id)
                if (value.locale_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.locale_price)
                if (value.amount != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.amount)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from back to front, so the same steps run in the
            // opposite order to give the same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbLocalSkuItem) {
                writer.writeBytes(value.unknownFields)
                if (value.amount != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.amount)
                if (value.locale_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.locale_price)
                if (value.sku_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sku_id)
            }

            override fun decode(reader: ProtoReader): PbLocalSkuItem {
                var sku_id: String = ""
                var locale_price: String = ""
                var amount: String = ""
                // forEachTag loops over every tag until the message ends and returns the bytes
                // gathered by readUnknownField; if a tag repeats, the later value overwrites the
                // earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> sku_id = ProtoAdapter.STRING.decode(reader)
                        2 -> locale_price = ProtoAdapter.STRING.decode(reader)
                        3 -> amount = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalSkuItem(
                    sku_id = sku_id,
                    locale_price = locale_price,
                    amount = amount,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so all three strings are kept and only the unknown
            // bytes are dropped.
            override fun redact(value: PbLocalSkuItem): PbLocalSkuItem = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
