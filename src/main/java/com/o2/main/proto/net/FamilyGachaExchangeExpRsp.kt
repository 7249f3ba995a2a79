/*
 * Holds a response with no declared fields, as a proto3 message serialized through the companion
 * ADAPTER. Because it knows no tags, decode stores the whole body in unknownFields, and both
 * encode paths emit exactly those bytes. Its equality, hashing, size and redaction all act on that
 * single byte string.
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

class FamilyGachaExchangeExpRsp(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FamilyGachaExchangeExpRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, and copy takes its place.
     */
    override fun newBuilder(): Nothing = throw
    AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FamilyGachaExchangeExpRsp) return false
        // Equality depends only on the kept raw bytes.
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash of the kept bytes is stored on first use and reused afterwards, unless it is 0.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Nothing is ever added to the list, so the text is always FamilyGachaExchangeExpRsp{}.
        val result = mutableListOf<String>()
        return result.joinToString(prefix = "FamilyGachaExchangeExpRsp{", separator = ", ", postfix = "}")
    }

    fun copy(unknownFields: ByteString = this.unknownFields): FamilyGachaExchangeExpRsp =
            FamilyGachaExchangeExpRsp(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FamilyGachaExchangeExpRsp> = object :
            ProtoAdapter<FamilyGachaExchangeExpRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            FamilyGachaExchangeExpRsp::class, 
            "type.googleapis.com/o2.net.FamilyGachaExchangeExpRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/family_gacha_svc.proto"
        ) {
            override fun encodedSize(`value`: FamilyGachaExchangeExpRsp): Int {
                // The size equals the kept byte count, and it is zero for a freshly built
                // response.
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: FamilyGachaExchangeExpRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: FamilyGachaExchangeExpRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): FamilyGachaExchangeExpRsp {
                // Routing each tag to readUnknownField keeps the full body, so it can be
                // re-encoded byte for byte.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return FamilyGachaExchangeExpRsp(
                    unknownFields = unknownFields
                )
            }

            // Clearing the kept bytes is all redaction does, and the result matches a response
            // built with no arguments.
            override fun redact(`value`: FamilyGachaExchangeExpRsp): FamilyGachaExchangeExpRsp =
                value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
