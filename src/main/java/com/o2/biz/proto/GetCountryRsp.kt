/*
 * Holds a protobuf reply with a list of Country entries, an optional Page, and an optional current
 * Country and City, and converts it to and from the proto3 wire format through the ADAPTER in its
 * companion. Encoding asks encodedSize for the byte count, then writes tags 1 to 4 followed by
 * unknownFields. decode walks the tags in any order and rebuilds an instance. Instances are
 * immutable: copy and redact make new ones, and the hash code is cached after its first
 * computation.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * The three singular fields are nullable, and when null they are skipped by encodedSize, encode
 * and toString. unknownFields holds the raw bytes of tags this class does not recognize, so those
 * bytes are written back out unchanged.
 */
public class GetCountryRsp(
  list: List<Country> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val page: Page? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.biz.proto.Country#ADAPTER",
    jsonName = "currCountryCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val curr_country_code: Country? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.o2.biz.proto.City#ADAPTER",
    jsonName = "currCityCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val curr_city_code: City? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetCountryRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.biz.proto.Country#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Stores an immutable copy of the constructor argument, so later changes to the caller's list do
   * not alter this message.
   */
  public val list: List<Country> = immutableCopyOf("list", list)

  /**
   * Always throws, so modified instances have to be built with copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetCountryRsp) return false
    // Two replies are equal only if every field and the retained unknown bytes match, so messages
    // that differ only in unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    if (page != other.page) return false
    if (curr_country_code != other.curr_country_code) return false
    if (curr_city_code != other.curr_city_code) return false
    return true
  }

  override fun hashCode(): Int {
    // A stored value of zero means the hash is not yet computed; the fields are then combined with
    // multiplier 37 and the result is cached in the base class.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      result = result * 37 + (curr_country_code?.hashCode() ?: 0)
      result = result * 37 + (curr_city_code?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list and null fields are left out, so a reply with only page set prints as
    // GetCountryRsp{page=...}.
    if (list.isNotEmpty()) result += """list=$list"""
    if (page != null) result += """page=$page"""
    if (curr_country_code != null) result += """curr_country_code=$curr_country_code"""
    if (curr_city_code != null) result += """curr_city_code=$curr_city_code"""
    return result.joinToString(prefix = "GetCountryRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    list: List<Country> = this.list,
    page: Page? = this.page,
    curr_country_code: Country? = this.curr_country_code,
    curr_city_code: City? = this.curr_city_code,
    unknownFields: ByteString = this.unknownFields,
  ): GetCountryRsp = GetCountryRsp(list, page, curr_country_code, curr_city_code, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GetCountryRsp> = object : ProtoAdapter<GetCountryRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetCountryRsp::class, 
      "type.googleapis.com/bridano.areasvc.GetCountryRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/area_svc.proto"
    ) {
      override fun encodedSize(value: GetCountryRsp): Int {
        var size = value.unknownFields.size
        // Each list element adds a key, a length and its body. A Country that encodes to 5 bytes
        // costs 1 + 1 + 5 = 7 bytes, and an empty list adds nothing.
        size += Country.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(2, value.page)
        if (value.curr_country_code != null) size += Country.ADAPTER.encodedSizeWithTag(3,
            value.curr_country_code)
        if (value.curr_city_code != null) size += City.ADAPTER.encodedSizeWithTag(4,
            value.curr_city_code)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetCountryRsp) {
        Country.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
        if (value.curr_country_code != null) Country.ADAPTER.encodeWithTag(writer, 3,
            value.curr_country_code)
        if (value.curr_city_code != null) City.ADAPTER.encodeWithTag(writer, 4,
            value.curr_city_code)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output from the end backward, so fields are written in the
      // opposite order to the forward encode, which gives the same byte sequence.
      override fun encode(writer: ReverseProtoWriter, value: GetCountryRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.curr_city_code != null) City.ADAPTER.encodeWithTag(writer, 4,
            value.curr_city_code)
        if (value.curr_country_code != null) Country.ADAPTER.encodeWithTag(writer, 3,
            value.curr_country_code)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
        Country.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      override fun decode(reader: ProtoReader): GetCountryRsp {
        val list = mutableListOf<Country>()
        var page: Page? = null
        var curr_country_code: Country? = null
        var curr_city_code: City? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 appends one Country, keeping the order in which they
            // arrive.
            1 -> list.add(Country.ADAPTER.decode(reader))
            // For singular tags, a later occurrence replaces an earlier one rather than merging
            // with it.
            2 -> page = Page.ADAPTER.decode(reader)
            3 -> curr_country_code = Country.ADAPTER.decode(reader)
            4 -> curr_city_code = City.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetCountryRsp(
          list = list,
          page = page,
          curr_country_code = curr_country_code,
          curr_city_code = curr_city_code,
          unknownFields = unknownFields
        )
      }

      // Returns a copy in which each nested message has passed through its own adapter's redact
      // and unknownFields is cleared.
      override fun redact(value: GetCountryRsp): GetCountryRsp = value.copy(
        list = value.list.redactElements(Country.ADAPTER),
        page = value.page?.let(Page.ADAPTER::redact),
        curr_country_code = value.curr_country_code?.let(Country.ADAPTER::redact),
        curr_city_code = value.curr_city_code?.let(City.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
