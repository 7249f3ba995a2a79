/*
 * Carries a response in an immutable proto3 message holding one map from int32 keys to
 * PremiumDiamondItem values under tag 1, plus retained unknown bytes. The companion ADAPTER passes
 * the whole map to a lazily built map adapter. That adapter pairs INT32 for keys with
 * PremiumDiamondItem.ADAPTER for values, so each item is sized, written and read by that class's
 * adapter. Decoding merges every map record read into one mutable map, and redact also reaches
 * into each item.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

class PremiumDiamondRsp(
    level_diamond_map: Map<Int, PremiumDiamondItem> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PremiumDiamondRsp, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    @field:WireField(
        tag = 1,
        keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
        adapter = "com.o2.main.proto.net.PremiumDiamondItem#ADAPTER",
        jsonName = "levelDiamondMap",
        schemaIndex = 0
    )
    val level_diamond_map: Map<Int, PremiumDiamondItem> =
            immutableCopyOf("level_diamond_map", level_diamond_map)

    fun copy(
        level_diamond_map: Map<Int, PremiumDiamondItem> = this.level_diamond_map,
        unknownFields: ByteString = this.unknownFields
    ): PremiumDiamondRsp = PremiumDiamondRsp(level_diamond_map, unknownFields)

    /**
     * Map equality compares values with PremiumDiamondItem.equals, so an item whose unknownFields
     * differ makes two responses unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PremiumDiamondRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (level_diamond_map != other.level_diamond_map) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + level_diamond_map.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * An empty map prints as PremiumDiamondRsp{} because the field is added only when nonempty.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (level_diamond_map.isNotEmpty()) result += """level_diamond_map=$level_diamond_map"""
        return result.joinToString(prefix = "PremiumDiamondRsp{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PremiumDiamondRsp> = object : ProtoAdapter<PremiumDiamondRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            PremiumDiamondRsp::class,
            "type.googleapis.com/mgr.zalnerix.premiumsvc.PremiumDiamondRsp",
            PROTO_3,
            null,
            "api/premium_cms_svc.proto"
        ) {
            // by lazy defers building this adapter until first use, so PremiumDiamondItem.ADAPTER
            // is read only then and not while this companion object initialises.
            private val map_adapter: ProtoAdapter<Map<Int, PremiumDiamondItem>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, PremiumDiamondItem.ADAPTER)
            }

            // Size is the retained unknown bytes plus whatever the map adapter reports for the
            // whole map under tag 1.
            override fun encodedSize(value: PremiumDiamondRsp): Int {
                var size = value.unknownFields.size
                size += map_adapter.encodedSizeWithTag(1, value.level_diamond_map)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PremiumDiamondRsp) {
                map_adapter.encodeWithTag(writer, 1, value.level_diamond_map)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse order of the forward encode, unknownFields first, because ReverseProtoWriter
            // fills from the end.
            override fun encode(writer: ReverseProtoWriter, value: PremiumDiamondRsp) {
                writer.writeBytes(value.unknownFields)
                map_adapter.encodeWithTag(writer, 1, value.level_diamond_map)
            }

            override fun decode(reader: ProtoReader): PremiumDiamondRsp {
                val level_diamond_map = mutableMapOf<Int, PremiumDiamondItem>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Map entries can arrive as several tag-1 records; putAll merges each
                        // decoded result, so a key seen again keeps the item read last.
                        1 -> level_diamond_map.putAll(map_adapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PremiumDiamondRsp(
                    level_diamond_map =
                            level_diamond_map,
                    unknownFields = unknownFields
                )
            }

            // Beyond clearing unknownFields, the map's items are passed to redactElements with
            // PremiumDiamondItem.ADAPTER, whose redact clears each item's own unknownFields.
            override fun redact(value: PremiumDiamondRsp): PremiumDiamondRsp = value.copy(
                level_diamond_map = value.level_diamond_map.redactElements(PremiumDiamondItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
