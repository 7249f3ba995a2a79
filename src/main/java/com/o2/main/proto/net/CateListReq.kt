/*
 * Defines a request message with no fields of its own that keeps only the raw bytes of any fields
 * it does not recognise. The companion ADAPTER collects those bytes in decode, writes them back
 * unchanged in both encode paths and reports their length as the encoded size. A message passed
 * through decode and encode therefore keeps its bytes. Equality and hashing depend only on those
 * bytes.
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

class CateListReq (
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CateListReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances can only be built through the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CateListReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The text ignores any unknown bytes, so two unequal instances print the same.
   */
  override fun toString(): String = "CateListReq{}"

  fun copy(unknownFields: ByteString = this.unknownFields) = CateListReq(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CateListReq> = object : ProtoAdapter<CateListReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      CateListReq::class, 
      "type.googleapis.com/o2.net.CateListReq", 
      Syntax.PROTO_3, 
      null, 
      "api/sticker_svc.proto"
    ) {
      override fun encodedSize(value: CateListReq): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: CateListReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: CateListReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CateListReq {
        // No tag is recognised here, so every field read is kept as unknown bytes. With no input
        // the result is empty.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return CateListReq(
          unknownFields = unknownFields
        )
      }

      // Dropping the unknown bytes leaves a message that encodes to zero bytes.
      override fun redact(value: CateListReq): CateListReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
