/*
 * Wire proto3 message for an HTTP request made of a url, a type string and two string-to-string
 * maps; the adapter omits empty strings, writes each map entry as its own record, merges map
 * records on decode and keeps unknown tags in unknownFields.
 */
package com.evmevik.base.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import okio.ByteString

/**
 * common_http_req request: url, method ("get" or post), headers and parameters.
 */
public class PbFFiHttpRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val url: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val type: String = "",
  headers: Map<String, String> = emptyMap(),
  params: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbFFiHttpRequest, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  /**
   * The map is copied into an unmodifiable one, so changing the caller's map later does not change
   * the message.
   */
  public val headers: Map<String, String> = immutableCopyOf("headers", headers)

  @field:WireField(
    tag = 4,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
  )
  public val params: Map<String, String> = immutableCopyOf("params", params)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbFFiHttpRequest) return false
    // Map equality ignores entry order, so two messages whose maps differ only in order are equal.
    if (unknownFields != other.unknownFields) return false
    if (url != other.url) return false
    if (type != other.type) return false
    if (headers != other.headers) return false
    if (params != other.params) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero means no hash cached yet; the maps are hashed in full on the first call and the result
    // is reused after.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + headers.hashCode()
      result = result * 37 + params.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """url=$url"""
    result += """type=$type"""
    // Empty maps are left out of the string, while url and type are always printed.
    if (headers.isNotEmpty()) result += """headers=$headers"""
    if (params.isNotEmpty()) result += """params=$params"""
    return result.joinToString(prefix = "PbFFiHttpRequest{", separator = ", ", postfix = "}")
  }

  /**
   * copy passes the maps back through the constructor, which copies them again.
   */
  public fun copy(
    url: String = this.url,
    type: String = this.type,
    headers: Map<String, String> = this.headers,
    params: Map<String, String> = this.params,
    unknownFields: ByteString = this.unknownFields,
  ): PbFFiHttpRequest = PbFFiHttpRequest(url, type, headers, params, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbFFiHttpRequest> = object : ProtoAdapter<PbFFiHttpRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbFFiHttpRequest::class, 
      "type.googleapis.com/flat.proto.PbFFiHttpRequest", 
      Syntax.PROTO_3, 
      null, 
      "pb_statistics.proto"
    ) {
      // Both maps use the same string-to-string map adapter, created on first use.
      private val headersAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      private val paramsAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(`value`: PbFFiHttpRequest): Int {
        var size = value.unknownFields.size
        // A url of "ab" costs 4 bytes: tag, length, then the two characters.
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.type)
        // No default check is needed for the maps: an empty map adds 0 bytes, and {"k": "v"} adds
        // 8 (tag, length, then key and value each with their own tag and length).
        size += headersAdapter.encodedSizeWithTag(3, value.headers)
        size += paramsAdapter.encodedSizeWithTag(4, value.params)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbFFiHttpRequest) {
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type)
        headersAdapter.encodeWithTag(writer, 3, value.headers)
        paramsAdapter.encodeWithTag(writer, 4, value.params)
        // Unknown fields go last, after all known fields.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbFFiHttpRequest) {
        writer.writeBytes(value.unknownFields)
        // Written in the reverse of the forward order, since the reverse writer prepends, giving
        // the same bytes.
        paramsAdapter.encodeWithTag(writer, 4, value.params)
        headersAdapter.encodeWithTag(writer, 3, value.headers)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
      }

      override fun decode(reader: ProtoReader): PbFFiHttpRequest {
        var url: String = ""
        var type: String = ""
        val headers = mutableMapOf<String, String>()
        val params = mutableMapOf<String, String>()
        // Tags may arrive in any order; url and type keep their defaults if absent and the last
        // value if repeated.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> url = ProtoAdapter.STRING.decode(reader)
            2 -> type = ProtoAdapter.STRING.decode(reader)
            // Each entry arrives as a separate tag-3 record, so entries are added one by one and a
            // key seen twice keeps its last value.
            3 -> headers.putAll(headersAdapter.decode(reader))
            4 -> params.putAll(paramsAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The collected mutable maps are copied by the constructor, so the message does not share
        // them.
        return PbFFiHttpRequest(
          url = url,
          type = type,
          headers = headers,
          params = params,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are cleared; url, type, headers and params are kept.
      override fun redact(`value`: PbFFiHttpRequest): PbFFiHttpRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
