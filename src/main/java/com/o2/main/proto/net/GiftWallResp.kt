/*
 * Holds a proto3 response made of an optional page, a repeated list of gift wall items and a
 * 64-bit earn count, and converts it to and from protobuf bytes through the companion ADAPTER.
 * Decoding collects fields tag by tag into locals and then builds the message. Encoding skips a
 * null page and a zero earn_num, so default values take no bytes. Tags the adapter does not
 * recognize are kept in unknownFields and written back out when the message is encoded again.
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

class GiftWallResp(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val page: Page? = null,
  list: List<GiftWallItem> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "earnNum",
    schemaIndex = 2,
  )
  val earn_num: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GiftWallResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.GiftWallItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * The constructor argument goes through immutableCopyOf under the name "list" instead of being
   * stored directly. decode passes in its own mutable list here.
   */
  val list: List<GiftWallItem> = immutableCopyOf("list", list)

  /**
   * Always throws AssertionError. Use copy to get a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GiftWallResp) return false
    if (unknownFields != other.unknownFields) return false
    if (page != other.page) return false
    if (list != other.list) return false
    if (earn_num != other.earn_num) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning "not computed yet". If the real hash is
    // 0, it is recomputed on every call. Each field is folded in with a multiplier of 37, starting
    // from unknownFields.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      result = result * 37 + list.hashCode()
      result = result * 37 + earn_num.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null page and an empty list are left out of the text, but earn_num is always printed, even
    // when it is 0.
    if (page != null) result += """page=$page"""
    if (list.isNotEmpty()) result += """list=$list"""
    result += """earn_num=$earn_num"""
    return result.joinToString(prefix = "GiftWallResp{", separator = ", ", postfix = "}")
  }

  fun copy(
    page: Page? = this.page,
    list: List<GiftWallItem> = this.list,
    earn_num: Long = this.earn_num,
    unknownFields: ByteString = this.unknownFields,
  ): GiftWallResp = GiftWallResp(page, list, earn_num, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GiftWallResp> = object : ProtoAdapter<GiftWallResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GiftWallResp::class, 
      "type.googleapis.com/o2.net.GiftWallResp", 
      Syntax.PROTO_3, 
      null, 
      "api/user_svc.proto"
    ) {
      // This must agree byte for byte with both encode methods, so it uses the same conditions for
      // skipping defaults. The repeated adapter adds nothing for an empty list.
      override fun encodedSize(value: GiftWallResp): Int {
        var size = value.unknownFields.size
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
        size += GiftWallItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
        if (value.earn_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.earn_num)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GiftWallResp) {
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
        GiftWallItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
        if (value.earn_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.earn_num)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills the buffer from the end backwards. Writing unknownFields first
      // and the tags from 3 down to 1 therefore gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GiftWallResp) {
        writer.writeBytes(value.unknownFields)
        if (value.earn_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.earn_num)
        GiftWallItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
      }

      // Each tag 2 entry appends one item. If tag 1 or 3 appears more than once, the last value
      // wins. Absent fields keep their defaults: null, an empty list or 0.
      override fun decode(reader: ProtoReader): GiftWallResp {
        var page: Page? = null
        val list = mutableListOf<GiftWallItem>()
        var earn_num: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> page = Page.ADAPTER.decode(reader)
            2 -> list.add(GiftWallItem.ADAPTER.decode(reader))
            3 -> earn_num = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GiftWallResp(
          page = page,
          list = list,
          earn_num = earn_num,
          unknownFields = unknownFields
        )
      }

      // page and each list item are redacted by their own adapters, and unknownFields are dropped.
      // earn_num is kept as it is.
      override fun redact(value: GiftWallResp): GiftWallResp = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        list = value.list.redactElements(GiftWallItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
