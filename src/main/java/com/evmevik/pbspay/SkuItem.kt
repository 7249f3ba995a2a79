/*
 * Holds one purchasable item as an immutable proto3 message with eleven fields. The companion
 * ADAPTER reads and writes it, and CREATOR reuses that adapter for Android parceling. encodedSize,
 * both encode methods and decode share one rule: a field equal to its default (0, empty string,
 * null or JUMP_TYPE_NONE) is never written, and decode restores that default when the tag is
 * absent. Unknown tags, and jump_type numbers that JumpType cannot map, are kept in unknownFields
 * and written back out, so a decode followed by an encode keeps data this class does not model.
 */
package com.evmevik.pbspay

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each default is the proto3 identity value that OMIT_IDENTITY leaves off the wire, so an item
 * built with defaults encodes to only its unknownFields bytes; pay_info is the one nullable field,
 * and null means absent.
 */
public class SkuItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "itemId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val item_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val sku: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val price: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.evmevik.pbspay.PayInfo#ADAPTER",
    jsonName = "payInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val pay_info: PayInfo? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val mid: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.evmevik.pbspay.JumpType#ADAPTER",
    jsonName = "jumpType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  public val jump_type: JumpType = JumpType.JUMP_TYPE_NONE,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "jumpUrl",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  public val jump_url: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  public val unit: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "unitStr",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  public val unit_str: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "showPrice",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  public val show_price: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "showUnit",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  public val show_unit: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SkuItem, Nothing>(ADAPTER, unknownFields) {
  // Carries unknownFields over unless a new value is passed, so an edited copy still re-encodes
  // fields this class does not model; redact relies on this to replace only two fields.
  public fun copy(
    item_id: Long = this.item_id,
    sku: String = this.sku,
    price: Long = this.price,
    pay_info: PayInfo? = this.pay_info,
    mid: String = this.mid,
    jump_type: JumpType = this.jump_type,
    jump_url: String = this.jump_url,
    unit: String = this.unit,
    unit_str: String = this.unit_str,
    show_price: String = this.show_price,
    show_unit: String = this.show_unit,
    unknownFields: ByteString = this.unknownFields,
  ): SkuItem = SkuItem(item_id, sku, price, pay_info, mid, jump_type, jump_url, unit, unit_str,
      show_price, show_unit, unknownFields)

  // unknownFields is compared as well, so two items with equal known fields but different
  // unrecognised bytes are not equal.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SkuItem) return false
    if (unknownFields != other.unknownFields) return false
    if (item_id != other.item_id) return false
    if (sku != other.sku) return false
    if (price != other.price) return false
    if (pay_info != other.pay_info) return false
    if (mid != other.mid) return false
    if (jump_type != other.jump_type) return false
    if (jump_url != other.jump_url) return false
    if (unit != other.unit) return false
    if (unit_str != other.unit_str) return false
    if (show_price != other.show_price) return false
    if (show_unit != other.show_unit) return false
    return true
  }

  // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
  // that really is 0 is recomputed on each call but stays the same, so callers see no difference.
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step is result * 37 + next field, folding the fields in declaration order after
      // unknownFields; for example a seed of 1 and an item_id hash of 5 give 42.
      result = result * 37 + item_id.hashCode()
      result = result * 37 + sku.hashCode()
      result = result * 37 + price.hashCode()
      // A null pay_info adds 0 instead of calling hashCode on null.
      result = result * 37 + (pay_info?.hashCode() ?: 0)
      result = result * 37 + mid.hashCode()
      result = result * 37 + jump_type.hashCode()
      result = result * 37 + jump_url.hashCode()
      result = result * 37 + unit.hashCode()
      result = result * 37 + unit_str.hashCode()
      result = result * 37 + show_price.hashCode()
      result = result * 37 + show_unit.hashCode()
      hashCode = result
    }
    return result
  }

  // Every string field goes through sanitize, and pay_info is printed only when present; the other
  // fields always appear, even at their defaults.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """item_id=$item_id"""
    result += """sku=${sanitize(sku)}"""
    result += """price=$price"""
    if (pay_info != null) result += """pay_info=$pay_info"""
    result += """mid=${sanitize(mid)}"""
    result += """jump_type=$jump_type"""
    result += """jump_url=${sanitize(jump_url)}"""
    result += """unit=${sanitize(unit)}"""
    result += """unit_str=${sanitize(unit_str)}"""
    result += """show_price=${sanitize(show_price)}"""
    result += """show_unit=${sanitize(show_unit)}"""
    return result.joinToString(prefix = "SkuItem{", separator = ", ", postfix = "}")
  }

  // No builder exists for this class, so every call throws; build changed instances with copy
  // instead.
  public override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Proto3 adapter with length-delimited encoding, used for all byte encoding and decoding, and
     * by CREATOR below.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<SkuItem> = object : ProtoAdapter<SkuItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      SkuItem::class, 
      "type.googleapis.com/pbspay.SkuItem", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/pay.proto"
    ) {
      // The skip conditions must stay identical to those in both encode methods, or the computed
      // size will not match the written bytes. Example: only item_id = 5 set gives a one-byte key
      // (tag 1, varint) plus a one-byte varint, so 2 plus the unknownFields size; a negative INT64
      // always takes a ten-byte varint.
      public override fun encodedSize(`value`: SkuItem): Int {
        var size = value.unknownFields.size
        if (value.item_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.item_id)
        if (value.sku != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sku)
        if (value.price != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.price)
        if (value.pay_info != null) size += PayInfo.ADAPTER.encodedSizeWithTag(4, value.pay_info)
        if (value.mid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.mid)
        if (value.jump_type != JumpType.JUMP_TYPE_NONE) size +=
            JumpType.ADAPTER.encodedSizeWithTag(6, value.jump_type)
        if (value.jump_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.jump_url)
        if (value.unit != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.unit)
        if (value.unit_str != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.unit_str)
        if (value.show_price != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(10, value.show_price)
        if (value.show_unit != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(11, value.show_unit)
        return size
      }

      // Writes known fields in ascending tag order, then appends the preserved unknown bytes
      // unchanged at the end.
      public override fun encode(writer: ProtoWriter, `value`: SkuItem) {
        if (value.item_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.item_id)
        if (value.sku != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sku)
        if (value.price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.price)
        if (value.pay_info != null) PayInfo.ADAPTER.encodeWithTag(writer, 4, value.pay_info)
        if (value.mid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mid)
        if (value.jump_type != JumpType.JUMP_TYPE_NONE) JumpType.ADAPTER.encodeWithTag(writer, 6,
            value.jump_type)
        if (value.jump_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.jump_url)
        if (value.unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.unit)
        if (value.unit_str != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.unit_str)
        if (value.show_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.show_price)
        if (value.show_unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.show_unit)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the back, so the steps run in the opposite
      // order to the forward encode: unknownFields first, then tags 11 down to 1. That yields the
      // same byte layout as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: SkuItem) {
        writer.writeBytes(value.unknownFields)
        if (value.show_unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.show_unit)
        if (value.show_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.show_price)
        if (value.unit_str != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.unit_str)
        if (value.unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.unit)
        if (value.jump_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.jump_url)
        if (value.jump_type != JumpType.JUMP_TYPE_NONE) JumpType.ADAPTER.encodeWithTag(writer, 6,
            value.jump_type)
        if (value.mid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mid)
        if (value.pay_info != null) PayInfo.ADAPTER.encodeWithTag(writer, 4, value.pay_info)
        if (value.price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.price)
        if (value.sku != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sku)
        if (value.item_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.item_id)
      }

      // Each local starts as null, meaning the tag was not seen; if a tag repeats, the later value
      // replaces the earlier one, and that includes pay_info.
      public override fun decode(reader: ProtoReader): SkuItem {
        var item_id: Long? = null
        var sku: String? = null
        var price: Long? = null
        var pay_info: PayInfo? = null
        var mid: String? = null
        var jump_type: JumpType? = null
        var jump_url: String? = null
        var unit: String? = null
        var unit_str: String? = null
        var show_price: String? = null
        var show_unit: String? = null
        // forEachTag runs the block once per field in the input and returns the bytes gathered
        // through readUnknownField and addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> item_id = ProtoAdapter.INT64.decode(reader)
            2 -> sku = ProtoAdapter.STRING.decode(reader)
            3 -> price = ProtoAdapter.INT64.decode(reader)
            4 -> pay_info = PayInfo.ADAPTER.decode(reader)
            5 -> mid = ProtoAdapter.STRING.decode(reader)
            // An enum number that JumpType does not define throws instead of returning a value;
            // the catch stores it as a varint under tag 6 in unknownFields, and jump_type stays at
            // its default. Example: 99 on the wire decodes to JUMP_TYPE_NONE, and re-encoding
            // writes 99 back from unknownFields.
            6 -> try {
              jump_type = JumpType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            7 -> jump_url = ProtoAdapter.STRING.decode(reader)
            8 -> unit = ProtoAdapter.STRING.decode(reader)
            9 -> unit_str = ProtoAdapter.STRING.decode(reader)
            10 -> show_price = ProtoAdapter.STRING.decode(reader)
            11 -> show_unit = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Absent tags fall back to the same defaults that encode skips, so decoding an empty input
        // gives an item equal to one built with no arguments.
        return SkuItem(
          item_id = item_id ?: 0L,
          sku = sku ?: "",
          price = price ?: 0L,
          pay_info = pay_info,
          mid = mid ?: "",
          jump_type = jump_type ?: JumpType.JUMP_TYPE_NONE,
          jump_url = jump_url ?: "",
          unit = unit ?: "",
          unit_str = unit_str ?: "",
          show_price = show_price ?: "",
          show_unit = show_unit ?: "",
          unknownFields = unknownFields
        )
      }

      // Only two fields change: pay_info is redacted through its own adapter, and unknownFields is
      // emptied, since its bytes cannot be inspected; every other field is copied unchanged.
      public override fun redact(`value`: SkuItem): SkuItem = value.copy(
        pay_info = value.pay_info?.let(PayInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Built from ADAPTER, so writing to and reading from a Parcel uses the same protobuf encoding
     * as above.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<SkuItem> = AndroidMessage.newCreator(ADAPTER)
  }
}
