/*
 * Holds a payment receipt as a proto3 message with two optional nested receipts, one for each
 * store, and converts it to and from the protobuf wire format. The companion ADAPTER does the
 * work: encodedSize, both encode methods and decode handle tags 1 and 2, and any other tag is kept
 * in unknownFields so it survives a decode and re-encode. equals, hashCode and copy all take
 * unknownFields into account. CREATOR reuses ADAPTER to move the message through an Android
 * Parcel.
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

class PaymentReceipt(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.pbspay.ApplePayReceipt#ADAPTER",
    jsonName = "appleReceipt",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val apple_receipt: ApplePayReceipt? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.evmevik.pbspay.GooglePlayReceipt#ADAPTER",
    jsonName = "googleReceipt",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val google_receipt: GooglePlayReceipt? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PaymentReceipt, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so new values must come from the constructor or from copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PaymentReceipt) return false
    // Two receipts with the same nested values but different kept unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (apple_receipt != other.apple_receipt) return false
    if (google_receipt != other.google_receipt) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the base class field, where 0 means not yet computed, so a message
    // whose hash works out to 0 recomputes it on every call; each null receipt contributes 0
    // before the next multiply by 37.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (apple_receipt?.hashCode() ?: 0)
      result = result * 37 + (google_receipt?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Null receipts are left out, so a message with neither receipt prints as PaymentReceipt{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (apple_receipt != null) result += """apple_receipt=$apple_receipt"""
    if (google_receipt != null) result += """google_receipt=$google_receipt"""
    return result.joinToString(prefix = "PaymentReceipt{", separator = ", ", postfix = "}")
  }

  fun copy(
    apple_receipt: ApplePayReceipt? = this.apple_receipt,
    google_receipt: GooglePlayReceipt? = this.google_receipt,
    unknownFields: ByteString = this.unknownFields,
  ): PaymentReceipt = PaymentReceipt(apple_receipt, google_receipt, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PaymentReceipt> = object : ProtoAdapter<PaymentReceipt>(
      FieldEncoding.LENGTH_DELIMITED, 
      PaymentReceipt::class, 
      "type.googleapis.com/pbspay.PaymentReceipt", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/common.proto"
    ) {
      override fun encodedSize(`value`: PaymentReceipt): Int {
        var size = value.unknownFields.size
        // A null receipt adds no bytes here and is not written by encode, so a message with both
        // receipts null encodes to its unknownFields alone.
        size += ApplePayReceipt.ADAPTER.encodedSizeWithTag(1, value.apple_receipt)
        size += GooglePlayReceipt.ADAPTER.encodedSizeWithTag(2, value.google_receipt)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PaymentReceipt) {
        ApplePayReceipt.ADAPTER.encodeWithTag(writer, 1, value.apple_receipt)
        GooglePlayReceipt.ADAPTER.encodeWithTag(writer, 2, value.google_receipt)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills from the back, so unknownFields are written first and tag 1 last; the
      // resulting bytes match the forward encode above.
      override fun encode(writer: ReverseProtoWriter, `value`: PaymentReceipt) {
        writer.writeBytes(value.unknownFields)
        GooglePlayReceipt.ADAPTER.encodeWithTag(writer, 2, value.google_receipt)
        ApplePayReceipt.ADAPTER.encodeWithTag(writer, 1, value.apple_receipt)
      }

      override fun decode(reader: ProtoReader): PaymentReceipt {
        var apple_receipt: ApplePayReceipt? = null
        var google_receipt: GooglePlayReceipt? = null
        // forEachTag runs the block once for each field it reads and returns the bytes gathered by
        // readUnknownField; if a tag appears twice, the later receipt replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> apple_receipt = ApplePayReceipt.ADAPTER.decode(reader)
            2 -> google_receipt = GooglePlayReceipt.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PaymentReceipt(
          apple_receipt = apple_receipt,
          google_receipt = google_receipt,
          unknownFields = unknownFields
        )
      }

      // Each present receipt is redacted by its own adapter, and unknownFields are dropped because
      // this adapter cannot tell what they hold.
      override fun redact(`value`: PaymentReceipt): PaymentReceipt = value.copy(
        apple_receipt = value.apple_receipt?.let(ApplePayReceipt.ADAPTER::redact),
        google_receipt = value.google_receipt?.let(GooglePlayReceipt.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<PaymentReceipt> = AndroidMessage.newCreator(ADAPTER)
  }
}
