/*
 * Models a proto3 request with a single string field, fuid, at tag 1, and the companion ADAPTER
 * converts between the message and its wire bytes. Because the field uses OMIT_IDENTITY, an empty
 * string counts as unset: encodedSize and both encode paths skip it, and decode starts from an
 * empty string when the tag is absent. Unknown tags are read into unknownFields and written back
 * unchanged, and equals and hashCode include them.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GetUserBasicInfoRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val fuid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserBasicInfoRequest, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(fuid: String = this.fuid, unknownFields: ByteString = this.unknownFields):
      GetUserBasicInfoRequest = GetUserBasicInfoRequest(fuid, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserBasicInfoRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (fuid != other.fuid) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Same lazy caching as the other messages: the hash is computed only while the cached value is
    // 0, and the result is stored back into the base class field.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fuid.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // fuid is printed even when it is empty, after passing through sanitize.
    result += """fuid=${sanitize(fuid)}"""
    return result.joinToString(prefix = "GetUserBasicInfoRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetUserBasicInfoRequest> =
        object : ProtoAdapter<GetUserBasicInfoRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserBasicInfoRequest::class, 
      "type.googleapis.com/o2.net.GetUserBasicInfoRequest", 
      Syntax.PROTO_3, 
      null, 
      "api/user_svc.proto"
    ) {
      public override fun encodedSize(value: GetUserBasicInfoRequest): Int {
        var size = value.unknownFields.size
        // Example: with fuid "" and no unknown fields, nothing is added, so the size is 0 and the
        // message encodes to zero bytes.
        if (value.fuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fuid)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GetUserBasicInfoRequest) {
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fuid)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes go first because the reverse writer builds the output from its end, so they
      // still appear after field 1.
      public override fun encode(writer: ReverseProtoWriter, value: GetUserBasicInfoRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fuid)
      }

      public override fun decode(reader: ProtoReader): GetUserBasicInfoRequest {
        var fuid: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 read overwrites fuid, so if the tag repeats, the last value wins.
            1 -> fuid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserBasicInfoRequest(
          fuid = fuid,
          unknownFields = unknownFields
        )
      }

      // fuid is kept as it is, and only the unknown bytes are cleared.
      public override fun redact(value: GetUserBasicInfoRequest): GetUserBasicInfoRequest =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
