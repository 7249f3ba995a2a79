/*
 * Stores a protobuf message purely as its encoded fields: ADAPTER decodes by collecting every
 * field into unknownFields and encodes by writing those bytes unchanged, and CREATOR parcels
 * instances through that adapter. All other members compare, hash or copy the one ByteString.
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
class Price(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Price, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; instances come from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * True only for identical bytes, field order included.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Price) return false
    return unknownFields == other.unknownFields
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "Price{}"

  fun copy(unknownFields: ByteString = this.unknownFields): Price = Price(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Price> = object : ProtoAdapter<Price>(
      FieldEncoding.LENGTH_DELIMITED, 
      Price::class, 
      "type.googleapis.com/pbspay.Price",
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/common.proto"
    ) {
      // Size is the raw byte count alone, since the stored bytes already carry their own tags; the
      // caller adds the outer tag and length.
      override fun encodedSize(value: Price): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: Price) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: Price) {
        // Writes the block in one call, so the reverse writer ends up with the same bytes as the
        // forward one.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Price {
        // Any tag is accepted and kept; zero-length input decodes to a value equal to Price().
        val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
        return Price(unknownFields = unknownFields)
      }

      // Clears everything, leaving a Price equal to Price().
      override fun redact(value: Price): Price = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<Price> = AndroidMessage.newCreator(ADAPTER)
  }
}
