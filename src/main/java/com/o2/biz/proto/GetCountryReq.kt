/*
 * Holds a proto3 request with an optional Page and two strings, keyword and last_country_code, and
 * converts it to and from the protobuf wire format through the companion ADAPTER. Fields equal to
 * their defaults (a null page or an empty string) are neither counted in encodedSize nor written.
 * Decoding therefore starts from those same defaults, so an omitted field comes back equal to what
 * was encoded. The forward and reverse encoders write the same fields in mirrored order, and
 * unknown fields are kept across decoding and re-encoding. equals and hashCode compare all three
 * fields plus the unknown bytes.
 */
package com.o2.biz.proto

import com.evmevik.scommon.Page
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

/**
 * last_country_code keeps its name on the Kotlin side but maps to the JSON name lastCountryCode.
 * OMIT_IDENTITY on each field matches the skip-on-default checks in the adapter.
 */
public class GetCountryReq(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val page: Page? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val keyword: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "lastCountryCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val last_country_code: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetCountryReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so callers build instances with the constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetCountryReq) return false
    if (unknownFields != other.unknownFields) return false
    if (page != other.page) return false
    if (keyword != other.keyword) return false
    if (last_country_code != other.last_country_code) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 as the not-yet-computed marker. A
    // genuine hash of 0 is simply recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      result = result * 37 + keyword.hashCode()
      result = result * 37 + last_country_code.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (page != null) result += """page=$page"""
    // Unlike page, the two strings are always listed, even when empty, and each passes through
    // sanitize before being embedded.
    result += """keyword=${sanitize(keyword)}"""
    result += """last_country_code=${sanitize(last_country_code)}"""
    return result.joinToString(prefix = "GetCountryReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    page: Page? = this.page,
    keyword: String = this.keyword,
    last_country_code: String = this.last_country_code,
    unknownFields: ByteString = this.unknownFields,
  ): GetCountryReq = GetCountryReq(page, keyword, last_country_code, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetCountryReq> = object : ProtoAdapter<GetCountryReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetCountryReq::class, 
      "type.googleapis.com/bridano.areasvc.GetCountryReq", 
      Syntax.PROTO_3, 
      null, 
      "api/area_svc.proto"
    ) {
      public override fun encodedSize(value: GetCountryReq): Int {
        var size = value.unknownFields.size
        size += if (value.page != null) Page.ADAPTER.encodedSizeWithTag(1, value.page) else 0
        // For example, a keyword of "" contributes 0 bytes. It still decodes back as "", because
        // decode starts keyword at that default.
        size += if (value.keyword != "") ProtoAdapter.STRING.encodedSizeWithTag(2, value.keyword) else 0
        size += if (value.last_country_code != "") ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.last_country_code) else 0
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GetCountryReq): Unit {
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
        if (value.keyword != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.keyword)
        if (value.last_country_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.last_country_code)
        // Unknown fields are appended after the known tags so they are re-emitted unchanged.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: GetCountryReq): Unit {
        // The reverse writer fills its buffer from the end, so this order (unknown, 3, 2, 1)
        // yields tags 1, 2, 3 followed by unknown bytes, like the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.last_country_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.last_country_code)
        if (value.keyword != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.keyword)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
      }

      public override fun decode(reader: ProtoReader): GetCountryReq {
        var page: Page? = null
        // These defaults stand in for any field the input omits, which is how skipped empty
        // strings and a skipped page are restored.
        var keyword: String = ""
        var last_country_code: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Repeated occurrences of any of these tags overwrite the earlier value, so the last
            // one wins.
            1 -> page = Page.ADAPTER.decode(reader)
            2 -> keyword = ProtoAdapter.STRING.decode(reader)
            3 -> last_country_code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetCountryReq(
          page = page,
          keyword = keyword,
          last_country_code = last_country_code,
          unknownFields = unknownFields
        )
      }

      // Only page is redacted and unknown fields are dropped. keyword and last_country_code take
      // copy's defaults, so they are kept as they are.
      public override fun redact(value: GetCountryReq): GetCountryReq = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
