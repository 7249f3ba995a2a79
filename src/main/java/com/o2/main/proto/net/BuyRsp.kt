/*
 * Holds a proto3 response with a begin time, an end time, a level and an optional nested
 * RewardInfo, and converts it to and from protobuf wire bytes through the companion ADAPTER.
 * Encoding first asks encodedSize for the byte count. Then one of the two encode methods writes
 * each field whose value differs from its default, followed by any unknown bytes kept from
 * decoding. decode rebuilds an instance from a reader, and redact clears the unknown bytes and
 * redacts the nested reward.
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
 * Instances are immutable. OMIT_IDENTITY on each field means a value equal to its default (0, 0L
 * or null) counts as absent and is never written, so a decoded zero cannot be told apart from a
 * missing field.
 */
public class BuyRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "beginTime",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val begin_time: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "endTime",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val end_time: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val level: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.RewardInfo#ADAPTER",
    jsonName = "rewardInfo",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val reward_info: RewardInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BuyRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so callers derive a changed instance through copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BuyRsp) return false
    // unknownFields is compared too, so two messages with equal fields but different preserved
    // unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (begin_time != other.begin_time) return false
    if (end_time != other.end_time) return false
    if (level != other.level) return false
    if (reward_info != other.reward_info) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, and 0 there means not yet computed. A message
    // whose combined hash happens to be 0 is recomputed on every call, which gives the same result
    // each time because the fields never change.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + begin_time.hashCode()
      result = result * 37 + end_time.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + (reward_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """begin_time=$begin_time"""
    result += """end_time=$end_time"""
    result += """level=$level"""
    // reward_info is left out entirely when null, while the three numbers are always printed, even
    // at 0.
    reward_info?.let { result += """reward_info=$it""" }
    return result.joinToString(prefix = "BuyRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    begin_time: Long = this.begin_time,
    end_time: Long = this.end_time,
    level: Int = this.level,
    reward_info: RewardInfo? = this.reward_info,
    unknownFields: ByteString = this.unknownFields,
  ): BuyRsp = BuyRsp(begin_time, end_time, level, reward_info, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BuyRsp> = object : ProtoAdapter<BuyRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      BuyRsp::class, 
      "type.googleapis.com/api.zalnerix.premiumsvc.BuyRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/premium_svc.proto"
    ) {
      override fun encodedSize(value: BuyRsp): Int {
        var size = value.unknownFields.size
        // Each present field adds its key plus its value. For example, level = 5 costs 2 bytes:
        // one key byte for tag 3 and one varint byte. A negative level takes the full 10-byte
        // varint, as any negative int32 does.
        if (value.begin_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.begin_time)
        if (value.end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.end_time)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.level)
        if (value.reward_info != null) size += RewardInfo.ADAPTER.encodedSizeWithTag(4,
            value.reward_info)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BuyRsp) {
        if (value.begin_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.begin_time)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.end_time)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level)
        if (value.reward_info != null) RewardInfo.ADAPTER.encodeWithTag(writer, 4, value.reward_info)
        // Unknown fields are appended after the known ones, so decoding and then encoding keeps
        // bytes this schema does not recognise.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: BuyRsp) {
        // The reverse writer fills its buffer from the end, so the steps run in the mirror order
        // of the forward encode: unknown bytes first, then tag 4 down to tag 1. Both writers
        // therefore produce the same byte layout.
        writer.writeBytes(value.unknownFields)
        if (value.reward_info != null) RewardInfo.ADAPTER.encodeWithTag(writer, 4, value.reward_info)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.end_time)
        if (value.begin_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.begin_time)
      }

      override fun decode(reader: ProtoReader): BuyRsp {
        var begin_time: Long = 0L
        var end_time: Long = 0L
        var level: Int = 0
        var reward_info: RewardInfo? = null
        // forEachTag loops until the message ends and returns the bytes collected by
        // readUnknownField. When a tag appears twice, the later value overwrites the earlier one,
        // and this includes reward_info.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> begin_time = ProtoAdapter.INT64.decode(reader)
            2 -> end_time = ProtoAdapter.INT64.decode(reader)
            3 -> level = ProtoAdapter.INT32.decode(reader)
            4 -> reward_info = RewardInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BuyRsp(
          begin_time = begin_time,
          end_time = end_time,
          level = level,
          reward_info = reward_info,
          unknownFields = unknownFields
        )
      }

      // The numbers pass through unchanged. Only the nested reward is redacted, by its own
      // adapter, and the unknown bytes are dropped.
      override fun redact(value: BuyRsp): BuyRsp = value.copy(
        reward_info = value.reward_info?.let(RewardInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
