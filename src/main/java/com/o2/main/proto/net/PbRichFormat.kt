/*
 * Carries a proto3 message of three strings (keyword, router, text_color) and two int32 values
 * (text_size, font_weight), converted by the ADAPTER in its companion. decode fills the five
 * fields by tag and collects any other tag into unknownFields. Both encode paths write the
 * non-default fields in tag order, followed by those bytes, and encodedSize must predict the same
 * byte count. Equality, hashing and copy all include unknownFields, so unrecognized data travels
 * with every copy and comparison.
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

/**
 * Every field uses OMIT_IDENTITY, so empty text and 0 are not written and decode back to the same
 * defaults; jsonName gives the camelCase keys used in JSON, while the Kotlin properties keep
 * snake_case.
 */
class PbRichFormat(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
      )
  val keyword: String = "",
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
      )
  val router: String = "",
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "textColor",
      schemaIndex = 2
      )
  val text_color: String = "",
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "textSize",
      schemaIndex = 3
      )
  val text_size: Int = 0,
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "fontWeight",
      schemaIndex = 4
      )
  val font_weight: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRichFormat, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so a changed value can only be obtained through copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRichFormat) return false
    // Unknown bytes are compared before the fields, so messages that differ only in unrecognized
    // tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (keyword != other.keyword) return false
    if (router != other.router) return false
    if (text_color != other.text_color) return false
    if (text_size != other.text_size) return false
    if (font_weight != other.font_weight) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. Fields
    // are mixed in declaration order with multiplier 37, so reordering these lines changes the
    // value.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + keyword.hashCode()
      result = result * 37 + router.hashCode()
      result = result * 37 + text_color.hashCode()
      result = result * 37 + text_size.hashCode()
      result = result * 37 + font_weight.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields pass through sanitize before joining, while the integers are printed directly.
    result += "keyword=${sanitize(keyword)}"
    result += "router=${sanitize(router)}"
    result += "text_color=${sanitize(text_color)}"
    result += "text_size=$text_size"
    result += "font_weight=$font_weight"
    return result.joinToString(prefix = "PbRichFormat{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance; unknownFields are carried over unless replaced, which is how redact
   * strips them.
   */
  fun copy(
    keyword: String = this.keyword,
    router: String = this.router,
    text_color: String = this.text_color,
    text_size: Int = this.text_size,
    font_weight: Int = this.font_weight,
    unknownFields: ByteString = this.unknownFields
  ): PbRichFormat = PbRichFormat(keyword, router, text_color, text_size, font_weight, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbRichFormat> = object : ProtoAdapter<PbRichFormat>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRichFormat::class, 
      "type.googleapis.com/o2.net.PbRichFormat", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_resource.proto"
    ) {
      override fun encodedSize(value: PbRichFormat): Int {
        var size = value.unknownFields.size
        // Example: keyword "ab" costs one tag byte, one length byte and two content bytes, 4 in
        // all; text_size 300 costs one tag byte and two varint bytes, 3 in all.
        if (value.keyword != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.keyword)
        if (value.router != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.router)
        if (value.text_color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.text_color)
        if (value.text_size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.text_size)
        if (value.font_weight != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.font_weight)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: PbRichFormat) {
        if (value.keyword != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.keyword)
        if (value.router != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.router)
        if (value.text_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text_color)
        if (value.text_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.text_size)
        if (value.font_weight != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.font_weight)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: PbRichFormat) {
        // Because the reverse writer prepends, unknownFields are written first and the tags go
        // from 5 down to 1. The result is tags 1 to 5 followed by the unknown bytes, the same
        // order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.font_weight != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.font_weight)
        if (value.text_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.text_size)
        if (value.text_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text_color)
        if (value.router != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.router)
        if (value.keyword != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.keyword)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): PbRichFormat {
        var keyword: String = ""
        var router: String = ""
        var text_color: String = ""
        var text_size: Int = 0
        var font_weight: Int = 0
        // Tags 1 to 5 are assigned as they are read, so a repeated tag keeps its last value. Any
        // other tag goes to readUnknownField and ends up in the returned unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> keyword = ProtoAdapter.STRING.decode(reader)
            2 -> router = ProtoAdapter.STRING.decode(reader)
            3 -> text_color = ProtoAdapter.STRING.decode(reader)
            4 -> text_size = ProtoAdapter.INT32.decode(reader)
            5 -> font_weight = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRichFormat(
          keyword = keyword,
          router = router,
          text_color = text_color,
          text_size = text_size,
          font_weight = font_weight,
          unknownFields = unknownFields
        )
      }

      // Clears only unknownFields; keyword, router and the style values are returned unchanged.
      override fun redact(value: PbRichFormat): PbRichFormat = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
