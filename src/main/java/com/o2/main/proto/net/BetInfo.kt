/*
 * Holds one bet entry made of an optional participant plus two 64-bit counts, bet_person and
 * bet_amount, and serializes it with proto3 rules through ADAPTER. Fields equal to their defaults
 * (a null participant or a zero count) are skipped when sizing and encoding. Because of this, a
 * decoded message cannot tell an explicit 0 from an absent field. Unknown tags met while decoding
 * are kept and written back after the known fields. encodedSize and both encode methods test the
 * same conditions, so the computed size matches the bytes written.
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
 * All three fields default to their identity values, so BetInfo() is the empty message, which
 * encodes to zero bytes.
 */
class BetInfo(
  @WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.Participant#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val participant: Participant? = null,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "betPerson",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val bet_person: Long = 0L,
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "betAmount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val bet_amount: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BetInfo, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    participant: Participant? = this.participant,
    bet_person: Long = this.bet_person,
    bet_amount: Long = this.bet_amount,
    unknownFields: ByteString = this.unknownFields,
  ): BetInfo = BetInfo(participant, bet_person, bet_amount, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BetInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (participant != other.participant) return false
    if (bet_person != other.bet_person) return false
    if (bet_amount != other.bet_amount) return false
    return true
  }

  /**
   * The hash is cached like in other messages. It starts from unknownFields, then folds in
   * participant (0 when null) and each count, multiplying by 37 at each step.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (participant?.hashCode() ?: 0)
      result = result * 37 + bet_person.hashCode()
      result = result * 37 + bet_amount.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Unlike participant, the two counts are always printed, even when zero; an empty message gives
   * BetInfo{bet_person=0, bet_amount=0}.
   */
  override fun toString(): String = buildList {
    if (participant != null) add("participant=$participant")
    add("bet_person=$bet_person")
    add("bet_amount=$bet_amount")
  }.joinToString(separator = ", ", prefix = "BetInfo{", postfix = "}")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BetInfo> = object : ProtoAdapter<BetInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      BetInfo::class, 
      "type.googleapis.com/o2.net.BetInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/prediction.proto"
    ) {
      // Example: with bet_amount 5 and nothing else set, the size is 2 bytes, one tag byte for
      // field 3 and one varint byte for 5.
      override fun encodedSize(value: BetInfo): Int {
        var size = value.unknownFields.size
        if (value.participant != null) size += Participant.ADAPTER.encodedSizeWithTag(1,
            value.participant)
        // A negative count still takes 10 bytes, because INT64 uses plain two's-complement
        // varints, not zigzag.
        if (value.bet_person != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.bet_person)
        if (value.bet_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
            value.bet_amount)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BetInfo) {
        if (value.participant != null) Participant.ADAPTER.encodeWithTag(writer, 1,
            value.participant)
        if (value.bet_person != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.bet_person)
        if (value.bet_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.bet_amount)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written in descending tag order because the reverse writer prepends. The final
      // bytes therefore come out in ascending tag order, as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: BetInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.bet_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.bet_amount)
        if (value.bet_person != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.bet_person)
        if (value.participant != null) Participant.ADAPTER.encodeWithTag(writer, 1,
            value.participant)
      }

      override fun decode(reader: ProtoReader): BetInfo {
        var participant: Participant? = null
        var bet_person: Long = 0L
        var bet_amount: Long = 0L
        // If a tag repeats, the later value replaces the earlier one, and this applies to
        // participant too.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> participant = Participant.ADAPTER.decode(reader)
            2 -> bet_person = ProtoAdapter.INT64.decode(reader)
            3 -> bet_amount = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BetInfo(
          participant = participant,
          bet_person = bet_person,
          bet_amount = bet_amount,
          unknownFields = unknownFields
        )
      }

      // Only participant is redacted, through its own adapter, and unknown fields are dropped; the
      // two counts are kept unchanged.
      override fun redact(value: BetInfo): BetInfo = value.copy(
        participant = value.participant?.let(Participant.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
