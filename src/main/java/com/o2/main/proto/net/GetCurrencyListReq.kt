/*
 * Defines a proto3 request message with no declared fields, plus its Wire ProtoAdapter. The only
 * state is unknownFields, which the adapter reads in full on decode and writes back unchanged on
 * encode. So an empty encoding decodes to GetCurrencyListReq(), and that value encodes to zero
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

class GetCurrencyListReq(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetCurrencyListReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetCurrencyListReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the messages with fields, this hash is not cached; it is computed directly from
   * unknownFields on every call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The output is always the same text, even when unrecognized bytes are present.
   */
  override fun toString(): String = "GetCurrencyListReq{}"

  fun copy(unknownFields: ByteString = this.unknownFields): GetCurrencyListReq =
      GetCurrencyListReq(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetCurrencyListReq> = object :
        ProtoAdapter<GetCurrencyListReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetCurrencyListReq::class, 
      "type.googleapis.com/o2.net.GetCurrencyListReq", 
      Syntax.PROTO_3, 
      null, 
      "api/assets_svc.proto"
    ) {
      // The size is just the unknown-byte length, so a default instance sizes to 0.
      override fun encodedSize(value: GetCurrencyListReq): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetCurrencyListReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetCurrencyListReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetCurrencyListReq {
        // Since no tag is recognized, every tag goes to readUnknownField and all of the input
        // bytes are kept.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetCurrencyListReq(
          unknownFields
        )
      }

      // The result has no unrecognized bytes, so it equals a default GetCurrencyListReq().
      override fun redact(value: GetCurrencyListReq): GetCurrencyListReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
