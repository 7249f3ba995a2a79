/*
 * Carries one betting entry of a game round as an immutable proto3 message: an enum bet item,
 * several Long counters, a repeated list of PbGameBetStat messages, a repeated list of strings and
 * an icon string, plus the ProtoAdapter that sizes, writes, reads and redacts it. Scalar fields
 * that equal their default are left off the wire, and decode starts from those defaults, so an
 * explicit zero and an absent field cannot be told apart. Both encoders must emit the same fields
 * as encodedSize, or the length prefix that an enclosing message writes will not match the bytes
 * that follow.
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
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

class lotteryGameItem(
  bet_item: BetItem = BetItem.BetItemNone,
  user_bet_coin: Long = 0L,
  magnification: Long = 0L,
  bet_user_num: Long = 0L,
  bet_total: Long = 0L,
  bet_list: List<PbGameBetStat> = emptyList(),
  bet_user_head_img: List<String> = emptyList(),
  line_magnification: Long = 0L,
  up_icon: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<lotteryGameItem, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.BetItem#ADAPTER",
    jsonName = "betItem",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  /**
   * Tag 1. BetItemNone is the default and is never written. An enum number that BetItem cannot map
   * does not fail decoding; it is kept in unknownFields instead.
   */
  val bet_item: BetItem = bet_item

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "userBetCoin",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  /**
   * Tag 2. Tags do not follow declaration order: this is tag 2, the bet_list list below is tag 3,
   * and the next scalar is tag 4.
   */
  val user_bet_coin: Long = user_bet_coin

  /**
   * * 本期的下注倍数
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  /**
   * Unlike the other fields, this annotation gives no jsonName.
   */
  val magnification: Long = magnification

  /**
   * * 本期该下注种类的下注人数
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "betUserNum",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val bet_user_num: Long = bet_user_num

  /**
   * * 本期该下注种类的下注总额
   */
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "betTotal",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val bet_total: Long = bet_total

  /**
   * * 本期所有下注选项的下注数据
   */
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbGameBetStat#ADAPTER",
    jsonName = "betList",
    label = WireField.Label.REPEATED,
    schemaIndex = 5
  )
  /**
   * The caller's list is frozen into an immutable copy, so later changes to that list do not reach
   * this message.
   */
  val bet_list: List<PbGameBetStat> = com.squareup.wire.internal.immutableCopyOf("bet_list", bet_list)

  /**
   * * 本期下注用户的头像path
   */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "betUserHeadImg",
    label = WireField.Label.REPEATED,
    schemaIndex = 6
  )
  /**
   * The list is copied the same way as bet_list; each string is written as its own tag-8 record.
   */
  val bet_user_head_img: List<String> = com.squareup.wire.internal.immutableCopyOf("bet_user_head_img", bet_user_head_img)

  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "lineMagnification",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  /**
   * Tag 9 is written only when the value is non-zero, like the other Long fields.
   */
  val line_magnification: Long = line_magnification

  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "upIcon",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  /**
   * An empty string is the default, and it is omitted on the wire.
   */
  val up_icon: String = up_icon

  /**
   * Always throws AssertionError; copy with named arguments is the supported way to change fields.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    bet_item: BetItem = this.bet_item,
    user_bet_coin: Long = this.user_bet_coin,
    magnification: Long = this.magnification,
    bet_user_num: Long = this.bet_user_num,
    bet_total: Long = this.bet_total,
    bet_list: List<PbGameBetStat> = this.bet_list,
    bet_user_head_img: List<String> = this.bet_user_head_img,
    line_magnification: Long = this.line_magnification,
    up_icon: String = this.up_icon,
    unknownFields: ByteString = this.unknownFields
  ): lotteryGameItem = lotteryGameItem(bet_item, user_bet_coin, magnification, bet_user_num, bet_total,
      bet_list, bet_user_head_img, line_magnification, up_icon, unknownFields)

  /**
   * Lists compare element by element, so the order of bet_list and bet_user_head_img matters for
   * equality.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is lotteryGameItem) return false
    if (unknownFields != other.unknownFields) return false
    if (bet_item != other.bet_item) return false
    if (user_bet_coin != other.user_bet_coin) return false
    if (magnification != other.magnification) return false
    if (bet_user_num != other.bet_user_num) return false
    if (bet_total != other.bet_total) return false
    if (bet_list != other.bet_list) return false
    if (bet_user_head_img != other.bet_user_head_img) return false
    if (line_magnification != other.line_magnification) return false
    if (up_icon != other.up_icon) return false
    return true
  }

  /**
   * The hash is cached in the base Message field, with 0 meaning "not computed". A message whose
   * hash really works out to 0 is therefore recomputed on every call. Each step multiplies by 37
   * and adds the next field's hash, in declaration order.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + bet_item.hashCode()
      result = result * 37 + user_bet_coin.hashCode()
      result = result * 37 + magnification.hashCode()
      result = result * 37 + bet_user_num.hashCode()
      result = result * 37 + bet_total.hashCode()
      result = result * 37 + bet_list.hashCode()
      result = result * 37 + bet_user_head_img.hashCode()
      result = result * 37 + line_magnification.hashCode()
      result = result * 37 + up_icon.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Scalar fields are always printed, while the two lists appear only when non-empty. Strings pass
   * through Wire's sanitize before joining. For example, an instance with only user_bet_coin=5 set
   * prints every scalar, including user_bet_coin=5 and up_icon=, but no bet_list entry.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """bet_item=$bet_item"""
    result += """user_bet_coin=$user_bet_coin"""
    result += """magnification=$magnification"""
    result += """bet_user_num=$bet_user_num"""
    result += """bet_total=$bet_total"""
    if (bet_list.isNotEmpty()) result += """bet_list=$bet_list"""
    if (bet_user_head_img.isNotEmpty()) result += """bet_user_head_img=${sanitize(bet_user_head_img)}"""
    result += """line_magnification=$line_magnification"""
    result += """up_icon=${sanitize(up_icon)}"""
    return result.joinToString(prefix = "lotteryGameItem{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<lotteryGameItem> = object : ProtoAdapter<lotteryGameItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      lotteryGameItem::class, 
      "type.googleapis.com/o2.net.game.lotteryGameItem", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      // The size must match exactly what encode writes. For example, user_bet_coin=5 adds 2 bytes:
      // one tag byte and one varint byte. A negative Long is an INT64 varint of 10 bytes, so with
      // its tag it adds 11.
      override fun encodedSize(value: lotteryGameItem): Int {
        var size = value.unknownFields.size
        if (value.bet_item != BetItem.BetItemNone) size += BetItem.ADAPTER.encodedSizeWithTag(1,
            value.bet_item)
        if (value.user_bet_coin != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.user_bet_coin)
        if (value.magnification != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4,
            value.magnification)
        if (value.bet_user_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6,
            value.bet_user_num)
        if (value.bet_total != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.bet_total)
        // Repeated adapters contribute 0 bytes for an empty list, so no emptiness check is needed
        // here. Each PbGameBetStat adds its own tag, length prefix and body.
        size += PbGameBetStat.ADAPTER.asRepeated().encodedSizeWithTag(3, value.bet_list)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.bet_user_head_img)
        if (value.line_magnification != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(9,
            value.line_magnification)
        if (value.up_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.up_icon)
        return size
      }

      // Fields are written by schema index (1, 2, 4, 6, 7, 3, 8, 9, 10) rather than by tag number,
      // and unknown bytes are written last. Decode accepts tags in any order.
      override fun encode(writer: ProtoWriter, value: lotteryGameItem) {
        if (value.bet_item != BetItem.BetItemNone) BetItem.ADAPTER.encodeWithTag(writer, 1,
            value.bet_item)
        if (value.user_bet_coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.user_bet_coin)
        if (value.magnification != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.magnification)
        if (value.bet_user_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.bet_user_num)
        if (value.bet_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.bet_total)
        PbGameBetStat.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.bet_list)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.bet_user_head_img)
        if (value.line_magnification != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9,
            value.line_magnification)
        if (value.up_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.up_icon)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end toward the front, so the calls run in
      // exactly the opposite order to the forward encoder. Unknown bytes are written first so that
      // they still land last, and both encoders produce the same bytes.
      override fun encode(writer: ReverseProtoWriter, value: lotteryGameItem) {
        writer.writeBytes(value.unknownFields)
        if (value.up_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.up_icon)
        if (value.line_magnification != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9,
            value.line_magnification)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.bet_user_head_img)
        PbGameBetStat.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.bet_list)
        if (value.bet_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.bet_total)
        if (value.bet_user_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.bet_user_num)
        if (value.magnification != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.magnification)
        if (value.user_bet_coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.user_bet_coin)
        if (value.bet_item != BetItem.BetItemNone) BetItem.ADAPTER.encodeWithTag(writer, 1,
            value.bet_item)
      }

      // Each local starts at its wire default. If a scalar tag repeats, the later value overwrites
      // the earlier one, while repeated tags append.
      override fun decode(reader: ProtoReader): lotteryGameItem {
        var bet_item: BetItem = BetItem.BetItemNone
        var user_bet_coin: Long = 0L
        var magnification: Long = 0L
        var bet_user_num: Long = 0L
        var bet_total: Long = 0L
        var line_magnification: Long = 0L
        var up_icon: String = ""
        val bet_list = mutableListOf<PbGameBetStat>()
        val bet_user_head_img = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If decoding the enum throws, bet_item keeps whatever value it held before this tag,
            // either the default or an earlier tag-1 value.
            1 -> try {
              bet_item = BetItem.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              // The raw number is re-stored as a varint unknown field under tag 1, so it is
              // written back out on the next encode.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> user_bet_coin = ProtoAdapter.INT64.decode(reader)
            4 -> magnification = ProtoAdapter.INT64.decode(reader)
            6 -> bet_user_num = ProtoAdapter.INT64.decode(reader)
            7 -> bet_total = ProtoAdapter.INT64.decode(reader)
            9 -> line_magnification = ProtoAdapter.INT64.decode(reader)
            10 -> up_icon = ProtoAdapter.STRING.decode(reader)
            // Each tag-3 record is one nested length-delimited message, decoded in full and
            // appended in arrival order.
            3 -> bet_list.add(PbGameBetStat.ADAPTER.decode(reader))
            8 -> bet_user_head_img.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable lists are handed to the constructor, which freezes them into immutable
        // copies.
        return lotteryGameItem(
          bet_item = bet_item,
          user_bet_coin = user_bet_coin,
          magnification = magnification,
          bet_user_num = bet_user_num,
          bet_total = bet_total,
          line_magnification = line_magnification,
          up_icon = up_icon,
          bet_list = bet_list,
          bet_user_head_img = bet_user_head_img,
          unknownFields = unknownFields
        )
      }

      // Each bet_list element is redacted through PbGameBetStat's own adapter, and unknown bytes
      // are dropped. All other fields carry over unchanged.
      override fun redact(value: lotteryGameItem): lotteryGameItem = value.copy(
        bet_list = value.bet_list.redactElements(PbGameBetStat.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
