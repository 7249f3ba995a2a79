/*
 * Carries a payment-result request made of an integer code, a message, an order id and a sku id,
 * and reads and writes it as protobuf through the companion ADAPTER. Each field is written only
 * when it differs from its default of 0 or the empty string, so an instance holding only defaults
 * and no unknown fields encodes to zero bytes. decode starts every field at that default, fills in
 * whichever tags arrive and keeps the rest as unknownFields. Both encoders append those unknown
 * fields, so they are not lost.
 */
package com.o2.main.proto.local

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

public class PbLocalPayResultReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val code: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val msg: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val orderId: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val skuId: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalPayResultReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances must be made with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Returns a new instance in which every field not named, unknownFields included, keeps its
   * current value.
   */
  public fun copy(
    code: Int = this.code,
    msg: String = this.msg,
    orderId: String = this.orderId,
    skuId: String = this.skuId,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalPayResultReq = PbLocalPayResultReq(code, msg, orderId, skuId, unknownFields)

  /**
   * unknownFields takes part in the comparison, so messages that differ only in unrecognised tags
   * are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalPayResultReq) return false
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (msg != other.msg) return false
    if (orderId != other.orderId) return false
    if (skuId != other.skuId) return false
    return true
  }

  /**
   * The result is computed once and cached in the inherited hashCode field, and a combined result
   * of exactly 0 looks uncached and is recomputed on each call. Each step multiplies by 37 before
   * adding the next field's hash, so the same values in different fields give different results.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + msg.hashCode()
      result = result * 37 + orderId.hashCode()
      result = result * 37 + skuId.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Strings pass through sanitize, and all four fields appear even when they are zero or empty.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """code=$code"""
    result += """msg=${sanitize(msg)}"""
    result += """orderId=${sanitize(orderId)}"""
    result += """skuId=${sanitize(skuId)}"""
    return result.joinToString(prefix = "PbLocalPayResultReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalPayResultReq> = object : ProtoAdapter<PbLocalPayResultReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalPayResultReq::class, 
      "type.googleapis.com/o2.local.PbLocalPayResultReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      // Must match what encode writes. Example: code 150 costs 3 bytes (one tag byte, two varint
      // bytes) and msg "ok" costs 4 (tag, length, two bytes), 7 together. A negative code costs 11
      // bytes, because INT32 sign-extends it to a ten-byte varint.
      override fun encodedSize(value: PbLocalPayResultReq): Int = 
        (if (value.code != 0) ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) else 0) +
        (if (value.msg != "") ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) else 0) +
        (if (value.orderId != "") ProtoAdapter.STRING.encodedSizeWithTag(3, value.orderId) else 0) +
        (if (value.skuId != "") ProtoAdapter.STRING.encodedSizeWithTag(4, value.skuId) else 0) +
        value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: PbLocalPayResultReq) { 
        if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
        if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg)
        if (value.orderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.orderId)
        if (value.skuId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.skuId)
        writer.writeBytes(value.unknownFields) 
      } 
      // Emits fields from the highest tag down, with unknown fields first, because this writer
      // prepends; the finished bytes read in ascending tag order.
      override fun encode(writer: ReverseProtoWriter, value: PbLocalPayResultReq) { 
        writer.writeBytes(value.unknownFields)
        if (value.skuId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.skuId)
        if (value.orderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.orderId)
        if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg)
        if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
      } 

      // Only unknown fields are dropped; code, msg, orderId and skuId come back unchanged.
      override fun redact(value: PbLocalPayResultReq): PbLocalPayResultReq = value.copy(
        unknownFields = ByteString. EMPTY
      )

      // A field absent from the input keeps its default, and for a repeated tag the last value
      // read wins.
      override fun decode(reader: ProtoReader): PbLocalPayResultReq {
        var code: Int = 0
        var msg: String = ""
        var orderId: String = ""
        var skuId: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.INT32.decode(reader)
            2 -> msg = ProtoAdapter.STRING.decode(reader)
            3 -> orderId = ProtoAdapter.STRING.decode(reader)
            4 -> skuId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalPayResultReq(
          code = code,
          msg = msg,
          orderId = orderId,
          skuId = skuId,
          unknownFields = unknownFields
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }
}
