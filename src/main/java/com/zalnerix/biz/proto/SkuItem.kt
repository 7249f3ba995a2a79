/*
 * Defines an immutable proto3 message and the Wire adapter that turns it into protobuf bytes and
 * back: a SKU string, a purchase flag, stock and stock-limit counts, two price strings, and nine
 * garbage_ fields under tags 1080 to 1088. Writing goes through ADAPTER.encodedSize and then one
 * of the two encode overloads, and reading goes through ADAPTER.decode. All of these skip any
 * field that holds its type's default, so encodedSize and both encode paths must apply the same
 * conditions in step. Tags the adapter does not know are kept as unknownFields, which equals,
 * hashCode and re-encoding all carry through.
 */
package com.zalnerix.biz.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each property defaults to its proto3 zero value (false, 0, 0L, "" or ByteString.EMPTY); with
 * OMIT_IDENTITY such a value is never written, so a decoded message cannot tell an absent field
 * from one sent as the default. schemaIndex follows declaration order rather than tag order, which
 * is why tags 1080 to 1088 come before tags 1 to 6.
 */
class SkuItem(
  @field:WireField(
    tag = 1080,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "garbageName",
    label = OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val garbage_name: Boolean = false,
  @field:WireField(
    tag = 1081,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "garbageType",
    label = OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val garbage_type: Boolean = false,
  @field:WireField(
    tag = 1082,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "garbageId",
    label = OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val garbage_id: Boolean = false,
  @field:WireField(
    tag = 1083,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    jsonName = "garbagePage",
    label = OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val garbage_page: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1084,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "garbageSize",
    label = OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val garbage_size: String = "",
  @field:WireField(
    tag = 1085,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "garbageCount",
    label = OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val garbage_count: Boolean = false,
  @field:WireField(
    tag = 1086,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "garbageData",
    label = OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val garbage_data: Int = 0,
  @field:WireField(
    tag = 1087,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "garbageExt",
    label = OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val garbage_ext: String = "",
  @field:WireField(
    tag = 1088,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    jsonName = "garbageImage",
    label = OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val garbage_image: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val sku: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "hasPurchased",
    label = OMIT_IDENTITY,
    schemaIndex = 10,
  )
  val has_purchased: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = OMIT_IDENTITY,
    schemaIndex = 11,
  )
  val stock: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "stockLimit",
    label = OMIT_IDENTITY,
    schemaIndex = 12,
  )
  val stock_limit: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 13,
  )
  val price: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "prePrice",
    label = OMIT_IDENTITY,
    schemaIndex = 14,
  )
  val pre_price: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SkuItem, Nothing>(ADAPTER, unknownFields) {
  // Always throws, so every change to an instance has to go through copy.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Every argument defaults to the current value, so callers name only the fields they change;
  // unknownFields is carried over as well unless it is passed explicitly.
  fun copy(
    garbage_name: Boolean = this.garbage_name,
    garbage_type: Boolean = this.garbage_type,
    garbage_id: Boolean = this.garbage_id,
    garbage_page: ByteString = this.garbage_page,
    garbage_size: String = this.garbage_size,
    garbage_count: Boolean = this.garbage_count,
    garbage_data: Int = this.garbage_data,
    garbage_ext: String = this.garbage_ext,
    garbage_image: ByteString = this.garbage_image,
    sku: String = this.sku,
    has_purchased: Boolean = this.has_purchased,
    stock: Long = this.stock,
    stock_limit: Long = this.stock_limit,
    price: String = this.price,
    pre_price: String = this.pre_price,
    unknownFields: ByteString = this.unknownFields,
  ): SkuItem = SkuItem(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size,
      garbage_count, garbage_data, garbage_ext, garbage_image, sku, has_purchased, stock,
      stock_limit, price, pre_price, unknownFields)

  // Compares every property plus unknownFields, so two messages whose known fields match but that
  // were decoded from bytes carrying different unknown tags are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SkuItem) return false
    // unknownFields is compared before the known fields; the order does not change the result,
    // only how early a mismatch returns.
    if (unknownFields != other.unknownFields) return false
    if (garbage_name != other.garbage_name) return false
    if (garbage_type != other.garbage_type) return false
    if (garbage_id != other.garbage_id) return false
    if (garbage_page != other.garbage_page) return false
    if (garbage_size != other.garbage_size) return false
    if (garbage_count != other.garbage_count) return false
    if (garbage_data != other.garbage_data) return false
    if (garbage_ext != other.garbage_ext) return false
    if (garbage_image != other.garbage_image) return false
    if (sku != other.sku) return false
    if (has_purchased != other.has_purchased) return false
    if (stock != other.stock) return false
    if (stock_limit != other.stock_limit) return false
    if (price != other.price) return false
    if (pre_price != other.pre_price) return false
    return true
  }

  // The hash combines unknownFields and then every property in declaration order with a multiplier
  // of 37, matching the fields equals compares, so equal messages always get equal hashes.
  override fun hashCode(): Int {
    // hashCode here is the cached field inherited from Message, not this method; a value of 0
    // means it has not been computed yet.
    var result = hashCode
    // A message whose computed hash is exactly 0 is never treated as cached and is recomputed on
    // every call; the result is the same, only the work repeats.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + garbage_name.hashCode()
      result = result * 37 + garbage_type.hashCode()
      result = result * 37 + garbage_id.hashCode()
      result = result * 37 + garbage_page.hashCode()
      result = result * 37 + garbage_size.hashCode()
      result = result * 37 + garbage_count.hashCode()
      result = result * 37 + garbage_data.hashCode()
      result = result * 37 + garbage_ext.hashCode()
      result = result * 37 + garbage_image.hashCode()
      result = result * 37 + sku.hashCode()
      result = result * 37 + has_purchased.hashCode()
      result = result * 37 + stock.hashCode()
      result = result * 37 + stock_limit.hashCode()
      result = result * 37 + price.hashCode()
      result = result * 37 + pre_price.hashCode()
      // The instance is immutable, so caching the result is sound: no property can change after
      // construction.
      hashCode = result
    }
    return result
  }

  // Builds a SkuItem{name=value, ...} string that lists every field, including those at their
  // defaults, and leaves out unknownFields.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """garbage_name=$garbage_name"""
    result += """garbage_type=$garbage_type"""
    result += """garbage_id=$garbage_id"""
    result += """garbage_page=$garbage_page"""
    // String fields go through Wire's sanitize, which escapes characters that would make the
    // joined list ambiguous; booleans and numbers are printed directly, and ByteString fields use
    // their own toString.
    result += """garbage_size=${sanitize(garbage_size)}"""
    result += """garbage_count=$garbage_count"""
    result += """garbage_data=$garbage_data"""
    result += """garbage_ext=${sanitize(garbage_ext)}"""
    result += """garbage_image=$garbage_image"""
    result += """sku=${sanitize(sku)}"""
    result += """has_purchased=$has_purchased"""
    result += """stock=$stock"""
    result += """stock_limit=$stock_limit"""
    result += """price=${sanitize(price)}"""
    result += """pre_price=${sanitize(pre_price)}"""
    // For a default instance this starts SkuItem{garbage_name=false, garbage_type=false, ... and
    // prints each string field as empty.
    return result.joinToString(prefix = "SkuItem{", separator = ", ", postfix = "}")
  }

  // Holds the single adapter that Message's constructor receives and that every encode and decode
  // of this type uses.
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SkuItem> = object : ProtoAdapter<SkuItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      SkuItem::class, 
      "type.googleapis.com/zalnerix.activitysvc.flash_recharge.SkuItem", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/flash_recharge.proto"
    ) {
      // Must return exactly the number of bytes encode writes, because length-delimited framing of
      // this message inside another relies on it; any field or condition changed here must change
      // identically in both encode overloads.
      override fun encodedSize(`value`: SkuItem): Int {
        // Unknown fields are re-emitted verbatim, so their raw byte length counts in full.
        var size = value.unknownFields.size
        // Tags above 127 need a two-byte key, so a true garbage_name costs 3 bytes: 2 for the key
        // and 1 for the varint value.
        if (value.garbage_name != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1080,
            value.garbage_name)
        if (value.garbage_type != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1081,
            value.garbage_type)
        if (value.garbage_id != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1082,
            value.garbage_id)
        if (value.garbage_page != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1083,
            value.garbage_page)
        if (value.garbage_size != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1084,
            value.garbage_size)
        if (value.garbage_count != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1085,
            value.garbage_count)
        // A negative INT32 is written as a ten-byte varint, so garbage_data = -1 costs 12 bytes
        // with its two-byte key.
        if (value.garbage_data != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1086,
            value.garbage_data)
        if (value.garbage_ext != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1087,
            value.garbage_ext)
        if (value.garbage_image != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1088,
            value.garbage_image)
        // Tags 1 to 15 fit a one-byte key, so sku = "abc" costs 5 bytes: the key, a length byte of
        // 3, and the 3 UTF-8 bytes.
        if (value.sku != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sku)
        if (value.has_purchased != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.has_purchased)
        // INT64 is a plain varint with no zigzag, so stock = 5 costs 2 bytes while any negative
        // stock costs 11.
        if (value.stock != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.stock)
        if (value.stock_limit != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4,
            value.stock_limit)
        if (value.price != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.price)
        if (value.pre_price != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.pre_price)
        // A message with every field at its default and no unknown fields encodes to 0 bytes.
        return size
      }

      // Writes fields in declaration order, tags 1080 to 1088 and then 1 to 6, and appends
      // unknownFields last; decode does not depend on this order.
      override fun encode(writer: ProtoWriter, `value`: SkuItem) {
        if (value.garbage_name != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1080, value.garbage_name)
        if (value.garbage_type != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1081, value.garbage_type)
        if (value.garbage_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1082, value.garbage_id)
        if (value.garbage_page != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1083,
            value.garbage_page)
        if (value.garbage_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 1084,
            value.garbage_size)
        if (value.garbage_count != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1085,
            value.garbage_count)
        if (value.garbage_data != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1086, value.garbage_data)
        if (value.garbage_ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 1087,
            value.garbage_ext)
        if (value.garbage_image != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1088,
            value.garbage_image)
        // An empty sku is skipped entirely, so the receiver decodes it back as "" either way.
        if (value.sku != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sku)
        if (value.has_purchased != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.has_purchased)
        if (value.stock != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.stock)
        if (value.stock_limit != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.stock_limit)
        if (value.price != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.price)
        if (value.pre_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.pre_price)
        // Unknown fields go last so bytes this adapter could not interpret are passed on
        // unchanged.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backward, so the calls run in the
      // opposite order of the forward encode; this produces the same byte layout.
      override fun encode(writer: ReverseProtoWriter, `value`: SkuItem) {
        // Written first here so that it ends up at the end of the output, matching the forward
        // encode.
        writer.writeBytes(value.unknownFields)
        // Fields follow in descending declaration order, from pre_price back to garbage_name,
        // mirroring the forward sequence.
        if (value.pre_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.pre_price)
        if (value.price != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.price)
        if (value.stock_limit != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.stock_limit)
        if (value.stock != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.stock)
        if (value.has_purchased != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.has_purchased)
        if (value.sku != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sku)
        if (value.garbage_image != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1088,
            value.garbage_image)
        if (value.garbage_ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 1087,
            value.garbage_ext)
        if (value.garbage_data != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1086, value.garbage_data)
        if (value.garbage_count != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1085,
            value.garbage_count)
        if (value.garbage_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 1084,
            value.garbage_size)
        if (value.garbage_page != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1083,
            value.garbage_page)
        if (value.garbage_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1082, value.garbage_id)
        if (value.garbage_type != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1081,
            value.garbage_type)
        if (value.garbage_name != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1080,
            value.garbage_name)
      }

      // Reads tags in whatever order they arrive and keeps the last value seen for a repeated tag,
      // since each match simply overwrites its local variable.
      override fun decode(reader: ProtoReader): SkuItem {
        // Each local starts at its proto3 default, so any tag missing from the input leaves that
        // default in the result.
        var garbage_name: Boolean = false
        var garbage_type: Boolean = false
        var garbage_id: Boolean = false
        var garbage_page: ByteString = ByteString.EMPTY
        var garbage_size: String = ""
        var garbage_count: Boolean = false
        var garbage_data: Int = 0
        var garbage_ext: String = ""
        var garbage_image: ByteString = ByteString.EMPTY
        var sku: String = ""
        var has_purchased: Boolean = false
        var stock: Long = 0L
        var stock_limit: Long = 0L
        var price: String = ""
        var pre_price: String = ""
        // forEachTag calls the block once per field key until the message ends, then returns the
        // bytes collected by readUnknownField as a ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A BOOL is decoded from a varint, so any nonzero value reads as true.
            1080 -> garbage_name = ProtoAdapter.BOOL.decode(reader)
            1081 -> garbage_type = ProtoAdapter.BOOL.decode(reader)
            1082 -> garbage_id = ProtoAdapter.BOOL.decode(reader)
            1083 -> garbage_page = ProtoAdapter.BYTES.decode(reader)
            1084 -> garbage_size = ProtoAdapter.STRING.decode(reader)
            1085 -> garbage_count = ProtoAdapter.BOOL.decode(reader)
            1086 -> garbage_data = ProtoAdapter.INT32.decode(reader)
            1087 -> garbage_ext = ProtoAdapter.STRING.decode(reader)
            1088 -> garbage_image = ProtoAdapter.BYTES.decode(reader)
            1 -> sku = ProtoAdapter.STRING.decode(reader)
            2 -> has_purchased = ProtoAdapter.BOOL.decode(reader)
            3 -> stock = ProtoAdapter.INT64.decode(reader)
            4 -> stock_limit = ProtoAdapter.INT64.decode(reader)
            5 -> price = ProtoAdapter.STRING.decode(reader)
            // Any tag not listed here, for example a field added by a newer schema, is stored
            // rather than dropped, so re-encoding the message keeps it.
            6 -> pre_price = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments tie each local to its property, so reordering the constructor parameters
        // cannot silently swap values.
        return SkuItem(
          garbage_name = garbage_name,
          garbage_type = garbage_type,
          garbage_id = garbage_id,
          garbage_page = garbage_page,
          garbage_size = garbage_size,
          garbage_count = garbage_count,
          garbage_data = garbage_data,
          garbage_ext = garbage_ext,
          garbage_image = garbage_image,
          sku = sku,
          has_purchased = has_purchased,
          stock = stock,
          stock_limit = stock_limit,
          price = price,
          pre_price = pre_price,
          unknownFields = unknownFields
        )
      }

      // No property is marked as redacted, so redaction keeps every known value, including the
      // prices and stock, and only drops unknownFields.
      override fun redact(`value`: SkuItem): SkuItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed at 0 for Java serialization of this class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
