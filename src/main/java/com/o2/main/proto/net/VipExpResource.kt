/*
 * Holds a record of a level number, two experience counts, several string fields and two optional
 * nested messages as an immutable proto3 message, and converts it to and from protobuf bytes. The
 * companion ADAPTER does all the byte work: encodedSize, both encode methods and decode visit the
 * same thirteen fields by tag, and skip any field left at its default. Tags that decode does not
 * recognise are kept in unknownFields and written back after the known fields, so a decode-encode
 * round trip keeps them. equals, hashCode and copy cover the same thirteen fields plus
 * unknownFields.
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

/**
 * Each property maps to one protobuf field. The tag is its wire number, and adapter names the
 * ProtoAdapter that reads and writes it. OMIT_IDENTITY means the field is not written while it
 * holds its default, and jsonName gives the camelCase key used in JSON. No property has tag 9, so
 * a tag-9 field read from bytes lands in unknownFields. schemaIndex counts declaration order from
 * 0 to 12, so from tag 10 onward it no longer equals the tag.
 */
class VipExpResource(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val level: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val exp: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val icon: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val bg: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val cardBg: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val banner: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "roomCardImg",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val room_card_img: String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.o2.main.proto.net.RoomCardStyleItem#ADAPTER",
        jsonName = "roomCardStyle",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7,
    )
    val room_card_style: RoomCardStyleItem? = null,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "iconFemale",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8,
    )
    val icon_female: String = "",
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "iconV2",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 9,
    )
    val icon_v2: String = "",
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "iconV2Female",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 10,
    )
    val icon_v2_female: String = "",
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "keepExp",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 11,
    )
    val keep_exp: Long = 0L,
    @field:WireField(
        tag = 14,
        adapter = "com.o2.main.proto.net.VipStyleInfo#ADAPTER",
        jsonName = "styleInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 12,
    )
    val style_info: VipStyleInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<VipExpResource, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder: newBuilder always throws AssertionError, so changed instances
    // must come from copy instead.
    override fun newBuilder(): Nothing = throw
        AssertionError("""Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin""")

    // Compares unknownFields first and then each of the thirteen fields in order. Nested messages
    // use their own equals, and two nulls count as equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VipExpResource) return false
        if (unknownFields != other.unknownFields) return false
        if (level != other.level) return false
        if (exp != other.exp) return false
        if (icon != other.icon) return false
        if (bg != other.bg) return false
        if (cardBg != other.cardBg) return false
        if (banner != other.banner) return false
        if (room_card_img != other.room_card_img) return false
        if (room_card_style != other.room_card_style) return false
        if (icon_female != other.icon_female) return false
        if (icon_v2 != other.icon_v2) return false
        if (icon_v2_female != other.icon_v2_female) return false
        if (keep_exp != other.keep_exp) return false
        if (style_info != other.style_info) return false
        return true
    }

    // The result is cached in the base class's hashCode property, where 0 means not yet computed.
    // A message whose hash happens to come out as 0 is therefore recomputed on every call. The
    // cache cannot go stale because every field is a val.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, letting
            // Int overflow wrap. For example, with an unknownFields hash of h and a level of 2,
            // the value becomes h*37 + 2.
            result = result * 37 + level.hashCode()
            result = result * 37 + exp.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + bg.hashCode()
            result = result * 37 + cardBg.hashCode()
            result = result * 37 + banner.hashCode()
            result = result * 37 + room_card_img.hashCode()
            // A null nested message contributes 0, so it hashes the same way at any position.
            result = result * 37 + (room_card_style?.hashCode() ?: 0)
            result = result * 37 + icon_female.hashCode()
            result = result * 37 + icon_v2.hashCode()
            result = result * 37 + icon_v2_female.hashCode()
            result = result * 37 + keep_exp.hashCode()
            result = result * 37 + (style_info?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    // Numbers print as they are and strings pass through sanitize. unknownFields is never printed.
    // The two nested messages are listed only when non-null, so a default instance prints all
    // eleven scalar and string entries but no room_card_style or style_info.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """level=$level"""
        result += """exp=$exp"""
        result += """icon=${sanitize(icon)}"""
        result += """bg=${sanitize(bg)}"""
        result += """cardBg=${sanitize(cardBg)}"""
        result += """banner=${sanitize(banner)}"""
        result += """room_card_img=${sanitize(room_card_img)}"""
        if (room_card_style != null) result += """room_card_style=$room_card_style"""
        result += """icon_female=${sanitize(icon_female)}"""
        result += """icon_v2=${sanitize(icon_v2)}"""
        result += """icon_v2_female=${sanitize(icon_v2_female)}"""
        result += """keep_exp=$keep_exp"""
        if (style_info != null) result += """style_info=$style_info"""
        return result.joinToString(prefix = "VipExpResource{", separator = ", ", postfix = "}")
    }

    // Builds a new instance with the named arguments replaced, and every other field, including
    // unknownFields, carried over from this one. redact relies on this to clear the unknown bytes
    // and swap in redacted nested messages in one call.
    fun copy(
        level: Int = this.level,
        exp: Long = this.exp,
        icon: String = this.icon,
        bg: String = this.bg,
        cardBg: String = this.cardBg,
        banner: String = this.banner,
        room_card_img: String = this.room_card_img,
        room_card_style: RoomCardStyleItem? = this.room_card_style,
        icon_female: String = this.icon_female,
        icon_v2: String = this.icon_v2,
        icon_v2_female: String = this.icon_v2_female,
        keep_exp: Long = this.keep_exp,
        style_info: VipStyleInfo? = this.style_info,
        unknownFields: ByteString = this.unknownFields,
    ): VipExpResource = VipExpResource(level, exp, icon, bg, cardBg, banner, room_card_img,
        room_card_style, icon_female, icon_v2, icon_v2_female, keep_exp, style_info, unknownFields)

    companion object {
        // @JvmField exposes ADAPTER to Java as a static field, and the nested adapters are found
        // through the same name. LENGTH_DELIMITED is how this message is framed when it sits
        // inside another message. The other constructor arguments record the type URL, proto3
        // syntax and the source .proto path.
        @JvmField
        public val ADAPTER: ProtoAdapter<VipExpResource> = object :
            ProtoAdapter<VipExpResource>(
            FieldEncoding.LENGTH_DELIMITED, 
            VipExpResource::class, 
            "type.googleapis.com/o2.net.vipsvc.VipExpResource", 
            Syntax.PROTO_3, 
            null, 
            "api/vip_svc.proto"
        ) {
            // Must equal exactly the number of bytes encode writes, because the writer uses this
            // value as the length prefix when the message is nested. Each included field costs its
            // tag key plus its value. For example, level 5 adds 2 bytes (one key byte and one
            // varint byte). A negative level adds 11, because INT32 negatives are sign-extended to
            // ten varint bytes. A 3-byte UTF-8 icon adds 5: one key byte, one length byte and
            // three data bytes.
            override fun encodedSize(`value`: VipExpResource): Int {
                // unknownFields are always counted, because both encoders always write them.
                var size = value.unknownFields.size
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
                if (value.exp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.exp)
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon)
                if (value.bg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.bg)
                if (value.cardBg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.cardBg)
                if (value.banner != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
                    value.banner)
                if (value.room_card_img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
                    value.room_card_img)
                // A nested message costs its key, its length prefix and its own encoded size. A
                // null message is absent and adds nothing.
                if (value.room_card_style != null) size += RoomCardStyleItem.ADAPTER.encodedSizeWithTag(8, value.room_card_style)
                if (value.icon_female != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10,
                    value.icon_female)
                if (value.icon_v2 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11,
                    value.icon_v2)
                if (value.icon_v2_female != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12,
                    value.icon_v2_female)
                if (value.keep_exp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(13,
                    value.keep_exp)
                if (value.style_info != null) size += VipStyleInfo.ADAPTER.encodedSizeWithTag(14, value.style_info)
                return size
            }

            // Writes fields in ascending tag order, each guarded by the same default check as
            // encodedSize so the two stay in step, then appends the preserved unknown bytes last.
            override fun encode(writer: ProtoWriter, `value`: VipExpResource) {
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
                if (value.exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.exp)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
                if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bg)
                if (value.cardBg != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cardBg)
                if (value.banner != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.banner)
                if (value.room_card_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
                    value.room_card_img)
                if (value.room_card_style != null) RoomCardStyleItem.ADAPTER.encodeWithTag(writer,
                    8, value.room_card_style)
                if (value.icon_female != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
                    value.icon_female)
                if (value.icon_v2 != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
                    value.icon_v2)
                if (value.icon_v2_female != "") ProtoAdapter.STRING.encodeWithTag(writer, 12,
                    value.icon_v2_female)
                if (value.keep_exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13,
                    value.keep_exp)
                if (value.style_info != null) VipStyleInfo.ADAPTER.encodeWithTag(writer, 14,
                    value.style_info)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the back. So this writes unknownFields
            // first and then the fields from tag 14 down to tag 1, and the finished bytes match
            // the forward encode. A new field has to be added here at its mirrored position as
            // well as in encode and encodedSize.
            override fun encode(writer: ReverseProtoWriter, `value`: VipExpResource) {
                writer.writeBytes(value.unknownFields)
                if (value.style_info != null) VipStyleInfo.ADAPTER.encodeWithTag(writer, 14,
                    value.style_info)
                if (value.keep_exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13,
                    value.keep_exp)
                if (value.icon_v2_female != "") ProtoAdapter.STRING.encodeWithTag(writer, 12,
                    value.icon_v2_female)
                if (value.icon_v2 != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
                    value.icon_v2)
                if (value.icon_female != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
                    value.icon_female)
                if (value.room_card_style != null) RoomCardStyleItem.ADAPTER.encodeWithTag(writer,
                    8, value.room_card_style)
                if (value.room_card_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
                    value.room_card_img)
                if (value.banner != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.banner)
                if (value.cardBg != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cardBg)
                if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bg)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
                if (value.exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.exp)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
            }

            // Every local starts at the same default the constructor uses. A field absent from the
            // bytes therefore decodes to its default and cannot be told apart from one that was
            // sent with that value.
            override fun decode(reader: ProtoReader): VipExpResource {
                var level: Int = 0
                var exp: Long = 0L
                var icon: String = ""
                var bg: String = ""
                var cardBg: String = ""
                var banner: String = ""
                var room_card_img: String = ""
                var room_card_style: RoomCardStyleItem? = null
                var icon_female: String = ""
                var icon_v2: String = ""
                var icon_v2_female: String = ""
                var keep_exp: Long = 0L
                var style_info: VipStyleInfo? = null
                // forEachTag reads one tag after another until the message ends and returns the
                // bytes gathered by readUnknownField. If a tag occurs twice, the later value
                // replaces the earlier one. This holds for the nested messages at tags 8 and 14
                // too, which are replaced, not merged.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> level = ProtoAdapter.INT32.decode(reader)
                        2 -> exp = ProtoAdapter.INT64.decode(reader)
                        3 -> icon = ProtoAdapter.STRING.decode(reader)
                        4 -> bg = ProtoAdapter.STRING.decode(reader)
                        5 -> cardBg = ProtoAdapter.STRING.decode(reader)
                        6 -> banner = ProtoAdapter.STRING.decode(reader)
                        7 -> room_card_img = ProtoAdapter.STRING.decode(reader)
                        8 -> room_card_style = RoomCardStyleItem.ADAPTER.decode(reader)
                        10 -> icon_female = ProtoAdapter.STRING.decode(reader)
                        11 -> icon_v2 = ProtoAdapter.STRING.decode(reader)
                        12 -> icon_v2_female = ProtoAdapter.STRING.decode(reader)
                        13 -> keep_exp = ProtoAdapter.INT64.decode(reader)
                        14 -> style_info = VipStyleInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Handing over the collected unknownFields keeps tags such as 9, or any other tag
                // not listed above, so that encoding the result writes them out again.
                return VipExpResource(
                    level = level,
                    exp = exp,
                    icon = icon,
                    bg = bg,
                    cardBg = cardBg,
                    banner = banner,
                    room_card_img = room_card_img,
                    room_card_style = room_card_style,
                    icon_female = icon_female,
                    icon_v2 = icon_v2,
                    icon_v2_female = icon_v2_female,
                    keep_exp = keep_exp,
                    style_info = style_info,
                    unknownFields = unknownFields
                )
            }

            // Replaces each non-null nested message with its own adapter's redacted form and drops
            // unknownFields. This message's scalar and string fields are copied unchanged.
            override fun redact(`value`: VipExpResource): VipExpResource = value.copy(
                room_card_style = value.room_card_style?.let(RoomCardStyleItem.ADAPTER::redact),
                style_info = value.style_info?.let(VipStyleInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Version id used when the message goes through Java serialization.
        private const val serialVersionUID: Long = 0L
    }
}
