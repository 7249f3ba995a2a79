/*
 * An immutable protobuf request with an optional Page message, a room identifier and a game type.
 * Equality, hashing, the string form and copy use all three fields plus any unknown bytes. The
 * companion ADAPTER omits page when it is null and omits the other two fields at their proto3
 * defaults, and it decodes into those same defaults. Unknown enum numbers and unknown tags are
 * kept as unknown bytes, so they are written again on encode. redact delegates page to
 * Page.ADAPTER and drops the unknown bytes, leaving room_id and game_type unchanged.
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

// Source: o2.net.game.GameRankReq in api/game_svc.proto
class GameRankReq(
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
    jsonName = "roomId",
    schemaIndex = 1
  )
  val room_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.GameType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameType",
    schemaIndex = 2
  )
  val game_type: GameType = GameType.GameTypeNone,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GameRankReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so new values come from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GameRankReq) return false
    // unknownFields are compared as well, so preserved unknown bytes affect equality.
    return unknownFields == other.unknownFields
        && page == other.page
        && room_id == other.room_id
        && game_type == other.game_type
  }

  override fun hashCode(): Int {
    // super.hashCode holds the cached value, and 0 means "not yet computed".
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null page contributes 0, so a null page and any page whose own hash is 0 mix in the same
      // way.
      result = result * 37 + (page?.hashCode() ?: 0)
      result = result * 37 + room_id.hashCode()
      result = result * 37 + game_type.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // page is printed only when present, while room_id and game_type are always printed.
    if (page != null) result += """page=$page"""
    result += """room_id=${sanitize(room_id)}"""
    result += """game_type=$game_type"""
    return result.joinToString(prefix = "GameRankReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    page: Page? = this.page,
    room_id: String = this.room_id,
    game_type: GameType = this.game_type,
    unknownFields: ByteString = this.unknownFields
  ): GameRankReq = GameRankReq(page, room_id, game_type, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GameRankReq> = object : ProtoAdapter<GameRankReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GameRankReq::class, 
      "type.googleapis.com/o2.net.game.GameRankReq", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: GameRankReq): Int {
        var size = value.unknownFields.size
        // page is tested for null, not for a default value, so a Page with all default fields is
        // still written as an empty length-delimited record.
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id)
        if (value.game_type != GameType.GameTypeNone) size += GameType.ADAPTER.encodedSizeWithTag(3, value.game_type)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GameRankReq) {
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
        if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 3, value.game_type)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so tags run 3, 2, 1 after the unknown bytes, giving
      // the same final byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GameRankReq) {
        writer.writeBytes(value.unknownFields)
        if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 3, value.game_type)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
      }

      override fun decode(reader: ProtoReader): GameRankReq {
        var page: Page? = null
        var room_id: String = ""
        var game_type: GameType = GameType.GameTypeNone
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces any earlier decoded page with the later one.
            1 -> page = Page.ADAPTER.decode(reader)
            2 -> room_id = ProtoAdapter.STRING.decode(reader)
            // An enum number that GameType lacks is stored as a varint unknown field, and
            // game_type keeps GameTypeNone.
            3 -> try { game_type = GameType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return GameRankReq(
          page = page,
          room_id = room_id,
          game_type = game_type,
          unknownFields = unknownFields
        )
      }

      // page is redacted only when present; a null page stays null.
      override fun redact(value: GameRankReq): GameRankReq = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
