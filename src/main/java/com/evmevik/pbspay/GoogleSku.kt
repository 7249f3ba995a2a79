/*
 * Holds a message as opaque tagged bytes: decoding gathers every field into unknownFields,
 * encoding writes them back verbatim, and the Parcelable CREATOR goes through the same ADAPTER.
 * Every member, from equals to redact, acts on that one ByteString.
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
class GoogleSku(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<GoogleSku, Nothing>(ADAPTER, unknownFields) {
  /**
   * Throws on every call; make instances with the constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Byte-for-byte comparison of the stored fields, so identical content in a different field order
   * is not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GoogleSku) return false
    return unknownFields == other.unknownFields
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "GoogleSku{}"

  fun copy(unknownFields: ByteString = this.unknownFields): GoogleSku = GoogleSku(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GoogleSku> = object : ProtoAdapter<GoogleSku>(
      FieldEncoding.LENGTH_DELIMITED, 
      GoogleSku::class, 
      "type.googleapis.com/pbspay.GoogleSku",
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/common.proto"
    ) {
      // No tag or length is added here: the bytes already hold complete fields, and the enclosing
      // message adds the prefix around them.
      override fun encodedSize(value: GoogleSku): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: GoogleSku) {
        // Raw write with no framing of its own, matching the count from encodedSize.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GoogleSku) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GoogleSku {
        // Each tag, known or not, is read as unknown, so a message with no bytes decodes to an
        // empty GoogleSku.
        val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
        return GoogleSku(unknownFields = unknownFields)
      }

      // Returns an empty GoogleSku, since all of the content sits in unknownFields.
      override fun redact(value: GoogleSku): GoogleSku = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<GoogleSku> = AndroidMessage.newCreator(ADAPTER)
  }
}
