/*
 * Holds one immutable proto3 settlement message: a bet item, several int64 amounts, a repeated
 * list of user rank entries, a packed int64 list and an optional single rank entry, together with
 * any bytes it could not recognise. The companion ADAPTER converts it to and from the wire format.
 * decode collects fields into local variables and then builds one instance. Both encode methods
 * skip scalar fields that hold their default value, and encodedSize skips the same fields, so the
 * size it reports matches the bytes written. The hash code is computed once and then cached.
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

import okio.ByteString

/**
 * The two list parameters carry no annotation here because they are declared again in the body as
 * properties wrapped by immutableCopyOf.
 */
class PbCarBrandSettleInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.BetItem#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "resultItem"
  )
  val result_item: BetItem = BetItem.BetItemNone,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "resultMagnification"
  )
  val result_magnification: Long = 0L,
  top_users: List<UserRankInfo> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "totalWin"
  )
  val total_win: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 4,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userWinCoin"
  )
  val user_win_coin: Long = 0L,
  top_users_bet_total: List<Long> = emptyList(),
  @field:WireField(
    tag = 7,
    adapter = "com.o2.main.proto.net.UserRankInfo#ADAPTER",
    schemaIndex = 6,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userMyRank"
  )
  val user_my_rank: UserRankInfo? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 7,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userBetCoinTotal"
  )
  val user_bet_coin_total: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbCarBrandSettleInfo, Nothing>(ADAPTER, unknownFields) {
  // REPEATED means each element is written as its own tag-3 record, unlike tag 6, which is packed.
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.UserRankInfo#ADAPTER",
    schemaIndex = 2,
    label = WireField.Label.REPEATED,
    jsonName = "topUsers"
  )
  val top_users: List<UserRankInfo> = immutableCopyOf("top_users", top_users)

  // PACKED means all values are written in one length-delimited tag-6 record.
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 5,
    label = WireField.Label.PACKED,
    jsonName = "topUsersBetTotal"
  )
  val top_users_bet_total: List<Long> = immutableCopyOf("top_users_bet_total", top_users_bet_total)

  // Always throws, so callers must use copy to derive a changed message.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields takes part in the comparison, so two messages with the same known fields but
  // different unrecognised bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbCarBrandSettleInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (result_item != other.result_item) return false
    if (result_magnification != other.result_magnification) return false
    if (top_users != other.top_users) return false
    if (total_win != other.total_win) return false
    if (user_win_coin != other.user_win_coin) return false
    if (top_users_bet_total != other.top_users_bet_total) return false
    if (user_my_rank != other.user_my_rank) return false
    if (user_bet_coin_total != other.user_bet_coin_total) return false
    return true
  }

  // The result is cached in super.hashCode, with 0 meaning "not computed yet", so a message whose
  // hash really comes out as 0 is recomputed on every call. Each field is folded in as
  // result*37+field; for example, a seed of 1 followed by a field hash of 5 gives 42.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + result_item.hashCode()
      result = result * 37 + result_magnification.hashCode()
      result = result * 37 + top_users.hashCode()
      result = result * 37 + total_win.hashCode()
      result = result * 37 + user_win_coin.hashCode()
      result = result * 37 + top_users_bet_total.hashCode()
      result = result * 37 + (user_my_rank?.hashCode() ?: 0)
      result = result * 37 + user_bet_coin_total.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Empty lists and a null user_my_rank are left out, but scalar fields are always printed, even
  // when they are 0. unknownFields is never printed.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """result_item=$result_item"""
    result += """result_magnification=$result_magnification"""
    if (top_users.isNotEmpty()) result += """top_users=$top_users"""
    result += """total_win=$total_win"""
    result += """user_win_coin=$user_win_coin"""
    if (top_users_bet_total.isNotEmpty()) result += """top_users_bet_total=$top_users_bet_total"""
    if (user_my_rank != null) result += """user_my_rank=$user_my_rank"""
    result += """user_bet_coin_total=$user_bet_coin_total"""
    return result.joinToString(prefix = "PbCarBrandSettleInfo{", separator = ", ", postfix = "}")
  }

  // Goes through the primary constructor, so the list arguments pass through immutableCopyOf
  // again.
  fun copy(
    result_item: BetItem = this.result_item,
    result_magnification: Long = this.result_magnification,
    top_users: List<UserRankInfo> = this.top_users,
    total_win: Long = this.total_win,
    user_win_coin: Long = this.user_win_coin,
    top_users_bet_total: List<Long> = this.top_users_bet_total,
    user_my_rank: UserRankInfo? = this.user_my_rank,
    user_bet_coin_total: Long = this.user_bet_coin_total,
    unknownFields: ByteString = this.unknownFields
  ): PbCarBrandSettleInfo = PbCarBrandSettleInfo(result_item, result_magnification, top_users,
      total_win, user_win_coin, top_users_bet_total, user_my_rank, user_bet_coin_total,
      unknownFields)

  companion object {
    // Uses LENGTH_DELIMITED because this message is written as a length-prefixed record when it is
    // nested in another message.
    @JvmField
    public val ADAPTER: ProtoAdapter<PbCarBrandSettleInfo> =
            object : ProtoAdapter<PbCarBrandSettleInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbCarBrandSettleInfo::class, 
      "type.googleapis.com/o2.net.game.PbCarBrandSettleInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      // Must count exactly the fields that encode writes. Scalars equal to their default are
      // skipped, while the repeated and packed adapters are called every time and handle empty
      // lists themselves.
      override fun encodedSize(value: PbCarBrandSettleInfo): Int {
        var size = value.unknownFields.size
        if (value.result_item != BetItem.BetItemNone) size +=
            BetItem.ADAPTER.encodedSizeWithTag(1, value.result_item)
        if (value.result_magnification != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(2, value.result_magnification)
        size += UserRankInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.top_users)
        if (value.total_win != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.total_win)
        if (value.user_win_coin != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(5, value.user_win_coin)
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(6, value.top_users_bet_total)
        if (value.user_my_rank != null) size +=
            UserRankInfo.ADAPTER.encodedSizeWithTag(7, value.user_my_rank)
        if (value.user_bet_coin_total != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(8, value.user_bet_coin_total)
        return size
      }

      // Writes tags in ascending order from 1 to 8 and appends the unrecognised bytes last.
      override fun encode(writer: ProtoWriter, value: PbCarBrandSettleInfo) {
        if (value.result_item != BetItem.BetItemNone)
            BetItem.ADAPTER.encodeWithTag(writer, 1, value.result_item)
        if (value.result_magnification != 0L)
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.result_magnification)
        UserRankInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.top_users)
        if (value.total_win != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.total_win)
        if (value.user_win_coin != 0L)
            ProtoAdapter.INT64.encodeWithTag(writer, 5, value.user_win_coin)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 6, value.top_users_bet_total)
        if (value.user_my_rank != null) UserRankInfo.ADAPTER.encodeWithTag(writer, 7,
            value.user_my_rank)
        if (value.user_bet_coin_total != 0L)
            ProtoAdapter.INT64.encodeWithTag(writer, 8, value.user_bet_coin_total)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the back, so this method mirrors the forward
      // order, starting with unknownFields and then tags 8 down to 1. The bytes that come out
      // match those of the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: PbCarBrandSettleInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.user_bet_coin_total != 0L)
            ProtoAdapter.INT64.encodeWithTag(writer, 8, value.user_bet_coin_total)
        if (value.user_my_rank != null) UserRankInfo.ADAPTER.encodeWithTag(writer, 7,
            value.user_my_rank)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 6, value.top_users_bet_total)
        if (value.user_win_coin != 0L)
            ProtoAdapter.INT64.encodeWithTag(writer, 5, value.user_win_coin)
        if (value.total_win != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.total_win)
        UserRankInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.top_users)
        if (value.result_magnification != 0L)
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.result_magnification)
        if (value.result_item != BetItem.BetItemNone)
            BetItem.ADAPTER.encodeWithTag(writer, 1, value.result_item)
      }

      // Every local starts at its proto3 default, so a tag that never appears leaves the default
      // in place. A scalar tag that appears twice keeps the last value read.
      override fun decode(reader: ProtoReader): PbCarBrandSettleInfo {
        var result_item: BetItem = BetItem.BetItemNone
        var result_magnification: Long = 0L
        val top_users = mutableListOf<UserRankInfo>()
        var total_win: Long = 0L
        var user_win_coin: Long = 0L
        var top_users_bet_total: MutableList<Long>? = null
        var user_my_rank: UserRankInfo? = null
        var user_bet_coin_total: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number that BetItem does not know is kept as a varint in unknownFields
            // instead of failing the whole decode, and result_item stays BetItemNone.
            1 -> try {
              result_item = BetItem.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> result_magnification = ProtoAdapter.INT64.decode(reader)
            // Each tag-3 record appends one element, so the order on the wire is kept.
            3 -> top_users.add(UserRankInfo.ADAPTER.decode(reader))
            4 -> total_win = ProtoAdapter.INT64.decode(reader)
            5 -> user_win_coin = ProtoAdapter.INT64.decode(reader)
            // The list is created only when the first tag-6 value arrives and then receives every
            // value that follows.
            6 -> {
              if (top_users_bet_total == null) {
                // Pre-size from the packed field's length; each INT64 takes at least one byte.
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                    .coerceAtMost(Int.MAX_VALUE.toLong())
                    .toInt()
                top_users_bet_total = ArrayList(initialCapacity)
              }
              // Never null here, because the branch above assigns it on the first value.
              top_users_bet_total!!.add(ProtoAdapter.INT64.decode(reader))
            }
            // A second tag-7 record replaces the earlier entry rather than merging with it.
            7 -> user_my_rank = UserRankInfo.ADAPTER.decode(reader)
            8 -> user_bet_coin_total = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // If tag 6 never appeared, the list is still null and becomes an empty list here.
        return PbCarBrandSettleInfo(
          result_item = result_item,
          result_magnification = result_magnification,
          top_users = top_users,
          total_win = total_win,
          user_win_coin = user_win_coin,
          top_users_bet_total = top_users_bet_total ?: listOf(),
          user_my_rank = user_my_rank,
          user_bet_coin_total = user_bet_coin_total,
          unknownFields = unknownFields
        )
      }

      // Drops unknownFields and redacts each nested UserRankInfo through its own adapter. Scalars
      // and top_users_bet_total are kept unchanged.
      override fun redact(value: PbCarBrandSettleInfo): PbCarBrandSettleInfo = value.copy(
        top_users = value.top_users.redactElements(UserRankInfo.ADAPTER),
        user_my_rank = value.user_my_rank?.let(UserRankInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
