/*
 * Describes one bet option for display (the option, a name, an icon and a base odds text) as an
 * immutable proto3 message that the Wire library reads and writes. Its companion ADAPTER sizes,
 * encodes in both writer directions and decodes the four fields plus any unknown ones, skipping
 * each field left at its default. equals, hashCode, toString, copy and redact all work over the
 * same fields and unknownFields.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * All four fields are OMIT_IDENTITY, so BET_OPTION_NONE and empty strings are never written, and a
 * field absent from the bytes decodes to that same default.
 */
class OptionInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.BetOption#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val option: BetOption = BetOption.BET_OPTION_NONE,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val name: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val icon: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "baseOddsText",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val base_odds_text: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<OptionInfo, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws; Kotlin callers derive changed instances with copy, and the HIDDEN deprecation
     * keeps this method out of Kotlin source.
     */
    override fun newBuilder(): Nothing = throw
	    AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OptionInfo) return false
        // Unknown fields take part in equality, so differing preserved bytes make otherwise equal
        // messages unequal.
        if (unknownFields != other.unknownFields) return false
        return option == other.option && name == other.name && icon == other.icon && base_odds_text == other.base_odds_text
    }

    override fun hashCode(): Int {
        // Computed once and stored in super.hashCode; a result of 0 cannot be told apart from "not
        // cached" and is recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + option.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + base_odds_text.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """option=$option"""
        // The three strings pass through sanitize before being joined, unlike option, which prints
        // as its constant name.
        result += """name=${sanitize(name)}"""
        result += """icon=${sanitize(icon)}"""
        result += """base_odds_text=${sanitize(base_odds_text)}"""
        return result.joinToString(prefix = "OptionInfo{", separator = ", ", postfix = "}")
    }

    fun copy(
        option: BetOption = this.option,
        name: String = this.name,
        icon: String = this.icon,
        base_odds_text: String = this.base_odds_text,
        unknownFields: ByteString = this.unknownFields,
    ): OptionInfo = OptionInfo(option, name, icon, base_odds_text, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<OptionInfo> = object : ProtoAdapter<OptionInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            OptionInfo::class,
            "type.googleapis.com/o2.net.delicious.OptionInfo",
            Syntax.PROTO_3,
            null,
            "api/delicious_svc.proto"
        ) {
            // Must match encode byte for byte. A string costs its key, a length varint and its
            // UTF-8 bytes, e.g. name = "abc" adds 1 + 1 + 3 = 5 bytes. A character outside ASCII
            // counts all of its UTF-8 bytes, not one.
            override fun encodedSize(value: OptionInfo): Int {
                var size = value.unknownFields.size
                if (value.option != BetOption.BET_OPTION_NONE)
                    size += BetOption.ADAPTER.encodedSizeWithTag(1, value.option)
                if (value.name != "")
                    size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                if (value.icon != "")
                    size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon)
                if (value.base_odds_text != "")
                    size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.base_odds_text)
                return size
            }

            override fun encode(writer: ProtoWriter, value: OptionInfo) {
                if (value.option != BetOption.BET_OPTION_NONE)
                    BetOption.ADAPTER.encodeWithTag(writer, 1, value.option)
                if (value.name != "")
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.icon != "")
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
                if (value.base_odds_text != "")
                    ProtoAdapter.STRING.encodeWithTag(writer, 4, value.base_odds_text)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so the steps run backwards, unknown fields
            // first and tag 1 last, to produce the same ascending tag order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: OptionInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.base_odds_text != "")
                    ProtoAdapter.STRING.encodeWithTag(writer, 4, value.base_odds_text)
                if (value.icon != "")
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
                if (value.name != "")
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.option != BetOption.BET_OPTION_NONE)
                    BetOption.ADAPTER.encodeWithTag(writer, 1, value.option)
            }

            @Suppress("UNCHECKED_CAST")
            override fun decode(reader: ProtoReader): OptionInfo {
                var option: BetOption = BetOption.BET_OPTION_NONE
                var name: String = ""
                var icon: String = ""
                var base_odds_text: String = ""
                // A tag seen twice overwrites, so the last occurrence of each field wins. Any tag
                // other than 1 to 4 is kept by readUnknownField, and forEachTag returns those
                // bytes as unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            option = BetOption.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        3 -> icon = ProtoAdapter.STRING.decode(reader)
                        4 -> base_odds_text = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return OptionInfo(
                    option = option,
                    name = name,
                    icon = icon,
                    base_odds_text = base_odds_text,
                    unknownFields = unknownFields
                )
            }

            // Only unknown fields are cleared. None of the four fields is marked redacted, so
            // name, icon and odds text come back unchanged.
            override fun redact(value: OptionInfo): OptionInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
