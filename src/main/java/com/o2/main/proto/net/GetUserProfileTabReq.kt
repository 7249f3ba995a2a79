/*
 * Represents a request message with no declared fields, whose only content is the bytes of
 * unrecognised fields kept from decoding. The companion ADAPTER converts it to and from the
 * protobuf wire format. Equality, hashing and encoding all work from those bytes alone, so two
 * requests decoded from empty input are equal.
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

class GetUserProfileTabReq(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserProfileTabReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): GetUserProfileTabReq =
      GetUserProfileTabReq(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserProfileTabReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached, unlike the messages with fields; it is just the hash of the unknown bytes.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // With no fields the list stays empty, so this always returns GetUserProfileTabReq{}.
    return result.joinToString(prefix = "GetUserProfileTabReq{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserProfileTabReq> = object : ProtoAdapter<GetUserProfileTabReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserProfileTabReq::class, 
      "type.googleapis.com/o2.net.GetUserProfileTabReq", 
      Syntax.PROTO_3, 
      null, 
      "api/user_svc.proto"
    ) {
      override fun encodedSize(value: GetUserProfileTabReq): Int {
        var size = value.unknownFields.size
        // The size is exactly the kept unknown bytes, so a request built with defaults encodes to
        // zero bytes.
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserProfileTabReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetUserProfileTabReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetUserProfileTabReq {
        // Every tag counts as unrecognised here, so each field read is kept as an unknown field
        // and passed into the new message.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetUserProfileTabReq(
          unknownFields = unknownFields
        )
      }

      // Redacting leaves an empty request, because the unknown bytes are its only content.
      override fun redact(value: GetUserProfileTabReq): GetUserProfileTabReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
