/*
 * Describes the combo-sending progress of an upgrade gift: the gift id, the current combo count, a
 * list of per-level configurations and an expiry time. The companion ADAPTER converts it to and
 * from protobuf wire bytes. The three scalar fields are written only when non-zero, while the
 * level list is written as one tag-3 entry per element, in list order. Decoding collects tag-3
 * entries into a mutable list that the constructor passes through immutableCopyOf, and any
 * unrecognized tag is kept as unknown-field bytes. Equality, hashing and redaction all take the
 * nested list into account.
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
 * 获取升级礼物进度 Response
 */
class GetUpgradeGiftProgressResp (
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "giftId",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  val gift_id: Long = 0L,
  /**
   * 当前礼物连送的数量
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "currentSendCount",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY
  )
  val current_send_count: Long = 0L,
  level_configs: List<UpgradeGiftLevelConfig> = emptyList(),
  /**
   * 连送经验过期时间
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "expireTs",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY
  )
  val expire_ts: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUpgradeGiftProgressResp, Nothing>(ADAPTER, unknownFields) {
  /**
   * 升级礼物的级别配置信息
   */
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.UpgradeGiftLevelConfig#ADAPTER",
    jsonName = "levelConfigs",
    schemaIndex = 2,
    label = WireField.Label.REPEATED
  )
  /**
   * Declared in the class body rather than the constructor so the incoming list goes through
   * immutableCopyOf before it is stored. Decode and copy both hand their lists in through this
   * path.
   */
  val level_configs: List<UpgradeGiftLevelConfig> = immutableCopyOf("level_configs",
      level_configs)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUpgradeGiftProgressResp> =
        object : ProtoAdapter<GetUpgradeGiftProgressResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUpgradeGiftProgressResp::class, 
      "type.googleapis.com/o2.net.GetUpgradeGiftProgressResp", 
      Syntax.PROTO_3, 
      null, 
      "api/gift_svc.proto"
    ) {
      // Each level entry adds its own tag, length prefix and encoded body, and an empty list adds
      // nothing. Example: gift_id 7, current_send_count 3, no levels and expire_ts 0 give 2 + 2 =
      // 4 bytes plus the unknown-field length.
      override fun encodedSize(value: GetUpgradeGiftProgressResp): Int {
        var size = value.unknownFields.size
        if (value.gift_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.gift_id)
        if (value.current_send_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.current_send_count)
        size += UpgradeGiftLevelConfig.ADAPTER.asRepeated().encodedSizeWithTag(3,
            value.level_configs)
        if (value.expire_ts != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4,
            value.expire_ts)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUpgradeGiftProgressResp) {
        if (value.gift_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.gift_id)
        if (value.current_send_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.current_send_count)
        UpgradeGiftLevelConfig.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.level_configs)
        if (value.expire_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.expire_ts)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written in descending tag order because the reverse writer builds the output
      // back to front. The result matches the forward encode's ascending order.
      override fun encode(writer: ReverseProtoWriter, value: GetUpgradeGiftProgressResp) {
        writer.writeBytes(value.unknownFields)
        if (value.expire_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.expire_ts)
        UpgradeGiftLevelConfig.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.level_configs)
        if (value.current_send_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.current_send_count)
        if (value.gift_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.gift_id)
      }

      override fun decode(reader: ProtoReader): GetUpgradeGiftProgressResp {
        var gift_id: Long = 0L
        var current_send_count: Long = 0L
        // Level entries accumulate in arrival order. Unlike the scalars, where a repeated tag
        // overwrites the earlier value, each tag 3 appends another element.
        val level_configs = mutableListOf<UpgradeGiftLevelConfig>()
        var expire_ts: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> gift_id = ProtoAdapter.INT64.decode(reader)
            2 -> current_send_count = ProtoAdapter.INT64.decode(reader)
            3 -> level_configs.add(UpgradeGiftLevelConfig.ADAPTER.decode(reader))
            4 -> expire_ts = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUpgradeGiftProgressResp(
          gift_id = gift_id,
          current_send_count = current_send_count,
          level_configs = level_configs,
          expire_ts = expire_ts,
          unknownFields = unknownFields
        )
      }

      // Besides dropping unknown fields, every level config is passed through
      // UpgradeGiftLevelConfig.ADAPTER's own redaction. The three scalar fields are kept as they
      // are.
      override fun redact(value: GetUpgradeGiftProgressResp): GetUpgradeGiftProgressResp =
          value.copy(
        level_configs = value.level_configs.redactElements(UpgradeGiftLevelConfig.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUpgradeGiftProgressResp) return false
    if (unknownFields != other.unknownFields) return false
    if (gift_id != other.gift_id) return false
    if (current_send_count != other.current_send_count) return false
    if (level_configs != other.level_configs) return false
    if (expire_ts != other.expire_ts) return false
    return true
  }

  /**
   * Uses the same zero-means-unset cache as the request message. The level list contributes its
   * list hash, which depends on each element's hashCode and on their order.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + gift_id.hashCode()
      result = result * 37 + current_send_count.hashCode()
      result = result * 37 + level_configs.hashCode()
      result = result * 37 + expire_ts.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """gift_id=$gift_id"""
    result += """current_send_count=$current_send_count"""
    // The level list is left out of the text when empty, whereas the scalar fields always appear,
    // zeros included.
    if (level_configs.isNotEmpty()) result += """level_configs=$level_configs"""
    result += """expire_ts=$expire_ts"""
    return result.joinToString(prefix = "GetUpgradeGiftProgressResp{", separator = ", ", postfix =
        "}")
  }

  /**
   * The list argument goes back through the constructor, so it is passed through immutableCopyOf
   * again.
   */
  fun copy(
    gift_id: Long = this.gift_id,
    current_send_count: Long = this.current_send_count,
    level_configs: List<UpgradeGiftLevelConfig> = this.level_configs,
    expire_ts: Long = this.expire_ts,
    unknownFields: ByteString = this.unknownFields
  ): GetUpgradeGiftProgressResp = GetUpgradeGiftProgressResp(gift_id, current_send_count,
      level_configs, expire_ts, unknownFields)
}
