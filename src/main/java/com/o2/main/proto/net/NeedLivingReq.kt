/*
 * Represents a request message with no declared fields, serialized through the Wire runtime. The
 * companion ADAPTER writes only the preserved unknownFields bytes and, on decode, gathers every
 * field it reads back into them. As a result, equality, hashing and redaction depend only on those
 * bytes, and an instance built with no arguments encodes to zero bytes.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class NeedLivingReq(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<NeedLivingReq, Nothing>(ADAPTER, unknownFields) {



    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NeedLivingReq) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Recomputed from the unknownFields byte string on every call, without the cached
     * super.hashCode used by messages that have fields.
     */
    override fun hashCode(): Int {
        return unknownFields.hashCode()
    }

    override fun toString(): String {
        // The output stays the same whatever unknown bytes the message holds, so two unequal
        // instances can print identically.
        return "NeedLivingReq{}"
    }

    fun copy(unknownFields: ByteString = this.unknownFields): NeedLivingReq = NeedLivingReq(unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // The Message base class delegates encoding, decoding and redaction to this adapter. The
        // type URL and the schema file path are metadata handed to ProtoAdapter.
        @JvmField
        val ADAPTER : ProtoAdapter<NeedLivingReq> = object : ProtoAdapter<NeedLivingReq>(
            FieldEncoding.LENGTH_DELIMITED,
            NeedLivingReq::class,
            "type.googleapis.com/o2.net.NeedLivingReq",
            Syntax.PROTO_3,
            null,
            "api/user_svc.proto"
        ) {
            // There are no known fields to count, so the size is exactly the length of the
            // preserved bytes.
            override fun encodedSize(value: NeedLivingReq): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: NeedLivingReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: NeedLivingReq) {
                writer.writeBytes(value.unknownFields)
            }

            // No tag is recognised, so each field goes through readUnknownField, and forEachTag
            // returns the collected bytes as the new message's unknownFields.
            override fun decode(reader: ProtoReader): NeedLivingReq {
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NeedLivingReq(
                    unknownFields = unknownFields
                )
            }

            // Clearing unknownFields leaves an empty message equal to NeedLivingReq().
            override fun redact(value: NeedLivingReq): NeedLivingReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }

    /**
     * Builders are not supported here, so this always throws AssertionError.
     */
    override fun newBuilder() :Nothing= throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
}
