/*
 * Defines an immutable proto3 response that carries a list of RoomOwnerLevelReward entries, with
 * an adapter that sizes, writes, reads and redacts it. Each list element is a separate record
 * under tag 1. The adapter hands every element to RoomOwnerLevelReward.ADAPTER and itself handles
 * only the repetition and the unknown bytes. Decoding appends elements in arrival order and keeps
 * unrecognised fields so they can be re-encoded after the list.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

public class GetRoomOwnerRewardsRsp(
  level_rewards: List<RoomOwnerLevelReward> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRoomOwnerRewardsRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.RoomOwnerLevelReward#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "levelRewards",
    schemaIndex = 0,
  )
  /**
   * The constructor argument passes through immutableCopyOf, and that result is what equals,
   * hashCode, toString and encoding all read.
   */
  public val level_rewards: List<RoomOwnerLevelReward> = immutableCopyOf("level_rewards", level_rewards)

  /**
   * Always throws; use copy to get a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRoomOwnerRewardsRsp) return false
    // The unrecognised bytes must match as well as the list.
    if (unknownFields != other.unknownFields) return false
    if (level_rewards != other.level_rewards) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The list hash depends on element order and on each element's own hashCode.
      result = result * 37 + level_rewards.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out entirely, so an empty response prints as GetRoomOwnerRewardsRsp{}.
    if (level_rewards.isNotEmpty()) result += """level_rewards=$level_rewards"""
    return result.joinToString(prefix = "GetRoomOwnerRewardsRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    level_rewards: List<RoomOwnerLevelReward> = this.level_rewards,
    unknownFields: ByteString = this.unknownFields,
  ): GetRoomOwnerRewardsRsp = GetRoomOwnerRewardsRsp(level_rewards, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GetRoomOwnerRewardsRsp> = object : ProtoAdapter<GetRoomOwnerRewardsRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRoomOwnerRewardsRsp::class, 
      "type.googleapis.com/o2.net.GetRoomOwnerRewardsRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/room_game_treasure_svc.proto"
    ) {
      override fun encodedSize(`value`: GetRoomOwnerRewardsRsp): Int {
        var size = value.unknownFields.size
        // asRepeated adds one tagged, length-prefixed record per element, so an empty list adds
        // zero bytes.
        size += RoomOwnerLevelReward.ADAPTER.asRepeated().encodedSizeWithTag(1, value.level_rewards)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetRoomOwnerRewardsRsp) {
        // Every element is written under tag 1 in list order before the unknown bytes.
        RoomOwnerLevelReward.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.level_rewards)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetRoomOwnerRewardsRsp) {
        writer.writeBytes(value.unknownFields)
        // Unknown bytes go first here because the reverse writer builds output back to front,
        // which leaves them after the list in the final bytes.
        RoomOwnerLevelReward.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.level_rewards)
      }

      override fun decode(reader: ProtoReader): GetRoomOwnerRewardsRsp {
        // Each occurrence of tag 1 appends one element, so three tag-1 records decode to a
        // three-element list in input order.
        val level_rewards = mutableListOf<RoomOwnerLevelReward>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Any other tag is consumed by readUnknownField and collected into the ByteString that
            // forEachTag returns.
            1 -> level_rewards.add(RoomOwnerLevelReward.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRoomOwnerRewardsRsp(
          level_rewards = level_rewards,
          unknownFields = unknownFields
        )
      }

      // Each element is redacted by its own adapter and the unknown bytes are dropped; the list
      // keeps its length and order.
      override fun redact(`value`: GetRoomOwnerRewardsRsp): GetRoomOwnerRewardsRsp = value.copy(
        level_rewards = value.level_rewards.redactElements(RoomOwnerLevelReward.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
