/*
 * Defines a request with two proto3 string fields, slan under tag 1 and alan under tag 2, plus any
 * unrecognized fields. In both sizing and writing, the companion ADAPTER skips any field whose
 * value is the empty string, so defaults cost no bytes. decode starts each field at the empty
 * string and overwrites it as tags arrive. encodedSize has to agree with encode, because a nested
 * encode writes encodedSize as the length prefix ahead of the bytes from encode.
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

class GetClanRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val slan: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val alan: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetClanRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetClanRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (slan != other.slan) return false
    if (alan != other.alan) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Fields are mixed in declaration order with multiplier 37, so swapping the slan and alan
      // values usually changes the hash.
      result = result * 37 + slan.hashCode()
      result = result * 37 + alan.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Both fields are always printed, even when empty, and sanitize escapes characters that would
    // clash with the commas and braces of this layout.
    result += """slan=${sanitize(slan)}"""
    result += """alan=${sanitize(alan)}"""
    return result.joinToString(prefix = "GetClanRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    slan: String = this.slan,
    alan: String = this.alan,
    unknownFields: ByteString = this.unknownFields
  ): GetClanRequest = GetClanRequest(slan, alan, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetClanRequest> = object : ProtoAdapter<GetClanRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetClanRequest::class, 
      "type.googleapis.com/o2.net.GetClanRequest", 
      Syntax.PROTO_3, 
      null, 
      "api/lan_svc.proto"
    ) {
      public override fun encodedSize(`value`: GetClanRequest): Int {
        var size = value.unknownFields.size
        // Example: slan "ab" costs one key byte for tag 1, one length byte and two content bytes,
        // four in all, while an empty slan adds nothing.
        if (value.slan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.slan)
        if (value.alan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.alan)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetClanRequest): Unit {
        if (value.slan != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.slan)
        if (value.alan != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.alan)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GetClanRequest): Unit {
        writer.writeBytes(value.unknownFields)
        // This writer fills back to front, so the order here is unknown bytes, then alan, then
        // slan. The finished buffer therefore reads slan, alan, unknown fields, the same as the
        // forward encode.
        if (value.alan != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.alan)
        if (value.slan != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.slan)
      }

      public override fun decode(reader: ProtoReader): GetClanRequest {
        var slan: String = ""
        var alan: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the later value replaces the earlier one.
            1 -> slan = ProtoAdapter.STRING.decode(reader)
            2 -> alan = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetClanRequest(
          slan = slan,
          alan = alan,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are cleared, and slan and alan are kept as they are.
      public override fun redact(`value`: GetClanRequest): GetClanRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
