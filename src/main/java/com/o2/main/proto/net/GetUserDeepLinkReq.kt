/*
 * Represents a proto3 request with no declared fields, so its only state is unknownFields, and
 * every operation comes down to handling those raw bytes. The companion ADAPTER sizes and writes
 * those bytes unchanged. decode sends every tag to readUnknownField, which keeps any fields a
 * sender includes.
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

class GetUserDeepLinkReq(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserDeepLinkReq, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(unknownFields: ByteString = this.unknownFields): GetUserDeepLinkReq =
      GetUserDeepLinkReq(unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserDeepLinkReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * There is no caching here. With no declared fields, the hash of unknownFields alone gives equal
   * messages equal hashes.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Always prints GetUserDeepLinkReq{}, because there are no fields to list, even when unknown
    // bytes are present.
    return result.joinToString(prefix = "GetUserDeepLinkReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetUserDeepLinkReq> = object : ProtoAdapter<GetUserDeepLinkReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserDeepLinkReq::class, 
      "type.googleapis.com/o2.net.GetUserDeepLinkReq", 
      Syntax.PROTO_3, 
      null, 
      "api/reward_svc.proto"
    ) {
      public override fun encodedSize(value: GetUserDeepLinkReq): Int {
        // An instance built with defaults has empty unknownFields, so its size is 0 and it encodes
        // to zero bytes.
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GetUserDeepLinkReq) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: GetUserDeepLinkReq) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): GetUserDeepLinkReq {
        // Every tag, whatever its number, is read as an unknown field and kept in the returned
        // bytes.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetUserDeepLinkReq(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown bytes leaves a message equal to GetUserDeepLinkReq().
      public override fun redact(value: GetUserDeepLinkReq): GetUserDeepLinkReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
