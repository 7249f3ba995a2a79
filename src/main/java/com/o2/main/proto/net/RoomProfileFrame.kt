/*
 * Defines a proto3 message of nine string fields with tags 1 to 9, where tag 2 is a repeated list
 * and the others are single strings defaulting to empty. A value is built through the constructor
 * or copy, and the companion ADAPTER turns it into bytes and back. Encoding skips any single
 * string equal to "" and writes the list element by element. Decoding collects each tag into
 * locals, builds a new instance, and keeps unrecognised tags as unknownFields so they are written
 * back out on the next encode. Instances are immutable apart from a lazily cached hash.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString
import java.io.IOException

/**
 * Each single-string property uses OMIT_IDENTITY, so an empty string is never put on the wire and
 * reads back as "". A sender that sets "" therefore cannot be told apart from one that left the
 * field out. gradient_color is a plain constructor parameter here; the stored property is declared
 * in the body.
 */
public class RoomProfileFrame(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "borderColor",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val border_color: String = "",
  gradient_color: List<String> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "leftImg",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val left_img: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "rightImg",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  public val right_img: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "roomLeftImg",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  public val room_left_img: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "roomRightImg",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  public val room_right_img: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "coverFrame",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  public val cover_frame: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "topIcon",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  public val top_icon: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "endIcon",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  public val end_icon: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoomProfileFrame, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "gradientColor",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  // The stored list is the result of immutableCopyOf, not the caller's list object. Being
  // REPEATED, it has no identity check, and an empty list encodes to zero bytes.
  public val gradient_color: List<String> = immutableCopyOf("gradient_color", gradient_color)

  // This is hidden from Kotlin callers and throws AssertionError on every call, so copy is the
  // only way to derive a changed instance.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Every parameter defaults to the current value, so copy(left_img = "x") changes one field. It
  // goes back through the constructor, which means gradient_color passes through immutableCopyOf
  // again.
  public fun copy(
    border_color: String = this.border_color,
    gradient_color: List<String> = this.gradient_color,
    left_img: String = this.left_img,
    right_img: String = this.right_img,
    room_left_img: String = this.room_left_img,
    room_right_img: String = this.room_right_img,
    cover_frame: String = this.cover_frame,
    top_icon: String = this.top_icon,
    end_icon: String = this.end_icon,
    unknownFields: ByteString = this.unknownFields,
  ): RoomProfileFrame = RoomProfileFrame(border_color, gradient_color, left_img, right_img,
      room_left_img, room_right_img, cover_frame, top_icon, end_icon, unknownFields)

  // unknownFields is compared as well, so two messages with identical known fields but different
  // retained unknown bytes are unequal. The list comparison is order-sensitive: ["a","b"] does not
  // equal ["b","a"].
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomProfileFrame) return false
    if (unknownFields != other.unknownFields) return false
    if (border_color != other.border_color) return false
    if (gradient_color != other.gradient_color) return false
    if (left_img != other.left_img) return false
    if (right_img != other.right_img) return false
    if (room_left_img != other.room_left_img) return false
    if (room_right_img != other.room_right_img) return false
    if (cover_frame != other.cover_frame) return false
    if (top_icon != other.top_icon) return false
    if (end_icon != other.end_icon) return false
    return true
  }

  public override fun hashCode(): Int {
    // hashCode is a cache field inherited from Message, and 0 means not yet computed. A message
    // whose real hash is 0 is recomputed on every call, which gives the same result. Concurrent
    // callers may both compute, but they store the same value.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field's hash, so field order matters.
      // For example, swapping the values of left_img and right_img normally changes the result.
      result = result * 37 + border_color.hashCode()
      result = result * 37 + gradient_color.hashCode()
      result = result * 37 + left_img.hashCode()
      result = result * 37 + right_img.hashCode()
      result = result * 37 + room_left_img.hashCode()
      result = result * 37 + room_right_img.hashCode()
      result = result * 37 + cover_frame.hashCode()
      result = result * 37 + top_icon.hashCode()
      result = result * 37 + end_icon.hashCode()
      hashCode = result
    }
    return result
  }

  // Every single string is printed even when empty, passed through sanitize, while gradient_color
  // appears only if non-empty. Both fields empty and left_img="x" gives something like
  // RoomProfileFrame{border_color=, left_img=x, ...}.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """border_color=${sanitize(border_color)}"""
    if (gradient_color.isNotEmpty()) result += """gradient_color=${sanitize(gradient_color)}"""
    result += """left_img=${sanitize(left_img)}"""
    result += """right_img=${sanitize(right_img)}"""
    result += """room_left_img=${sanitize(room_left_img)}"""
    result += """room_right_img=${sanitize(room_right_img)}"""
    result += """cover_frame=${sanitize(cover_frame)}"""
    result += """top_icon=${sanitize(top_icon)}"""
    result += """end_icon=${sanitize(end_icon)}"""
    return result.joinToString(prefix = "RoomProfileFrame{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * LENGTH_DELIMITED is how this message is framed when it is nested inside another message. The
     * Syntax.PROTO_3 argument matches the empty-string omission used throughout.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<RoomProfileFrame> = object : ProtoAdapter<RoomProfileFrame>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomProfileFrame::class, 
      "type.googleapis.com/o2.net.RoomProfileFrame", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_room.proto"
    ) {
      // This must agree byte for byte with both encode overloads, because writers size nested
      // messages from it. For example, border_color="red" adds 5 bytes: one key byte for tag 1,
      // one length byte and three UTF-8 bytes. Every skipped empty field adds nothing.
      public override fun encodedSize(`value`: RoomProfileFrame): Int {
        var size = value.unknownFields.size
        if (value.border_color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.border_color)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.gradient_color)
        if (value.left_img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.left_img)
        if (value.right_img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.right_img)
        if (value.room_left_img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.room_left_img)
        if (value.room_right_img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.room_right_img)
        if (value.cover_frame != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.cover_frame)
        if (value.top_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.top_icon)
        if (value.end_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.end_icon)
        return size
      }

      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, `value`: RoomProfileFrame) {
        if (value.border_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.border_color)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.gradient_color)
        if (value.left_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.left_img)
        if (value.right_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.right_img)
        if (value.room_left_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.room_left_img)
        if (value.room_right_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.room_right_img)
        if (value.cover_frame != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.cover_frame)
        if (value.top_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.top_icon)
        if (value.end_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.end_icon)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      public override fun encode(writer: ReverseProtoWriter, `value`: RoomProfileFrame) {
        writer.writeBytes(value.unknownFields)
        if (value.end_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.end_icon)
        if (value.top_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.top_icon)
        if (value.cover_frame != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.cover_frame)
        if (value.room_right_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.room_right_img)
        if (value.room_left_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.room_left_img)
        if (value.right_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.right_img)
        if (value.left_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.left_img)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.gradient_color)
        if (value.border_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.border_color)
      }

      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): RoomProfileFrame {
        var border_color: String = ""
        val gradient_color: MutableList<String> = mutableListOf()
        var left_img: String = ""
        var right_img: String = ""
        var room_left_img: String = ""
        var room_right_img: String = ""
        var cover_frame: String = ""
        var top_icon: String = ""
        var end_icon: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a single-string tag appears more than once, each read overwrites the last. For
            // input with tag 1 = "a" and then tag 1 = "b", border_color ends as "b".
            1 -> border_color = ProtoAdapter.STRING.decode(reader)
            // Each occurrence of tag 2 appends one element, so the order on the wire becomes the
            // list order.
            2 -> gradient_color.add(ProtoAdapter.STRING.decode(reader))
            3 -> left_img = ProtoAdapter.STRING.decode(reader)
            4 -> right_img = ProtoAdapter.STRING.decode(reader)
            5 -> room_left_img = ProtoAdapter.STRING.decode(reader)
            6 -> room_right_img = ProtoAdapter.STRING.decode(reader)
            7 -> cover_frame = ProtoAdapter.STRING.decode(reader)
            8 -> top_icon = ProtoAdapter.STRING.decode(reader)
            9 -> end_icon = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RoomProfileFrame(
          border_color = border_color,
          gradient_color = gradient_color,
          left_img = left_img,
          right_img = right_img,
          room_left_img = room_left_img,
          room_right_img = room_right_img,
          cover_frame = cover_frame,
          top_icon = top_icon,
          end_icon = end_icon,
          unknownFields = unknownFields
        )
      }

      // No field here is marked redacted, so only unknownFields is cleared and all nine known
      // fields survive unchanged.
      public override fun redact(`value`: RoomProfileFrame): RoomProfileFrame = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * A fixed serialVersionUID of 0 keeps the Java serialization identity of this class stable.
     */
    private const val serialVersionUID: Long = 0L
  }
}
