/*
 * Represents a proto3 request message that declares no fields, so its only content is the
 * unknownFields byte string. The ADAPTER treats every incoming tag as unknown, keeps those raw
 * bytes and writes them back unchanged. An empty input therefore decodes to an instance that
 * encodes to zero bytes. Equality and the hash depend only on these bytes.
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

class GetRandomGiftBoxFromRelationShipReq(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRandomGiftBoxFromRelationShipReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRandomGiftBoxFromRelationShipReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash comes straight from the unknown bytes, so two instances decoded from the same input
   * hash alike.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * No fields are listed, so the result is GetRandomGiftBoxFromRelationShipReq{} whatever
   * unknownFields holds.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "GetRandomGiftBoxFromRelationShipReq{", separator = ", ",
        postfix = "}")
  }

  fun copy(unknownFields: ByteString = this.unknownFields):
      GetRandomGiftBoxFromRelationShipReq = GetRandomGiftBoxFromRelationShipReq(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetRandomGiftBoxFromRelationShipReq> = object :
        ProtoAdapter<GetRandomGiftBoxFromRelationShipReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRandomGiftBoxFromRelationShipReq::class, 
      "type.googleapis.com/o2.net.GetRandomGiftBoxFromRelationShipReq", 
      Syntax.PROTO_3, 
      null, 
      "api/friend_random_gift_box.proto"
    ) {
      // The size is just the length of the retained bytes, matching what either encode writes.
      override fun encodedSize(value: GetRandomGiftBoxFromRelationShipReq): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetRandomGiftBoxFromRelationShipReq) {
        writer.writeBytes(value.unknownFields)
      }

      // With no fields to order, the reverse writer copies the same bytes as the forward one, so
      // both outputs match.
      override fun encode(writer: ReverseProtoWriter, value: GetRandomGiftBoxFromRelationShipReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetRandomGiftBoxFromRelationShipReq {
        // Every tag goes to readUnknownField, so all input bytes end up in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetRandomGiftBoxFromRelationShipReq(
          unknownFields = unknownFields
        )
      }

      // Redaction yields an empty message, because the unknown bytes are its only content.
      override fun redact(value: GetRandomGiftBoxFromRelationShipReq):
          GetRandomGiftBoxFromRelationShipReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
