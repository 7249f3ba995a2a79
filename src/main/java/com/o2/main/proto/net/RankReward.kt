/*
 * Carries two int64 values, start and end, one optional single reward and a repeated list of
 * rewards as an immutable proto3 message, with a companion adapter that sizes, encodes, decodes
 * and redacts it. Zero scalars and a null reward are left off the wire. The list is written as one
 * tag-4 entry per element. Decoding collects those entries in order into a mutable list, and the
 * constructor replaces it with an immutable copy. Unrecognised tags are kept as raw bytes and
 * written out again on encode.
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
 * The rewards parameter is not stored as given; the property declared in the body holds a copy of
 * it.
 */
class RankReward(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val start: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val end: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.ActRewardItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val reward: ActRewardItem? = null,
  rewards: List<ActRewardItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RankReward, Nothing>(ADAPTER, unknownFields) {
  /**
   * The wire annotation sits on the body property because that property, not the constructor
   * parameter, holds the list the adapter reads.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.ActRewardItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 3
  )
  /**
   * Copying means later changes to the caller's list, such as the mutable list built in decode,
   * cannot alter this message; the string names the field in any error the copy raises.
   */
  val rewards: List<ActRewardItem> = immutableCopyOf("rewards", rewards)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The lists are compared element by element, so the same rewards in a different order are not
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RankReward) return false
    if (unknownFields != other.unknownFields) return false
    if (start != other.start) return false
    if (end != other.end) return false
    if (reward != other.reward) return false
    if (rewards != other.rewards) return false
    return true
  }

  /**
   * Cached like the other messages: 0 marks it as not yet computed, and the list's hash depends on
   * element order.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + start.hashCode()
      result = result * 37 + end.hashCode()
      result = result * 37 + (reward?.hashCode() ?: 0)
      result = result * 37 + rewards.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * start and end always appear; reward appears only when non-null and rewards only when
   * non-empty.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """start=$start"""
    result += """end=$end"""
    if (reward != null) result += """reward=$reward"""
    if (rewards.isNotEmpty()) result += """rewards=$rewards"""
    return result.joinToString(prefix = "RankReward{", separator = ", ", postfix = "}")
  }

  /**
   * Passing rewards here goes through the constructor again, so the new instance gets its own
   * immutable copy.
   */
  fun copy(
    start: Long = this.start,
    end: Long = this.end,
    reward: ActRewardItem? = this.reward,
    rewards: List<ActRewardItem> = this.rewards,
    unknownFields: ByteString = this.unknownFields
  ): RankReward = RankReward(start, end, reward, rewards, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RankReward> = object : ProtoAdapter<RankReward>(
      FieldEncoding.LENGTH_DELIMITED, 
      RankReward::class, 
      "type.googleapis.com/o2.net.RankReward", 
      Syntax.PROTO_3, 
      null, 
      "api/activity.proto"
    ) {
      // The repeated adapter adds nothing for an empty list, so it needs no guard; two rewards
      // count as two tag-4 entries, each with its own tag and length prefix.
      override fun encodedSize(value: RankReward): Int {
        var size = value.unknownFields.size
        if (value.start != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.start)
        if (value.end != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.end)
        if (value.reward != null) size += ActRewardItem.ADAPTER.encodedSizeWithTag(3, value.reward)
        size += ActRewardItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.rewards)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RankReward) {
        if (value.start != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start)
        if (value.end != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.end)
        if (value.reward != null) ActRewardItem.ADAPTER.encodeWithTag(writer, 3, value.reward)
        ActRewardItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.rewards)
        writer.writeBytes(value.unknownFields)
      }

      // Written in reverse field order (unknown bytes first, tag 1 last) because the reverse
      // writer builds the output from the end.
      override fun encode(writer: ReverseProtoWriter, value: RankReward) {
        writer.writeBytes(value.unknownFields)
        ActRewardItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.rewards)
        if (value.reward != null) ActRewardItem.ADAPTER.encodeWithTag(writer, 3, value.reward)
        if (value.end != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.end)
        if (value.start != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start)
      }

      // Each tag-4 entry is appended, so the list keeps wire order; a repeated tag 1, 2 or 3 keeps
      // the last value read.
      override fun decode(reader: ProtoReader): RankReward {
        var start: Long = 0L
        var end: Long = 0L
        var reward: ActRewardItem? = null
        val rewards = mutableListOf<ActRewardItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> start = ProtoAdapter.INT64.decode(reader)
            2 -> end = ProtoAdapter.INT64.decode(reader)
            3 -> reward = ActRewardItem.ADAPTER.decode(reader)
            4 -> rewards.add(ActRewardItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return RankReward(
          start = start,
          end = end,
          reward = reward,
          rewards = rewards,
          unknownFields = unknownFields
        )
      }

      // Redacts the single reward and every list element through the element adapter, and drops
      // the unknown bytes; start and end are kept unchanged.
      override fun redact(value: RankReward): RankReward = value.copy(
        reward = value.reward?.let(ActRewardItem.ADAPTER::redact),
        rewards = value.rewards.redactElements(ActRewardItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
