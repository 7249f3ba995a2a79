/*
 * Models a proto3 sticker preview request whose only known field is the string cate at tag 1,
 * together with its Wire adapter. The adapter's sizing and both encoders write cate only when it
 * differs from its default, so a request with the default string produces just its unknown bytes.
 * Decode starts from that same default, so it round-trips through the constructor unchanged.
 * equals, hashCode and toString all cover cate and, except toString, unknownFields too.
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
import java.io.IOException

/**
 * 贴纸预览请求
 */
class StickerPreviewReq(
  /**
   * 请求贴纸
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val cate: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StickerPreviewReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use copy to change a field.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StickerPreviewReq) return false
    if (unknownFields != other.unknownFields) return false
    if (cate != other.cate) return false
    return true
  }

  /**
   * Cached in the inherited hashCode field, where a stored 0 triggers recomputation.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + cate.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // cate is printed even when it holds the default, passed through Wire's sanitize before it is
    // embedded.
    result += """cate=${sanitize(cate)}"""
    return result.joinToString(prefix = "StickerPreviewReq{", separator = ", ", postfix = "}")
  }

  fun copy(cate: String = this.cate, unknownFields: ByteString = this.unknownFields):
      StickerPreviewReq = StickerPreviewReq(cate, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StickerPreviewReq> = object : ProtoAdapter<StickerPreviewReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      StickerPreviewReq::class, 
      "type.googleapis.com/o2.net.StickerPreviewReq", 
      PROTO_3, 
      null, 
      "api/sticker_svc.proto"
    ) {
      // Worked size: for cate = "ab" this adds one key byte, one length byte and 2 data bytes, 4
      // in all, on top of any unknown bytes.
      override fun encodedSize(value: StickerPreviewReq): Int {
        var size = value.unknownFields.size
        if (value.cate != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.cate)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: StickerPreviewReq) {
        if (value.cate != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cate)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: StickerPreviewReq) {
        // Reverse order to the forward encoder, because ReverseProtoWriter fills its output from
        // the end.
        writer.writeBytes(value.unknownFields)
        if (value.cate != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cate)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): StickerPreviewReq {
        var cate: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the value, so the last occurrence is kept.
            1 -> cate = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StickerPreviewReq(
          cate = cate,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared, and cate is returned as it is.
      override fun redact(value: StickerPreviewReq): StickerPreviewReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
