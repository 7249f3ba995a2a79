/*
 * Holds an immutable proto3 request with a room_id, an IntimacyRankType rank_type and an optional
 * Page, plus the Wire adapter that sizes, encodes, decodes and redacts it. room_id and rank_type
 * are left off the wire when they equal 0 and RankType_NONE, and page when it is null, so default
 * values and absent fields decode the same way. The decoder keeps unrecognised tags and
 * unrecognised enum numbers in unknownFields, which equality, hashing and re-encoding all include.
 * Redaction clears those fields and passes page through Page's own redaction.
 */
package com.o2.main.proto.net

import com.evmevik.scommon.Page
import com.o2.main.proto.net.IntimacyRankType.RankType_NONE
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString
import java.io.IOException

class GetGameRankReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 0,
  )
  public val room_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.IntimacyRankType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rankType",
    schemaIndex = 1,
  )
  public val rank_type: IntimacyRankType = RankType_NONE,
  @field:WireField(
    tag = 3,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val page: Page? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetGameRankReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Any argument left out keeps the current value, so copy(page = null) changes only page.
   */
  public fun copy(
    room_id: Long = this.room_id,
    rank_type: IntimacyRankType = this.rank_type,
    page: Page? = this.page,
    unknownFields: ByteString = this.unknownFields,
  ): GetGameRankReq = GetGameRankReq(room_id, rank_type, page, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetGameRankReq) return false
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (rank_type != other.rank_type) return false
    // Two null pages count as equal; otherwise Page's own equals decides.
    if (page != other.page) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + rank_type.hashCode()
      // A null page contributes 0, so the hash is stable when page is unset.
      result = result * 37 + (page?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """room_id=$room_id"""
    result += """rank_type=$rank_type"""
    // room_id and rank_type are printed even at their defaults; page appears only when set.
    if (page != null) result += """page=$page"""
    return result.joinToString(prefix = "GetGameRankReq{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * This always throws AssertionError, so instances come only from the constructor or copy.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetGameRankReq> = object : ProtoAdapter<GetGameRankReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetGameRankReq::class, 
      "type.googleapis.com/o2.net.intimary_bond.GetGameRankReq",
      Syntax.PROTO_3, 
      null, 
      "api/intimacy_bond.proto"
    ) {
      override fun encodedSize(`value`: GetGameRankReq): Int {
        var size = value.unknownFields.size
        if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
        // The same three skip conditions appear here and in both encoders; they must stay
        // identical, or the computed size would not match the bytes written.
        if (value.rank_type != RankType_NONE) size +=
            IntimacyRankType.ADAPTER.encodedSizeWithTag(2, value.rank_type)
        // page is a nested message, so its size includes its own tag and length prefix.
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(3, value.page)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: GetGameRankReq) {
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
        if (value.rank_type != RankType_NONE) IntimacyRankType.ADAPTER.encodeWithTag(writer, 2,
            value.rank_type)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 3, value.page)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, `value`: GetGameRankReq) {
        writer.writeBytes(value.unknownFields)
        // Because ReverseProtoWriter writes back to front, the fields go in the order 3, 2, 1 so
        // the output reads 1, 2, 3 like the forward encoder.
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 3, value.page)
        if (value.rank_type != RankType_NONE) IntimacyRankType.ADAPTER.encodeWithTag(writer, 2,
            value.rank_type)
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GetGameRankReq {
        var room_id: Long = 0L
        // These start at their defaults, so any field missing from the input stays at 0,
        // RankType_NONE or null.
        var rank_type: IntimacyRankType = RankType_NONE
        var page: Page? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.INT64.decode(reader)
            // A number with no IntimacyRankType constant throws EnumConstantNotFoundException. The
            // catch keeps the raw number under tag 2 as a varint unknown field, so re-encoding
            // preserves it while rank_type keeps its prior value.
            2 -> try {
              rank_type = IntimacyRankType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If tag 3 occurs more than once, the last decoded Page replaces earlier ones rather
            // than merging with them.
            3 -> page = Page.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetGameRankReq(
          room_id = room_id,
          rank_type = rank_type,
          page = page,
          unknownFields = unknownFields
        )
      }

      // room_id and rank_type survive redaction; a null page stays null.
      override fun redact(`value`: GetGameRankReq): GetGameRankReq = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
