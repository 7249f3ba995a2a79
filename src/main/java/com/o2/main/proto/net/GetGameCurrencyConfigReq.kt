/*
 * Defines a protobuf request message with no declared fields, so its only content is whatever
 * unknown field bytes arrive on decode. The companion ADAPTER writes those bytes unchanged, reads
 * every tag into them and redacts by clearing them, and equality and hashing depend on them alone.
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

class GetGameCurrencyConfigReq(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetGameCurrencyConfigReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; make instances with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): GetGameCurrencyConfigReq =
      GetGameCurrencyConfigReq(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetGameCurrencyConfigReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the messages with fields, this hash is not cached and is recomputed from unknownFields
   * on each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints no content, even when unknownFields holds bytes.
   */
  override fun toString(): String = "GetGameCurrencyConfigReq{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetGameCurrencyConfigReq> = object :
        ProtoAdapter<GetGameCurrencyConfigReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetGameCurrencyConfigReq::class, 
      "type.googleapis.com/o2.net.game.GetGameCurrencyConfigReq", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: GetGameCurrencyConfigReq): Int {
        // With no unknown bytes the encoded size is 0, so an empty request is sent as zero bytes.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetGameCurrencyConfigReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetGameCurrencyConfigReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetGameCurrencyConfigReq {
        // Every tag goes to readUnknownField, so whatever the peer sends is kept but not
        // interpreted.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetGameCurrencyConfigReq(
          unknownFields = unknownFields
        )
      }

      // Redacting always yields an empty request.
      override fun redact(value: GetGameCurrencyConfigReq): GetGameCurrencyConfigReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
