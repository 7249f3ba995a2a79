/*
 * Holds a profile card made of two strings, img and svga, and converts it to and from protobuf
 * bytes through the companion ADAPTER. An empty string is never written for either field, and
 * decode yields an empty string when a tag is missing, so empty values round-trip. Tags other than
 * 1 and 2 are kept in unknownFields and written back on encode, so a round trip keeps data this
 * class does not model.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PbProfileCard(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val img: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val svga: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbProfileCard, Nothing>(ADAPTER, unknownFields) {
  public fun copy(
    img: String = this.img,
    svga: String = this.svga,
    unknownFields: ByteString = this.unknownFields
  ): PbProfileCard = PbProfileCard(img, svga, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbProfileCard) return false
    // Unknown fields count toward equality, so two cards with the same img and svga differ if one
    // carries extra unrecognised data.
    if (unknownFields != other.unknownFields) return false
    if (img != other.img) return false
    if (svga != other.svga) return false
    return true
  }

  /**
   * The hash combines unknownFields, img and svga with multiplier 37 and is cached after the first
   * nonzero result.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + img.hashCode()
      result = result * 37 + svga.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both fields are always shown, even when empty, each passed through sanitize.
    result += """img=${sanitize(img)}"""
    result += """svga=${sanitize(svga)}"""
    return result.joinToString(prefix = "PbProfileCard{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbProfileCard> = object :
        ProtoAdapter<PbProfileCard>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbProfileCard::class, 
      "type.googleapis.com/o2.net.PbProfileCard", 
      PROTO_3, 
      null, 
      "api/pb_user.proto"
    ) {
      override fun encodedSize(`value`: PbProfileCard): Int {
        var size = value.unknownFields.size
        // A one-character ASCII img costs one tag byte, one length byte and one data byte, 3 in
        // total; an empty img contributes 0.
        if (value.img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.img)
        if (value.svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.svga)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbProfileCard) {
        if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.img)
        if (value.svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.svga)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written in reverse order because the reverse writer fills from the end, giving
      // the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbProfileCard) {
        writer.writeBytes(value.unknownFields)
        if (value.svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.svga)
        if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.img)
      }

      override fun decode(reader: ProtoReader): PbProfileCard {
        var img: String = ""
        var svga: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> img = ProtoAdapter.STRING.decode(reader)
            // If a tag repeats in the input, the later value replaces the earlier one.
            2 -> svga = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbProfileCard(
          img = img,
          svga = svga,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops unknownFields; img and svga are kept as they are.
      override fun redact(`value`: PbProfileCard): PbProfileCard = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
