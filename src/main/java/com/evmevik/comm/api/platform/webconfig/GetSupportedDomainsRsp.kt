/*
 * Models a protobuf response that holds a repeated string field, domains, at tag 1, plus any
 * unrecognized fields. The constructor stores an immutable copy of the list. The companion ADAPTER
 * computes the size and encodes in forward or reverse order. It decodes by appending each tag-1
 * string in wire order and keeps all other tags as unknown bytes. equals and hashCode use both
 * domains and the unknown fields, while toString shows only domains.
 */
package com.evmevik.comm.api.platform.webconfig

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GetSupportedDomainsRsp(
  domains: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetSupportedDomainsRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 1 is a repeated STRING field, and schemaIndex 0 is its position among this message's
   * fields.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The copy means later changes to the caller's list do not reach the message.
   */
  val domains: List<String> = immutableCopyOf("domains", domains)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetSupportedDomainsRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (domains != other.domains) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 means not yet computed, so a message whose real
    // hash is 0 recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Combines the two hashes as unknownFields hash times 37 plus the domains hash.
      result = result * 37 + domains.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is omitted, giving "GetSupportedDomainsRsp{}", and the values pass through
    // sanitize before printing.
    if (domains.isNotEmpty()) result += """domains=${sanitize(domains)}"""
    return result.joinToString(prefix = "GetSupportedDomainsRsp{", separator = ", ", postfix = "}")
  }

  fun copy(domains: List<String> = this.domains, unknownFields: ByteString = this.unknownFields): GetSupportedDomainsRsp = GetSupportedDomainsRsp(domains, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetSupportedDomainsRsp> = object : ProtoAdapter<GetSupportedDomainsRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetSupportedDomainsRsp::class, 
      "type.googleapis.com/comm.api.platform.webconfig.GetSupportedDomainsRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/platform/webconfig.proto"
    ) {
      override fun encodedSize(`value`: GetSupportedDomainsRsp): Int {
        var size = value.unknownFields.size
        // Each domain adds its own tag and length prefix plus its UTF-8 bytes; for example, one
        // domain "a.b" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.domains)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetSupportedDomainsRsp) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.domains)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetSupportedDomainsRsp) {
        // The reverse writer fills from the end, so writing the unknown fields first places them
        // after domains, which matches the forward encoder's order.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.domains)
      }

      override fun decode(reader: ProtoReader): GetSupportedDomainsRsp {
        val domains = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 appends another entry, and duplicate strings are kept.
            1 -> domains.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetSupportedDomainsRsp(
          domains = domains,
          unknownFields = unknownFields
        )
      }

      // Keeps domains and drops only the unknown fields.
      override fun redact(`value`: GetSupportedDomainsRsp): GetSupportedDomainsRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
