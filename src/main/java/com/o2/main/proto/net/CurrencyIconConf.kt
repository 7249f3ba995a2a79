/*
 * Holds a proto3 message with one repeated field, a list of CurrencyIconRangeItem under tag 1, and
 * converts it to and from bytes through the companion ADAPTER. Decoding appends one item for each
 * tag-1 record, in the order read. Any other tags are kept as raw unknownFields, which encoding
 * writes back after the list. redact clears those bytes and redacts each item with the item
 * adapter.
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

public class CurrencyIconConf(
  currency_icon: List<CurrencyIconRangeItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CurrencyIconConf, Nothing>(ADAPTER, unknownFields) {
  /**
   * Marks the list as repeated tag 1, handled by the item adapter. The JSON form uses the name
   * currencyIcon instead of the Kotlin name.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.CurrencyIconRangeItem#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "currencyIcon",
    schemaIndex = 0
  )
  /**
   * Stored through immutableCopyOf, so the message keeps its own read-only list even when the
   * decoder passes in a mutable one.
   */
  public val currency_icon: List<CurrencyIconRangeItem> = immutableCopyOf("currency_icon", currency_icon)

  /**
   * Builders are not supported here, and calling this throws AssertionError; use the constructor
   * or copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    currency_icon: List<CurrencyIconRangeItem> = this.currency_icon,
    unknownFields: ByteString = this.unknownFields,
  ): CurrencyIconConf = CurrencyIconConf(currency_icon, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CurrencyIconConf) return false
    if (unknownFields != other.unknownFields) return false
    if (currency_icon != other.currency_icon) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed, so a combined hash that
    // happens to be 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + currency_icon.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so an empty message prints as CurrencyIconConf{}.
    if (currency_icon.isNotEmpty()) result += """currency_icon=$currency_icon"""
    return result.joinToString(prefix = "CurrencyIconConf{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CurrencyIconConf> = object : ProtoAdapter<CurrencyIconConf>(
      FieldEncoding.LENGTH_DELIMITED, 
      CurrencyIconConf::class, 
      "type.googleapis.com/o2.net.CurrencyIconConf", 
      Syntax.PROTO_3, 
      null, 
      "api/goods_svc.proto"
    ) {
      public override fun encodedSize(`value`: CurrencyIconConf): Int {
        var size = value.unknownFields.size
        // The repeated size is the sum over all items of tag, length prefix and body, so an empty
        // list adds nothing.
        size += CurrencyIconRangeItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.currency_icon)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CurrencyIconConf) {
        CurrencyIconRangeItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.currency_icon)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: CurrencyIconConf) {
        writer.writeBytes(value.unknownFields)
        // The reverse writer fills its buffer from the end, so unknownFields go first here to land
        // after the list, matching the forward encode.
        CurrencyIconRangeItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.currency_icon)
      }

      public override fun decode(reader: ProtoReader): CurrencyIconConf {
        val currency_icon = mutableListOf<CurrencyIconRangeItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> currency_icon.add(CurrencyIconRangeItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return CurrencyIconConf(
          currency_icon = currency_icon,
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: CurrencyIconConf): CurrencyIconConf = value.copy(
        currency_icon = value.currency_icon.redactElements(CurrencyIconRangeItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
