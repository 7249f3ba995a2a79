/*
 * Defines a proto3 request message holding two int64 ids and an optional Page, together with the
 * Wire adapter that converts it to and from bytes. Data enters through the constructor or through
 * ADAPTER.decode, and leaves through either encode overload. Both encode overloads and encodedSize
 * skip zero ids and a null page, so a default-valued message encodes to just its unknown-field
 * bytes. equals, hashCode and toString cover every field, and equals and hashCode also include the
 * preserved unknown fields.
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

/**
 * Both ids use OMIT_IDENTITY, so a value of 0 is never written and reads back as 0; on the wire,
 * "absent" and "zero" cannot be told apart.
 */
class GetRoomGameRankReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 0
  )
  val room_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "intimacyBondId",
    schemaIndex = 1
  )
  val intimacy_bond_id: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val page: Page? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRoomGameRankReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Every call throws, so callers must build changed instances with copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRoomGameRankReq) return false
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (intimacy_bond_id != other.intimacy_bond_id) return false
    if (page != other.page) return false
    return true
  }

  override fun hashCode(): Int {
    // The hashCode field inherited from Message caches the hash, and 0 marks it as not yet
    // computed; if the computed hash itself is 0, it is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field folds into the running value as result * 37 + fieldHash, in declaration order,
      // so two messages that differ only in field order still hash differently.
      result = result * 37 + room_id.hashCode()
      result = result * 37 + intimacy_bond_id.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both ids are printed even when 0, but page is printed only when non-null, e.g.
    // "GetRoomGameRankReq{room_id=0, intimacy_bond_id=5}".
    result += """room_id=$room_id"""
    result += """intimacy_bond_id=$intimacy_bond_id"""
    if (page != null) result += """page=$page"""
    return result.joinToString(prefix = "GetRoomGameRankReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    room_id: Long = this.room_id,
    intimacy_bond_id: Long = this.intimacy_bond_id,
    page: Page? = this.page,
    unknownFields: ByteString = this.unknownFields
  ): GetRoomGameRankReq = GetRoomGameRankReq(room_id, intimacy_bond_id, page, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetRoomGameRankReq> = object : ProtoAdapter<GetRoomGameRankReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRoomGameRankReq::class, 
      "type.googleapis.com/o2.net.intimary_bond.GetRoomGameRankReq", 
      Syntax.PROTO_3, 
      null, 
      "api/intimacy_bond.proto"
    ) {
      // The skip rules here must match encode exactly, since the size is computed before writing;
      // for example, room_id = 0 adds nothing here and writes nothing there.
      override fun encodedSize(`value`: GetRoomGameRankReq): Int {
        var size = value.unknownFields.size
        if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
        if (value.intimacy_bond_id != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(2, value.intimacy_bond_id)
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(3, value.page)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetRoomGameRankReq) {
        // The forward writer emits fields in ascending tag order and appends the unknown bytes
        // last.
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
        if (value.intimacy_bond_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.intimacy_bond_id)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 3, value.page)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetRoomGameRankReq) {
        // The reverse writer builds output from the end backwards, so writing unknown bytes first
        // and tag 1 last gives the same byte order as the forward writer.
        writer.writeBytes(value.unknownFields)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 3, value.page)
        if (value.intimacy_bond_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.intimacy_bond_id)
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): GetRoomGameRankReq {
        // Locals start at the proto3 defaults, so any tag missing from the input leaves 0 or null
        // in the result.
        var room_id: Long = 0L
        var intimacy_bond_id: Long = 0L
        var page: Page? = null
        // forEachTag returns the bytes gathered by readUnknownField, which keeps unrecognised tags
        // for re-encoding.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag repeats, the later value overwrites the earlier one; for tag 3 the new Page
            // replaces the old one rather than merging with it.
            1 -> room_id = ProtoAdapter.INT64.decode(reader)
            2 -> intimacy_bond_id = ProtoAdapter.INT64.decode(reader)
            3 -> page = Page.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRoomGameRankReq(
          room_id = room_id,
          intimacy_bond_id = intimacy_bond_id,
          page = page,
          unknownFields = unknownFields
        )
      }

      // Only the nested page is redacted and unknown bytes are dropped; both ids are kept as they
      // are.
      override fun redact(`value`: GetRoomGameRankReq): GetRoomGameRankReq = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
