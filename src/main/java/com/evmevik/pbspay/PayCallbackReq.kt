/*
 * Defines an immutable proto3 message carrying a checksum string, an order number, at most one
 * ApplePayReceipt and at most one GooglePlayReceipt, plus unrecognized field bytes. Its companion
 * ADAPTER sizes, writes and reads tags 1, 2, 20 and 21, skipping any field still at its default,
 * so an all-default message encodes to just its unknown bytes. decode starts its locals at those
 * same defaults, so a field missing from the input comes back as an empty string or null.
 * newBuilder always throws, so copy is the way to derive a changed message, and CREATOR carries it
 * through Android parcels via the adapter.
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

public class PayCallbackReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val checksum: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "orderNo",
    schemaIndex = 1,
  )
  public val order_no: String = "",
  @field:WireField(
    tag = 20,
    adapter = "com.evmevik.pbspay.ApplePayReceipt#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "applePayReceipt",
    schemaIndex = 2,
  )
  public val apple_pay_receipt: ApplePayReceipt? = null,
  @field:WireField(
    tag = 21,
    adapter = "com.evmevik.pbspay.GooglePlayReceipt#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "googlePlayReceipt",
    schemaIndex = 3,
  )
  public val google_play_receipt: GooglePlayReceipt? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PayCallbackReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use copy to get a modified message.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PayCallbackReq) return false
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different leftover bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (checksum != other.checksum) return false
    if (order_no != other.order_no) return false
    if (apple_pay_receipt != other.apple_pay_receipt) return false
    if (google_play_receipt != other.google_play_receipt) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + checksum.hashCode()
      result = result * 37 + order_no.hashCode()
      // An absent receipt contributes 0 at its position in the 37-based chain.
      result = result * 37 + (apple_pay_receipt?.hashCode() ?: 0)
      result = result * 37 + (google_play_receipt?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings are printed even when empty and go through sanitize, while receipts appear only
    // when non-null.
    result += """checksum=${sanitize(checksum)}"""
    result += """order_no=${sanitize(order_no)}"""
    if (apple_pay_receipt != null) result += """apple_pay_receipt=$apple_pay_receipt"""
    if (google_play_receipt != null) result += """google_play_receipt=$google_play_receipt"""
    return result.joinToString(prefix = "PayCallbackReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    checksum: String = this.checksum,
    order_no: String = this.order_no,
    apple_pay_receipt: ApplePayReceipt? = this.apple_pay_receipt,
    google_play_receipt: GooglePlayReceipt? = this.google_play_receipt,
    unknownFields: ByteString = this.unknownFields,
  ): PayCallbackReq = PayCallbackReq(checksum, order_no, apple_pay_receipt, google_play_receipt,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PayCallbackReq> = object : ProtoAdapter<PayCallbackReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PayCallbackReq::class, 
      "type.googleapis.com/pbspay.PayCallbackReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/pay.proto"
    ) {
      override fun encodedSize(`value`: PayCallbackReq): Int {
        var size = value.unknownFields.size
        // Empty strings are omitted, matching proto3 defaults; for example, checksum "abc" costs 5
        // bytes: one tag byte, one length byte and three characters.
        if (value.checksum != "") size += STRING.encodedSizeWithTag(1, value.checksum)
        if (value.order_no != "") size += STRING.encodedSizeWithTag(2, value.order_no)
        // Tags 20 and 21 need a two-byte key, since (20 << 3) | 2 is 162 and (21 << 3) | 2 is 170,
        // both above the one-byte limit of 127.
        if (value.apple_pay_receipt != null) size +=
            ApplePayReceipt.ADAPTER.encodedSizeWithTag(20, value.apple_pay_receipt)
        if (value.google_play_receipt != null) size +=
            GooglePlayReceipt.ADAPTER.encodedSizeWithTag(21, value.google_play_receipt)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PayCallbackReq) {
        if (value.checksum != "") STRING.encodeWithTag(writer, 1, value.checksum)
        if (value.order_no != "") STRING.encodeWithTag(writer, 2, value.order_no)
        if (value.apple_pay_receipt != null) ApplePayReceipt.ADAPTER.encodeWithTag(writer, 20,
            value.apple_pay_receipt)
        if (value.google_play_receipt != null) GooglePlayReceipt.ADAPTER.encodeWithTag(writer, 21,
            value.google_play_receipt)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the same fields as the forward encode but in reverse order, because the reverse
      // writer prepends, so the result still reads in ascending tag order.
      override fun encode(writer: ReverseProtoWriter, `value`: PayCallbackReq) {
        writer.writeBytes(value.unknownFields)
        if (value.google_play_receipt != null) GooglePlayReceipt.ADAPTER.encodeWithTag(writer, 21,
            value.google_play_receipt)
        if (value.apple_pay_receipt != null) ApplePayReceipt.ADAPTER.encodeWithTag(writer, 20,
            value.apple_pay_receipt)
        if (value.order_no != "") STRING.encodeWithTag(writer, 2, value.order_no)
        if (value.checksum != "") STRING.encodeWithTag(writer, 1, value.checksum)
      }

      override fun decode(reader: ProtoReader): PayCallbackReq {
        var checksum: String = ""
        var order_no: String = ""
        var apple_pay_receipt: ApplePayReceipt? = null
        var google_play_receipt: GooglePlayReceipt? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag replaces the earlier value rather than merging with it, so the last
            // occurrence in the input wins.
            1 -> checksum = STRING.decode(reader)
            2 -> order_no = STRING.decode(reader)
            20 -> apple_pay_receipt = ApplePayReceipt.ADAPTER.decode(reader)
            21 -> google_play_receipt = GooglePlayReceipt.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PayCallbackReq(
          checksum = checksum,
          order_no = order_no,
          apple_pay_receipt = apple_pay_receipt,
          google_play_receipt = google_play_receipt,
          unknownFields = unknownFields
        )
      }

      // Keeps checksum and order_no as they are, redacts each present receipt through its own
      // adapter and drops unknown fields.
      override fun redact(`value`: PayCallbackReq): PayCallbackReq = value.copy(
        apple_pay_receipt = value.apple_pay_receipt?.let(ApplePayReceipt.ADAPTER::redact),
        google_play_receipt = value.google_play_receipt?.let(GooglePlayReceipt.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels go through ADAPTER, so a parceled message is rebuilt by the same decode that reads
    // wire bytes.
    @JvmField
    public val CREATOR: Parcelable.Creator<PayCallbackReq> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
