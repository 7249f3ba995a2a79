/*
 * Wraps a list of PbLocalHttpFlowReportItem records in one message and hands each element's size,
 * encoding, decoding and redaction to the item's ADAPTER. The repeated adapter writes every
 * element as its own tag-1 record. Decode collects the elements into a mutable list before
 * building the message. Unknown tags are kept and written back after the items.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

class PbLocalHttpFlowReportReq(
    items: List<PbLocalHttpFlowReportItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalHttpFlowReportReq, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.local.PbLocalHttpFlowReportItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * Stored through immutableCopyOf, so changes to the passed list, including the one decode
     * fills, do not show through items.
     */
    val items: List<PbLocalHttpFlowReportItem> = immutableCopyOf("items", items)

    /**
     * Always throws AssertionError; copy is the way to change items or unknown fields.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(items: List<PbLocalHttpFlowReportItem> = this.items, unknownFields: ByteString = this.unknownFields):
            PbLocalHttpFlowReportReq = PbLocalHttpFlowReportReq(items, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalHttpFlowReportReq) return false
        if (unknownFields != other.unknownFields) return false
        // List equality goes element by element in order, using each item's equals.
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + items.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list prints as just PbLocalHttpFlowReportReq{}, whereas the item and icon
        // messages print their fields even at defaults.
        if (items.isNotEmpty()) result += """items=$items"""
        return result.joinToString(prefix = "PbLocalHttpFlowReportReq{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalHttpFlowReportReq> = object : ProtoAdapter<PbLocalHttpFlowReportReq>(
            FieldEncoding.LENGTH_DELIMITED,
            PbLocalHttpFlowReportReq::class,
            "type.googleapis.com/o2.local.PbLocalHttpFlowReportReq",
            Syntax.PROTO_3,
            null,
            "pb_local_req.proto"
        ) {
            override fun encodedSize(`value`: PbLocalHttpFlowReportReq): Int {
                var size = value.unknownFields.size
                // The repeated adapter sums each element's tagged size; an empty list adds
                // nothing, so a default request with no unknown fields sizes to 0.
                size += PbLocalHttpFlowReportItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: PbLocalHttpFlowReportReq) {
                PbLocalHttpFlowReportItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: PbLocalHttpFlowReportReq) {
                // Unknown bytes come first here because the reverse writer prepends, which leaves
                // them after the items in the finished output.
                writer.writeBytes(value.unknownFields)
                PbLocalHttpFlowReportItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
            }

            override fun decode(reader: ProtoReader): PbLocalHttpFlowReportReq {
                val items = mutableListOf<PbLocalHttpFlowReportItem>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 record decodes one item and appends it, so element order
                        // follows wire order and repeats are kept rather than overwritten.
                        1 -> items.add(PbLocalHttpFlowReportItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalHttpFlowReportReq(
                    items = items,
                    unknownFields = unknownFields
                )
            }

            // Redaction also passes every element through the item adapter, which in turn only
            // strips that item's unknown fields.
            override fun redact(`value`: PbLocalHttpFlowReportReq): PbLocalHttpFlowReportReq = value.copy(
                items = value.items.redactElements(PbLocalHttpFlowReportItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
