/*
 * An empty proto3 response message for the Wire runtime: it holds nothing but unknown fields, so
 * any bytes a peer sends are kept and written back out when the message is encoded again. The
 * companion ADAPTER sizes, writes, reads and redacts it, and equality and hashing depend only on
 * those retained bytes.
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

class RoomLockGiveRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomLockGiveRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so messages are built through the constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(unknownFields: ByteString = this.unknownFields): RoomLockGiveRsp =
      RoomLockGiveRsp(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomLockGiveRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "RoomLockGiveRsp{}"

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RoomLockGiveRsp> = object :
        ProtoAdapter<RoomLockGiveRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomLockGiveRsp::class, 
      "type.googleapis.com/o2.net.RoomLockGiveRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/room_lock_svc.proto"
    ) {
      // The encoded length is exactly the retained unknown bytes, so a message decoded from an
      // empty buffer has size 0.
      override fun encodedSize(`value`: RoomLockGiveRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: RoomLockGiveRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: RoomLockGiveRsp) {
        writer.writeBytes(value.unknownFields)
      }

      // This type declares no tags, so every field read goes into the returned unknown bytes.
      override fun decode(reader: ProtoReader): RoomLockGiveRsp {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return RoomLockGiveRsp(
          unknownFields = unknownFields
        )
      }

      // With no declared fields, redaction yields an empty message.
      override fun redact(`value`: RoomLockGiveRsp): RoomLockGiveRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
