/*
 * Holds two int32 counts, daily_diamond under tag 1 and open_diamond under tag 2, in an immutable
 * proto3 message, and keeps the bytes of any unrecognised fields in unknownFields. The companion
 * ADAPTER does all reading and writing. encodedSize and both encode overloads skip a count that is
 * 0, and decode starts each count at 0, so an omitted field reads back as 0. equals and hashCode
 * include unknownFields, so two items with the same counts but different retained bytes differ.
 * PremiumDiamondRsp uses this ADAPTER for the values of its map.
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
import okio.ByteString

class PremiumDiamondItem(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "dailyDiamond",
        schemaIndex = 0
    )
    val daily_diamond: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "openDiamond",
        schemaIndex = 1
    )
    val open_diamond: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PremiumDiamondItem, Nothing>(ADAPTER, unknownFields) {
    /**
     * Calling this always throws, so a changed instance must be made with copy instead.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        daily_diamond: Int = this.daily_diamond,
        open_diamond: Int = this.open_diamond,
        unknownFields: ByteString = this.unknownFields
    ): PremiumDiamondItem = PremiumDiamondItem(daily_diamond, open_diamond, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PremiumDiamondItem) return false
        if (unknownFields != other.unknownFields) return false
        if (daily_diamond != other.daily_diamond) return false
        if (open_diamond != other.open_diamond) return false
        return true
    }

    /**
     * The result is cached in super.hashCode, and 0 means not yet computed, so a combination whose
     * real hash is 0 is recomputed on every call; with unknownFields hash h, daily 5 and open 2
     * the result is (h*37+5)*37+2.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + daily_diamond.hashCode()
            result = result * 37 + open_diamond.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Both counts are printed even when 0, and unknownFields is never shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "daily_diamond=$daily_diamond"
        result += "open_diamond=$open_diamond"
        return result.joinToString(prefix = "PremiumDiamondItem{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PremiumDiamondItem> = object : ProtoAdapter<PremiumDiamondItem>(
            FieldEncoding.LENGTH_DELIMITED,
            PremiumDiamondItem::class,
            "type.googleapis.com/mgr.zalnerix.premiumsvc.PremiumDiamondItem",
            PROTO_3,
            null,
            "api/premium_cms_svc.proto"
        ) {
            // Starts from the raw length of the retained unknown bytes and adds tag plus varint
            // size for each nonzero count; daily_diamond 5 with open_diamond 0 adds 2 bytes, one
            // for the tag and one for the value, while a negative int32 is sign-extended and costs
            // 10 value bytes.
            override fun encodedSize(value: PremiumDiamondItem): Int {
                var size = value.unknownFields.size
                if (value.daily_diamond != 0) size +=
                    ProtoAdapter.INT32.encodedSizeWithTag(1, value.daily_diamond)
                if (value.open_diamond != 0) size +=
                    ProtoAdapter.INT32.encodedSizeWithTag(2, value.open_diamond)
                return size
            }

            // Writes tags in ascending order and then appends unknownFields unchanged; the bytes
            // written must match what encodedSize counted.
            override fun encode(writer: ProtoWriter, value: PremiumDiamondItem) {
                if (value.daily_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
                    value.daily_diamond)
                if (value.open_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
                    value.open_diamond)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so this overload writes
            // unknownFields first, then tag 2, then tag 1, giving the same byte layout as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PremiumDiamondItem) {
                writer.writeBytes(value.unknownFields)
                if (value.open_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
                    value.open_diamond)
                if (value.daily_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
                    value.daily_diamond)
            }

            // An absent tag leaves its count at 0; if a tag appears twice, the later value wins
            // because each occurrence overwrites the variable.
            override fun decode(reader: ProtoReader): PremiumDiamondItem {
                var daily_diamond: Int = 0
                var open_diamond: Int = 0
                // forEachTag visits every field and returns the bytes of tags other than 1 and 2,
                // which readUnknownField keeps so they are written back on re-encode.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> daily_diamond = ProtoAdapter.INT32.decode(reader)
                        2 -> open_diamond = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PremiumDiamondItem(
                    daily_diamond = daily_diamond,
                    open_diamond = open_diamond,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; both counts are kept as they are.
            override fun redact(value: PremiumDiamondItem): PremiumDiamondItem = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
