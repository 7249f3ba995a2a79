/*
 * Models a proto3 request that holds a repeated list of BatchReqItem under tag 1 and an int64
 * timeout under tag 2. The companion's Wire ProtoAdapter handles encoding, decoding, sizing and
 * redaction. Instances come from the constructor or from copy, because newBuilder throws. Bytes
 * under unrecognised tags are kept in unknownFields and written back on encode, and CREATOR reuses
 * the same adapter for Android Parcels.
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

/**
 * A timeout of 0 is not encoded, so a timeout of 0 and an absent tag 2 decode to the same value.
 */
class BatchReq(
        reqs: List<BatchReqItem> = emptyList(),
        @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#INT64",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 1,
        )
        val timeout: Long = 0L,
        unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BatchReq, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
            tag = 1,
            adapter = "com.evmevik.cproxy.BatchReqItem#ADAPTER",
            label = WireField.Label.REPEATED,
            schemaIndex = 0,
    )
    val reqs: List<BatchReqItem> = immutableCopyOf("reqs", reqs)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchReq) return false
        // Unknown bytes count toward equality, so two requests with equal reqs and timeout but
        // different unrecognised fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (reqs != other.reqs) return false
        if (timeout != other.timeout) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed, so a hash that comes
        // out as 0 is recomputed on every call.
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + reqs.hashCode()
        result = result * 37 + timeout.hashCode()
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (reqs.isNotEmpty()) result += """reqs=$reqs"""
        // timeout is printed even when it is 0, while an empty reqs list is skipped, so a default
        // request prints as BatchReq{timeout=0}.
        result += """timeout=$timeout"""
        return result.joinToString(prefix = "BatchReq{", separator = ", ", postfix = "}")
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
            reqs: List<BatchReqItem> = this.reqs,
            timeout: Long = this.timeout,
            unknownFields: ByteString = this.unknownFields,
    ): BatchReq = BatchReq(reqs, timeout, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BatchReq> = object : ProtoAdapter<BatchReq>(
                FieldEncoding.LENGTH_DELIMITED,
                BatchReq::class,
                "type.googleapis.com/cproxy.BatchReq",
                Syntax.PROTO_3,
                null,
                "protobuf/api/common/cproxy.proto"
        ) {

            override fun encodedSize(value: BatchReq): Int {
                var size = value.unknownFields.size
                // Each item is written as its own tag-1 record: two items that encode to 5 bytes
                // each add (1 key + 1 length + 5) × 2 = 14 bytes, and an empty list adds 0.
                size += BatchReqItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.reqs)
                // This must use the same zero test as encode. As a varint, a timeout of 300 costs
                // 1 key byte plus 2 value bytes, and any negative value costs 1 plus 10.
                if (value.timeout != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.timeout)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BatchReq) {
                BatchReqItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.reqs)
                if (value.timeout != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timeout)
                writer.writeBytes(value.unknownFields)
            }

            // Fields are written back to front, unknown bytes first and tag 1 last, so the
            // reversed buffer ends up in the same order that the forward encoder writes.
            override fun encode(writer: ReverseProtoWriter, value: BatchReq) {
                writer.writeBytes(value.unknownFields)
                if (value.timeout != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timeout)
                BatchReqItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.reqs)
            }

            override fun decode(reader: ProtoReader): BatchReq {
                val reqs = mutableListOf<BatchReqItem>()
                var timeout: Long = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 record appends one item in arrival order, whereas a repeated
                        // tag 2 keeps only its last value.
                        1 -> reqs.add(BatchReqItem.ADAPTER.decode(reader))
                        2 -> timeout = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BatchReq(
                        reqs = reqs,
                        timeout = timeout,
                        unknownFields = unknownFields
                )
            }

            // Clears unknownFields and redacts every item through BatchReqItem's adapter, leaving
            // timeout unchanged.
            override fun redact(value: BatchReq): BatchReq = value.copy(
                    reqs = value.reqs.redactElements(BatchReqItem.ADAPTER),
                    unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BatchReq> = AndroidMessage.newCreator(ADAPTER)
    }
}
