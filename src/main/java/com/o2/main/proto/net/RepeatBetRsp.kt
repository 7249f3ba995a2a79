/*
 * Holds one proto3 message made of an optional wallet info, a list of repeated bet items and a
 * list of lottery game items, and its companion ADAPTER converts it to and from protobuf bytes.
 * Decoding gathers fields by tag into locals and then builds the message. Both encoders emit tags
 * 1, 2 and 3, plus the bytes of fields this class does not recognise, so such data survives a
 * decode and re-encode. equals and hashCode cover the three fields and those retained bytes, while
 * toString shows only the fields that are set.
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
 * walletInfo stays null when tag 1 never arrived; the two list parameters are only inputs, taken
 * over by the properties declared in the body.
 */
class RepeatBetRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.WalletInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val walletInfo: WalletInfo? = null,
  bet_list: List<RepeatBetItem> = emptyList(),
  gamble_items: List<lotteryGameItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RepeatBetRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.RepeatBetItem#ADAPTER",
    jsonName = "betList",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  /**
   * Stored through immutableCopyOf, so later changes to the caller's list do not reach this
   * message.
   */
  val bet_list: List<RepeatBetItem> = immutableCopyOf("bet_list", bet_list)

  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.lotteryGameItem#ADAPTER",
    jsonName = "gambleItems",
    label = WireField.Label.REPEATED,
    schemaIndex = 2
  )
  val gamble_items: List<lotteryGameItem> = immutableCopyOf("gamble_items", gamble_items)

  fun copy(
    walletInfo: WalletInfo? = this.walletInfo,
    bet_list: List<RepeatBetItem> = this.bet_list,
    gamble_items: List<lotteryGameItem> = this.gamble_items,
    unknownFields: ByteString = this.unknownFields
  ): RepeatBetRsp = RepeatBetRsp(walletInfo, bet_list, gamble_items, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RepeatBetRsp) return false
    // Unrecognised bytes count too, so two messages with the same known fields but different
    // unknown data are unequal.
    if (unknownFields != other.unknownFields) return false
    if (walletInfo != other.walletInfo) return false
    if (bet_list != other.bet_list) return false
    if (gamble_items != other.gamble_items) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode slot caches the result, and 0 means not yet computed, so a message
    // whose hash really is 0 recomputes it on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null walletInfo contributes 0 here through Kotlin's null-safe hashCode.
      result = result * 37 + walletInfo.hashCode()
      result = result * 37 + bet_list.hashCode()
      result = result * 37 + gamble_items.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (walletInfo != null) result += """walletInfo=$walletInfo"""
    if (bet_list.isNotEmpty()) result += """bet_list=$bet_list"""
    if (gamble_items.isNotEmpty()) result += """gamble_items=$gamble_items"""
    return result.joinToString(prefix = "RepeatBetRsp{", separator = ", ", postfix = "}")
  }

  /**
   * Always throws AssertionError; use copy to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    // Length-delimited because a nested message is written as a length-prefixed field; the type
    // name and proto file path identify the schema it comes from.
    @JvmField
    val ADAPTER: ProtoAdapter<RepeatBetRsp> = object : ProtoAdapter<RepeatBetRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      RepeatBetRsp::class, 
      "type.googleapis.com/o2.net.game.RepeatBetRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(`value`: RepeatBetRsp): Int {
        var size = value.unknownFields.size
        if (value.walletInfo != null) size += WalletInfo.ADAPTER.encodedSizeWithTag(1, value.walletInfo)
        // An empty list adds nothing, which matches encode writing no bytes for it.
        size += RepeatBetItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.bet_list)
        size += lotteryGameItem.ADAPTER.asRepeated().encodedSizeWithTag(3,
            value.gamble_items)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: RepeatBetRsp) {
        if (value.walletInfo != null) WalletInfo.ADAPTER.encodeWithTag(writer, 1, value.walletInfo)
        RepeatBetItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.bet_list)
        lotteryGameItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.gamble_items)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so the steps run opposite to the forward
      // encode and give the same bytes: tag 1 first, unknown bytes last.
      override fun encode(writer: ReverseProtoWriter, `value`: RepeatBetRsp) {
        writer.writeBytes(value.unknownFields)
        lotteryGameItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.gamble_items)
        RepeatBetItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.bet_list)
        if (value.walletInfo != null) WalletInfo.ADAPTER.encodeWithTag(writer, 1, value.walletInfo)
      }

      override fun decode(reader: ProtoReader): RepeatBetRsp {
        var walletInfo: WalletInfo? = null
        val bet_list = mutableListOf<RepeatBetItem>()
        val gamble_items = mutableListOf<lotteryGameItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A later tag 1 replaces an earlier one instead of merging with it.
            1 -> walletInfo = WalletInfo.ADAPTER.decode(reader)
            // Each occurrence appends, so items keep their wire order.
            2 -> bet_list.add(RepeatBetItem.ADAPTER.decode(reader))
            3 -> gamble_items.add(lotteryGameItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return RepeatBetRsp(
          walletInfo = walletInfo,
          bet_list = bet_list,
          gamble_items = gamble_items,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted by their own adapters, and the unknown bytes are dropped.
      override fun redact(`value`: RepeatBetRsp): RepeatBetRsp = value.copy(
        walletInfo = value.walletInfo?.let(WalletInfo.ADAPTER::redact),
        bet_list = value.bet_list.redactElements(RepeatBetItem.ADAPTER),
        gamble_items = value.gamble_items.redactElements(lotteryGameItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
