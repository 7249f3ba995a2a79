/*
 * Holds one entry in a list of robbed families: an optional FamilyProfile and a robbed flag,
 * serialized as proto3 through the ADAPTER in the companion object. The adapter sizes, encodes
 * forward and in reverse, decodes and redacts, while equals, hashCode, toString and copy cover the
 * same two fields plus unknownFields. A field at its default (null family, false robbed) is left
 * off the wire and comes back as that default on decode. Tags the decoder does not know are kept
 * in unknownFields and written back on encode, so they survive a round trip.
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

/**
 * 被抢家族的条目
 */
@Suppress("NOTHING_TO_INLINE")
class FamilyGachaRobberyFamilyItem(
    family: FamilyProfile? = null,
    robbed: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<FamilyGachaRobberyFamilyItem, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1 carries a nested FamilyProfile message; under OMIT_IDENTITY a null family is not
     * written at all.
     */
    @WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.FamilyProfile#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    @JvmField
    val family: FamilyProfile? = family

    /**
     * Tag 2; false is the identity value here, so only true is written.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    @JvmField
    val robbed: Boolean = robbed

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Calling this always throws AssertionError, so new values must come from the constructor or
     * copy.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each argument defaults to the current value, so copy(robbed = true) changes only the flag
     * and keeps family and unknownFields as they are.
     */
    fun copy(
        family: FamilyProfile? = this.family,
        robbed: Boolean = this.robbed,
        unknownFields: ByteString = this.unknownFields,
    ): FamilyGachaRobberyFamilyItem =
        FamilyGachaRobberyFamilyItem(family, robbed, unknownFields)

    /**
     * Two items are equal only when unknownFields, family and robbed all match; family is compared
     * with FamilyProfile's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FamilyGachaRobberyFamilyItem) return false
        if (unknownFields != other.unknownFields) return false
        if (family != other.family) return false
        if (robbed != other.robbed) return false
        return true
    }

    /**
     * The hash is cached in the Message hashCode field, where 0 means not yet computed, so a hash
     * that itself works out to 0 is recomputed on each call; a null family contributes 0 to the
     * fold.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + family.hashCode()
            result = result * 37 + robbed.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null family is left out, but robbed is always printed, e.g.
        // FamilyGachaRobberyFamilyItem{robbed=false}.
        if (family != null) result += """family=$family"""
        result += """robbed=$robbed"""
        return result.joinToString(prefix = "FamilyGachaRobberyFamilyItem{", separator = ", ", postfix =
        "}")
    }

    companion object {
        @JvmField
        @Suppress("UNRESOLVED_REFERENCE_WRONG_RECEIVER")
        val ADAPTER: ProtoAdapter<FamilyGachaRobberyFamilyItem> = object :
                ProtoAdapter<FamilyGachaRobberyFamilyItem>(
            FieldEncoding.LENGTH_DELIMITED
            ,
            FamilyGachaRobberyFamilyItem::class,
            "type.googleapis.com/o2.net.FamilyGachaRobberyFamilyItem",
            Syntax.PROTO_3,
            null,
            "api/family.proto"
        ) {
            // The size has to match what encode writes, so it uses the same skip conditions for a
            // null family and a false robbed, plus the raw length of unknownFields.
            override fun encodedSize(value: FamilyGachaRobberyFamilyItem): Int {
                var size = value.unknownFields.size
                if (value.family != null) size += FamilyProfile.ADAPTER.encodedSizeWithTag(1,
                    value.family)
                if (value.robbed) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
                    value.robbed)
                return size
            }

            override fun encode(writer: ProtoWriter, value: FamilyGachaRobberyFamilyItem) {
                if (value.family != null) FamilyProfile.ADAPTER.encodeWithTag(writer, 1, value.family)
                if (value.robbed) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.robbed)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its output from the end, so the steps run opposite to
            // encode: unknownFields, then tag 2, then tag 1, giving the same byte layout.
            override fun encode(writer: ReverseProtoWriter, value: FamilyGachaRobberyFamilyItem) {
                writer.writeBytes(value.unknownFields)
                if (value.robbed) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.robbed)
                if (value.family != null) FamilyProfile.ADAPTER.encodeWithTag(writer, 1, value.family)
            }

            // Both fields start at their defaults, so absent tags decode as null and false; a
            // repeated tag is assigned again, so the last value read wins, and any other tag is
            // gathered by forEachTag into unknownFields.
            override fun decode(reader: ProtoReader): FamilyGachaRobberyFamilyItem {
                var family: FamilyProfile? = null
                var robbed: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> family = FamilyProfile.ADAPTER.decode(reader)
                        2 -> robbed = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FamilyGachaRobberyFamilyItem(
                    family = family,
                    robbed = robbed,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses into the nested profile through its own adapter, keeps robbed
            // unchanged and drops all unknown fields.
            override fun redact(value: FamilyGachaRobberyFamilyItem): FamilyGachaRobberyFamilyItem =
                    value.copy(
                family = value.family?.let(FamilyProfile.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: kotlin.Long = 0L
    }
}
