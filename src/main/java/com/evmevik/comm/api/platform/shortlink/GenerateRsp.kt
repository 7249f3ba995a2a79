/*
 * Carries a single string, short_url, as field 10 of a proto3 response and converts it to and from
 * bytes through the companion ADAPTER. An empty short_url is left off the wire, so after decoding
 * it cannot be told apart from a missing one. Tags the decoder does not know are kept in
 * unknownFields and written back after the field. In JSON the field is named shortUrl.
 */
package com.evmevik.comm.api.platform.shortlink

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

class GenerateRsp(
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "shortUrl",
    schemaIndex = 0
  )
  val short_url: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GenerateRsp, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GenerateRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (short_url != other.short_url) return false
    return true
  }

  /**
   * The hash is computed once and cached, with 0 meaning it has not been computed yet. Its value
   * is the unknownFields hash * 37 + the short_url hash.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + short_url.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """short_url=${sanitize(short_url)}"""
    return result.joinToString(prefix = "GenerateRsp{", separator = ", ", postfix = "}")
  }

  fun copy(short_url: String = this.short_url, unknownFields: ByteString = this.unknownFields):
      GenerateRsp = GenerateRsp(short_url, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GenerateRsp> = object : ProtoAdapter<GenerateRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GenerateRsp::class, 
      "type.googleapis.com/comm.api.platform.shortlink.GenerateRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/platform/shortlink.proto"
    ) {
      // This counts the raw unknown bytes, plus the key, length prefix and UTF-8 bytes of
      // short_url when it is non-empty. For short_url "xy" with no unknown fields the size is 4:
      // one key byte, one length byte and two data bytes.
      override fun encodedSize(value: GenerateRsp): Int {
        var size = value.unknownFields.size
        if (value.short_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.short_url)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GenerateRsp) {
        if (value.short_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.short_url)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends each write, so writing the unknown bytes first leaves them
      // after field 10, the same order the forward encode produces.
      override fun encode(writer: ReverseProtoWriter, value: GenerateRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.short_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.short_url)
      }

      // If tag 10 is repeated, the last occurrence is the value that is kept.
      override fun decode(reader: ProtoReader): GenerateRsp {
        var short_url: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            10 -> short_url = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GenerateRsp(
          short_url = short_url,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared, and short_url stays as it is.
      override fun redact(value: GenerateRsp): GenerateRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
