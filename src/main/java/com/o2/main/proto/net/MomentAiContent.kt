/*
 * Holds a single AI-generated text/image entry as an immutable protobuf message and converts it to
 * and from the wire format. The companion ADAPTER does all encoding, decoding and sizing, and the
 * base Message keeps it plus any unread bytes. Fields left at their default (0L or "") are never
 * written and come back as those defaults, so "absent" and "default" cannot be told apart. equals,
 * hashCode and toString all cover the same seven fields plus unknownFields, so they must change
 * together when a field is added.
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
 * 单条 AI 文案 / 图片
 */
class MomentAiContent(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "contentId", schemaIndex = 0)
    val content_id: Long = 0L,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val text: String = "",
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "imageUrl", schemaIndex = 2)
    val image_url: String = "",
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "comboId", schemaIndex = 3)
    val combo_id: String = "",
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "textMaterialId", schemaIndex = 4)
    val text_material_id: Long = 0L,
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "imageMaterialId", schemaIndex = 5)
    val image_material_id: Long = 0L,
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6)
    val theme: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<MomentAiContent, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so callers must use copy to derive changed instances instead of a builder.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two instances with identical known fields but different unknownFields bytes compare unequal,
     * because the unknown bytes are checked first.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MomentAiContent) return false
        if (unknownFields != other.unknownFields) return false
        if (content_id != other.content_id) return false
        if (text != other.text) return false
        if (image_url != other.image_url) return false
        if (combo_id != other.combo_id) return false
        if (text_material_id != other.text_material_id) return false
        if (image_material_id != other.image_material_id) return false
        if (theme != other.theme) return false
        return true
    }

    /**
     * Caches the hash in the inherited hashCode field, with 0 meaning "not computed yet"; the
     * multiply-by-37 chain wraps silently on Int overflow.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + content_id.hashCode()
            result = result * 37 + text.hashCode()
            result = result * 37 + image_url.hashCode()
            result = result * 37 + combo_id.hashCode()
            result = result * 37 + text_material_id.hashCode()
            result = result * 37 + image_material_id.hashCode()
            result = result * 37 + theme.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * String fields go through sanitize while numbers are printed as-is, giving output like
     * MomentAiContent{content_id=5, text=hi, ...}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """content_id=$content_id"""
        result += """text=${sanitize(text)}"""
        result += """image_url=${sanitize(image_url)}"""
        result += """combo_id=${sanitize(combo_id)}"""
        result += """text_material_id=$text_material_id"""
        result += """image_material_id=$image_material_id"""
        result += """theme=${sanitize(theme)}"""
        return result.joinToString(prefix = "MomentAiContent{", separator = ", ", postfix = "}")
    }

    /**
     * Each parameter defaults to the current value, so copy(theme = "x") changes only theme and
     * keeps unknownFields.
     */
    fun copy(
        content_id: Long = this.content_id,
        text: String = this.text,
        image_url: String = this.image_url,
        combo_id: String = this.combo_id,
        text_material_id: Long = this.text_material_id,
        image_material_id: Long = this.image_material_id,
        theme: String = this.theme,
        unknownFields: ByteString = this.unknownFields,
    ): MomentAiContent = MomentAiContent(content_id, text, image_url, combo_id, text_material_id, image_material_id, theme, unknownFields)

    companion object {
        // Exposed as a static field so Java callers can reach MomentAiContent.ADAPTER directly.
        @JvmField
        val ADAPTER: ProtoAdapter<MomentAiContent> = object : ProtoAdapter<MomentAiContent>(
            FieldEncoding.LENGTH_DELIMITED,
            MomentAiContent::class,
            "type.googleapis.com/o2.net.MomentAiContent",
            Syntax.PROTO_3,
            null,
            "api/moment_ai_svc.proto"
        ) {
            // Must agree byte-for-byte with encode, since the writer relies on it for length
            // prefixes. Example: content_id = 5 costs 2 bytes (1 key byte, 1 varint byte), text =
            // "hi" costs 4 (key, length, 2 bytes), so a message with only these is 6 bytes.
            override fun encodedSize(value: MomentAiContent): Int {
                var size = value.unknownFields.size
                // A negative INT64 is written as a 10-byte varint, so negative ids cost the most.
                if (value.content_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.content_id)
                if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
                if (value.image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.image_url)
                if (value.combo_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.combo_id)
                if (value.text_material_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.text_material_id)
                if (value.image_material_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.image_material_id)
                if (value.theme != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.theme)
                return size
            }

            // Writes fields in ascending tag order and appends unknown fields last; a field equal
            // to its default is skipped, matching the checks in encodedSize.
            override fun encode(writer: ProtoWriter, value: MomentAiContent) {
                if (value.content_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.content_id)
                if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text)
                if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image_url)
                if (value.combo_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.combo_id)
                if (value.text_material_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.text_material_id)
                if (value.image_material_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.image_material_id)
                if (value.theme != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.theme)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output from the end backwards, so steps run in the
            // opposite order here to produce the same byte layout as the forward encode: tags 1 to
            // 7, then unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: MomentAiContent) {
                writer.writeBytes(value.unknownFields)
                if (value.theme != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.theme)
                if (value.image_material_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.image_material_id)
                if (value.text_material_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.text_material_id)
                if (value.combo_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.combo_id)
                if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image_url)
                if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text)
                if (value.content_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.content_id)
            }

            // Starts every field at its default, so any tag missing from the input yields 0L or ""
            // rather than null.
            override fun decode(reader: ProtoReader): MomentAiContent {
                var content_id = 0L
                var text = ""
                var image_url = ""
                var combo_id = ""
                var text_material_id = 0L
                var image_material_id = 0L
                var theme = ""
                // forEachTag returns the bytes of every tag passed to readUnknownField, which
                // become unknownFields so they survive a decode/encode round trip.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag appears more than once, each decode overwrites the previous
                        // value, so the last occurrence wins.
                        1 -> content_id = ProtoAdapter.INT64.decode(reader)
                        2 -> text = ProtoAdapter.STRING.decode(reader)
                        3 -> image_url = ProtoAdapter.STRING.decode(reader)
                        4 -> combo_id = ProtoAdapter.STRING.decode(reader)
                        5 -> text_material_id = ProtoAdapter.INT64.decode(reader)
                        6 -> image_material_id = ProtoAdapter.INT64.decode(reader)
                        7 -> theme = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MomentAiContent(
                    content_id = content_id,
                    text = text,
                    image_url = image_url,
                    combo_id = combo_id,
                    text_material_id = text_material_id,
                    image_material_id = image_material_id,
                    theme = theme,
                    unknownFields = unknownFields
                )
            }

            // No field here is marked redacted, so redaction only drops unknownFields and leaves
            // all seven fields intact.
            override fun redact(value: MomentAiContent): MomentAiContent = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed value for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
