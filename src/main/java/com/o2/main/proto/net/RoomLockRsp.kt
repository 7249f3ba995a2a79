/*
 * Models a response message with no declared fields, so its only content is the unrecognized field
 * bytes read from the wire. The companion ADAPTER turns every decoded tag into those stored bytes
 * and writes them back unchanged. Equality, hashing and copy all work on that same single value.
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

class RoomLockRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomLockRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Throws on every call, so instances must come from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomLockRsp) return false
    // Two empty responses compare equal, because the retained bytes are the only state.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "RoomLockRsp{}"

  fun copy(unknownFields: ByteString = this.unknownFields): RoomLockRsp = RoomLockRsp(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomLockRsp> = object : ProtoAdapter<RoomLockRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomLockRsp::class, 
      "type.googleapis.com/o2.net.RoomLockRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/room_lock_svc.proto"
    ) {
      override fun encodedSize(`value`: RoomLockRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: RoomLockRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: RoomLockRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): RoomLockRsp {
        val beginMessage = reader.beginMessage()
        var tag: Int
        while (true) {
          tag = reader.nextTag()
          // nextTag returns -1 once this message's bounds are used up, which ends the loop.
          if (tag == -1) break
          when (tag) {
            else -> {
              // Every tag lands here because no field is declared. readUnknownField keeps the raw
              // field so that it is returned with the message's unknown fields below.
              reader.readUnknownField(tag)
            }
          }
        }
        val unknownFields: ByteString = reader.endMessageAndGetUnknownFields(beginMessage)
        return RoomLockRsp(unknownFields)
      }

      // Redacting discards all retained bytes, giving a response equal to RoomLockRsp().
      override fun redact(`value`: RoomLockRsp): RoomLockRsp = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
