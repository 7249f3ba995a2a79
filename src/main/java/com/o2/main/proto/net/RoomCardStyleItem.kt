/*
 * Holds one room card style entry with two strings, img and svga, as an immutable Wire message.
 * The companion ADAPTER converts it to and from the protobuf wire format. Both strings default to
 * empty and are left off the wire when empty, so an absent field decodes back to the empty string.
 * Unrecognised tags are kept in unknownFields and written after the known ones.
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

class RoomCardStyleItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val img: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val svga: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoomCardStyleItem, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomCardStyleItem) return false
    // Unknown bytes take part in equality, so instances that differ only in unrecognised tags are
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (img != other.img) return false
    if (svga != other.svga) return false
    return true
  }

  public override fun hashCode(): Int {
    // This value is cached in the inherited hashCode field, and 0 means not yet computed. img and
    // svga are folded in with multiplier 37.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + img.hashCode()
      result = result * 37 + svga.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Each string goes through sanitize before it is placed in the output, rather than being
    // printed raw.
    result += """img=${sanitize(img)}"""
    result += """svga=${sanitize(svga)}"""
    return result.joinToString(prefix = "RoomCardStyleItem{", separator = ", ", postfix = "}")
  }

  public fun copy(
    img: String = this.img,
    svga: String = this.svga,
    unknownFields: ByteString = this.unknownFields,
  ): RoomCardStyleItem = RoomCardStyleItem(img, svga, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RoomCardStyleItem> = object : ProtoAdapter<RoomCardStyleItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomCardStyleItem::class, 
      "type.googleapis.com/o2.net.vipsvc.RoomCardStyleItem", 
      Syntax.PROTO_3, 
      null, 
      "api/vip_svc.proto"
    ) {
      public override fun encodedSize(value: RoomCardStyleItem): Int {
        var size = value.unknownFields.size
        // This must match encode byte for byte. Example: with img="ab" and an empty svga, one key
        // byte, one length byte and two data bytes give 4, and svga adds nothing.
        if (value.img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.img)
        if (value.svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.svga)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: RoomCardStyleItem) {
        if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.img)
        if (value.svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.svga)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds from the end, so unknownFields comes first and tag 1 last,
      // yielding the same order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: RoomCardStyleItem) {
        writer.writeBytes(value.unknownFields)
        if (value.svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.svga)
        if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.img)
      }

      public override fun decode(reader: ProtoReader): RoomCardStyleItem {
        var img: String = ""
        var svga: String = ""
        // Tags other than 1 and 2 go to readUnknownField and end up in the returned unknownFields.
        // A repeated tag keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> img = ProtoAdapter.STRING.decode(reader)
            2 -> svga = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RoomCardStyleItem(
          img = img,
          svga = svga,
          unknownFields = unknownFields
        )
      }

      // Redaction only strips unknown bytes, leaving img and svga as they are.
      public override fun redact(value: RoomCardStyleItem): RoomCardStyleItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
