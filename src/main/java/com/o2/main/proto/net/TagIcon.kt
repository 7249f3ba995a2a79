/*
 * Holds a proto3 message of three string fields, and ADAPTER turns it into protobuf bytes and back
 * by field number (20, 21, 11). Fields the adapter does not recognise are kept as raw bytes, which
 * equals, hashCode and both encoders carry along. Empty strings are never written, so a decoded
 * empty field and a missing field give the same object. Instances are immutable, and copy is the
 * way to derive a changed one.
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

class TagIcon(
  @field:WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tagName",
    schemaIndex = 0,
  )
  val tag_name: String = "",
  @field:WireField(
    tag = 21,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tagDesc",
    schemaIndex = 1,
  )
  val tag_desc: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tagNewIcon",
    schemaIndex = 2,
  )
  val tag_new_icon: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TagIcon, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so callers change a message through copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown field bytes count toward equality, so two messages with equal strings but different
   * unrecognised fields are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TagIcon) return false
    if (unknownFields != other.unknownFields) return false
    if (tag_name != other.tag_name) return false
    if (tag_desc != other.tag_desc) return false
    if (tag_new_icon != other.tag_new_icon) return false
    return true
  }

  /**
   * Caches the hash in the base class field and treats 0 as not yet computed, so a hash that works
   * out to 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tag_name.hashCode()
      result = result * 37 + tag_desc.hashCode()
      result = result * 37 + tag_new_icon.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Prints all three fields even when they are empty, and each string goes through Wire's sanitize
   * helper before joining.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """tag_name=${sanitize(tag_name)}"""
    result += """tag_desc=${sanitize(tag_desc)}"""
    result += """tag_new_icon=${sanitize(tag_new_icon)}"""
    return result.joinToString(prefix = "TagIcon{", separator = ", ", postfix = "}")
  }

  fun copy(
    tag_name: String = this.tag_name,
    tag_desc: String = this.tag_desc,
    tag_new_icon: String = this.tag_new_icon,
    unknownFields: ByteString = this.unknownFields,
  ): TagIcon = TagIcon(tag_name, tag_desc, tag_new_icon, unknownFields)

  /**
   * type.googleapis.com/o2.net.TagIcon
   */
  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<TagIcon> = object : ProtoAdapter<TagIcon>(
      FieldEncoding.LENGTH_DELIMITED, 
      TagIcon::class, 
      "type.googleapis.com/o2.net.TagIcon",
      Syntax.PROTO_3,
      null,
      "api/gift.proto"
    ) {
      override fun encodedSize(`value`: TagIcon): Int {
        var size = value.unknownFields.size
        // Each field costs key, length and content bytes. For example, tag_name "ab" has key (20
        // shl 3 or 2) = 162, which needs a 2-byte varint, plus 1 length byte and 2 content bytes,
        // giving 5. The same value on tag 11 gives 4, because key 90 fits in one byte.
        if (value.tag_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.tag_name)
        if (value.tag_desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(21, value.tag_desc)
        if (value.tag_new_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11,
            value.tag_new_icon)
        return size
      }

      // Writes fields in declaration order 20, 21, 11 rather than number order, with unknown bytes
      // last. The size computed above has to match exactly what this writes.
      override fun encode(writer: ProtoWriter, `value`: TagIcon) {
        if (value.tag_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.tag_name)
        if (value.tag_desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.tag_desc)
        if (value.tag_new_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
            value.tag_new_icon)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output from the end, so the calls run in the opposite order to
      // produce the same byte layout as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, `value`: TagIcon) {
        writer.writeBytes(value.unknownFields)
        if (value.tag_new_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
            value.tag_new_icon)
        if (value.tag_desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.tag_desc)
        if (value.tag_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.tag_name)
      }

      override fun decode(reader: ProtoReader): TagIcon {
        var tag_name: String = ""
        var tag_desc: String = ""
        var tag_new_icon: String = ""
        // A tag seen twice keeps its last value. Any other tag is handed to readUnknownField and
        // ends up in the bytes that forEachTag returns.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            20 -> tag_name = ProtoAdapter.STRING.decode(reader)
            21 -> tag_desc = ProtoAdapter.STRING.decode(reader)
            11 -> tag_new_icon = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TagIcon(
          tag_name = tag_name,
          tag_desc = tag_desc,
          tag_new_icon = tag_new_icon,
          unknownFields = unknownFields
        )
      }

      // Only unknown bytes are dropped; none of the three strings is marked redacted, so all of
      // them are kept.
      override fun redact(`value`: TagIcon): TagIcon = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
