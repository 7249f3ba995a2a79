/*
 * Models one notice message holding nine int64 balances (the named counters, their paired change
 * values, and gem), plus a repeated list of CurrencyItem entries and any unrecognised wire bytes.
 * The companion ADAPTER does all conversion: it sizes a value, writes it forward or in reverse,
 * and decodes raw protobuf into a new immutable instance. It also produces redacted copies. Zero
 * scalars are treated as absent both when writing and when reading back. Equality and hashing
 * cover every field, including the retained unknown bytes, and the hash is cached on the instance
 * after the first call.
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
 * 字段命名约定：XxxChange 表示变更量（delta）。
 */
class PbFinanceNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val coin: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val wealth: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val charisma: Long = 0L,
  /** 金币本次变更量 */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val coinChange: Long = 0L,
  /** 财富值本次变更量 */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val wealthChange: Long = 0L,
  /** 魅力值本次变更量 */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val charismaChange: Long = 0L,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val diamond: Long = 0L,
  /** 钻石本次变更量 */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val diamondChange: Long = 0L,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val gem: Long = 0L,
  items: List<CurrencyItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbFinanceNotice, Nothing>(ADAPTER, unknownFields) {
  // Tag 10 is repeated, so it has no zero-default check like the scalars; an empty list simply
  // writes no entries.
  @field:WireField(
    tag = 10,
    adapter = "com.o2.main.proto.net.CurrencyItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 9,
  )
  val items: List<CurrencyItem> = immutableCopyOf("items", items)

  // This always throws, so callers must derive modified instances through copy rather than a
  // builder.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Unknown fields are compared first. Two notices with identical known values but different
  // retained unknown bytes are therefore unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbFinanceNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (coin != other.coin) return false
    if (wealth != other.wealth) return false
    if (charisma != other.charisma) return false
    if (coinChange != other.coinChange) return false
    if (wealthChange != other.wealthChange) return false
    if (charismaChange != other.charismaChange) return false
    if (diamond != other.diamond) return false
    if (diamondChange != other.diamondChange) return false
    if (gem != other.gem) return false
    if (items != other.items) return false
    return true
  }

  // The hash is cached in super.hashCode, and 0 means not yet computed. A value whose real hash is
  // exactly 0 is recomputed on every call. Each step multiplies by 37, so swapping two field
  // values, such as coin and wealth, normally changes the hash.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + coin.hashCode()
      result = result * 37 + wealth.hashCode()
      result = result * 37 + charisma.hashCode()
      result = result * 37 + coinChange.hashCode()
      result = result * 37 + wealthChange.hashCode()
      result = result * 37 + charismaChange.hashCode()
      result = result * 37 + diamond.hashCode()
      result = result * 37 + diamondChange.hashCode()
      result = result * 37 + gem.hashCode()
      result = result * 37 + items.hashCode()
      super.hashCode = result
    }
    return result
  }

  // All nine scalars are printed even when zero, but items appear only when non-empty and unknown
  // fields never appear. A notice with only coin=5 prints coin=5 followed by eight fields equal to
  // 0, inside PbFinanceNotice{...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """coin=$coin"""
    result += """wealth=$wealth"""
    result += """charisma=$charisma"""
    result += """coinChange=$coinChange"""
    result += """wealthChange=$wealthChange"""
    result += """charismaChange=$charismaChange"""
    result += """diamond=$diamond"""
    result += """diamondChange=$diamondChange"""
    result += """gem=$gem"""
    if (items.isNotEmpty()) result += """items=$items"""
    return result.joinToString(prefix = "PbFinanceNotice{", separator = ", ", postfix = "}")
  }

  // Unknown fields carry over unless overridden. The items argument passes through the constructor
  // again, so it is re-wrapped by immutableCopyOf.
  fun copy(
    coin: Long = this.coin,
    wealth: Long = this.wealth,
    charisma: Long = this.charisma,
    coinChange: Long = this.coinChange,
    wealthChange: Long = this.wealthChange,
    charismaChange: Long = this.charismaChange,
    diamond: Long = this.diamond,
    diamondChange: Long = this.diamondChange,
    gem: Long = this.gem,
    items: List<CurrencyItem> = this.items,
    unknownFields: ByteString = this.unknownFields,
  ): PbFinanceNotice = PbFinanceNotice(coin, wealth, charisma, coinChange, wealthChange,
      charismaChange, diamond, diamondChange, gem, items, unknownFields)

  companion object {
    // Proto3 adapter for messages of length-delimited wire type, registered under the type URL and
    // the proto file path given here.
    @JvmField
    val ADAPTER: ProtoAdapter<PbFinanceNotice> = object : ProtoAdapter<PbFinanceNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbFinanceNotice::class, 
      "type.googleapis.com/o2.net.PbFinanceNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Must mirror both encode methods exactly, skipping the same zero scalars, or the announced
      // length will disagree with the bytes written. For example, coin=1 alone costs a one-byte
      // key plus a one-byte varint, 2 bytes in total. Coin=-1 costs 11 bytes, because a negative
      // int64 is always a ten-byte varint.
      override fun encodedSize(value: PbFinanceNotice): Int {
        var size = value.unknownFields.size
        if (value.coin != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.coin)
        if (value.wealth != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.wealth)
        if (value.charisma != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.charisma)
        if (value.coinChange != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.coinChange)
        if (value.wealthChange != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.wealthChange)
        if (value.charismaChange != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.charismaChange)
        if (value.diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.diamond)
        if (value.diamondChange != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.diamondChange)
        if (value.gem != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(9, value.gem)
        size += CurrencyItem.ADAPTER.asRepeated().encodedSizeWithTag(10, value.items)
        return size
      }

      // Fields are written in ascending tag order, and the preserved unknown bytes are appended
      // last.
      override fun encode(writer: ProtoWriter, value: PbFinanceNotice) {
        if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.coin)
        if (value.wealth != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.wealth)
        if (value.charisma != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.charisma)
        if (value.coinChange != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.coinChange)
        if (value.wealthChange != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.wealthChange)
        if (value.charismaChange != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.charismaChange)
        if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.diamond)
        if (value.diamondChange != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.diamondChange)
        if (value.gem != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.gem)
        CurrencyItem.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.items)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from back to front. Issuing the calls in exact reverse
      // order, unknown bytes first and tag 1 last, therefore yields the same layout as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: PbFinanceNotice) {
        writer.writeBytes(value.unknownFields)
        CurrencyItem.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.items)
        if (value.gem != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.gem)
        if (value.diamondChange != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.diamondChange)
        if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.diamond)
        if (value.charismaChange != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.charismaChange)
        if (value.wealthChange != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.wealthChange)
        if (value.coinChange != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.coinChange)
        if (value.charisma != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.charisma)
        if (value.wealth != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.wealth)
        if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.coin)
      }

      // Every scalar starts at 0, so a tag missing from the input decodes as 0, the same value
      // encode chose not to write. If a scalar tag appears more than once, the later assignment
      // overwrites the earlier one.
      override fun decode(reader: ProtoReader): PbFinanceNotice {
        var coin = 0L
        var wealth = 0L
        var charisma = 0L
        var coinChange = 0L
        var wealthChange = 0L
        var charismaChange = 0L
        var diamond = 0L
        var diamondChange = 0L
        var gem = 0L
        val items = mutableListOf<CurrencyItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> coin = ProtoAdapter.INT64.decode(reader)
            2 -> wealth = ProtoAdapter.INT64.decode(reader)
            3 -> charisma = ProtoAdapter.INT64.decode(reader)
            4 -> coinChange = ProtoAdapter.INT64.decode(reader)
            5 -> wealthChange = ProtoAdapter.INT64.decode(reader)
            6 -> charismaChange = ProtoAdapter.INT64.decode(reader)
            7 -> diamond = ProtoAdapter.INT64.decode(reader)
            8 -> diamondChange = ProtoAdapter.INT64.decode(reader)
            9 -> gem = ProtoAdapter.INT64.decode(reader)
            // Each occurrence of tag 10 holds one element, appended in arrival order, so repeated
            // entries keep the sender's sequence.
            10 -> items.add(CurrencyItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list goes straight to the constructor, where immutableCopyOf wraps it for
        // the stored items field.
        return PbFinanceNotice(
          coin = coin,
          wealth = wealth,
          charisma = charisma,
          coinChange = coinChange,
          wealthChange = wealthChange,
          charismaChange = charismaChange,
          diamond = diamond,
          diamondChange = diamondChange,
          gem = gem,
          items = items,
          unknownFields = unknownFields
        )
      }

      // The unknown bytes are dropped and each item is redacted by CurrencyItem's own adapter. All
      // nine scalars are kept unchanged, because none of them is marked for redaction here.
      override fun redact(value: PbFinanceNotice): PbFinanceNotice = value.copy(
        items = value.items.redactElements(CurrencyItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serialization version for this message type.
    private const val serialVersionUID: Long = 0L
  }
}
