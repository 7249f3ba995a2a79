/*
 * Holds a response with an optional game base info, an optional per-user game info, a repeated
 * list of rank items, an int64 timestamp and any unrecognized bytes, and converts it to and from
 * proto3 wire format through the companion ADAPTER. Decoding reads tags into locals and then
 * builds one immutable instance. Encoding writes fields in tag order with the forward writer, or
 * in the opposite order with the reverse writer, so both yield the same bytes. equals, hashCode
 * and toString cover these values, and copy is how a changed instance is made because newBuilder
 * throws.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * 小游戏返回
 */
public class GetUserGameInfoRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.GameBaseInfo#ADAPTER",
    jsonName = "gameBaseInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val game_base_info: GameBaseInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.UserGameInfo#ADAPTER",
    jsonName = "userGameInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val user_game_info: UserGameInfo? = null,
  rank_list: List<RoomGameRankItem> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserGameInfoRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.RoomGameRankItem#ADAPTER",
    jsonName = "rankList",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  /**
   * Built from the constructor argument through immutableCopyOf, so the exposed list cannot be
   * modified through this property.
   */
  public val rank_list: List<RoomGameRankItem> = immutableCopyOf("rank_list", rank_list)

  /**
   * Always throws AssertionError, so callers must use copy to get a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Compares unknownFields before the known fields, so two decoded messages that carry different
   * unrecognized tags are unequal even when every known field matches.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserGameInfoRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (game_base_info != other.game_base_info) return false
    if (user_game_info != other.user_game_info) return false
    if (rank_list != other.rank_list) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  /**
   * Computes the hash once and stores it in the inherited hashCode field, with 0 meaning not yet
   * computed, so a hash that really is 0 is recomputed on each call. Each step multiplies by 37
   * and adds the next field, and a null nested message counts as 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (game_base_info?.hashCode() ?: 0)
      result = result * 37 + (user_game_info?.hashCode() ?: 0)
      result = result * 37 + rank_list.hashCode()
      result = result * 37 + timestamp.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Leaves out null nested messages and an empty rank_list but always prints timestamp, even at 0.
   * For example, a default instance prints GetUserGameInfoRsp{timestamp=0}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (game_base_info != null) result += """game_base_info=$game_base_info"""
    if (user_game_info != null) result += """user_game_info=$user_game_info"""
    if (rank_list.isNotEmpty()) result += """rank_list=$rank_list"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "GetUserGameInfoRsp{", separator = ", ", postfix = "}")
  }

  /**
   * The result is built through the constructor, so a passed rank_list is copied again.
   * unknownFields are carried over unless they are replaced.
   */
  public fun copy(
    game_base_info: GameBaseInfo? = this.game_base_info,
    user_game_info: UserGameInfo? = this.user_game_info,
    rank_list: List<RoomGameRankItem> = this.rank_list,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields,
  ): GetUserGameInfoRsp = GetUserGameInfoRsp(game_base_info, user_game_info, rank_list, timestamp,
      unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GetUserGameInfoRsp> = object :
        ProtoAdapter<GetUserGameInfoRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserGameInfoRsp::class, 
      "type.googleapis.com/o2.net.intimary_bond.GetUserGameInfoRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/intimacy_bond.proto"
    ) {
      // Must match encode byte for byte. Null nested messages add nothing, the repeated list adds
      // one tagged entry per item, and timestamp is skipped at 0 because proto3 omits default
      // scalars.
      override fun encodedSize(`value`: GetUserGameInfoRsp): Int {
        var size = value.unknownFields.size
        size += GameBaseInfo.ADAPTER.encodedSizeWithTag(1, value.game_base_info)
        size += UserGameInfo.ADAPTER.encodedSizeWithTag(2, value.user_game_info)
        size += RoomGameRankItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.rank_list)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.timestamp)
        return size
      }

      // Writes tags 1 to 4 in ascending order and then appends the unrecognized bytes kept from
      // decoding, so they survive a decode and encode round trip.
      override fun encode(writer: ProtoWriter, `value`: GetUserGameInfoRsp) {
        GameBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.game_base_info)
        UserGameInfo.ADAPTER.encodeWithTag(writer, 2, value.user_game_info)
        RoomGameRankItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.rank_list)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its output from the end, so writing unknownFields first and tag 1
      // last gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: GetUserGameInfoRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp)
        RoomGameRankItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.rank_list)
        UserGameInfo.ADAPTER.encodeWithTag(writer, 2, value.user_game_info)
        GameBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.game_base_info)
      }

      // Starts from proto3 defaults, so an absent tag leaves null, an empty list or 0. If tag 1 or
      // 2 repeats, the last value replaces the earlier ones. Each tag 3 appends one item, and
      // unknown tags are collected into unknownFields.
      override fun decode(reader: ProtoReader): GetUserGameInfoRsp {
        var game_base_info: GameBaseInfo? = null
        var user_game_info: UserGameInfo? = null
        val rank_list = mutableListOf<RoomGameRankItem>()
        var timestamp: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> game_base_info = GameBaseInfo.ADAPTER.decode(reader)
            2 -> user_game_info = UserGameInfo.ADAPTER.decode(reader)
            3 -> rank_list.add(RoomGameRankItem.ADAPTER.decode(reader))
            4 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserGameInfoRsp(
          game_base_info = game_base_info,
          user_game_info = user_game_info,
          rank_list = rank_list,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }

      // Redacts each nested message and each rank item through its own adapter and drops
      // unknownFields. timestamp is kept unchanged.
      override fun redact(`value`: GetUserGameInfoRsp): GetUserGameInfoRsp = value.copy(
        game_base_info = value.game_base_info?.let(GameBaseInfo.ADAPTER::redact),
        user_game_info = value.user_game_info?.let(UserGameInfo.ADAPTER::redact),
        rank_list = value.rank_list.redactElements(RoomGameRankItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
