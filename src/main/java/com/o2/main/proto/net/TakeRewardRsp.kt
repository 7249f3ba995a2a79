/*
 * Wraps a repeated list of BonusInfo messages in a proto3 response, and ADAPTER hands each
 * element's encoding and decoding to BonusInfo.ADAPTER. Each element is written as its own
 * length-delimited entry under field 1. Decoding appends entries in the order they arrive.
 * Unrecognised fields are kept as raw bytes through equals, hashCode and both encoders.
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

class TakeRewardRsp(
  rewards: List<BonusInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TakeRewardRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.BonusInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Both caller lists and the mutable list built in decode pass through immutableCopyOf under the
   * name rewards before they are stored here.
   */
  val rewards: List<BonusInfo> = immutableCopyOf("rewards", rewards)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TakeRewardRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (rewards != other.rewards) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rewards.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * An empty response prints as TakeRewardRsp{}, because rewards is skipped when empty.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (rewards.isNotEmpty()) result += """rewards=$rewards"""
    return result.joinToString(prefix = "TakeRewardRsp{", separator = ", ", postfix = "}")
  }

  fun copy(
    rewards: List<BonusInfo> = this.rewards,
    unknownFields: ByteString = this.unknownFields,
  ): TakeRewardRsp = TakeRewardRsp(rewards, unknownFields)

  /**
   * type.googleapis.com/o2.net.TakeRewardRsp
   */
  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<TakeRewardRsp> = object : ProtoAdapter<TakeRewardRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      TakeRewardRsp::class, 
      "type.googleapis.com/o2.net.TakeRewardRsp",
      Syntax.PROTO_3,
      null,
      "api/free_reward_svc.proto"
    ) {
      override fun encodedSize(`value`: TakeRewardRsp): Int {
        var size = value.unknownFields.size
        // asRepeated sums one tagged entry per element and yields 0 for an empty list, so no guard
        // is needed.
        size += BonusInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rewards)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TakeRewardRsp) {
        BonusInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rewards)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first so that, with output built from the end, they land after
      // the rewards just as in the forward encoder.
      override fun encode(writer: ReverseProtoWriter, `value`: TakeRewardRsp) {
        writer.writeBytes(value.unknownFields)
        BonusInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rewards)
      }

      override fun decode(reader: ProtoReader): TakeRewardRsp {
        // A tag-1 entry appears once per element, and each repeat simply appends, so list order
        // follows wire order.
        val rewards = mutableListOf<BonusInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rewards.add(BonusInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return TakeRewardRsp(
          rewards = rewards,
          unknownFields = unknownFields
        )
      }

      // Redaction reaches into the list: every element goes through BonusInfo.ADAPTER's redaction
      // via redactElements, and unknown bytes are cleared.
      override fun redact(`value`: TakeRewardRsp): TakeRewardRsp = value.copy(
        rewards = value.rewards.redactElements(BonusInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
