/*
 * Defines an immutable proto3 message with three string fields, plus the Wire adapter that turns
 * it into bytes and back. Calling newBuilder always throws, so instances come only from the
 * constructor or copy. The base class receives ADAPTER, so encoding goes through encodedSize and
 * one of the two encode methods, and decode rebuilds an instance tag by tag. Bytes under tags
 * other than 1 to 3 are kept in unknownFields, count in equals and hashCode, are written after the
 * known fields, and are dropped only by redact.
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
 * Each string uses OMIT_IDENTITY, so an empty string is treated as absent: it is never written,
 * and a message without that tag decodes to an empty string.
 */
public class PbTag(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val title: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val icon: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbTag, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbTag) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (title != other.title) return false
    if (icon != other.icon) return false
    return true
  }

  /**
   * The hash is cached in the base class field, with zero meaning not yet computed, so a value
   * whose hash really is zero is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + icon.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """title=${sanitize(title)}"""
    result += """icon=${sanitize(icon)}"""
    return result.joinToString(prefix = "PbTag{", separator = ", ", postfix = "}")
  }

  public fun copy(
    id: String = this.id,
    title: String = this.title,
    icon: String = this.icon,
    unknownFields: ByteString = this.unknownFields
  ): PbTag = PbTag(id, title, icon, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbTag> = object : ProtoAdapter<PbTag>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbTag::class, 
      "type.googleapis.com/o2.net.PbTag", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_user.proto"
    ) {
      // This size must match what encode writes byte for byte. For example, id "ab" alone costs
      // one key byte, one length byte and two data bytes, so 4 plus the unknown bytes.
      override fun encodedSize(`value`: PbTag): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbTag) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so fields go in backward here. That way the output
      // reads tag 1, 2, 3 and then the unknown bytes, the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbTag) {
        writer.writeBytes(value.unknownFields)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // If a tag repeats, the later string overwrites the earlier one. Any tag not listed is
      // collected by forEachTag into the returned unknown bytes.
      override fun decode(reader: ProtoReader): PbTag {
        var id: String = ""
        var title: String = ""
        var icon: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> title = ProtoAdapter.STRING.decode(reader)
            3 -> icon = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbTag(
          id = id,
          title = title,
          icon = icon,
          unknownFields = unknownFields
        )
      }

      // No field is marked as redacted, so all three strings are kept and only the unknown bytes
      // are cleared.
      override fun redact(`value`: PbTag): PbTag = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
