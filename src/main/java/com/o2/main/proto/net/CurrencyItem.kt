/*
 * Treats a message as an opaque block. decode sends every tag through readUnknownField into
 * unknownFields, and the two encoders and encodedSize use those bytes unchanged. equals and
 * hashCode compare only them, so a decoded item re-encodes to the same fields in the same order.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Nested message of BonusInfo.currency_items, PbFinanceNotice.items, WalletInfo.items,
 * WalletInfoRsp.items. No code on this side reads or sets any of its fields, so none are declared:
 * everything it carries is kept in unknownFields, compared, and written back unchanged when the
 * enclosing message is re-encoded.
 */
public class CurrencyItem(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CurrencyItem, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CurrencyItem) return false
    // Equality is byte for byte, so the same fields stored in another order compare unequal.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Hashes the unknown bytes on each call; super.hashCode is not used as a cache here.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Shows no content, so two different items print alike.
   */
  override fun toString(): String = "CurrencyItem{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): CurrencyItem = CurrencyItem(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CurrencyItem> = object : ProtoAdapter<CurrencyItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      CurrencyItem::class, 
      "type.googleapis.com/o2.net.CurrencyItem", 
      Syntax.PROTO_3, 
      null, 
      "api/reward.proto"
    ) {
      override fun encodedSize(`value`: CurrencyItem): Int {
        // The size equals the stored byte count, so an item decoded from n bytes reports n.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CurrencyItem) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: CurrencyItem) {
        // Only one block is written, so the reverse encoder gives the same bytes as the forward
        // one.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CurrencyItem {
        // No tag is parsed into a value; all of them land in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return CurrencyItem(
          unknownFields = unknownFields
        )
      }

      // Strips every byte, so the redacted item equals CurrencyItem() and adds no bytes of its
      // own.
      override fun redact(`value`: CurrencyItem): CurrencyItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
