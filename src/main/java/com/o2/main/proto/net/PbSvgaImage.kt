/*
 * Holds one pair of strings, key and value_, as an immutable proto3 message, and converts it to
 * and from protobuf bytes through the companion ADAPTER. Decoding reads tag 1 into key and tag 2
 * into value_, and keeps every other tag as raw unknownFields. Encoding writes each string only
 * when it is non-empty, then writes those unknown bytes back, so data this class does not
 * recognise survives a decode and re-encode. Instances are changed only by building new ones
 * through copy.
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

class PbSvgaImage(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val key: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "value",
    schemaIndex = 1
  )
  val value_: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbSvgaImage, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so copy is the only way to get a modified instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbSvgaImage) return false
    if (unknownFields != other.unknownFields) return false
    if (key != other.key) return false
    if (value_ != other.value_) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of 0 means not yet computed, so a hash that really works out to 0 is
    // recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + key.hashCode()
      result = result * 37 + value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // toString leaves out unknownFields, so two instances that differ only there print the same
    // text but are not equal.
    result += """key=${sanitize(key)}"""
    result += """value_=${sanitize(value_)}"""
    return result.joinToString(prefix = "PbSvgaImage{", separator = ", ", postfix = "}")
  }

  fun copy(
    key: String = this.key,
    value_: String = this.value_,
    unknownFields: ByteString = this.unknownFields
  ): PbSvgaImage = PbSvgaImage(key, value_, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbSvgaImage> = object : ProtoAdapter<PbSvgaImage>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbSvgaImage::class, 
      "type.googleapis.com/o2.net.PbSvgaImage", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_resource.proto"
    ) {
      override fun encodedSize(value: PbSvgaImage): Int {
        var size = value.unknownFields.size
        // An empty string is the proto3 default and is never written, so decoding gives "" back.
        // Example: key "" and value_ "ab" count only tag 2, which is 1 tag byte, 1 length byte and
        // 2 data bytes, so 4 plus the unknownFields size.
        if (value.key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.key)
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.value_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbSvgaImage) {
        if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer emits fields last-to-first, so the finished bytes come out in the same
      // order as the forward encode: tag 1, tag 2, then the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: PbSvgaImage) {
        writer.writeBytes(value.unknownFields)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
        if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key)
      }

      override fun decode(reader: ProtoReader): PbSvgaImage {
        var key: String = ""
        var value_: String = ""
        // forEachTag returns whatever readUnknownField gathered; if tag 1 or 2 repeats, the last
        // occurrence wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> key = ProtoAdapter.STRING.decode(reader)
            2 -> value_ = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbSvgaImage(
          key = key,
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only unknownFields; key and value_ are kept unchanged.
      override fun redact(value: PbSvgaImage): PbSvgaImage = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
