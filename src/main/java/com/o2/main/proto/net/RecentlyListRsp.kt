/*
 * Defines a response message that pairs an optional Page with a list of StickerItem entries, along
 * with its proto3 adapter. Decoding gathers items into a mutable list, and the constructor passes
 * that list through immutableCopyOf before storing it as the property. Encoding writes page as
 * field 1, then each item as field 2, then the unknown-field bytes. Sizing, equality, hashing and
 * redaction follow the same two fields.
 */
package com.o2.main.proto.net

import com.evmevik.scommon.Page
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class RecentlyListRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val page: Page? = null,
  items: List<StickerItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RecentlyListRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.StickerItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  /**
   * Items arrive as a plain constructor parameter so that the list goes through immutableCopyOf
   * before it becomes the exposed property.
   */
  val items: List<StickerItem> = immutableCopyOf("items", items)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RecentlyListRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (page != other.page) return false
    if (items != other.items) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      // Items are folded in after page using the same times-37 step. With no page and an empty
      // list, the result is 1369 times the unknown-fields hash plus 1, since an empty list hashes
      // to 1.
      result = result * 37 + items.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (page != null) result += """page=$page"""
    // An empty list is left out, so a message with no page and no items prints as
    // RecentlyListRsp{}.
    if (items.isNotEmpty()) result += """items=$items"""
    return result.joinToString(prefix = "RecentlyListRsp{", separator = ", ", postfix = "}")
  }

  fun copy(
    page: Page? = this.page,
    items: List<StickerItem> = this.items,
    unknownFields: ByteString = this.unknownFields
  ): RecentlyListRsp = RecentlyListRsp(page, items, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RecentlyListRsp> = object : ProtoAdapter<RecentlyListRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      RecentlyListRsp::class, 
      "type.googleapis.com/o2.net.RecentlyListRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/sticker_svc.proto"
    ) {
      override fun encodedSize(value: RecentlyListRsp): Int {
        var size = value.unknownFields.size
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
        // The repeated adapter counts one tagged entry per item, so an empty list adds nothing to
        // the size.
        size += StickerItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.items)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RecentlyListRsp) {
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
        StickerItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RecentlyListRsp) {
        writer.writeBytes(value.unknownFields)
        // Items are written before page here because the reverse writer prepends. This yields the
        // same final order as the forward encode: page, then items, then unknown fields.
        StickerItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
      }

      override fun decode(reader: ProtoReader): RecentlyListRsp {
        var page: Page? = null
        val items = mutableListOf<StickerItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> page = Page.ADAPTER.decode(reader)
            // Each occurrence of tag 2 appends one item, so items keep their wire order.
            2 -> items.add(StickerItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return RecentlyListRsp(
          page = page,
          items = items,
          unknownFields = unknownFields
        )
      }

      // Redaction applies StickerItem's redaction to every item and Page's redaction to page, and
      // discards unknown fields.
      override fun redact(value: RecentlyListRsp): RecentlyListRsp = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        items = value.items.redactElements(StickerItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
