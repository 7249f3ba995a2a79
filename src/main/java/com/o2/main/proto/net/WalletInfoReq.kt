/*
 * Defines a Wire protobuf message with no declared fields, so all it carries is its unknown
 * fields. The companion ADAPTER is what the Message base class uses to serialize it. The adapter
 * writes those bytes exactly as stored and treats every incoming tag as unknown, while equals,
 * hashCode and copy compare or carry only those same bytes.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class WalletInfoReq(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<WalletInfoReq, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WalletInfoReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * toString leaves out unknownFields, so two unequal requests can print the same text.
   */
  override fun toString(): String = "WalletInfoReq{}"

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * Always throws; DeprecationLevel.ERROR already rejects Kotlin callers at compile time, and copy
   * is how a changed message is derived.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): WalletInfoReq = WalletInfoReq(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WalletInfoReq> = object : ProtoAdapter<WalletInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      WalletInfoReq::class, 
      "type.googleapis.com/o2.net.WalletInfoReq",
      Syntax.PROTO_3, 
      null, 
      "api/assets_svc.proto"
    ) {
      override fun encodedSize(value: WalletInfoReq): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: WalletInfoReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: WalletInfoReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): WalletInfoReq {
        // Every tag goes to readUnknownField, so fields from a newer schema survive a decode and
        // re-encode unchanged.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return WalletInfoReq(
          unknownFields = unknownFields
        )
      }

      // With unknownFields emptied, the redacted request encodes to zero bytes.
      override fun redact(value: WalletInfoReq): WalletInfoReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
