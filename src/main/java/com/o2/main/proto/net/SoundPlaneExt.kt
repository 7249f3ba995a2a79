/*
 * Holds a two-field protobuf message, a SoundPlaneGameStatus and a text payload, and converts it
 * to and from wire bytes through the ADAPTER in its companion. Sizing and encoding skip any field
 * still at its default, so a default value and an absent field decode alike. Bytes with
 * unrecognized tags or enum numbers are kept in unknownFields and written back unchanged.
 * Equality, hashing and the copy function all work over the same three values: status, payload and
 * unknownFields.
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

public class SoundPlaneExt(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.SoundPlaneGameStatus#ADAPTER",
    jsonName = "playerStatus",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val player_status: SoundPlaneGameStatus = SoundPlaneGameStatus.SoundPlaneGameStatusNone,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "gameData",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val game_data: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SoundPlaneExt, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so copy is the way to derive a changed instance.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SoundPlaneExt) return false
    // Unknown bytes take part in equality, so two messages with equal fields but different
    // retained unknown data compare unequal.
    if (unknownFields != other.unknownFields
        ) return false
      if (player_status != other.player_status
                    ) return false
              if (game_data != other.game_data
                    ) return false
      return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class field; a computed hash of exactly 0 looks the same as
    // an empty cache and is recomputed on each call.
    var result = hashCode
    if (result == 0) {
        result = unknownFields.hashCode()
          result = result * 37 + player_status.hashCode()
            result = result * 37 + game_data.hashCode()
        hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
      result += """player_status=$player_status"""
          result += """game_data=${sanitize(game_data)}"""
      return result.joinToString(prefix = "SoundPlaneExt{", separator = ", ", postfix = "}")
  }

  public fun copy(
    player_status: SoundPlaneGameStatus = this.player_status,
    game_data: String = this.game_data,
    unknownFields: ByteString = this.unknownFields,
  ): SoundPlaneExt = SoundPlaneExt(player_status, game_data, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SoundPlaneExt> = object : ProtoAdapter<SoundPlaneExt>(
          FieldEncoding.LENGTH_DELIMITED, 
          SoundPlaneExt::class, 
          "type.googleapis.com/o2.net.game.SoundPlaneExt", 
          Syntax.PROTO_3, 
          null, 
          "api/game_svc.proto"
        ) {
      public override fun encodedSize(value: SoundPlaneExt): Int {
          var size = value.unknownFields.size
          // Example: status Active (number 1) costs 2 bytes, one tag byte and one varint byte, and
          // game_data "xyz" costs 5, for the tag, the length and three bytes, giving 7 plus any
          // unknown bytes.
          if (value.player_status != SoundPlaneGameStatus.SoundPlaneGameStatusNone) size += SoundPlaneGameStatus.ADAPTER.encodedSizeWithTag(1, value.player_status)
                  if (value.game_data != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.game_data)
          return size
        }

      public override fun encode(writer: ProtoWriter, value: SoundPlaneExt) {
          if (value.player_status != SoundPlaneGameStatus.SoundPlaneGameStatusNone) SoundPlaneGameStatus.ADAPTER.encodeWithTag(writer, 1, value.player_status)
                  if (value.game_data != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_data)
          writer.writeBytes(value.unknownFields)
        }

      public override fun encode(writer: ReverseProtoWriter, value: SoundPlaneExt) {
          // The reverse writer fills its buffer from the end, so unknown bytes go first and tags
          // run 2 then 1 to come out in the same byte order as the forward encode.
          writer.writeBytes(value.unknownFields)
                  if (value.game_data != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_data)
                  if (value.player_status != SoundPlaneGameStatus.SoundPlaneGameStatusNone) SoundPlaneGameStatus.ADAPTER.encodeWithTag(writer, 1, value.player_status)
        }

      public override fun decode(reader: ProtoReader): SoundPlaneExt {
          var player_status: SoundPlaneGameStatus = SoundPlaneGameStatus.SoundPlaneGameStatusNone
          var game_data: String = ""
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> try {
        player_status = SoundPlaneGameStatus.ADAPTER.decode(reader)
      } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
      }
      2 -> game_data = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return SoundPlaneExt(
          player_status,
          game_data,
          unknownFields
        )
        }

      // Strips only unknownFields; the status and game_data are kept as they are.
      public override fun redact(value: SoundPlaneExt): SoundPlaneExt = value.copy(
      unknownFields = ByteString.EMPTY
    )
    }

    private const val serialVersionUID: Long = 0L
  }
}
