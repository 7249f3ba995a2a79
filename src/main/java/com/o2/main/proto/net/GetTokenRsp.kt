/*
 * Holds a response with a single string token in field 1 and converts it to and from protobuf
 * bytes through its Wire ADAPTER. Decoding reads the string and keeps unrecognised tags in
 * unknownFields. encodedSize and both encode methods skip the token when it equals its empty
 * default, so the computed size always matches the bytes written.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * token is marked OMIT_IDENTITY: the empty string is its default, and an empty token writes no
 * bytes.
 */
class GetTokenRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val token: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetTokenRsp, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetTokenRsp) return false
    // As with the other messages, differing unknown bytes make two responses unequal even when
    // their tokens match.
    if (unknownFields != other.unknownFields) return false
    if (token != other.token) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The result is the hash of unknownFields times 37 plus the String hash of the token, cached
      // in the inherited field unless it is 0.
      result = result * 37 + token.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The token passes through Wire's sanitize before it goes into the text, and it is printed
    // even when empty.
    result += """token=${sanitize(token)}"""
    return result.joinToString(prefix = "GetTokenRsp{", separator = ", ", postfix = "}")
  }

  fun copy(token: String = this.token, unknownFields: ByteString = this.unknownFields):
      GetTokenRsp = GetTokenRsp(token, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetTokenRsp> = object : ProtoAdapter<GetTokenRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetTokenRsp::class, 
      "type.googleapis.com/o2.net.game.GetTokenRsp", 
      PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: GetTokenRsp): Int {
        var size = value.unknownFields.size
        // The size counts only bytes that are actually written: the tag, the length prefix and the
        // UTF-8 bytes of the token.
        if (value.token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.token)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetTokenRsp) {
        if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetTokenRsp) {
        // The reverse writer puts unknown fields first, so in the final bytes they follow field 1,
        // as in the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token)
      }

      override fun decode(reader: ProtoReader): GetTokenRsp {
        var token: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last string wins.
            1 -> token = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetTokenRsp(
          token = token,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps the token and clears only unknownFields.
      override fun redact(value: GetTokenRsp): GetTokenRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
