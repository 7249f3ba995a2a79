/*
 * Wraps a protobuf message that is only passed along, never inspected: the companion ADAPTER reads
 * every field into one ByteString and writes it back as is, and CREATOR moves the instance through
 * a Parcel using that adapter. Equality, hash, copy and redact all rest on the same bytes.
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
class I18NString(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<I18NString, Nothing>(ADAPTER, unknownFields) {
  /**
   * Has no builder; every call throws, so use the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Exact byte comparison, so equal content in another field order is unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is I18NString) return false
    return unknownFields == other.unknownFields
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Content is never printed.
   */
  override fun toString(): String = "I18NString{}"

  fun copy(unknownFields: ByteString = this.unknownFields): I18NString = I18NString(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<I18NString> = object : ProtoAdapter<I18NString>(
      FieldEncoding.LENGTH_DELIMITED, 
      I18NString::class, 
      "type.googleapis.com/pbspay.I18NString",
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/common.proto"
    ) {
      // Just the stored byte count; the tag and length around this message come from the enclosing
      // encoder.
      override fun encodedSize(value: I18NString): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: I18NString) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: I18NString) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): I18NString {
        // Every tag goes through readUnknownField, so no field is lost, and an empty body gives an
        // empty I18NString.
        val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
        return I18NString(unknownFields = unknownFields)
      }

      // Yields an empty instance, as every byte is discarded.
      override fun redact(value: I18NString): I18NString = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<I18NString> = AndroidMessage.newCreator(ADAPTER)
  }
}
