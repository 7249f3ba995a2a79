/*
 * Wraps an optional SimpleUserInfo message at tag 1 as a proto3 response. The companion ADAPTER
 * hands that field's sizing, encoding, decoding and redaction to SimpleUserInfo.ADAPTER. A null
 * user_info means the field is absent: it is skipped when sizing and encoding, and decode leaves
 * it null if tag 1 never appears. Unknown tags are carried in unknownFields and count toward
 * equality and hashing.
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
import okio.ByteString

class GetUserBasicInfoResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.SimpleUserInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userInfo",
    schemaIndex = 0
  )
  public val user_info: SimpleUserInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserBasicInfoResponse, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(user_info: SimpleUserInfo? = this.user_info, unknownFields: ByteString =
      this.unknownFields): GetUserBasicInfoResponse = GetUserBasicInfoResponse(user_info,
      unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserBasicInfoResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (user_info != other.user_info) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null user_info adds 0, so the hash becomes the unknownFields hash times 37.
      result = result * 37 + (user_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (user_info != null) result += """user_info=$user_info"""
    return result.joinToString(prefix = "GetUserBasicInfoResponse{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetUserBasicInfoResponse> =
        object : ProtoAdapter<GetUserBasicInfoResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserBasicInfoResponse::class, 
      "type.googleapis.com/o2.net.GetUserBasicInfoResponse", 
      Syntax.PROTO_3, 
      null, 
      "api/user_svc.proto"
    ) {
      public override fun encodedSize(value: GetUserBasicInfoResponse): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag counts the tag, the length prefix and the nested message bytes. This
        // total must match what encode writes.
        if (value.user_info != null) size +=
            SimpleUserInfo.ADAPTER.encodedSizeWithTag(1, value.user_info)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GetUserBasicInfoResponse) {
        if (value.user_info != null) SimpleUserInfo.ADAPTER.encodeWithTag(writer, 1, value.user_info)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: GetUserBasicInfoResponse) {
        // The reverse writer works from the end, so writing the unknown bytes first keeps them
        // after field 1 in the output.
        writer.writeBytes(value.unknownFields)
        if (value.user_info != null) SimpleUserInfo.ADAPTER.encodeWithTag(writer, 1,
            value.user_info)
      }

      public override fun decode(reader: ProtoReader): GetUserBasicInfoResponse {
        var user_info: SimpleUserInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each read assigns a new value, so a repeated tag 1 replaces the earlier message
            // instead of merging with it.
            1 -> user_info = SimpleUserInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserBasicInfoResponse(
          user_info = user_info,
          unknownFields = unknownFields
        )
      }

      // Redaction goes down into the nested message through its own adapter, keeps null as null,
      // and clears this message's unknown bytes.
      public override fun redact(value: GetUserBasicInfoResponse): GetUserBasicInfoResponse =
          value.copy(
        user_info = value.user_info?.let(SimpleUserInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
