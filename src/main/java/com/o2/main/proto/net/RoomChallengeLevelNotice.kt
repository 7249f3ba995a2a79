/*
 * Carries a room challenge-level notice with an optional nested RoomProfileFrame, an int32 level
 * and an int64 timestamp, and converts it to and from proto3 bytes through the companion ADAPTER.
 * Encoding writes only fields that differ from their defaults. Decoding walks the tags and keeps
 * any unrecognized ones in unknownFields, so they are written back out on the next encode.
 * Instances are immutable and copy derives changed ones. equals and hashCode take unknownFields
 * into account along with the three fields.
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
import okio.ByteString

class RoomChallengeLevelNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.RoomProfileFrame#ADAPTER",
    jsonName = "roomProfileFrame",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val room_profile_frame: RoomProfileFrame? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val level: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoomChallengeLevelNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so callers must use copy to derive a changed notice.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each argument defaults to the current value, so copy(level = 3) keeps the frame, the timestamp
   * and the unknown bytes.
   */
  fun copy(
    room_profile_frame: RoomProfileFrame? = this.room_profile_frame,
    level: Int = this.level,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): RoomChallengeLevelNotice = RoomChallengeLevelNotice(room_profile_frame, level, timestamp,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomChallengeLevelNotice) return false
    // Two notices with the same known fields but different unrecognized bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (room_profile_frame != other.room_profile_frame) return false
    if (level != other.level) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    // The Message base field serves as a cache, where 0 means not yet computed; a hash that really
    // is 0 is recomputed on every call but stays correct.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (room_profile_frame?.hashCode() ?: 0)
      result = result * 37 + level.hashCode()
      result = result * 37 + timestamp.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The frame is left out of the text when it is null, while level and timestamp are always
    // printed, even at 0.
    if (room_profile_frame != null) result += """room_profile_frame=$room_profile_frame"""
    result += """level=$level"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "RoomChallengeLevelNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomChallengeLevelNotice> = object : ProtoAdapter<RoomChallengeLevelNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomChallengeLevelNotice::class, 
      "type.googleapis.com/o2.net.RoomChallengeLevelNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_room.proto"
    ) {
      // Must match encode byte for byte. For example, level = 5 with no other fields adds one key
      // byte plus one varint byte, giving 2 on top of the unknown bytes; a negative level takes a
      // 10-byte varint, so 11 in all.
      override fun encodedSize(value: RoomChallengeLevelNotice): Int {
        var size = value.unknownFields.size
        if (value.room_profile_frame != null) size += RoomProfileFrame.ADAPTER.encodedSizeWithTag(1, value.room_profile_frame)
        // Proto3 defaults are skipped, and decode turns a missing tag back into 0, so a round trip
        // keeps the value.
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RoomChallengeLevelNotice) {
        if (value.room_profile_frame != null) RoomProfileFrame.ADAPTER.encodeWithTag(writer, 1, value.room_profile_frame)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp)
        // Unknown bytes go after the known fields, in the order they were collected.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills the buffer from the end, so the steps run backwards to produce
      // the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: RoomChallengeLevelNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
        if (value.room_profile_frame != null) RoomProfileFrame.ADAPTER.encodeWithTag(writer, 1, value.room_profile_frame)
      }

      override fun decode(reader: ProtoReader): RoomChallengeLevelNotice {
        var room_profile_frame: RoomProfileFrame? = null
        var level: Int = 0
        var timestamp: Long = 0L
        // forEachTag returns the bytes of every tag passed to readUnknownField; if a known tag
        // appears twice, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_profile_frame = RoomProfileFrame.ADAPTER.decode(reader)
            2 -> level = ProtoAdapter.INT32.decode(reader)
            3 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RoomChallengeLevelNotice(
          room_profile_frame = room_profile_frame,
          level = level,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }

      // The nested frame is redacted by its own adapter and the unknown bytes are dropped, while
      // level and timestamp are kept unchanged.
      override fun redact(value: RoomChallengeLevelNotice): RoomChallengeLevelNotice = value.copy(
        room_profile_frame = value.room_profile_frame?.let(RoomProfileFrame.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
