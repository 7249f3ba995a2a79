/*
 * Defines an immutable proto3 message with seven scalar fields, two integer counters, two 64-bit
 * values and three strings, along with the Wire ProtoAdapter that converts it to and from bytes.
 * Callers build it through the constructor or copy and hand it to ADAPTER, whose decode collects
 * tags into locals and then calls the constructor. The forward and reverse encoders must write the
 * same bytes, and encodedSize must skip exactly the fields they skip, namely any field holding 0,
 * 0L or an empty string. Unknown tags read during decode are kept in unknownFields and appended
 * again on encode.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PremiumUserLevelStatus(level: Int = 0, begin_time: Long = 0L, end_time: Long = 0L, icon: String = "", renew: Int = 0, icon_v2: String = "", level_type: String = "", unknownFields: ByteString = ByteString.EMPTY) : Message<PremiumUserLevelStatus, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val level: Int

    /**
     * jsonName gives the camel-case key used for JSON, while the Kotlin property and schema keep
     * the underscored name; the same holds for end_time, icon_v2 and level_type.
     */
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64", jsonName = "beginTime", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val begin_time: Long

    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64", jsonName = "endTime", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
    val end_time: Long

    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
    val icon: String

    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4)
    val renew: Int

    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "iconV2", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 5)
    val icon_v2: String

    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "levelType", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6)
    val level_type: String

    /**
     * Every field is an immutable value, so plain assignment is enough, unlike the list in
     * PremiumSellPoint.
     */
    init {
        this.level = level
        this.begin_time = begin_time
        this.end_time = end_time
        this.icon = icon
        this.renew = renew
        this.icon_v2 = icon_v2
        this.level_type = level_type
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PremiumUserLevelStatus) return false
        // Unrecognised bytes count toward equality, so a decoded message carrying extra tags
        // differs from one built locally with the same fields.
        return unknownFields == other.unknownFields
                && level == other.level
                && begin_time == other.begin_time
                && end_time == other.end_time
                && icon == other.icon
                && renew == other.renew
                && icon_v2 == other.icon_v2
                && level_type == other.level_type
    }

    override fun hashCode(): Int {
        // The result is cached in the inherited hashCode field; a hash that comes out as exactly 0
        // is not cached and is recomputed on each call.
        if (hashCode != 0) return hashCode
        // Each field is folded in as result * 37 + field hash, in tag order, so reordering these
        // lines changes the hash but not equality.
        var result = unknownFields.hashCode()
        result = result * 37 + level.hashCode()
        result = result * 37 + begin_time.hashCode()
        result = result * 37 + end_time.hashCode()
        result = result * 37 + icon.hashCode()
        result = result * 37 + renew.hashCode()
        result = result * 37 + icon_v2.hashCode()
        result = result * 37 + level_type.hashCode()
        hashCode = result
        return result
    }

    /**
     * All seven fields are printed even at their defaults, and the strings pass through sanitize.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "level=$level"
        result += "begin_time=$begin_time"
        result += "end_time=$end_time"
        result += """icon=${sanitize(icon)}"""
        result += "renew=$renew"
        result += """icon_v2=${sanitize(icon_v2)}"""
        result += """level_type=${sanitize(level_type)}"""
        return result.joinToString(prefix = "PremiumUserLevelStatus{", separator = ", ", postfix = "}")
    }

    /**
     * Every argument defaults to the current value, so copy(renew = 1) changes only renew and
     * keeps the unknown bytes.
     */
    fun copy(
        level: Int = this.level,
        begin_time: Long = this.begin_time,
        end_time: Long = this.end_time,
        icon: String = this.icon,
        renew: Int = this.renew,
        icon_v2: String = this.icon_v2,
        level_type: String = this.level_type,
        unknownFields: ByteString = this.unknownFields
    ): PremiumUserLevelStatus = PremiumUserLevelStatus(level, begin_time, end_time, icon, renew, icon_v2, level_type, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PremiumUserLevelStatus> = object : ProtoAdapter<PremiumUserLevelStatus>(
            FieldEncoding.LENGTH_DELIMITED, 
            PremiumUserLevelStatus::class, 
            "type.googleapis.com/api.zalnerix.premiumsvc.PremiumUserLevelStatus", 
            Syntax.PROTO_3, 
            null, 
            "api/premium_svc.proto"
        ) {
            // Sizes follow the varint rules, for example begin_time = 1000 needs 2 varint bytes
            // plus a tag byte, 3 in all, and a negative renew or level costs 11 bytes because
            // INT32 sign-extends to a 10-byte varint.
            override fun encodedSize(value: PremiumUserLevelStatus): Int {
                var size = value.unknownFields.size
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
                if (value.begin_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.begin_time)
                if (value.end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.end_time)
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon)
                if (value.renew != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.renew)
                if (value.icon_v2 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.icon_v2)
                if (value.level_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.level_type)
                return size
            }

            // Known fields are written in ascending tag order and the unknown bytes last.
            override fun encode(writer: ProtoWriter, value: PremiumUserLevelStatus) {
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
                if (value.begin_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.begin_time)
                if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end_time)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon)
                if (value.renew != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.renew)
                if (value.icon_v2 != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.icon_v2)
                if (value.level_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.level_type)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the steps run mirrored, unknown
            // bytes first and tag 1 last, producing the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PremiumUserLevelStatus) {
                writer.writeBytes(value.unknownFields)
                if (value.level_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.level_type)
                if (value.icon_v2 != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.icon_v2)
                if (value.renew != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.renew)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon)
                if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end_time)
                if (value.begin_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.begin_time)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
            }

            // Locals start at the proto3 defaults, so an absent tag and a tag holding zero or an
            // empty string decode to the same value.
            override fun decode(reader: ProtoReader): PremiumUserLevelStatus {
                var level: Int = 0
                var beginTime: Long = 0L
                var endTime: Long = 0L
                var icon: String = ""
                var renew: Int = 0
                var iconV2: String = ""
                var levelType: String = ""
                // A tag seen twice keeps the last value read; any tag outside 1 to 7 is captured
                // into the returned unknownFields bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> level = ProtoAdapter.INT32.decode(reader)
                        2 -> beginTime = ProtoAdapter.INT64.decode(reader)
                        3 -> endTime = ProtoAdapter.INT64.decode(reader)
                        4 -> icon = ProtoAdapter.STRING.decode(reader)
                        5 -> renew = ProtoAdapter.INT32.decode(reader)
                        6 -> iconV2 = ProtoAdapter.STRING.decode(reader)
                        7 -> levelType = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PremiumUserLevelStatus(
                    level = level,
                    begin_time = beginTime,
                    end_time = endTime,
                    icon = icon,
                    renew = renew,
                    icon_v2 = iconV2,
                    level_type = levelType,
                    unknownFields = unknownFields
                )
            }

            // No field is marked redacted, so redaction only drops the unknown bytes and keeps
            // every known value.
            override fun redact(value: PremiumUserLevelStatus): PremiumUserLevelStatus {
                return value.copy(unknownFields = ByteString.EMPTY)
            }
        }

        private const val serialVersionUID: Long = 0L
    }
}
