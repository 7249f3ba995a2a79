/*
 * Represents a protobuf request carrying an order id, at most one of two store receipts and a
 * string-to-string map, and converts it to and from the wire through the companion ADAPTER. The
 * constructor enforces the receipt rule, so each construction, including those in decode and copy,
 * fails with IllegalArgumentException when both receipts are set. Encoding skips an empty order id
 * and null receipts and writes unknown bytes last; decoding keeps unrecognised tags, so they
 * survive re-encoding. Encoding and redaction of the receipts are handed to the receipt types' own
 * adapters.
 */
package com.evmevik.pbsubscription

import android.os.Parcelable
import com.evmevik.pbspay.ApplePayReceipt
import com.evmevik.pbspay.GooglePlayReceipt
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PayDoneReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "orderId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val order_id: String = "",
  @field:WireField(
    tag = 20,
    adapter = "com.evmevik.pbspay.ApplePayReceipt#ADAPTER",
    jsonName = "appleReceipt",
    oneofName = "Receipt",
    schemaIndex = 1
  )
  val apple_receipt: ApplePayReceipt? = null,
  @field:WireField(
    tag = 21,
    adapter = "com.evmevik.pbspay.GooglePlayReceipt#ADAPTER",
    jsonName = "googleReceipt",
    oneofName = "Receipt",
    schemaIndex = 2
  )
  val google_receipt: GooglePlayReceipt? = null,
  ext: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PayDoneReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 99,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3
  )
  val ext: Map<String, String> = immutableCopyOf("ext", ext)

  init {
    // countNonNull counts the receipts that are set. With both set, require throws
    // IllegalArgumentException; with neither set, the message is still valid.
    require(countNonNull(apple_receipt, google_receipt) <= 1) {
      "At most one of apple_receipt, google_receipt may be non-null"
    }
  }

  /**
   * Always throws; copy is the way to derive a changed message.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PayDoneReq) return false
    if (unknownFields != other.unknownFields) return false
    if (order_id != other.order_id) return false
    if (apple_receipt != other.apple_receipt) return false
    if (google_receipt != other.google_receipt) return false
    if (ext != other.ext) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means the hash is not yet cached. Each field is folded in as result * 37 + its hash,
    // and a null receipt counts as 0.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + order_id.hashCode()
      result = result * 37 + (apple_receipt?.hashCode() ?: 0)
      result = result * 37 + (google_receipt?.hashCode() ?: 0)
      result = result * 37 + ext.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // order_id is always printed, even when empty, and passes through sanitize. The receipts and
    // the map appear only when set.
    result += """order_id=${sanitize(order_id)}"""
    if (apple_receipt != null) result += """apple_receipt=$apple_receipt"""
    if (google_receipt != null) result += """google_receipt=$google_receipt"""
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "PayDoneReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    order_id: String = this.order_id,
    apple_receipt: ApplePayReceipt? = this.apple_receipt,
    google_receipt: GooglePlayReceipt? = this.google_receipt,
    ext: Map<String, String> = this.ext,
    unknownFields: ByteString = this.unknownFields
  ): PayDoneReq = PayDoneReq(order_id, apple_receipt, google_receipt, ext, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PayDoneReq> = object : ProtoAdapter<PayDoneReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PayDoneReq::class, 
      "type.googleapis.com/pbsubscription.PayDoneReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/subscription.proto"
    ) {
      private val extAdapter: ProtoAdapter<Map<String, String>> by
          lazy {ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      public override fun encodedSize(`value`: PayDoneReq): Int {
        var size = value.unknownFields.size
        // An empty order id is the proto3 default and is not written. Decoding an absent tag 1
        // therefore gives back the same empty string.
        if (value.order_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.order_id)
        size += extAdapter.encodedSizeWithTag(99, value.ext)
        // Size calls return 0 for a null receipt, so only the receipt that is set adds to the
        // size.
        size += ApplePayReceipt.ADAPTER.encodedSizeWithTag(20, value.apple_receipt)
        size += GooglePlayReceipt.ADAPTER.encodedSizeWithTag(21, value.google_receipt)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PayDoneReq) {
        if (value.order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_id)
        extAdapter.encodeWithTag(writer, 99, value.ext)
        ApplePayReceipt.ADAPTER.encodeWithTag(writer, 20, value.apple_receipt)
        GooglePlayReceipt.ADAPTER.encodeWithTag(writer, 21, value.google_receipt)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so the steps run in the exact opposite order of the
      // forward encode. The result is the same byte layout: tag 1, 99, 20, 21, then the unknown
      // bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: PayDoneReq) {
        writer.writeBytes(value.unknownFields)
        GooglePlayReceipt.ADAPTER.encodeWithTag(writer, 21, value.google_receipt)
        ApplePayReceipt.ADAPTER.encodeWithTag(writer, 20, value.apple_receipt)
        extAdapter.encodeWithTag(writer, 99, value.ext)
        if (value.order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_id)
      }

      public override fun decode(reader: ProtoReader): PayDoneReq {
        var order_id: String = ""
        var apple_receipt: ApplePayReceipt? = null
        var google_receipt: GooglePlayReceipt? = null
        val ext = mutableMapOf<String, String>()
        // Tags may arrive in any order. A repeated tag 1 or receipt tag keeps the last value read,
        // while map entries accumulate.
        val unknownFields = reader.forEachTag { tag -> when (tag) {
          1 -> order_id = ProtoAdapter.STRING.decode(reader)
          99 -> ext.putAll(extAdapter.decode(reader))
          20 -> apple_receipt = ApplePayReceipt.ADAPTER.decode(reader)
          // If the input carries both tag 20 and tag 21, both variables are set. The constructor's
          // receipt check then throws, so such input fails to decode.
          21 -> google_receipt = GooglePlayReceipt.ADAPTER.decode(reader)
          else -> reader.readUnknownField(tag)
        } }
        return PayDoneReq(
          order_id = order_id,
          apple_receipt = apple_receipt,
          google_receipt = google_receipt,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // Receipts are redacted by their own adapters and the unknown bytes are dropped. order_id
      // and ext are kept as they are.
      public override fun redact(`value`: PayDoneReq): PayDoneReq = value.copy(
        apple_receipt = value.apple_receipt?.let(ApplePayReceipt.ADAPTER::redact),
        google_receipt = value.google_receipt?.let(GooglePlayReceipt.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<PayDoneReq> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
