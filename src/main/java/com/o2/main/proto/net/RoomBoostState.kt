/*
 * Holds one snapshot of a room boost (active and cooldown flags, an optional RoomBoostBaseInfo and
 * four INT64 timing values) as an immutable Wire message. The companion ADAPTER does all sizing,
 * encoding, decoding and redaction, and delegates base_info to RoomBoostBaseInfo.ADAPTER at each
 * step. Fields at their default are skipped on the wire, and decoding restores those same
 * defaults. Bytes for unrecognised tags ride along in unknownFields.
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

/**
 * Every field uses OMIT_IDENTITY, so false, 0L and a null base_info are never written. Tags 1 to 7
 * fix the wire layout that peers must share.
 */
class RoomBoostState(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isActive",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val is_active: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "inCooldown",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val in_cooldown: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.RoomBoostBaseInfo#ADAPTER",
    jsonName = "baseInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val base_info: RoomBoostBaseInfo? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "startTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val start_time: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "endTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val end_time: Long = 0L,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "remainTimeSec",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  public val remain_time_sec: Long = 0L,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "cooldownSec",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  public val cooldown_sec: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoomBoostState, Nothing>(ADAPTER, unknownFields) {
  // This always throws AssertionError, so instances come only from the constructor or copy.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Unknown field bytes count toward equality, so two messages with identical known fields but
  // different unrecognised tags are not equal.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomBoostState) return false
    if (unknownFields != other.unknownFields) return false
    if (is_active != other.is_active) return false
    if (in_cooldown != other.in_cooldown) return false
    if (base_info != other.base_info) return false
    if (start_time != other.start_time) return false
    if (end_time != other.end_time) return false
    if (remain_time_sec != other.remain_time_sec) return false
    if (cooldown_sec != other.cooldown_sec) return false
    return true
  }

  public override fun hashCode(): Int {
    // hashCode is the cache inherited from Message, and 0 means not yet computed. A message whose
    // real hash is 0 is simply recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + is_active.hashCode()
      result = result * 37 + in_cooldown.hashCode()
      result = result * 37 + (base_info?.hashCode() ?: 0)
      result = result * 37 + start_time.hashCode()
      result = result * 37 + end_time.hashCode()
      result = result * 37 + remain_time_sec.hashCode()
      result = result * 37 + cooldown_sec.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """is_active=$is_active"""
    result += """in_cooldown=$in_cooldown"""
    // Only base_info is skipped when absent; the scalars are always printed, e.g.
    // RoomBoostState{is_active=false, in_cooldown=false, start_time=0, end_time=0,
    // remain_time_sec=0, cooldown_sec=0}.
    if (base_info != null) result += """base_info=$base_info"""
    result += """start_time=$start_time"""
    result += """end_time=$end_time"""
    result += """remain_time_sec=$remain_time_sec"""
    result += """cooldown_sec=$cooldown_sec"""
    return result.joinToString(prefix = "RoomBoostState{", separator = ", ", postfix = "}")
  }

  // unknownFields is kept unless passed explicitly, which redact relies on to clear it.
  public fun copy(
    is_active: Boolean = this.is_active,
    in_cooldown: Boolean = this.in_cooldown,
    base_info: RoomBoostBaseInfo? = this.base_info,
    start_time: Long = this.start_time,
    end_time: Long = this.end_time,
    remain_time_sec: Long = this.remain_time_sec,
    cooldown_sec: Long = this.cooldown_sec,
    unknownFields: ByteString = this.unknownFields,
  ): RoomBoostState = RoomBoostState(is_active, in_cooldown, base_info, start_time, end_time,
      remain_time_sec, cooldown_sec, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RoomBoostState> = object :
        ProtoAdapter<RoomBoostState>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomBoostState::class, 
      "type.googleapis.com/o2.net.RoomBoostState", 
      Syntax.PROTO_3, 
      null, 
      "api/room_boost_svc.proto"
    ) {
      // This must count exactly what encode writes, under the same default checks, or length
      // prefixes in enclosing messages break. Example: with is_active=true and cooldown_sec=30,
      // tag 1 costs a key byte plus a value byte and tag 7 costs a key byte plus one varint byte,
      // giving 4.
      public override fun encodedSize(value: RoomBoostState): Int {
        var size = value.unknownFields.size
        if (value.is_active != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_active)
        if (value.in_cooldown != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.in_cooldown)
        if (value.base_info != null) size += RoomBoostBaseInfo.ADAPTER.encodedSizeWithTag(3,
            value.base_info)
        if (value.start_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4,
            value.start_time)
        if (value.end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.end_time)
        if (value.remain_time_sec != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6,
            value.remain_time_sec)
        if (value.cooldown_sec != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7,
            value.cooldown_sec)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: RoomBoostState) {
        if (value.is_active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_active)
        if (value.in_cooldown != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.in_cooldown)
        if (value.base_info != null) RoomBoostBaseInfo.ADAPTER.encodeWithTag(writer, 3,
            value.base_info)
        if (value.start_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.start_time)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time)
        if (value.remain_time_sec != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
            value.remain_time_sec)
        if (value.cooldown_sec != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.cooldown_sec)
        // Unknown bytes follow the known fields, so tags this class does not recognise survive a
        // decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the end, so fields go in the opposite order, with
      // unknownFields first and tag 1 last, to produce the same bytes as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: RoomBoostState) {
        writer.writeBytes(value.unknownFields)
        if (value.cooldown_sec != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.cooldown_sec)
        if (value.remain_time_sec != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
            value.remain_time_sec)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time)
        if (value.start_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.start_time)
        if (value.base_info != null) RoomBoostBaseInfo.ADAPTER.encodeWithTag(writer, 3,
            value.base_info)
        if (value.in_cooldown != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.in_cooldown)
        if (value.is_active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_active)
      }

      public override fun decode(reader: ProtoReader): RoomBoostState {
        var is_active: Boolean = false
        var in_cooldown: Boolean = false
        var base_info: RoomBoostBaseInfo? = null
        var start_time: Long = 0L
        var end_time: Long = 0L
        var remain_time_sec: Long = 0L
        var cooldown_sec: Long = 0L
        // forEachTag visits each tag and returns the bytes gathered by readUnknownField. Empty
        // input therefore leaves every local at its default.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> is_active = ProtoAdapter.BOOL.decode(reader)
            2 -> in_cooldown = ProtoAdapter.BOOL.decode(reader)
            // A repeated tag simply overwrites the earlier value, so the last one wins and
            // base_info is replaced whole, not merged.
            3 -> base_info = RoomBoostBaseInfo.ADAPTER.decode(reader)
            4 -> start_time = ProtoAdapter.INT64.decode(reader)
            5 -> end_time = ProtoAdapter.INT64.decode(reader)
            6 -> remain_time_sec = ProtoAdapter.INT64.decode(reader)
            7 -> cooldown_sec = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RoomBoostState(
          is_active = is_active,
          in_cooldown = in_cooldown,
          base_info = base_info,
          start_time = start_time,
          end_time = end_time,
          remain_time_sec = remain_time_sec,
          cooldown_sec = cooldown_sec,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into base_info through its adapter and drops unknown bytes, keeping the
      // flags and times unchanged.
      public override fun redact(value: RoomBoostState): RoomBoostState = value.copy(
        base_info = value.base_info?.let(RoomBoostBaseInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
