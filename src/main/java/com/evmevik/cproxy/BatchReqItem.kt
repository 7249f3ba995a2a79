/*
 * Models one proto3 batch entry: an optional ReqControl message under tag 1 and a raw byte body
 * under tag 2. The companion's Wire ProtoAdapter handles encoding, decoding, sizing and redaction.
 * A field is left off the wire when it is unset, which means null for req_ctrl and zero-length for
 * req_body. encodedSize applies the same tests as encode, so the sizes agree. Unrecognised tags
 * survive a round trip through unknownFields, and copy takes the place of the builder, which
 * throws.
 */
package com.evmevik.cproxy

import android.os.Parcelable
import com.evmevik.scommon.ReqControl
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * An item with req_ctrl null and req_body empty encodes to nothing but its unknown bytes.
 */
class BatchReqItem(
        @field:WireField(
                tag = 1,
                adapter = "com.evmevik.scommon.ReqControl#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "reqCtrl",
                schemaIndex = 0,
        )
        val req_ctrl: ReqControl? = null,
        @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#BYTES",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "reqBody",
                schemaIndex = 1,
        )
        val req_body: ByteString = ByteString.EMPTY,
        unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BatchReqItem, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchReqItem) return false
        if (unknownFields != other.unknownFields) return false
        // req_ctrl is compared with ReqControl's own equals, and req_body is compared by byte
        // content.
        if (req_ctrl != other.req_ctrl) return false
        if (req_body != other.req_body) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        // A null req_ctrl contributes 0 before the next multiply by 37. The result is cached in
        // super.hashCode, where 0 means not yet computed.
        result = result * 37 + (req_ctrl?.hashCode() ?: 0)
        result = result * 37 + req_body.hashCode()
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (req_ctrl != null) result += """req_ctrl=$req_ctrl"""
        // req_body is printed even when it is empty, unlike req_ctrl, which appears only when it
        // is set.
        result += """req_body=$req_body"""
        return result.joinToString(prefix = "BatchReqItem{", separator = ", ", postfix = "}")
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
            req_ctrl: ReqControl? = this.req_ctrl,
            req_body: ByteString = this.req_body,
            unknownFields: ByteString = this.unknownFields,
    ): BatchReqItem = BatchReqItem(req_ctrl, req_body, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BatchReqItem> = object : ProtoAdapter<BatchReqItem>(
                FieldEncoding.LENGTH_DELIMITED,
                BatchReqItem::class,
                "type.googleapis.com/cproxy.BatchReqItem",
                Syntax.PROTO_3,
                null,
                "protobuf/api/common/cproxy.proto"
        ) {

            override fun encodedSize(value: BatchReqItem): Int {
                var size = value.unknownFields.size
                // A set req_ctrl whose own encoding is 4 bytes adds 1 key + 1 length + 4 = 6
                // bytes.
                if (value.req_ctrl != null) size += ReqControl.ADAPTER.encodedSizeWithTag(1, value.req_ctrl)
                // The comparison with ByteString.EMPTY is by content, so any zero-length body is
                // skipped; a 3-byte body adds 1 + 1 + 3 = 5 bytes.
                if (value.req_body != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.req_body)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BatchReqItem) {
                if (value.req_ctrl != null) ReqControl.ADAPTER.encodeWithTag(writer, 1, value.req_ctrl)
                if (value.req_body != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.req_body)
                writer.writeBytes(value.unknownFields)
            }

            // Writing in reverse order (unknown bytes, then tag 2, then tag 1) produces the same
            // byte order as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: BatchReqItem) {
                writer.writeBytes(value.unknownFields)
                if (value.req_body != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.req_body)
                if (value.req_ctrl != null) ReqControl.ADAPTER.encodeWithTag(writer, 1, value.req_ctrl)
            }

            override fun decode(reader: ProtoReader): BatchReqItem {
                var req_ctrl: ReqControl? = null
                var req_body: ByteString = ByteString.EMPTY
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 replaces the earlier req_ctrl rather than merging with
                        // it, and a repeated tag 2 keeps the last body.
                        1 -> req_ctrl = ReqControl.ADAPTER.decode(reader)
                        2 -> req_body = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BatchReqItem(
                        req_ctrl = req_ctrl,
                        req_body = req_body,
                        unknownFields = unknownFields
                )
            }

            // Redacts req_ctrl through its own adapter, leaving null as null, and drops unknown
            // bytes; req_body passes through unchanged.
            override fun redact(value: BatchReqItem): BatchReqItem = value.copy(
                    req_ctrl = value.req_ctrl?.let(ReqControl.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
            )
        }

        // Rebuilds instances from a Parcel through ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<BatchReqItem> = AndroidMessage.newCreator(ADAPTER)
    }
}
