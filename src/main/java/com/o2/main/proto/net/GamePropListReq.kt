/*
 * An immutable protobuf message that carries a room identifier and a game type. Equality, hashing,
 * the string form and copying all use those two fields plus any unrecognised bytes kept from
 * decoding. The companion ADAPTER does all wire work: encodedSize and both encode methods skip
 * fields at their proto3 default, decode starts from those defaults and collects unknown tags, and
 * redact clears only the unknown bytes. encodedSize must match exactly what encode writes, because
 * an enclosing message uses that size for its length prefix.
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

// Source: o2.net.game.GamePropListReq in api/game_svc.proto
class GamePropListReq(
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
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GamePropListReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so callers must build new instances with the constructor or
   * copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields are compared too, so two messages with equal fields but different preserved
   * unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GamePropListReq) return false
    return unknownFields == other.unknownFields
        && room_id == other.room_id
        && game_type == other.game_type
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means "not yet computed"; a hash that really is 0 is
    // recomputed on each call but stays correct.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + game_type.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // room_id goes through sanitize, and both fields are printed even when they hold their
    // defaults.
    result += """room_id=${sanitize(room_id)}"""
    result += """game_type=$game_type"""
    return result.joinToString(prefix = "GamePropListReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    room_id: String = this.room_id,
    game_type: GameType = this.game_type,
    unknownFields: ByteString = this.unknownFields
  ): GamePropListReq = GamePropListReq(room_id, game_type, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GamePropListReq> = object : ProtoAdapter<GamePropListReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GamePropListReq::class, 
      "type.googleapis.com/o2.net.game.GamePropListReq", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: GamePropListReq): Int {
        var size = value.unknownFields.size
        // An empty string and GameTypeNone are proto3 defaults and take zero bytes; decode
        // restores the same defaults when a field is absent, so a round trip keeps the values.
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        if (value.game_type != GameType.GameTypeNone) size += GameType.ADAPTER.encodedSizeWithTag(2, value.game_type)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GamePropListReq) {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backward, so steps run in reverse:
      // unknown bytes, then tag 2, then tag 1, giving the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GamePropListReq) {
        writer.writeBytes(value.unknownFields)
        if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): GamePropListReq {
        var room_id: String = ""
        var game_type: GameType = GameType.GameTypeNone
        // forEachTag reads to the end of this message and returns the bytes gathered by
        // readUnknownField and addUnknownField; if a known tag repeats, the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            // A number that GameType does not define throws; the raw number is kept as a varint
            // unknown field so encode writes it back, and game_type stays GameTypeNone.
            2 -> try { game_type = GameType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return GamePropListReq(
          room_id = room_id,
          game_type = game_type,
          unknownFields = unknownFields
        )
      }

      // room_id and game_type pass through unchanged; only the preserved unknown bytes are
      // dropped.
      override fun redact(value: GamePropListReq): GamePropListReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
