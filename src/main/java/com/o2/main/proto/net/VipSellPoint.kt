/*
 * Holds one record with a level number, two strings and a list of RewardItem bonuses as an
 * immutable proto3 message, and converts it to and from protobuf bytes through the companion
 * ADAPTER. On the way out, encodedSize and either encode overload skip any field equal to its
 * proto3 default (0 or empty), so those values cost no bytes. On the way in, decode fills in those
 * defaults for absent tags. Tags it does not recognize are kept in unknownFields and written back
 * on encode, so a relayed message keeps them.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every parameter defaults to its proto3 default, so VipSellPoint() equals what decode returns for
 * an empty input.
 */
class VipSellPoint(
    level: Int = 0,
    text: String = "",
    value_: String = "",
    bonus: List<RewardItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<VipSellPoint, Nothing>(ADAPTER, unknownFields) {
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    /**
     * OMIT_IDENTITY means a level of 0 is never written, and an absent tag 1 decodes back to 0, so
     * 0 and "not sent" look the same to a reader.
     */
    val level: Int = level

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val text: String = text

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        declaredName = "value",
        schemaIndex = 2
    )
    /**
     * declaredName records that the schema calls this field value, while Kotlin code uses value_.
     */
    val value_: String = value_

    @WireField(
        tag = 4,
        adapter = "com.o2.main.proto.net.RewardItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 3
    )
    /**
     * Each RewardItem is written as its own tag-4 record, and decode appends them in the order
     * read.
     */
    val bonus: List<RewardItem> = immutableCopyOf("bonus", bonus)

    /**
     * Always throws, so a modified instance must be made with copy.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        level: Int = this.level,
        text: String = this.text,
        value_: String = this.value_,
        bonus: List<RewardItem> = this.bonus,
        unknownFields: ByteString = this.unknownFields
    ): VipSellPoint = VipSellPoint(level, text, value_, bonus, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VipSellPoint) return false
        // unknownFields take part in equality, so two messages with the same four fields but
        // different unrecognized bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (level != other.level) return false
        if (text != other.text) return false
        if (value_ != other.value_) return false
        if (bonus != other.bonus) return false
        return true
    }

    override fun hashCode(): Int {
        // Reuses the hash cached in the base class; 0 means not yet computed, so a hash that
        // really comes out 0 is recomputed on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + level.hashCode()
            result = result * 37 + text.hashCode()
            result = result * 37 + value_.hashCode()
            result = result * 37 + bonus.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """level=$level"""
        result += """text=${sanitize(text)}"""
        result += """value_=${sanitize(value_)}"""
        // bonus is listed only when it has at least one entry, while the three scalar fields
        // always appear.
        if (bonus.isNotEmpty()) result += """bonus=$bonus"""
        return result.joinToString(prefix = "VipSellPoint{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<VipSellPoint> = object : ProtoAdapter<VipSellPoint>(
            FieldEncoding.LENGTH_DELIMITED,
            VipSellPoint::class,
            "type.googleapis.com/o2.net.vipsvc.VipSellPoint",
            Syntax.PROTO_3,
            null,
            "api/vip_svc.proto"
        ) {
            // The total must match exactly what encode writes. For example, with level=5,
            // text="ab" and no bonus, tag 1 takes a key byte and a value byte (2), and tag 2 takes
            // a key, a length and two bytes (4), for 6 plus unknownFields.
            override fun encodedSize(value: VipSellPoint): Int {
                var size = value.unknownFields.size
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
                if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
                if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.value_)
                // No default check is needed here, because an empty list adds 0.
                size += RewardItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.bonus)
                return size
            }

            // Writes in ascending tag order and puts the preserved unknown bytes last.
            override fun encode(writer: ProtoWriter, value: VipSellPoint) {
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
                if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text)
                if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value_)
                RewardItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.bonus)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so these calls run opposite to the
            // forward encode and give the same byte layout.
            override fun encode(writer: ReverseProtoWriter, value: VipSellPoint) {
                writer.writeBytes(value.unknownFields)
                RewardItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.bonus)
                if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value_)
                if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
            }

            override fun decode(reader: ProtoReader): VipSellPoint {
                var level: Int = 0
                var text: String = ""
                var value_: String = ""
                val bonus = mutableListOf<RewardItem>()
                // forEachTag returns the bytes captured by readUnknownField. If a scalar tag
                // repeats, the last value wins, while tag 4 keeps appending.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> level = ProtoAdapter.INT32.decode(reader)
                        2 -> text = ProtoAdapter.STRING.decode(reader)
                        3 -> value_ = ProtoAdapter.STRING.decode(reader)
                        4 -> bonus.add(RewardItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return VipSellPoint(
                    level = level,
                    text = text,
                    value_ = value_,
                    bonus = bonus,
                    unknownFields = unknownFields
                )
            }

            // Redacts each bonus through RewardItem.ADAPTER and drops unknownFields, but keeps
            // level, text and value_ as they are.
            override fun redact(value: VipSellPoint): VipSellPoint = value.copy(
                bonus = value.bonus.redactElements(RewardItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
