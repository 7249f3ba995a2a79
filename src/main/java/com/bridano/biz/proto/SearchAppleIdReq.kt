/*
 * Holds one proto3 string field and converts it to and from protobuf wire bytes through the
 * companion ADAPTER, which is handed to the Message base class at construction. Encoding and size
 * calculation both skip an empty bind_code, so a default instance encodes to nothing but its
 * unknown fields. Decoding collects unrecognized tags into unknownFields, and both encode paths
 * write them back unchanged.
 */
package com.bridano.biz.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class SearchAppleIdReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "bindCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val bind_code: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SearchAppleIdReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances come only from the constructor, copy or ADAPTER.decode.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(bind_code: String = this.bind_code, unknownFields: ByteString = this.unknownFields): SearchAppleIdReq = SearchAppleIdReq(bind_code, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SearchAppleIdReq) return false
    // Unknown fields count toward equality, so two messages with the same bind_code but different
    // unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (bind_code != other.bind_code) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is cached in the base class field, with 0 meaning not yet computed; a message whose
    // hash truly works out to 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + bind_code.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """bind_code=${sanitize(bind_code)}"""
    return result.joinToString(prefix = "SearchAppleIdReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<SearchAppleIdReq> = object : ProtoAdapter<SearchAppleIdReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      SearchAppleIdReq::class, 
      "type.googleapis.com/o2.net.SearchAppleIdReq", 
      Syntax.PROTO_3, 
      null, 
      "api/account_svc.proto"
    ) {
      // Must match the byte count that encode writes: bind_code = "ab" costs 1 key byte, 1 length
      // byte and 2 data bytes, so 4, plus the size of any unknown fields.
      public override fun encodedSize(`value`: SearchAppleIdReq): Int {
        var size = value.unknownFields.size
        if (value.bind_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.bind_code)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: SearchAppleIdReq) {
        if (value.bind_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bind_code)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its output back to front, so unknown fields are written first
      // here in order to land after field 1, giving the same bytes as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: SearchAppleIdReq) {
        writer.writeBytes(value.unknownFields)
        if (value.bind_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bind_code)
      }

      public override fun decode(reader: ProtoReader): SearchAppleIdReq {
        var bind_code: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last occurrence wins; if the
            // tag is absent, the empty default stays.
            1 -> bind_code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SearchAppleIdReq(
          bind_code = bind_code,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are cleared; bind_code is kept unchanged.
      public override fun redact(`value`: SearchAppleIdReq): SearchAppleIdReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
