/*
 * Carries one lock item record as an immutable protobuf message whose type is declared in
 * api/reward.proto: an id, a display price, a display expiration, a numeric price and an
 * expiration in seconds. The companion ADAPTER is the only path to and from bytes. encodedSize
 * predicts the length, either encode writes the bytes, and decode rebuilds an instance through the
 * constructor. Tags the adapter does not know are kept in unknownFields, so they are written back
 * unchanged on the next encode.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every field defaults to its identity value, an empty string or 0, and such values are left off
 * the wire, so a default instance encodes to no bytes beyond unknownFields.
 */
class BonusRoomLockItem(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "itemId",
      schemaIndex = 0
  )
  val item_id: String = "",
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "showPrice",
      schemaIndex = 1
  )
  val show_price: String = "",
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "showExpiration",
      schemaIndex = 2
  )
  val show_expiration: String = "",
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 3
  )
  val price: Long = 0,
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "expirationSec",
      schemaIndex = 4
  )
  val expiration_sec: Long = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BonusRoomLockItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; new values come from the constructor or from copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two items are equal only when all five fields and the retained unknown bytes match, so a
   * decoded message carrying an extra tag differs from one built by hand with the same values.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BonusRoomLockItem) return false
    if (unknownFields != other.unknownFields) return false
    if (item_id != other.item_id) return false
    if (show_price != other.show_price) return false
    if (show_expiration != other.show_expiration) return false
    if (price != other.price) return false
    if (expiration_sec != other.expiration_sec) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, with 0 meaning not yet computed; a hash that comes out
    // as 0 is simply recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + item_id.hashCode()
      result = result * 37 + show_price.hashCode()
      result = result * 37 + show_expiration.hashCode()
      result = result * 37 + price.hashCode()
      result = result * 37 + expiration_sec.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Strings pass through sanitize, while the two numbers are printed as they are.
    result += """item_id=${sanitize(item_id)}"""
    result += """show_price=${sanitize(show_price)}"""
    result += """show_expiration=${sanitize(show_expiration)}"""
    result += """price=$price"""
    result += """expiration_sec=$expiration_sec"""
    return result.joinToString(prefix = "BonusRoomLockItem{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance; any argument left out keeps this item's value, including
   * unknownFields.
   */
  fun copy(
    item_id: String = this.item_id,
    show_price: String = this.show_price,
    show_expiration: String = this.show_expiration,
    price: Long = this.price,
    expiration_sec: Long = this.expiration_sec,
    unknownFields: ByteString = this.unknownFields
  ): BonusRoomLockItem = BonusRoomLockItem(item_id, show_price, show_expiration, price, expiration_sec,
      unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<BonusRoomLockItem> = object : ProtoAdapter<BonusRoomLockItem>(
        FieldEncoding.LENGTH_DELIMITED, 
        BonusRoomLockItem::class, 
        "type.googleapis.com/o2.net.BonusRoomLockItem", 
        Syntax.PROTO_3, 
        null, 
        "api/reward.proto"
    ) {
      override fun encodedSize(value: BonusRoomLockItem): Int {
        // Must count exactly the bytes encode emits. For example, price 300 adds one tag byte plus
        // a two-byte varint, 3 in all, while a negative price takes a ten-byte varint plus the
        // tag, 11.
        var size = value.unknownFields.size
        if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_id)
        if (value.show_price != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.show_price)
        if (value.show_expiration != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.show_expiration)
        if (value.price != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.price)
        if (value.expiration_sec != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.expiration_sec)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BonusRoomLockItem) {
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
        if (value.show_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_price)
        if (value.show_expiration != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.show_expiration)
        if (value.price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.price)
        if (value.expiration_sec != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.expiration_sec)
        // Unknown bytes go after the known fields, so they follow tag 5 in the output.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: BonusRoomLockItem) {
        // The reverse writer fills its buffer from the end, so unknown bytes come first here and
        // tags descend from 5 to 1; the finished bytes match the forward encode's order.
        writer.writeBytes(value.unknownFields)
        if (value.expiration_sec != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.expiration_sec)
        if (value.price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.price)
        if (value.show_expiration != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.show_expiration)
        if (value.show_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_price)
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
      }

      override fun decode(reader: ProtoReader): BonusRoomLockItem {
        var item_id: String = ""
        var show_price: String = ""
        var show_expiration: String = ""
        var price: Long = 0L
        var expiration_sec: Long = 0L
        // forEachTag returns the bytes of every tag routed to readUnknownField; if a known tag
        // occurs twice, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> item_id = ProtoAdapter.STRING.decode(reader)
            2 -> show_price = ProtoAdapter.STRING.decode(reader)
            3 -> show_expiration = ProtoAdapter.STRING.decode(reader)
            4 -> price = ProtoAdapter.INT64.decode(reader)
            5 -> expiration_sec = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BonusRoomLockItem(
          item_id = item_id,
          show_price = show_price,
          show_expiration = show_expiration,
          price = price,
          expiration_sec = expiration_sec,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped; none of the five fields is marked for redaction, so their
      // values stay visible.
      override fun redact(value: BonusRoomLockItem): BonusRoomLockItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
