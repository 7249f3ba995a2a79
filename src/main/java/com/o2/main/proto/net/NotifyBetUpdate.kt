/*
 * Defines an immutable proto3 message that carries a room id, a round id, repeated per-option bet
 * and odds entries, a server time in milliseconds and a trigger uid, together with the Wire
 * adapter that converts it to and from bytes. Scalars equal to 0 are never written, so decoding a
 * message without them gives 0 back. Decoding gathers each field into locals and then calls the
 * constructor. Tags the adapter does not recognize are kept as raw bytes in unknownFields and
 * written again on encode, so they survive a decode and re-encode. encodedSize and both encode
 * functions use the same zero checks and must stay in agreement.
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
 * The two list parameters are plain constructor parameters rather than properties, because the
 * matching properties in the class body run them through immutableCopyOf first.
 */
class NotifyBetUpdate(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "roomId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val room_id: Long = 0L,

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "roundId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val round_id: Long = 0L,

  option_bets: List<OptionBetInfo> = emptyList(),
  option_odds: List<OptionOdds> = emptyList(),

  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "serverTimeMs",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val server_time_ms: Long = 0L,

  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "triggerUid",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val trigger_uid: Long = 0L,

  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NotifyBetUpdate, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.OptionBetInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "optionBets",
    schemaIndex = 2,
  )
  /**
   * Each element is written as its own tag-3 record, so a list of three entries produces three
   * tagged records on the wire.
   */
  val option_bets: List<OptionBetInfo> = immutableCopyOf("option_bets", option_bets)

  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.OptionOdds#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "optionOdds",
    schemaIndex = 3,
  )
  val option_odds: List<OptionOdds> = immutableCopyOf("option_odds", option_odds)

  /**
   * Always throws, so a changed instance has to be made with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Compares unknownFields first and then each field in tag order; the lists are equal only when
   * they hold equal elements in the same order.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NotifyBetUpdate) return false
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (round_id != other.round_id) return false
    if (option_bets != other.option_bets) return false
    if (option_odds != other.option_odds) return false
    if (server_time_ms != other.server_time_ms) return false
    if (trigger_uid != other.trigger_uid) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
   * message whose hash really works out to 0 is therefore recomputed on every call. The hash
   * starts from unknownFields and then, for each field, multiplies by 37 and adds that field's
   * hash.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + round_id.hashCode()
      result = result * 37 + option_bets.hashCode()
      result = result * 37 + option_odds.hashCode()
      result = result * 37 + server_time_ms.hashCode()
      result = result * 37 + trigger_uid.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Scalars are printed even when they are 0, but empty lists are left out, so a default instance
   * prints as NotifyBetUpdate{room_id=0, round_id=0, server_time_ms=0, trigger_uid=0}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "room_id=$room_id"
    result += "round_id=$round_id"
    if (option_bets.isNotEmpty()) result += "option_bets=$option_bets"
    if (option_odds.isNotEmpty()) result += "option_odds=$option_odds"
    result += "server_time_ms=$server_time_ms"
    result += "trigger_uid=$trigger_uid"
    return result.joinToString(", ", prefix = "NotifyBetUpdate{", postfix = "}")
  }

  /**
   * Omitted arguments reuse this instance's values, and the result is built through the
   * constructor, so the lists pass through immutableCopyOf again.
   */
  fun copy(
    room_id: Long = this.room_id,
    round_id: Long = this.round_id,
    option_bets: List<OptionBetInfo> = this.option_bets,
    option_odds: List<OptionOdds> = this.option_odds,
    server_time_ms: Long = this.server_time_ms,
    trigger_uid: Long = this.trigger_uid,
    unknownFields: ByteString = this.unknownFields,
  ): NotifyBetUpdate = NotifyBetUpdate(room_id, round_id, option_bets, option_odds, server_time_ms, trigger_uid,
      unknownFields)

  companion object {
    // Uses length-delimited encoding under the type URL and proto3 syntax given below, and is used
    // whenever this message is nested inside another one.
    @JvmField
    val ADAPTER: ProtoAdapter<NotifyBetUpdate> = object : ProtoAdapter<NotifyBetUpdate>(
      FieldEncoding.LENGTH_DELIMITED, 
      NotifyBetUpdate::class, 
      "type.googleapis.com/o2.net.delicious.NotifyBetUpdate", 
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      // Adds the byte length of unknownFields to the tagged size of each nonzero scalar and of
      // every list element; an empty list adds nothing.
      override fun encodedSize(value: NotifyBetUpdate): Int {
        var size = value.unknownFields.size
        if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
        if (value.round_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.round_id)
        size += OptionBetInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.option_bets)
        size += OptionOdds.ADAPTER.asRepeated().encodedSizeWithTag(4, value.option_odds)
        if (value.server_time_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.server_time_ms)
        if (value.trigger_uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.trigger_uid)
        return size
      }

      // Writes the known fields in ascending tag order and appends the unknown bytes last.
      override fun encode(writer: ProtoWriter, value: NotifyBetUpdate) {
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id)
        OptionBetInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.option_bets)
        OptionOdds.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.option_odds)
        if (value.server_time_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.server_time_ms)
        if (value.trigger_uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.trigger_uid)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the calls run in reverse order to
      // produce the same byte layout as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: NotifyBetUpdate) {
        writer.writeBytes(value.unknownFields)
        if (value.trigger_uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.trigger_uid)
        if (value.server_time_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.server_time_ms)
        OptionOdds.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.option_odds)
        OptionBetInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.option_bets)
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id)
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
      }

      // The starting values match the constructor defaults, so absent fields decode to 0 or an
      // empty list. A repeated scalar tag keeps the last value it sees, so tag 1 holding 5 and
      // then 7 yields room_id 7, while each tag-3 or tag-4 record appends one element.
      override fun decode(reader: ProtoReader): NotifyBetUpdate {
        var room_id: Long = 0L
        var round_id: Long = 0L
        val option_bets = mutableListOf<OptionBetInfo>()
        val option_odds = mutableListOf<OptionOdds>()
        var server_time_ms: Long = 0L
        var trigger_uid: Long = 0L
        // forEachTag returns the bytes collected by the readUnknownField calls in the else branch.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.INT64.decode(reader)
            2 -> round_id = ProtoAdapter.INT64.decode(reader)
            3 -> option_bets.add(OptionBetInfo.ADAPTER.decode(reader))
            4 -> option_odds.add(OptionOdds.ADAPTER.decode(reader))
            5 -> server_time_ms = ProtoAdapter.INT64.decode(reader)
            6 -> trigger_uid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NotifyBetUpdate(
          room_id = room_id,
          round_id = round_id,
          option_bets = option_bets,
          option_odds = option_odds,
          server_time_ms = server_time_ms,
          trigger_uid = trigger_uid,
          unknownFields = unknownFields
        )
      }

      // Keeps the scalars unchanged, redacts each list element through that element's own adapter,
      // and drops unknownFields.
      override fun redact(value: NotifyBetUpdate): NotifyBetUpdate = value.copy(
        option_bets = value.option_bets.redactElements(OptionBetInfo.ADAPTER),
        option_odds = value.option_odds.redactElements(OptionOdds.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
