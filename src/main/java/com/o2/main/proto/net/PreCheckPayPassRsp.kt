/*
 * Defines a proto3 response message that declares no fields, so everything it carries lives in
 * unknownFields. Decoding collects every tag as unknown, and encoding writes those bytes back
 * unchanged. Equality and hashing depend only on those bytes.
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

class PreCheckPayPassRsp(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PreCheckPayPassRsp, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PreCheckPayPassRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Computed from unknownFields on every call, with no caching.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list stays empty and unknown bytes are never printed, so every instance prints as
    // "PreCheckPayPassRsp{}".
    return result.joinToString(prefix = "PreCheckPayPassRsp{", separator = ", ", postfix = "}")
  }

  fun copy(unknownFields: ByteString = this.unknownFields): PreCheckPayPassRsp =
      PreCheckPayPassRsp(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PreCheckPayPassRsp> = object : ProtoAdapter<PreCheckPayPassRsp>(
      FieldEncoding.LENGTH_DELIMITED,
      PreCheckPayPassRsp::class,
      "type.googleapis.com/o2.net.PreCheckPayPassRsp",
      Syntax.PROTO_3,
      null,
      "api/rights_svc.proto"
    ) {
      override fun encodedSize(value: PreCheckPayPassRsp): Int {
        // The size is exactly the number of kept unknown bytes, so an empty message encodes to 0
        // bytes.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: PreCheckPayPassRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PreCheckPayPassRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PreCheckPayPassRsp {
        // No tag is declared here, so every field in the input passes through readUnknownField and
        // ends up in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return PreCheckPayPassRsp(
          unknownFields = unknownFields
        )
      }

      // Dropping the unknown bytes leaves a message equal to PreCheckPayPassRsp().
      override fun redact(value: PreCheckPayPassRsp): PreCheckPayPassRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
