/*
 * Defines a proto3 response message that carries a list of RoomGameRankItem entries, an optional
 * Page, an int64 total and an optional GameBaseInfo, with its Wire adapter. Decoding builds a
 * mutable list and scalar locals, then passes them to the constructor, which stores the list
 * through immutableCopyOf. Both encode overloads and encodedSize use the same rules: the list goes
 * through a repeated adapter, a zero total is skipped, and null messages are skipped. redact walks
 * every nested message and the list elements, and keeps only total.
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

/**
 * rank_list is a plain constructor parameter, not a property; the property with its WireField
 * annotation is declared in the body so it can be set from immutableCopyOf.
 */
class GetRoomGameRankRsp(
  rank_list: List<RoomGameRankItem> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val page: Page? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val total: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.GameBaseInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameBaseInfo",
    schemaIndex = 3
  )
  val game_base_info: GameBaseInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRoomGameRankRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.RoomGameRankItem#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "rankList",
    schemaIndex = 0
  )
  /**
   * The string "rank_list" is passed to immutableCopyOf together with the incoming list, and the
   * result becomes the only list the message exposes.
   */
  val rank_list: List<RoomGameRankItem> = immutableCopyOf("rank_list", rank_list)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRoomGameRankRsp) return false
    if (unknownFields != other.unknownFields) return false
    // List equality compares elements pairwise in order, so the same items in a different order
    // make the messages unequal.
    if (rank_list != other.rank_list) return false
    if (page != other.page) return false
    if (total != other.total) return false
    if (game_base_info != other.game_base_info) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rank_list.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      result = result * 37 + total.hashCode()
      result = result * 37 + (game_base_info?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list and null messages are left out of the text, while total is always printed,
    // even when it is 0.
    if (rank_list.isNotEmpty()) result += """rank_list=$rank_list"""
    if (page != null) result += """page=$page"""
    result += """total=$total"""
    if (game_base_info != null) result += """game_base_info=$game_base_info"""
    return result.joinToString(prefix = "GetRoomGameRankRsp{", separator = ", ", postfix = "}")
  }

  fun copy(
    rank_list: List<RoomGameRankItem> = this.rank_list,
    page: Page? = this.page,
    total: Long = this.total,
    game_base_info: GameBaseInfo? = this.game_base_info,
    unknownFields: ByteString = this.unknownFields
  ): GetRoomGameRankRsp = GetRoomGameRankRsp(rank_list, page, total, game_base_info,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetRoomGameRankRsp> = object : ProtoAdapter<GetRoomGameRankRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRoomGameRankRsp::class, 
      "type.googleapis.com/o2.net.intimary_bond.GetRoomGameRankRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/intimacy_bond.proto"
    ) {
      override fun encodedSize(`value`: GetRoomGameRankRsp): Int {
        var size = value.unknownFields.size
        // There is no emptiness guard because the repeated adapter sizes each element with its own
        // tag 1, so an empty list adds 0 bytes.
        size += RoomGameRankItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rank_list)
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(2, value.page)
        if (value.total != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.total)
        if (value.game_base_info != null) size +=
            GameBaseInfo.ADAPTER.encodedSizeWithTag(4, value.game_base_info)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetRoomGameRankRsp) {
        // Each item is written as a separate tag-1 field; an empty list writes nothing.
        RoomGameRankItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rank_list)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
        if (value.total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.total)
        if (value.game_base_info != null) GameBaseInfo.ADAPTER.encodeWithTag(writer, 4,
            value.game_base_info)
        writer.writeBytes(value.unknownFields)
      }

      // Fields go in descending tag order, with the list last, so in the finished buffer the list
      // comes first, matching the forward writer.
      override fun encode(writer: ReverseProtoWriter, `value`: GetRoomGameRankRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.game_base_info != null) GameBaseInfo.ADAPTER.encodeWithTag(writer, 4,
            value.game_base_info)
        if (value.total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.total)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
        RoomGameRankItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rank_list)
      }

      override fun decode(reader: ProtoReader): GetRoomGameRankRsp {
        // Each tag-1 occurrence appends one item, so the list keeps the order seen on the wire;
        // tags 2 to 4 overwrite their earlier values if repeated.
        val rank_list = mutableListOf<RoomGameRankItem>()
        var page: Page? = null
        var total: Long = 0L
        var game_base_info: GameBaseInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rank_list.add(RoomGameRankItem.ADAPTER.decode(reader))
            2 -> page = Page.ADAPTER.decode(reader)
            3 -> total = ProtoAdapter.INT64.decode(reader)
            4 -> game_base_info = GameBaseInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRoomGameRankRsp(
          rank_list = rank_list,
          page = page,
          total = total,
          game_base_info = game_base_info,
          unknownFields = unknownFields
        )
      }

      // Every list element, the page and game_base_info are redacted through their own adapters,
      // total is kept, and unknown bytes are cleared.
      override fun redact(`value`: GetRoomGameRankRsp): GetRoomGameRankRsp = value.copy(
        rank_list = value.rank_list.redactElements(RoomGameRankItem.ADAPTER),
        page = value.page?.let(Page.ADAPTER::redact),
        game_base_info = value.game_base_info?.let(GameBaseInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
