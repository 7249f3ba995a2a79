/*
 * Holds a proto3 response that pairs an optional Page with a repeated list of GoodsHistoryItem
 * records, and moves it to and from wire bytes through the ADAPTER in its companion. The encoders
 * skip a null page and write each list element under tag 2 through GoodsHistoryItem.ADAPTER.
 * Decoding rebuilds the same two fields and keeps unrecognised tags as raw bytes, which encode
 * writes back after the known fields. redact cleans the page and every list item through their own
 * adapters and drops the unknown bytes.
 */
package com.o2.main.proto.net

import com.evmevik.scommon.Page
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class ListHistoryRsp(
    page: Page? = null,
    list: List<GoodsHistoryItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ListHistoryRsp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.scommon.Page#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    /**
     * A null page means the field is absent. It is then skipped in the size and in both encoders.
     */
    val page: Page? = page

    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.GoodsHistoryItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    /**
     * Stored as an unmodifiable copy, so edits to the caller's list do not change the response.
     */
    val list: List<GoodsHistoryItem> = immutableCopyOf("list", list)

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ListHistoryRsp) return false
        // Kept unknown bytes take part in equality, as do page and list.
        if (unknownFields != other.unknownFields) return false
        if (page != other.page) return false
        if (list != other.list) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null page adds 0. The combined value is cached in super.hashCode, and 0 means it
            // has not been computed yet.
            result = result * 37 + (page?.hashCode() ?: 0)
            result = result * 37 + list.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (page != null) result += """page=$page"""
        // A null page and an empty list are both left out, so an empty response prints as
        // ListHistoryRsp{}.
        if (list.isNotEmpty()) result += """list=$list"""
        return result.joinToString(prefix = "ListHistoryRsp{", separator = ", ", postfix = "}")
    }

    fun copy(page: Page? = this.page, list: List<GoodsHistoryItem> = this.list, unknownFields: ByteString =
            this.unknownFields): ListHistoryRsp = ListHistoryRsp(page, list, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ListHistoryRsp> = object : ProtoAdapter<ListHistoryRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            ListHistoryRsp::class, 
            "type.googleapis.com/o2.net.ListHistoryRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/goods_svc.proto"
        ) {
            override fun encodedSize(value: ListHistoryRsp): Int {
                var size = value.unknownFields.size
                // Must skip a null page exactly as both encoders do, or the declared size would
                // not match the bytes written.
                if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
                // Each item counts as its own tagged, length-prefixed record; an empty list adds
                // 0.
                size += GoodsHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ListHistoryRsp) {
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
                GoodsHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
                writer.writeBytes(value.unknownFields)
            }

            // Fields go in last-to-first (unknown bytes, tag 2, tag 1) because the reverse writer
            // fills from the end. The output order matches the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ListHistoryRsp) {
                writer.writeBytes(value.unknownFields)
                GoodsHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
            }

            override fun decode(reader: ProtoReader): ListHistoryRsp {
                var page: Page? = null
                val list = mutableListOf<GoodsHistoryItem>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 replaces the earlier page rather than merging with it.
                        1 -> page = Page.ADAPTER.decode(reader)
                        // Each tag-2 record appends one item, which keeps the stream order and any
                        // repeats.
                        2 -> list.add(GoodsHistoryItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ListHistoryRsp(
                    page = page,
                    list = list,
                    unknownFields = unknownFields
                )
            }

            // Page and each item are redacted through their own adapters, and the unknown bytes
            // are removed.
            override fun redact(value: ListHistoryRsp): ListHistoryRsp = value.copy(
                page = value.page?.let(Page.ADAPTER::redact),
                list = value.list.redactElements(GoodsHistoryItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
