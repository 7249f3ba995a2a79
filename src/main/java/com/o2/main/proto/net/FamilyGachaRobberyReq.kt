/*
 * Request message carrying a family id and a good id as proto3 int64 fields, encoded and decoded
 * through the ADAPTER in the companion object. Zero is the default for both ids and is never
 * written, so on the wire a request with id 0 looks the same as one with the field unset. Decoding
 * keeps unrecognised tags in unknownFields and encode writes them back out. equals, hashCode,
 * toString and copy all cover the two ids together with those unknown bytes.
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

class FamilyGachaRobberyReq(
    family_id: Long = 0L,
    good_id: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<FamilyGachaRobberyReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1, varint int64; jsonName makes familyId the JSON key while the Kotlin property keeps
     * its underscore name, and a negative id takes ten bytes on the wire.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "familyId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    @JvmField
    val family_id: Long = family_id

    /**
     * Tag 2, with JSON key goodId; like tag 1 it is skipped whenever its value is 0.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "goodId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    @JvmField
    val good_id: Long = good_id

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Calling this always throws, so requests are built through the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * The parameters are named familyId and goodId, not after the properties, so named calls must
     * use these names; e.g. copy(goodId = 5) keeps family_id and unknownFields.
     */
    fun copy(
        familyId: Long = this.family_id,
        goodId: Long = this.good_id,
        unknownFields: ByteString = this.unknownFields,
    ): FamilyGachaRobberyReq = FamilyGachaRobberyReq(familyId, goodId, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FamilyGachaRobberyReq) return false
        if (unknownFields != other.unknownFields) return false
        if (family_id != other.family_id) return false
        if (good_id != other.good_id) return false
        return true
    }

    /**
     * Same cached scheme with 0 meaning not yet computed; Long.hashCode XORs the upper and lower
     * 32 bits of each id before the multiply-by-37 fold.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + family_id.hashCode()
            result = result * 37 + good_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Both ids are always printed, even at 0, e.g. FamilyGachaRobberyReq{family_id=0, good_id=0}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """family_id=$family_id"""
        result += """good_id=$good_id"""
        return result.joinToString(prefix = "FamilyGachaRobberyReq{", separator = ", ", postfix =
        "}")
    }

    companion object {
        @JvmField
        @Suppress("UNRESOLVED_REFERENCE_WRONG_RECEIVER")
        val ADAPTER: ProtoAdapter<FamilyGachaRobberyReq> = object :
                ProtoAdapter<FamilyGachaRobberyReq>(
            FieldEncoding.LENGTH_DELIMITED
            ,
            FamilyGachaRobberyReq::class,
            "type.googleapis.com/o2.net.FamilyGachaRobberyReq",
            Syntax.PROTO_3,
            null,
            "api/family_gacha_svc.proto"
        ) {
            // Example: family_id = 1, good_id = 0 and no unknown fields give one tag byte plus one
            // varint byte, 2 bytes in all, and good_id adds nothing.
            override fun encodedSize(value: FamilyGachaRobberyReq): Int {
                var size = value.unknownFields.size
                if (value.family_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1 , value.family_id)
                if (value.good_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2 , value.good_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: FamilyGachaRobberyReq) {
                if (value.family_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.family_id)
                if (value.good_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.good_id)
                writer.writeBytes(value.unknownFields)
            }

            // Runs back to front, opposite to the forward encode, so the finished bytes still read
            // tag 1, tag 2, then unknownFields.
            override fun encode(writer: ReverseProtoWriter, value: FamilyGachaRobberyReq) {
                writer.writeBytes(value.unknownFields)
                if (value.good_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.good_id)
                if (value.family_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.family_id)
            }

            // Both ids start at 0L, so a missing tag stays 0; a repeated tag keeps the last value
            // read, and unknown tags go into unknownFields.
            override fun decode(reader: ProtoReader): FamilyGachaRobberyReq {
                var familyId: Long = 0L
                var goodId: Long = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> familyId = ProtoAdapter.INT64.decode(reader)
                        2 -> goodId = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FamilyGachaRobberyReq(
                    family_id = familyId,
                    good_id = goodId,
                    unknownFields = unknownFields
                )
            }

            // Redaction clears only the unknown fields; both ids are kept unchanged.
            override fun redact(value: FamilyGachaRobberyReq): FamilyGachaRobberyReq =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: kotlin.Long = 0L
    }
}
