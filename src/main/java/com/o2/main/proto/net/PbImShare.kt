/*
 * Defines an immutable proto3 message with five string fields, a PbShareType field and preserved
 * unknown bytes, plus the Wire ProtoAdapter that sizes, encodes and decodes it. Encoding skips any
 * field still at its default (empty string or PbShareType_NONE), and decoding starts every field
 * at that same default, so an omitted field reads back unchanged. Tags this class does not
 * declare, and enum numbers that PbShareType's adapter rejects, are kept in unknownFields and
 * written back out on encode. Callers derive changed instances through copy rather than mutation.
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
 * The WireField tags 1 to 6 fix each field's wire number, so changing a tag breaks compatibility
 * with already encoded data.
 */
class PbImShare(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val title: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val content: String = "",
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
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val target: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.PbShareType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val type: PbShareType = PbShareType.PbShareType_NONE,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val avatar: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImShare, Nothing>(ADAPTER, unknownFields) {
  /**
   * Each argument defaults to the current value, so naming one field changes only that field, and
   * unknownFields are carried over unless replaced.
   */
  public fun copy(
    title: String = this.title,
    content: String = this.content,
    icon: String = this.icon,
    target: String = this.target,
    type: PbShareType = this.type,
    avatar: String = this.avatar,
    unknownFields: ByteString = this.unknownFields,
  ): PbImShare = PbImShare(title, content, icon, target, type, avatar, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImShare) return false
    // Unknown bytes are compared first, so two messages with equal known fields but different
    // unknown payloads are not equal.
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (content != other.content) return false
    if (icon != other.icon) return false
    if (target != other.target) return false
    if (type != other.type) return false
    if (avatar != other.avatar) return false
    return true
  }

  public override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field; a computed hash of exactly 0 is never
    // cached and is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The multiplier 37 mixes fields in order, so swapping title and content values changes the
      // hash.
      result = result * 37 + title.hashCode()
      result = result * 37 + content.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + target.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + avatar.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields pass through sanitize, while type is printed by its own toString.
    result += """title=${sanitize(title)}"""
    result += """content=${sanitize(content)}"""
    result += """icon=${sanitize(icon)}"""
    result += """target=${sanitize(target)}"""
    result += """type=$type"""
    result += """avatar=${sanitize(avatar)}"""
    return result.joinToString(prefix = "PbImShare{", separator = ", ", postfix = "}")
  }

  /**
   * Always throws, since this message type offers no builder; use copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbImShare> = object : ProtoAdapter<PbImShare>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImShare::class, 
      "type.googleapis.com/o2.net.PbImShare", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      // Defaulted fields add nothing; for example, title "hi" alone adds 4 bytes (a one-byte key
      // for tag 1, a one-byte length and 2 bytes of text), plus the size of unknownFields.
      public override fun encodedSize(`value`: PbImShare): Int {
        var size = value.unknownFields.size
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon)
        if (value.target != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.target)
        if (value.type != PbShareType.PbShareType_NONE) size +=
            PbShareType.ADAPTER.encodedSizeWithTag(5, value.type)
        if (value.avatar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.avatar)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PbImShare): Unit {
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
        if (value.target != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.target)
        if (value.type != PbShareType.PbShareType_NONE) PbShareType.ADAPTER.encodeWithTag(writer, 5,
            value.type)
        if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.avatar)
        // Unknown bytes go after the known fields, in the same order they were kept in when
        // decoded.
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills its buffer from the end, so fields are written in reverse (unknown bytes
      // first, then tag 6 down to 1) to give the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: PbImShare): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.avatar)
        if (value.type != PbShareType.PbShareType_NONE) PbShareType.ADAPTER.encodeWithTag(writer, 5,
            value.type)
        if (value.target != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.target)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
      }

      public override fun decode(reader: ProtoReader): PbImShare {
        var title: String = ""
        var content: String = ""
        var icon: String = ""
        var target: String = ""
        var type: PbShareType = PbShareType.PbShareType_NONE
        var avatar: String = ""
        // forEachTag reads every field in the message and returns the bytes gathered through
        // readUnknownField and addUnknownField as the unknown fields; a repeated tag overwrites
        // the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> title = ProtoAdapter.STRING.decode(reader)
            2 -> content = ProtoAdapter.STRING.decode(reader)
            3 -> icon = ProtoAdapter.STRING.decode(reader)
            4 -> target = ProtoAdapter.STRING.decode(reader)
            // An enum number PbShareType does not define leaves type at PbShareType_NONE and is
            // kept as an unknown varint, so re-encoding still emits the original number.
            5 -> try {
              type = PbShareType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Unrecognized enum values are kept as unknown varint fields
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> avatar = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImShare(
          title = title,
          content = content,
          icon = icon,
          target = target,
          type = type,
          avatar = avatar,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops unknown bytes; all six known fields are kept as they are.
      public override fun redact(`value`: PbImShare): PbImShare = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Set to 0, so serialized instances carry a fixed version id.
    private const val serialVersionUID: Long = 0L
  }
}
