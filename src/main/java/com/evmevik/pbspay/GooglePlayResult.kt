/*
 * Carries a payment result of five fields, three strings and two 64-bit integers, and converts it
 * to and from protobuf bytes and Android Parcels. The companion ADAPTER skips empty strings and
 * zero numbers both when sizing and when writing. As a result, a uid or pay_amount of 0 and a
 * missing one decode identically. Unknown tags read on decode are kept, written back after the
 * known fields, and counted in equals and hashCode. CREATOR relies on the same ADAPTER for
 * Parcelable support, and copy is the way to change a field.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Kotlin field names use snake_case while their JSON names are camelCase; for example, order_no
 * maps to orderNo and pay_amount to payAmount.
 */
class GooglePlayResult(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  @JvmField
  val mid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  @JvmField
  val uid: Long = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "orderNo",
    schemaIndex = 2
  )
  @JvmField
  val order_no: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "payOrderId",
    schemaIndex = 3
  )
  @JvmField
  val pay_order_id: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "payAmount",
    schemaIndex = 4
  )
  @JvmField
  val pay_amount: Long = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<GooglePlayResult, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; build instances with the constructor or with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GooglePlayResult) return false
    // Unknown fields are compared first, so equal known fields alone are not enough for equality.
    if (unknownFields != other.unknownFields) return false
    if (mid != other.mid) return false
    if (uid != other.uid) return false
    if (order_no != other.order_no) return false
    if (pay_order_id != other.pay_order_id) return false
    if (pay_amount != other.pay_amount) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, where 0 means unset, so a result that
    // is truly 0 is computed again on each call.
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

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """mid=${sanitize(mid)}"""
    // The two numbers are printed as they are; only the strings pass through sanitize.
    result += """uid=$uid"""
    result += """order_no=${sanitize(order_no)}"""
    result += """pay_order_id=${sanitize(pay_order_id)}"""
    result += """pay_amount=$pay_amount"""
    return result.joinToString(prefix = "GooglePlayResult{", separator = ", ", postfix = "}")
  }

  fun copy(
    mid: String = this.mid,
    uid: Long = this.uid,
    order_no: String = this.order_no,
    pay_order_id: String = this.pay_order_id,
    pay_amount: Long = this.pay_amount,
    unknownFields: ByteString = this.unknownFields
  ): GooglePlayResult = GooglePlayResult(mid, uid, order_no, pay_order_id, pay_amount, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GooglePlayResult> = object : ProtoAdapter<GooglePlayResult>(
      FieldEncoding.LENGTH_DELIMITED, 
      GooglePlayResult::class, 
      "type.googleapis.com/pbspay.GooglePlayResult", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/pay.proto"
    ) {
      // This has to match encode byte for byte. For example, a uid of 300 adds one tag byte plus a
      // two-byte varint, 3 bytes in total. A negative uid or pay_amount takes a ten-byte varint,
      // because INT64 writes it as an unsigned 64-bit value.
      override fun encodedSize(value: GooglePlayResult): Int {
        var size = value.unknownFields.size
        if (value.mid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.mid)
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.uid)
        if (value.order_no != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.order_no)
        if (value.pay_order_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.pay_order_id)
        if (value.pay_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.pay_amount)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GooglePlayResult) {
        if (value.mid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mid)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
        if (value.order_no != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.order_no)
        if (value.pay_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pay_order_id)
        if (value.pay_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.pay_amount)
        // Unknown bytes are appended unchanged after the known tags.
        writer.writeBytes(value.unknownFields)
      }

      // The writer fills from back to front, so writing unknownFields first and then tags 5 down
      // to 1 gives the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GooglePlayResult) {
        writer.writeBytes(value.unknownFields)
        if (value.pay_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.pay_amount)
        if (value.pay_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pay_order_id)
        if (value.order_no != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.order_no)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
        if (value.mid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mid)
      }

      override fun decode(reader: ProtoReader): GooglePlayResult {
        var mid: String = ""
        var uid: Long = 0
        var order_no: String = ""
        var pay_order_id: String = ""
        var pay_amount: Long = 0
        // Loops until the message ends. Repeated tags keep their last value, unseen tags keep
        // their defaults, and tags outside 1 to 5 are gathered into unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> mid = ProtoAdapter.STRING.decode(reader)
            // INT64 decodes the varint back into a signed Long, so a ten-byte negative value
            // round-trips.
            2 -> uid = ProtoAdapter.INT64.decode(reader)
            3 -> order_no = ProtoAdapter.STRING.decode(reader)
            4 -> pay_order_id = ProtoAdapter.STRING.decode(reader)
            5 -> pay_amount = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GooglePlayResult(
          mid = mid,
          uid = uid,
          order_no = order_no,
          pay_order_id = pay_order_id,
          pay_amount = pay_amount,
          unknownFields = unknownFields
        )
      }

      // Drops only unknownFields; mid, uid, both order numbers and pay_amount are all kept.
      override fun redact(value: GooglePlayResult): GooglePlayResult = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GooglePlayResult> = AndroidMessage.newCreator(ADAPTER)

    // Fixed version number for Java serialization.
    private const val serialVersionUID: Long = 0L
  }
}
