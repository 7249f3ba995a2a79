/*
 * Defines a proto3 message holding one string, text, and an ordered list of strings, images, with
 * a Wire ProtoAdapter that sizes, writes, reads and redacts it. Empty text is left out of the
 * encoding and an empty list writes nothing, so those are also what decode produces when the tags
 * are absent. Tags the schema doesn't know are gathered into unknownFields during decode and
 * written back with the known fields, which keeps them across a round trip. Messages are immutable
 * and are changed through copy.
 */
package com.o2.biz.proto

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

class AGCRsp(
  text: String = "",
  images: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AGCRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val text: String = text

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * Stored through Wire's immutableCopyOf, so the message holds a read-only list that later
   * changes to the caller's list do not reach.
   */
  val images: List<String> = immutableCopyOf("images", images)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AGCRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (text != other.text) return false
    // List equality is element by element and order-sensitive, so the same images in another order
    // make unequal messages.
    if (images != other.images) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + text.hashCode()
      result = result * 37 + images.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """text=${sanitize(text)}"""
    // Images is listed only when non-empty, while text always appears, even as an empty string.
    if (images.isNotEmpty()) result += """images=${sanitize(images)}"""
    return result.joinToString(prefix = "AGCRsp{", separator = ", ", postfix = "}")
  }

  fun copy(
    text: String = this.text,
    images: List<String> = this.images,
    unknownFields: ByteString = this.unknownFields,
  ): AGCRsp = AGCRsp(text, images, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<AGCRsp> = object : ProtoAdapter<AGCRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      AGCRsp::class, 
      "type.googleapis.com/o2.net.AGCRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/mood_svc.proto"
    ) {
      override fun encodedSize(value: AGCRsp): Int {
        var size = value.unknownFields.size
        if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
        // Strings can't be packed, so each image is its own tag-2 record: two images "a" and "bc"
        // add 3 + 4 = 7 bytes, and an empty list adds 0.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.images)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: AGCRsp) {
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.images)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: AGCRsp) {
        writer.writeBytes(value.unknownFields)
        // The order mirrors the forward encode because the reverse writer prepends, so images go
        // in before text and text still ends up first in the output.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.images)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): AGCRsp {
        var text: String = ""
        val images = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> text = ProtoAdapter.STRING.decode(reader)
            // Each tag-2 record appends one element, so the list is rebuilt in wire order even
            // when its records are interleaved with other tags.
            2 -> images.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return AGCRsp(
          text = text,
          images = images,
          unknownFields = unknownFields
        )
      }

      override fun redact(value: AGCRsp): AGCRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
