/*
 * Keeps a protobuf message as opaque bytes: ADAPTER's decode appends every field to unknownFields,
 * its two encodes write that block back verbatim, and CREATOR hands the same adapter to Parcel so
 * the bytes pass through unchanged. The class holds no other state, and equality, hash, copy and
 * redaction all act on that ByteString.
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
class GoogleSubscriptionSku(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<GoogleSubscriptionSku, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists; this throws AssertionError every time.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equal only for byte-identical content; reordered fields compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GoogleSubscriptionSku) return false
    return unknownFields == other.unknownFields
  }

  /**
   * Hash of the bytes, computed fresh on each call rather than cached.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "GoogleSubscriptionSku{}"

  fun copy(unknownFields: ByteString = this.unknownFields): GoogleSubscriptionSku = GoogleSubscriptionSku(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GoogleSubscriptionSku> = object : ProtoAdapter<GoogleSubscriptionSku>(
      FieldEncoding.LENGTH_DELIMITED, 
      GoogleSubscriptionSku::class, 
      "type.googleapis.com/pbspay.GoogleSubscriptionSku",
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/common.proto"
    ) {
      // Returns the stored byte count unchanged: those bytes are complete tagged fields, and the
      // outer tag plus length are counted by the caller.
      override fun encodedSize(value: GoogleSubscriptionSku): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: GoogleSubscriptionSku) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GoogleSubscriptionSku) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GoogleSubscriptionSku {
        // readUnknownField keeps each field whatever its tag, so nothing is dropped; empty input
        // gives an empty instance.
        val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
        return GoogleSubscriptionSku(unknownFields = unknownFields)
      }

      // Empties the message entirely, since all of it lives in unknownFields.
      override fun redact(value: GoogleSubscriptionSku): GoogleSubscriptionSku = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<GoogleSubscriptionSku> = AndroidMessage.newCreator(ADAPTER)
  }
}
