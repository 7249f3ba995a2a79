/*
 * Page is a proto3 message holding four counters and flags for a page of results plus a session
 * string, and its companion ADAPTER turns it into protobuf wire bytes and back. Every field left
 * at its default (zero, false or empty) is skipped on write, and decode starts each field at that
 * same default, so skipped fields read back unchanged. Tags the decoder does not recognise are
 * kept as raw bytes in unknownFields and written out again after the known fields. equals,
 * hashCode and copy all cover those raw bytes as well as the five fields.
 */
package com.evmevik.scommon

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

/**
 * Tags are 1 to 4 and 10, so any field that arrives with tag 5 to 9 lands in unknownFields rather
 * than failing the decode.
 */
class Page(
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0, tag = 1)
    val total: Long = 0L,
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1, tag = 2)
    val offset: Long = 0L,
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2, tag = 3)
    val limit: Long = 0L,
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", jsonName = "hasMore", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3, tag = 4)
    val has_more: Boolean = false,
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4, tag = 10)
    val session: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Page, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; the hidden deprecation keeps it out of Kotlin callers' reach, and copy is the
   * way to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {

    @JvmField
    val ADAPTER: ProtoAdapter<Page> = object : ProtoAdapter<Page>(
      FieldEncoding.LENGTH_DELIMITED, 
      Page::class, 
      "type.googleapis.com/scommon.Page", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/common/common.proto"
    ) {
      // The checks must match both encode methods so the size agrees with the bytes written; for
      // example a Page with only total = 5 is a one-byte key plus a one-byte varint, 2 bytes, plus
      // any unknown bytes, while a negative INT64 takes a 10-byte varint.
      override fun encodedSize(value: Page): Int {
        var size = value.unknownFields.size
        if (value.total != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.total)
        if (value.offset != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.offset)
        if (value.limit != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.limit)
        if (value.has_more != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.has_more)
        if (value.session != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.session)
        return size
      }

      // Known fields go out in ascending tag order and the preserved unknown bytes go last.
      override fun encode(writer: ProtoWriter, value: Page) {
        if (value.total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.total)
        if (value.offset != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.offset)
        if (value.limit != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.limit)
        if (value.has_more != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.has_more)
        if (value.session != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.session)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the calls run backwards, unknown
      // bytes first and tag 1 last, giving the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: Page) {
        writer.writeBytes(value.unknownFields)
        if (value.session != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.session)
        if (value.has_more != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.has_more)
        if (value.limit != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.limit)
        if (value.offset != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.offset)
        if (value.total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.total)
      }

      // A tag seen twice simply overwrites the local, so the last value on the wire wins;
      // forEachTag returns whatever readUnknownField collected.
      override fun decode(reader: ProtoReader): Page {
        var total: Long = 0L
        var offset: Long = 0L
        var limit: Long = 0L
        var has_more: Boolean = false
        var session: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> total = ProtoAdapter.INT64.decode(reader)
            2 -> offset = ProtoAdapter.INT64.decode(reader)
            3 -> limit = ProtoAdapter.INT64.decode(reader)
            4 -> has_more = ProtoAdapter.BOOL.decode(reader)
            10 -> session = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Page(
          total = total,
          offset = offset,
          limit = limit,
          has_more = has_more,
          session = session,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; no field is marked for redaction, so all five values
      // survive.
      override fun redact(value: Page): Page = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }

  fun copy(
    total: Long = this.total,
    offset: Long = this.offset,
    limit: Long = this.limit,
    has_more: Boolean = this.has_more,
    session: String = this.session,
    unknownFields: ByteString = this.unknownFields
  ): Page = Page(total, offset, limit, has_more, session, unknownFields)

  /**
   * unknownFields take part, so two pages with equal fields but different unknown bytes compare
   * unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Page) return false
    if (unknownFields != other.unknownFields) return false
    if (total != other.total) return false
    if (offset != other.offset) return false
    if (limit != other.limit) return false
    if (has_more != other.has_more) return false
    if (session != other.session) return false
    return true
  }

  override fun hashCode(): Int {
    // The base class field is 0 until first computed, so the result is cached there; a hash that
    // happens to work out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + total.hashCode()
      result = result * 37 + offset.hashCode()
      result = result * 37 + limit.hashCode()
      result = result * 37 + has_more.hashCode()
      result = result * 37 + session.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "total=$total"
    result += "offset=$offset"
    result += "limit=$limit"
    result += "has_more=$has_more"
    // Only session goes through the library's sanitize helper; unknownFields are left out of the
    // text.
    result += """session=${sanitize(session)}"""
    return result.joinToString(prefix = "Page{", separator = ", ", postfix = "}")
  }
}
