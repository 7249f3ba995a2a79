/*
 * Defines a proto3 message that pairs a list of BatchReqItem entries (tag 1) with a 64-bit timeout
 * (tag 2), usable as an Android Parcelable. Its fields are read-only and set only through the
 * constructor or copy. The companion ADAPTER sizes, writes, reads and redacts these messages, and
 * Parcel support goes through that adapter. Fields not recognised while decoding are kept in
 * unknownFields and written back out on encode, so they round-trip.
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

@Suppress("DEPRECATION")
class BatchReq(
    reqs: List<BatchReqItem> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val timeout: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BatchReq, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "cproxy.BatchReqItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * Kept as an immutable copy of the constructor argument, so later changes to the caller's list
     * do not show through; each element is one occurrence of tag 1 on the wire.
     */
    val reqs: List<BatchReqItem> = immutableCopyOf("reqs", reqs)

    /**
     * Serves as the builder: any argument left out keeps this message's value, e.g. copy(timeout =
     * 500L) keeps reqs and unknownFields.
     */
    fun copy(reqs: List<BatchReqItem> = this.reqs, timeout: Long = this.timeout, unknownFields: ByteString = this.unknownFields): BatchReq = BatchReq(reqs, timeout, unknownFields)

    /**
     * Unknown fields take part in equality, so two messages with the same reqs and timeout but
     * different unrecognised bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchReq) return false
        if (unknownFields != other.unknownFields) return false
        if (reqs != other.reqs) return false
        if (timeout != other.timeout) return false
        return true
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed; a
     * combination that happens to hash to 0 is recomputed on every call and gives the same value
     * each time.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + reqs.hashCode()
            result = result * 37 + timeout.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * reqs is left out when empty but timeout is always printed, so an empty message prints as
     * BatchReq{timeout=0}; unknownFields are never shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (reqs.isNotEmpty()) result += """reqs=$reqs"""
        result += """timeout=$timeout"""
        return result.joinToString(prefix = "BatchReq{", separator = ", ", postfix = "}")
    }

    /**
     * Always throws; derive modified messages with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BatchReq> = object : ProtoAdapter<BatchReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            BatchReq::class, 
            "type.googleapis.com/cproxy.BatchReq", 
            Syntax.PROTO_3, 
            null, 
            "common/cproxy.proto"
        ) {
            // Must agree byte for byte with encode: timeout is counted only when non-zero,
            // matching the proto3 default, e.g. timeout 5 adds 2 bytes (one key byte, one varint
            // byte), and an empty reqs list adds nothing.
            override fun encodedSize(value: BatchReq): Int {
                var size = value.unknownFields.size
                size += BatchReqItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.reqs)
                if (value.timeout != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.timeout)
                return size
            }

            // Writes fields in tag order, then appends the preserved unknown bytes unchanged.
            override fun encode(writer: ProtoWriter, value: BatchReq) {
                BatchReqItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.reqs)
                if (value.timeout != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timeout)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the steps run in the opposite
            // order to encode above and produce the same byte layout.
            override fun encode(writer: ReverseProtoWriter, value: BatchReq) {
                writer.writeBytes(value.unknownFields)
                if (value.timeout != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timeout)
                BatchReqItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.reqs)
            }

            // Each tag 1 seen appends one item, so repeated entries keep wire order; a repeated
            // tag 2 overwrites, so the last timeout wins; unrecognised tags are collected into
            // unknownFields rather than dropped.
            override fun decode(reader: ProtoReader): BatchReq {
                var timeout: Long = 0L
                val reqs = mutableListOf<BatchReqItem>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> reqs.add(BatchReqItem.ADAPTER.decode(reader))
                        2 -> timeout = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BatchReq(reqs, timeout, unknownFields)
            }

            // Redacts each item through its own adapter and drops unknown bytes; timeout is kept
            // as is.
            override fun redact(value: BatchReq): BatchReq = value.copy(
                reqs = value.reqs.redactElements(BatchReqItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // Parcel support reads and writes the message through ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<BatchReq> = AndroidMessage.newCreator(ADAPTER)
    }
}
