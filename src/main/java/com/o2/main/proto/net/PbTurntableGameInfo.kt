/*
 * Defines an immutable proto3 message for a turntable game round and the Wire adapter that
 * converts it to and from the protobuf wire format. Callers build an instance through the
 * constructor or copy, and ADAPTER turns it into bytes. The adapter decides each field's size
 * first and then writes it, skipping fields that hold their default value. Decoding reads tags
 * back into local variables and builds a fresh instance, keeping any unrecognised tags as raw
 * unknownFields bytes. Equality, hashing and redaction all take those preserved bytes into
 * account.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every parameter defaults to the proto3 zero value, so PbTurntableGameInfo() equals a message
 * decoded from zero bytes. unknownFields carries tags this class does not model so that
 * re-encoding can write them back.
 */
class PbTurntableGameInfo(
  round: Long = 0L,
  id: String = "",
  now_timestamp: Long = 0L,
  start_timestamp: Long = 0L,
  settle_timestamp: Long = 0L,
  show_result_timestamp: Long = 0L,
  show_result_end_timestamp: Long = 0L,
  recent_result: List<String> = emptyList(),
  game_result: PbTurntableGameResult? = null,
  new_start_timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbTurntableGameInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * OMIT_IDENTITY marks a scalar that is left off the wire when it equals its default, 0L here, so
   * a sent zero and an absent field decode the same way.
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val round: Long = round

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val id: String = id

  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "nowTimestamp",
    schemaIndex = 2,
  )
  /**
   * now_timestamp, start_timestamp, settle_timestamp, show_result_timestamp,
   * show_result_end_timestamp and new_start_timestamp are plain INT64 values with no unit or
   * ordering checks, so any Long is accepted.
   */
  val now_timestamp: Long = now_timestamp

  /**
   * 輪次開始時間
   */
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "startTimestamp",
    schemaIndex = 3,
  )
  val start_timestamp: Long = start_timestamp

  /**
   * 結算時間
   */
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "settleTimestamp",
    schemaIndex = 4,
  )
  val settle_timestamp: Long = settle_timestamp

  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showResultTimestamp",
    schemaIndex = 5,
  )
  val show_result_timestamp: Long = show_result_timestamp

  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showResultEndTimestamp",
    schemaIndex = 6,
  )
  val show_result_end_timestamp: Long = show_result_end_timestamp

  /**
   * 最近记录
   */
  @WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "recentResult",
    schemaIndex = 7,
  )
  /**
   * The list is passed through immutableCopyOf under the name "recent_result", and the property is
   * that wrapped list. REPEATED means that each element gets its own tag-8 record on the wire.
   */
  val recent_result: List<String> = immutableCopyOf("recent_result", recent_result)

  /**
   * 游戏结果
   */
  @WireField(
    tag = 9,
    adapter = "com.o2.main.proto.net.PbTurntableGameResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameResult",
    schemaIndex = 8,
  )
  /**
   * Null means absent. This is the only field where OMIT_IDENTITY is decided by a null check
   * rather than a zero check.
   */
  val game_result: PbTurntableGameResult? = game_result

  /**
   * 下一轮开始时间
   */
  @WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "newStartTimestamp",
    schemaIndex = 9,
  )
  val new_start_timestamp: Long = new_start_timestamp

  /**
   * This always throws, so the copy function is the way to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbTurntableGameInfo) return false
    // unknownFields is compared first, so two messages with equal modelled fields but different
    // preserved unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (round != other.round) return false
    if (id != other.id) return false
    if (now_timestamp != other.now_timestamp) return false
    if (start_timestamp != other.start_timestamp) return false
    if (settle_timestamp != other.settle_timestamp) return false
    if (show_result_timestamp != other.show_result_timestamp) return false
    if (show_result_end_timestamp != other.show_result_end_timestamp) return false
    if (recent_result != other.recent_result) return false
    if (game_result != other.game_result) return false
    if (new_start_timestamp != other.new_start_timestamp) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field. A computed value of 0 is not
   * distinguishable from "not yet computed", so such an instance recomputes on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      // This uses a 37-multiplier chain in field order, and it must include every field that
      // equals compares to keep hashCode consistent with equals.
      result = unknownFields.hashCode()
      result = result * 37 + round.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + now_timestamp.hashCode()
      result = result * 37 + start_timestamp.hashCode()
      result = result * 37 + settle_timestamp.hashCode()
      result = result * 37 + show_result_timestamp.hashCode()
      result = result * 37 + show_result_end_timestamp.hashCode()
      result = result * 37 + recent_result.hashCode()
      result = result * 37 + (game_result?.hashCode() ?: 0)
      result = result * 37 + new_start_timestamp.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Scalars are always listed, even when zero. id and recent_result go through sanitize before
   * being printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """round=$round"""
    result += """id=${sanitize(id)}"""
    result += """now_timestamp=$now_timestamp"""
    result += """start_timestamp=$start_timestamp"""
    result += """settle_timestamp=$settle_timestamp"""
    result += """show_result_timestamp=$show_result_timestamp"""
    result += """show_result_end_timestamp=$show_result_end_timestamp"""
    // An empty recent_result and a null game_result are left out of the text entirely, unlike the
    // zero timestamps.
    if (recent_result.isNotEmpty()) result += """recent_result=${sanitize(recent_result)}"""
    if (game_result != null) result += """game_result=$game_result"""
    result += """new_start_timestamp=$new_start_timestamp"""
    return result.joinToString(prefix = "PbTurntableGameInfo{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument not supplied keeps the current value, and this includes unknownFields. redact
   * relies on that to change only two fields.
   */
  fun copy(
    round: Long = this.round,
    id: String = this.id,
    now_timestamp: Long = this.now_timestamp,
    start_timestamp: Long = this.start_timestamp,
    settle_timestamp: Long = this.settle_timestamp,
    show_result_timestamp: Long = this.show_result_timestamp,
    show_result_end_timestamp: Long = this.show_result_end_timestamp,
    recent_result: List<String> = this.recent_result,
    game_result: PbTurntableGameResult? = this.game_result,
    new_start_timestamp: Long = this.new_start_timestamp,
    unknownFields: ByteString = this.unknownFields,
  ): PbTurntableGameInfo = PbTurntableGameInfo(round, id, now_timestamp, start_timestamp,
      settle_timestamp, show_result_timestamp, show_result_end_timestamp, recent_result,
      game_result, new_start_timestamp, unknownFields)

  companion object {
    // @JvmField exposes ADAPTER as a static field for Java callers, and the WireField annotation
    // on game_result refers to the nested ADAPTER of PbTurntableGameResult in the same way.
    @JvmField
    val ADAPTER: ProtoAdapter<PbTurntableGameInfo> = object :
        ProtoAdapter<PbTurntableGameInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbTurntableGameInfo::class, 
      "type.googleapis.com/o2.net.PbTurntableGameInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_room.proto"
    ) {
      // The skip conditions here must match both encode methods exactly, or the length prefix
      // written for an enclosing message will be wrong. For example, round = 5 adds 2 bytes (a
      // one-byte key and a one-byte varint), round = 0 adds nothing, and a negative round adds 11
      // bytes because a negative INT64 varint takes 10 bytes.
      override fun encodedSize(value: PbTurntableGameInfo): Int {
        var size = value.unknownFields.size
        if (value.round != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.round)
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.id)
        if (value.now_timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
            value.now_timestamp)
        if (value.start_timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4,
            value.start_timestamp)
        if (value.settle_timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5,
            value.settle_timestamp)
        if (value.show_result_timestamp != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(6, value.show_result_timestamp)
        if (value.show_result_end_timestamp != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(7, value.show_result_end_timestamp)
        // The repeated adapter adds up one tagged record per element, so an empty list contributes
        // 0 bytes and empty strings inside a non-empty list are still counted.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.recent_result)
        if (value.game_result != null) size += PbTurntableGameResult.ADAPTER.encodedSizeWithTag(9,
            value.game_result)
        if (value.new_start_timestamp != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(10, value.new_start_timestamp)
        return size
      }

      // Fields are written in ascending tag order, and the preserved unknown bytes are appended
      // last.
      override fun encode(writer: ProtoWriter, value: PbTurntableGameInfo) {
        if (value.round != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.round)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
        if (value.now_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.now_timestamp)
        if (value.start_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.start_timestamp)
        if (value.settle_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
            value.settle_timestamp)
        if (value.show_result_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
            value.show_result_timestamp)
        if (value.show_result_end_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
            value.show_result_end_timestamp)
        // This line has no emptiness guard because the repeated adapter writes nothing for an
        // empty list.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.recent_result)
        if (value.game_result != null) PbTurntableGameResult.ADAPTER.encodeWithTag(writer, 9,
            value.game_result)
        if (value.new_start_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10,
            value.new_start_timestamp)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output from the end backwards, so the calls here run in the
      // reverse order of the forward encode to produce the same byte layout.
      override fun encode(writer: ReverseProtoWriter, value: PbTurntableGameInfo) {
        // The unknown bytes are written first so that they land at the end of the output, matching
        // the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.new_start_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10,
            value.new_start_timestamp)
        if (value.game_result != null) PbTurntableGameResult.ADAPTER.encodeWithTag(writer, 9,
            value.game_result)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.recent_result)
        if (value.show_result_end_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
            value.show_result_end_timestamp)
        if (value.show_result_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
            value.show_result_timestamp)
        if (value.settle_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
            value.settle_timestamp)
        if (value.start_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.start_timestamp)
        if (value.now_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.now_timestamp)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
        if (value.round != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.round)
      }

      // Each local variable starts at the field's default, so any tag missing from the input
      // leaves that default in the result.
      override fun decode(reader: ProtoReader): PbTurntableGameInfo {
        var round: Long = 0L
        var id: String = ""
        var now_timestamp: Long = 0L
        var start_timestamp: Long = 0L
        var settle_timestamp: Long = 0L
        var show_result_timestamp: Long = 0L
        var show_result_end_timestamp: Long = 0L
        // Each occurrence of tag 8 appends to this list, so elements keep their wire order and
        // duplicate values are kept.
        val recent_result = mutableListOf<String>()
        var game_result: PbTurntableGameResult? = null
        var new_start_timestamp: Long = 0L
        // forEachTag loops over every field in the input and returns the bytes of all tags passed
        // to readUnknownField. Those bytes become the unknownFields of the new message.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a scalar tag appears more than once, the later value overwrites the earlier one.
            1 -> round = ProtoAdapter.INT64.decode(reader)
            2 -> id = ProtoAdapter.STRING.decode(reader)
            3 -> now_timestamp = ProtoAdapter.INT64.decode(reader)
            4 -> start_timestamp = ProtoAdapter.INT64.decode(reader)
            5 -> settle_timestamp = ProtoAdapter.INT64.decode(reader)
            6 -> show_result_timestamp = ProtoAdapter.INT64.decode(reader)
            7 -> show_result_end_timestamp = ProtoAdapter.INT64.decode(reader)
            8 -> recent_result.add(ProtoAdapter.STRING.decode(reader))
            // A repeated tag 9 replaces game_result with the last decoded value rather than
            // merging it with earlier ones.
            9 -> game_result = PbTurntableGameResult.ADAPTER.decode(reader)
            10 -> new_start_timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Construction goes through the public constructor, so the decoded list passes through the
        // same immutableCopyOf step as caller-built lists.
        return PbTurntableGameInfo(
          round = round,
          id = id,
          now_timestamp = now_timestamp,
          start_timestamp = start_timestamp,
          settle_timestamp = settle_timestamp,
          show_result_timestamp = show_result_timestamp,
          show_result_end_timestamp = show_result_end_timestamp,
          recent_result = recent_result,
          game_result = game_result,
          new_start_timestamp = new_start_timestamp,
          unknownFields = unknownFields
        )
      }

      // game_result is redacted through its own adapter, and unknownFields is cleared because its
      // contents cannot be inspected. The other fields are copied unchanged because none of them
      // is marked for redaction.
      override fun redact(value: PbTurntableGameInfo): PbTurntableGameInfo = value.copy(
        game_result = value.game_result?.let(PbTurntableGameResult.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // This is a fixed serialization version for the class when it is used with Java serialization.
    private const val serialVersionUID: Long = 0L
  }
}
