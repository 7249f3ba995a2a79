/*
 * Holds one item of a batched reply as a proto3 message: an optional nested RspNotifyControl and
 * an opaque byte payload, plus any unrecognised field bytes kept from decoding. The companion
 * ADAPTER does all the wire work, writing only fields that differ from their defaults and
 * rebuilding instances tag by tag. Instances are immutable, so copy makes changed versions, and
 * CREATOR carries them through Android parcels using the same adapter.
 */
package com.evmevik.cproxy

import android.os.Parcelable
import com.evmevik.scommon.RspNotifyControl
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
 * With OMIT_IDENTITY, a null result and an empty rsp_body are left off the wire, so a decoded item
 * lacking either tag gets these defaults back.
 */
class BatchRspItem(
    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.scommon.RspNotifyControl#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val result: RspNotifyControl? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        jsonName = "rspBody",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val rsp_body: ByteString = ByteString.EMPTY,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BatchRspItem, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchRspItem) return false
        // Unknown bytes take part in equality, so two items with the same result and body but
        // different unrecognised fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (result != other.result) return false
        if (rsp_body != other.rsp_body) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the message's hashCode field; 0 means not yet computed
        var hashCode = super.hashCode
        // A hash that really works out to 0 cannot be told apart from "not computed", so in that
        // case it is rebuilt on every call.
        if (hashCode == 0) {
            hashCode = unknownFields.hashCode()
            // Each field is folded in with factor 37: unknown hash u, result hash r and body hash
            // b give (u*37 + r)*37 + b, wrapping on Int overflow; a null result adds 0.
            hashCode = hashCode * 37 + (result?.hashCode() ?: 0)
            hashCode = hashCode * 37 + rsp_body.hashCode()
            super.hashCode = hashCode
        }
        return hashCode
    }

    override fun toString(): String {
        val parts = mutableListOf<String>()
        // A null result is left out of the text, while rsp_body is always shown, even when empty.
        if (result != null) parts += "result=$result"
        parts += "rsp_body=$rsp_body"
        return parts.joinToString(prefix = "BatchRspItem{", separator = ", ", postfix = "}")
    }

    fun copy(
        result: RspNotifyControl? = this.result,
        rsp_body: ByteString = this.rsp_body,
        unknownFields: ByteString = this.unknownFields
    ): BatchRspItem = BatchRspItem(result, rsp_body, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BatchRspItem> = object : ProtoAdapter<BatchRspItem>(
            FieldEncoding.LENGTH_DELIMITED,
            BatchRspItem::class,
            "type.googleapis.com/cproxy.BatchRspItem",
            Syntax.PROTO_3,
            null,
            "protobuf/api/common/cproxy.proto"
        ) {
            // Must agree byte for byte with encode, since a parent message uses this size as the
            // length prefix. Example: no result, no unknown bytes and a 3-byte rsp_body give 1 key
            // byte + 1 length byte + 3 = 5.
            override fun encodedSize(value: BatchRspItem): Int {
                var size = value.unknownFields.size
                if (value.result != null) size += RspNotifyControl.ADAPTER
                    .encodedSizeWithTag(1, value.result)
                if (value.rsp_body != ByteString.EMPTY) size += ProtoAdapter.BYTES
                    .encodedSizeWithTag(2, value.rsp_body)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BatchRspItem) {
                if (value.result != null) RspNotifyControl.ADAPTER.encodeWithTag(writer, 1,
                    value.result)
                if (value.rsp_body != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2,
                    value.rsp_body)
                // Unknown bytes go last, after the known fields, so they survive a
                // decode-then-encode round trip.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the steps run backwards
            // (unknown, tag 2, tag 1) to give the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: BatchRspItem) {
                writer.writeBytes(value.unknownFields)
                if (value.rsp_body != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2,
                    value.rsp_body)
                if (value.result != null) RspNotifyControl.ADAPTER.encodeWithTag(writer, 1,
                    value.result)
            }

            override fun decode(reader: ProtoReader): BatchRspItem {
                var result: RspNotifyControl? = null
                var rsp_body: ByteString = ByteString.EMPTY
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        1 -> result = RspNotifyControl.ADAPTER.decode(reader)
                        2 -> rsp_body = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BatchRspItem(
                    result = result,
                    rsp_body = rsp_body,
                    unknownFields = unknownFields
                )
            }

            // Only unknown bytes are dropped and the nested result is redacted by its own adapter;
            // rsp_body is kept unchanged.
            override fun redact(value: BatchRspItem): BatchRspItem = value.copy(
                result = value.result?.let(RspNotifyControl.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField
        val CREATOR: Parcelable.Creator<BatchRspItem> = AndroidMessage.newCreator(ADAPTER)
    }
}
