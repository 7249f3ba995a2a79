/*
 * Defines a proto3 response message with an optional Page and a repeated list of
 * RandomGalleryItem, plus the Wire ProtoAdapter that reads and writes it. The list is stored as an
 * immutable copy, and it is encoded one tag-2 entry per element. On decode, the entries are
 * collected in the order they arrive. Unrecognized tags are kept in unknownFields and written back
 * after the known fields. encodedSize, both encode methods and decode must agree on tags 1 and 2.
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

class ListRandomGalleryResp(
    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.scommon.Page#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val page: Page? = null,
    list: List<RandomGalleryItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ListRandomGalleryResp, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.RandomGalleryItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1
    )
    /**
     * The constructor list goes through Wire's immutableCopyOf under the name "list", so this
     * property does not share the caller's mutable list.
     */
    val list: List<RandomGalleryItem> = immutableCopyOf("list", list)

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ListRandomGalleryResp) return false
        // Preserved unknown bytes take part in equality, as do page and the list contents in their
        // order.
        if (unknownFields != other.unknownFields) return false
        if (page != other.page) return false
        if (list != other.list) return false
        return true
    }

    override fun hashCode(): Int {
        // The cached hash uses 0 to mean "not computed yet". With page null and an empty list, the
        // result is (unknownFields.hashCode() * 37 + 0) * 37 + emptyList().hashCode(), which is 1.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (page?.hashCode() ?: 0)
            result = result * 37 + list.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (page != null) result += """page=$page"""
        // An empty list is left out of the text, just like a null page.
        if (list.isNotEmpty()) result += """list=$list"""
        return result.joinToString(prefix = "ListRandomGalleryResp{", separator = ", ", postfix = "}")
    }

    fun copy(page: Page? = this.page, list: List<RandomGalleryItem> = this.list, unknownFields: ByteString = this.unknownFields): ListRandomGalleryResp = ListRandomGalleryResp(page, list, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ListRandomGalleryResp> = object : ProtoAdapter<ListRandomGalleryResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            ListRandomGalleryResp::class, 
            "type.googleapis.com/o2.net.ListRandomGalleryResp", 
            Syntax.PROTO_3, 
            null, 
            "api/random_gallery_svc.proto"
        ) {
            override fun encodedSize(value: ListRandomGalleryResp): Int {
                var size = value.unknownFields.size
                if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
                // asRepeated sizes each element with its own tag-2 header, so an empty list adds 0
                // bytes. Unlike page, the list needs no null or identity check.
                size += RandomGalleryItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ListRandomGalleryResp) {
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
                RandomGalleryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
                // Unknown bytes go after the known fields, mirroring the order used by
                // encodedSize.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ListRandomGalleryResp) {
                writer.writeBytes(value.unknownFields)
                // With the reverse writer, the list goes in after the unknown bytes and before
                // page, so that page still ends up first in the output.
                RandomGalleryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
            }

            override fun decode(reader: ProtoReader): ListRandomGalleryResp {
                var page: Page? = null
                // Each tag-2 occurrence adds one decoded item, so entries interleaved with other
                // tags still keep their relative order. The result is wrapped by the constructor's
                // immutable copy.
                val list = mutableListOf<RandomGalleryItem>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> page = Page.ADAPTER.decode(reader)
                        2 -> list.add(RandomGalleryItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ListRandomGalleryResp(
                    page = page,
                    list = list,
                    unknownFields = unknownFields
                )
            }

            // Redaction redacts page and every list element through their own adapters, and drops
            // all unknown bytes.
            override fun redact(value: ListRandomGalleryResp): ListRandomGalleryResp = value.copy(
                page = value.page?.let(Page.ADAPTER::redact),
                list = value.list.redactElements(RandomGalleryItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
