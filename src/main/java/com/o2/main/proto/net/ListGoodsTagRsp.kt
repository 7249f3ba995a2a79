/*
 * Defines a response message holding one repeated field: a list of GoodsTabItem messages under tag
 * 1. The companion ADAPTER handles each element by calling GoodsTabItem.ADAPTER through
 * asRepeated, both for sizing and for writing. On decode, every tag-1 record becomes one appended
 * element, and all other tags go to unknownFields. The constructor argument passes through
 * immutableCopyOf before it is stored, so the property, rather than the parameter, carries the
 * field annotation.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class ListGoodsTagRsp(
    tab_list: List<GoodsTabItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ListGoodsTagRsp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.GoodsTabItem#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "tabList",
        schemaIndex = 0
    )
    /**
     * The annotation sits on this property because the stored value comes from the constructor
     * argument by way of immutableCopyOf.
     */
    val tab_list: List<GoodsTabItem> = immutableCopyOf("tab_list", tab_list)

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ListGoodsTagRsp) return false
        if (unknownFields != other.unknownFields) return false
        // List equality compares elements pairwise and in order, so the same items in a different
        // order are not equal.
        if (tab_list != other.tab_list) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + tab_list.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out entirely, so a default response prints as ListGoodsTagRsp{}.
        if (tab_list.isNotEmpty()) result += """tab_list=$tab_list"""
        return result.joinToString(prefix = "ListGoodsTagRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        tab_list: List<GoodsTabItem> = this.tab_list,
        unknownFields: ByteString = this.unknownFields
    ): ListGoodsTagRsp = ListGoodsTagRsp(tab_list, unknownFields)

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<ListGoodsTagRsp> = object : ProtoAdapter<ListGoodsTagRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            ListGoodsTagRsp::class, 
            "type.googleapis.com/o2.net.ListGoodsTagRsp", 
            PROTO_3, 
            null, 
            "api/goods_svc.proto"
        ) {
            override fun encodedSize(value: ListGoodsTagRsp): Int {
                var size = value.unknownFields.size
                // Every element adds its own key byte, a length prefix and its body. Example: two
                // items of 3 bytes each add (1 + 1 + 3) × 2 = 10, while an empty list adds 0.
                size += GoodsTabItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tab_list)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ListGoodsTagRsp) {
                // Elements are written in list order, each as a separate length-delimited tag-1
                // record.
                GoodsTabItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tab_list)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ListGoodsTagRsp) {
                writer.writeBytes(value.unknownFields)
                // The unknown bytes are written first here because the reverse writer prepends.
                // The final layout therefore still has the list before the unknown bytes.
                GoodsTabItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tab_list)
            }

            override fun decode(reader: ProtoReader): ListGoodsTagRsp {
                val tab_list = mutableListOf<GoodsTabItem>()
                // Each tag-1 record appends one element, so wire order is kept even when unknown
                // tags are interleaved between records.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> tab_list.add(GoodsTabItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ListGoodsTagRsp(
                    tab_list = tab_list,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses into every element through GoodsTabItem.ADAPTER and also clears
            // this message's unknown bytes.
            override fun redact(value: ListGoodsTagRsp): ListGoodsTagRsp = value.copy(
                tab_list = value.tab_list.redactElements(GoodsTabItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
