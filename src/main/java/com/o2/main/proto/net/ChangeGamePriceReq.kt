/*
 * Defines a request that names a room, a game type, a price and a game id. Each is a proto3 field
 * that is left off the wire when it holds its default. The companion ADAPTER checks the same
 * defaults in encodedSize and in both encode paths, so the computed size matches what is written.
 * Decode starts from those defaults, so absent fields read back as they were built. The nested
 * price goes through CurrencyPrice.ADAPTER and the game type through GameType.ADAPTER.
 * Unrecognised fields and unknown enum numbers are kept as raw bytes and written out again after
 * the known fields.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ChangeGamePriceReq(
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
    adapter = "com.o2.main.proto.net.GameType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameType",
    schemaIndex = 1
  )
  val game_type: GameType = GameType.GameTypeNone,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.CurrencyPrice#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gamePrice",
    schemaIndex = 2
  )
  val game_price: CurrencyPrice? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameId",
    schemaIndex = 3
  )
  val game_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ChangeGamePriceReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChangeGamePriceReq) return false
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (game_type != other.game_type) return false
    if (game_price != other.game_price) return false
    if (game_id != other.game_id) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds the fields into the hash in declaration order, multiplying by 37 at each step, and a
    // null price adds 0. The result is cached in super.hashCode, where zero means not yet
    // computed.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + game_type.hashCode()
      result = result * 37 + (game_price?.hashCode() ?: 0)
      result = result * 37 + game_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // room_id and game_id are always listed, even when empty, and are passed through sanitize
    // first. The price is listed only when present.
    result += """room_id=${sanitize(room_id)}"""
    result += """game_type=$game_type"""
    if (game_price != null) result += """game_price=$game_price"""
    result += """game_id=${sanitize(game_id)}"""
    return result.joinToString(prefix = "ChangeGamePriceReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    room_id: String = this.room_id,
    game_type: GameType = this.game_type,
    game_price: CurrencyPrice? = this.game_price,
    game_id: String = this.game_id,
    unknownFields: ByteString = this.unknownFields
  ): ChangeGamePriceReq = ChangeGamePriceReq(room_id, game_type, game_price, game_id,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ChangeGamePriceReq> = object : ProtoAdapter<ChangeGamePriceReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChangeGamePriceReq::class, 
      "type.googleapis.com/o2.net.game.ChangeGamePriceReq", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: ChangeGamePriceReq): Int {
        var size = value.unknownFields.size
        // Worked size: room_id "abc" adds one key byte (field 1, length-delimited, value 10), one
        // length byte and three data bytes, 5 in all. An empty room_id adds 0, matching encode,
        // which skips it too.
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        if (value.game_type != GameType.GameTypeNone) size += GameType.ADAPTER.encodedSizeWithTag(2,
            value.game_type)
        if (value.game_price != null) size += CurrencyPrice.ADAPTER.encodedSizeWithTag(3,
            value.game_price)
        if (value.game_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.game_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ChangeGamePriceReq) {
        // Known fields are written in tag order, and the unknown bytes follow last.
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2,
            value.game_type)
        if (value.game_price != null) CurrencyPrice.ADAPTER.encodeWithTag(writer, 3,
            value.game_price)
        if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.game_id)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ChangeGamePriceReq) {
        // The reverse writer builds from the end, so the unknown bytes go first and tag 1 goes
        // last. The result is the same bytes as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.game_id)
        if (value.game_price != null) CurrencyPrice.ADAPTER.encodeWithTag(writer, 3,
            value.game_price)
        if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2,
            value.game_type)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): ChangeGamePriceReq {
        var room_id: String = ""
        var game_type: GameType = GameType.GameTypeNone
        var game_price: CurrencyPrice? = null
        var game_id: String = ""
        // A single-valued tag seen twice is overwritten, so the last value wins. This includes tag
        // 3, where a later price replaces an earlier one instead of merging with it.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            // A number with no matching GameType constant leaves game_type at GameTypeNone. The
            // number is stored as an unknown varint under tag 2, so re-encoding still carries it.
            2 -> try {
              game_type = GameType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> game_price = CurrencyPrice.ADAPTER.decode(reader)
            4 -> game_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChangeGamePriceReq(
          room_id = room_id,
          game_type = game_type,
          game_price = game_price,
          game_id = game_id,
          unknownFields = unknownFields
        )
      }

      // Keeps room_id, game_type and game_id as they are, redacts the price through its own
      // adapter when present, and drops the unknown bytes.
      override fun redact(value: ChangeGamePriceReq): ChangeGamePriceReq = value.copy(
        game_price = value.game_price?.let(CurrencyPrice.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
