/*
 * Declares no fields, so its whole content is the unknown bytes it was decoded from or built with.
 * The companion ADAPTER sizes, writes and reads nothing but those bytes, so a payload passes
 * through decode and encode unchanged. As with messages that have fields, those bytes decide
 * equality and hashing.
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

class RoomLockBuyRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomLockBuyRsp, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): RoomLockBuyRsp =
      RoomLockBuyRsp(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomLockBuyRsp) return false
    if (unknownFields != other.unknownFields) return false
        return true
  }

  /**
   * Unlike the hashes of messages with fields, this one is not cached; it is just the hash of the
   * unknown bytes.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list stays empty, so the text is always RoomLockBuyRsp{} whatever bytes the message
    // holds.
    return result.joinToString(prefix = "RoomLockBuyRsp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomLockBuyRsp> = object : ProtoAdapter<RoomLockBuyRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomLockBuyRsp::class, 
      "type.googleapis.com/o2.net.RoomLockBuyRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/room_lock_svc.proto"
    ) {
      override fun encodedSize(value: RoomLockBuyRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: RoomLockBuyRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RoomLockBuyRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): RoomLockBuyRsp {
        // Every tag is passed to readUnknownField, so each tag read is kept in the returned bytes.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return RoomLockBuyRsp(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown bytes leaves an empty message equal to RoomLockBuyRsp().
      override fun redact(value: RoomLockBuyRsp): RoomLockBuyRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
