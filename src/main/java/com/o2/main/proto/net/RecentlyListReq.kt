/*
 * Defines a request message that carries an optional Page, along with its proto3 adapter for
 * sizing, encoding, decoding and redacting it. The adapter writes field 1 only when page is set.
 * It then appends any unknown-field bytes kept from an earlier decode, so they survive a round
 * trip. Equality and hashing cover both page and those unknown bytes.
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
import okio.ByteString

class RecentlyListReq(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val page: Page? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RecentlyListReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RecentlyListReq) return false
    if (unknownFields != other.unknownFields) return false
    if (page != other.page) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, and zero means not yet computed. A real hash of zero
    // is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (page != null) result += """page=$page"""
    return result.joinToString(prefix = "RecentlyListReq{", separator = ", ", postfix = "}")
  }

  fun copy(page: Page? = this.page, unknownFields: ByteString = this.unknownFields): RecentlyListReq =
      RecentlyListReq(page, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RecentlyListReq> = object : ProtoAdapter<RecentlyListReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      RecentlyListReq::class, 
      "type.googleapis.com/o2.net.RecentlyListReq", 
      Syntax.PROTO_3, 
      null, 
      "api/sticker_svc.proto"
    ) {
      override fun encodedSize(value: RecentlyListReq): Int {
        var size = value.unknownFields.size
        // This must agree with encode. A null page adds nothing, so an empty request's size is
        // just its unknown-field byte count.
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RecentlyListReq) {
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer back to front. Fields are therefore written in the
      // opposite order to the forward encode, so the resulting bytes come out the same.
      override fun encode(writer: ReverseProtoWriter, value: RecentlyListReq) {
        writer.writeBytes(value.unknownFields)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
      }

      override fun decode(reader: ProtoReader): RecentlyListReq {
        var page: Page? = null
        // forEachTag loops over every tag and returns the bytes of the tags not handled here. If
        // tag 1 appears more than once, the last Page read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> page = Page.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RecentlyListReq(
          page = page,
          unknownFields = unknownFields
        )
      }

      // Redaction clears unknown fields and passes page through Page's own redaction.
      override fun redact(value: RecentlyListReq): RecentlyListReq = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
