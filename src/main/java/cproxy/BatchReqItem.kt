/*
 * Defines a proto3 message holding an optional ReqControl (tag 1) and an opaque byte payload (tag
 * 2); BatchReq uses it as the element type of its repeated reqs field. Its companion ADAPTER
 * sizes, writes, reads and redacts instances. On the wire it leaves out a null control or an empty
 * payload, and it keeps any unrecognised fields so they round-trip. The class supplies equality, a
 * cached hash, copy and toString over the same fields, and Parcel support is built from the
 * adapter.
 */
package cproxy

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

@Suppress("DEPRECATION")
class BatchReqItem(
    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.scommon.ReqControl#ADAPTER",
        jsonName = "reqCtrl",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val req_ctrl: ReqControl? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        jsonName = "reqBody",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val req_body: ByteString = ByteString.EMPTY,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BatchReqItem, Nothing>(ADAPTER, unknownFields) {
    /**
     * Replaces only the named arguments, e.g. copy(req_body = ByteString.EMPTY) keeps req_ctrl and
     * unknownFields but clears the payload, which is then not encoded at all.
     */
    fun copy(
        req_ctrl: ReqControl? = this.req_ctrl,
        req_body: ByteString = this.req_body,
        unknownFields: ByteString = this.unknownFields
    ): BatchReqItem = BatchReqItem(req_ctrl, req_body, unknownFields)

    /**
     * Payloads compare by content through ByteString equality, and unknown fields count too.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchReqItem) return false
        if (unknownFields != other.unknownFields) return false
        if (req_ctrl != other.req_ctrl) return false
        if (req_body != other.req_body) return false
        return true
    }

    /**
     * A null req_ctrl contributes 0 through Kotlin's nullable hashCode; as in BatchReq, the cached
     * value is reused only when it is non-zero.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + req_ctrl.hashCode()
            result = result * 37 + req_body.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Omits req_ctrl when null but always prints req_body, even when it is empty.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (req_ctrl != null) result += """req_ctrl=$req_ctrl"""
        result += """req_body=$req_body"""
        return result.joinToString(prefix = "BatchReqItem{", separator = ", ", postfix = "}")
    }

    /**
     * Always throws; copy is the way to change fields.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BatchReqItem> = object : ProtoAdapter<BatchReqItem>(
            FieldEncoding.LENGTH_DELIMITED, 
            BatchReqItem::class, 
            "type.googleapis.com/cproxy.BatchReqItem", 
            Syntax.PROTO_3, 
            null, 
            "common/cproxy.proto"
        ) {
            // Tag 1 is counted only when req_ctrl is present and tag 2 only when the payload is
            // non-empty, matching encode; a 3-byte payload adds 5 bytes: one key byte, one length
            // byte and the three data bytes.
            override fun encodedSize(value: BatchReqItem): Int {
                var size = value.unknownFields.size
                if (value.req_ctrl != null) size += ReqControl.ADAPTER.encodedSizeWithTag(1, value.req_ctrl)
                if (value.req_body != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.req_body)
                return size
            }

            // Skips absent or empty fields, so a default item encodes to just its unknown bytes,
            // possibly zero bytes.
            override fun encode(writer: ProtoWriter, value: BatchReqItem) {
                if (value.req_ctrl != null) ReqControl.ADAPTER.encodeWithTag(writer, 1, value.req_ctrl)
                if (value.req_body != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.req_body)
                writer.writeBytes(value.unknownFields)
            }

            // Produces the same bytes as encode above, with the steps in reverse order because the
            // writer fills from the end.
            override fun encode(writer: ReverseProtoWriter, value: BatchReqItem) {
                writer.writeBytes(value.unknownFields)
                if (value.req_body != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.req_body)
                if (value.req_ctrl != null) ReqControl.ADAPTER.encodeWithTag(writer, 1, value.req_ctrl)
            }

            // A repeated tag 1 or 2 replaces the earlier value rather than merging with it, so the
            // last occurrence wins; other tags go into unknownFields.
            override fun decode(reader: ProtoReader): BatchReqItem {
                var req_ctrl: ReqControl? = null
                var req_body: ByteString = ByteString.EMPTY
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> req_ctrl = ReqControl.ADAPTER.decode(reader)
                        2 -> req_body = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BatchReqItem(req_ctrl, req_body, unknownFields)
            }

            // Redacts the nested control through ReqControl's adapter when present and drops
            // unknown bytes; req_body is left unchanged.
            override fun redact(value: BatchReqItem): BatchReqItem = value.copy(
                req_ctrl = value.req_ctrl?.let(ReqControl.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // Lets Android rebuild the item from a Parcel by way of ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<BatchReqItem> = AndroidMessage.newCreator(ADAPTER)
    }
}
