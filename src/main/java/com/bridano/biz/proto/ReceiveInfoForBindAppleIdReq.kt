/*
 * Defines a request message with no declared fields, so its adapter only carries unknownFields.
 * Encoding writes back exactly the bytes kept from a decode, and an instance built with defaults
 * encodes to zero bytes. Decoding routes every tag to readUnknownField, equality and hashing
 * depend only on those bytes, and redact clears them.
 */
package com.bridano.biz.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class ReceiveInfoForBindAppleIdReq(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReceiveInfoForBindAppleIdReq, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReceiveInfoForBindAppleIdReq> = object :
                ProtoAdapter<ReceiveInfoForBindAppleIdReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            ReceiveInfoForBindAppleIdReq::class, 
            "type.googleapis.com/o2.net.ReceiveInfoForBindAppleIdReq", 
            Syntax.PROTO_3, 
            null, 
            "api/account_svc.proto"
        ) {
            override fun encodedSize(value: ReceiveInfoForBindAppleIdReq): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: ReceiveInfoForBindAppleIdReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ReceiveInfoForBindAppleIdReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): ReceiveInfoForBindAppleIdReq {
                // Every tag, whatever its number, is kept as raw unknown bytes, since there is no
                // known field to fill.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return ReceiveInfoForBindAppleIdReq(
                    unknownFields = unknownFields
                )
            }

            // After redaction the instance equals a default-built one, because unknownFields is
            // its only content.
            override fun redact(value: ReceiveInfoForBindAppleIdReq): ReceiveInfoForBindAppleIdReq =
                    value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }

    public fun copy(unknownFields: ByteString = this.unknownFields):
            ReceiveInfoForBindAppleIdReq = ReceiveInfoForBindAppleIdReq(unknownFields)

    /**
     * Always throws; copy is the only way to derive a new instance.
     */
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReceiveInfoForBindAppleIdReq) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Not cached like the hashes of the field-bearing messages; it hashes unknownFields directly
     * on each call.
     */
    public override fun hashCode(): Int = unknownFields.hashCode()

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // The list is never filled, so the result is always ReceiveInfoForBindAppleIdReq{}
        // whatever unknownFields holds.
        return result.joinToString(prefix = "ReceiveInfoForBindAppleIdReq{", separator = ", ", postfix = "}")
    }
}
