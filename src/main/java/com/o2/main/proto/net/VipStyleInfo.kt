/*
 * Carries seven string settings, six single strings and one list, as an immutable proto3 message,
 * and converts it to and from protobuf bytes through the companion ADAPTER. encodedSize and the
 * two encode overloads write only the non-empty single strings, every progress_color entry and the
 * preserved unknown bytes. decode puts an empty string or empty list back for any tag that is
 * absent. Field numbers run from 10 to 16, and each field's jsonName gives its camelCase JSON key.
 * Because newBuilder always throws, changed instances come only from copy.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every parameter defaults to empty, so VipStyleInfo() equals what decode returns for zero input
 * bytes.
 */
class VipStyleInfo(
    text_color: String = "",
    vip_icon: String = "",
    remain_icon: String = "",
    progress_color: List<String> = emptyList(),
    valid_color: String = "",
    exp_color: String = "",
    level_color: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<VipStyleInfo, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tags 10 to 15 fit in a one-byte key: for example, 15 shifted left 3 and combined with wire
     * type 2 gives 122, which is below 128.
     */
    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "textColor",
        schemaIndex = 0
    )
    val text_color: String = text_color

    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "vipIcon",
        schemaIndex = 1
    )
    val vip_icon: String = vip_icon

    @WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "remainIcon",
        schemaIndex = 2
    )
    val remain_icon: String = remain_icon

    @WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        jsonName = "progressColor",
        schemaIndex = 3
    )
    /**
     * Each entry is written as its own tag-13 record. Unlike the single-string fields, an empty
     * string inside this list is still written and survives a round trip.
     */
    val progress_color: List<String> = immutableCopyOf("progress_color", progress_color)

    @WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "validColor",
        schemaIndex = 4
    )
    val valid_color: String = valid_color

    @WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "expColor",
        schemaIndex = 5
    )
    val exp_color: String = exp_color

    /**
     * Tag 16 needs a two-byte key, since 16 shifted left 3 plus wire type 2 is 130, which no
     * longer fits in one varint byte.
     */
    @WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "levelColor",
        schemaIndex = 6
    )
    val level_color: String = level_color

    /**
     * Always throws, so callers must use copy.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Any argument left out keeps this instance's value. For example, copy(level_color = x)
     * changes only tag 16 and carries unknownFields over.
     */
    fun copy(
        text_color: String = this.text_color,
        vip_icon: String = this.vip_icon,
        remain_icon: String = this.remain_icon,
        progress_color: List<String> = this.progress_color,
        valid_color: String = this.valid_color,
        exp_color: String = this.exp_color,
        level_color: String = this.level_color,
        unknownFields: ByteString = this.unknownFields
    ): VipStyleInfo = VipStyleInfo(text_color, vip_icon, remain_icon, progress_color, valid_color, exp_color,
        level_color, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VipStyleInfo) return false
        // unknownFields are compared first, so messages whose seven fields match but whose
        // unrecognized bytes differ are unequal.
        if (unknownFields != other.unknownFields) return false
        if (text_color != other.text_color) return false
        if (vip_icon != other.vip_icon) return false
        if (remain_icon != other.remain_icon) return false
        if (progress_color != other.progress_color) return false
        if (valid_color != other.valid_color) return false
        if (exp_color != other.exp_color) return false
        if (level_color != other.level_color) return false
        return true
    }

    override fun hashCode(): Int {
        // The cached base-class hash is reused unless it is 0. Each step multiplies by 37 and adds
        // the next field's hash, for example 2*37 + 5 = 79.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + text_color.hashCode()
            result = result * 37 + vip_icon.hashCode()
            result = result * 37 + remain_icon.hashCode()
            result = result * 37 + progress_color.hashCode()
            result = result * 37 + valid_color.hashCode()
            result = result * 37 + exp_color.hashCode()
            result = result * 37 + level_color.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """text_color=${sanitize(text_color)}"""
        result += """vip_icon=${sanitize(vip_icon)}"""
        result += """remain_icon=${sanitize(remain_icon)}"""
        // The list is shown only when it has entries, while the six single strings always appear,
        // each passed through sanitize.
        if (progress_color.isNotEmpty()) result += """progress_color=${sanitize(progress_color)}"""
        result += """valid_color=${sanitize(valid_color)}"""
        result += """exp_color=${sanitize(exp_color)}"""
        result += """level_color=${sanitize(level_color)}"""
        return result.joinToString(prefix = "VipStyleInfo{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<VipStyleInfo> = object : ProtoAdapter<VipStyleInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            VipStyleInfo::class,
            "type.googleapis.com/o2.net.vipsvc.VipStyleInfo",
            Syntax.PROTO_3,
            null,
            "api/vip_svc.proto"
        ) {
            // This must equal the bytes encode produces. For example, text_color="red" alone costs
            // 1 key byte, 1 length byte and 3 data bytes, for 5, while the same value in
            // level_color costs 6 because of its two-byte key.
            override fun encodedSize(value: VipStyleInfo): Int {
                var size = value.unknownFields.size
                if (value.text_color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.text_color)
                if (value.vip_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.vip_icon)
                if (value.remain_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.remain_icon)
                // An empty list adds 0, so no emptiness check is needed.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(13, value.progress_color)
                if (value.valid_color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.valid_color)
                if (value.exp_color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.exp_color)
                if (value.level_color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.level_color)
                return size
            }

            // Fields go out in ascending tag order, with unknown bytes appended last.
            override fun encode(writer: ProtoWriter, value: VipStyleInfo) {
                if (value.text_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.text_color)
                if (value.vip_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.vip_icon)
                if (value.remain_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.remain_icon)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 13, value.progress_color)
                if (value.valid_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.valid_color)
                if (value.exp_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.exp_color)
                if (value.level_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.level_color)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the back, so this is the forward order inverted:
            // unknown bytes first, then tags 16 down to 10.
            override fun encode(writer: ReverseProtoWriter, value: VipStyleInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.level_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.level_color)
                if (value.exp_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.exp_color)
                if (value.valid_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.valid_color)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 13, value.progress_color)
                if (value.remain_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.remain_icon)
                if (value.vip_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.vip_icon)
                if (value.text_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.text_color)
            }

            override fun decode(reader: ProtoReader): VipStyleInfo {
                var text_color: String = ""
                var vip_icon: String = ""
                var remain_icon: String = ""
                val progress_color = mutableListOf<String>()
                var valid_color: String = ""
                var exp_color: String = ""
                var level_color: String = ""
                // forEachTag reads until the message ends and returns what readUnknownField kept.
                // If a single-string tag repeats, the last value wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        10 -> text_color = ProtoAdapter.STRING.decode(reader)
                        11 -> vip_icon = ProtoAdapter.STRING.decode(reader)
                        12 -> remain_icon = ProtoAdapter.STRING.decode(reader)
                        // Appending keeps the list in wire order, which is also the order encode
                        // writes it back in.
                        13 -> progress_color.add(ProtoAdapter.STRING.decode(reader))
                        14 -> valid_color = ProtoAdapter.STRING.decode(reader)
                        15 -> exp_color = ProtoAdapter.STRING.decode(reader)
                        16 -> level_color = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return VipStyleInfo(
                    text_color = text_color,
                    vip_icon = vip_icon,
                    remain_icon = remain_icon,
                    progress_color = progress_color,
                    valid_color = valid_color,
                    exp_color = exp_color,
                    level_color = level_color,
                    unknownFields = unknownFields
                )
            }

            // Clears only unknownFields and keeps all seven declared fields, including the
            // progress_color list, unchanged.
            override fun redact(value: VipStyleInfo): VipStyleInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
