/*
 * Defines a proto3 request message with an optional Page and an int64 fuid, plus the Wire
 * ProtoAdapter that sizes, encodes, decodes and redacts it. Fields at their default value (a null
 * page, a zero fuid) are left out of the bytes and come back as those same defaults on decode.
 * Tags the adapter does not recognize are kept as raw unknownFields and written back on encode, so
 * they survive a decode/encode round trip. encodedSize must count exactly the bytes that both
 * encode methods write.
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
import okio.ByteString

class ListRandomGalleryReq(
    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.scommon.Page#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val page: Page? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val fuid: Long = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ListRandomGalleryReq, Nothing>(ADAPTER, unknownFields) {

    /**
     * This always throws, so changed instances must be made with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ListRandomGalleryReq) return false
        // Preserved unknown bytes take part in equality, so two requests with the same page and
        // fuid but different unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (page != other.page) return false
        if (fuid != other.fuid) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, and 0 means "not yet computed". With
        // page null and fuid 5, the result is (unknownFields.hashCode() * 37 + 0) * 37 + 5. A hash
        // that truly works out to 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (page?.hashCode() ?: 0)
            result = result * 37 + fuid.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (page != null) result += """page=$page"""
        // fuid is always printed, even when it is 0, while a null page is left out.
        result += """fuid=$fuid"""
        return result.joinToString(prefix = "ListRandomGalleryReq{", separator = ", ", postfix = "}")
    }

    /**
     * By default the copy keeps the current unknownFields.
     */
    fun copy(page: Page? = this.page, fuid: Long = this.fuid, unknownFields: ByteString = this.unknownFields): ListRandomGalleryReq = ListRandomGalleryReq(page, fuid, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ListRandomGalleryReq> = object : ProtoAdapter<ListRandomGalleryReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            ListRandomGalleryReq::class, 
            "type.googleapis.com/o2.net.ListRandomGalleryReq", 
            Syntax.PROTO_3, 
            null, 
            "api/random_gallery_svc.proto"
        ) {
            override fun encodedSize(value: ListRandomGalleryReq): Int {
                var size = value.unknownFields.size
                if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
                // fuid is an OMIT_IDENTITY field, so 0 adds no bytes. A request with a null page,
                // fuid 0 and no unknown bytes has size 0.
                if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.fuid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ListRandomGalleryReq) {
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
                if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.fuid)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ListRandomGalleryReq) {
                // A reverse writer fills from the end, so the steps run backwards: unknown bytes,
                // then tag 2, then tag 1. This gives the same layout as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.fuid)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
            }

            override fun decode(reader: ProtoReader): ListRandomGalleryReq {
                var page: Page? = null
                var fuid: Long = 0
                // forEachTag reads every tag until the message ends and returns the bytes gathered
                // by readUnknownField. If tag 1 appears more than once, the later Page replaces
                // the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> page = Page.ADAPTER.decode(reader)
                        2 -> fuid = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ListRandomGalleryReq(
                    page = page,
                    fuid = fuid,
                    unknownFields = unknownFields
                )
            }

            // Redaction clears unknownFields and redacts page through Page.ADAPTER, but keeps fuid
            // unchanged.
            override fun redact(value: ListRandomGalleryReq): ListRandomGalleryReq = value.copy(
                page = value.page?.let(Page.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
