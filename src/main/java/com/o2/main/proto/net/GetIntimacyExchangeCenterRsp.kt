/*
 * Holds a response with two int32 scalars (current_intimacy_level and current_intimacy_score), a
 * repeated list of ExchangeItem messages and a packed int32 list level_tab, and converts it to and
 * from protobuf bytes through the companion ADAPTER. Scalars equal to 0 are omitted on the wire.
 * The lists are written element by element, with items under tag 3 and level_tab packed under tag
 * 4. Decoding gathers list elements as their tags arrive and passes the lists to the constructor,
 * where each list goes through immutableCopyOf. Unknown tags are retained and re-emitted.
 * ExchangeItem.ADAPTER handles each nested item during size calculation, encoding, decoding and
 * redaction.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements

import okio.ByteString

/**
 * The jsonName values give camelCase JSON names, while the Kotlin properties keep the snake_case
 * field names.
 */
class GetIntimacyExchangeCenterRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currentIntimacyLevel",
        schemaIndex = 0
    )
    public val current_intimacy_level: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currentIntimacyScore",
        schemaIndex = 1
    )
    public val current_intimacy_score: Int = 0,
    items: List<ExchangeItem> = emptyList(),
    level_tab: List<Int> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetIntimacyExchangeCenterRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * REPEATED without OMIT_IDENTITY means each ExchangeItem is written as its own tag-3
     * length-delimited record, in list order.
     */
    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.ExchangeItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 2
    )
    public val items: List<ExchangeItem> = immutableCopyOf("items", items)

    /**
     * PACKED means every level_tab value shares a single tag-4 record whose payload is the
     * concatenated varints.
     */
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "levelTab",
        label = WireField.Label.PACKED,
        schemaIndex = 3
    )
    public val level_tab: List<Int> = immutableCopyOf("level_tab", level_tab)

    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetIntimacyExchangeCenterRsp) return false
        // Both lists are compared element by element in order, and the retained unknown bytes also
        // count toward equality.
        if (unknownFields != other.unknownFields) return false
        if (current_intimacy_level != other.current_intimacy_level) return false
        if (current_intimacy_score != other.current_intimacy_score) return false
        if (items != other.items) return false
        if (level_tab != other.level_tab) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the base class field, with 0 meaning not yet computed; because the
        // lists are held as immutable copies, the cached value cannot go stale.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + current_intimacy_level.hashCode()
            result = result * 37 + current_intimacy_score.hashCode()
            result = result * 37 + items.hashCode()
            result = result * 37 + level_tab.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """current_intimacy_level=$current_intimacy_level"""
        result += """current_intimacy_score=$current_intimacy_score"""
        // Empty lists are left out of the text, but both scalars always appear, even when they are
        // 0.
        if (items.isNotEmpty()) result += """items=$items"""
        if (level_tab.isNotEmpty()) result += """level_tab=$level_tab"""
        return result.joinToString(prefix = "GetIntimacyExchangeCenterRsp{", separator = ", ", postfix = "}")
    }

    public fun copy(
        current_intimacy_level: Int = this.current_intimacy_level,
        current_intimacy_score: Int = this.current_intimacy_score,
        items: List<ExchangeItem> = this.items,
        level_tab: List<Int> = this.level_tab,
        unknownFields: ByteString = this.unknownFields
    ): GetIntimacyExchangeCenterRsp = GetIntimacyExchangeCenterRsp(current_intimacy_level,
        current_intimacy_score, items, level_tab, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GetIntimacyExchangeCenterRsp> = object :
            ProtoAdapter<GetIntimacyExchangeCenterRsp>(
                FieldEncoding.LENGTH_DELIMITED, 
                GetIntimacyExchangeCenterRsp::class, 
                "type.googleapis.com/o2.net.GetIntimacyExchangeCenterRsp", 
                Syntax.PROTO_3, 
                null, 
                "api/cp_svc.proto"
            ) {
            public override fun encodedSize(value: GetIntimacyExchangeCenterRsp): Int {
                var size = value.unknownFields.size
                if (value.current_intimacy_level != 0)
                    size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.current_intimacy_level)
                if (value.current_intimacy_score != 0)
                    size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.current_intimacy_score)
                // The repeated and packed adapters add the size of every element with its framing.
                // For example, level_tab [1, 2, 300] takes 1+1+2 payload bytes, plus a one-byte
                // length and a one-byte key, so 6 bytes.
                size += ExchangeItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.items)
                size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(4, value.level_tab)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: GetIntimacyExchangeCenterRsp): Unit {
                if (value.current_intimacy_level != 0)
                    ProtoAdapter.INT32.encodeWithTag(writer, 1, value.current_intimacy_level)
                if (value.current_intimacy_score != 0)
                    ProtoAdapter.INT32.encodeWithTag(writer, 2, value.current_intimacy_score)
                // The forward writer emits fields in tag order 1 to 4 and then appends the
                // retained unknown bytes.
                ExchangeItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items)
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 4, value.level_tab)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter,
                    value: GetIntimacyExchangeCenterRsp): Unit {
                // ReverseProtoWriter builds its output from the end backwards, so the steps run in
                // reverse (unknown bytes, 4, 3, 2, 1) to match the forward byte layout.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 4, value.level_tab)
                ExchangeItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items)
                if (value.current_intimacy_score != 0)
                    ProtoAdapter.INT32.encodeWithTag(writer, 2, value.current_intimacy_score)
                if (value.current_intimacy_level != 0)
                    ProtoAdapter.INT32.encodeWithTag(writer, 1, value.current_intimacy_level)
            }

            public override fun decode(reader: ProtoReader): GetIntimacyExchangeCenterRsp {
                var current_intimacy_level: Int = 0
                var current_intimacy_score: Int = 0
                // items is always allocated, but level_tab stays null until tag 4 first appears,
                // so a response without it does no presizing work.
                val items = mutableListOf<ExchangeItem>()
                var level_tab: MutableList<Int>? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> current_intimacy_level = ProtoAdapter.INT32.decode(reader)
                        2 -> current_intimacy_score = ProtoAdapter.INT32.decode(reader)
                        3 -> items.add(ExchangeItem.ADAPTER.decode(reader))
                        4 -> {
                            if (level_tab == null) {
                                // Pre-size from the remaining field length; each int32 takes at least one byte.
                                val minimumByteSize = 1
                                // The estimate is a Long; capping it at Int.MAX_VALUE before toInt
                                // keeps a huge declared length from wrapping into a negative
                                // capacity.
                                val initialCapacity = (reader.nextFieldMinLengthInBytes() / minimumByteSize)
                                    .coerceAtMost(Int.MAX_VALUE.toLong())
                                    .toInt()
                                level_tab = ArrayList(initialCapacity)
                            }
                            // Each pass reads one int32 and appends it, so values from every tag-4
                            // occurrence end up in one list in the order they arrived.
                            level_tab!!.add(ProtoAdapter.INT32.decode(reader))
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetIntimacyExchangeCenterRsp(
                    current_intimacy_level = current_intimacy_level,
                    current_intimacy_score = current_intimacy_score,
                    items = items,
                    level_tab = level_tab ?: emptyList(),
                    unknownFields = unknownFields
                )
            }

            // Redaction runs each ExchangeItem through its own adapter's redaction, keeps the
            // scalars and level_tab unchanged, and clears the retained unknown bytes.
            public override fun redact(value: GetIntimacyExchangeCenterRsp): GetIntimacyExchangeCenterRsp =
                value.copy(
                items = value.items.redactElements(ExchangeItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
