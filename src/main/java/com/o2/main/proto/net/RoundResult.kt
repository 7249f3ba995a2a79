/*
 * Holds one round's outcome as an immutable proto3 message with a round id, a BetOption result and
 * an odds string. Its companion ProtoAdapter sizes, encodes, decodes and redacts it. A field equal
 * to its default (0, BET_OPTION_NONE or the empty string) is skipped on encode, and decode
 * restores it from its starting value, so an all-default message encodes to just its unknown
 * fields. Unrecognized tags and unrecognized enum numbers are kept in unknownFields, which take
 * part in equals and hashCode and are written back out on encode.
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

public class RoundResult(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "roundId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    public val round_id: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.BetOption#ADAPTER",
        jsonName = "resultOption",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    public val result_option: BetOption = BetOption.BET_OPTION_NONE,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "oddsText",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    public val odds_text: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RoundResult, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so a changed instance has to be made with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    round_id: Long = this.round_id,
    result_option: BetOption = this.result_option,
    odds_text: String = this.odds_text,
    unknownFields: ByteString = this.unknownFields
  ): RoundResult = RoundResult(round_id, result_option, odds_text, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoundResult) return false
    // Retained unknown bytes count toward equality, so two messages with the same known fields but
    // different unknown bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (round_id != other.round_id) return false
    if (result_option != other.result_option) return false
    if (odds_text != other.odds_text) return false
    return true
  }

  override fun hashCode(): Int {
    // A value of zero in the base's cached slot means "not computed yet", so a hash that really
    // comes out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field's hash, so the
      // order of the steps changes the result.
      result = result * 37 + round_id.hashCode()
      result = result * 37 + result_option.hashCode()
      result = result * 37 + odds_text.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "round_id=$round_id"
    result += "result_option=$result_option"
    // Only the string field is passed through sanitize; the number and enum fields are printed as
    // they are.
    result += "odds_text=${sanitize(odds_text)}"
    return result.joinToString(prefix = "RoundResult{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<RoundResult> = object : ProtoAdapter<RoundResult>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoundResult::class, 
      "type.googleapis.com/o2.net.delicious.RoundResult", 
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      override fun encodedSize(value: RoundResult): Int {
        var size = value.unknownFields.size
        // These skip conditions must match the ones in both encode methods, because a parent
        // message writing this one as a length-delimited field uses this size as its length
        // prefix.
        if (value.round_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.round_id)
        if (value.result_option != BetOption.BET_OPTION_NONE) size +=
            BetOption.ADAPTER.encodedSizeWithTag(2, value.result_option)
        if (value.odds_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.odds_text)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RoundResult) {
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.round_id)
        if (value.result_option != BetOption.BET_OPTION_NONE) BetOption.ADAPTER.encodeWithTag(writer,
            2, value.result_option)
        if (value.odds_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.odds_text)
        // Unknown fields go after the known ones, so a decoded and re-encoded message keeps them.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RoundResult) {
        // ReverseProtoWriter builds its output from the end backwards, so writing unknown fields
        // first and tag 1 last gives the same byte order as the forward encode: tags 1, 2, 3, then
        // the unknown bytes.
        writer.writeBytes(value.unknownFields)
        if (value.odds_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.odds_text)
        if (value.result_option != BetOption.BET_OPTION_NONE)
            BetOption.ADAPTER.encodeWithTag(writer, 2, value.result_option)
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.round_id)
      }

      override fun decode(reader: ProtoReader): RoundResult {
        var round_id: Long = 0L
        var result_option: BetOption = BetOption.BET_OPTION_NONE
        var odds_text: String = ""
        // forEachTag returns whatever bytes readUnknownField and addUnknownField collected, and
        // these become the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> round_id = ProtoAdapter.INT64.decode(reader)
            // An enum number that BetOption does not know leaves result_option at BET_OPTION_NONE.
            // The raw number is kept as a varint unknown field on tag 2, so it survives
            // re-encoding.
            2 -> try {
              result_option = BetOption.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> odds_text = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // If a tag appears more than once, each assignment overwrites the one before, so the last
        // value read is the one kept.
        return RoundResult(
          round_id = round_id,
          result_option = result_option,
          odds_text = odds_text,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the unknown bytes; round_id, result_option and odds_text stay as they
      // are.
      override fun redact(value: RoundResult): RoundResult = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
