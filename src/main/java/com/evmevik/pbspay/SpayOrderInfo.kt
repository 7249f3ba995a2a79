/*
 * Holds one payment order record as an immutable protobuf message and converts it to and from the
 * proto3 wire format through the ADAPTER in its companion object. Fields at their proto3 default
 * (empty string, zero, SPAY_UNIT_NONE, null item) are skipped when writing and restored from the
 * constructor defaults when reading, so a default field and an absent one look the same. Bytes
 * under tags the decoder does not know are kept in unknownFields and written back out, so a decode
 * and re-encode round trip keeps them. equals and hashCode cover all twelve fields plus
 * unknownFields, and CREATOR lets Android parcel the message through the same adapter.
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
 * Each property's WireField annotation gives its tag on the wire: tags 1 to 11 are consecutive,
 * while item sits at 50. OMIT_IDENTITY marks that a default value is not written. Changing a tag
 * or an adapter here makes bytes already stored or sent decode into the wrong field, and every
 * such change must be mirrored in encodedSize, both encode methods and decode below.
 */
class SpayOrderInfo(
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "orderNo", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0, tag = 1)
    val order_no: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "payOrderId", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1, tag = 2)
    val pay_order_id: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "platOrderId", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2, tag = 3)
    val plat_order_id: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "refundId", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3, tag = 4)
    val refund_id: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", jsonName = "payAmount", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4, tag = 5)
    val pay_amount: Long = 0L,
    @field:WireField(adapter = "com.evmevik.pbspay.SpayUnit#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 5, tag = 6)
    val unit: SpayUnit = SpayUnit.SPAY_UNIT_NONE,
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "unitStr", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6, tag = 7)
    val unit_str: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "payType", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 7, tag = 8)
    val pay_type: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 8, tag = 9)
    val num: Int = 0,
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "payAmountDollar", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 9, tag = 10)
    val pay_amount_dollar: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", jsonName = "priceCent", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 10, tag = 11)
    val price_cent: Long = 0L,
    @field:WireField(adapter = "com.evmevik.pbspay.SkuItem#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 11, tag = 50)
    val item: SkuItem? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SpayOrderInfo, Nothing>(ADAPTER, unknownFields) {
  // Always throws, because no builder exists for this class; new instances come only from the
  // constructor or copy.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two messages are equal only if their unknownFields bytes match too. Two values with identical
  // known fields but different preserved unknown data therefore compare unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SpayOrderInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (order_no != other.order_no) return false
    if (pay_order_id != other.pay_order_id) return false
    if (plat_order_id != other.plat_order_id) return false
    if (refund_id != other.refund_id) return false
    if (pay_amount != other.pay_amount) return false
    if (unit != other.unit) return false
    if (unit_str != other.unit_str) return false
    if (pay_type != other.pay_type) return false
    if (num != other.num) return false
    if (pay_amount_dollar != other.pay_amount_dollar) return false
    if (price_cent != other.price_cent) return false
    if (item != other.item) return false
    return true
  }

  // Caches the result in the inherited hashCode field, which is safe because every property is a
  // val. A stored 0 means "not computed yet", so a message whose real hash is 0 recomputes it on
  // each call. The hash folds unknownFields and then each field in tag order with a multiplier of
  // 37; a null item adds 0.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + order_no.hashCode()
      result = result * 37 + pay_order_id.hashCode()
      result = result * 37 + plat_order_id.hashCode()
      result = result * 37 + refund_id.hashCode()
      result = result * 37 + pay_amount.hashCode()
      result = result * 37 + unit.hashCode()
      result = result * 37 + unit_str.hashCode()
      result = result * 37 + pay_type.hashCode()
      result = result * 37 + num.hashCode()
      result = result * 37 + pay_amount_dollar.hashCode()
      result = result * 37 + price_cent.hashCode()
      result = result * 37 + (item?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  // String fields pass through sanitize before printing, while numbers and unit print as they are.
  // unknownFields never appears, and item is listed only when it is non-null. A default message
  // therefore prints all eleven other keys with empty or zero values and no item entry.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """order_no=${sanitize(order_no)}"""
    result += """pay_order_id=${sanitize(pay_order_id)}"""
    result += """plat_order_id=${sanitize(plat_order_id)}"""
    result += """refund_id=${sanitize(refund_id)}"""
    result += """pay_amount=$pay_amount"""
    result += """unit=$unit"""
    result += """unit_str=${sanitize(unit_str)}"""
    result += """pay_type=${sanitize(pay_type)}"""
    result += """num=$num"""
    result += """pay_amount_dollar=${sanitize(pay_amount_dollar)}"""
    result += """price_cent=$price_cent"""
    if (item != null) result += """item=$item"""
    return result.joinToString(prefix = "SpayOrderInfo{", separator = ", ", postfix = "}")
  }

  // Returns a new message in which only the named arguments change; all others, unknownFields
  // included, keep this instance's values. redact relies on this to swap out just item and
  // unknownFields.
  fun copy(
    order_no: String = this.order_no,
    pay_order_id: String = this.pay_order_id,
    plat_order_id: String = this.plat_order_id,
    refund_id: String = this.refund_id,
    pay_amount: Long = this.pay_amount,
    unit: SpayUnit = this.unit,
    unit_str: String = this.unit_str,
    pay_type: String = this.pay_type,
    num: Int = this.num,
    pay_amount_dollar: String = this.pay_amount_dollar,
    price_cent: Long = this.price_cent,
    item: SkuItem? = this.item,
    unknownFields: ByteString = this.unknownFields
  ): SpayOrderInfo = SpayOrderInfo(order_no, pay_order_id, plat_order_id, refund_id, pay_amount,
      unit, unit_str, pay_type, num, pay_amount_dollar, price_cent, item, unknownFields)

  companion object {
    // There is a single adapter for the type. LENGTH_DELIMITED is how the message is framed when
    // nested inside another message. The remaining constructor arguments record the type URL,
    // proto3 syntax, no identity value and the source .proto path.
    @JvmField
    val ADAPTER: ProtoAdapter<SpayOrderInfo> = object :
        ProtoAdapter<SpayOrderInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      SpayOrderInfo::class, 
      "type.googleapis.com/pbspay.SpayOrderInfo", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/pay.proto"
    ) {
      // Must agree byte for byte with encode, since it tests the same conditions, so a writer can
      // size a length prefix before writing. For example, a message with only order_no = "A1"
      // costs one key byte, one length byte and two data bytes, 4 in total, plus any unknown
      // bytes.
      override fun encodedSize(value: SpayOrderInfo): Int {
        var size = value.unknownFields.size
        if (value.order_no != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.order_no)
        if (value.pay_order_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.pay_order_id)
        if (value.plat_order_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.plat_order_id)
        if (value.refund_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.refund_id)
        if (value.pay_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.pay_amount)
        if (value.unit != SpayUnit.SPAY_UNIT_NONE) size += SpayUnit.ADAPTER.encodedSizeWithTag(6, value.unit)
        if (value.unit_str != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.unit_str)
        if (value.pay_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.pay_type)
        if (value.num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.num)
        if (value.pay_amount_dollar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.pay_amount_dollar)
        if (value.price_cent != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.price_cent)
        // The key for tag 50 takes two bytes, because field numbers above 15 no longer fit into a
        // one-byte varint key.
        if (value.item != null) size += SkuItem.ADAPTER.encodedSizeWithTag(50, value.item)
        return size
      }

      // Writes fields in ascending tag order and skips defaults. unknownFields is appended last,
      // so preserved unknown data always follows the known fields.
      override fun encode(writer: ProtoWriter, value: SpayOrderInfo) {
        if (value.order_no != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_no)
        if (value.pay_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pay_order_id)
        if (value.plat_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.plat_order_id)
        if (value.refund_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.refund_id)
        if (value.pay_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.pay_amount)
        if (value.unit != SpayUnit.SPAY_UNIT_NONE) SpayUnit.ADAPTER.encodeWithTag(writer, 6, value.unit)
        if (value.unit_str != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.unit_str)
        if (value.pay_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.pay_type)
        if (value.num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.num)
        if (value.pay_amount_dollar != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.pay_amount_dollar)
        if (value.price_cent != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.price_cent)
        if (value.item != null) SkuItem.ADAPTER.encodeWithTag(writer, 50, value.item)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end backwards, so the steps run in the
      // opposite order: unknownFields first, then tags from 50 down to 1. The resulting bytes
      // match the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: SpayOrderInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.item != null) SkuItem.ADAPTER.encodeWithTag(writer, 50, value.item)
        if (value.price_cent != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.price_cent)
        if (value.pay_amount_dollar != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.pay_amount_dollar)
        if (value.num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.num)
        if (value.pay_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.pay_type)
        if (value.unit_str != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.unit_str)
        if (value.unit != SpayUnit.SPAY_UNIT_NONE) SpayUnit.ADAPTER.encodeWithTag(writer, 6, value.unit)
        if (value.pay_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.pay_amount)
        if (value.refund_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.refund_id)
        if (value.plat_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.plat_order_id)
        if (value.pay_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pay_order_id)
        if (value.order_no != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_no)
      }

      override fun decode(reader: ProtoReader): SpayOrderInfo {
        // Every field starts at its default, so tags missing from the input end up with the same
        // values the constructor would give.
        var order_no: String = ""
        var pay_order_id: String = ""
        var plat_order_id: String = ""
        var refund_id: String = ""
        var pay_amount: Long = 0L
        var unit: SpayUnit = SpayUnit.SPAY_UNIT_NONE
        var unit_str: String = ""
        var pay_type: String = ""
        var num: Int = 0
        var pay_amount_dollar: String = ""
        var price_cent: Long = 0L
        var item: SkuItem? = null
        // forEachTag visits each tag in the input in order and returns the bytes gathered for
        // unrecognized ones; any tag outside the list below is copied there rather than dropped. A
        // repeated tag overwrites the earlier value, including item at tag 50, which is replaced
        // rather than merged.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> order_no = ProtoAdapter.STRING.decode(reader)
            2 -> pay_order_id = ProtoAdapter.STRING.decode(reader)
            3 -> plat_order_id = ProtoAdapter.STRING.decode(reader)
            4 -> refund_id = ProtoAdapter.STRING.decode(reader)
            5 -> pay_amount = ProtoAdapter.INT64.decode(reader)
            // When the number has no SpayUnit constant, unit keeps SPAY_UNIT_NONE or an earlier
            // decoded value. Because the raw number is stored, a later encode writes it back
            // unchanged.
            6 -> try {
              unit = SpayUnit.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Unrecognized enum values are kept as unknown varint fields
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            7 -> unit_str = ProtoAdapter.STRING.decode(reader)
            8 -> pay_type = ProtoAdapter.STRING.decode(reader)
            9 -> num = ProtoAdapter.INT32.decode(reader)
            10 -> pay_amount_dollar = ProtoAdapter.STRING.decode(reader)
            11 -> price_cent = ProtoAdapter.INT64.decode(reader)
            50 -> item = SkuItem.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The message is built only after the whole input has been read. unknownFields holds
        // everything forEachTag collected, covering both unrecognized tags and unmapped unit
        // numbers.
        return SpayOrderInfo(
          order_no = order_no,
          pay_order_id = pay_order_id,
          plat_order_id = plat_order_id,
          refund_id = refund_id,
          pay_amount = pay_amount,
          unit = unit,
          unit_str = unit_str,
          pay_type = pay_type,
          num = num,
          pay_amount_dollar = pay_amount_dollar,
          price_cent = price_cent,
          item = item,
          unknownFields = unknownFields
        )
      }

      // Produces a copy with unknownFields emptied and item passed through SkuItem's own redact.
      // None of the other eleven fields is changed, and a null item stays null.
      override fun redact(value: SpayOrderInfo): SpayOrderInfo = value.copy(
        item = value.item?.let(SkuItem.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Builds Android Parcelable support on top of ADAPTER, so a parcelled message travels as its
    // encoded protobuf bytes and is read back through decode.
    @JvmField
    val CREATOR: Parcelable.Creator<SpayOrderInfo> = AndroidMessage.newCreator(ADAPTER)

    // Pins the Java serialization version, so the serialized form does not depend on a class hash
    // computed from the members.
    private const val serialVersionUID: Long = 0L
  }
}
