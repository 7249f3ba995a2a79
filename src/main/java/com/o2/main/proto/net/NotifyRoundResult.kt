/*
 * Carries the outcome of one round for a room: a room id, an optional RoundResult, a list of
 * RoundTopWinner entries, a server time and an optional PublicGameState. Its companion ADAPTER
 * turns it into protobuf wire bytes and back. top_winners is stored as a read-only copy, and
 * equals, hashCode and toString cover all five fields plus unknownFields. encodedSize and both
 * encode paths skip longs equal to 0 and null messages, so only set fields reach the wire. decode
 * keeps unrecognized tags as unknownFields for a later re-encode.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * result and public_game are nullable, so an absent nested message is null and is not the same as
 * a present but empty one; for room_id and server_time_ms, 0 and absent look the same.
 */
class NotifyRoundResult(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 0,
  )
  val room_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.RoundResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val result: RoundResult? = null,
  top_winners: List<RoundTopWinner> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "serverTimeMs",
    schemaIndex = 3,
  )
  val server_time_ms: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.PublicGameState#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "publicGame",
    schemaIndex = 4,
  )
  val public_game: PublicGameState? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NotifyRoundResult, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.RoundTopWinner#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "topWinners",
    schemaIndex = 2,
  )
  /**
   * top_winners is declared in the body so that immutableCopyOf can store a read-only list that
   * later changes to the caller's list do not reach.
   */
  val top_winners: List<RoundTopWinner> = immutableCopyOf("top_winners", top_winners)

  /**
   * There is no builder for this message; use copy with named arguments instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Omitted arguments keep this instance's values; for example copy(public_game = null) keeps
   * everything else, including unknownFields.
   */
  fun copy(
    room_id: Long = this.room_id,
    result: RoundResult? = this.result,
    top_winners: List<RoundTopWinner> = this.top_winners,
    server_time_ms: Long = this.server_time_ms,
    public_game: PublicGameState? = this.public_game,
    unknownFields: ByteString = this.unknownFields,
  ): NotifyRoundResult = NotifyRoundResult(room_id, result, top_winners, server_time_ms, public_game, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NotifyRoundResult) return false
    // unknownFields is compared first, so messages with the same fields but different unknown
    // bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    // Nested messages are compared with their own equals, and null equals only null.
    if (result != other.result) return false
    if (top_winners != other.top_winners) return false
    if (server_time_ms != other.server_time_ms) return false
    if (public_game != other.public_game) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // 0 means the cached hash is not set yet, so it is worked out once and then stored in the base
    // class.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      // this.result is needed because the local var result hides the property; hashCode on a null
      // value gives 0, so an absent result or public_game still takes part in the chain.
      result = result * 37 + this.result.hashCode()
      result = result * 37 + top_winners.hashCode()
      result = result * 37 + server_time_ms.hashCode()
      result = result * 37 + public_game.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """room_id=$room_id"""
    // this.result again refers to the property rather than the list being built; null messages and
    // an empty top_winners are left out, while both longs are always printed.
    if (this.result != null) result += """result=${this.result}"""
    if (top_winners.isNotEmpty()) result += """top_winners=$top_winners"""
    result += """server_time_ms=$server_time_ms"""
    if (public_game != null) result += """public_game=$public_game"""
    return result.joinToString(prefix = "NotifyRoundResult{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NotifyRoundResult> = object : ProtoAdapter<NotifyRoundResult>(
      FieldEncoding.LENGTH_DELIMITED, 
      NotifyRoundResult::class, 
      "type.googleapis.com/o2.net.delicious.NotifyRoundResult", 
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      override fun encodedSize(value: NotifyRoundResult): Int {
        var size = value.unknownFields.size
        if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
        // A present result is counted even if all of its fields are defaults, because the check is
        // for null and not for content.
        if (value.result != null) size += RoundResult.ADAPTER.encodedSizeWithTag(2, value.result)
        size += RoundTopWinner.ADAPTER.asRepeated().encodedSizeWithTag(3, value.top_winners)
        if (value.server_time_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.server_time_ms)
        if (value.public_game != null) size += PublicGameState.ADAPTER.encodedSizeWithTag(5, value.public_game)
        return size
      }

      override fun encode(writer: ProtoWriter, value: NotifyRoundResult) {
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
        if (value.result != null) RoundResult.ADAPTER.encodeWithTag(writer, 2, value.result)
        // Each winner is written as its own tag 3 field in list order, and an empty list writes
        // nothing.
        RoundTopWinner.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.top_winners)
        if (value.server_time_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.server_time_ms)
        if (value.public_game != null) PublicGameState.ADAPTER.encodeWithTag(writer, 5, value.public_game)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written from tag 5 down to tag 1, after unknownFields, because
      // ReverseProtoWriter builds its output from the end; the bytes match the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: NotifyRoundResult) {
        writer.writeBytes(value.unknownFields)
        if (value.public_game != null) PublicGameState.ADAPTER.encodeWithTag(writer, 5, value.public_game)
        if (value.server_time_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.server_time_ms)
        RoundTopWinner.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.top_winners)
        if (value.result != null) RoundResult.ADAPTER.encodeWithTag(writer, 2, value.result)
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): NotifyRoundResult {
        var room_id: Long = 0L
        var result: RoundResult? = null
        var server_time_ms: Long = 0L
        val top_winners = mutableListOf<RoundTopWinner>()
        var public_game: PublicGameState? = null
        // Each tag 3 adds one winner in wire order; if tag 2 or tag 5 appears twice, the later
        // decoded message replaces the earlier one, and any field not seen keeps its 0 or null
        // default.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.INT64.decode(reader)
            2 -> result = RoundResult.ADAPTER.decode(reader)
            3 -> top_winners.add(RoundTopWinner.ADAPTER.decode(reader))
            4 -> server_time_ms = ProtoAdapter.INT64.decode(reader)
            5 -> public_game = PublicGameState.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NotifyRoundResult(
          room_id = room_id,
          result = result,
          top_winners = top_winners,
          server_time_ms = server_time_ms,
          public_game = public_game,
          unknownFields = unknownFields
        )
      }

      // The nested result, each winner and public_game are redacted by their own adapters, null
      // stays null and unknownFields is cleared; room_id and server_time_ms pass through
      // unchanged.
      override fun redact(value: NotifyRoundResult): NotifyRoundResult = value.copy(
        result = value.result?.let(RoundResult.ADAPTER::redact),
        top_winners = value.top_winners.redactElements(RoundTopWinner.ADAPTER),
        public_game = value.public_game?.let(PublicGameState.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
