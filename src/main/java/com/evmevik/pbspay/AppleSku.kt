/*
 * Wire protobuf message with one optional nested subscription SKU at tag 11, plus the raw bytes of
 * any fields it does not recognise so they survive a decode and re-encode. The companion ADAPTER
 * does all the wire work: sizing, forward and reverse encoding, decoding and redaction. CREATOR
 * builds Parcelable support on that same adapter. equals, hashCode and toString compare, hash and
 * print the subscription together with the unknown bytes. encodedSize must agree byte for byte
 * with what encode writes, because writers rely on it for length prefixes.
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

class AppleSku(
  @field:WireField(
    tag = 11,
    adapter = "com.evmevik.pbspay.AppleSubscriptionSku#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val subscription: AppleSubscriptionSku? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<AppleSku, Nothing>(ADAPTER, unknownFields) {
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AppleSku> = object : ProtoAdapter<AppleSku>(
      FieldEncoding.LENGTH_DELIMITED, 
      AppleSku::class, 
      "type.googleapis.com/pbspay.AppleSku", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/common.proto"
    ) {
      override fun encodedSize(value: AppleSku): Int {
        var size = value.unknownFields.size
        // A null subscription adds nothing, but a present empty one still costs 2 bytes: a
        // one-byte key for tag 11 and a zero length.
        size += if (value.subscription != null) AppleSubscriptionSku.ADAPTER.encodedSizeWithTag(11, value.subscription) else 0
        return size
      }

      override fun encode(writer: ProtoWriter, value: AppleSku) {
        if (value.subscription != null) AppleSubscriptionSku.ADAPTER.encodeWithTag(writer, 11, value.subscription)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknown bytes go first here and land
      // last in the output, matching the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: AppleSku) {
        writer.writeBytes(value.unknownFields)
        if (value.subscription != null) AppleSubscriptionSku.ADAPTER.encodeWithTag(writer, 11, value.subscription)
      }

      override fun decode(reader: ProtoReader): AppleSku {
        var subscription: AppleSubscriptionSku? = null
        // forEachTag returns the bytes that readUnknownField collected for unhandled tags. If tag
        // 11 appears twice, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            11 -> subscription = AppleSubscriptionSku.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AppleSku(subscription = subscription, unknownFields = unknownFields)
      }

      // Redaction recurses into the nested SKU's own redact and discards the unknown bytes.
      override fun redact(value: AppleSku): AppleSku = value.copy(
        subscription = value.subscription?.let(AppleSubscriptionSku.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AppleSku> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Builders are unsupported here, so any call throws.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AppleSku) return false
    if (unknownFields != other.unknownFields) return false
    if (subscription != other.subscription) return false
    return true
  }

  override fun hashCode(): Int {
    // A zero hash means not yet computed. A message whose real hash is 0 is therefore rehashed on
    // every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (subscription?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null subscription is left out, giving just "AppleSku{}".
    if (subscription != null) result += """subscription=$subscription"""
    return result.joinToString(prefix = "AppleSku{", separator = ", ", postfix = "}")
  }

  fun copy(subscription: AppleSubscriptionSku? = this.subscription, unknownFields: ByteString = this.unknownFields): AppleSku
      = AppleSku(subscription, unknownFields)
}
