/*
 * Holds a request with one signed 64-bit amount, fund, as a proto3 message that the companion
 * ADAPTER sizes, encodes and decodes. Field 1 goes on the wire only when fund is nonzero. Tags
 * this class does not know are stored raw in unknownFields and written out after field 1, so they
 * survive a decode and encode round trip. Equality, hashing and copy all carry both fund and those
 * bytes.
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

class FamilyGachaExchangeExpReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val fund: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FamilyGachaExchangeExpReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so a changed fund must come from copy.
     */
    override fun newBuilder(): Nothing = throw
    AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FamilyGachaExchangeExpReq) return false
        // Differing unknown bytes make two requests unequal even when their fund values match.
        if (unknownFields != other.unknownFields) return false
        if (fund != other.fund) return false
        return true
    }

    override fun hashCode(): Int {
        // A cached 0 means not yet computed, so the hash is worked out once and stored for later
        // calls unless it comes out as 0.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + fund.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """fund=$fund"""
        return result.joinToString(prefix = "FamilyGachaExchangeExpReq{", separator = ", ", postfix = "}")
    }

    fun copy(fund: Long = this.fund, unknownFields: ByteString = this.unknownFields):
            FamilyGachaExchangeExpReq = FamilyGachaExchangeExpReq(fund, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FamilyGachaExchangeExpReq> = object :
            ProtoAdapter<FamilyGachaExchangeExpReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            FamilyGachaExchangeExpReq::class, 
            "type.googleapis.com/o2.net.FamilyGachaExchangeExpReq", 
            Syntax.PROTO_3, 
            null, 
            "api/family_gacha_svc.proto"
        ) {
            override fun encodedSize(`value`: FamilyGachaExchangeExpReq): Int {
                var size = value.unknownFields.size
                // The size adds a one-byte key and the varint: fund = 1 gives 2 bytes, fund = 300
                // gives 3, and a negative fund gives 11.
                if (value.fund != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.fund)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: FamilyGachaExchangeExpReq) {
                if (value.fund != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fund)
                writer.writeBytes(value.unknownFields)
            }

            // Back-to-front writing means the unknown bytes go in first, so field 1 still ends up
            // ahead of them.
            override fun encode(writer: ReverseProtoWriter, `value`: FamilyGachaExchangeExpReq) {
                writer.writeBytes(value.unknownFields)
                if (value.fund != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fund)
            }

            override fun decode(reader: ProtoReader): FamilyGachaExchangeExpReq {
                var fund: Long = 0L
                // A repeated tag 1 overwrites fund, so the last one read wins, and any other tag
                // is kept raw.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> fund = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FamilyGachaExchangeExpReq(
                    fund = fund,
                    unknownFields = unknownFields
                )
            }

            // Redaction keeps fund and clears only the kept unknown bytes.
            override fun redact(`value`: FamilyGachaExchangeExpReq): FamilyGachaExchangeExpReq =
                value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
