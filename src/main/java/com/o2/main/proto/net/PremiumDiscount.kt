/*
 * Holds one discount record as an immutable proto3 message and converts it to and from protobuf
 * wire bytes through the companion ADAPTER. Encoding skips each scalar equal to 0, a null
 * discount_sku_goods and an empty discount_currency_prices list. Decoding starts every field at
 * those same defaults and overwrites or appends as tags arrive. Tags the decoder does not
 * recognize are kept in unknownFields and written back out on encode, and they also take part in
 * equals and hashCode.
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
import okio.ByteString

/**
 * Field tags run 1, 2, 4 to 10. A tag 3 arriving on the wire therefore reaches the decoder's else
 * branch and is preserved in unknownFields rather than dropped.
 */
class PremiumDiscount(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val id: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val type: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val level: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val discount: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "beginTime",
        schemaIndex = 4
    )
    val begin_time: Long = 0L,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "endTime",
        schemaIndex = 5
    )
    val end_time: Long = 0L,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "discountPrice",
        schemaIndex = 6
    )
    val discount_price: Long = 0L,
    @field:WireField(
        tag = 9,
        adapter = "com.o2.main.proto.net.SkuGoods#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "discountSkuGoods",
        schemaIndex = 7
    )
    val discount_sku_goods: SkuGoods? = null,
    discount_currency_prices: List<CurrencyPrice> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PremiumDiscount, Nothing>(ADAPTER, unknownFields) {
  // A repeated field needs no OMIT_IDENTITY label, because an empty list already produces no
  // bytes.
  @field:WireField(
    tag = 10,
    adapter = "com.o2.main.proto.net.CurrencyPrice#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "discountCurrencyPrices",
    schemaIndex = 8
  )
  // Declared in the class body rather than as a constructor property, so that the constructor
  // argument passes through immutableCopyOf before it is stored. The string names the field for
  // that call.
  val discount_currency_prices: List<CurrencyPrice> =
      immutableCopyOf("discount_currency_prices", discount_currency_prices)

  // Always throws, so instances can only be changed by building a new one with copy.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Each parameter defaults to the current value, so copy(discount = 20) keeps the other eight
  // fields and unknownFields unchanged.
  public fun copy(
    id: Long = this.id,
    type: Int = this.type,
    level: Int = this.level,
    discount: Int = this.discount,
    begin_time: Long = this.begin_time,
    end_time: Long = this.end_time,
    discount_price: Long = this.discount_price,
    discount_sku_goods: SkuGoods? = this.discount_sku_goods,
    discount_currency_prices: List<CurrencyPrice> = this.discount_currency_prices,
    unknownFields: ByteString = this.unknownFields
  ): PremiumDiscount = PremiumDiscount(id, type, level, discount, begin_time, end_time,
      discount_price, discount_sku_goods, discount_currency_prices, unknownFields)

  // unknownFields is compared first. Two messages with identical known fields but different
  // unrecognized bytes, such as a preserved tag 3, are unequal.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PremiumDiscount) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (type != other.type) return false
    if (level != other.level) return false
    if (discount != other.discount) return false
    if (begin_time != other.begin_time) return false
    if (end_time != other.end_time) return false
    if (discount_price != other.discount_price) return false
    if (discount_sku_goods != other.discount_sku_goods) return false
    if (discount_currency_prices != other.discount_currency_prices) return false
    return true
  }

  // Caches the result in the inherited hashCode field, where 0 means not yet computed. A hash that
  // genuinely comes out as 0 is recomputed on every call. Each field is folded in as result * 37 +
  // fieldHash, starting from unknownFields.
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + discount.hashCode()
      result = result * 37 + begin_time.hashCode()
      result = result * 37 + end_time.hashCode()
      result = result * 37 + discount_price.hashCode()
      result = result * 37 + (discount_sku_goods?.hashCode() ?: 0)
      result = result * 37 + discount_currency_prices.hashCode()
      hashCode = result
    }
    return result
  }

  // Scalars are printed even when 0, while discount_sku_goods appears only when non-null and the
  // list only when non-empty. Nothing is masked here, so call redact first when needed.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    result += """type=$type"""
    result += """level=$level"""
    result += """discount=$discount"""
    result += """begin_time=$begin_time"""
    result += """end_time=$end_time"""
    result += """discount_price=$discount_price"""
    if (discount_sku_goods != null) result += """discount_sku_goods=$discount_sku_goods"""
    if (discount_currency_prices.isNotEmpty())
        result += """discount_currency_prices=$discount_currency_prices"""
    return result.joinToString(prefix = "PremiumDiscount{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * LENGTH_DELIMITED is how this message is framed when nested inside another message.
     * Syntax.PROTO_3 matches the zero-skipping in encode.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<PremiumDiscount> = object : ProtoAdapter<PremiumDiscount>(
      FieldEncoding.LENGTH_DELIMITED, 
      PremiumDiscount::class, 
      "type.googleapis.com/api.zalnerix.premiumsvc.PremiumDiscount", 
      Syntax.PROTO_3, 
      null, 
      "api/premium_svc.proto"
    ) {
      // Must count exactly the bytes that either encode writes, including the same zero and null
      // checks. For example, id = 5 adds 2 bytes: one key byte for tag 1 and one varint byte. A
      // negative INT32 such as type = -1 is sign-extended to a 10-byte varint, giving 11 bytes
      // with its key.
      public override fun encodedSize(`value`: PremiumDiscount): Int {
        var size = value.unknownFields.size
        if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
        if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.type)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.level)
        if (value.discount != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.discount)
        if (value.begin_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.begin_time)
        if (value.end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.end_time)
        if (value.discount_price != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8,
            value.discount_price)
        if (value.discount_sku_goods != null) size += SkuGoods.ADAPTER.encodedSizeWithTag(9,
            value.discount_sku_goods)
        // Every CurrencyPrice is sized as its own tag-10 entry with a length prefix. An empty list
        // adds 0.
        size += CurrencyPrice.ADAPTER.asRepeated().encodedSizeWithTag(10,
            value.discount_currency_prices)
        return size
      }

      // Writes fields in ascending tag order and appends unknownFields last, so unrecognized bytes
      // always follow the known fields.
      public override fun encode(writer: ProtoWriter, `value`: PremiumDiscount) {
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.level)
        if (value.discount != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.discount)
        if (value.begin_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.begin_time)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.end_time)
        if (value.discount_price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8,
            value.discount_price)
        if (value.discount_sku_goods != null) SkuGoods.ADAPTER.encodeWithTag(writer, 9,
            value.discount_sku_goods)
        CurrencyPrice.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.discount_currency_prices)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end. The calls therefore run backwards,
      // starting with unknownFields and ending with id, to produce the same byte order as the
      // forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: PremiumDiscount) {
        writer.writeBytes(value.unknownFields)
        CurrencyPrice.ADAPTER.asRepeated().encodeWithTag(writer, 10,
            value.discount_currency_prices)
        if (value.discount_sku_goods != null) SkuGoods.ADAPTER.encodeWithTag(writer, 9,
            value.discount_sku_goods)
        if (value.discount_price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8,
            value.discount_price)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.end_time)
        if (value.begin_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.begin_time)
        if (value.discount != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.discount)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.level)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
      }

      // Each local starts at the same default that encode skips. A message with no bytes therefore
      // decodes to an instance equal to PremiumDiscount().
      public override fun decode(reader: ProtoReader): PremiumDiscount {
        var id: Long = 0L
        var type: Int = 0
        var level: Int = 0
        var discount: Int = 0
        var begin_time: Long = 0L
        var end_time: Long = 0L
        var discount_price: Long = 0L
        var discount_sku_goods: SkuGoods? = null
        val discount_currency_prices = mutableListOf<CurrencyPrice>()
        // forEachTag runs the lambda once per field present and returns the bytes captured by
        // readUnknownField as the new unknownFields. A scalar tag seen twice keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.INT64.decode(reader)
            2 -> type = ProtoAdapter.INT32.decode(reader)
            4 -> level = ProtoAdapter.INT32.decode(reader)
            5 -> discount = ProtoAdapter.INT32.decode(reader)
            6 -> begin_time = ProtoAdapter.INT64.decode(reader)
            7 -> end_time = ProtoAdapter.INT64.decode(reader)
            8 -> discount_price = ProtoAdapter.INT64.decode(reader)
            9 -> discount_sku_goods = SkuGoods.ADAPTER.decode(reader)
            // Each tag-10 occurrence appends one element, so the list keeps wire order.
            10 -> discount_currency_prices.add(CurrencyPrice.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list is passed straight in, and the constructor routes it through
        // immutableCopyOf.
        return PremiumDiscount(
          id = id,
          type = type,
          level = level,
          discount = discount,
          begin_time = begin_time,
          end_time = end_time,
          discount_price = discount_price,
          discount_sku_goods = discount_sku_goods,
          discount_currency_prices = discount_currency_prices,
          unknownFields = unknownFields
        )
      }

      // Drops all unknownFields and redacts the nested SkuGoods and every CurrencyPrice with their
      // own adapters. The scalar fields are kept unchanged, because none of them carries a
      // redacted marker.
      public override fun redact(`value`: PremiumDiscount): PremiumDiscount = value.copy(
        discount_sku_goods = value.discount_sku_goods?.let(SkuGoods.ADAPTER::redact),
        discount_currency_prices =
            value.discount_currency_prices.redactElements(CurrencyPrice.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * A fixed serialVersionUID keeps Java serialization of the message from depending on a
     * computed class hash.
     */
    private const val serialVersionUID: Long = 0L
  }
}
