/*
 * Models an intimacy-bond notice for one user in a room as an immutable protobuf message with five
 * optional fields, and supplies the adapter that sizes, writes, reads and redacts it. The encoding
 * paths skip any field still at its default (0, 0L or null), so a notice with every field at
 * default and no unknown fields encodes to zero bytes. Decoding fills local variables tag by tag,
 * then builds an instance from them. Unrecognized tags are kept in unknownFields, so re-encoding
 * passes them through. Instances are changed only through copy, since newBuilder always throws.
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
 * Each constructor parameter maps to one proto3 field. The tag numbers in the annotations, not the
 * parameter order, decide the wire layout, and the adapter string names the ProtoAdapter that
 * reads and writes that field.
 */
class PbRoomIntimacyBondPersonalNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val type: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.UserGameInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userGameInfo",
    schemaIndex = 1
  )
  val user_game_info: UserGameInfo? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.BonusInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val reward: BonusInfo? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.RoomGameRankItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rankInfo",
    schemaIndex = 3
  )
  val rank_info: RoomGameRankItem? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomIntimacyBondPersonalNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so code that needs a modified notice has to use copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomIntimacyBondPersonalNotice) return false
    // Unknown fields count toward equality, so two notices with identical known fields but
    // different preserved unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (user_game_info != other.user_game_info) return false
    if (reward != other.reward) return false
    if (rank_info != other.rank_info) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed; if the
    // mix happens to produce 0, it is simply recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + (user_game_info?.hashCode() ?: 0)
      result = result * 37 + (reward?.hashCode() ?: 0)
      result = result * 37 + (rank_info?.hashCode() ?: 0)
      result = result * 37 + timestamp.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Null message fields are left out of the text, while type and timestamp are always printed,
   * even at 0.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    if (user_game_info != null) result += """user_game_info=$user_game_info"""
    if (reward != null) result += """reward=$reward"""
    if (rank_info != null) result += """rank_info=$rank_info"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "PbRoomIntimacyBondPersonalNotice{", separator = ", ", postfix = "}")
  }

  /**
   * Arguments that are not passed keep their current values, including the preserved unknown
   * bytes; redact relies on this to replace only the nested messages and unknownFields.
   */
  fun copy(
    type: Int = this.type,
    user_game_info: UserGameInfo? = this.user_game_info,
    reward: BonusInfo? = this.reward,
    rank_info: RoomGameRankItem? = this.rank_info,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomIntimacyBondPersonalNotice = PbRoomIntimacyBondPersonalNotice(type, user_game_info, reward, rank_info,
      timestamp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomIntimacyBondPersonalNotice> = object :
        ProtoAdapter<PbRoomIntimacyBondPersonalNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomIntimacyBondPersonalNotice::class, 
      "type.googleapis.com/o2.net.PbRoomIntimacyBondPersonalNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_intimacy_bond.proto"
    ) {
      // Must agree byte for byte with both encode methods. For example, type = 3 with everything
      // else at default gives 2 bytes (one key byte and one varint byte), while a negative type
      // takes 11 bytes because INT32 sign-extends to a 10-byte varint.
      override fun encodedSize(value: PbRoomIntimacyBondPersonalNotice): Int {
        var size = value.unknownFields.size
        if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
        if (value.user_game_info != null) size += UserGameInfo.ADAPTER.encodedSizeWithTag(2, value.user_game_info)
        if (value.reward != null) size += BonusInfo.ADAPTER.encodedSizeWithTag(3, value.reward)
        if (value.rank_info != null) size += RoomGameRankItem.ADAPTER.encodedSizeWithTag(4, value.rank_info)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp)
        return size
      }

      // Writes the known fields in ascending tag order, then appends the unknown bytes kept from
      // decoding.
      override fun encode(writer: ProtoWriter, value: PbRoomIntimacyBondPersonalNotice) {
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
        if (value.user_game_info != null) UserGameInfo.ADAPTER.encodeWithTag(writer, 2, value.user_game_info)
        if (value.reward != null) BonusInfo.ADAPTER.encodeWithTag(writer, 3, value.reward)
        if (value.rank_info != null) RoomGameRankItem.ADAPTER.encodeWithTag(writer, 4, value.rank_info)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer back to front, so this method writes the unknown bytes
      // first and then the fields from tag 5 down to 1. The result has the same byte order as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbRoomIntimacyBondPersonalNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp)
        if (value.rank_info != null) RoomGameRankItem.ADAPTER.encodeWithTag(writer, 4, value.rank_info)
        if (value.reward != null) BonusInfo.ADAPTER.encodeWithTag(writer, 3, value.reward)
        if (value.user_game_info != null) UserGameInfo.ADAPTER.encodeWithTag(writer, 2,
            value.user_game_info)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbRoomIntimacyBondPersonalNotice {
        var type: Int = 0
        var user_game_info: UserGameInfo? = null
        var reward: BonusInfo? = null
        var rank_info: RoomGameRankItem? = null
        var timestamp: Long = 0L
        // forEachTag loops until the message ends and returns the bytes gathered by
        // readUnknownField. A tag seen more than once overwrites the earlier value, and absent
        // tags leave the proto3 defaults set above.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.INT32.decode(reader)
            2 -> user_game_info = UserGameInfo.ADAPTER.decode(reader)
            3 -> reward = BonusInfo.ADAPTER.decode(reader)
            4 -> rank_info = RoomGameRankItem.ADAPTER.decode(reader)
            5 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomIntimacyBondPersonalNotice(
          type = type,
          user_game_info = user_game_info,
          reward = reward,
          rank_info = rank_info,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }

      // The scalars type and timestamp are kept, each nested message that is present goes through
      // its own adapter's redact, and the unknown bytes are dropped.
      override fun redact(value: PbRoomIntimacyBondPersonalNotice): PbRoomIntimacyBondPersonalNotice =
          value.copy(
        user_game_info = value.user_game_info?.let(UserGameInfo.ADAPTER::redact),
        reward = value.reward?.let(BonusInfo.ADAPTER::redact),
        rank_info = value.rank_info?.let(RoomGameRankItem.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
