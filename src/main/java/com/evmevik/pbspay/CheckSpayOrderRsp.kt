/*
 * Carries the reply to an order check: an optional order result, order detail and purchase info,
 * each a nested message, plus any unrecognised tags. The companion ADAPTER writes only non-null
 * fields under tags 1, 2 and 20. It hands each field to the nested type's own ADAPTER for size,
 * encoding, decoding and redaction, and keeps leftover bytes in unknownFields. CREATOR reuses that
 * adapter for Android parcels, and copy is the only way to derive a changed instance since
 * newBuilder throws.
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
import okio.ByteString
import java.io.IOException

class CheckSpayOrderRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.pbspay.SpayOrderResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val result: SpayOrderResult? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.evmevik.pbspay.OrderDetail#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val order: OrderDetail? = null,
  @field:WireField(
    tag = 20,
    adapter = "com.evmevik.pbspay.PurchaseInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
    jsonName = "purchaseInfo",
  )
  val purchase_info: PurchaseInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CheckSpayOrderRsp, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckSpayOrderRsp) return false
    // Equality covers unknownFields and compares nested messages with their own equals.
    if (unknownFields != other.unknownFields) return false
    if (result != other.result) return false
    if (order != other.order) return false
    if (purchase_info != other.purchase_info) return false
    return true
  }

  override fun hashCode(): Int {
    // The local result shadows the result property, hence this.result below; 0 in the cached
    // hashCode means not computed yet, and each null field contributes 0 to the sum.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (this.result?.hashCode() ?: 0)
      result = result * 37 + (order?.hashCode() ?: 0)
      result = result * 37 + (purchase_info?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so a reply with only order set prints as
    // CheckSpayOrderRsp{order=...}.
    if (this.result != null) result += """result=${this.result}"""
    if (order != null) result += """order=$order"""
    if (purchase_info != null) result += """purchase_info=$purchase_info"""
    return result.joinToString(prefix = "CheckSpayOrderRsp{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    result: SpayOrderResult? = this.result,
    order: OrderDetail? = this.order,
    purchase_info: PurchaseInfo? = this.purchase_info,
    unknownFields: ByteString = this.unknownFields,
  ): CheckSpayOrderRsp = CheckSpayOrderRsp(result, order, purchase_info, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CheckSpayOrderRsp> = object : ProtoAdapter<CheckSpayOrderRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckSpayOrderRsp::class, 
      "type.googleapis.com/pbspay.CheckSpayOrderRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/pay.proto"
    ) {
      override fun encodedSize(value: CheckSpayOrderRsp): Int {
        var size = value.unknownFields.size
        if (value.result != null) size += SpayOrderResult.ADAPTER.encodedSizeWithTag(1, value.result)
        if (value.order != null) size += OrderDetail.ADAPTER.encodedSizeWithTag(2, value.order)
        // Tag 20 needs a two-byte key, since (20 << 3) | 2 = 162 exceeds the 127 that one varint
        // byte holds, while tags 1 and 2 each take one byte.
        if (value.purchase_info != null) size += PurchaseInfo.ADAPTER.encodedSizeWithTag(20,
            value.purchase_info)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: CheckSpayOrderRsp) {
        if (value.result != null) SpayOrderResult.ADAPTER.encodeWithTag(writer, 1, value.result)
        if (value.order != null) OrderDetail.ADAPTER.encodeWithTag(writer, 2, value.order)
        if (value.purchase_info != null) PurchaseInfo.ADAPTER.encodeWithTag(writer, 20,
            value.purchase_info)
        // Unknown fields go last here, after all known fields written in tag order.
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: CheckSpayOrderRsp) {
        // The reverse writer prepends, so fields are written backwards, unknown fields first and
        // then tags 20, 2 and 1, and the resulting bytes match the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.purchase_info != null) PurchaseInfo.ADAPTER.encodeWithTag(writer, 20,
            value.purchase_info)
        if (value.order != null) OrderDetail.ADAPTER.encodeWithTag(writer, 2, value.order)
        if (value.result != null) SpayOrderResult.ADAPTER.encodeWithTag(writer, 1, value.result)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): CheckSpayOrderRsp {
        var result: SpayOrderResult? = null
        var order: OrderDetail? = null
        var purchase_info: PurchaseInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag replaces the earlier value rather than merging with it.
            1 -> result = SpayOrderResult.ADAPTER.decode(reader)
            2 -> order = OrderDetail.ADAPTER.decode(reader)
            20 -> purchase_info = PurchaseInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CheckSpayOrderRsp(
          result = result,
          order = order,
          purchase_info = purchase_info,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into each present nested message and drops unknown fields; null fields
      // stay null.
      override fun redact(value: CheckSpayOrderRsp): CheckSpayOrderRsp = value.copy(
        result = value.result?.let { SpayOrderResult.ADAPTER.redact(it) },
        order = value.order?.let { OrderDetail.ADAPTER.redact(it) },
        purchase_info = value.purchase_info?.let { PurchaseInfo.ADAPTER.redact(it) },
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CheckSpayOrderRsp> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
