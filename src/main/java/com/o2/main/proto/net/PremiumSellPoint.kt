/*
 * Defines an immutable proto3 message holding an integer level, two strings and a repeated list of
 * RewardItem, together with the Wire ProtoAdapter that sizes, encodes, decodes and redacts it.
 * Reading goes through ADAPTER.decode, which gathers tags into locals and then calls the
 * constructor. Writing runs either forward through ProtoWriter or backward through
 * ReverseProtoWriter, and both paths must produce the same bytes. Fields equal to their proto3
 * default are left off the wire, so encodedSize has to apply exactly the same checks as encode.
 * Bytes of unrecognised tags are kept in unknownFields and written back out, so a round trip keeps
 * fields this class does not model.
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

class PremiumSellPoint(level: Int = 0, text: String = "", value_: String = "", bonus: List<RewardItem> = listOf(), unknownFields: ByteString = ByteString.EMPTY) : Message<PremiumSellPoint, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val level: Int

    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val text: String

    /**
     * declaredName records the schema name value, which differs from the Kotlin property name
     * value_.
     */
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", declaredName = "value", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
    val value_: String

    @field:WireField(tag = 4, adapter = "com.o2.main.proto.net.RewardItem#ADAPTER", label = WireField.Label.REPEATED, schemaIndex = 3)
    val bonus: List<RewardItem>

    init {
        this.level = level
        this.text = text
        this.value_ = value_
        // Storing the list through immutableCopyOf gives the message a read-only list; the "bonus"
        // argument names the field in any error it raises.
        this.bonus = immutableCopyOf("bonus", bonus)
    }

    /**
     * Builders are unavailable in this build, so every call throws; use copy to derive a changed
     * message.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PremiumSellPoint) return false
        // unknownFields takes part in equality, so two messages with the same known fields but
        // different unrecognised bytes are not equal.
        return unknownFields == other.unknownFields
                && level == other.level
                && text == other.text
                && value_ == other.value_
                && bonus == other.bonus
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field; a computed result of exactly 0 is
        // not distinguishable from "not yet computed" and is recomputed on each call.
        if (hashCode != 0) return hashCode
        var result = unknownFields.hashCode()
        result = result * 37 + level.hashCode()
        result = result * 37 + text.hashCode()
        result = result * 37 + value_.hashCode()
        result = result * 37 + bonus.hashCode()
        hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "level=$level"
        result += """text=${sanitize(text)}"""
        result += """value_=${sanitize(value_)}"""
        // Strings pass through sanitize, and bonus is printed only when non-empty.
        if (bonus.isNotEmpty()) result += """bonus=$bonus"""
        return result.joinToString(prefix = "PremiumSellPoint{", separator = ", ", postfix = "}")
    }

    fun copy(
        level: Int = this.level,
        text: String = this.text,
        value_: String = this.value_,
        bonus: List<RewardItem> = this.bonus,
        unknownFields: ByteString = this.unknownFields
    ): PremiumSellPoint = PremiumSellPoint(level, text, value_, bonus, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PremiumSellPoint> = object : ProtoAdapter<PremiumSellPoint>(
            FieldEncoding.LENGTH_DELIMITED, 
            PremiumSellPoint::class, 
            "type.googleapis.com/api.zalnerix.premiumsvc.PremiumSellPoint", 
            Syntax.PROTO_3, 
            null, 
            "api/premium_svc.proto"
        ) {
            override fun encodedSize(value: PremiumSellPoint): Int {
                var size = value.unknownFields.size
                // Each scalar costs its tag plus payload, for example level = 5 adds 2 bytes (1
                // tag, 1 varint) and text "ab" adds 4 (tag, length, 2 bytes); a negative level is
                // sign-extended to a 10-byte varint and adds 11.
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
                if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
                if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.value_)
                // An empty list adds nothing; each element adds its own tag, length prefix and
                // encoded size.
                size += RewardItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.bonus)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PremiumSellPoint) {
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
                if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text)
                if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value_)
                RewardItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.bonus)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output from the end, so the steps run in the mirror order
            // of the forward encode: unknownFields first, tag 1 last, giving the same byte order.
            override fun encode(writer: ReverseProtoWriter, value: PremiumSellPoint) {
                writer.writeBytes(value.unknownFields)
                RewardItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.bonus)
                if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value_)
                if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
            }

            override fun decode(reader: ProtoReader): PremiumSellPoint {
                var level: Int = 0
                var text: String = ""
                var value_: String = ""
                val bonus = mutableListOf<RewardItem>()
                // forEachTag returns the bytes of every tag routed to readUnknownField; a repeated
                // scalar tag overwrites the earlier value, while each tag 4 appends one more
                // RewardItem.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> level = ProtoAdapter.INT32.decode(reader)
                        2 -> text = ProtoAdapter.STRING.decode(reader)
                        3 -> value_ = ProtoAdapter.STRING.decode(reader)
                        4 -> bonus.add(RewardItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PremiumSellPoint(
                    level = level,
                    text = text,
                    value_ = value_,
                    bonus = bonus,
                    unknownFields = unknownFields
                )
            }

            override fun redact(value: PremiumSellPoint): PremiumSellPoint {
                // Redaction redacts each bonus element with RewardItem's adapter and drops the
                // unknown bytes; level, text and value_ are kept as they are.
                return value.copy(
                    bonus = value.bonus.redactElements(RewardItem.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
            }
        }

        private const val serialVersionUID: Long = 0L
    }
}
