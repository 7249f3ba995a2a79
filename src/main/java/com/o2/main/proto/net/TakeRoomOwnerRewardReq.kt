/*
 * Defines the request message carrying a task code, a room id and a level, and its protobuf
 * adapter for proto3 wire encoding and decoding. Callers build instances by constructor or `copy`,
 * since `newBuilder` always throws. The `ADAPTER` in the companion sizes, writes and reads
 * messages field by field. Tags it does not recognise are kept as raw `unknownFields`, so they
 * survive decode and re-encode and take part in equality and hashing. Any field left at its
 * default (empty string or zero) is omitted from the encoded bytes.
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
 * Field tags 1 to 3 match the adapter's switch cases, and OMIT_IDENTITY means that "" and 0 are
 * never written, so a decoded message cannot tell an absent field from a default one.
 */
class TakeRoomOwnerRewardReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "taskCode",
    schemaIndex = 0,
  )
  val task_code: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 1,
  )
  val room_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val level: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TakeRoomOwnerRewardReq, Nothing>(ADAPTER, unknownFields) {

  /**
   * Always throws, so callers must change values through `copy` instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError(
    "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
  )

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TakeRoomOwnerRewardReq) return false
    // Unknown bytes count toward equality, so two messages with equal fields but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (task_code != other.task_code) return false
    if (room_id != other.room_id) return false
    if (level != other.level) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited `hashCode` field, and 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + task_code.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + level.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields pass through `sanitize`, while `level` is printed raw.
    result += """task_code=${sanitize(task_code)}"""
    result += """room_id=${sanitize(room_id)}"""
    result += """level=$level"""
    return result.joinToString(prefix = "TakeRoomOwnerRewardReq{", separator = ", ", postfix = "}")
  }

  /**
   * By default every value, including `unknownFields`, carries over from this instance.
   */
  fun copy(
    task_code: String = this.task_code,
    room_id: String = this.room_id,
    level: Int = this.level,
    unknownFields: ByteString = this.unknownFields,
  ): TakeRoomOwnerRewardReq = TakeRoomOwnerRewardReq(task_code, room_id, level, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<TakeRoomOwnerRewardReq> = object :
        ProtoAdapter<TakeRoomOwnerRewardReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      TakeRoomOwnerRewardReq::class, 
      "type.googleapis.com/o2.net.TakeRoomOwnerRewardReq", 
      Syntax.PROTO_3, 
      null, 
      "api/room_game_treasure_svc.proto"
    ) {
      // Must agree byte for byte with `encode`; for example, `task_code` "ab" costs 1 tag byte, 1
      // length byte and 2 data bytes, which makes 4, and `level` 5 costs 2, for 6 plus any unknown
      // bytes.
      override fun encodedSize(`value`: TakeRoomOwnerRewardReq): Int {
        var size = value.unknownFields.size
        if (value.task_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.task_code)
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.level)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TakeRoomOwnerRewardReq) {
        if (value.task_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.task_code)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so steps run in mirror order to give the
      // same output as the forward `encode`: tags 1, 2, 3, then unknown bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: TakeRoomOwnerRewardReq) {
        writer.writeBytes(value.unknownFields)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
        if (value.task_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.task_code)
      }

      override fun decode(reader: ProtoReader): TakeRoomOwnerRewardReq {
        var task_code: String = ""
        var room_id: String = ""
        var level: Int = 0
        // `forEachTag` reads until the message ends and returns the skipped unknown tags as bytes;
        // if a tag repeats, its last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> task_code = ProtoAdapter.STRING.decode(reader)
            2 -> room_id = ProtoAdapter.STRING.decode(reader)
            3 -> level = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TakeRoomOwnerRewardReq(
          task_code = task_code,
          room_id = room_id,
          level = level,
          unknownFields = unknownFields
        )
      }

      // Only unknown bytes are cleared, and all three known fields stay as they are.
      override fun redact(`value`: TakeRoomOwnerRewardReq): TakeRoomOwnerRewardReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
