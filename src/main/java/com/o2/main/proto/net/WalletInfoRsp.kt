/*
 * Defines a Wire protobuf response with three INT64 fields, one DOUBLE field, a repeated
 * CurrencyItem list (tags 1 to 5) and any unknown fields. The companion ADAPTER does all wire
 * work. Its encodedSize, both encode methods and decode walk the same five tags. Each scalar is
 * written only when it differs from its default of 0, so decode fills any absent tag back in with
 * that default. equals, hashCode and copy cover the same five fields plus unknownFields.
 * CurrencyItem.ADAPTER encodes, decodes and redacts each list element.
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

class WalletInfoRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "diamondCoinRate",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  val diamond_coin_rate: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
    jsonName = "gemDiamondRate",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY
  )
  val gem_diamond_rate: Double = 0.0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY
  )
  val wealth: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY
  )
  val charisma: Long = 0L,
  items: List<CurrencyItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<WalletInfoRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * items is declared in the body, not as a constructor property, so the constructor argument
   * passes through immutableCopyOf before it is exposed; as a REPEATED field, an empty list adds
   * nothing to the encoding.
   */
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.CurrencyItem#ADAPTER",
    schemaIndex = 4,
    label = WireField.Label.REPEATED
  )
  val items: List<CurrencyItem> = immutableCopyOf("items", items)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WalletInfoRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (diamond_coin_rate != other.diamond_coin_rate) return false
    if (gem_diamond_rate != other.gem_diamond_rate) return false
    if (wealth != other.wealth) return false
    if (charisma != other.charisma) return false
    if (items != other.items) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cache field from the Message base; 0 means not yet computed, so a message
    // whose fields hash to exactly 0 is rehashed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field, so order matters: wealth=1,
      // charisma=2 and wealth=2, charisma=1 usually hash differently.
      result = result * 37 + diamond_coin_rate.hashCode()
      result = result * 37 + gem_diamond_rate.hashCode()
      result = result * 37 + wealth.hashCode()
      result = result * 37 + charisma.hashCode()
      result = result * 37 + items.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """diamond_coin_rate=$diamond_coin_rate"""
    result += """gem_diamond_rate=$gem_diamond_rate"""
    result += """wealth=$wealth"""
    result += """charisma=$charisma"""
    // items is printed only when non-empty, while the four scalars are always printed, even at 0.
    if (items.isNotEmpty()) result += """items=$items"""
    return result.joinToString(prefix = "WalletInfoRsp{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * Always throws; DeprecationLevel.ERROR already rejects Kotlin callers, and copy is the way to
   * derive a changed response.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    diamond_coin_rate: Long = this.diamond_coin_rate,
    gem_diamond_rate: Double = this.gem_diamond_rate,
    wealth: Long = this.wealth,
    charisma: Long = this.charisma,
    items: List<CurrencyItem> = this.items,
    unknownFields: ByteString = this.unknownFields,
  ): WalletInfoRsp = WalletInfoRsp(diamond_coin_rate, gem_diamond_rate, wealth, charisma, items,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WalletInfoRsp> = object : ProtoAdapter<WalletInfoRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      WalletInfoRsp::class, 
      "type.googleapis.com/o2.net.WalletInfoRsp",
      Syntax.PROTO_3, 
      null, 
      "api/assets_svc.proto"
    ) {
      // Example: diamond_coin_rate=100, gem_diamond_rate=1.5, wealth=300, charisma=0, with no
      // items or unknown fields, gives 2 (key plus one varint byte) + 9 (key plus 8 fixed bytes) +
      // 3 (key plus two varint bytes) = 14. A negative INT64 costs 11 bytes with its key.
      override fun encodedSize(value: WalletInfoRsp): Int {
        var size = value.unknownFields.size
        if (value.diamond_coin_rate != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.diamond_coin_rate)
        // Double.equals is used rather than !=, so -0.0 counts as different from 0.0 and is
        // written, and so is NaN. Both encode methods repeat the same test, so the size here
        // matches the bytes they write.
        if (!value.gem_diamond_rate.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.gem_diamond_rate)
        if (value.wealth != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.wealth)
        if (value.charisma != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.charisma)
        size += CurrencyItem.ADAPTER.asRepeated().encodedSizeWithTag(5, value.items)
        return size
      }

      // The presence checks must match encodedSize exactly, because when this message is nested
      // the writer first emits encodedSize as the length prefix and then these bytes.
      override fun encode(writer: ProtoWriter, value: WalletInfoRsp) {
        if (value.diamond_coin_rate != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.diamond_coin_rate)
        if (!value.gem_diamond_rate.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.gem_diamond_rate)
        if (value.wealth != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.wealth)
        if (value.charisma != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.charisma)
        CurrencyItem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.items)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields are written in reverse,
      // unknown bytes first. The output then reads tags 1 to 5 followed by the unknown bytes, the
      // same order the forward writer gives.
      override fun encode(writer: ReverseProtoWriter, value: WalletInfoRsp) {
        writer.writeBytes(value.unknownFields)
        CurrencyItem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.items)
        if (value.charisma != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.charisma)
        if (value.wealth != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.wealth)
        if (!value.gem_diamond_rate.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.gem_diamond_rate)
        if (value.diamond_coin_rate != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.diamond_coin_rate)
      }

      override fun decode(reader: ProtoReader): WalletInfoRsp {
        var diamondCoinRate: Long = 0L
        var gemDiamondRate: Double = 0.0
        var wealth: Long = 0L
        var charisma: Long = 0L
        val items = mutableListOf<CurrencyItem>()
        // A repeated scalar tag keeps only its last value, each tag-5 occurrence appends one item,
        // and unmatched tags are gathered into unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> diamondCoinRate = ProtoAdapter.INT64.decode(reader)
            2 -> gemDiamondRate = ProtoAdapter.DOUBLE.decode(reader)
            3 -> wealth = ProtoAdapter.INT64.decode(reader)
            4 -> charisma = ProtoAdapter.INT64.decode(reader)
            5 -> items.add(CurrencyItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return WalletInfoRsp(
          diamond_coin_rate = diamondCoinRate,
          gem_diamond_rate = gemDiamondRate,
          wealth = wealth,
          charisma = charisma,
          items = items,
          unknownFields = unknownFields
        )
      }

      // The scalars pass through unchanged; only the list elements are redacted, through
      // CurrencyItem.ADAPTER, and the unknown bytes are dropped.
      override fun redact(value: WalletInfoRsp): WalletInfoRsp = value.copy(
        items = value.items.redactElements(CurrencyItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serialization version for the class.
    private const val serialVersionUID: Long = 0L
  }
}
