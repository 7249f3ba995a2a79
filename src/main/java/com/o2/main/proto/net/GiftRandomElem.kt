/*
 * Describes one element drawn from a random gift as a proto3 message: its element type, an
 * optional gift or goods payload and the count earned, with ADAPTER converting it to and from wire
 * bytes. The enum, the two nested messages and the count are encoded through the RandomElemType,
 * GiftInfo, GoodsInfo and INT64 adapters, each skipped while it holds its default
 * (RANDOM_ELEM_TYPE_NONE, null or 0L). Decoding starts from those defaults and overwrites them as
 * tags arrive, and an enum number RandomElemType does not know is kept as an unknown field instead
 * of failing. Nothing here ties gift or goods to random_elem_type, so both, one or neither may be
 * set.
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
import java.io.IOException

/**
 * 随机礼物中的单元素
 *
 * @param random_elem_type 随机元素类型
 * @param gift 随机出的礼物
 * @param goods 随机出的物品
 * @param earn_num 获得数量
 */
class GiftRandomElem(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.RandomElemType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "randomElemType",
    schemaIndex = 0
  )
  val random_elem_type: RandomElemType = RandomElemType.RANDOM_ELEM_TYPE_NONE,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.GiftInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val gift: GiftInfo? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val goods: GoodsInfo? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "earnNum",
    schemaIndex = 3
  )
  val earn_num: kotlin.Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GiftRandomElem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so instances come only from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): kotlin.Boolean {
    if (other === this) return true
    if (other !is GiftRandomElem) return false
    if (unknownFields != other.unknownFields) return false
    if (random_elem_type != other.random_elem_type) return false
    // Nested messages are compared with their own equals, so their content, not identity, decides
    // equality.
    if (gift != other.gift) return false
    if (goods != other.goods) return false
    if (earn_num != other.earn_num) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in super.hashCode with 0 meaning not yet computed; a null gift or goods contributes 0
    // to the sum.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + random_elem_type.hashCode()
      result = result * 37 + (gift?.hashCode() ?: 0)
      result = result * 37 + (goods?.hashCode() ?: 0)
      result = result * 37 + earn_num.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """random_elem_type=$random_elem_type"""
    // Null payloads are left out of the text, while the enum and earn_num are always printed even
    // at their defaults.
    if (gift != null) result += """gift=$gift"""
    if (goods != null) result += """goods=$goods"""
    result += """earn_num=$earn_num"""
    return result.joinToString(prefix = "GiftRandomElem{", separator = ", ", postfix = "}")
  }

  fun copy(
    random_elem_type: RandomElemType = this.random_elem_type,
    gift: GiftInfo? = this.gift,
    goods: GoodsInfo? = this.goods,
    earn_num: kotlin.Long = this.earn_num,
    unknownFields: ByteString = this.unknownFields
  ): GiftRandomElem = GiftRandomElem(random_elem_type, gift, goods, earn_num, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GiftRandomElem> = object : ProtoAdapter<GiftRandomElem>(
      FieldEncoding.LENGTH_DELIMITED, 
      GiftRandomElem::class, 
      "type.googleapis.com/o2.net.GiftRandomElem",
      Syntax.PROTO_3, 
      null, 
      "api/gift.proto"
    ) {
      // Example: only goods set with an encoded body of 10 bytes and earn_num 3 gives 1 tag + 1
      // length + 10 = 12 for goods and 1 tag + 1 varint = 2 for earn_num, 14 in total plus any
      // unknown bytes.
      override fun encodedSize(value: GiftRandomElem): kotlin.Int {
        var size = value.unknownFields.size
        if (value.random_elem_type != RandomElemType.RANDOM_ELEM_TYPE_NONE) size += RandomElemType.ADAPTER.encodedSizeWithTag(1, value.random_elem_type)
        if (value.gift != null) size += GiftInfo.ADAPTER.encodedSizeWithTag(2, value.gift)
        if (value.goods != null) size += GoodsInfo.ADAPTER.encodedSizeWithTag(3, value.goods)
        if (value.earn_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.earn_num)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: GiftRandomElem) {
        // RANDOM_ELEM_TYPE_NONE is never written, so a decoder sees that constant whenever tag 1
        // is missing.
        if (value.random_elem_type != RandomElemType.RANDOM_ELEM_TYPE_NONE) RandomElemType.ADAPTER.encodeWithTag(writer, 1, value.random_elem_type)
        if (value.gift != null) GiftInfo.ADAPTER.encodeWithTag(writer, 2, value.gift)
        if (value.goods != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 3, value.goods)
        if (value.earn_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.earn_num)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: GiftRandomElem) {
        // Reverse writer fills back to front, so unknown bytes come first here and tags run from 4
        // down to 1 to match the forward layout.
        writer.writeBytes(value.unknownFields)
        if (value.earn_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.earn_num)
        if (value.goods != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 3, value.goods)
        if (value.gift != null) GiftInfo.ADAPTER.encodeWithTag(writer, 2, value.gift)
        if (value.random_elem_type != RandomElemType.RANDOM_ELEM_TYPE_NONE) RandomElemType.ADAPTER.encodeWithTag(writer, 1, value.random_elem_type)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GiftRandomElem {
        var random_elem_type: RandomElemType = RandomElemType.RANDOM_ELEM_TYPE_NONE
        var gift: GiftInfo? = null
        var goods: GoodsInfo? = null
        var earn_num: kotlin.Long = 0L
        // forEachTag reads tags until the end of this message and returns the bytes gathered
        // through readUnknownField and addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number with no RandomElemType constant is caught and stored as a VARINT
            // unknown field, leaving random_elem_type at its previous value. Example: value 99
            // decodes to RANDOM_ELEM_TYPE_NONE with tag 1 = 99 in unknownFields, and re-encoding
            // skips the NONE field but writes 99 back from those bytes.
            1 -> try { random_elem_type = RandomElemType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A repeated tag replaces the earlier nested message as a whole rather than merging
            // the two.
            2 -> gift = GiftInfo.ADAPTER.decode(reader)
            3 -> goods = GoodsInfo.ADAPTER.decode(reader)
            4 -> earn_num = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GiftRandomElem(
          random_elem_type = random_elem_type,
          gift = gift,
          goods = goods,
          earn_num = earn_num,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into gift and goods through their own adapters and drops unknown
      // fields; random_elem_type and earn_num are kept as they are.
      override fun redact(value: GiftRandomElem): GiftRandomElem = value.copy(
        gift = value.gift?.let(GiftInfo.ADAPTER::redact),
        goods = value.goods?.let(GoodsInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
