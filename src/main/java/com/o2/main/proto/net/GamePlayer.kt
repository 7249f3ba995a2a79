/*
 * Defines an immutable proto3 player record whose companion ADAPTER converts it to and from
 * protobuf bytes. encodedSize, both encode methods and decode share one rule: a field equal to its
 * default (0, false or null) is left off the wire, so a decoded message reads those defaults back.
 * Tags not known here are kept in unknownFields. Those bytes are compared by equals, hashed, and
 * written back by encode, so they survive a decode and re-encode. There is no builder, so new
 * values come from the constructor or copy.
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

/**
 * Each constructor parameter maps to one protobuf tag through its WireField annotation. position,
 * online and status are signed INT32 values, and user_info is a nested PbUser that may be absent.
 */
class GamePlayer(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val position: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    jsonName = "userInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val user_info: PbUser? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val online: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val status: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isLeader",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val is_leader: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GamePlayer, Nothing>(ADAPTER, unknownFields) {
  /**
   * Every call throws AssertionError, so callers must use copy instead of a builder.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two players are equal only when every field and the retained unknown bytes match; user_info is
   * compared through PbUser's own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GamePlayer) return false
    if (unknownFields != other.unknownFields) return false
    if (position != other.position) return false
    if (user_info != other.user_info) return false
    if (online != other.online) return false
    if (status != other.status) return false
    if (is_leader != other.is_leader) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, where 0 means not yet computed. A message
   * whose hash really is 0 is recomputed on each call, which still gives the same answer.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + position.hashCode()
      result = result * 37 + (user_info?.hashCode() ?: 0)
      result = result * 37 + online.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + is_leader.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """position=$position"""
    if (user_info != null) result += """user_info=$user_info"""
    result += """online=$online"""
    result += """status=$status"""
    result += """is_leader=$is_leader"""
    return result.joinToString(prefix = "GamePlayer{", separator = ", ", postfix = "}")
  }

  fun copy(
    position: Int = this.position,
    user_info: PbUser? = this.user_info,
    online: Int = this.online,
    status: Int = this.status,
    is_leader: Boolean = this.is_leader,
    unknownFields: ByteString = this.unknownFields
  ): GamePlayer = GamePlayer(position, user_info, online, status, is_leader, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GamePlayer> = object : ProtoAdapter<GamePlayer>(
      FieldEncoding.LENGTH_DELIMITED, 
      GamePlayer::class, 
      "type.googleapis.com/o2.net.game.GamePlayer", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      // Must match the byte count encode writes. For example, position 3 alone costs two bytes
      // (one tag byte, one varint byte). A negative position costs eleven, because INT32
      // sign-extends negatives to a ten-byte varint.
      override fun encodedSize(value: GamePlayer): Int {
        var size = value.unknownFields.size
        if (value.position != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.position)
        if (value.user_info != null) size += PbUser.ADAPTER.encodedSizeWithTag(2, value.user_info)
        if (value.online != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.online)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.status)
        if (value.is_leader != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_leader)
        return size
      }

      // Writes tags in ascending order and appends the unknown bytes last.
      override fun encode(writer: ProtoWriter, value: GamePlayer) {
        if (value.position != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.position)
        if (value.user_info != null) PbUser.ADAPTER.encodeWithTag(writer, 2, value.user_info)
        if (value.online != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.online)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.status)
        if (value.is_leader != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_leader)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the same content in the opposite order, because ReverseProtoWriter fills its output
      // from the back, so the finished bytes match the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: GamePlayer) {
        writer.writeBytes(value.unknownFields)
        if (value.is_leader != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_leader)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.status)
        if (value.online != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.online)
        if (value.user_info != null) PbUser.ADAPTER.encodeWithTag(writer, 2, value.user_info)
        if (value.position != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.position)
      }

      // Locals start at the proto3 defaults, so any tag missing from the input leaves its field at
      // 0, false or null.
      override fun decode(reader: ProtoReader): GamePlayer {
        var position: Int = 0
        var user_info: PbUser? = null
        var online: Int = 0
        var status: Int = 0
        var is_leader: Boolean = false
        // forEachTag visits each field in turn and returns the bytes of the tags sent to
        // readUnknownField. If a tag repeats, the later value overwrites the earlier one; for tag
        // 2 that replaces the whole PbUser rather than merging into it.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> position = ProtoAdapter.INT32.decode(reader)
            2 -> user_info = PbUser.ADAPTER.decode(reader)
            3 -> online = ProtoAdapter.INT32.decode(reader)
            4 -> status = ProtoAdapter.INT32.decode(reader)
            5 -> is_leader = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GamePlayer(
          position = position,
          user_info = user_info,
          online = online,
          status = status,
          is_leader = is_leader,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into user_info and drops the unknown bytes, while position, online,
      // status and is_leader are kept unchanged.
      override fun redact(value: GamePlayer): GamePlayer = value.copy(
        user_info = value.user_info?.let(PbUser.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
