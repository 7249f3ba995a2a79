/*
 * Models a request message with no declared fields, so its whole content is whatever unknown bytes
 * it was decoded with. The adapter copies those bytes through unchanged on encode and keeps every
 * incoming tag as unknown on decode, so a sender using a larger schema loses nothing in a round
 * trip.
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

class CheckinInfoReq(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckinInfoReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckinInfoReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the other messages, the hash is recomputed on every call rather than cached.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // With no fields to list, this always gives "CheckinInfoReq{}".
    return result.joinToString(prefix = "CheckinInfoReq{", separator = ", ", postfix = "}")
  }

  fun copy(unknownFields: ByteString = this.unknownFields):
      CheckinInfoReq = CheckinInfoReq(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CheckinInfoReq> = object : ProtoAdapter<CheckinInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckinInfoReq::class, 
      "type.googleapis.com/o2.net.CheckinInfoReq", 
      Syntax.PROTO_3, 
      null, 
      "api/female_rights_svc.proto"
    ) {
      // The size is just the length of the preserved unknown bytes, 0 for a fresh instance.
      override fun encodedSize(value: CheckinInfoReq): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: CheckinInfoReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: CheckinInfoReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CheckinInfoReq {
        // Every tag falls to readUnknownField, so all input fields end up in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return CheckinInfoReq(
          unknownFields = unknownFields
        )
      }

      // Drops the only content there is, so the result equals a default instance.
      override fun redact(value: CheckinInfoReq): CheckinInfoReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
