/*
 * Represents a request message that declares no fields of its own, so its only state is the
 * unknownFields bytes read from the wire. The companion ADAPTER uses Wire to turn it to and from
 * protobuf bytes. Equality, hashing and copy all work on those same bytes. Builders are not
 * available, so instances come only from the constructor or copy.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

public class GetIceBreakerContentsReq(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetIceBreakerContentsReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling newBuilder always throws, so new instances must come from the constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(unknownFields: ByteString = this.unknownFields): GetIceBreakerContentsReq =
      GetIceBreakerContentsReq(unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetIceBreakerContentsReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Hashing only unknownFields keeps hashCode consistent with equals, which compares nothing else.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "GetIceBreakerContentsReq{}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetIceBreakerContentsReq> = object :
        ProtoAdapter<GetIceBreakerContentsReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetIceBreakerContentsReq::class, 
      "type.googleapis.com/o2.net.GetIceBreakerContentsReq", 
      PROTO_3, 
      null, 
      "api/social_svc.proto"
    ) {
      override fun encodedSize(`value`: GetIceBreakerContentsReq): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetIceBreakerContentsReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetIceBreakerContentsReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetIceBreakerContentsReq {
        // Every tag read is kept as an unknown field, so bytes for fields this message does not
        // declare survive a decode and are written back unchanged by encode.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetIceBreakerContentsReq(
          unknownFields = unknownFields
        )
      }

      // Redaction clears the unknown bytes, leaving a message that encodes to zero bytes.
      override fun redact(`value`: GetIceBreakerContentsReq): GetIceBreakerContentsReq =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
