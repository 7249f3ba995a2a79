/*
 * Holds a list of BatchRspItem values as repeated proto3 field 1 and converts it to and from
 * protobuf bytes, an Android Parcel and text. The companion ADAPTER does the conversion: encode
 * writes every item under tag 1 and then any unknown fields, and decode rebuilds the list in wire
 * order. equals and hashCode treat those unknown bytes as part of the message, and redact drops
 * them. CREATOR parcels through ADAPTER, so a parceled copy carries the same encoded bytes.
 */
package cproxy

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class BatchRsp(
    rsps: List<BatchRspItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BatchRsp, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 1,
        adapter = "cproxy.BatchRspItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
    /**
     * Kept read-only through immutableCopyOf. An empty list is the proto3 default and encodes to
     * nothing.
     */
    val rsps: List<BatchRspItem> = immutableCopyOf("rsps", rsps)

    /**
     * Always throws; build instances with the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchRsp) return false
        // Unknown fields count toward equality, so two messages with the same items but different
        // unrecognized bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (rsps != other.rsps) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero means the cached hash has not been computed yet, so a hash that itself works out to
        // zero is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + rsps.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val entries = mutableListOf<String>()
        // An empty list is left out, so a message with no items prints as BatchRsp{}.
        if (rsps.isNotEmpty()) entries += "rsps=$rsps"
        return entries.joinToString(prefix = "BatchRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        rsps: List<BatchRspItem> = this.rsps,
        unknownFields: ByteString = this.unknownFields
    ): BatchRsp = BatchRsp(rsps, unknownFields)

    companion object {
       private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BatchRsp> = object : ProtoAdapter<BatchRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            BatchRsp::class,
            "type.googleapis.com/cproxy.BatchRsp",
            Syntax.PROTO_3,
            null,
            "common/cproxy.proto"
        ) {
            override fun encodedSize(value: BatchRsp): Int {
                var size = value.unknownFields.size
                // Each item costs one tag byte, a length varint and its own size. Two items of 5
                // bytes each add 7 + 7 = 14.
                size += BatchRspItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rsps)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BatchRsp) {
                BatchRspItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rsps)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so these steps run opposite to the
            // forward encode and yield the same bytes.
            override fun encode(writer: ReverseProtoWriter, value: BatchRsp) {
                writer.writeBytes(value.unknownFields)
                BatchRspItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rsps)
            }

            override fun decode(reader: ProtoReader): BatchRsp {
                val rsps = mutableListOf<BatchRspItem>()
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // Each occurrence of tag 1 appends one item in wire order. Any other tag
                        // is kept as an unknown field.
                        1 -> rsps.add(BatchRspItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BatchRsp(
                        rsps = rsps,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redacts each item with its own adapter and drops unknown fields.
            override fun redact(value: BatchRsp): BatchRsp = value.copy(
                    rsps = value.rsps.redactElements(BatchRspItem.ADAPTER),
                    unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BatchRsp> = AndroidMessage.newCreator(ADAPTER)
    }
}
