/*
 * Holds nine string fields of a proto3 message, named for image and colour slots, and converts it
 * to and from the protobuf wire format through the Wire ProtoAdapter in the companion object.
 * Decoding starts every field at the empty string, overwrites it for each tag it meets, and keeps
 * unrecognised tags as raw bytes. Encoding skips any field equal to the empty string and writes
 * the kept unknown bytes back out. Equality and hashing cover all nine fields plus those unknown
 * bytes, and the hash is cached after its first computation.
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
 * Immutable value; every field defaults to the empty string, and unknownFields carries tags this
 * class does not read so that decoding and re-encoding does not lose them.
 */
class PbRoomNotifyStyle(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "leftTopImg", schemaIndex = 0)
    val left_top_img: String = "",
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "leftBottomImg", schemaIndex = 1)
    val left_bottom_img: String = "",
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "rightTopImg", schemaIndex = 2)
    val right_top_img: String = "",
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "rightBottomImg", schemaIndex = 3)
    val right_bottom_img: String = "",
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "topCenterImg", schemaIndex = 4)
    val top_center_img: String = "",
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "bottomCenterImg", schemaIndex = 5)
    val bottom_center_img: String = "",
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "bgTopColor", schemaIndex = 6)
    val bg_top_color: String = "",
    @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "bgBottomColor", schemaIndex = 7)
    val bg_bottom_color: String = "",
    @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "borderColor", schemaIndex = 8)
    val border_color: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomNotifyStyle, Nothing>(ADAPTER, unknownFields) {
    // Always throws AssertionError; use copy to derive a changed instance.
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    // Returns false at the first mismatch; the unknown bytes are compared before any field, so two
    // messages with identical fields but different unrecognised tags are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is PbRoomNotifyStyle) {
            return false
        }
        if (unknownFields != other.unknownFields) {
            return false
        }
        if (left_top_img != other.left_top_img) {
            return false
        }
        if (left_bottom_img != other.left_bottom_img) {
            return false
        }
        if (right_top_img != other.right_top_img) {
            return false
        }
        if (right_bottom_img != other.right_bottom_img) {
            return false
        }
        if (top_center_img != other.top_center_img) {
            return false
        }
        if (bottom_center_img != other.bottom_center_img) {
            return false
        }
        if (bg_top_color != other.bg_top_color) {
            return false
        }
        if (bg_bottom_color != other.bg_bottom_color) {
            return false
        }
        if (border_color != other.border_color) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // hashCode here is the cache slot inherited from Message; zero means not computed yet, so
        // a hash that really comes out as zero is simply recomputed on each call.
        val result = hashCode
        if (result != 0) {
            return result
        }
        // Each step multiplies by 37 and adds the next field's hash, so field order changes the
        // result; Int overflow wraps silently, which is acceptable for a hash.
        var hash = unknownFields.hashCode()
        hash = hash * 37 + left_top_img.hashCode()
        hash = hash * 37 + left_bottom_img.hashCode()
        hash = hash * 37 + right_top_img.hashCode()
        hash = hash * 37 + right_bottom_img.hashCode()
        hash = hash * 37 + top_center_img.hashCode()
        hash = hash * 37 + bottom_center_img.hashCode()
        hash = hash * 37 + bg_top_color.hashCode()
        hash = hash * 37 + bg_bottom_color.hashCode()
        hash = hash * 37 + border_color.hashCode()
        hashCode = hash
        return hash
    }

    // Lists all nine fields even when empty, each passed through sanitize; unknownFields is left
    // out of the text.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """left_top_img=${sanitize(left_top_img)}"""
        result += """left_bottom_img=${sanitize(left_bottom_img)}"""
        result += """right_top_img=${sanitize(right_top_img)}"""
        result += """right_bottom_img=${sanitize(right_bottom_img)}"""
        result += """top_center_img=${sanitize(top_center_img)}"""
        result += """bottom_center_img=${sanitize(bottom_center_img)}"""
        result += """bg_top_color=${sanitize(bg_top_color)}"""
        result += """bg_bottom_color=${sanitize(bg_bottom_color)}"""
        result += """border_color=${sanitize(border_color)}"""
        return result.joinToString(separator = ", ", prefix = "PbRoomNotifyStyle{", postfix = "}")
    }

    // Named parameters default to the current values, so copy(border_color = "x") changes only
    // that field and keeps the unknown bytes.
    fun copy(
        left_top_img: String = this.left_top_img,
        left_bottom_img: String = this.left_bottom_img,
        right_top_img: String = this.right_top_img,
        right_bottom_img: String = this.right_bottom_img,
        top_center_img: String = this.top_center_img,
        bottom_center_img: String = this.bottom_center_img,
        bg_top_color: String = this.bg_top_color,
        bg_bottom_color: String = this.bg_bottom_color,
        border_color: String = this.border_color,
        unknownFields: ByteString = this.unknownFields
    ): PbRoomNotifyStyle = PbRoomNotifyStyle(
        left_top_img, left_bottom_img, right_top_img, right_bottom_img, top_center_img,
        bottom_center_img, bg_top_color, bg_bottom_color, border_color, unknownFields
    )

    companion object {
        // @JvmField exposes the adapter as a static field for Java callers; the class constructor
        // hands this same adapter to Message.
        @JvmField
        val ADAPTER: ProtoAdapter<PbRoomNotifyStyle> = object : ProtoAdapter<PbRoomNotifyStyle>(
            FieldEncoding.LENGTH_DELIMITED,
            PbRoomNotifyStyle::class,
            "type.googleapis.com/o2.net.PbRoomNotifyStyle",
            Syntax.PROTO_3,
            null,
            "api/pb_room.proto"
        ) {
            // Must equal the byte count encode produces, so it applies the same skip-empty rule;
            // for example left_top_img = "ab" adds 4 bytes: one key byte (field 1,
            // length-delimited, 1 shl 3 or 2 = 10), one length byte and two data bytes.
            override fun encodedSize(`value`: PbRoomNotifyStyle): Int {
                var size = value.unknownFields.size
                // proto3 omits identity values, so a field set to the empty string looks on the
                // wire exactly like one never set, and both decode to the empty string.
                if (value.left_top_img != "") size += STRING.encodedSizeWithTag(1, value.left_top_img)
                if (value.left_bottom_img != "") size += STRING.encodedSizeWithTag(2, value.left_bottom_img)
                if (value.right_top_img != "") size += STRING.encodedSizeWithTag(3, value.right_top_img)
                if (value.right_bottom_img != "") size += STRING.encodedSizeWithTag(4, value.right_bottom_img)
                if (value.top_center_img != "") size += STRING.encodedSizeWithTag(5, value.top_center_img)
                if (value.bottom_center_img != "") size += STRING.encodedSizeWithTag(6, value.bottom_center_img)
                if (value.bg_top_color != "") size += STRING.encodedSizeWithTag(7, value.bg_top_color)
                if (value.bg_bottom_color != "") size += STRING.encodedSizeWithTag(8, value.bg_bottom_color)
                if (value.border_color != "") size += STRING.encodedSizeWithTag(9, value.border_color)
                return size
            }

            // Writes known fields in ascending tag order, then the unknown bytes exactly as they
            // were read.
            override fun encode(writer: ProtoWriter, `value`: PbRoomNotifyStyle) {
                if (value.left_top_img != "") STRING.encodeWithTag(writer, 1, value.left_top_img)
                if (value.left_bottom_img != "") STRING.encodeWithTag(writer, 2, value.left_bottom_img)
                if (value.right_top_img != "") STRING.encodeWithTag(writer, 3, value.right_top_img)
                if (value.right_bottom_img != "") STRING.encodeWithTag(writer, 4, value.right_bottom_img)
                if (value.top_center_img != "") STRING.encodeWithTag(writer, 5, value.top_center_img)
                if (value.bottom_center_img != "") STRING.encodeWithTag(writer, 6, value.bottom_center_img)
                if (value.bg_top_color != "") STRING.encodeWithTag(writer, 7, value.bg_top_color)
                if (value.bg_bottom_color != "") STRING.encodeWithTag(writer, 8, value.bg_bottom_color)
                if (value.border_color != "") STRING.encodeWithTag(writer, 9, value.border_color)
                // Unknown bytes go last, so after a decode and re-encode any unrecognised tags
                // follow the known fields rather than keeping their original position.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds the output from the end backward, so the calls run in
            // reverse: unknown bytes first, then tag 9 down to tag 1, giving the same byte order
            // as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, `value`: PbRoomNotifyStyle) {
                writer.writeBytes(value.unknownFields)
                if (value.border_color != "") STRING.encodeWithTag(writer, 9, value.border_color)
                if (value.bg_bottom_color != "") STRING.encodeWithTag(writer, 8, value.bg_bottom_color)
                if (value.bg_top_color != "") STRING.encodeWithTag(writer, 7, value.bg_top_color)
                if (value.bottom_center_img != "") STRING.encodeWithTag(writer, 6, value.bottom_center_img)
                if (value.top_center_img != "") STRING.encodeWithTag(writer, 5, value.top_center_img)
                if (value.right_bottom_img != "") STRING.encodeWithTag(writer, 4, value.right_bottom_img)
                if (value.right_top_img != "") STRING.encodeWithTag(writer, 3, value.right_top_img)
                if (value.left_bottom_img != "") STRING.encodeWithTag(writer, 2, value.left_bottom_img)
                if (value.left_top_img != "") STRING.encodeWithTag(writer, 1, value.left_top_img)
            }

            // Locals start at the proto3 default so that any tag missing from the input leaves its
            // field empty.
            override fun decode(reader: ProtoReader): PbRoomNotifyStyle {
                var left_top_img: String = ""
                var left_bottom_img: String = ""
                var right_top_img: String = ""
                var right_bottom_img: String = ""
                var top_center_img: String = ""
                var bottom_center_img: String = ""
                var bg_top_color: String = ""
                var bg_bottom_color: String = ""
                var border_color: String = ""
                // forEachTag reads tags until the end of this message and returns the bytes that
                // readUnknownField collected for tags not listed here.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag appears more than once, each later value overwrites the earlier
                        // one, so the last occurrence wins.
                        1 -> left_top_img = STRING.decode(reader)
                        2 -> left_bottom_img = STRING.decode(reader)
                        3 -> right_top_img = STRING.decode(reader)
                        4 -> right_bottom_img = STRING.decode(reader)
                        5 -> top_center_img = STRING.decode(reader)
                        6 -> bottom_center_img = STRING.decode(reader)
                        7 -> bg_top_color = STRING.decode(reader)
                        8 -> bg_bottom_color = STRING.decode(reader)
                        9 -> border_color = STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Built only after the whole message has been read, so a read error thrown
                // mid-stream produces no partial instance.
                return PbRoomNotifyStyle(
                    left_top_img = left_top_img,
                    left_bottom_img = left_bottom_img,
                    right_top_img = right_top_img,
                    right_bottom_img = right_bottom_img,
                    top_center_img = top_center_img,
                    bottom_center_img = bottom_center_img,
                    bg_top_color = bg_top_color,
                    bg_bottom_color = bg_bottom_color,
                    border_color = border_color,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so only unknownFields is cleared and every string
            // value stays as it was.
            override fun redact(`value`: PbRoomNotifyStyle): PbRoomNotifyStyle = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed version id for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
