/*
 * Carries a room id and an item id as an immutable protobuf message, which the companion ADAPTER
 * turns into bytes and back. Either string is left off the wire while it is empty. Decode fills
 * each one from its tag and keeps any other tag as unknownFields. Those unknown bytes also count
 * in equality, hashing and re-encoding.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * 购买房间锁
 */
class RoomLockBuyReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 0
  )
  val room_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "itemId",
    schemaIndex = 1
  )
  val item_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomLockBuyReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so requests are built with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    room_id: String = this.room_id,
    item_id: String = this.item_id,
    unknownFields: ByteString = this.unknownFields
  ): RoomLockBuyReq = RoomLockBuyReq(room_id, item_id, unknownFields)

  /**
   * The comparison includes unknownFields, so equal ids alone do not make two requests equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomLockBuyReq) return false
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (item_id != other.item_id) return false
        return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, with zero meaning not yet computed;
    // room_id "a" and item_id "b" fold in as (unknownFields hash × 37 + hash of "a") × 37 + hash
    // of "b".
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + item_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """room_id=${sanitize(room_id)}"""
    result += """item_id=${sanitize(item_id)}"""
    return result.joinToString(prefix = "RoomLockBuyReq{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomLockBuyReq> = object : ProtoAdapter<RoomLockBuyReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomLockBuyReq::class, 
      "type.googleapis.com/o2.net.RoomLockBuyReq", 
      Syntax.PROTO_3, 
      null, 
      "api/room_lock_svc.proto"
    ) {
      override fun encodedSize(value: RoomLockBuyReq): Int {
        var size = value.unknownFields.size
        // Empty strings are skipped exactly as encode skips them, so the size matches; room_id
        // "r1" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.item_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RoomLockBuyReq) {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.item_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so writing unknownFields, then tag 2, then tag 1 yields the
      // forward layout: tag 1, tag 2, then the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: RoomLockBuyReq) {
        writer.writeBytes(value.unknownFields)
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.item_id)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): RoomLockBuyReq {
        var room_id: String = ""
        var item_id: String = ""
        // Any tag other than 1 or 2 goes into the returned unknown bytes, and a repeated tag keeps
        // its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            2 -> item_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RoomLockBuyReq(
          room_id = room_id,
          item_id = item_id,
          unknownFields = unknownFields
        )
      }

      // Neither id is redacted; only the unknown bytes are cleared.
      override fun redact(value: RoomLockBuyReq): RoomLockBuyReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
