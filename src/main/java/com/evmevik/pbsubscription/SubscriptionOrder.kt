/*
 * Represents a proto3 message that holds one optional BaseOrder at tag 1, plus any unrecognised
 * fields kept as raw bytes so they survive a decode and re-encode. The companion ADAPTER does all
 * wire work: size, both encode paths and decode delegate tag 1 to BaseOrder.ADAPTER. CREATOR
 * reuses ADAPTER to pass instances through Android parcels. equals, hashCode and toString each
 * cover both properties, and the hash is cached after its first computation.
 */
package com.evmevik.pbsubscription

import android.os.Parcelable
import com.evmevik.pbspay.BaseOrder
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class SubscriptionOrder(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.pbspay.BaseOrder#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "baseOrder",
    schemaIndex = 0,
  )
  val base_order: BaseOrder? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SubscriptionOrder, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(base_order: BaseOrder? = this.base_order, unknownFields: ByteString = this.unknownFields):
      SubscriptionOrder = SubscriptionOrder(base_order, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SubscriptionOrder) return false
    if (unknownFields != other.unknownFields) return false
    if (base_order != other.base_order) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, where 0 means not yet computed, so a message
    // whose real hash is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (base_order?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (base_order != null) result += """base_order=$base_order"""
    return result.joinToString(prefix = "SubscriptionOrder{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SubscriptionOrder> = object : ProtoAdapter<SubscriptionOrder>(
      FieldEncoding.LENGTH_DELIMITED, 
      SubscriptionOrder::class, 
      "type.googleapis.com/pbsubscription.SubscriptionOrder", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/subscription.proto"
    ) {
      override fun encodedSize(value: SubscriptionOrder): Int {
        var size = value.unknownFields.size
        if (value.base_order != null) size += BaseOrder.ADAPTER.encodedSizeWithTag(1, value.base_order)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SubscriptionOrder) {
        if (value.base_order != null) BaseOrder.ADAPTER.encodeWithTag(writer, 1, value.base_order)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so these steps run in the opposite order
      // to the forward encode and the bytes still come out with tag 1 before the unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: SubscriptionOrder) {
        writer.writeBytes(value.unknownFields)
        if (value.base_order != null) BaseOrder.ADAPTER.encodeWithTag(writer, 1, value.base_order)
      }

      override fun decode(reader: ProtoReader): SubscriptionOrder {
        var base_order: BaseOrder? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last decoded value replaces earlier ones; every
            // other tag is collected into the returned unknownFields.
            1 -> base_order = BaseOrder.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SubscriptionOrder(
          base_order = base_order,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested order and drops the unknown bytes entirely.
      override fun redact(value: SubscriptionOrder): SubscriptionOrder = value.copy(
        base_order = value.base_order?.let(BaseOrder.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<SubscriptionOrder> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
