/*
 * Carries a request pairing a ring_id with a bag_id, both proto3 int64 values whose zero default
 * is never put on the wire. The companion ADAPTER does all serialization. encodedSize and both
 * encode overrides apply the same non-zero checks, and decode rebuilds an instance from the tags
 * it reads. Tags it does not know are kept in unknownFields and written back after the known
 * fields. copy returns a new instance with the chosen fields replaced.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class BindReserveRingReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "ringId",
        schemaIndex = 0,
    )
    val ring_id: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bagId",
        schemaIndex = 1,
    )
    val bag_id: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BindReserveRingReq, Nothing>(ADAPTER, unknownFields) {
    public fun copy(
        ring_id: Long = this.ring_id,
        bag_id: Long = this.bag_id,
        unknownFields: ByteString = this.unknownFields
    ): BindReserveRingReq = BindReserveRingReq(ring_id, bag_id, unknownFields)

    /**
     * Equality includes unknownFields, so two requests with the same ids but different
     * unrecognized bytes compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BindReserveRingReq) return false
        if (unknownFields != other.unknownFields) return false
        if (ring_id != other.ring_id) return false
        if (bag_id != other.bag_id) return false
        return true
    }

    /**
     * The hash is cached in the base Message field. A computed value of 0 cannot be told apart
     * from "not yet computed", so in that case it is recalculated on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + ring_id.hashCode()
            result = result * 37 + bag_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Both ids are printed even when zero, although encode would omit them; unknown fields are not
     * shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """ring_id=$ring_id"""
        result += """bag_id=$bag_id"""
        return result.joinToString(prefix = "BindReserveRingReq{", separator = ", ", postfix = "}")
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BindReserveRingReq> = object : ProtoAdapter<BindReserveRingReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            BindReserveRingReq::class, 
            "type.googleapis.com/o2.net.BindReserveRingReq", 
            Syntax.PROTO_3, 
            null, 
            "api/single_svc.proto"
        ) {
            // Each non-zero id costs one key byte plus its varint. For example, ring_id 5 adds 2
            // bytes and bag_id 300 adds 3, giving 5 plus any unknown bytes. A negative id always
            // needs a 10-byte varint, so 11 bytes with its key.
            override fun encodedSize(value: BindReserveRingReq): Int {
                var size = value.unknownFields.size
                if (value.ring_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.ring_id)
                if (value.bag_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.bag_id)
                return size
            }

            // Writes fields in tag order and appends the unknown bytes last. The result must match
            // encodedSize, because an enclosing message uses that size as this one's length
            // prefix.
            override fun encode(writer: ProtoWriter, value: BindReserveRingReq) {
                if (value.ring_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.ring_id)
                if (value.bag_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.bag_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its output from the end backwards, so fields go in opposite
            // order to yield the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: BindReserveRingReq) {
                writer.writeBytes(value.unknownFields)
                if (value.bag_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.bag_id)
                if (value.ring_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.ring_id)
            }

            // An absent tag leaves its id at 0, matching the omitted default. If a tag repeats,
            // the later value overwrites the earlier one.
            override fun decode(reader: ProtoReader): BindReserveRingReq {
                var ring_id: Long = 0L
                var bag_id: Long = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> ring_id = ProtoAdapter.INT64.decode(reader)
                        2 -> bag_id = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BindReserveRingReq(
                    ring_id = ring_id,
                    bag_id = bag_id,
                    unknownFields = unknownFields
                )
            }

            // Only unknown bytes are dropped; ring_id and bag_id pass through redaction unchanged.
            override fun redact(value: BindReserveRingReq): BindReserveRingReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
