/*
 * Defines an immutable protocol-buffer message with a string-to-string map, two repeated string
 * lists, one 64-bit number, five single strings, and the bytes of any fields it does not
 * recognise. Values are built through the constructor or copy, and they are compared and hashed by
 * every field, including the unknown bytes. The companion ADAPTER turns them to and from the wire
 * format. Its encodedSize and its two encode methods must skip exactly the same fields, because a
 * writer sizes a message before writing it. Decode rebuilds an instance from the same tags and
 * keeps anything else as unknown fields.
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
import java.io.IOException

/**
 * Scalar fields follow proto3 rules. A field that holds its default (0L or "") is not written, so
 * on decode it cannot be told apart from a field that was never sent.
 */
class EntranceItem(
        name_i18n: Map<String, String> = emptyMap(),
        icon_list: List<String> = emptyList(),
        @field:WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#INT64",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 2
        )
        val num: Long = 0L,
        @field:WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                jsonName = "ringUrl",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 3
        )
        val ring_url: String = "",
        @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4)
        val link: String = "",
        @field:WireField(
                tag = 6,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                jsonName = "lockStatus",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 5
        )
        val lock_status: String = "",
        @field:WireField(
                tag = 7,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                jsonName = "textColor",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 6
        )
        val text_color: String = "",
        bg_colors: List<String> = emptyList(),
        @field:WireField(
                tag = 9,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                jsonName = "rightsCode",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 8
        )
        val rights_code: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<EntranceItem, Nothing>(ADAPTER, unknownFields) {
    // Tag 1 is a map, and each entry goes on the wire as its own tag-1 record. The constructor
    // argument is held as an immutable copy, so later changes to the caller's map do not show
    // here.
    @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "nameI18n",
            schemaIndex = 0
    )
    val name_i18n: Map<String, String> = immutableCopyOf("name_i18n", name_i18n)

    // Repeated field: each element is written under tag 2 in list order, and an empty list writes
    // nothing.
    @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "iconList",
            label = WireField.Label.REPEATED,
            schemaIndex = 1
    )
    val icon_list: List<String> = immutableCopyOf("icon_list", icon_list)

    // Handled the same way as icon_list, but under tag 8.
    @field:WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "bgColors",
            label = WireField.Label.REPEATED,
            schemaIndex = 7
    )
    val bg_colors: List<String> = immutableCopyOf("bg_colors", bg_colors)

    // Calling this always throws AssertionError; to get an instance with a changed field, use copy
    // instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two instances are equal only when every declared field and the unknown-field bytes match.
    // The map and lists compare by content, so two items decoded from the same bytes are equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EntranceItem) return false
        if (unknownFields != other.unknownFields) return false
        if (name_i18n != other.name_i18n) return false
        if (icon_list != other.icon_list) return false
        if (num != other.num) return false
        if (ring_url != other.ring_url) return false
        if (link != other.link) return false
        if (lock_status != other.lock_status) return false
        if (text_color != other.text_color) return false
        if (bg_colors != other.bg_colors) return false
        if (rights_code != other.rights_code) return false
        return true
    }

    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really comes out as 0 is recomputed on every call. Each step multiplies by 37
    // before adding the next field, so field order affects the value.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + name_i18n.hashCode()
            result = result * 37 + icon_list.hashCode()
            result = result * 37 + num.hashCode()
            result = result * 37 + ring_url.hashCode()
            result = result * 37 + link.hashCode()
            result = result * 37 + lock_status.hashCode()
            result = result * 37 + text_color.hashCode()
            result = result * 37 + bg_colors.hashCode()
            result = result * 37 + rights_code.hashCode()
            hashCode = result
        }
        return result
    }

    // An empty map or list is left out of the text, while the number and every single string are
    // always printed, even when empty. List and string values pass through sanitize before
    // printing.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (name_i18n.isNotEmpty()) result += """name_i18n=$name_i18n"""
        if (icon_list.isNotEmpty()) result += """icon_list=${sanitize(icon_list)}"""
        result += """num=$num"""
        result += """ring_url=${sanitize(ring_url)}"""
        result += """link=${sanitize(link)}"""
        result += """lock_status=${sanitize(lock_status)}"""
        result += """text_color=${sanitize(text_color)}"""
        if (bg_colors.isNotEmpty()) result += """bg_colors=${sanitize(bg_colors)}"""
        result += """rights_code=${sanitize(rights_code)}"""
        return result.joinToString(prefix = "EntranceItem{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps this instance's value. The result is a new object, and this one
    // is never changed.
    fun copy(
        name_i18n: Map<String, String> = this.name_i18n,
        icon_list: List<String> = this.icon_list,
        num: Long = this.num,
        ring_url: String = this.ring_url,
        link: String = this.link,
        lock_status: String = this.lock_status,
        text_color: String = this.text_color,
        bg_colors: List<String> = this.bg_colors,
        rights_code: String = this.rights_code,
        unknownFields: ByteString = this.unknownFields
    ): EntranceItem = EntranceItem(name_i18n, icon_list, num, ring_url, link, lock_status,
            text_color,
            bg_colors, rights_code, unknownFields)

    companion object {
        // Fixes the Java serialization version id for this class.
        private const val serialVersionUID: Long = 0L

        // Handles sizing, writing, reading and redaction for EntranceItem as a length-delimited
        // proto3 message.
        @JvmField
        val ADAPTER: ProtoAdapter<EntranceItem> = object : ProtoAdapter<EntranceItem>(
                FieldEncoding.LENGTH_DELIMITED,
                EntranceItem::class,
                "type.googleapis.com/o2.net.EntranceItem",
                Syntax.PROTO_3,
                null,
                "api/menu_svc.proto"
        ) {
            // Built on first use and then reused for both encoding and decoding tag 1.
            private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

            // Must add up exactly what encode writes, field by field, with the same skip
            // conditions. For example, num = 5 adds 2 bytes: key byte 24 for a tag-3 varint, then
            // one byte for 5. Likewise, link = "abc" adds 5 bytes: key byte 42, length byte 3,
            // then three bytes of text.
            override fun encodedSize(value: EntranceItem): Int {
                var size = value.unknownFields.size
                size += mapAdapter.encodedSizeWithTag(1, value.name_i18n)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.icon_list)
                if (value.num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.num)
                if (value.ring_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
                        value.ring_url)
                if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.link)
                if (value.lock_status != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(6, value.lock_status)
                if (value.text_color != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(7, value.text_color)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.bg_colors)
                if (value.rights_code != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(9, value.rights_code)
                return size
            }

            // Writes fields in ascending tag order, then appends the preserved unknown bytes
            // unchanged.
            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: EntranceItem) {
                mapAdapter.encodeWithTag(writer, 1, value.name_i18n)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.icon_list)
                if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.num)
                if (value.ring_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
                        value.ring_url)
                if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.link)
                if (value.lock_status != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
                        value.lock_status)
                if (value.text_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
                        value.text_color)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.bg_colors)
                if (value.rights_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
                        value.rights_code)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so fields are written from the last
            // tag down to the first, with the unknown bytes first. The resulting bytes come out in
            // the same order as the forward encode.
            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: EntranceItem) {
                writer.writeBytes(value.unknownFields)
                if (value.rights_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
                        value.rights_code)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.bg_colors)
                if (value.text_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
                        value.text_color)
                if (value.lock_status != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
                        value.lock_status)
                if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.link)
                if (value.ring_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
                        value.ring_url)
                if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.num)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.icon_list)
                mapAdapter.encodeWithTag(writer, 1, value.name_i18n)
            }

            // Every field starts at its default and is overwritten as tags arrive, so any missing
            // tag leaves its default in place.
            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): EntranceItem {
                val name_i18n = mutableMapOf<String, String>()
                val icon_list = mutableListOf<String>()
                val bg_colors = mutableListOf<String>()
                var num = 0L
                var ring_url = ""
                var link = ""
                var lock_status = ""
                var text_color = ""
                var rights_code = ""
                // forEachTag runs the block once per field and returns the bytes gathered by
                // readUnknownField. Tags outside 1 to 9 therefore survive a decode and are written
                // back on the next encode.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Map entries are merged, so if a key appears more than once, the later
                        // value replaces the earlier one.
                        1 -> name_i18n.putAll(mapAdapter.decode(reader))
                        // Each tag-2 record appends one element, so records "a" then "b" decode as
                        // the list [a, b], even if other tags sit between them on the wire.
                        2 -> icon_list.add(ProtoAdapter.STRING.decode(reader))
                        // For single-valued fields, a later occurrence of the same tag overwrites
                        // an earlier one.
                        3 -> num = ProtoAdapter.INT64.decode(reader)
                        4 -> ring_url = ProtoAdapter.STRING.decode(reader)
                        5 -> link = ProtoAdapter.STRING.decode(reader)
                        6 -> lock_status = ProtoAdapter.STRING.decode(reader)
                        7 -> text_color = ProtoAdapter.STRING.decode(reader)
                        8 -> bg_colors.add(ProtoAdapter.STRING.decode(reader))
                        9 -> rights_code = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable collections built above are passed to the constructor, which keeps
                // immutable copies of them.
                return EntranceItem(
                        name_i18n = name_i18n,
                        icon_list = icon_list,
                        num = num,
                        ring_url = ring_url,
                        link = link,
                        lock_status = lock_status,
                        text_color = text_color,
                        bg_colors = bg_colors,
                        rights_code = rights_code,
                        unknownFields = unknownFields
                )
            }

            // Redaction drops only the unknown bytes. Every declared field is kept, because none
            // of their annotations marks it for redaction.
            override fun redact(value: EntranceItem): EntranceItem = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
