/*
 * Carries one batch entry: an optional RspNotifyControl under tag 1 and an opaque byte payload
 * under tag 2. It converts to and from protobuf bytes, a Parcel and text. Both fields follow
 * proto3 identity rules: a null result and an empty rsp_body are never written, and a message
 * without them decodes back to null and empty. The companion ADAPTER's size, forward encode and
 * reverse encode must agree field by field. Decode keeps unrecognized tags, so a decode and
 * re-encode round trip preserves them.
 */
package cproxy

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
 * Both fields default to their identity values, so BatchRspItem() encodes to zero bytes.
 */
class BatchRspItem(
    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.scommon.RspNotifyControl#ADAPTER",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
    )
    val result: RspNotifyControl? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        jsonName = "rspBody",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY,
    )
    val rsp_body: ByteString = ByteString.EMPTY,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BatchRspItem, Nothing>(ADAPTER, unknownFields) {

    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchRspItem) return false
        // Unknown fields are compared first, then result by its own equals (null matches only
        // null), then the payload bytes.
        if (unknownFields != other.unknownFields) return false
        if (result != other.result) return false
        if (rsp_body != other.rsp_body) return false
        return true
    }

    override fun hashCode(): Int {
        var hash = super.hashCode
        if (hash == 0) {
            hash = unknownFields.hashCode()
            // A null result contributes 0 before rsp_body is folded in with the same
            // multiply-by-37 step. The total is cached unless it is zero.
            hash = hash * 37 + (result?.hashCode() ?: 0)
            hash = hash * 37 + rsp_body.hashCode()
            super.hashCode = hash
        }
        return hash
    }

    override fun toString(): String {
        val entries = mutableListOf<String>()
        if (result != null) entries += "result=$result"
        // rsp_body is always printed, even when empty, while result appears only when set.
        entries += "rsp_body=$rsp_body"
        return entries.joinToString(prefix = "BatchRspItem{", separator = ", ", postfix = "}")
    }

    fun copy(
        result: RspNotifyControl? = this.result,
        rsp_body: ByteString = this.rsp_body,
        unknownFields: ByteString = this.unknownFields
    ): BatchRspItem = BatchRspItem(result, rsp_body, unknownFields)

    companion object {
       private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BatchRspItem> = object : ProtoAdapter<BatchRspItem>(
            FieldEncoding.LENGTH_DELIMITED,
            BatchRspItem::class,
            "type.googleapis.com/cproxy.BatchRspItem",
            Syntax.PROTO_3,
            null,
            "common/cproxy.proto"
        ) {
            override fun encodedSize(value: BatchRspItem): Int {
                var size = value.unknownFields.size
                if (value.result != null) size += RspNotifyControl.ADAPTER.encodedSizeWithTag(1, value.result)
                // Comparing with ByteString.EMPTY skips the default payload. A 3-byte body adds 1
                // tag byte + 1 length byte + 3 = 5.
                if (value.rsp_body != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.rsp_body)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BatchRspItem) {
                if (value.result != null) RspNotifyControl.ADAPTER.encodeWithTag(writer, 1, value.result)
                if (value.rsp_body != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.rsp_body)
                writer.writeBytes(value.unknownFields)
            }

            // Writes unknown fields, then tag 2, then tag 1, because ReverseProtoWriter builds
            // from the end. The output order matches the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: BatchRspItem) {
                writer.writeBytes(value.unknownFields)
                if (value.rsp_body != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.rsp_body)
                if (value.result != null) RspNotifyControl.ADAPTER.encodeWithTag(writer, 1, value.result)
            }

            override fun decode(reader: ProtoReader): BatchRspItem {
                var result: RspNotifyControl? = null
                var rsp_body: ByteString = ByteString.EMPTY
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // A repeated tag 1 replaces the earlier result rather than combining with
                        // it.
                        1 -> result = RspNotifyControl.ADAPTER.decode(reader)
                        // A later tag 2 likewise overwrites the payload. If the tag is absent, the
                        // payload stays empty.
                        2 -> rsp_body = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BatchRspItem(
                        result = result,
                        rsp_body = rsp_body,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Only result is redacted, through its adapter when non-null. rsp_body is kept as is
            // and unknown fields are dropped.
            override fun redact(value: BatchRspItem): BatchRspItem = value.copy(
                    result = value.result?.let(RspNotifyControl.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
            )
        }

        // Parcels through ADAPTER, so the Parcel holds the same protobuf bytes.
        @JvmField
        val CREATOR: Parcelable.Creator<BatchRspItem> = AndroidMessage.newCreator(ADAPTER)
    }
}
