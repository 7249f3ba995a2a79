/*
 * Holds an item id and three 64-bit values (effect time, expire time, remaining seconds) as an
 * immutable protobuf message, which the companion ADAPTER turns into bytes and back. Encoding runs
 * through encodedSize and then one of the two encode overloads. Each overload leaves out a field
 * still at its empty or zero default. Decode rebuilds an instance by reading tags until the input
 * ends. Tags the class does not know are kept as unknownFields, which take part in equality,
 * hashing and re-encoding, so they survive a round trip.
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
 * 单个锁信息
 */
class RoomLockBaseInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "itemId",
    schemaIndex = 0
  )
  val item_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "effectTime",
    schemaIndex = 1
  )
  val effect_time: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "expireTime",
    schemaIndex = 2
  )
  val expire_time: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "remainSec",
    schemaIndex = 3
  )
  val remain_sec: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomLockBaseInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances are made with the constructor or copy instead of a builder.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Any argument left out keeps this object's value, unknownFields included.
   */
  fun copy(
    item_id: String = this.item_id,
    effect_time: Long = this.effect_time,
    expire_time: Long = this.expire_time,
    remain_sec: Long = this.remain_sec,
    unknownFields: ByteString = this.unknownFields
  ): RoomLockBaseInfo = RoomLockBaseInfo(item_id, effect_time, expire_time, remain_sec,
      unknownFields)

  /**
   * Two messages are equal only when they also carry the same unknown bytes, so a decoded message
   * with an extra tag differs from one built by hand with the same four values.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomLockBaseInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (item_id != other.item_id) return false
    if (effect_time != other.effect_time) return false
    if (expire_time != other.expire_time) return false
    if (remain_sec != other.remain_sec) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with zero meaning not yet computed, so a
    // hash that happens to come out as zero is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + item_id.hashCode()
      result = result * 37 + effect_time.hashCode()
      result = result * 37 + expire_time.hashCode()
      result = result * 37 + remain_sec.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only the string goes through sanitize; the longs print as plain numbers, and unknownFields
    // are left out of the text.
    result += """item_id=${sanitize(item_id)}"""
    result += """effect_time=$effect_time"""
    result += """expire_time=$expire_time"""
    result += """remain_sec=$remain_sec"""
    return result.joinToString(prefix = "RoomLockBaseInfo{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomLockBaseInfo> = object : ProtoAdapter<RoomLockBaseInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomLockBaseInfo::class, 
      "type.googleapis.com/o2.net.RoomLockBaseInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/room_lock_svc.proto"
    ) {
      override fun encodedSize(value: RoomLockBaseInfo): Int {
        var size = value.unknownFields.size
        // This follows the same skip rules as encode, so the computed length matches the bytes
        // written; for example, item_id "abc" adds 1 tag byte, 1 length byte and 3 data bytes, 5
        // in all.
        if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_id)
        // effect_time 1L adds 2 bytes (tag plus one varint byte), while any negative value takes a
        // 10-byte varint plus its tag.
        if (value.effect_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.effect_time)
        if (value.expire_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
            value.expire_time)
        if (value.remain_sec != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4,
            value.remain_sec)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RoomLockBaseInfo) {
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
        if (value.effect_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.effect_time)
        if (value.expire_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.expire_time)
        if (value.remain_sec != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.remain_sec)
        // The unknown bytes are appended as stored, after the known fields.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RoomLockBaseInfo) {
        // The reverse writer fills its buffer from the end, so writing unknownFields first and
        // tags 4 down to 1 gives the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.remain_sec != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.remain_sec)
        if (value.expire_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.expire_time)
        if (value.effect_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.effect_time)
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
      }

      override fun decode(reader: ProtoReader): RoomLockBaseInfo {
        var item_id: String = ""
        var effect_time: Long = 0L
        var expire_time: Long = 0L
        var remain_sec: Long = 0L
        // forEachTag loops until the message ends and returns the unknown tags it collected; a tag
        // seen twice keeps its last value, and an absent tag leaves its default.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> item_id = ProtoAdapter.STRING.decode(reader)
            2 -> effect_time = ProtoAdapter.INT64.decode(reader)
            3 -> expire_time = ProtoAdapter.INT64.decode(reader)
            4 -> remain_sec = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RoomLockBaseInfo(
          item_id = item_id,
          effect_time = effect_time,
          expire_time = expire_time,
          remain_sec = remain_sec,
          unknownFields = unknownFields
        )
      }

      // No field is marked for redaction, so only the unknown bytes are dropped and all four
      // values stay.
      override fun redact(value: RoomLockBaseInfo): RoomLockBaseInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
