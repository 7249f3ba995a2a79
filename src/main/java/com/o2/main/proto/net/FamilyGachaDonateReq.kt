/*
 * Holds a request with one signed 64-bit amount, diamond, as a proto3 message and turns it into
 * protobuf bytes and back through the companion ADAPTER. Field 1 is written only when diamond is
 * nonzero. Bytes for tags this class does not know are kept from decode and written out again.
 * Instances are immutable, so a changed value needs copy.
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

class FamilyGachaDonateReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val diamond: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FamilyGachaDonateReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so callers must use copy or the constructor instead.
     */
    override fun newBuilder(): Nothing = throw
    AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FamilyGachaDonateReq) return false
        // Kept unknown bytes count toward equality, so two requests with the same diamond can
        // still differ.
        if (unknownFields != other.unknownFields) return false
        if (diamond != other.diamond) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
        // true hash of 0 is recomputed on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + diamond.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """diamond=$diamond"""
        return result.joinToString(prefix = "FamilyGachaDonateReq{", separator = ", ", postfix = "}")
    }

    fun copy(diamond: Long = this.diamond, unknownFields: ByteString = this.unknownFields):
            FamilyGachaDonateReq = FamilyGachaDonateReq(diamond, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FamilyGachaDonateReq> = object :
            ProtoAdapter<FamilyGachaDonateReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            FamilyGachaDonateReq::class, 
            "type.googleapis.com/o2.net.FamilyGachaDonateReq", 
            Syntax.PROTO_3, 
            null, 
            "api/family_gacha_svc.proto"
        ) {
            override fun encodedSize(`value`: FamilyGachaDonateReq): Int {
                var size = value.unknownFields.size
                // The size is a one-byte key plus the varint: for diamond = 300 that is 1 + 2 = 3
                // bytes. Any negative value needs 10 varint bytes, 11 in all.
                if (value.diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.diamond)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: FamilyGachaDonateReq) {
                if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.diamond)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so writing unknownFields first leaves field 1
            // in front, the same order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: FamilyGachaDonateReq) {
                writer.writeBytes(value.unknownFields)
                if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.diamond)
            }

            override fun decode(reader: ProtoReader): FamilyGachaDonateReq {
                var diamond: Long = 0L
                // If tag 1 repeats, the last value wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> diamond = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FamilyGachaDonateReq(
                    diamond = diamond,
                    unknownFields = unknownFields
                )
            }

            // Only the kept unknown bytes are dropped, and diamond survives.
            override fun redact(`value`: FamilyGachaDonateReq): FamilyGachaDonateReq =
                value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
