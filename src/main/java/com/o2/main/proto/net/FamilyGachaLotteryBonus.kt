/*
 * Pairs an optional BonusInfo reward (tag 1) with an int64 count (tag 2) and serializes them
 * through the companion ADAPTER under proto3 rules. A null reward or a zero count is left off the
 * wire, and decoding restores those same defaults when a tag is absent, so a count of 0 and a
 * missing count cannot be told apart after a round trip. Unrecognized tags are kept as unknown
 * bytes and written again after the known fields. equals, the cached hashCode, toString and copy
 * all treat reward, count and those bytes as the message's value.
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

public class FamilyGachaLotteryBonus(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.BonusInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val reward: BonusInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val count: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FamilyGachaLotteryBonus, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FamilyGachaLotteryBonus) return false
    if (unknownFields != other.unknownFields) return false
    if (reward != other.reward) return false
    if (count != other.count) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null reward contributes 0. For example, unknown hash 0, reward null and count 3 give
      // (0*37+0)*37+3 = 3, since Long.hashCode of 3 is 3.
      result = result * 37 + (reward?.hashCode() ?: 0)
      result = result * 37 + count.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (reward != null) result += """reward=$reward"""
    // count is printed even when it is 0, while reward is shown only when present.
    result += """count=$count"""
    return result.joinToString(prefix = "FamilyGachaLotteryBonus{", separator = ", ", postfix = "}")
  }

  public fun copy(
    reward: BonusInfo? = this.reward,
    count: Long = this.count,
    unknownFields: ByteString = this.unknownFields,
  ): FamilyGachaLotteryBonus = FamilyGachaLotteryBonus(reward, count, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<FamilyGachaLotteryBonus> = object :
        ProtoAdapter<FamilyGachaLotteryBonus>(
      FieldEncoding.LENGTH_DELIMITED, 
      FamilyGachaLotteryBonus::class, 
      "type.googleapis.com/o2.net.FamilyGachaLotteryBonus", 
      Syntax.PROTO_3, 
      null, 
      "api/family.proto"
    ) {
      override fun encodedSize(value: FamilyGachaLotteryBonus): Int {
        var size = value.unknownFields.size
        if (value.reward != null) size += BonusInfo.ADAPTER.encodedSizeWithTag(1, value.reward)
        // A count of 5 costs 2 bytes: key 0x10 for tag 2 as a varint, plus one value byte. A
        // negative count is sign-extended to a 10-byte varint, which makes 11 bytes in all.
        if (value.count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.count)
        return size
      }

      override fun encode(writer: ProtoWriter, value: FamilyGachaLotteryBonus) {
        if (value.reward != null) BonusInfo.ADAPTER.encodeWithTag(writer, 1, value.reward)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.count)
        writer.writeBytes(value.unknownFields)
      }

      // Fields go in reverse tag order because this writer prepends, so the bytes come out as
      // reward, count and then unknown fields, the same as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: FamilyGachaLotteryBonus) {
        writer.writeBytes(value.unknownFields)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.count)
        if (value.reward != null) BonusInfo.ADAPTER.encodeWithTag(writer, 1, value.reward)
      }

      override fun decode(reader: ProtoReader): FamilyGachaLotteryBonus {
        var reward: BonusInfo? = null
        var count: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each assignment overwrites the previous value, so when a tag repeats in the stream,
            // the last occurrence read wins.
            1 -> reward = BonusInfo.ADAPTER.decode(reader)
            2 -> count = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FamilyGachaLotteryBonus(
          reward = reward,
          count = count,
          unknownFields = unknownFields
        )
      }

      // Redaction passes reward through BonusInfo's redact and drops the unknown bytes, but keeps
      // count unchanged.
      override fun redact(value: FamilyGachaLotteryBonus): FamilyGachaLotteryBonus = value.copy(
        reward = value.reward?.let(BonusInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
