/*
 * Holds a request that carries a single int64 game_id plus any unrecognized bytes, and converts it
 * to and from proto3 wire format through the companion ADAPTER. Decoding yields a new immutable
 * instance and copy derives changed ones. Equality and hashing both cover game_id and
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
import okio.ByteString

public class GetUserGameRewardReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "gameId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val game_id: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserGameRewardReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so callers must use copy to change game_id.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserGameRewardReq) return false
    if (unknownFields != other.unknownFields) return false
    if (game_id != other.game_id) return false
    return true
  }

  /**
   * Computes the hash once and stores it in the inherited hashCode field, with 0 meaning not yet
   * computed, so a hash that truly is 0 is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + game_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Always prints game_id, even at 0, as in GetUserGameRewardReq{game_id=0}. Unknown fields are
   * never shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """game_id=$game_id"""
    return result.joinToString(prefix = "GetUserGameRewardReq{", separator = ", ", postfix = "}")
  }

  public fun copy(game_id: Long = this.game_id, unknownFields: ByteString = this.unknownFields):
      GetUserGameRewardReq = GetUserGameRewardReq(game_id, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GetUserGameRewardReq> = object :
        ProtoAdapter<GetUserGameRewardReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserGameRewardReq::class, 
      "type.googleapis.com/o2.net.intimary_bond.GetUserGameRewardReq", 
      Syntax.PROTO_3, 
      null, 
      "api/intimacy_bond.proto"
    ) {
      // A game_id of 0 is the proto3 default and is left out. A default request therefore sizes to
      // its unknown bytes only, which is zero bytes for GetUserGameRewardReq().
      override fun encodedSize(`value`: GetUserGameRewardReq): Int {
        var size = value.unknownFields.size
        if (value.game_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.game_id)
        return size
      }

      // Writes tag 1 only when game_id is nonzero and then appends the kept unrecognized bytes,
      // matching the size reported by encodedSize.
      override fun encode(writer: ProtoWriter, `value`: GetUserGameRewardReq) {
        if (value.game_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.game_id)
        writer.writeBytes(value.unknownFields)
      }

      // Writes unknownFields first because the reverse writer builds output from the end, which
      // places them after tag 1, as the forward encode does.
      override fun encode(writer: ReverseProtoWriter, `value`: GetUserGameRewardReq) {
        writer.writeBytes(value.unknownFields)
        if (value.game_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.game_id)
      }

      // A missing tag 1 leaves game_id at 0, which cannot be told apart from an explicit 0. If tag
      // 1 appears more than once, the last value wins.
      override fun decode(reader: ProtoReader): GetUserGameRewardReq {
        var game_id: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> game_id = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserGameRewardReq(
          game_id = game_id,
          unknownFields = unknownFields
        )
      }

      // Clears only unknownFields and keeps game_id unchanged.
      override fun redact(`value`: GetUserGameRewardReq): GetUserGameRewardReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
