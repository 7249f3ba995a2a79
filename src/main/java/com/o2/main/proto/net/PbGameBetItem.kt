/*
 * Describes one bet option in a game: which BetItem it is, the total bet on it, a list of
 * PbGameBetStat entries, the head images of the users who bet and how many users bet. ADAPTER
 * converts it to and from protobuf bytes. PbGameBetCommonNotify encodes and decodes its list
 * entries with this adapter, and this adapter passes each bet_list entry to PbGameBetStat.ADAPTER.
 * Scalar fields equal to their default (BetItemNone or 0) are not written, so after decoding a
 * zero cannot be told apart from an absent field. Unknown tags and unrecognized enum numbers are
 * kept in unknownFields.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * 游戏下注列表
 */
public class PbGameBetItem(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.BetItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "betItem",
    schemaIndex = 0
  )
  public val bet_item: BetItem = BetItem.BetItemNone,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "betTotal",
    schemaIndex = 1
  )
  public val bet_total: Long = 0L,
  bet_list: List<PbGameBetStat> = emptyList(),
  bet_user_head_img: List<String> = emptyList(),
  /**
   * 下注用户的数量
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "betUserNum",
    schemaIndex = 4
  )
  public val bet_user_num: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbGameBetItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Both list properties are declared in the class body so that the constructor arguments are
   * stored as immutable copies; later edits to the caller's lists do not reach this message.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbGameBetStat#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "betList",
    schemaIndex = 2
  )
  public val bet_list: List<PbGameBetStat> = immutableCopyOf("bet_list", bet_list)

  /**
   * 下注用户的头像
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "betUserHeadImg",
    schemaIndex = 3
  )
  /**
   * The strings are stored exactly as decoded. No format is checked, and empty strings are kept as
   * elements.
   */
  public val bet_user_head_img: List<String> = immutableCopyOf("bet_user_head_img",
      bet_user_head_img)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Every field is compared, including unknownFields. Lists are compared element by element in
   * order, so the same stats in a different order make the messages unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGameBetItem) return false
    if (unknownFields != other.unknownFields) return false
    if (bet_item != other.bet_item) return false
    if (bet_total != other.bet_total) return false
    if (bet_list != other.bet_list) return false
    if (bet_user_head_img != other.bet_user_head_img) return false
    if (bet_user_num != other.bet_user_num) return false
    return true
  }

  /**
   * Each field is folded in as result * 37 plus that field's hash, starting from the hash of the
   * unknown bytes. The value is cached in the inherited hashCode field once a nonzero result
   * appears.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + bet_item.hashCode()
      result = result * 37 + bet_total.hashCode()
      result = result * 37 + bet_list.hashCode()
      result = result * 37 + bet_user_head_img.hashCode()
      result = result * 37 + bet_user_num.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """bet_item=$bet_item"""
    result += """bet_total=$bet_total"""
    // Lists appear only when non-empty, while the three scalar fields always appear, even at 0 or
    // BetItemNone.
    if (bet_list.isNotEmpty()) result += """bet_list=$bet_list"""
    if (bet_user_head_img.isNotEmpty()) result += """bet_user_head_img=${sanitize(bet_user_head_img)}"""
    result += """bet_user_num=$bet_user_num"""
    return result.joinToString(prefix = "PbGameBetItem{", separator = ", ", postfix = "}")
  }

  public fun copy(
    bet_item: BetItem = this.bet_item,
    bet_total: Long = this.bet_total,
    bet_list: List<PbGameBetStat> = this.bet_list,
    bet_user_head_img: List<String> = this.bet_user_head_img,
    bet_user_num: Long = this.bet_user_num,
    unknownFields: ByteString = this.unknownFields
  ): PbGameBetItem = PbGameBetItem(bet_item, bet_total, bet_list, bet_user_head_img, bet_user_num,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbGameBetItem> = object : ProtoAdapter<PbGameBetItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGameBetItem::class, 
      "type.googleapis.com/o2.net.game.PbGameBetItem", 
      PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      // For example, bet_total = 5 with every other field at its default gives 1 tag byte plus 1
      // varint byte, which is 2 bytes. A negative bet_total takes 11 bytes, because int64
      // negatives encode as 10-byte varints. Each bet_list entry and each head image costs its
      // tag, a length prefix and its body, so empty lists add 0.
      public override fun encodedSize(`value`: PbGameBetItem): Int {
        var size = value.unknownFields.size
        if (value.bet_item != BetItem.BetItemNone) size +=
            BetItem.ADAPTER.encodedSizeWithTag(1, value.bet_item)
        if (value.bet_total != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.bet_total)
        size += PbGameBetStat.ADAPTER.asRepeated().encodedSizeWithTag(3, value.bet_list)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.bet_user_head_img)
        if (value.bet_user_num != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(5, value.bet_user_num)
        return size
      }

      // The forward writer emits tags 1 to 5 in ascending order and then the unknown bytes, so the
      // unknown bytes always follow the known fields in the output.
      public override fun encode(writer: ProtoWriter, `value`: PbGameBetItem): Unit {
        if (value.bet_item != BetItem.BetItemNone)
            BetItem.ADAPTER.encodeWithTag(writer, 1, value.bet_item)
        if (value.bet_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.bet_total)
        PbGameBetStat.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.bet_list)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.bet_user_head_img)
        if (value.bet_user_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.bet_user_num)
        writer.writeBytes(value.unknownFields)
      }

      // This mirrors the forward encode: fields go in descending tag order because the reverse
      // writer prepends, which yields the same final byte order.
      public override fun encode(writer: ReverseProtoWriter, `value`: PbGameBetItem): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.bet_user_num != 0L)
            ProtoAdapter.INT64.encodeWithTag(writer, 5, value.bet_user_num)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.bet_user_head_img)
        PbGameBetStat.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.bet_list)
        if (value.bet_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.bet_total)
        if (value.bet_item != BetItem.BetItemNone)
            BetItem.ADAPTER.encodeWithTag(writer, 1, value.bet_item)
      }

      // Each field starts at its default, so tags absent on the wire decode to BetItemNone, 0 or
      // an empty list. If a scalar tag repeats, the later value overwrites the earlier one, so the
      // last occurrence wins.
      public override fun decode(reader: ProtoReader): PbGameBetItem {
        var betItem: BetItem = BetItem.BetItemNone
        var betTotal: Long = 0L
        val betList = mutableListOf<PbGameBetStat>()
        val betUserHeadImg = mutableListOf<String>()
        var betUserNum: Long = 0L
        val unknownFields = reader.forEachTag { tag -> when (tag) {
          // An unrecognized BetItem number keeps the previous betItem and is saved as a varint
          // under tag 1 in unknownFields.
          1 -> try {
            betItem = BetItem.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          2 -> betTotal = ProtoAdapter.INT64.decode(reader)
          3 -> betList.add(PbGameBetStat.ADAPTER.decode(reader))
          // Each tag 4 string becomes one list element, and the order on the wire becomes the
          // order in the list.
          4 -> betUserHeadImg.add(ProtoAdapter.STRING.decode(reader))
          5 -> betUserNum = ProtoAdapter.INT64.decode(reader)
          else -> reader.readUnknownField(tag)
        } }
        return PbGameBetItem(
          bet_item = betItem,
          bet_total = betTotal,
          bet_list = betList,
          bet_user_head_img = betUserHeadImg,
          bet_user_num = betUserNum,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes and the nested stats change; bet_item, bet_total, bet_user_head_img
      // and bet_user_num come through unchanged.
      public override fun redact(`value`: PbGameBetItem): PbGameBetItem = value.copy(
        bet_list = value.bet_list.redactElements(PbGameBetStat.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
