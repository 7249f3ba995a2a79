/*
 * Models a response carrying a 64-bit count, a reward type and an optional nested RewardInfo, and
 * converts it to and from protobuf binary through the companion ADAPTER. Sizing, encoding,
 * decoding and redacting of the nested message are all delegated to RewardInfo.ADAPTER. The
 * Message base class keeps the unknown bytes and the cached hash. Fields at their default,
 * including a null reward_info, are left out of the encoding.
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

class GetDailyRewardRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val num: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "rewardType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val reward_type: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.RewardInfo#ADAPTER",
    jsonName = "rewardInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val reward_info: RewardInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetDailyRewardRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use the constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError(
      "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetDailyRewardRsp) return false
    // Differing unknown bytes alone make two responses unequal; reward_info is compared with
    // RewardInfo's own equals, and two nulls match.
    if (unknownFields != other.unknownFields) return false
    if (num != other.num) return false
    if (reward_type != other.reward_type) return false
    if (reward_info != other.reward_info) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + num.hashCode()
      result = result * 37 + reward_type.hashCode()
      // A null reward_info adds 0 to the running product, so absent and present-but-hashing-to-0
      // nested values weigh the same here.
      result = result * 37 + (reward_info?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """num=$num"""
    result += """reward_type=${sanitize(reward_type)}"""
    // reward_info is listed only when present, while num and reward_type always appear, even at
    // their defaults.
    if (reward_info != null) result += """reward_info=$reward_info"""
    return result.joinToString(prefix = "GetDailyRewardRsp{", separator = ", ", postfix = "}")
  }

  fun copy(
    num: Long = this.num,
    reward_type: String = this.reward_type,
    reward_info: RewardInfo? = this.reward_info,
    unknownFields: ByteString = this.unknownFields,
  ): GetDailyRewardRsp = GetDailyRewardRsp(num, reward_type, reward_info, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetDailyRewardRsp> = object : ProtoAdapter<GetDailyRewardRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetDailyRewardRsp::class, 
      "type.googleapis.com/api.zalnerix.premiumsvc.GetDailyRewardRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/premium_svc.proto"
    ) {
      override fun encodedSize(value: GetDailyRewardRsp): Int {
        var size = value.unknownFields.size
        // Example: num 1 takes 1 tag byte plus 1 varint byte, and a negative num takes 1 plus 10.
        // A non-null reward_info is counted in full with its tag and length prefix, so even an
        // empty RewardInfo adds 2 bytes.
        if (value.num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.num)
        if (value.reward_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.reward_type)
        if (value.reward_info != null) size += RewardInfo.ADAPTER.encodedSizeWithTag(3,
            value.reward_info)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetDailyRewardRsp) {
        if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.num)
        if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reward_type)
        if (value.reward_info != null) RewardInfo.ADAPTER.encodeWithTag(writer, 3, value.reward_info)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetDailyRewardRsp) {
        // Writing the unknown bytes first and then tags 3 down to 1 matches the forward layout,
        // because ReverseProtoWriter builds the output back to front.
        writer.writeBytes(value.unknownFields)
        if (value.reward_info != null) RewardInfo.ADAPTER.encodeWithTag(writer, 3, value.reward_info)
        if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reward_type)
        if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.num)
      }

      override fun decode(reader: ProtoReader): GetDailyRewardRsp {
        var num: Long = 0L
        var reward_type: String = ""
        var reward_info: RewardInfo? = null
        // reward_info stays null unless tag 3 appears, which lets callers tell a missing nested
        // message from an empty one; unknown tags are collected into the returned bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> num = ProtoAdapter.INT64.decode(reader)
            2 -> reward_type = ProtoAdapter.STRING.decode(reader)
            3 -> reward_info = RewardInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetDailyRewardRsp(
          num = num,
          reward_type = reward_type,
          reward_info = reward_info,
          unknownFields = unknownFields
        )
      }

      // Redaction reaches into the nested message through RewardInfo.ADAPTER.redact, so whatever
      // that adapter strips from RewardInfo is stripped here too, and the unknown bytes are
      // dropped.
      override fun redact(value: GetDailyRewardRsp): GetDailyRewardRsp = value.copy(
        reward_info = value.reward_info?.let(RewardInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
