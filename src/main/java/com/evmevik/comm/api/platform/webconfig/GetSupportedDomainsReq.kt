/*
 * Defines a protobuf request message that declares no fields and carries only the unknown fields
 * read from the wire. Its companion ADAPTER writes and reads nothing but those retained bytes, so
 * any tags on the wire survive a decode and re-encode unchanged. Equality and hashing depend only
 * on those bytes, and redaction drops them.
 */
package com.evmevik.comm.api.platform.webconfig

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GetSupportedDomainsReq(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetSupportedDomainsReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so instances must be made with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetSupportedDomainsReq) return false
    // With no declared fields, two requests are equal only when their retained unknown bytes
    // match.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    return unknownFields.hashCode()
  }

  /**
   * Prints no content at all, not even the unknown fields.
   */
  override fun toString(): String = "GetSupportedDomainsReq{}"

  fun copy(unknownFields: ByteString = this.unknownFields): GetSupportedDomainsReq = GetSupportedDomainsReq(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetSupportedDomainsReq> = object : ProtoAdapter<GetSupportedDomainsReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetSupportedDomainsReq::class, 
      "type.googleapis.com/comm.api.platform.webconfig.GetSupportedDomainsReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/platform/webconfig.proto"
    ) {
      // The size is exactly the unknown-field byte count; for example, a request decoded from 5
      // bytes of unrecognized fields encodes back to 5 bytes.
      override fun encodedSize(`value`: GetSupportedDomainsReq): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetSupportedDomainsReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetSupportedDomainsReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetSupportedDomainsReq {
        // Every tag is unrecognized here, so forEachTag gathers each field into the returned
        // unknown-field bytes.
        val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
        return GetSupportedDomainsReq(
          unknownFields = unknownFields
        )
      }

      // Redacting yields an empty request with no retained bytes.
      override fun redact(`value`: GetSupportedDomainsReq): GetSupportedDomainsReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
