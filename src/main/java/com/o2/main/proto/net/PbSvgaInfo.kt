/*
 * Describes an item made of a url string, two ordered lists of PbSvgaText and PbSvgaImage entries,
 * and a loops count, all in one immutable proto3 message. The companion ADAPTER turns it into and
 * from protobuf bytes. It hands each list element to that element type's own ADAPTER, so nested
 * messages are sized, written, read and redacted by their own classes. Scalar fields that hold
 * their default ("" or 0) are left out of the bytes. Unrecognised tags are kept in unknownFields
 * and written back on encode.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PbSvgaInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val url: String = "",
  texts: List<PbSvgaText> = emptyList(),
  images: List<PbSvgaImage> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val loops: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbSvgaInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * A repeated field: each element goes out as its own tag-2 record, and decode appends them back
   * in the order they arrive.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbSvgaText#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  /**
   * The list goes through immutableCopyOf. equals and hashCode then compare it by its elements in
   * order.
   */
  val texts: List<PbSvgaText> = immutableCopyOf("texts", texts)

  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbSvgaImage#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2
  )
  val images: List<PbSvgaImage> = immutableCopyOf("images", images)

  /**
   * Always throws, so use copy to derive changed instances.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbSvgaInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (url != other.url) return false
    if (texts != other.texts) return false
    if (images != other.images) return false
    if (loops != other.loops) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, with 0 meaning not yet computed. It folds in both lists,
   * so each element's own hashCode is called once per computation.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + texts.hashCode()
      result = result * 37 + images.hashCode()
      result = result * 37 + loops.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """url=${sanitize(url)}"""
    // Empty lists are left out of the text, but url and loops are always printed, even when they
    // are "" or 0.
    if (texts.isNotEmpty()) result += """texts=$texts"""
    if (images.isNotEmpty()) result += """images=$images"""
    result += """loops=$loops"""
    return result.joinToString(prefix = "PbSvgaInfo{", separator = ", ", postfix = "}")
  }

  fun copy(
    url: String = this.url,
    texts: List<PbSvgaText> = this.texts,
    images: List<PbSvgaImage> = this.images,
    loops: Int = this.loops,
    unknownFields: ByteString = this.unknownFields
  ): PbSvgaInfo = PbSvgaInfo(url, texts, images, loops, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbSvgaInfo> = object : ProtoAdapter<PbSvgaInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbSvgaInfo::class, 
      "type.googleapis.com/o2.net.PbSvgaInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_resource.proto"
    ) {
      override fun encodedSize(value: PbSvgaInfo): Int {
        var size = value.unknownFields.size
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
        // The repeated adapters need no emptiness check, because a list with no elements adds no
        // bytes.
        size += PbSvgaText.ADAPTER.asRepeated().encodedSizeWithTag(2, value.texts)
        size += PbSvgaImage.ADAPTER.asRepeated().encodedSizeWithTag(3, value.images)
        // A loops value of 0 adds nothing. Example: loops 3 adds 1 tag byte and 1 varint byte, so
        // 2. A negative loops value takes the full 10-byte varint width that INT32 uses for
        // negatives.
        if (value.loops != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.loops)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbSvgaInfo) {
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
        PbSvgaText.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.texts)
        PbSvgaImage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.images)
        if (value.loops != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.loops)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written in the opposite order here because the reverse writer prepends, which
      // leaves the same final byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbSvgaInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.loops != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.loops)
        PbSvgaImage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.images)
        PbSvgaText.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.texts)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
      }

      override fun decode(reader: ProtoReader): PbSvgaInfo {
        var url: String = ""
        val texts = mutableListOf<PbSvgaText>()
        val images = mutableListOf<PbSvgaImage>()
        var loops: Int = 0
        // texts and images grow by one element for each tag 2 or tag 3 record read, while url and
        // loops keep the last value seen. Tags that are not handled are collected as the returned
        // unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> url = ProtoAdapter.STRING.decode(reader)
            2 -> texts.add(PbSvgaText.ADAPTER.decode(reader))
            3 -> images.add(PbSvgaImage.ADAPTER.decode(reader))
            4 -> loops = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbSvgaInfo(
          url = url,
          texts = texts,
          images = images,
          loops = loops,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into every list element through that element type's adapter and clears
      // unknownFields, while url and loops pass through unchanged.
      override fun redact(value: PbSvgaInfo): PbSvgaInfo = value.copy(
        texts = value.texts.redactElements(PbSvgaText.ADAPTER),
        images = value.images.redactElements(PbSvgaImage.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
