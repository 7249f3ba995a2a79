/*
 * Holds a proto3 purchase request made of four scalar fields and a repeated list of CurrencyPrice
 * messages, and turns it into protobuf wire bytes and back through the companion ADAPTER. Zero
 * numbers and empty strings are not written, so they decode as defaults, while each list element
 * becomes its own tag-5 entry. Tags the decoder does not recognise survive in unknownFields and
 * are written after the known fields. Instances never change; copy and redact build new ones.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * The parameters use the underscored wire names, and jsonName in each annotation gives the
 * camel-case name used for JSON.
 */
class BuyReq(
  premium_level: Int = 0,
  discount_id: Long = 0L,
  coupon_bag_id: Long = 0L,
  level_type: String = "",
  currency_prices: List<CurrencyPrice> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BuyReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * INT32 and INT64 are written as plain varints, so a negative premium_level, discount_id or
   * coupon_bag_id takes ten bytes of value on the wire. A value of 0 is the identity and is
   * omitted.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "premiumLevel",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val premium_level: Int = premium_level

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "discountId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val discount_id: Long = discount_id

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "couponBagId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val coupon_bag_id: Long = coupon_bag_id

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "levelType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val level_type: String = level_type

  /**
   * REPEATED has no identity value to skip, but an empty list produces no entries at all.
   */
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.CurrencyPrice#ADAPTER",
    jsonName = "currencyPrices",
    label = WireField.Label.REPEATED,
    schemaIndex = 4
  )
  /**
   * immutableCopyOf stores a read-only copy, so later changes to the caller's list do not reach
   * this message.
   */
  val currency_prices: List<CurrencyPrice> = immutableCopyOf("currency_prices", currency_prices)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The lists are compared element by element in order, so the same prices in a different order
   * make two unequal requests.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BuyReq) return false
    if (unknownFields != other.unknownFields) return false
    if (premium_level != other.premium_level) return false
    if (discount_id != other.discount_id) return false
    if (coupon_bag_id != other.coupon_bag_id) return false
    if (level_type != other.level_type) return false
    if (currency_prices != other.currency_prices) return false
    return true
  }

  /**
   * The hash is cached in the base class, where 0 means not yet computed. Long.hashCode mixes both
   * halves of the ids, so high bits also change the result.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + premium_level.hashCode()
      result = result * 37 + discount_id.hashCode()
      result = result * 37 + coupon_bag_id.hashCode()
      result = result * 37 + level_type.hashCode()
      result = result * 37 + currency_prices.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Numbers are always printed, even when they are 0, while currency_prices appears only when the
   * list is not empty.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """premium_level=$premium_level"""
    result += """discount_id=$discount_id"""
    result += """coupon_bag_id=$coupon_bag_id"""
    result += """level_type=${sanitize(level_type)}"""
    if (currency_prices.isNotEmpty()) result += """currency_prices=$currency_prices"""
    return result.joinToString(prefix = "BuyReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    premium_level: Int = this.premium_level,
    discount_id: Long = this.discount_id,
    coupon_bag_id: Long = this.coupon_bag_id,
    level_type: String = this.level_type,
    currency_prices: List<CurrencyPrice> = this.currency_prices,
    unknownFields: ByteString = this.unknownFields
  ): BuyReq = BuyReq(premium_level, discount_id, coupon_bag_id, level_type, currency_prices,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BuyReq> = object : ProtoAdapter<BuyReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      BuyReq::class, 
      "type.googleapis.com/api.zalnerix.premiumsvc.BuyReq", 
      Syntax.PROTO_3, 
      null, 
      "api/premium_svc.proto"
    ) {
      // Must agree with encode. For example, premium_level = 5 adds 2 bytes (the key for tag 1
      // plus one varint byte), while premium_level = -1 adds 11. The repeated adapter adds a
      // keyed, length-prefixed entry for each price and adds 0 for an empty list, so this line
      // needs no guard.
      override fun encodedSize(value: BuyReq): Int {
        var size = value.unknownFields.size
        if (value.premium_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.premium_level)
        if (value.discount_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.discount_id)
        if (value.coupon_bag_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.coupon_bag_id)
        if (value.level_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.level_type)
        size += CurrencyPrice.ADAPTER.asRepeated().encodedSizeWithTag(5, value.currency_prices)
        return size
      }

      // Writes tags 1 to 5 in order, with one tag-5 entry per price, and then the unknown bytes.
      override fun encode(writer: ProtoWriter, value: BuyReq) {
        if (value.premium_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.premium_level)
        if (value.discount_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.discount_id)
        if (value.coupon_bag_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.coupon_bag_id)
        if (value.level_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.level_type)
        CurrencyPrice.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.currency_prices)
        writer.writeBytes(value.unknownFields)
      }

      // Runs the forward steps in reverse because ReverseProtoWriter prepends, which gives the
      // same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: BuyReq) {
        writer.writeBytes(value.unknownFields)
        CurrencyPrice.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.currency_prices)
        if (value.level_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.level_type)
        if (value.coupon_bag_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.coupon_bag_id)
        if (value.discount_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.discount_id)
        if (value.premium_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.premium_level)
      }

      override fun decode(reader: ProtoReader): BuyReq {
        var premium_level: Int = 0
        var discount_id: Long = 0L
        var coupon_bag_id: Long = 0L
        var level_type: String = ""
        // Each tag-5 entry appends one price in the order it arrives. For the scalar tags, a
        // repeat overwrites the value, so the last one wins.
        val currency_prices = mutableListOf<CurrencyPrice>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> premium_level = ProtoAdapter.INT32.decode(reader)
            2 -> discount_id = ProtoAdapter.INT64.decode(reader)
            3 -> coupon_bag_id = ProtoAdapter.INT64.decode(reader)
            4 -> level_type = ProtoAdapter.STRING.decode(reader)
            5 -> currency_prices.add(CurrencyPrice.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list is passed to the constructor, which copies it, so the returned request
        // cannot be changed through this list.
        return BuyReq(
          premium_level = premium_level,
          discount_id = discount_id,
          coupon_bag_id = coupon_bag_id,
          level_type = level_type,
          currency_prices = currency_prices,
          unknownFields = unknownFields
        )
      }

      // Redacts each price through CurrencyPrice.ADAPTER and drops the unknown bytes. The four
      // scalar fields pass through unchanged.
      override fun redact(value: BuyReq): BuyReq = value.copy(
        currency_prices = value.currency_prices.redactElements(CurrencyPrice.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
