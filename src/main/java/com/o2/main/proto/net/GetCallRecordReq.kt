/*
 * Represents a request for the call records of one room, narrowed by an optional Page, and
 * serialises it through ADAPTER. Both fields are OMIT_IDENTITY. A room_id of 0 or a null page
 * writes nothing and decodes back to that default, so an id of 0 cannot be told apart from a
 * missing one. The adapter sizes, writes and reads the two fields in tag order. Unrecognised bytes
 * are carried along in unknownFields.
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

class GetCallRecordReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "roomId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val room_id: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.evmevik.scommon.Page#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val page: Page? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetCallRecordReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Every call throws, so build changed requests with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetCallRecordReq> = object :
            ProtoAdapter<GetCallRecordReq>(
                FieldEncoding.LENGTH_DELIMITED,
                GetCallRecordReq::class,
                "type.googleapis.com/o2.net.intimary_bond.GetCallRecordReq",
                Syntax.PROTO_3,
                null,
                "api/intimacy_bond.proto"
            ) {
            override fun encodedSize(value: GetCallRecordReq): Int {
                var size = value.unknownFields.size
                // INT64 is a plain varint after a one-byte key. A room_id of 5 costs 2 bytes and
                // 300 costs 3. Any negative id costs 11, because negatives always take ten varint
                // bytes.
                if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
                        value.room_id)
                // Page is a nested message, so it adds a key, a length prefix and its own encoded
                // size.
                if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(2, value.page)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetCallRecordReq) {
                // The zero test here must match the one in encodedSize. Otherwise the length
                // computed in advance would disagree with the bytes actually written.
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
                        value.room_id)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
                writer.writeBytes(value.unknownFields)
            }

            // The buffer fills from the end, so page is written before room_id and room_id still
            // comes first in the final bytes.
            override fun encode(writer: ReverseProtoWriter, value: GetCallRecordReq) {
                writer.writeBytes(value.unknownFields)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
                        value.room_id)
            }

            override fun decode(reader: ProtoReader): GetCallRecordReq {
                // These defaults stand for fields missing from the input: 0 for the id and null
                // for the page.
                var room_id: Long = 0L
                var page: Page? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 repeats, each read overwrites the previous value, so the last
                        // one wins.
                        1 -> room_id = ProtoAdapter.INT64.decode(reader)
                        2 -> page = Page.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetCallRecordReq(
                    room_id = room_id,
                    page = page,
                    unknownFields = unknownFields
                )
            }

            // Only page goes through redaction. room_id is kept as it is, and unknown bytes are
            // dropped.
            override fun redact(value: GetCallRecordReq): GetCallRecordReq = value.copy(
                page = value.page?.let(Page.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }

    fun copy(
        room_id: Long = this.room_id,
        page: Page? = this.page,
        unknownFields: ByteString = this.unknownFields
    ): GetCallRecordReq = GetCallRecordReq(room_id, page, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetCallRecordReq) return false
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        if (page != other.page) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Long.hashCode folds the high 32 bits into the low ones, so a room_id of 5 adds 5 and
            // the result becomes unknownFields hash * 37 + 5.
            result = result * 37 + room_id.hashCode()
            result = result * 37 + page.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // room_id always prints, even when it is 0, while a null page is left out. A default
        // request therefore prints as GetCallRecordReq{room_id=0}.
        result += """room_id=$room_id"""
        if (page != null) result += """page=$page"""
        return result.joinToString(prefix = "GetCallRecordReq{", separator = ", ", postfix = "}")
    }
}
