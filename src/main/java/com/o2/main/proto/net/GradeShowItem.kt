/*
 * Holds one proto3 message made of four string fields and converts it to and from the protobuf
 * wire format through the ADAPTER in its companion. Instances are immutable: changed values come
 * from copy, and newBuilder only throws. Decoding builds a new instance from a ProtoReader and
 * keeps unrecognized tags in unknownFields. Encoding writes only the non-empty fields, then those
 * kept bytes. encodedSize must skip exactly the same fields as the encode methods.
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
import java.io.IOException

class GradeShowItem(
    grade: String = "",
    icon: String = "",
    profile_show_frame: String = "",
    profile_show_frame_mask: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GradeShowItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * OMIT_IDENTITY marks a proto3 field whose default, here the empty string, is left off the wire;
   * the adapter's != "" checks carry this out.
   */
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
  )
  val grade: String = grade

  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
  )
  val icon: String = icon

  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "profileShowFrame",
      schemaIndex = 2
  )
  val profile_show_frame: String = profile_show_frame

  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "profileShowFrameMask",
      schemaIndex = 3
  )
  val profile_show_frame_mask: String = profile_show_frame_mask

  /**
   * Throws instead of returning a builder, so copy is the way to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Retained unknown bytes take part in equality, so a message carrying an unrecognized tag
   * differs from one without it even when all four strings match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GradeShowItem) return false
    if (unknownFields != other.unknownFields) return false
    if (grade != other.grade) return false
    if (icon != other.icon) return false
    if (profile_show_frame != other.profile_show_frame) return false
    if (profile_show_frame_mask != other.profile_show_frame_mask) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed; a hash that
   * itself comes out as 0 is simply recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + grade.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + profile_show_frame.hashCode()
      result = result * 37 + profile_show_frame_mask.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Strings pass through sanitize, and unknownFields are left out of the text.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """grade=${sanitize(grade)}"""
    result += """icon=${sanitize(icon)}"""
    result += """profile_show_frame=${sanitize(profile_show_frame)}"""
    result += """profile_show_frame_mask=${sanitize(profile_show_frame_mask)}"""
    return result.joinToString(prefix = "GradeShowItem{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, including the retained unknownFields.
   */
  fun copy(
    grade: String = this.grade,
    icon: String = this.icon,
    profile_show_frame: String = this.profile_show_frame,
    profile_show_frame_mask: String = this.profile_show_frame_mask,
    unknownFields: ByteString = this.unknownFields
  ): GradeShowItem = GradeShowItem(grade, icon, profile_show_frame, profile_show_frame_mask,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GradeShowItem> = object : ProtoAdapter<GradeShowItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      GradeShowItem::class, 
      "type.googleapis.com/o2.net.GradeShowItem", 
      Syntax.PROTO_3, 
      null, 
      "api/goods_svc.proto"
    ) {
      // Each non-empty field adds a one-byte key, a varint length and its UTF-8 bytes; for
      // example, grade = "A" adds 1 + 1 + 1 = 3 bytes on top of the unknown bytes' size.
      override fun encodedSize(value: GradeShowItem): Int {
        var size = value.unknownFields.size
        if (value.grade != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.grade)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon)
        if (value.profile_show_frame != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(3, value.profile_show_frame)
        if (value.profile_show_frame_mask != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(4, value.profile_show_frame_mask)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: GradeShowItem) {
        if (value.grade != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.grade)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
        if (value.profile_show_frame != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.profile_show_frame)
        if (value.profile_show_frame_mask != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.profile_show_frame_mask)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: GradeShowItem) {
        writer.writeBytes(value.unknownFields)
        if (value.profile_show_frame_mask != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.profile_show_frame_mask)
        if (value.profile_show_frame != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.profile_show_frame)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
        if (value.grade != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.grade)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GradeShowItem {
        var grade: String = ""
        var icon: String = ""
        var profile_show_frame: String = ""
        var profile_show_frame_mask: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> grade = ProtoAdapter.STRING.decode(reader)
            2 -> icon = ProtoAdapter.STRING.decode(reader)
            3 -> profile_show_frame = ProtoAdapter.STRING.decode(reader)
            4 -> profile_show_frame_mask = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GradeShowItem(
          grade = grade,
          icon = icon,
          profile_show_frame = profile_show_frame,
          profile_show_frame_mask = profile_show_frame_mask,
          unknownFields = unknownFields
        )
      }

      // No field is marked for redaction, so only the unknown bytes are dropped and all four
      // strings are kept.
      override fun redact(value: GradeShowItem): GradeShowItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
