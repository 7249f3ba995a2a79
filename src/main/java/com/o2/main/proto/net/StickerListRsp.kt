/*
 * Models a proto3 sticker list response and holds the Wire ProtoAdapter that turns it into
 * protobuf bytes and back. Each field sits at a fixed tag from 1 to 6. Every path through the
 * adapter (sizing, both encoders and decode) skips a field that holds its default of null, zero or
 * empty, so that field costs no bytes. Decode rebuilds the message through the constructor and
 * keeps any unrecognised tags in unknownFields. Because of this, re-encoding a decoded message
 * writes those tags back out.
 */
package com.o2.main.proto.net

import com.evmevik.scommon.Page
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString
import java.io.IOException

/**
 * 贴纸列表返回
 */
class StickerListRsp(
  /**
   * 分页参数
   */
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val page: Page? = null,
  items: List<StickerItem> = emptyList(),
  /**
   * bannner
   */
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.StickerBannerInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bannerInfo",
    schemaIndex = 2,
  )
  val banner_info: StickerBannerInfo? = null,
  /**
   * 总数
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "totalCount",
    schemaIndex = 3,
  )
  val total_count: Int = 0,
  /**
   * 发光
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "lightCount",
    schemaIndex = 4,
  )
  val light_count: Int = 0,
  /**
   * cate 查询的贴纸cate
   */
  @field:WireField(
    tag = 6,
    adapter = "com.o2.main.proto.net.CateItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val cate: CateItem? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StickerListRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * 贴纸列表
   */
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.StickerItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * The constructor parameter and this property share a name: the caller's list goes through
   * immutableCopyOf, and the property holds the result rather than the list that was passed in.
   */
  val items: List<StickerItem> = immutableCopyOf("items", items)

  /**
   * Always throws, so a changed instance must come from copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields take part in the comparison, so two responses with the same known fields but
   * different unrecognised wire data are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StickerListRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (page != other.page) return false
    if (items != other.items) return false
    if (banner_info != other.banner_info) return false
    if (total_count != other.total_count) return false
    if (light_count != other.light_count) return false
    if (cate != other.cate) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, where 0 means not yet computed. A message
   * whose real hash is 0 is therefore recomputed on every call. Fields are folded in declaration
   * order with multiplier 37, and a null field adds 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      result = result * 37 + items.hashCode()
      result = result * 37 + (banner_info?.hashCode() ?: 0)
      result = result * 37 + total_count.hashCode()
      result = result * 37 + light_count.hashCode()
      result = result * 37 + (cate?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * A null reference or an empty items list is left out of the text, but both counts are printed
   * even when 0. unknownFields is never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (page != null) result += """page=$page"""
    if (items.isNotEmpty()) result += """items=$items"""
    if (banner_info != null) result += """banner_info=$banner_info"""
    result += """total_count=$total_count"""
    result += """light_count=$light_count"""
    if (cate != null) result += """cate=$cate"""
    return result.joinToString(prefix = "StickerListRsp{", separator = ", ", postfix = "}")
  }

  /**
   * An argument left out keeps the current value. The items list passes through the constructor
   * again and is copied again.
   */
  fun copy(
    page: Page? = this.page,
    items: List<StickerItem> = this.items,
    banner_info: StickerBannerInfo? = this.banner_info,
    total_count: Int = this.total_count,
    light_count: Int = this.light_count,
    cate: CateItem? = this.cate,
    unknownFields: ByteString = this.unknownFields,
  ): StickerListRsp = StickerListRsp(page, items, banner_info, total_count, light_count, cate,
      unknownFields)

  companion object {
    // Exposed as a static field for Java callers. The WireField adapter strings name "#ADAPTER" on
    // each type, so the name has to stay.
    @JvmField
    val ADAPTER: ProtoAdapter<StickerListRsp> = object : ProtoAdapter<StickerListRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      StickerListRsp::class, 
      "type.googleapis.com/o2.net.StickerListRsp", 
      PROTO_3, 
      null, 
      "api/sticker_svc.proto"
    ) {
      // This size must count exactly what encode writes, with the same tags and skip conditions.
      // For example, total_count = 5 adds one key byte plus one varint byte, 2 bytes in all, while
      // total_count = 0 adds nothing.
      override fun encodedSize(value: StickerListRsp): Int {
        var size = value.unknownFields.size
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
        // Not guarded by a check: an empty list adds 0 bytes. Otherwise every item is counted as
        // its own tag-2 entry.
        size += StickerItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.items)
        if (value.banner_info != null) size += StickerBannerInfo.ADAPTER.encodedSizeWithTag(3,
            value.banner_info)
        if (value.total_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
            value.total_count)
        if (value.light_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5,
            value.light_count)
        if (value.cate != null) size += CateItem.ADAPTER.encodedSizeWithTag(6, value.cate)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: StickerListRsp) {
        // Fields go out in ascending tag order, and the unrecognised bytes are appended last.
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
        StickerItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
        if (value.banner_info != null) StickerBannerInfo.ADAPTER.encodeWithTag(writer, 3,
            value.banner_info)
        if (value.total_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.total_count)
        if (value.light_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.light_count)
        if (value.cate != null) CateItem.ADAPTER.encodeWithTag(writer, 6, value.cate)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: StickerListRsp) {
        // ReverseProtoWriter builds the output from the end, so the steps run in the opposite
        // order to the forward encoder: unknown bytes first, then tags 6 down to 1. The result
        // matches the forward layout.
        writer.writeBytes(value.unknownFields)
        if (value.cate != null) CateItem.ADAPTER.encodeWithTag(writer, 6, value.cate)
        if (value.light_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.light_count)
        if (value.total_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.total_count)
        if (value.banner_info != null) StickerBannerInfo.ADAPTER.encodeWithTag(writer, 3,
            value.banner_info)
        StickerItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): StickerListRsp {
        // Locals start at the proto3 defaults, so a tag missing from the input leaves null, 0 or
        // an empty list.
        var page: Page? = null
        val items = mutableListOf<StickerItem>()
        var banner_info: StickerBannerInfo? = null
        var total_count: Int = 0
        var light_count: Int = 0
        var cate: CateItem? = null
        // forEachTag reads fields in whatever order they arrive and returns the bytes of the tags
        // handed to readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each assignment replaces the previous value, so if a tag shows up twice, the last
            // occurrence wins.
            1 -> page = Page.ADAPTER.decode(reader)
            // Each tag-2 entry is appended, which keeps the wire order of the items.
            2 -> items.add(StickerItem.ADAPTER.decode(reader))
            3 -> banner_info = StickerBannerInfo.ADAPTER.decode(reader)
            4 -> total_count = ProtoAdapter.INT32.decode(reader)
            5 -> light_count = ProtoAdapter.INT32.decode(reader)
            6 -> cate = CateItem.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StickerListRsp(
          page = page,
          items = items,
          banner_info = banner_info,
          total_count = total_count,
          light_count = light_count,
          cate = cate,
          unknownFields = unknownFields
        )
      }

      // Nested messages and each list item are redacted through their own adapters, and unknown
      // bytes are dropped. Both counts are left unchanged.
      override fun redact(value: StickerListRsp): StickerListRsp = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        items = value.items.redactElements(StickerItem.ADAPTER),
        banner_info = value.banner_info?.let(StickerBannerInfo.ADAPTER::redact),
        cate = value.cate?.let(CateItem.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
