/*
 * Holds one item record as a proto3 message with three display strings and two 64-bit numbers,
 * plus retained unknown bytes. The companion ADAPTER converts it to and from the wire. encodedSize
 * and both encode methods skip any field still at its default (empty string or 0), and decode
 * restores those defaults for absent tags, so a default value and a missing field read back the
 * same. equals, hashCode and toString cover all five fields together with the unknown bytes.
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

class RoomLockItem(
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
  val price: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "expirationSec",
    schemaIndex = 4
  )
  val expiration_sec: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomLockItem, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Only the named arguments are replaced; every other value, including the unknown bytes, carries
   * over from this instance.
   */
  public fun copy(
    item_id: String = this.item_id,
    show_price: String = this.show_price,
    show_expiration: String = this.show_expiration,
    price: Long = this.price,
    expiration_sec: Long = this.expiration_sec,
    unknownFields: ByteString = this.unknownFields
  ): RoomLockItem = RoomLockItem(item_id, show_price, show_expiration, price, expiration_sec,
      unknownFields)

  /**
   * Unknown bytes are compared too, so two items with equal fields but different retained unknown
   * bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomLockItem) return false
    if (unknownFields != other.unknownFields) return false
    if (item_id != other.item_id) return false
    if (show_price != other.show_price) return false
    if (show_expiration != other.show_expiration) return false
    if (price != other.price) return false
    if (expiration_sec != other.expiration_sec) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means not yet computed, so a hash that truly works
    // out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step folds in the next field as result * 37 + hash, in declaration order, so
      // reordering these lines changes every hash.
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
    // String fields pass through sanitize before they are joined, while the two numbers are
    // printed as they are.
    result += """item_id=${sanitize(item_id)}"""
    result += """show_price=${sanitize(show_price)}"""
    result += """show_expiration=${sanitize(show_expiration)}"""
    result += """price=$price"""
    result += """expiration_sec=$expiration_sec"""
    return result.joinToString(prefix = "RoomLockItem{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RoomLockItem> = object : ProtoAdapter<RoomLockItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomLockItem::class, 
      "type.googleapis.com/o2.net.RoomLockItem", 
      Syntax.PROTO_3, 
      null, 
      "api/room_lock_svc.proto"
    ) {
      // Each present field costs a tag byte, a length or varint, and its payload. For example,
      // item_id "ab" adds 1 + 1 + 2 = 4 bytes, price 100 adds 1 + 1 = 2, and a negative price adds
      // 1 + 10 = 11.
      override fun encodedSize(`value`: RoomLockItem): Int {
        var size = value.unknownFields.size
        if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_id)
        if (value.show_price != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.show_price)
        if (value.show_expiration != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(3, value.show_expiration)
        if (value.price != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.price)
        if (value.expiration_sec != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(5, value.expiration_sec)
        return size
      }

      // Tags are written in ascending order and the unknown bytes are appended last, which matches
      // what encodedSize counted.
      override fun encode(writer: ProtoWriter, `value`: RoomLockItem) {
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
        if (value.show_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_price)
        if (value.show_expiration != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.show_expiration)
        if (value.price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.price)
        if (value.expiration_sec != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
            value.expiration_sec)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing the unknown bytes first and
      // then tags 5 down to 1 gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: RoomLockItem) {
        writer.writeBytes(value.unknownFields)
        if (value.expiration_sec != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
            value.expiration_sec)
        if (value.price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.price)
        if (value.show_expiration != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.show_expiration)
        if (value.show_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_price)
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
      }

      override fun decode(reader: ProtoReader): RoomLockItem {
        // The locals start at the proto3 defaults, so any tag absent from the input leaves its
        // field empty or 0.
        var item_id: String = ""
        var show_price: String = ""
        var show_expiration: String = ""
        var price: Long = 0L
        var expiration_sec: Long = 0L
        // forEachTag walks every tag to the end of the message and returns the bytes gathered by
        // readUnknownField. A repeated tag overwrites the earlier value, so the last occurrence
        // wins.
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
        return RoomLockItem(
          item_id = item_id,
          show_price = show_price,
          show_expiration = show_expiration,
          price = price,
          expiration_sec = expiration_sec,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; all five declared fields are kept.
      override fun redact(`value`: RoomLockItem): RoomLockItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
