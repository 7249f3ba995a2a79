/*
 * Carries a request for a list of stickers as an immutable proto3 message, holding an optional
 * page, a cate string and a show_banner flag. Its companion ADAPTER sizes, writes and reads the
 * three fields. Any field at its default is skipped, and unrecognised tags pass through as
 * unknownFields. encodedSize and both encode paths use the same default tests, so the predicted
 * size matches the bytes written.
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
import com.squareup.wire.internal.sanitize

import okio.ByteString

class StickerListReq(
    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.scommon.Page#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val page: Page? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val cate: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "showBanner",
        schemaIndex = 2
    )
    val show_banner: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StickerListReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances come only from the constructor or from copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown bytes count toward equality, so requests that differ only in unrecognised tags are not
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StickerListReq) return false
    if (unknownFields != other.unknownFields) return false
    if (page != other.page) return false
    if (cate != other.cate) return false
    if (show_banner != other.show_banner) return false
    return true
  }

  /**
   * Zero in the inherited hashCode field means not yet cached, so a computed hash of 0 is
   * recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      result = result * 37 + cate.hashCode()
      result = result * 37 + show_banner.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * page is left out when it is null; cate and show_banner always appear, even at their defaults.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (page != null) result += """page=$page"""
    result += """cate=${sanitize(cate)}"""
    result += """show_banner=$show_banner"""
    return result.joinToString(prefix = "StickerListReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    page: Page? = this.page,
    cate: String = this.cate,
    show_banner: Boolean = this.show_banner,
    unknownFields: ByteString = this.unknownFields
  ): StickerListReq = StickerListReq(page, cate, show_banner, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StickerListReq> = object : ProtoAdapter<StickerListReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      StickerListReq::class, 
      "type.googleapis.com/o2.net.StickerListReq", 
      Syntax.PROTO_3, 
      null, 
      "api/sticker_svc.proto"
    ) {
      // For example, with page null, cate "ab" and show_banner true, cate adds 4 bytes (key,
      // length and two characters) and the flag adds 2 (key and value 1), for 6 in total on top of
      // any unknown bytes.
      override fun encodedSize(value: StickerListReq): Int {
        var size = value.unknownFields.size
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
        if (value.cate != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.cate)
        if (value.show_banner != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
            value.show_banner)
        return size
      }

      // Writes tags in ascending order and appends unknownFields last, skipping defaults exactly
      // as encodedSize does.
      override fun encode(writer: ProtoWriter, value: StickerListReq) {
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
        if (value.cate != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cate)
        if (value.show_banner != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.show_banner)
        writer.writeBytes(value.unknownFields)
      }

      // Runs back to front because the reverse writer prepends, so unknownFields go first here and
      // still end up after the known fields in the output.
      override fun encode(writer: ReverseProtoWriter, value: StickerListReq) {
        writer.writeBytes(value.unknownFields)
        if (value.show_banner != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.show_banner)
        if (value.cate != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cate)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
      }

      // Absent tags keep their proto3 defaults; a repeated tag overwrites the earlier value, and
      // tags other than 1 to 3 are collected as unknownFields.
      override fun decode(reader: ProtoReader): StickerListReq {
        var page: Page? = null
        var cate: String = ""
        var show_banner: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> page = Page.ADAPTER.decode(reader)
            2 -> cate = ProtoAdapter.STRING.decode(reader)
            3 -> show_banner = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StickerListReq(
          page = page,
          cate = cate,
          show_banner = show_banner,
          unknownFields = unknownFields
        )
      }

      // Redacts page through its own adapter and clears the unknown bytes, leaving cate and
      // show_banner unchanged.
      override fun redact(value: StickerListReq): StickerListReq = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
