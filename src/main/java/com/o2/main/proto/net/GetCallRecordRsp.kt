/*
 * Holds one page of call-record results, made of a list of RecordItem entries plus an optional
 * Page, and encodes and decodes them through ADAPTER. The constructor copies record_list into an
 * immutable list, so the message keeps the contents it was built with even if the caller later
 * changes its own list. Each record is written as its own tag-1 entry. decode appends one item for
 * each tag-1 entry it meets, keeping wire order. page follows the same omit-when-null rule as the
 * request.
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

class GetCallRecordRsp(
    record_list: List<RecordItem> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.evmevik.scommon.Page#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val page: Page? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetCallRecordRsp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RecordItem#ADAPTER",
        jsonName = "recordList",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * The property is declared in the body so that the copy made here, and not the list the caller
     * passed, is what the message stores.
     */
    val record_list: List<RecordItem> = immutableCopyOf("record_list", record_list)

    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetCallRecordRsp> = object :
            ProtoAdapter<GetCallRecordRsp>(
                FieldEncoding.LENGTH_DELIMITED,
                GetCallRecordRsp::class,
                "type.googleapis.com/o2.net.intimary_bond.GetCallRecordRsp",
                Syntax.PROTO_3,
                null,
                "api/intimacy_bond.proto"
            ) {
            override fun encodedSize(value: GetCallRecordRsp): Int {
                var size = value.unknownFields.size
                // Each element gets its own key and length prefix, and an empty list adds 0. For
                // example, two items of 10 bytes each add 2 × (1 + 1 + 10) = 24.
                size += RecordItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.record_list)
                if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(2, value.page)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetCallRecordRsp) {
                // Items go out in list order, each under tag 1, before page and before the unknown
                // bytes.
                RecordItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.record_list)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
                writer.writeBytes(value.unknownFields)
            }

            // Writing from the end, page goes in before the list so that the records come ahead of
            // page in the finished bytes.
            override fun encode(writer: ReverseProtoWriter, value: GetCallRecordRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
                RecordItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.record_list)
            }

            override fun decode(reader: ProtoReader): GetCallRecordRsp {
                // A mutable list gathers items while reading. The constructor then turns it into
                // an immutable copy.
                val record_list = mutableListOf<RecordItem>()
                var page: Page? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 entry holds exactly one record, so three entries yield three
                        // items in the order they were read.
                        1 -> record_list.add(RecordItem.ADAPTER.decode(reader))
                        2 -> page = Page.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetCallRecordRsp(
                    record_list = record_list,
                    page = page,
                    unknownFields = unknownFields
                )
            }

            // redactElements redacts every record with RecordItem's adapter and keeps the list
            // length the same.
            override fun redact(value: GetCallRecordRsp): GetCallRecordRsp = value.copy(
                record_list = value.record_list.redactElements(RecordItem.ADAPTER),
                page = value.page?.let(Page.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }

    fun copy(
        record_list: List<RecordItem> = this.record_list,
        page: Page? = this.page,
        unknownFields: ByteString = this.unknownFields
    ): GetCallRecordRsp = GetCallRecordRsp(record_list, page, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetCallRecordRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (record_list != other.record_list) return false
        if (page != other.page) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // The list hash depends on element order, so the same records in another order hash
            // differently and also fail equals.
            result = result * 37 + record_list.hashCode()
            result = result * 37 + page.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list and a null page are both left out, so an empty response prints as
        // GetCallRecordRsp{}.
        if (record_list.isNotEmpty()) result += """record_list=$record_list"""
        if (page != null) result += """page=$page"""
        return result.joinToString(prefix = "GetCallRecordRsp{", separator = ", ", postfix = "}")
    }
}
