/*
 * Wire protobuf message holding one string field, product_id, at tag 1, along with the bytes of
 * any unrecognised fields. Under proto3 rules an empty product_id is the default and is never
 * written. Decoding such a message yields "" rather than null. The companion ADAPTER sizes,
 * encodes, decodes and redacts the message, and CREATOR reuses it for Parcelable support. equals
 * and hashCode cover both the id and the unknown bytes.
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

class AppleSubscriptionSku(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "productId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val product_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<AppleSubscriptionSku, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AppleSubscriptionSku) return false
    if (unknownFields != other.unknownFields) return false
    if (product_id != other.product_id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is cached on the base message, with 0 meaning not yet computed.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + product_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike the optional field in AppleSku, product_id is printed even when empty, passed through
    // sanitize first.
    result += """product_id=${sanitize(product_id)}"""
    return result.joinToString(prefix = "AppleSubscriptionSku{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance; unchanged arguments reuse the current values.
   */
  fun copy(product_id: String = this.product_id, unknownFields: ByteString = this.unknownFields):
      AppleSubscriptionSku = AppleSubscriptionSku(product_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AppleSubscriptionSku> = object : ProtoAdapter<AppleSubscriptionSku>(
      FieldEncoding.LENGTH_DELIMITED, 
      AppleSubscriptionSku::class, 
      "type.googleapis.com/pbspay.AppleSubscriptionSku", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/common.proto"
    ) {
      override fun encodedSize(value: AppleSubscriptionSku): Int {
        var size = value.unknownFields.size
        // A product_id of "abc" costs 5 bytes: one key byte for tag 1, one length byte and three
        // content bytes.
        if (value.product_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.product_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: AppleSubscriptionSku) {
        if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output back to front, so this order yields the same bytes as the
      // forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: AppleSubscriptionSku) {
        writer.writeBytes(value.unknownFields)
        if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id)
      }

      override fun decode(reader: ProtoReader): AppleSubscriptionSku {
        var product_id: String = ""
        // A repeated tag 1 keeps only the last string read. Other tags are kept as unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> product_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AppleSubscriptionSku(
          product_id = product_id,
          unknownFields = unknownFields
        )
      }

      // Redaction leaves product_id as it is and drops only the unknown bytes.
      override fun redact(value: AppleSubscriptionSku): AppleSubscriptionSku = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AppleSubscriptionSku> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
