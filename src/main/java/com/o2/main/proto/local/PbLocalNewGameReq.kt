/*
 * Carries one request or status push as a proto3 message: an action selector, a string map of
 * arguments, a sub selector, two status ints and an ordered list of players, plus unknown tag
 * bytes. The players list nests the player message, so sizing, writing, reading and redacting each
 * delegate to that type's ADAPTER once per element. Values are built by the constructor, by copy,
 * or by a Builder whose build goes back through the constructor, and the constructor takes
 * immutable copies of the map and the list. All of these, and the adapter, must list the same six
 * fields.
 */
package com.o2.main.proto.local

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
import okio.ByteString

/**
 * NEW_GAME request: type selects the action, params carries its arguments; the status pushes also
 * carry the game or player status and the players.
 */
public class PbLocalNewGameReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val type: Int = 0,
  params: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  public val subType: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  @JvmField
  public val gameStatus: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  @JvmField
  public val playerStatus: Int = 0,
  players: List<PbLocalNewGamePlayer> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalNewGameReq, PbLocalNewGameReq.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  /**
   * Keeps an immutable copy, so a caller's map or a builder's map changed later does not show up
   * in this message.
   */
  @JvmField
  public val params: Map<String, String> = immutableCopyOf("params", params)

  @field:WireField(
    tag = 6,
    adapter = "com.o2.main.proto.local.PbLocalNewGamePlayer#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 5,
  )
  /**
   * Kept the same way as params; the list order is preserved and is also the order written on the
   * wire.
   */
  @JvmField
  public val players: List<PbLocalNewGamePlayer> = immutableCopyOf("players", players)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.type = type
    builder.params = params
    builder.subType = subType
    builder.gameStatus = gameStatus
    builder.playerStatus = playerStatus
    // Gets a fresh mutable list, so adding players through the builder leaves this message's list
    // alone. params is passed as is, since the builder only replaces that map and never edits it.
    builder.players = players.toMutableList()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalNewGameReq) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (params != other.params) return false
    if (subType != other.subType) return false
    if (gameStatus != other.gameStatus) return false
    if (playerStatus != other.playerStatus) return false
    // Lists are compared element by element in order, so the same players in a different order are
    // unequal.
    if (players != other.players) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + params.hashCode()
      result = result * 37 + subType.hashCode()
      result = result * 37 + gameStatus.hashCode()
      result = result * 37 + playerStatus.hashCode()
      result = result * 37 + players.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    // An empty map and an empty list are left out of the text; the four ints are always shown.
    if (params.isNotEmpty()) result += """params=$params"""
    result += """subType=$subType"""
    result += """gameStatus=$gameStatus"""
    result += """playerStatus=$playerStatus"""
    if (players.isNotEmpty()) result += """players=$players"""
    return result.joinToString(prefix = "PbLocalNewGameReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    type: Int = this.type,
    params: Map<String, String> = this.params,
    subType: Int = this.subType,
    gameStatus: Int = this.gameStatus,
    playerStatus: Int = this.playerStatus,
    players: List<PbLocalNewGamePlayer> = this.players,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalNewGameReq = PbLocalNewGameReq(type, params, subType, gameStatus, playerStatus, players, unknownFields)

  public class Builder : Message.Builder<PbLocalNewGameReq, Builder>() {
    @JvmField
    public var type: Int = 0

    @JvmField
    public var params: Map<String, String> = emptyMap()

    @JvmField
    public var subType: Int = 0

    @JvmField
    public var gameStatus: Int = 0

    @JvmField
    public var playerStatus: Int = 0

    @JvmField
    public var players: MutableList<PbLocalNewGamePlayer> = mutableListOf()

    public fun type(type: Int): Builder {
      this.type = type
      return this
    }

    public fun params(params: Map<String, String>): Builder {
      this.params = params
      return this
    }

    public fun subType(subType: Int): Builder {
      this.subType = subType
      return this
    }

    public fun gameStatus(gameStatus: Int): Builder {
      this.gameStatus = gameStatus
      return this
    }

    public fun playerStatus(playerStatus: Int): Builder {
      this.playerStatus = playerStatus
      return this
    }

    // Takes a mutable copy of the given list, so later edits through the builder's field never
    // change the caller's list.
    public fun players(players: List<PbLocalNewGamePlayer>): Builder {
      this.players = players.toMutableList()
      return this
    }

    // Passes the builder's list to the constructor, which copies it, so the builder can be edited
    // and reused without changing the built message.
    override fun build(): PbLocalNewGameReq = PbLocalNewGameReq(
      type = type,
      params = params,
      subType = subType,
      gameStatus = gameStatus,
      playerStatus = playerStatus,
      players = players,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalNewGameReq> = object : ProtoAdapter<PbLocalNewGameReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalNewGameReq::class, 
      "type.googleapis.com/o2.local.PbLocalNewGameReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      private val paramsAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(`value`: PbLocalNewGameReq): Int {
        var size = value.unknownFields.size
        if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
        // The map and list fields have no zero check, but an empty map or list adds 0 bytes on its
        // own. Each player costs a tag byte, a length prefix and its own encodedSize; a 4-byte
        // player, for example, adds 6.
        size += paramsAdapter.encodedSizeWithTag(2, value.params)
        if (value.subType != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.subType)
        if (value.gameStatus != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.gameStatus)
        if (value.playerStatus != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.playerStatus)
        size += PbLocalNewGamePlayer.ADAPTER.asRepeated().encodedSizeWithTag(6, value.players)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalNewGameReq) {
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        if (value.subType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.subType)
        if (value.gameStatus != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.gameStatus)
        if (value.playerStatus != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.playerStatus)
        PbLocalNewGamePlayer.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.players)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalNewGameReq) {
        writer.writeBytes(value.unknownFields)
        // In reverse order the players are written first, last to first, so the final output lists
        // them in their original order after tag 5.
        PbLocalNewGamePlayer.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.players)
        if (value.playerStatus != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.playerStatus)
        if (value.gameStatus != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.gameStatus)
        if (value.subType != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.subType)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbLocalNewGameReq {
        var type: Int = 0
        val params = mutableMapOf<String, String>()
        var subType: Int = 0
        var gameStatus: Int = 0
        var playerStatus: Int = 0
        val players = mutableListOf<PbLocalNewGamePlayer>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.INT32.decode(reader)
            // Each tag 2 record adds one entry, and a repeated key keeps its last value.
            2 -> params.putAll(paramsAdapter.decode(reader))
            3 -> subType = ProtoAdapter.INT32.decode(reader)
            4 -> gameStatus = ProtoAdapter.INT32.decode(reader)
            5 -> playerStatus = ProtoAdapter.INT32.decode(reader)
            // Each tag 6 record is one player, appended in arrival order; a message with no such
            // records yields an empty list.
            6 -> players.add(PbLocalNewGamePlayer.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalNewGameReq(
          type = type,
          params = params,
          subType = subType,
          gameStatus = gameStatus,
          playerStatus = playerStatus,
          players = players,
          unknownFields = unknownFields
        )
      }

      // Unlike the scalar fields, players are redacted one by one through the player adapter,
      // which clears each player's unknown bytes too.
      override fun redact(`value`: PbLocalNewGameReq): PbLocalNewGameReq = value.copy(
        players = value.players.redactElements(PbLocalNewGamePlayer.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
