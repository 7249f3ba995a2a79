/*
 * Holds a response with no declared fields, as a proto3 message handled by the companion ADAPTER.
 * Every tag it receives is unknown to it, so decode keeps the whole body as unknownFields and
 * encode writes those bytes back unchanged. Its equality, hash, size and output depend only on
 * those bytes.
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

class FamilyGachaDonateRsp(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FamilyGachaDonateRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so new values come from the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw
    AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FamilyGachaDonateRsp) return false
        // Two responses are equal exactly when their kept raw bytes match, and an empty one equals
        // any other empty one.
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // The list is never filled, so the text is always FamilyGachaDonateRsp{} whatever bytes
        // were kept.
        val result = mutableListOf<String>()
        return result.joinToString(prefix = "FamilyGachaDonateRsp{", separator = ", ", postfix = "}")
    }

    fun copy(unknownFields: ByteString = this.unknownFields): FamilyGachaDonateRsp =
            FamilyGachaDonateRsp(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FamilyGachaDonateRsp> = object :
            ProtoAdapter<FamilyGachaDonateRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            FamilyGachaDonateRsp::class, 
            "type.googleapis.com/o2.net.FamilyGachaDonateRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/family_gacha_svc.proto"
        ) {
            override fun encodedSize(`value`: FamilyGachaDonateRsp): Int {
                // The encoded size is just the length of the kept bytes, so an empty response
                // encodes to zero bytes.
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: FamilyGachaDonateRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: FamilyGachaDonateRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): FamilyGachaDonateRsp {
                // Every tag goes through readUnknownField, so all input bytes are kept in the
                // returned ByteString.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return FamilyGachaDonateRsp(
                    unknownFields = unknownFields
                )
            }

            // Redacting drops all kept bytes, which leaves an empty response.
            override fun redact(`value`: FamilyGachaDonateRsp): FamilyGachaDonateRsp =
                value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
