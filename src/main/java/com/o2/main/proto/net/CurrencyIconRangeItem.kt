/*
 * Holds one proto3 message with an int32 max under tag 1 and a string icon under tag 2, and
 * converts it through the companion ADAPTER. Both fields follow proto3 identity rules: 0 and the
 * empty string are never written, and decode falls back to those same values, so a default
 * survives a round trip unchanged. Tags other than 1 and 2 are kept as raw unknownFields and
 * written back after the known fields.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class CurrencyIconRangeItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val max: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val icon: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CurrencyIconRangeItem, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    max: Int = this.max,
    icon: String = this.icon,
    unknownFields: ByteString = this.unknownFields,
  ): CurrencyIconRangeItem = CurrencyIconRangeItem(max, icon, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CurrencyIconRangeItem) return false
    if (unknownFields != other.unknownFields) return false
    // unknownFields take part in equality, so two items with the same max and icon still differ if
    // one carried extra tags.
    if (max != other.max) return false
    if (icon != other.icon) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + max.hashCode()
      result = result * 37 + icon.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """max=$max"""
    // icon passes through sanitize before printing, while max is printed even when it is 0.
    result += """icon=${sanitize(icon)}"""
    return result.joinToString(prefix = "CurrencyIconRangeItem{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CurrencyIconRangeItem> = object :
        ProtoAdapter<CurrencyIconRangeItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      CurrencyIconRangeItem::class, 
      "type.googleapis.com/o2.net.CurrencyIconRangeItem", 
      Syntax.PROTO_3, 
      null, 
      "api/goods_svc.proto"
    ) {
      public override fun encodedSize(`value`: CurrencyIconRangeItem): Int {
        var size = value.unknownFields.size
        // Worked size: max 300 costs one tag byte plus a two-byte varint, 3 bytes in all. A
        // negative max needs a ten-byte varint. Icon "ab" costs a tag byte, one length byte and
        // two content bytes, 4 in all.
        if (value.max != 0) size += INT32.encodedSizeWithTag(1, value.max)
        if (value.icon != "") size += STRING.encodedSizeWithTag(2, value.icon)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CurrencyIconRangeItem) {
        if (value.max != 0) INT32.encodeWithTag(writer, 1, value.max)
        if (value.icon != "") STRING.encodeWithTag(writer, 2, value.icon)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: CurrencyIconRangeItem) {
        writer.writeBytes(value.unknownFields)
        // Fields are written in reverse tag order because the reverse writer prepends, so the
        // final bytes read tag 1 and then tag 2.
        if (value.icon != "") STRING.encodeWithTag(writer, 2, value.icon)
        if (value.max != 0) INT32.encodeWithTag(writer, 1, value.max)
      }

      public override fun decode(reader: ProtoReader): CurrencyIconRangeItem {
        var max: Int = 0
        var icon: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            1 -> max = INT32.decode(reader)
            2 -> icon = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CurrencyIconRangeItem(
          max = max,
          icon = icon,
          unknownFields = unknownFields
        )
      }

      // Neither field is marked redacted, so redaction only drops unknownFields.
      public override fun redact(`value`: CurrencyIconRangeItem): CurrencyIconRangeItem =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
