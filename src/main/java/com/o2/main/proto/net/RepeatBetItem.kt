/*
 * Holds one bet entry as an immutable proto3 message: a bet item enum, a list of per-game bet
 * stats and the user's bet coin amount. ADAPTER converts it to and from protobuf wire bytes. The
 * constructor and copy build instances, and ADAPTER's encodedSize, encode, decode and redact work
 * on them. equals and hashCode cover every field plus any unknown bytes kept from decoding.
 * RepeatBetReq carries a list of these entries in its field 5.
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
import kotlin.collections.emptyList
import okio.ByteString

class RepeatBetItem(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.BetItem#ADAPTER",
    jsonName = "betItem",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val bet_item: BetItem = BetItem.BetItemNone,
  coin: List<PbGameBetStat> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "userBetCoin",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val user_bet_coin: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RepeatBetItem, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbGameBetStat#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  /**
   * Stored through immutableCopyOf, so the message keeps a read-only list of its own rather than
   * the caller's list. The empty list is the default, and decode produces it when tag 2 never
   * appears.
   */
  val coin: List<PbGameBetStat> = immutableCopyOf("coin", coin)

  /**
   * Always throws AssertionError; derive changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RepeatBetItem) return false
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different preserved unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (bet_item != other.bet_item) return false
    if (coin != other.coin) return false
    if (user_bet_coin != other.user_bet_coin) return false
    return true
  }

  override fun hashCode(): Int {
    // The base class caches the hash and treats 0 as not yet computed, so a message whose hash
    // really is 0 recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + bet_item.hashCode()
      result = result * 37 + coin.hashCode()
      result = result * 37 + user_bet_coin.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """bet_item=$bet_item"""
    // The list is left out of the text when it is empty, while both scalar fields are always
    // shown, even at their defaults.
    if (coin.isNotEmpty()) result += """coin=$coin"""
    result += """user_bet_coin=$user_bet_coin"""
    return result.joinToString(prefix = "RepeatBetItem{", separator = ", ", postfix = "}")
  }

  fun copy(
    bet_item: BetItem = this.bet_item,
    coin: List<PbGameBetStat> = this.coin,
    user_bet_coin: Long = this.user_bet_coin,
    unknownFields: ByteString = this.unknownFields
  ): RepeatBetItem = RepeatBetItem(bet_item, coin, user_bet_coin, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RepeatBetItem> = object : ProtoAdapter<RepeatBetItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      RepeatBetItem::class, 
      "type.googleapis.com/o2.net.game.RepeatBetItem", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: RepeatBetItem): Int {
        var size = value.unknownFields.size
        if (value.bet_item != BetItem.BetItemNone) size += BetItem.ADAPTER.encodedSizeWithTag(1, value.bet_item)
        // Each element adds its own tag, a length prefix and its body as sized by
        // PbGameBetStat.ADAPTER, so an empty list adds 0.
        size += PbGameBetStat.ADAPTER.asRepeated().encodedSizeWithTag(2, value.coin)
        // Default values (BetItemNone, 0) are skipped because proto3 omits them on the wire. For
        // example, user_bet_coin = 5 adds 2 bytes: one tag byte for field 3 and one varint byte. A
        // negative value adds 11 bytes, because int64 varints of negatives take 10 bytes.
        if (value.user_bet_coin != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.user_bet_coin)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RepeatBetItem) {
        if (value.bet_item != BetItem.BetItemNone) BetItem.ADAPTER.encodeWithTag(writer, 1, value.bet_item)
        PbGameBetStat.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.coin)
        if (value.user_bet_coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.user_bet_coin)
        // Unknown fields are appended after all known fields, in line with the size counted in
        // encodedSize.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RepeatBetItem) {
        // ReverseProtoWriter fills its output from the end backward. Writing unknown fields first
        // and tags in descending order therefore yields the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.user_bet_coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.user_bet_coin)
        PbGameBetStat.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.coin)
        if (value.bet_item != BetItem.BetItemNone) BetItem.ADAPTER.encodeWithTag(writer, 1, value.bet_item)
      }

      override fun decode(reader: ProtoReader): RepeatBetItem {
        var bet_item: BetItem = BetItem.BetItemNone
        val coin = mutableListOf<PbGameBetStat>()
        var user_bet_coin: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number this adapter does not recognize leaves bet_item at BetItemNone. The
            // raw number is kept as an unknown varint field, so re-encoding still carries it.
            1 -> try {
              bet_item = BetItem.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Each occurrence of tag 2 appends one element, while a later occurrence of tag 1 or 3
            // overwrites the earlier value.
            2 -> coin.add(PbGameBetStat.ADAPTER.decode(reader))
            3 -> user_bet_coin = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RepeatBetItem(
          bet_item = bet_item,
          coin = coin,
          user_bet_coin = user_bet_coin,
          unknownFields = unknownFields
        )
      }

      // Clears the preserved unknown bytes and redacts each coin element through its own adapter;
      // bet_item and user_bet_coin are returned unchanged.
      override fun redact(value: RepeatBetItem): RepeatBetItem = value.copy(
        coin = value.coin.redactElements(PbGameBetStat.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
