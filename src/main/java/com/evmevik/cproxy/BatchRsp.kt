/*
 * Models a proto3 response that holds a repeated list of BatchRspItem under tag 1, with the
 * companion's Wire ProtoAdapter handling encoding, decoding, sizing and redaction. decode collects
 * items into a local list and passes that list to the constructor. encode writes the list back out
 * together with any unknownFields, and redact returns a copy with each item redacted.
 */
package com.evmevik.cproxy

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

class BatchRsp(
        rsps: List<BatchRspItem> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BatchRsp, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
            tag = 1,
            adapter = "com.evmevik.cproxy.BatchRspItem#ADAPTER",
            label = WireField.Label.REPEATED,
            schemaIndex = 0,
    )
    /**
     * The stored list is the result of immutableCopyOf on the argument, and equals, hashCode and
     * the adapter all read this property.
     */
    val rsps: List<BatchRspItem> = immutableCopyOf("rsps", rsps)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchRsp) return false
        // Unrecognised bytes count toward equality, so two identical rsps lists can still compare
        // unequal.
        if (unknownFields != other.unknownFields) return false
        if (rsps != other.rsps) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // 0 in super.hashCode means no value is cached yet, so a computed hash of 0 is recomputed
        // on each call.
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + rsps.hashCode()
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty rsps list prints as BatchRsp{} because nothing else is added.
        if (rsps.isNotEmpty()) result += """rsps=$rsps"""
        return result.joinToString(prefix = "BatchRsp{", separator = ", ", postfix = "}")
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
            rsps: List<BatchRspItem> = this.rsps,
            unknownFields: ByteString = this.unknownFields,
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
                "protobuf/api/common/cproxy.proto"
        ) {
            override fun encodedSize(value: BatchRsp): Int {
                var size = value.unknownFields.size
                // Each item adds a key byte, a length varint and its body, so one 10-byte item
                // adds 12 bytes; an empty list with no unknown bytes gives a size of 0.
                size += BatchRspItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rsps)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BatchRsp) {
                BatchRspItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rsps)
                writer.writeBytes(value.unknownFields)
            }

            // Unknown bytes are written first because the reverse writer's output places them
            // last, which matches the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: BatchRsp) {
                writer.writeBytes(value.unknownFields)
                BatchRspItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rsps)
            }

            override fun decode(reader: ProtoReader): BatchRsp {
                val rsps = mutableListOf<BatchRspItem>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Every tag-1 record appends one item, so items spread over separate
                        // records accumulate in arrival order.
                        1 -> rsps.add(BatchRspItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BatchRsp(
                        rsps = rsps,
                        unknownFields = unknownFields
                )
            }

            // Each item goes through BatchRspItem's redact, and unknown bytes are dropped.
            override fun redact(value: BatchRsp): BatchRsp = value.copy(
                    rsps = value.rsps.redactElements(BatchRspItem.ADAPTER),
                    unknownFields = ByteString.EMPTY
            )
        }

        // Rebuilds instances from a Parcel through ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<BatchRsp> = AndroidMessage.newCreator(ADAPTER)
    }
}
