/*
 * Describes a request holding a room identifier, a game type enum, a game identifier, a previous
 * game identifier and a list of RepeatBetItem entries. ADAPTER converts it to and from proto3 wire
 * bytes. Instances are immutable and are built through the constructor or copy. The adapter's
 * encodedSize and encode skip default scalars, decode rebuilds an instance tag by tag, and redact
 * strips unknown data. Nested entries are sized, written and read by delegating to
 * RepeatBetItem.ADAPTER, so each entry follows that class's rules, including its handling of
 * unrecognized enum values.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import kotlin.collections.emptyList
import okio.ByteString

class RepeatBetReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "roomId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val room_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.GameType#ADAPTER",
    jsonName = "gameType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val game_type: GameType = GameType.GameTypeNone,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "gameId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val game_id: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "lastGameId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val last_game_id: String = "",
  bet_list: List<RepeatBetItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RepeatBetReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.RepeatBetItem#ADAPTER",
    jsonName = "betList",
    label = WireField.Label.REPEATED,
    schemaIndex = 4
  )
  /**
   * Copied through immutableCopyOf, so later changes to the list passed in do not show through
   * this request.
   */
  val bet_list: List<RepeatBetItem> = immutableCopyOf("bet_list", bet_list)

  /**
   * Always throws AssertionError; use copy to derive modified requests.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RepeatBetReq) return false
    // Preserved unknown bytes are part of equality. A decoded request carrying extra fields
    // therefore differs from one built with the same known values.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (game_type != other.game_type) return false
    if (game_id != other.game_id) return false
    if (last_game_id != other.last_game_id) return false
    if (bet_list != other.bet_list) return false
    return true
  }

  override fun hashCode(): Int {
    // Computed once and stored in the base class's hash field, where 0 means not yet computed. The
    // hash starts from the unknown bytes' hash, and each field is folded in as result * 37 + its
    // hash, so the order of these steps changes the value.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + game_type.hashCode()
      result = result * 37 + game_id.hashCode()
      result = result * 37 + last_game_id.hashCode()
      result = result * 37 + bet_list.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields pass through sanitize before printing, while game_type is printed directly;
    // bet_list appears only when it has entries.
    result += """room_id=${sanitize(room_id)}"""
    result += """game_type=$game_type"""
    result += """game_id=${sanitize(game_id)}"""
    result += """last_game_id=${sanitize(last_game_id)}"""
    if (bet_list.isNotEmpty()) result += """bet_list=$bet_list"""
    return result.joinToString(prefix = "RepeatBetReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    room_id: String = this.room_id,
    game_type: GameType = this.game_type,
    game_id: String = this.game_id,
    last_game_id: String = this.last_game_id,
    bet_list: List<RepeatBetItem> = this.bet_list,
    unknownFields: ByteString = this.unknownFields
  ): RepeatBetReq = RepeatBetReq(room_id, game_type, game_id, last_game_id, bet_list, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RepeatBetReq> = object : ProtoAdapter<RepeatBetReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      RepeatBetReq::class, 
      "type.googleapis.com/o2.net.game.RepeatBetReq", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: RepeatBetReq): Int {
        var size = value.unknownFields.size
        // Empty strings and GameTypeNone are proto3 defaults and add nothing. For example, room_id
        // = "r1" adds 4 bytes: one tag byte for field 1, one length byte and two UTF-8 bytes.
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        if (value.game_type != GameType.GameTypeNone) size += GameType.ADAPTER.encodedSizeWithTag(2, value.game_type)
        if (value.game_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.game_id)
        if (value.last_game_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.last_game_id)
        // Each RepeatBetItem adds its tag, a length prefix and the size RepeatBetItem.ADAPTER
        // computes for it; an empty list adds 0.
        size += RepeatBetItem.ADAPTER.asRepeated().encodedSizeWithTag(5, value.bet_list)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RepeatBetReq) {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
        if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.game_id)
        if (value.last_game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.last_game_id)
        RepeatBetItem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.bet_list)
        // Unknown fields go after all known fields, matching the order counted in encodedSize.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RepeatBetReq) {
        // The reverse writer fills its output from the end, so unknown fields come first here and
        // tags descend from 5 to 1. This gives the same final byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        RepeatBetItem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.bet_list)
        if (value.last_game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.last_game_id)
        if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.game_id)
        if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): RepeatBetReq {
        var room_id: String = ""
        var game_type: GameType = GameType.GameTypeNone
        var game_id: String = ""
        var last_game_id: String = ""
        val bet_list = mutableListOf<RepeatBetItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            // An unrecognized game type number keeps game_type at GameTypeNone and records the raw
            // number as an unknown varint field under tag 2, so it survives re-encoding.
            2 -> try {
              game_type = GameType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> game_id = ProtoAdapter.STRING.decode(reader)
            4 -> last_game_id = ProtoAdapter.STRING.decode(reader)
            // Each occurrence of tag 5 decodes one embedded item and appends it, keeping wire
            // order. A repeated occurrence of tag 1, 3 or 4 simply overwrites the earlier string.
            5 -> bet_list.add(RepeatBetItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list built above is handed to the constructor, which stores it through
        // immutableCopyOf.
        return RepeatBetReq(
          room_id = room_id,
          game_type = game_type,
          game_id = game_id,
          last_game_id = last_game_id,
          bet_list = bet_list,
          unknownFields = unknownFields
        )
      }

      // Drops unknown bytes and redacts each bet item with RepeatBetItem.ADAPTER, which in turn
      // clears each item's own unknown fields. The string identifiers and game_type are kept as
      // they are.
      override fun redact(value: RepeatBetReq): RepeatBetReq = value.copy(
        bet_list = value.bet_list.redactElements(RepeatBetItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
