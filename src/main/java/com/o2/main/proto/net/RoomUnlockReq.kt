/*
 * Carries one room id as a proto3 request message and converts it to and from wire bytes through
 * the companion ADAPTER. Field tag 1 holds room_id, whose JSON name is roomId. An empty room_id is
 * never written, so decoding an empty payload gives a request with room_id "". Tags other than 1
 * are kept in unknownFields and written back out, so fields this class does not know survive a
 * decode and encode round trip.
 */
package com.o2.main.proto.net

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

/**
 * 房间解锁
 */
@Suppress(
  "CANNOT_OVERRIDE_INVISIBLE_MEMBER",
  "DEPRECATION",
  "INVISIBLE_MEMBER",
  "INVISIBLE_REFERENCE",
)
/**
 * room_id defaults to "", the proto3 identity value, which the adapter leaves out of the encoding.
 */
class RoomUnlockReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "roomId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val room_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoomUnlockReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The new instance keeps the current unknownFields unless another value is passed.
   */
  fun copy(room_id: String = this.room_id, unknownFields: ByteString = this.unknownFields):
      RoomUnlockReq = RoomUnlockReq(room_id, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomUnlockReq) return false
    // Unknown bytes count toward equality, so two requests for the same room can still be unequal.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // room_id is always shown, passed through sanitize, even when it is empty.
    result += """room_id=${sanitize(room_id)}"""
    return result.joinToString(prefix = "RoomUnlockReq{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomUnlockReq> = object : ProtoAdapter<RoomUnlockReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomUnlockReq::class, 
      "type.googleapis.com/o2.net.RoomUnlockReq", 
      Syntax.PROTO_3, 
      null, 
      "api/room_lock_svc.proto"
    ) {
      override fun encodedSize(value: RoomUnlockReq): Int {
        var size = value.unknownFields.size
        // For example, room_id "" adds nothing, so a request with no unknown bytes has size 0.
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RoomUnlockReq) {
        // The forward writer puts tag 1 first and appends the kept unknown bytes after it.
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        writer.writeBytes(value.unknownFields)
      }

      // The steps are reversed here because a reverse writer builds its output from the end
      // backwards.
      override fun encode(writer: ReverseProtoWriter, value: RoomUnlockReq) {
        writer.writeBytes(value.unknownFields)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): RoomUnlockReq {
        var room_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last one read is kept.
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RoomUnlockReq(
          room_id = room_id,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is dropped, and room_id is kept.
      override fun redact(value: RoomUnlockReq): RoomUnlockReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
