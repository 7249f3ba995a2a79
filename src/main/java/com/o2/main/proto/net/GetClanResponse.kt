/*
 * Defines a response with a single proto3 string field, clan, carried under tag 3 rather than tag
 * 1, plus any unrecognized fields. The companion ADAPTER omits clan when it is the empty string
 * and writes the unknown bytes after it. decode reads tag 3 into clan and keeps any other tag as
 * unknown. equals, hashCode and copy cover clan and the unknown bytes.
 */
package com.o2.main.proto.net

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

class GetClanResponse(
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val clan: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetClanResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws AssertionError, so use copy to get an altered instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetClanResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (clan != other.clan) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The result is stored in the base class cache field and reused while it is non-zero.
      result = result * 37 + clan.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """clan=${sanitize(clan)}"""
    return result.joinToString(prefix = "GetClanResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(clan: String = this.clan, unknownFields: ByteString = this.unknownFields):
      GetClanResponse = GetClanResponse(clan, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetClanResponse> = object : ProtoAdapter<GetClanResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetClanResponse::class, 
      "type.googleapis.com/o2.net.GetClanResponse", 
      Syntax.PROTO_3, 
      null, 
      "api/lan_svc.proto"
    ) {
      public override fun encodedSize(`value`: GetClanResponse): Int {
        var size = value.unknownFields.size
        // Example: clan "abc" costs one key byte for tag 3, one length byte and three content
        // bytes, five in all.
        if (value.clan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.clan)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetClanResponse): Unit {
        if (value.clan != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.clan)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GetClanResponse): Unit {
        // Unknown bytes are written first because this writer fills back to front, and they still
        // end up after clan in the output.
        writer.writeBytes(value.unknownFields)
        if (value.clan != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.clan)
      }

      public override fun decode(reader: ProtoReader): GetClanResponse {
        var clan: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Only tag 3 maps to clan, so if a peer puts the value under tag 1, it is kept as an
            // unknown field and clan stays empty.
            3 -> clan = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetClanResponse(
          clan = clan,
          unknownFields = unknownFields
        )
      }

      // Redaction clears unknown fields but leaves clan unchanged.
      public override fun redact(`value`: GetClanResponse): GetClanResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
