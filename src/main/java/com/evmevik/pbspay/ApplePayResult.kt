/*
 * Holds a payment result of three strings and two 64-bit integers and converts it to and from the
 * protobuf wire format in proto3 style, where empty strings and zero numbers are never written and
 * absent fields read back as "" or 0. The companion ADAPTER measures, writes in forward or reverse
 * order and decodes, always skipping the same default values. Unknown tags are kept in
 * unknownFields through a decode and re-encode. CREATOR is built from ADAPTER for Android parcels,
 * and copy makes changed versions of these immutable instances.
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

public class ApplePayResult(
  mid: String = "",
  uid: Long = 0L,
  order_no: String = "",
  pay_order_id: String = "",
  pay_amount: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ApplePayResult, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0)
  val mid: String = mid

  /**
   * INT64 is written as a varint of the two's-complement value, so a negative uid takes ten bytes;
   * 0 is never written and an absent tag decodes back as 0.
   */
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1)
  val uid: Long = uid

  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "orderNo",
      label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
  val order_no: String = order_no

  @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName =
      "payOrderId", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
  val pay_order_id: String = pay_order_id

  @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT64", jsonName =
      "payAmount", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4)
  val pay_amount: Long = pay_amount

  /**
   * Always throws AssertionError, so callers must use copy to derive a changed instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApplePayResult) return false
    if (unknownFields != other.unknownFields) return false
    if (mid != other.mid) return false
    if (uid != other.uid) return false
    if (order_no != other.order_no) return false
    if (pay_order_id != other.pay_order_id) return false
    if (pay_amount != other.pay_amount) return false
    return true
  }

  /**
   * A cached value of 0 means not yet computed. The Long fields contribute their own hashCode,
   * which folds the high and low 32 bits together.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + mid.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + order_no.hashCode()
      result = result * 37 + pay_order_id.hashCode()
      result = result * 37 + pay_amount.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only strings pass through sanitize; both numbers are printed as plain decimals.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """mid=${sanitize(mid)}"""
    result += """uid=$uid"""
    result += """order_no=${sanitize(order_no)}"""
    result += """pay_order_id=${sanitize(pay_order_id)}"""
    result += """pay_amount=$pay_amount"""
    return result.joinToString(prefix = "ApplePayResult{", separator = ", ", postfix = "}")
  }

  public fun copy(
    mid: String = this.mid,
    uid: Long = this.uid,
    order_no: String = this.order_no,
    pay_order_id: String = this.pay_order_id,
    pay_amount: Long = this.pay_amount,
    unknownFields: ByteString = this.unknownFields,
  ): ApplePayResult = ApplePayResult(mid, uid, order_no, pay_order_id, pay_amount, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApplePayResult> = object : ProtoAdapter<ApplePayResult>(
      FieldEncoding.LENGTH_DELIMITED, 
      ApplePayResult::class, 
      "type.googleapis.com/pbspay.ApplePayResult", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/pay.proto"
    ) {
      // This must match encode field for field. Example: pay_amount 100 with every other field at
      // its default gives 1 key byte and 1 varint byte, 2 in all, and uid 300 alone would give 1
      // plus 2, 3 in all.
      public override fun encodedSize(value: ApplePayResult): Int {
        var size = value.unknownFields.size
        if (value.mid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.mid)
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.uid)
        if (value.order_no != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.order_no)
        if (value.pay_order_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.pay_order_id)
        if (value.pay_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.pay_amount)
        return size
      }

      // Writes fields in ascending tag order, then unknownFields.
      public override fun encode(writer: ProtoWriter, value: ApplePayResult) {
        if (value.mid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mid)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
        if (value.order_no != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.order_no)
        if (value.pay_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pay_order_id)
        if (value.pay_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.pay_amount)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its output backwards, so this order mirrors the forward encode
      // and yields identical bytes.
      public override fun encode(writer: ReverseProtoWriter, value: ApplePayResult) {
        writer.writeBytes(value.unknownFields)
        if (value.pay_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.pay_amount)
        if (value.pay_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.pay_order_id)
        if (value.order_no != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.order_no)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
        if (value.mid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mid)
      }

      // A field sent as 0 or "" and a field left out cannot be told apart here, since both end as
      // the default. A repeated tag keeps its last value.
      public override fun decode(reader: ProtoReader): ApplePayResult {
        var mid: String = ""
        var uid: Long = 0L
        var order_no: String = ""
        var pay_order_id: String = ""
        var pay_amount: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> mid = ProtoAdapter.STRING.decode(reader)
            2 -> uid = ProtoAdapter.INT64.decode(reader)
            3 -> order_no = ProtoAdapter.STRING.decode(reader)
            4 -> pay_order_id = ProtoAdapter.STRING.decode(reader)
            5 -> pay_amount = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ApplePayResult(
          mid = mid,
          uid = uid,
          order_no = order_no,
          pay_order_id = pay_order_id,
          pay_amount = pay_amount,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; mid, uid, the order identifiers and pay_amount all stay
      // unchanged.
      public override fun redact(value: ApplePayResult): ApplePayResult = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Built from ADAPTER, so parcel contents follow the same encoding rules.
    @JvmField
    public val CREATOR: Parcelable.Creator<ApplePayResult> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
