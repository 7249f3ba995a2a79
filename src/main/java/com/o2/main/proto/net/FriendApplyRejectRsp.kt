/*
 * Models a proto3 message with no declared fields, so its only content is the raw unknownFields
 * bytes it carries. The companion ProtoAdapter decodes by passing every tag to readUnknownField
 * and encodes by writing those bytes back unchanged. A default instance therefore encodes to zero
 * bytes. Equality and hashing depend only on unknownFields, so any two empty instances are equal.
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

class FriendApplyRejectRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<FriendApplyRejectRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so instances are made only through the constructor, copy or decode.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FriendApplyRejectRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the cached form, this recomputes the hash from unknownFields on every call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "FriendApplyRejectRsp{", separator = ", ", postfix = "}")
  }

  fun copy(unknownFields: ByteString = this.unknownFields): FriendApplyRejectRsp =
      FriendApplyRejectRsp(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FriendApplyRejectRsp> = object :
        ProtoAdapter<FriendApplyRejectRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      FriendApplyRejectRsp::class, 
      "type.googleapis.com/o2.net.vipsvc.FriendApplyRejectRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/vip_svc.proto"
    ) {
      // The size is just the length of the kept unknown bytes, which is 0 for a default instance.
      override fun encodedSize(value: FriendApplyRejectRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: FriendApplyRejectRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: FriendApplyRejectRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): FriendApplyRejectRsp {
        // Every tag goes to readUnknownField, so no field is dropped and all input bytes are kept
        // for re-encoding.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return FriendApplyRejectRsp(
          unknownFields = unknownFields
        )
      }

      // Clearing unknownFields leaves nothing else, so the result equals a default instance.
      override fun redact(value: FriendApplyRejectRsp): FriendApplyRejectRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
