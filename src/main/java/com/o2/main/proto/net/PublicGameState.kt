/*
 * An immutable proto3 message with five scalar fields and three repeated message lists, plus any
 * unrecognized bytes kept in unknownFields. Its ADAPTER converts it to and from protobuf bytes:
 * encodedSize and both encode methods skip scalars equal to their defaults, decode rebuilds an
 * instance tag by tag, and redact strips list contents and unknown bytes. Changes go through copy,
 * and equals and hashCode cover every field, unknown bytes included.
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
 * Scalar fields use OMIT_IDENTITY, so a value equal to its default (0L or DISPLAY_PHASE_NONE) is
 * never written, and a decoder cannot tell an explicit zero from an absent field.
 */
public class PublicGameState(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "roomId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val room_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "roundId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val round_id: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.DisplayPhase#ADAPTER",
    jsonName = "displayPhase",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val display_phase: DisplayPhase = DisplayPhase.DISPLAY_PHASE_NONE,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "statusEndTimeMs",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val status_end_time_ms: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "serverTimeMs",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val server_time_ms: Long = 0L,
  option_bets: List<OptionBetInfo> = emptyList(),
  option_odds: List<OptionOdds> = emptyList(),
  marquees: List<MarqueeItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PublicGameState, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 6,
    adapter = "com.o2.main.proto.net.OptionBetInfo#ADAPTER",
    jsonName = "optionBets",
    label = WireField.Label.REPEATED,
    schemaIndex = 5,
  )
  /**
   * The three lists arrive as plain constructor parameters and are stored through immutableCopyOf,
   * which is given the field name; decode hands its mutable lists in this way.
   */
  public val option_bets: List<OptionBetInfo> = immutableCopyOf("option_bets", option_bets)

  @field:WireField(
    tag = 7,
    adapter = "com.o2.main.proto.net.OptionOdds#ADAPTER",
    jsonName = "optionOdds",
    label = WireField.Label.REPEATED,
    schemaIndex = 6,
  )
  public val option_odds: List<OptionOdds> = immutableCopyOf("option_odds", option_odds)

  @field:WireField(
    tag = 8,
    adapter = "com.o2.main.proto.net.MarqueeItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 7,
  )
  public val marquees: List<MarqueeItem> = immutableCopyOf("marquees", marquees)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Builders are unavailable: newBuilder always throws AssertionError and is hidden from Kotlin
   * callers, who use copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Returns a new message with only the named arguments changed; the lists pass through the
   * constructor again, and unknownFields are kept unless replaced.
   */
  public fun copy(
    room_id: Long = this.room_id,
    round_id: Long = this.round_id,
    display_phase: DisplayPhase = this.display_phase,
    status_end_time_ms: Long = this.status_end_time_ms,
    server_time_ms: Long = this.server_time_ms,
    option_bets: List<OptionBetInfo> = this.option_bets,
    option_odds: List<OptionOdds> = this.option_odds,
    marquees: List<MarqueeItem> = this.marquees,
    unknownFields: ByteString = this.unknownFields,
  ): PublicGameState = PublicGameState(room_id, round_id, display_phase, status_end_time_ms,
      server_time_ms, option_bets, option_odds, marquees, unknownFields)

  /**
   * Messages with identical known fields are still unequal if their unknownFields bytes differ,
   * for example when only one kept an unrecognized display phase during decode.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PublicGameState) return false
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (round_id != other.round_id) return false
    if (display_phase != other.display_phase) return false
    if (status_end_time_ms != other.status_end_time_ms) return false
    if (server_time_ms != other.server_time_ms) return false
    if (option_bets != other.option_bets) return false
    if (option_odds != other.option_odds) return false
    if (marquees != other.marquees) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a combined
   * result of exactly 0 is recomputed on every call. Starting from the unknownFields hash, each
   * field folds in as result * 37 + that field's hash.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + round_id.hashCode()
      result = result * 37 + display_phase.hashCode()
      result = result * 37 + status_end_time_ms.hashCode()
      result = result * 37 + server_time_ms.hashCode()
      result = result * 37 + option_bets.hashCode()
      result = result * 37 + option_odds.hashCode()
      result = result * 37 + marquees.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Scalars always appear, even at their defaults, while lists appear only when non-empty; a
   * message with room_id 7 and nothing else prints room_id=7, round_id=0, the phase and both
   * times, and no list entries.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """room_id=$room_id"""
    result += """round_id=$round_id"""
    result += """display_phase=$display_phase"""
    result += """status_end_time_ms=$status_end_time_ms"""
    result += """server_time_ms=$server_time_ms"""
    if (option_bets.isNotEmpty()) result += """option_bets=$option_bets"""
    if (option_odds.isNotEmpty()) result += """option_odds=$option_odds"""
    if (marquees.isNotEmpty()) result += """marquees=$marquees"""
    return result.joinToString(prefix = "PublicGameState{", separator = ", ", postfix = "}")
  }

  /**
   * ADAPTER is the one codec every instance passes to Message; it is length-delimited because this
   * is a message type, follows proto3 rules and has no identity value.
   */
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PublicGameState> = object :
        ProtoAdapter<PublicGameState>(
      FieldEncoding.LENGTH_DELIMITED, 
      PublicGameState::class, 
      "type.googleapis.com/o2.net.delicious.PublicGameState", 
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      // Must mirror encode exactly: the same default checks decide which scalars count, so
      // changing one side without the other makes the computed length disagree with the bytes
      // written.
      public override fun encodedSize(`value`: PublicGameState): Int {
        var size = value.unknownFields.size
        if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
        if (value.round_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.round_id)
        if (value.display_phase != DisplayPhase.DISPLAY_PHASE_NONE) size +=
            DisplayPhase.ADAPTER.encodedSizeWithTag(3, value.display_phase)
        if (value.status_end_time_ms != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(4, value.status_end_time_ms)
        if (value.server_time_ms != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(5, value.server_time_ms)
        // Repeated fields have no default check; an empty list adds nothing, and each element
        // contributes its tag, length prefix and encoded body.
        size += OptionBetInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.option_bets)
        size += OptionOdds.ADAPTER.asRepeated().encodedSizeWithTag(7, value.option_odds)
        size += MarqueeItem.ADAPTER.asRepeated().encodedSizeWithTag(8, value.marquees)
        return size
      }

      // Writes fields in ascending tag order, skipping default scalars, and appends preserved
      // unknown bytes last, so unrecognized data survives a decode and re-encode.
      public override fun encode(writer: ProtoWriter, `value`: PublicGameState) {
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id)
        if (value.display_phase != DisplayPhase.DISPLAY_PHASE_NONE) DisplayPhase.ADAPTER.encodeWithTag(writer, 3, value.display_phase)
        if (value.status_end_time_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.status_end_time_ms)
        if (value.server_time_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.server_time_ms)
        OptionBetInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.option_bets)
        OptionOdds.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.option_odds)
        MarqueeItem.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.marquees)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the steps run in the
      // opposite order, unknown bytes first and then tags 8 down to 1, giving the same byte layout
      // as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: PublicGameState) {
        writer.writeBytes(value.unknownFields)
        MarqueeItem.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.marquees)
        OptionOdds.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.option_odds)
        OptionBetInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.option_bets)
        if (value.server_time_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.server_time_ms)
        if (value.status_end_time_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.status_end_time_ms)
        if (value.display_phase != DisplayPhase.DISPLAY_PHASE_NONE) DisplayPhase.ADAPTER.encodeWithTag(writer, 3, value.display_phase)
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id)
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
      }

      // Every field starts at its default and forEachTag walks the input, returning the bytes of
      // fields it set aside as unknown; a scalar tag seen twice keeps the last value, while each
      // list tag appends one element.
      public override fun decode(reader: ProtoReader): PublicGameState {
        var room_id: Long = 0L
        var round_id: Long = 0L
        var display_phase: DisplayPhase = DisplayPhase.DISPLAY_PHASE_NONE
        var status_end_time_ms: Long = 0L
        var server_time_ms: Long = 0L
        val option_bets = mutableListOf<OptionBetInfo>()
        val option_odds = mutableListOf<OptionOdds>()
        val marquees = mutableListOf<MarqueeItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.INT64.decode(reader)
            2 -> round_id = ProtoAdapter.INT64.decode(reader)
            // If DisplayPhase.ADAPTER throws EnumConstantNotFoundException for a number it does
            // not know, that number is kept as an unknown varint under tag 3 and display_phase
            // keeps its earlier value; a phase of 99 leaves DISPLAY_PHASE_NONE here but is written
            // again as 99 on re-encode.
            3 -> try {
              display_phase = DisplayPhase.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> status_end_time_ms = ProtoAdapter.INT64.decode(reader)
            5 -> server_time_ms = ProtoAdapter.INT64.decode(reader)
            6 -> option_bets.add(OptionBetInfo.ADAPTER.decode(reader))
            7 -> option_odds.add(OptionOdds.ADAPTER.decode(reader))
            8 -> marquees.add(MarqueeItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PublicGameState(
          room_id = room_id,
          round_id = round_id,
          display_phase = display_phase,
          status_end_time_ms = status_end_time_ms,
          server_time_ms = server_time_ms,
          option_bets = option_bets,
          option_odds = option_odds,
          marquees = marquees,
          unknownFields = unknownFields
        )
      }

      // Scalars are kept as they are; each list is replaced by its elements redacted through their
      // own adapters, and unknownFields are cleared so no unrecognized bytes reach the redacted
      // result.
      public override fun redact(`value`: PublicGameState): PublicGameState = value.copy(
        option_bets = value.option_bets.redactElements(OptionBetInfo.ADAPTER),
        option_odds = value.option_odds.redactElements(OptionOdds.ADAPTER),
        marquees = value.marquees.redactElements(MarqueeItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed version id for Java serialization of the message.
     */
    private const val serialVersionUID: Long = 0L
  }
}
