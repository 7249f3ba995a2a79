/*
 * Defines an immutable proto3 request message that holds a room id string and an optional Page,
 * along with the Wire ProtoAdapter that sizes, encodes, decodes and redacts it. Values are made
 * with the constructor or with copy. The companion ADAPTER is passed to the Message base class, so
 * serialization through the base class goes through it. Encoding skips fields at their defaults,
 * so an empty room_id or a null page costs no bytes, and decoding restores both defaults. Tags the
 * adapter does not recognize are kept in unknownFields and written back after the known fields.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class GetCoversListReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 0
    )
    val room_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.evmevik.scommon.Page#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val page: Page? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetCoversListReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so no builder is available; change a value with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields is part of equality, so two requests with the same room_id and page but
   * different unrecognized bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetCoversListReq) return false
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (page != other.page) return false
    return true
  }

  /**
   * The result is cached in the base class's hashCode field, and 0 means not yet computed. A value
   * whose real hash is 0 is therefore recomputed on each call, which gives the same answer because
   * every field is immutable.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // room_id is always printed, even when empty, and passes through sanitize; page appears only
    // when it is set.
    result += "room_id=${sanitize(room_id)}"
    if (page != null) result += "page=$page"
    return result.joinToString(prefix = "GetCoversListReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    room_id: String = this.room_id,
    page: Page? = this.page,
    unknownFields: ByteString = this.unknownFields
  ): GetCoversListReq = GetCoversListReq(room_id, page, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetCoversListReq> = object :
        ProtoAdapter<GetCoversListReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetCoversListReq::class, 
      "type.googleapis.com/o2.net.GetCoversListReq", 
      Syntax.PROTO_3, 
      null, 
      "api/room_covers_svc.proto"
    ) {
      // This must match exactly what encode writes, so it uses the same skip-default checks. For
      // example, room_id "" with page null counts only the unknownFields length.
      override fun encodedSize(value: GetCoversListReq): Int {
        var size = value.unknownFields.size
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(2, value.page)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetCoversListReq) {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the end, so the fields go in reverse order (unknown bytes,
      // page, room_id) to give the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GetCoversListReq) {
        writer.writeBytes(value.unknownFields)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      // forEachTag reads tags until the message ends and returns the bytes gathered by
      // readUnknownField. If tag 1 or tag 2 appears more than once, the last occurrence replaces
      // the earlier ones.
      override fun decode(reader: ProtoReader): GetCoversListReq {
        var room_id: String = ""
        var page: Page? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            2 -> page = Page.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetCoversListReq(
          room_id = room_id,
          page = page,
          unknownFields = unknownFields
        )
      }

      // Redaction drops all unrecognized bytes and passes page through Page's own redact, while
      // room_id is kept unchanged.
      override fun redact(value: GetCoversListReq): GetCoversListReq = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
