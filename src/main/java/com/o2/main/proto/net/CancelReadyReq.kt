/*
 * Carries a proto3 request that names a room by id together with a game type, and the companion
 * ADAPTER turns it to and from wire bytes. encodedSize and the two encode methods skip any field
 * equal to its default, then emit the unknown bytes saved from decoding. decode fills room_id and
 * game_type from tags 1 and 2 and keeps every other tag as unknown bytes. Enum numbers that
 * GameType does not know are saved as unknown fields rather than failing the decode.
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

/**
 * game_type defaults to GameTypeNone, which is also the value the adapter treats as absent on the
 * wire.
 */
public class CancelReadyReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "roomId",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val room_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.GameType#ADAPTER",
    jsonName = "gameType",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val game_type: GameType = GameType.GameTypeNone,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CancelReadyReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so changed instances are derived through copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CancelReadyReq) return false
    // Preserved unknown bytes take part in equality, so an unrecognised game type number kept
    // there makes two otherwise equal requests differ.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (game_type != other.game_type) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is computed once from unknownFields, room_id and game_type and stored in the base
    // field, where 0 means not yet computed.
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
    // room_id is passed through sanitize before it is printed.
    result += """room_id=${sanitize(room_id)}"""
    result += """game_type=$game_type"""
    return result.joinToString(prefix = "CancelReadyReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    room_id: String = this.room_id,
    game_type: GameType = this.game_type,
    unknownFields: ByteString = this.unknownFields,
  ): CancelReadyReq = CancelReadyReq(room_id, game_type, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CancelReadyReq> = object :
        ProtoAdapter<CancelReadyReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      CancelReadyReq::class, 
      "type.googleapis.com/o2.net.game.CancelReadyReq", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: CancelReadyReq): Int {
        var size = value.unknownFields.size
        // A room_id equal to its default is not written. Its size is the key, plus a length
        // prefix, plus the string's UTF-8 byte count.
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        if (value.game_type != GameType.GameTypeNone) size +=
            GameType.ADAPTER.encodedSizeWithTag(2, value.game_type)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CancelReadyReq) {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2,
            value.game_type)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: CancelReadyReq) {
        // The steps run in the mirror order of the forward encode, so both writers yield tag 1,
        // then tag 2, then the unknown bytes.
        writer.writeBytes(value.unknownFields)
        if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2,
            value.game_type)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): CancelReadyReq {
        var room_id: String = ""
        var game_type: GameType = GameType.GameTypeNone
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            // Decoding an enum number missing from GameType throws. Catching it stores the raw
            // number as an unknown varint for tag 2. For example, a value of 99 leaves game_type
            // unchanged (GameTypeNone unless an earlier tag 2 set it) and is re-emitted after the
            // known fields on re-encode.
            2 -> try {
              game_type = GameType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return CancelReadyReq(
          room_id = room_id,
          game_type = game_type,
          unknownFields = unknownFields
        )
      }

      // Neither field is marked for redaction, so only the unknown bytes are cleared.
      override fun redact(value: CancelReadyReq): CancelReadyReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
