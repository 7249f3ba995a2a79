/*
 * Defines an empty response message and its protobuf adapter. It has no known fields, so every tag
 * read from the wire goes into `unknownFields`. Those bytes are written back out unchanged, and
 * equality, hashing and copying all rest on them alone.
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

class TakeRoomOwnerRewardRsp(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TakeRoomOwnerRewardRsp, Nothing>(ADAPTER, unknownFields) {

  override fun newBuilder(): Nothing = throw AssertionError(
    "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
  )

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TakeRoomOwnerRewardRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Computed on each call rather than cached, which is cheap since there is only one `ByteString`
   * to hash.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list is never filled, so the result is always `TakeRoomOwnerRewardRsp{}`, even when
    // unknown bytes are present.
    return result.joinToString(prefix = "TakeRoomOwnerRewardRsp{", separator = ", ", postfix = "}")
  }

  fun copy(unknownFields: ByteString = this.unknownFields): TakeRoomOwnerRewardRsp =
      TakeRoomOwnerRewardRsp(unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<TakeRoomOwnerRewardRsp> = object :
        ProtoAdapter<TakeRoomOwnerRewardRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      TakeRoomOwnerRewardRsp::class, 
      "type.googleapis.com/o2.net.TakeRoomOwnerRewardRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/room_game_treasure_svc.proto"
    ) {
      // The size is just the preserved unknown bytes, and 0 for a message built with defaults.
      override fun encodedSize(`value`: TakeRoomOwnerRewardRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TakeRoomOwnerRewardRsp) {
        writer.writeBytes(value.unknownFields)
      }

      // With only one chunk to write, the reverse order gives the same bytes as the forward
      // writer.
      override fun encode(writer: ReverseProtoWriter, `value`: TakeRoomOwnerRewardRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): TakeRoomOwnerRewardRsp {
        // Each tag is handed to `readUnknownField`, so any fields a sender includes are kept and
        // not dropped.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return TakeRoomOwnerRewardRsp(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown bytes leaves a message equal to one built with no arguments.
      override fun redact(`value`: TakeRoomOwnerRewardRsp): TakeRoomOwnerRewardRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
