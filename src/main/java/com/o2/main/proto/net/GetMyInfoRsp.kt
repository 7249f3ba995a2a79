/*
 * Holds one response message with a bet team, bet and win amounts, claim flags, a balance and a
 * repeated list of MyBetInfo entries, and converts it to and from the protobuf wire format. The
 * companion ADAPTER does all the work: encodedSize, the two encode methods and decode each walk
 * the same seven tags, and redact builds a trimmed copy. Scalar fields equal to their proto3
 * default are never written and decode back to that same default, so a round trip keeps the value.
 * Tags the decoder does not know are kept as raw bytes in unknownFields and written out again on
 * encode.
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
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import java.io.IOException
import okio.ByteString

/**
 * Each scalar parameter defaults to its proto3 zero value, which is also the value that encoding
 * leaves off the wire.
 */
class GetMyInfoRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "betTeam",
    schemaIndex = 0,
  )
  val bet_team: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "betAmount",
    schemaIndex = 1,
  )
  val bet_amount: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "winAmount",
    schemaIndex = 2,
  )
  val win_amount: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hasClaimed",
    schemaIndex = 3,
  )
  val has_claimed: Boolean = false,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "canClaim",
    schemaIndex = 4,
  )
  val can_claim: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val balance: Long = 0L,
  bets: List<MyBetInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetMyInfoRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 7,
    adapter = "com.o2.main.proto.net.MyBetInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 6,
  )
  /**
   * Stored through immutableCopyOf, so this property holds its own unmodifiable list and not the
   * list the caller passed in.
   */
  val bets: List<MyBetInfo> = immutableCopyOf("bets", bets)

  /**
   * Always throws; make changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Every parameter defaults to the current value, so a call such as copy(balance = 10L) changes
   * just that field and keeps unknownFields.
   */
  fun copy(
    bet_team: String = this.bet_team,
    bet_amount: Long = this.bet_amount,
    win_amount: Long = this.win_amount,
    has_claimed: Boolean = this.has_claimed,
    can_claim: Boolean = this.can_claim,
    balance: Long = this.balance,
    bets: List<MyBetInfo> = this.bets,
    unknownFields: ByteString = this.unknownFields,
  ): GetMyInfoRsp = GetMyInfoRsp(bet_team, bet_amount, win_amount, has_claimed, can_claim, balance,
      bets, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetMyInfoRsp) return false
    // unknownFields takes part in equality, so two messages with the same known fields but
    // different unread tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (bet_team != other.bet_team) return false
    if (bet_amount != other.bet_amount) return false
    if (win_amount != other.win_amount) return false
    if (has_claimed != other.has_claimed) return false
    if (can_claim != other.can_claim) return false
    if (balance != other.balance) return false
    if (bets != other.bets) return false
    return true
  }

  override fun hashCode(): Int {
    // The hashCode field inherited from Message caches the result, and 0 means not yet computed; a
    // hash that really comes out as 0 is worked out again on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + bet_team.hashCode()
      result = result * 37 + bet_amount.hashCode()
      result = result * 37 + win_amount.hashCode()
      result = result * 37 + has_claimed.hashCode()
      result = result * 37 + can_claim.hashCode()
      result = result * 37 + balance.hashCode()
      result = result * 37 + bets.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // sanitize is applied only to the string field; numbers and booleans are printed as they are.
    result += """bet_team=${sanitize(bet_team)}"""
    result += """bet_amount=$bet_amount"""
    result += """win_amount=$win_amount"""
    result += """has_claimed=$has_claimed"""
    result += """can_claim=$can_claim"""
    result += """balance=$balance"""
    // The bets entry appears only when the list has elements.
    if (bets.isNotEmpty()) result += """bets=$bets"""
    return result.joinToString(prefix = "GetMyInfoRsp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetMyInfoRsp> = object : ProtoAdapter<GetMyInfoRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetMyInfoRsp::class, 
      "type.googleapis.com/o2.net.GetMyInfoRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/prediction.proto"
    ) {
      override fun encodedSize(`value`: GetMyInfoRsp): Int {
        var size = value.unknownFields.size
        // Each present field adds its tag key plus its value; for example bet_amount = 5 adds 2
        // bytes, one for the key of tag 2 and one for the varint 5, while a negative INT64 takes a
        // 10-byte varint.
        if (value.bet_team != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.bet_team)
        if (value.bet_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.bet_amount)
        if (value.win_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.win_amount)
        if (value.has_claimed != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.has_claimed)
        if (value.can_claim != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.can_claim)
        if (value.balance != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.balance)
        // The repeated adapter writes one tagged entry per element and adds nothing for an empty
        // list, so no default check is needed here.
        size += MyBetInfo.ADAPTER.asRepeated().encodedSizeWithTag(7, value.bets)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: GetMyInfoRsp) {
        if (value.bet_team != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bet_team)
        if (value.bet_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.bet_amount)
        if (value.win_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.win_amount)
        if (value.has_claimed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.has_claimed)
        if (value.can_claim != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.can_claim)
        if (value.balance != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.balance)
        MyBetInfo.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.bets)
        // Unknown fields go after the known ones, at the end of the message.
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, `value`: GetMyInfoRsp) {
        // A ReverseProtoWriter fills its buffer from back to front, so these steps run in the
        // opposite order to the forward encode and still give the same bytes.
        writer.writeBytes(value.unknownFields)
        MyBetInfo.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.bets)
        if (value.balance != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.balance)
        if (value.can_claim != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.can_claim)
        if (value.has_claimed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.has_claimed)
        if (value.win_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.win_amount)
        if (value.bet_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.bet_amount)
        if (value.bet_team != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bet_team)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GetMyInfoRsp {
        // Locals start at the defaults, so a tag missing from the input leaves its field at the
        // value the encoder would have skipped.
        var bet_team: String = ""
        var bet_amount: Long = 0L
        var win_amount: Long = 0L
        var has_claimed: Boolean = false
        var can_claim: Boolean = false
        var balance: Long = 0L
        val bets = mutableListOf<MyBetInfo>()
        // forEachTag returns the bytes gathered by readUnknownField calls, which become the new
        // message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a scalar tag appears more than once, each read overwrites the last, so the final
            // one wins.
            1 -> bet_team = ProtoAdapter.STRING.decode(reader)
            2 -> bet_amount = ProtoAdapter.INT64.decode(reader)
            3 -> win_amount = ProtoAdapter.INT64.decode(reader)
            4 -> has_claimed = ProtoAdapter.BOOL.decode(reader)
            5 -> can_claim = ProtoAdapter.BOOL.decode(reader)
            6 -> balance = ProtoAdapter.INT64.decode(reader)
            // Each tag 7 record adds one element, keeping the order in which they arrived.
            7 -> bets.add(MyBetInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetMyInfoRsp(
          bet_team = bet_team,
          bet_amount = bet_amount,
          win_amount = win_amount,
          has_claimed = has_claimed,
          can_claim = can_claim,
          balance = balance,
          bets = bets,
          unknownFields = unknownFields
        )
      }

      // Each bet is redacted by the MyBetInfo adapter and unknown fields are dropped, while the
      // six scalar fields are copied unchanged.
      override fun redact(`value`: GetMyInfoRsp): GetMyInfoRsp = value.copy(
        bets = value.bets.redactElements(MyBetInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
