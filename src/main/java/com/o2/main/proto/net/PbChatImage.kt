/*
 * Holds an image reference (a URL string and integer width and height) as an immutable proto3
 * message and converts it to and from the protobuf wire format. The companion ADAPTER does the
 * conversion: encodedSize and the two encode overloads skip every field still at its default, and
 * decode starts from those defaults and overwrites only the fields present in the input. Tags the
 * adapter does not know are kept as raw bytes in unknownFields and written back out on
 * re-encoding. equals, hashCode and toString all work from the same three fields plus
 * unknownFields.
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
 * Each field defaults to its proto3 identity value ("" or 0), so a field left unset and a field
 * set to its default look the same once encoded.
 */
class PbChatImage(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val url: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val width: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val height: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbChatImage, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws. Use copy to get a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Returns a new instance and leaves this one as it is. Arguments that are left out keep this
   * message's current values, including its unknown bytes.
   */
  public fun copy(
    url: String = this.url,
    width: Int = this.width,
    height: Int = this.height,
    unknownFields: ByteString = this.unknownFields,
  ): PbChatImage = PbChatImage(url, width, height, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbChatImage) return false
    // Two instances with the same url, width and height are still unequal if they carry different
    // unknown field bytes.
    if (unknownFields != other.unknownFields) return false
    if (url != other.url) return false
    if (width != other.width) return false
    if (height != other.height) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means the hash has not been computed yet. If the mixed result is itself 0, it is
    // recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + width.hashCode()
      result = result * 37 + height.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Only url is passed through sanitize. Width and height are printed as plain numbers, and
   * unknownFields is left out.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """url=${sanitize(url)}"""
    result += """width=$width"""
    result += """height=$height"""
    return result.joinToString(prefix = "PbChatImage{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * Only ADAPTER turns instances into bytes and back. Message's serialization goes through the
     * adapter passed to its constructor.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<PbChatImage> = object : ProtoAdapter<PbChatImage>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbChatImage::class, 
      "type.googleapis.com/o2.net.PbChatImage", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_resource.proto"
    ) {
      // Must agree byte for byte with what encode writes. For example, width = 300 adds 3 bytes: 1
      // for the tag-2 key and 2 for the varint 300, while width = 0 adds nothing.
      override fun encodedSize(value: PbChatImage): Int {
        var size = value.unknownFields.size
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
        if (value.width != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.width)
        if (value.height != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.height)
        return size
      }

      // Writes fields in ascending tag order and then appends the unknown bytes.
      override fun encode(writer: ProtoWriter, value: PbChatImage) {
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
        if (value.width != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.width)
        if (value.height != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.height)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds its output from the end backwards, so steps run in the opposite
      // order. The bytes still come out as tags 1 to 3 followed by unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: PbChatImage) {
        writer.writeBytes(value.unknownFields)
        if (value.height != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.height)
        if (value.width != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.width)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
      }

      // A field that is missing from the input stays at its default. If a tag appears more than
      // once, the last value read replaces the earlier ones.
      override fun decode(reader: ProtoReader): PbChatImage {
        var url: String = ""
        var width: Int = 0
        var height: Int = 0
        // forEachTag collects every tag sent to readUnknownField into the ByteString it returns.
        // That is how unrecognized data survives a decode and re-encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> url = ProtoAdapter.STRING.decode(reader)
            2 -> width = ProtoAdapter.INT32.decode(reader)
            3 -> height = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbChatImage(
          url = url,
          width = width,
          height = height,
          unknownFields = unknownFields
        )
      }

      // No field here is marked as sensitive, so redaction only drops the unknown bytes and keeps
      // url, width and height.
      override fun redact(value: PbChatImage): PbChatImage = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
