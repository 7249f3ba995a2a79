/*
 * Models a request with no fields of its own, so its only state is the unknown-field bytes it
 * carries. The companion ADAPTER writes those bytes unchanged and, on decode, sends every tag to
 * readUnknownField. A freshly built request therefore encodes to zero bytes, and equality, hashing
 * and copy all come down to comparing or passing on those bytes.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

import okio.ByteString

class GetUrl2GameCodeReq (
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUrl2GameCodeReq, Nothing>(ADAPTER, unknownFields) {
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUrl2GameCodeReq> = object : ProtoAdapter<GetUrl2GameCodeReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUrl2GameCodeReq::class, 
      "type.googleapis.com/o2.net.GetUrl2GameCodeReq", 
      Syntax.PROTO_3, 
      null, 
      "api/game_banner_svc.proto"
    ) {
      // The size is exactly the unknown-field length, 0 for a default instance.
      override fun encodedSize(value: GetUrl2GameCodeReq): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUrl2GameCodeReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetUrl2GameCodeReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUrl2GameCodeReq {
        // With no known tags, the when has only its else branch, so each field in the input is
        // kept as unknown bytes rather than dropped.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUrl2GameCodeReq(
          unknownFields = unknownFields
        )
      }

      // Redaction leaves an empty message, equal to a default instance.
      override fun redact(value: GetUrl2GameCodeReq): GetUrl2GameCodeReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUrl2GameCodeReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the messages with fields, this hash isn't cached; it is recomputed from the bytes on
   * each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Always returns "GetUrl2GameCodeReq{}", since nothing is ever added to the list.
    return result.joinToString(prefix = "GetUrl2GameCodeReq{", separator = ", ", postfix = "}")
  }

  fun copy(unknownFields: ByteString = this.unknownFields): GetUrl2GameCodeReq =
      GetUrl2GameCodeReq(unknownFields)
}
