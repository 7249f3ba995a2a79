/*
 * Holds one page of bet records for the o2.net.game.BetRecordRsp proto3 message and converts it to
 * and from wire bytes. The constructor stores an optional page value and a list of BetRecordItem
 * entries. The companion ADAPTER does all encoding, size calculation, decoding and redaction, and
 * calls Page.ADAPTER and BetRecordItem.ADAPTER for the nested values. Instances are not mutated:
 * changes go through copy, and equals, hashCode and toString read only page, list and the
 * preserved unknownFields bytes.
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

/**
 * page stays null when tag 1 never appears in the input, and a null page is skipped entirely on
 * encode.
 */
class BetRecordRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.scommon.Page#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val page: Page? = null,
    list: List<BetRecordItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BetRecordRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 2 is repeated, so each BetRecordItem is written as its own tag 2 entry and decode
     * appends one element per entry in input order; an empty list writes nothing.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.BetRecordItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    val list: List<BetRecordItem> = immutableCopyOf("list", list)

    public override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
        page: Page? = this.page,
        list: List<BetRecordItem> = this.list,
        unknownFields: ByteString = this.unknownFields,
    ): BetRecordRsp = BetRecordRsp(page, list, unknownFields)

    /**
     * unknownFields are compared too, so two responses with the same page and list but different
     * unrecognised bytes are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BetRecordRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (page != other.page) return false
        if (list != other.list) return false
        return true
    }

    /**
     * The hash is cached in the base class field, where 0 means not yet computed, so a hash that
     * works out to exactly 0 is recomputed on every call.
     */
    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (page?.hashCode() ?: 0)
            result = result * 37 + list.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * A null page and an empty list are left out, so a response with neither prints as
     * BetRecordRsp{}.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (page != null) result += """page=$page"""
        if (list.isNotEmpty()) result += """list=$list"""
        return result.joinToString(prefix = "BetRecordRsp{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<BetRecordRsp> = object :
                ProtoAdapter<BetRecordRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            BetRecordRsp::class, 
            "type.googleapis.com/o2.net.game.BetRecordRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/game_svc.proto"
        ) {
            public override fun encodedSize(`value`: BetRecordRsp): Int {
                var size = value.unknownFields.size
                if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
                size += BetRecordItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: BetRecordRsp) {
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
                BetRecordItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output from the end backwards, so fields are written in
            // the opposite order to the forward encode; both produce page, then list, then unknown
            // fields.
            public override fun encode(writer: ReverseProtoWriter, `value`: BetRecordRsp) {
                writer.writeBytes(value.unknownFields)
                BetRecordItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
            }

            public override fun decode(reader: ProtoReader): BetRecordRsp {
                var page: Page? = null
                val list = mutableListOf<BetRecordItem>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 replaces the page decoded earlier rather than keeping
                        // both.
                        1 -> page = Page.ADAPTER.decode(reader)
                        2 -> list.add(BetRecordItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BetRecordRsp(
                    page = page,
                    list = list,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses into page and every list element with their own adapters and
            // drops unknownFields.
            public override fun redact(`value`: BetRecordRsp): BetRecordRsp = value.copy(
                page = value.page?.let(Page.ADAPTER::redact),
                list = value.list.redactElements(BetRecordItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
