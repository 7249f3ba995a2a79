/*
 * Holds one user's selection in a bet as an immutable proto3 message: a BetItem plus four 64-bit
 * counts, with Wire's byte conversion in the companion ADAPTER. Encoding skips every field still
 * at its default (BetItemNone or 0). Decoding starts from those defaults and overwrites them as
 * tags arrive. Tags it does not recognise are kept as raw bytes in unknownFields, so re-encoding
 * writes them back out. equals and hashCode cover the five fields and unknownFields, and copy is
 * the way to get an altered instance.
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
 * Each constructor default matches the proto3 default of its field. Because of OMIT_IDENTITY, a
 * field holding that default is not written, so on the wire it cannot be told apart from an absent
 * field.
 */
class UserSelectItem(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.BetItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "betItem",
    schemaIndex = 0
  )
  val bet_item: BetItem = BetItem.BetItemNone,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userBetNum",
    schemaIndex = 1
  )
  val user_bet_num: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bonusNum",
    schemaIndex = 2
  )
  val bonus_num: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userBetCoinNum",
    schemaIndex = 3
  )
  val user_bet_coin_num: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userBetGameCoinNum",
    schemaIndex = 4
  )
  val user_bet_game_coin_num: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UserSelectItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so changed instances have to come from copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields take part in equality, so two messages with the same five fields but different
   * preserved unknown bytes are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserSelectItem) return false
    if (unknownFields != other.unknownFields) return false
    if (bet_item != other.bet_item) return false
    if (user_bet_num != other.user_bet_num) return false
    if (bonus_num != other.bonus_num) return false
    if (user_bet_coin_num != other.user_bet_coin_num) return false
    if (user_bet_game_coin_num != other.user_bet_game_coin_num) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose real hash is 0 gets it recomputed on each call, which gives the same result,
    // only without caching.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + bet_item.hashCode()
      result = result * 37 + user_bet_num.hashCode()
      result = result * 37 + bonus_num.hashCode()
      result = result * 37 + user_bet_coin_num.hashCode()
      result = result * 37 + user_bet_game_coin_num.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Prints every field, defaults included, but leaves out unknownFields.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """bet_item=$bet_item"""
    result += """user_bet_num=$user_bet_num"""
    result += """bonus_num=$bonus_num"""
    result += """user_bet_coin_num=$user_bet_coin_num"""
    result += """user_bet_game_coin_num=$user_bet_game_coin_num"""
    return result.joinToString(prefix = "UserSelectItem{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, including unknownFields.
   */
  fun copy(
    bet_item: BetItem = this.bet_item,
    user_bet_num: Long = this.user_bet_num,
    bonus_num: Long = this.bonus_num,
    user_bet_coin_num: Long = this.user_bet_coin_num,
    user_bet_game_coin_num: Long = this.user_bet_game_coin_num,
    unknownFields: ByteString = this.unknownFields
  ): UserSelectItem = UserSelectItem(bet_item, user_bet_num, bonus_num, user_bet_coin_num, user_bet_game_coin_num, unknownFields)

  companion object {
    // @JvmField makes ADAPTER a plain static field, which is the form the "#ADAPTER" strings in
    // WireField annotations point to.
    @JvmField
    val ADAPTER: ProtoAdapter<UserSelectItem> = object : ProtoAdapter<UserSelectItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserSelectItem::class, 
      "type.googleapis.com/o2.net.game.UserSelectItem", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      // Has to use the same skip conditions as encode so that length prefixes come out right. For
      // example, with all fields at their defaults and no unknown bytes, the size is 0 and the
      // message encodes as empty.
      override fun encodedSize(value: UserSelectItem): Int {
        var size = value.unknownFields.size
        if (value.bet_item != BetItem.BetItemNone) size += BetItem.ADAPTER.encodedSizeWithTag(1, value.bet_item)
        if (value.user_bet_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.user_bet_num)
        if (value.bonus_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.bonus_num)
        if (value.user_bet_coin_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.user_bet_coin_num)
        if (value.user_bet_game_coin_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.user_bet_game_coin_num)
        return size
      }

      // Writes the known tags in ascending order and then appends the preserved unknown bytes at
      // the end.
      override fun encode(writer: ProtoWriter, value: UserSelectItem) {
        if (value.bet_item != BetItem.BetItemNone) BetItem.ADAPTER.encodeWithTag(writer, 1, value.bet_item)
        if (value.user_bet_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.user_bet_num)
        if (value.bonus_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.bonus_num)
        if (value.user_bet_coin_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.user_bet_coin_num)
        if (value.user_bet_game_coin_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.user_bet_game_coin_num)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter builds output from the end backward. Writing unknown bytes first and
      // tags 5 down to 1 therefore gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: UserSelectItem) {
        writer.writeBytes(value.unknownFields)
        if (value.user_bet_game_coin_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.user_bet_game_coin_num)
        if (value.user_bet_coin_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.user_bet_coin_num)
        if (value.bonus_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.bonus_num)
        if (value.user_bet_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.user_bet_num)
        if (value.bet_item != BetItem.BetItemNone) BetItem.ADAPTER.encodeWithTag(writer, 1, value.bet_item)
      }

      override fun decode(reader: ProtoReader): UserSelectItem {
        var bet_item: BetItem = BetItem.BetItemNone
        var user_bet_num: Long = 0L
        var bonus_num: Long = 0L
        var user_bet_coin_num: Long = 0L
        var user_bet_game_coin_num: Long = 0L
        // forEachTag returns the bytes of every tag that was stored as unknown, which includes any
        // tag not handled below.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If the enum number is not a known BetItem, the raw number is kept as an unknown
            // VARINT field instead of failing. bet_item then keeps its earlier value, which is
            // BetItemNone if no earlier tag 1 was read.
            1 -> try {
              bet_item = BetItem.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If a tag appears more than once, the last value read wins.
            2 -> user_bet_num = ProtoAdapter.INT64.decode(reader)
            3 -> bonus_num = ProtoAdapter.INT64.decode(reader)
            4 -> user_bet_coin_num = ProtoAdapter.INT64.decode(reader)
            5 -> user_bet_game_coin_num = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UserSelectItem(
          bet_item = bet_item,
          user_bet_num = user_bet_num,
          bonus_num = bonus_num,
          user_bet_coin_num = user_bet_coin_num,
          user_bet_game_coin_num = user_bet_game_coin_num,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped. None of the five declared fields is redacted.
      override fun redact(value: UserSelectItem): UserSelectItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed at 0 for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
