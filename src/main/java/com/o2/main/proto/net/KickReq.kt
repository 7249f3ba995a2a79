/*
 * Defines an immutable proto3 request with a room id, a game type and a fuid, plus the ADAPTER
 * that turns it into protobuf bytes and back. Instances come from the constructor or copy.
 * encodedSize and both encode methods skip fields at their defaults, and decode rebuilds an
 * instance tag by tag. equals and hashCode cover the three fields plus any unknown bytes kept from
 * decoding.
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

class KickReq(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "roomId",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
  )
  val room_id: String = "",
  @field:WireField(
      tag = 2,
      adapter = "com.o2.main.proto.net.GameType#ADAPTER",
      jsonName = "gameType",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
  )
  val game_type: GameType = GameType.GameTypeNone,
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
  )
  val fuid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<KickReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so this type has no builder and changed values go through copy
   * instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is KickReq) return false
    // Unknown bytes count toward equality, so two requests with the same three fields still differ
    // if one was decoded with extra tags.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (game_type != other.game_type) return false
    if (fuid != other.fuid) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, with zero meaning not yet computed, so
    // a hash that truly comes out as 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + game_type.hashCode()
      result = result * 37 + fuid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """room_id=${sanitize(room_id)}"""
    result += """game_type=$game_type"""
    result += """fuid=${sanitize(fuid)}"""
    return result.joinToString(prefix = "KickReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    room_id: String = this.room_id,
    game_type: GameType = this.game_type,
    fuid: String = this.fuid,
    unknownFields: ByteString = this.unknownFields
  ): KickReq = KickReq(room_id, game_type, fuid, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<KickReq> = object : ProtoAdapter<KickReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      KickReq::class, 
      "type.googleapis.com/o2.net.game.KickReq", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: KickReq): Int {
        var size = value.unknownFields.size
        // Proto3 default values are omitted, so this size must apply the same default checks as
        // encode. For example, room_id "r1" adds 4 bytes (one key byte for tag 1, one length byte
        // and two content bytes), while GameTypeNone adds nothing.
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        if (value.game_type != GameType.GameTypeNone) size += GameType.ADAPTER.encodedSizeWithTag(2, value.game_type)
        if (value.fuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.fuid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: KickReq) {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fuid)
        // Unknown fields kept from decoding are appended after the known ones, so they survive a
        // decode and encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: KickReq) {
        // ReverseProtoWriter fills its output from the end, so the unknown bytes go first and the
        // fields follow in descending tag order, giving the same layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fuid)
        if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): KickReq {
        // Locals start at the proto3 defaults, so a tag missing from the input leaves its field at
        // the default, and a tag that appears twice keeps its last value.
        var room_id: String = ""
        var game_type: GameType = GameType.GameTypeNone
        var fuid: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            2 -> try {
              game_type = GameType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> fuid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return KickReq(
          room_id = room_id,
          game_type = game_type,
          fuid = fuid,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared, and the three declared fields pass through unchanged.
      override fun redact(value: KickReq): KickReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
