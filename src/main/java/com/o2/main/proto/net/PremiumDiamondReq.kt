/*
 * Carries a request in an immutable proto3 message: a string level_type under tag 1 and a packed
 * list of int32 levels under tag 2, plus retained unknown bytes. Constructor arguments become
 * properties, and levels passes through immutableCopyOf first. The companion ADAPTER leaves an
 * empty level_type out of the output, while levels always goes through the packed INT32 adapter.
 * On decode, levels is built one value at a time. copy makes a new instance, and equals and
 * hashCode cover unknownFields, level_type and levels.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PremiumDiamondReq(
    level_type: String = "",
    levels: List<Int> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PremiumDiamondReq, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "levelType",
        schemaIndex = 0
    )
    /**
     * The empty string is the default here: encode omits it, and decode yields it when tag 1 is
     * absent.
     */
    val level_type: String = level_type

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.PACKED,
        schemaIndex = 1
    )
    /**
     * With the PACKED label, the values go out as one length-delimited run of varints under tag 2
     * rather than one tag per value.
     */
    val levels: List<Int> = immutableCopyOf("levels", levels)

    fun copy(
        level_type: String = this.level_type,
        levels: List<Int> = this.levels,
        unknownFields: ByteString = this.unknownFields
    ): PremiumDiamondReq = PremiumDiamondReq(level_type, levels, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PremiumDiamondReq) return false
        if (unknownFields != other.unknownFields) return false
        if (level_type != other.level_type) return false
        if (levels != other.levels) return false
        return true
    }

    /**
     * Uses the same scheme as the item message: a cache in super.hashCode, with the level_type and
     * list hashes folded in by two *37 steps.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + level_type.hashCode()
            result = result * 37 + levels.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * level_type always appears and is passed through sanitize; levels is shown only when
     * nonempty, and unknownFields never.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """level_type=${sanitize(level_type)}"""
        if (levels.isNotEmpty()) result += """levels=$levels"""
        return result.joinToString(prefix = "PremiumDiamondReq{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PremiumDiamondReq> = object : ProtoAdapter<PremiumDiamondReq>(
            FieldEncoding.LENGTH_DELIMITED,
            PremiumDiamondReq::class,
            "type.googleapis.com/mgr.zalnerix.premiumsvc.PremiumDiamondReq",
            PROTO_3,
            null,
            "api/premium_cms_svc.proto"
        ) {
            // Example: level_type "ab" with levels [1, 2] adds 4 bytes for tag 1 (tag, length, two
            // characters) and 4 for tag 2 (tag, length 2, two one-byte varints), on top of the
            // unknownFields size.
            override fun encodedSize(value: PremiumDiamondReq): Int {
                var size = value.unknownFields.size
                if (value.level_type != "") size +=
                    ProtoAdapter.STRING.encodedSizeWithTag(1, value.level_type)
                // Unlike tag 1 there is no emptiness check here; the list is handed to the packed
                // adapter as is.
                size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(2, value.levels)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PremiumDiamondReq) {
                if (value.level_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                    value.level_type)
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 2, value.levels)
                writer.writeBytes(value.unknownFields)
            }

            // Writes in reverse of the forward encode (unknownFields, tag 2, then tag 1) because
            // ReverseProtoWriter builds output from the end.
            override fun encode(writer: ReverseProtoWriter, value: PremiumDiamondReq) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 2, value.levels)
                if (value.level_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                    value.level_type)
            }

            // Each pass through the tag-2 branch reads a single int32 and appends it, so values
            // from one packed run or from several tag-2 entries all collect in arrival order.
            override fun decode(reader: ProtoReader): PremiumDiamondReq {
                var level_type: String = ""
                var levels: MutableList<Int>? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> level_type = ProtoAdapter.STRING.decode(reader)
                        2 -> {
                            // The list is created only on the first tag-2 value, presized from
                            // nextFieldMinLengthInBytes and capped at Int.MAX_VALUE before toInt;
                            // a 6-byte packed run presizes room for 6 values.
                            if (levels == null) {
                                // Each packed int32 takes at least one byte.
                                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                                    .coerceAtMost(Int.MAX_VALUE.toLong())
                                    .toInt()
                                levels = ArrayList(initialCapacity)
                            }
                            // The !! cannot fail because the branch above assigns levels whenever
                            // it was still null.
                            levels!!.add(ProtoAdapter.INT32.decode(reader))
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PremiumDiamondReq(
                    level_type = level_type,
                    levels = levels ?: emptyList(),
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; level_type and every level are kept.
            override fun redact(value: PremiumDiamondReq): PremiumDiamondReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
