/*
 * Carries a single string, origin_url, as field 10 of a proto3 request and converts it to and from
 * bytes through the companion ADAPTER. An empty string is never written, so an empty origin_url
 * and an absent one decode the same way. Unrecognised tags are kept in unknownFields and written
 * back after the field. In JSON the field is named originUrl.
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

class GenerateReq(
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "originUrl",
    schemaIndex = 0
  )
  val origin_url: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GenerateReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GenerateReq) return false
    if (unknownFields != other.unknownFields) return false
    if (origin_url != other.origin_url) return false
    return true
  }

  /**
   * Once computed, the hash is cached, with 0 meaning it has not been computed yet. Its value is
   * the unknownFields hash * 37 + the origin_url hash.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + origin_url.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """origin_url=${sanitize(origin_url)}"""
    return result.joinToString(prefix = "GenerateReq{", separator = ", ", postfix = "}")
  }

  fun copy(origin_url: String = this.origin_url, unknownFields: ByteString = this.unknownFields):
      GenerateReq = GenerateReq(origin_url, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GenerateReq> = object : ProtoAdapter<GenerateReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GenerateReq::class, 
      "type.googleapis.com/comm.api.platform.shortlink.GenerateReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/platform/shortlink.proto"
    ) {
      // The size is the unknown bytes plus, for a non-empty origin_url, its key, length prefix and
      // UTF-8 bytes. For origin_url "abc" with no unknown fields this gives 5: one key byte for
      // tag 10, one length byte and three data bytes.
      override fun encodedSize(value: GenerateReq): Int {
        var size = value.unknownFields.size
        if (value.origin_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.origin_url)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GenerateReq) {
        if (value.origin_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.origin_url)
        writer.writeBytes(value.unknownFields)
      }

      // The unknown fields are written first because the reverse writer prepends. This leaves them
      // after field 10 in the output, as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GenerateReq) {
        writer.writeBytes(value.unknownFields)
        if (value.origin_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.origin_url)
      }

      // If tag 10 appears more than once, each value overwrites the one before, so the last one
      // read wins.
      override fun decode(reader: ProtoReader): GenerateReq {
        var origin_url: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            10 -> origin_url = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GenerateReq(
          origin_url = origin_url,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared, and origin_url is kept.
      override fun redact(value: GenerateReq): GenerateReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
