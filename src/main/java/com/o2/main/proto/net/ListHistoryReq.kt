/*
 * Holds a proto3 request with an optional Page, a goods_type string and a repeated list of
 * GoodHistoryAction values, together with the ADAPTER that sizes, writes, reads and redacts it.
 * The size and both encode methods skip a null page and an empty goods_type. Decoding bytes that
 * lack those fields therefore gives back the same defaults, null and "". The actions list is read
 * with tryDecode. A number that tryDecode rejects is kept as an unknown varint under tag 3 instead
 * of failing the whole decode. The constructor, copy and decode all pass through the same
 * constructor, so the actions list is always stored as an unmodifiable copy.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ListHistoryReq(
    page: Page? = null,
    goods_type: String = "",
    actions: List<GoodHistoryAction> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ListHistoryReq, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.scommon.Page#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    /**
     * A null page means the field is absent. It is then left out of both the size and the encoded
     * bytes.
     */
    val page: Page? = page

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "goodsType",
        schemaIndex = 1,
    )
    /**
     * An empty string is the default. It is never written, so "" and a missing tag 2 decode to the
     * same value.
     */
    val goods_type: String = goods_type

    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.GoodHistoryAction#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 2,
    )
    /**
     * Copied into an unmodifiable list, so later edits to the caller's list do not change this
     * request.
     */
    val actions: List<GoodHistoryAction> = immutableCopyOf("actions", actions)

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ListHistoryReq) return false
        if (unknownFields != other.unknownFields) return false
        // Every field and the kept unknown bytes must match for two requests to be equal.
        if (page != other.page) return false
        if (goods_type != other.goods_type) return false
        if (actions != other.actions) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null page adds 0, so the hash still combines every field through the
            // multiply-by-37 chain. The result is cached in super.hashCode, where 0 means not yet
            // computed.
            result = result * 37 + (page?.hashCode() ?: 0)
            result = result * 37 + goods_type.hashCode()
            result = result * 37 + actions.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (page != null) result += """page=$page"""
        // Unlike page and actions, goods_type is printed even when empty. A default request prints
        // as ListHistoryReq{goods_type=}.
        result += """goods_type=${sanitize(goods_type)}"""
        if (actions.isNotEmpty()) result += """actions=$actions"""
        return result.joinToString(prefix = "ListHistoryReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        page: Page? = this.page,
        goods_type: String = this.goods_type,
        actions: List<GoodHistoryAction> = this.actions,
        unknownFields: ByteString = this.unknownFields,
    ): ListHistoryReq = ListHistoryReq(page, goods_type, actions, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ListHistoryReq> = object : ProtoAdapter<ListHistoryReq>(
            FieldEncoding.LENGTH_DELIMITED,
            ListHistoryReq::class,
            "type.googleapis.com/o2.net.ListHistoryReq",
            Syntax.PROTO_3,
            null,
            "api/goods_svc.proto"
        ) {
            override fun encodedSize(value: ListHistoryReq): Int {
                var size = value.unknownFields.size
                if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
                // This check must match the ones in both encode methods, or the size would
                // disagree with the bytes actually written.
                if (value.goods_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.goods_type)
                // An empty actions list adds nothing.
                size += GoodHistoryAction.ADAPTER.asRepeated().encodedSizeWithTag(3, value.actions)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ListHistoryReq) {
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
                if (value.goods_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.goods_type)
                GoodHistoryAction.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.actions)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output from the end, so it visits fields last-to-first:
            // unknown bytes, then tag 3, tag 2 and tag 1. This yields the same order as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ListHistoryReq) {
                writer.writeBytes(value.unknownFields)
                GoodHistoryAction.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.actions)
                if (value.goods_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.goods_type)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
            }

            override fun decode(reader: ProtoReader): ListHistoryReq {
                var page: Page? = null
                var goods_type: String = ""
                val actions = mutableListOf<GoodHistoryAction>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, the later Page replaces the earlier
                        // one; the two are not merged.
                        1 -> page = Page.ADAPTER.decode(reader)
                        2 -> goods_type = ProtoAdapter.STRING.decode(reader)
                        // tryDecode appends to actions itself. When it throws
                        // EnumConstantNotFoundException, the rejected number is stored as an
                        // unknown varint under tag 3 so it is written back on encode. For example,
                        // a rejected 99 leaves actions unchanged and lands in unknownFields as tag
                        // 3 = 99.
                        3 -> try { GoodHistoryAction.ADAPTER.tryDecode(reader, actions) } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ListHistoryReq(
                    page = page,
                    goods_type = goods_type,
                    actions = actions,
                    unknownFields = unknownFields
                )
            }

            // Only page is redacted. goods_type and actions keep their values, while the unknown
            // bytes are dropped.
            override fun redact(value: ListHistoryReq): ListHistoryReq = value.copy(
                page = value.page?.let(Page.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
