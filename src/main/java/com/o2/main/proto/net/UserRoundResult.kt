/*
 * Holds one user's result for a single round (round id, the bets, a result option, bet totals,
 * reward, odds text and settle time) as an immutable proto3 message. The companion ADAPTER
 * converts it to and from the protobuf wire format. Any field equal to its default (0, empty
 * string, BET_OPTION_NONE) is skipped on encode, and an absent tag decodes back to that same
 * default. Tags the decoder does not know are kept in unknownFields and written out again on
 * encode, so they survive a decode-then-encode round trip.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Each scalar constructor parameter defaults to its proto3 identity value. bets is a plain
 * parameter rather than a property, so the list the caller passes is never exposed directly.
 */
class UserRoundResult(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roundId",
    schemaIndex = 0,
  )
  public val round_id: Long = 0L,
  bets: List<BetItem> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.BetOption#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "resultOption",
    schemaIndex = 2,
  )
  public val result_option: BetOption = BetOption.BET_OPTION_NONE,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "totalBet",
    schemaIndex = 3,
  )
  public val total_bet: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hitBet",
    schemaIndex = 4,
  )
  public val hit_bet: Long = 0L,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rewardAmount",
    schemaIndex = 5,
  )
  public val reward_amount: Long = 0L,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "oddsText",
    schemaIndex = 6,
  )
  public val odds_text: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "settleTimeMs",
    schemaIndex = 7,
  )
  public val settle_time_ms: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UserRoundResult, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.BetItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  // Stores the constructor's list after passing it through immutableCopyOf under the name "bets".
  // This property is the only way bets is read from a message.
  public val bets: List<BetItem> = immutableCopyOf("bets", bets)

  // Every parameter defaults to this message's current value, so callers name only the fields they
  // change. The result goes through the constructor again, so bets is copied once more and
  // unknownFields is kept unless it is overridden.
  public fun copy(
    round_id: Long = this.round_id,
    bets: List<BetItem> = this.bets,
    result_option: BetOption = this.result_option,
    total_bet: Long = this.total_bet,
    hit_bet: Long = this.hit_bet,
    reward_amount: Long = this.reward_amount,
    odds_text: String = this.odds_text,
    settle_time_ms: Long = this.settle_time_ms,
    unknownFields: ByteString = this.unknownFields,
  ): UserRoundResult = UserRoundResult(round_id, bets, result_option, total_bet, hit_bet,
      reward_amount, odds_text, settle_time_ms, unknownFields)

  // Unknown field bytes are compared before any known field. Two messages with identical known
  // fields but different unknown bytes are therefore not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserRoundResult) return false
    if (unknownFields != other.unknownFields) return false
    if (round_id != other.round_id) return false
    if (bets != other.bets) return false
    if (result_option != other.result_option) return false
    if (total_bet != other.total_bet) return false
    if (hit_bet != other.hit_bet) return false
    if (reward_amount != other.reward_amount) return false
    if (odds_text != other.odds_text) return false
    if (settle_time_ms != other.settle_time_ms) return false
    return true
  }

  // The result is cached in the hashCode field inherited from Message, where 0 means "not yet
  // computed". A message whose real hash is 0 is recomputed on every call.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field's hash, so field
      // order affects the result. Int overflow wraps silently.
      result = result * 37 + round_id.hashCode()
      result = result * 37 + bets.hashCode()
      result = result * 37 + result_option.hashCode()
      result = result * 37 + total_bet.hashCode()
      result = result * 37 + hit_bet.hashCode()
      result = result * 37 + reward_amount.hashCode()
      result = result * 37 + odds_text.hashCode()
      result = result * 37 + settle_time_ms.hashCode()
      hashCode = result
    }
    return result
  }

  // Unknown fields never appear in the output.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """round_id=$round_id"""
    // bets is left out entirely when the list is empty, while every other field is always printed,
    // even at its default.
    if (bets.isNotEmpty()) result += """bets=$bets"""
    result += """result_option=$result_option"""
    result += """total_bet=$total_bet"""
    result += """hit_bet=$hit_bet"""
    result += """reward_amount=$reward_amount"""
    // odds_text goes through sanitize before it is printed.
    result += """odds_text=${sanitize(odds_text)}"""
    result += """settle_time_ms=$settle_time_ms"""
    return result.joinToString(prefix = "UserRoundResult{", separator = ", ", postfix = "}")
  }

  // Always throws, so code that needs a changed message must use copy.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    // Declared as a length-delimited proto3 adapter with a type URL. Every encode, decode, size
    // and redact call for this message goes through this object.
    @JvmField
    public val ADAPTER: ProtoAdapter<UserRoundResult> = object :
        ProtoAdapter<UserRoundResult>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserRoundResult::class, 
      "type.googleapis.com/o2.net.delicious.UserRoundResult", 
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      // Must return exactly the byte count that encode writes, so it skips the same default
      // fields. For example, round_id = 5 adds 2 bytes (1 tag byte and 1 varint byte). A negative
      // round_id adds 11 bytes, because a negative int64 varint always takes 10 bytes.
      public override fun encodedSize(`value`: UserRoundResult): Int {
        var size = value.unknownFields.size
        if (value.round_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.round_id)
        // The repeated adapter is called even for an empty list and then adds 0.
        size += BetItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.bets)
        if (value.result_option != BetOption.BET_OPTION_NONE) size +=
            BetOption.ADAPTER.encodedSizeWithTag(3, value.result_option)
        if (value.total_bet != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.total_bet)
        if (value.hit_bet != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.hit_bet)
        if (value.reward_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6,
            value.reward_amount)
        if (value.odds_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.odds_text)
        if (value.settle_time_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8,
            value.settle_time_ms)
        return size
      }

      // Writes the fields in ascending tag order and writes nothing for any field left at its
      // default.
      public override fun encode(writer: ProtoWriter, `value`: UserRoundResult) {
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.round_id)
        BetItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.bets)
        if (value.result_option != BetOption.BET_OPTION_NONE) BetOption.ADAPTER.encodeWithTag(writer,
            3, value.result_option)
        if (value.total_bet != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.total_bet)
        if (value.hit_bet != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.hit_bet)
        if (value.reward_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
            value.reward_amount)
        if (value.odds_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.odds_text)
        if (value.settle_time_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8,
            value.settle_time_ms)
        // Unknown bytes are appended after all known fields, which places them after tag 8.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end, so this writes in the opposite order to
      // the forward encode. The finished bytes match the forward encode: tags ascend and unknown
      // fields come last.
      public override fun encode(writer: ReverseProtoWriter, `value`: UserRoundResult) {
        writer.writeBytes(value.unknownFields)
        if (value.settle_time_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8,
            value.settle_time_ms)
        if (value.odds_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.odds_text)
        if (value.reward_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
            value.reward_amount)
        if (value.hit_bet != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.hit_bet)
        if (value.total_bet != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.total_bet)
        if (value.result_option != BetOption.BET_OPTION_NONE) BetOption.ADAPTER.encodeWithTag(writer,
            3, value.result_option)
        BetItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.bets)
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.round_id)
      }

      // Each local starts at the field's default, so any tag missing from the input leaves that
      // default in the result.
      public override fun decode(reader: ProtoReader): UserRoundResult {
        var round_id: Long = 0L
        val bets = mutableListOf<BetItem>()
        var result_option: BetOption = BetOption.BET_OPTION_NONE
        var total_bet: Long = 0L
        var hit_bet: Long = 0L
        var reward_amount: Long = 0L
        var odds_text: String = ""
        var settle_time_ms: Long = 0L
        // forEachTag calls the lambda once per tag read and returns the unknown field bytes
        // collected while reading.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a scalar tag appears more than once, each read overwrites the previous one, so
            // the last value wins.
            1 -> round_id = ProtoAdapter.INT64.decode(reader)
            2 -> try {
              // Each occurrence of tag 2 adds one element, so bets keeps the order in which items
              // were read.
              bets.add(BetItem.ADAPTER.decode(reader))
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              // An enum number with no matching constant is recorded as an unknown varint field on
              // tag 3. result_option keeps its previous value (BET_OPTION_NONE if tag 3 was not
              // seen before), and the raw number is written back out through unknownFields.
              result_option = BetOption.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Tags 4 to 8 are read the same way as tag 1, each with its own adapter.
            4 -> total_bet = ProtoAdapter.INT64.decode(reader)
            5 -> hit_bet = ProtoAdapter.INT64.decode(reader)
            6 -> reward_amount = ProtoAdapter.INT64.decode(reader)
            7 -> odds_text = ProtoAdapter.STRING.decode(reader)
            8 -> settle_time_ms = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list collected above is passed to the constructor, which takes its own copy
        // of it.
        return UserRoundResult(
          round_id = round_id,
          bets = bets,
          result_option = result_option,
          total_bet = total_bet,
          hit_bet = hit_bet,
          reward_amount = reward_amount,
          odds_text = odds_text,
          settle_time_ms = settle_time_ms,
          unknownFields = unknownFields
        )
      }

      // The redacted copy drops unknown fields. The bets (enum values, which have nothing to
      // redact) and the scalar fields are copied unchanged, because none of them is marked redacted.
      public override fun redact(`value`: UserRoundResult): UserRoundResult = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
