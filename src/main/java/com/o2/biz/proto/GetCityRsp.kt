/*
 * Holds a proto3 response with a repeated list of City values and an optional Page, and converts
 * it to and from the protobuf wire format through the companion ADAPTER. equals, hashCode and
 * toString all cover the list, the page and any unknown fields kept from decoding. Forward
 * encoding writes tag 1, then tag 2, then the unknown bytes. The reverse writer emits the same
 * pieces in the opposite order, so both produce the same byte layout. Decoding appends one City
 * per tag 1 record and keeps the last Page it sees.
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

class GetCityRsp(
  list: List<City> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val page: Page? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetCityRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.biz.proto.City#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Declared in the body rather than as a constructor property so the argument can pass through
   * immutableCopyOf before it is stored.
   */
  val list: List<City> = immutableCopyOf("list", list)

  /**
   * Always throws, so instances are made only through the constructor, copy or ADAPTER.decode.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetCityRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    if (page != other.page) return false
    return true
  }

  public override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means not yet computed. A value whose
    // real hash is 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list and a null page are left out, so a default instance prints as GetCityRsp{}.
    if (list.isNotEmpty()) result += """list=$list"""
    if (page != null) result += """page=$page"""
    return result.joinToString(prefix = "GetCityRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    list: List<City> = this.list,
    page: Page? = this.page,
    unknownFields: ByteString = this.unknownFields,
  ): GetCityRsp = GetCityRsp(list, page, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetCityRsp> = object : ProtoAdapter<GetCityRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetCityRsp::class, 
      "type.googleapis.com/bridano.areasvc.GetCityRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/area_svc.proto"
    ) {
      public override fun encodedSize(value: GetCityRsp): Int {
        var size = value.unknownFields.size
        // Each City is sized as its own tag 1 record, so an empty list adds nothing to the total.
        size += City.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        size += if (value.page != null) Page.ADAPTER.encodedSizeWithTag(2, value.page) else 0
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GetCityRsp): Unit {
        City.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
        // Unknown fields go after the known ones, so bytes from newer schemas survive a decode and
        // re-encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: GetCityRsp): Unit {
        // ReverseProtoWriter builds output back to front, so writing unknown fields first places
        // them last, matching the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
        City.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      public override fun decode(reader: ProtoReader): GetCityRsp {
        var list: MutableList<City>? = null
        var page: Page? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // The list is created only on the first tag 1. Each occurrence, even if not
            // contiguous, appends one City.
            1 -> (list ?: mutableListOf<City>().also { list = it }).add(City.ADAPTER.decode(reader))
            // If tag 2 appears more than once, the last occurrence replaces earlier ones.
            2 -> page = Page.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // If no tag 1 was read, the list is still null here and becomes an empty list.
        return GetCityRsp(
          list = list ?: emptyList(),
          page = page,
          unknownFields = unknownFields
        )
      }

      // Redacts every City and the page through their own adapters and discards unknown fields
      // entirely.
      public override fun redact(value: GetCityRsp): GetCityRsp = value.copy(
        list = value.list.redactElements(City.ADAPTER),
        page = value.page?.let(Page.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
