/*
 * Holds a protobuf response with one string-to-string map at field 1, and converts it to and from
 * the proto3 wire format through the companion ADAPTER. The constructor stores the map through
 * immutableCopyOf. decode collects map entries into a mutable map and passes it to the
 * constructor, while encode and encodedSize walk the same field with a lazily built map adapter.
 * Unrecognized tags are kept as raw bytes in unknownFields so they survive a decode and re-encode,
 * and equality and hashing cover both the map and those bytes.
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
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class GetUrl2GameCodeRsp(
  url_2_game_code: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUrl2GameCodeRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "url2GameCode",
    schemaIndex = 0
  )
  /**
   * Passing the map through immutableCopyOf keeps the stored map apart from the caller's map,
   * including the mutable map that decode builds.
   */
  public val url_2_game_code: Map<String, String> = immutableCopyOf("url_2_game_code",
      url_2_game_code)

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(url_2_game_code: Map<String, String> = this.url_2_game_code, unknownFields: ByteString
      = this.unknownFields): GetUrl2GameCodeRsp = GetUrl2GameCodeRsp(url_2_game_code,
      unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUrl2GameCodeRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (url_2_game_code != other.url_2_game_code) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class field, and 0 means "not yet computed". A message whose
    // real hash is 0 is therefore recomputed on every call. For example, an unknownFields hash h
    // and a map hash m give h * 37 + m.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + url_2_game_code.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map is left out, so an empty message prints as GetUrl2GameCodeRsp{}.
    if (url_2_game_code.isNotEmpty()) result += """url_2_game_code=$url_2_game_code"""
    return result.joinToString(prefix = "GetUrl2GameCodeRsp{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetUrl2GameCodeRsp> = object : ProtoAdapter<GetUrl2GameCodeRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUrl2GameCodeRsp::class, 
      "type.googleapis.com/o2.net.GetUrl2GameCodeRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/game_banner_svc.proto"
    ) {
      // Created on first use and then shared by encodedSize, both encode paths and decode.
      // Protobuf writes a map as one tag-1 entry record per key.
      private val url_2_game_codeAdapter: ProtoAdapter<Map<String, String>> by
          lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      public override fun encodedSize(value: GetUrl2GameCodeRsp): Int {
        var size = value.unknownFields.size
        size += url_2_game_codeAdapter.encodedSizeWithTag(1, value.url_2_game_code)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GetUrl2GameCodeRsp) {
        url_2_game_codeAdapter.encodeWithTag(writer, 1, value.url_2_game_code)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: GetUrl2GameCodeRsp) {
        // ReverseProtoWriter fills its buffer from the end backwards, so writing unknownFields
        // first places them after field 1, the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        url_2_game_codeAdapter.encodeWithTag(writer, 1, value.url_2_game_code)
      }

      public override fun decode(reader: ProtoReader): GetUrl2GameCodeRsp {
        var url_2_game_code = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record decodes to a map with one entry, so putAll merges the entries. A
            // key that appears twice keeps the last value read.
            1 -> url_2_game_code.putAll(url_2_game_codeAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUrl2GameCodeRsp(
          url_2_game_code = url_2_game_code,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so only the unknown bytes are dropped and the map is kept.
      public override fun redact(value: GetUrl2GameCodeRsp): GetUrl2GameCodeRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
