/*
 * Protobuf message handled entirely as raw bytes. ADAPTER files every tag under unknownFields, so
 * size, both encoders, equality and hashing all rest on those bytes.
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
import okio.ByteString

/**
 * Nested message whose fields this app never reads: all of its content is kept in unknownFields,
 * so it decodes and encodes back unchanged.
 */
class BaseOrder(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BaseOrder, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; create instances with the constructor or copy().
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BaseOrder) return false
    return unknownFields == other.unknownFields
  }

  /**
   * The hash is computed afresh on each call from the bytes, not cached.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Always returns the same text, so logs never show the bytes.
   */
  override fun toString(): String = "BaseOrder{}"

  fun copy(unknownFields: ByteString = this.unknownFields): BaseOrder = BaseOrder(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BaseOrder> = object : ProtoAdapter<BaseOrder>(
      FieldEncoding.LENGTH_DELIMITED, 
      BaseOrder::class, 
      "type.googleapis.com/pbspay.BaseOrder",
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/common.proto"
    ) {
      // The size is just the byte count; for example, 6 stored bytes give 6.
      override fun encodedSize(value: BaseOrder): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: BaseOrder) {
        writer.writeBytes(value.unknownFields)
      }

      // With a single chunk to write, the reverse and forward encoders produce the same bytes.
      override fun encode(writer: ReverseProtoWriter, value: BaseOrder) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BaseOrder {
        // Every tag is kept raw, whatever its number or type.
        val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
        return BaseOrder(unknownFields = unknownFields)
      }

      // Redaction empties the message, which then encodes to zero bytes.
      override fun redact(value: BaseOrder): BaseOrder = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<BaseOrder> = AndroidMessage.newCreator(ADAPTER)
  }
}
