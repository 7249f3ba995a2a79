/*
 * Defines a proto3 message that holds a single string under tag 1 and keeps any fields it does not
 * recognize as raw bytes. Its adapter omits the string when it is empty, counts and writes the
 * unknown bytes after it, and on decode routes every tag other than 1 into those bytes. Instances
 * are immutable, and copy is the way to derive a changed one. Hashing is computed once and cached,
 * equality compares both the string and the unknown bytes, and parceling reuses the same adapter.
 */
package com.evmevik.pay.maintainer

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

class OrderId(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "value",
    schemaIndex = 0,
  )
  val value_: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<OrderId, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, because construction goes through the primary constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OrderId) return false
    // Messages that differ only in the unknown fields they carry compare as unequal.
    if (unknownFields != other.unknownFields) return false
    if (value_ != other.value_) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of zero is treated as not yet computed, so a message whose hash is zero does
    // the work each time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // For example, an unknown-field hash of 2 and a value_ hash of 5 give 2*37+5 = 79.
      result = result * 37 + value_.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """value_=${sanitize(value_)}"""
    return result.joinToString(prefix = "OrderId{", separator = ", ", postfix = "}")
  }

  fun copy(value_: String = this.value_, unknownFields: ByteString = this.unknownFields): OrderId =
      OrderId(value_, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OrderId> = object : ProtoAdapter<OrderId>(
      FieldEncoding.LENGTH_DELIMITED, 
      OrderId::class, 
      "type.googleapis.com/pbspay.OrderId",
      Syntax.PROTO_3, 
      null, 
      "maintainer.proto"
    ) {
      override fun encodedSize(value: OrderId): Int {
        var size = value.unknownFields.size
        // Under proto3 the identity value is left out, so an empty value_ contributes nothing to
        // the size.
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.value_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: OrderId) {
        // The unknown bytes follow field 1, so fields that were read and then re-encoded come back
        // after the known field.
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
        writer.writeBytes(value.unknownFields)
      }

      // Writes happen back to front here, so the unknown bytes go first to end up after field 1 in
      // the final output.
      override fun encode(writer: ReverseProtoWriter, value: OrderId) {
        writer.writeBytes(value.unknownFields)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
      }

      override fun decode(reader: ProtoReader): OrderId {
        var value_: String = ""
        // Each tag other than 1 is skipped into the returned unknown-field bytes, and a repeated
        // tag 1 overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> value_ = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return OrderId(
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // Redaction clears the retained unknown bytes but keeps value_ as it is.
      override fun redact(value: OrderId): OrderId = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // The creator decodes parcels with ADAPTER, so parcels share the encoding above.
    @JvmField
    public val CREATOR: Parcelable.Creator<OrderId> = AndroidMessage.Companion.newCreator(ADAPTER)
  }
}
