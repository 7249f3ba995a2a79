/*
 * Defines one proto3 message holding a game's base settings and live state, together with the Wire
 * adapter that converts it to and from protobuf bytes. Constructor arguments become read-only
 * properties, and the two repeated fields pass through immutableCopyOf. The companion ADAPTER is
 * handed to the Message superclass. It sizes, encodes, decodes and redacts instances, and each of
 * those steps walks tags 1 to 14 and skips scalars that hold their default. Tags this class does
 * not model are gathered into unknownFields on decode and written back on encode, so they survive
 * a round trip. The only way to change values is copy, because newBuilder throws.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * 亲密关系游戏基础信息
 */
class GameBaseInfo(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "intimacyBondId",
    schemaIndex = 0
  )
  val intimacy_bond_id: Long = 0L,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val duration: Long = 0L,
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "giftType",
    schemaIndex = 2
  )
  val gift_type: String = "",
  start_time: Long = 0L,
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "endTime",
    schemaIndex = 4
  )
  val end_time: Long = 0L,
  countdown: Long = 0L,
  config_list: List<GameConfigItem> = emptyList(),
  status: GameStatus = GameStatus.GameStatus_NotOpen,
  max_level: Long = 0L,
  send_per_diamond_score: Long = 0L,
  receive_per_diamond_score: Long = 0L,
  timestamp: Long = 0L,
  /**
   * 目标礼物列表
   */
  target_gift_list: List<GiftInfo> = emptyList(),
  room_id: Long = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GameBaseInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 4, schema index 3. As with every OMIT_IDENTITY field here, a value of 0 is never written,
   * and a missing tag decodes back to 0, so zero and absent cannot be told apart on the wire.
   */
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "startTime",
    schemaIndex = 3
  )
  val start_time: Long = start_time

  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  /**
   * Tag 6 has no jsonName. Like the other INT64 fields, it is encoded as a varint.
   */
  val countdown: Long = countdown

  /**
   * 配置项列表
   */
  @WireField(
    tag = 7,
    adapter = "com.o2.main.proto.net.GameConfigItem#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "configList",
    schemaIndex = 6
  )
  /**
   * Repeated field: each element is written as its own tag-7 record, and an empty list writes
   * nothing. The property holds whatever immutableCopyOf returns for the given list under the
   * label config_list.
   */
  val config_list: List<GameConfigItem> = immutableCopyOf("config_list", config_list)

  /**
   * 游戏状态
   */
  @WireField(
    tag = 8,
    adapter = "com.o2.main.proto.net.GameStatus#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  /**
   * GameStatus_NotOpen is the value that is omitted on encode. It is also what decode keeps when
   * tag 8 is missing or carries a number GameStatus does not know.
   */
  val status: GameStatus = status

  /**
   * 等级上限
   */
  @WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "maxLevel",
    schemaIndex = 8
  )
  /**
   * Zero means the field was absent or set to 0. The code gives it no special meaning.
   */
  val max_level: Long = max_level

  /**
   * 每送出一颗钻石获得的分数
   */
  @WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sendPerDiamondScore",
    schemaIndex = 9
  )
  /**
   * Any Long is accepted, including negative values, which take ten bytes as a varint.
   */
  val send_per_diamond_score: Long = send_per_diamond_score

  /**
   * 每收到一颗钻石获得的分数
   */
  @WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "receivePerDiamondScore",
    schemaIndex = 10
  )
  val receive_per_diamond_score: Long = receive_per_diamond_score

  /**
   * 时间戳
   */
  @WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11
  )
  /**
   * A plain INT64 carried as-is. No unit or clock is applied to it anywhere in this code.
   */
  val timestamp: Long = timestamp

  @WireField(
    tag = 13,
    adapter = "com.o2.main.proto.net.GiftInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "targetGiftList",
    schemaIndex = 12
  )
  /**
   * Same handling as config_list, but on tag 13 with GiftInfo.ADAPTER, and labelled
   * target_gift_list.
   */
  val target_gift_list: List<GiftInfo> = immutableCopyOf("target_gift_list", target_gift_list)

  /**
   * 房间ID
   */
  @WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 13
  )
  /**
   * The literal 0 default is a Long, matching the 0L that encode and decode use to test for
   * omission.
   */
  val room_id: Long = room_id

  /**
   * Any call throws AssertionError. Modified instances have to be made with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Checks unknownFields first and then every field in declaration order. Two messages whose known
   * fields all match but that were decoded with different unrecognised tags are therefore unequal.
   * Lists compare element by element.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GameBaseInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (intimacy_bond_id != other.intimacy_bond_id) return false
    if (duration != other.duration) return false
    if (gift_type != other.gift_type) return false
    if (start_time != other.start_time) return false
    if (end_time != other.end_time) return false
    if (countdown != other.countdown) return false
    if (config_list != other.config_list) return false
    if (status != other.status) return false
    if (max_level != other.max_level) return false
    if (send_per_diamond_score != other.send_per_diamond_score) return false
    if (receive_per_diamond_score != other.receive_per_diamond_score) return false
    if (timestamp != other.timestamp) return false
    if (target_gift_list != other.target_gift_list) return false
    if (room_id != other.room_id) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, and 0 means not computed yet, so a
   * message whose hash really is 0 recomputes on every call. Starting from the unknownFields hash,
   * each field folds in as result = result * 37 + field hash. Caching is sound only because every
   * property is a val.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + intimacy_bond_id.hashCode()
      result = result * 37 + duration.hashCode()
      result = result * 37 + gift_type.hashCode()
      result = result * 37 + start_time.hashCode()
      result = result * 37 + end_time.hashCode()
      result = result * 37 + countdown.hashCode()
      result = result * 37 + config_list.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + max_level.hashCode()
      result = result * 37 + send_per_diamond_score.hashCode()
      result = result * 37 + receive_per_diamond_score.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + target_gift_list.hashCode()
      result = result * 37 + room_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * The twelve scalar fields are always printed, even at their defaults. The two lists are printed
   * only when non-empty, so with both lists empty the braces hold twelve entries. gift_type goes
   * through sanitize, and unknownFields are never shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "intimacy_bond_id=$intimacy_bond_id"
    result += "duration=$duration"
    result += "gift_type=${sanitize(gift_type)}"
    result += "start_time=$start_time"
    result += "end_time=$end_time"
    result += "countdown=$countdown"
    if (config_list.isNotEmpty()) result += "config_list=$config_list"
    result += "status=$status"
    result += "max_level=$max_level"
    result += "send_per_diamond_score=$send_per_diamond_score"
    result += "receive_per_diamond_score=$receive_per_diamond_score"
    result += "timestamp=$timestamp"
    if (target_gift_list.isNotEmpty()) result += "target_gift_list=$target_gift_list"
    result += "room_id=$room_id"
    return result.joinToString(prefix = "GameBaseInfo{", separator = ", ", postfix = "}")
  }

  /**
   * Every parameter defaults to the current value. The result is built through the primary
   * constructor, so any list passed in is run through immutableCopyOf again.
   */
  fun copy(
    intimacy_bond_id: Long = this.intimacy_bond_id,
    duration: Long = this.duration,
    gift_type: String = this.gift_type,
    start_time: Long = this.start_time,
    end_time: Long = this.end_time,
    countdown: Long = this.countdown,
    config_list: List<GameConfigItem> = this.config_list,
    status: GameStatus = this.status,
    max_level: Long = this.max_level,
    send_per_diamond_score: Long = this.send_per_diamond_score,
    receive_per_diamond_score: Long = this.receive_per_diamond_score,
    timestamp: Long = this.timestamp,
    target_gift_list: List<GiftInfo> = this.target_gift_list,
    room_id: Long = this.room_id,
    unknownFields: ByteString = this.unknownFields
  ): GameBaseInfo = GameBaseInfo(intimacy_bond_id, duration, gift_type, start_time, end_time, countdown,
      config_list, status, max_level, send_per_diamond_score, receive_per_diamond_score, timestamp,
      target_gift_list, room_id, unknownFields)

  companion object {
    // @JvmField exposes ADAPTER to Java as a static field. The superclass arguments give
    // LENGTH_DELIMITED encoding, the type URL, proto3 syntax, no identity value and the source
    // .proto path.
    @JvmField
    val ADAPTER: ProtoAdapter<GameBaseInfo> = object : ProtoAdapter<GameBaseInfo>(
      FieldEncoding.LENGTH_DELIMITED,
      GameBaseInfo::class,
      "type.googleapis.com/o2.net.GameBaseInfo",
      Syntax.PROTO_3,
      null,
      "api/pb_intimacy_bond.proto"
    ) {
      // Must count exactly the bytes that encode writes, because the result is used as the length
      // prefix when this message is nested. Example: only intimacy_bond_id = 5 set gives a
      // one-byte key plus a one-byte varint, so 2 plus the unknownFields size. Only duration = -1
      // set gives 1 + 10 = 11.
      override fun encodedSize(value: GameBaseInfo): Int {
        var size = value.unknownFields.size
        if (value.intimacy_bond_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.intimacy_bond_id)
        if (value.duration != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.duration)
        if (value.gift_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.gift_type)
        if (value.start_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.start_time)
        if (value.end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.end_time)
        if (value.countdown != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.countdown)
        // Repeated fields are added unconditionally. An empty list contributes 0 bytes.
        size += GameConfigItem.ADAPTER.asRepeated().encodedSizeWithTag(7, value.config_list)
        if (value.status != GameStatus.GameStatus_NotOpen) size += GameStatus.ADAPTER.encodedSizeWithTag(8, value.status)
        if (value.max_level != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(9, value.max_level)
        if (value.send_per_diamond_score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(10, value.send_per_diamond_score)
        if (value.receive_per_diamond_score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.receive_per_diamond_score)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(12, value.timestamp)
        size += GiftInfo.ADAPTER.asRepeated().encodedSizeWithTag(13, value.target_gift_list)
        if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(14, value.room_id)
        return size
      }

      // Writes known fields in ascending tag order under the same skip rules as encodedSize, then
      // appends the preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, value: GameBaseInfo) {
        if (value.intimacy_bond_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.intimacy_bond_id)
        if (value.duration != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.duration)
        if (value.gift_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.gift_type)
        if (value.start_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.start_time)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time)
        if (value.countdown != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.countdown)
        GameConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.config_list)
        if (value.status != GameStatus.GameStatus_NotOpen) GameStatus.ADAPTER.encodeWithTag(writer, 8, value.status)
        if (value.max_level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.max_level)
        if (value.send_per_diamond_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.send_per_diamond_score)
        if (value.receive_per_diamond_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.receive_per_diamond_score)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.timestamp)
        GiftInfo.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.target_gift_list)
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.room_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the back, so this calls fields in exactly the opposite order
      // to the forward encode, starting with unknownFields. The finished bytes then come out in
      // the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GameBaseInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.room_id)
        GiftInfo.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.target_gift_list)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.timestamp)
        if (value.receive_per_diamond_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.receive_per_diamond_score)
        if (value.send_per_diamond_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.send_per_diamond_score)
        if (value.max_level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.max_level)
        if (value.status != GameStatus.GameStatus_NotOpen) GameStatus.ADAPTER.encodeWithTag(writer, 8, value.status)
        GameConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.config_list)
        if (value.countdown != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.countdown)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time)
        if (value.start_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.start_time)
        if (value.gift_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.gift_type)
        if (value.duration != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.duration)
        if (value.intimacy_bond_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.intimacy_bond_id)
      }

      // Each local starts at the field default, so any tag missing from the input leaves that
      // default. A scalar tag seen twice keeps the last value, while list tags append in arrival
      // order.
      override fun decode(reader: ProtoReader): GameBaseInfo {
        var intimacy_bond_id: Long = 0L
        var duration: Long = 0L
        var gift_type: String = ""
        var start_time: Long = 0L
        var end_time: Long = 0L
        var countdown: Long = 0L
        val config_list = mutableListOf<GameConfigItem>()
        var status: GameStatus = GameStatus.GameStatus_NotOpen
        var max_level: Long = 0L
        var send_per_diamond_score: Long = 0L
        var receive_per_diamond_score: Long = 0L
        var timestamp: Long = 0L
        val target_gift_list = mutableListOf<GiftInfo>()
        var room_id: Long = 0L
        // forEachTag runs the block once per tag and returns the bytes of every field passed to
        // readUnknownField or addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> intimacy_bond_id = ProtoAdapter.INT64.decode(reader)
            2 -> duration = ProtoAdapter.INT64.decode(reader)
            3 -> gift_type = ProtoAdapter.STRING.decode(reader)
            4 -> start_time = ProtoAdapter.INT64.decode(reader)
            5 -> end_time = ProtoAdapter.INT64.decode(reader)
            6 -> countdown = ProtoAdapter.INT64.decode(reader)
            7 -> config_list.add(GameConfigItem.ADAPTER.decode(reader))
            // If the number on tag 8 is not a GameStatus constant, the exception carries that
            // number. It is stored as an unknown varint on tag 8, and status keeps its earlier
            // value. On re-encode that number is written back after all the known fields.
            8 -> try {
              status = GameStatus.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            9 -> max_level = ProtoAdapter.INT64.decode(reader)
            10 -> send_per_diamond_score = ProtoAdapter.INT64.decode(reader)
            11 -> receive_per_diamond_score = ProtoAdapter.INT64.decode(reader)
            12 -> timestamp = ProtoAdapter.INT64.decode(reader)
            13 -> target_gift_list.add(GiftInfo.ADAPTER.decode(reader))
            14 -> room_id = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Passes the mutable lists straight in. The constructor's immutableCopyOf step decides
        // what the properties finally hold.
        return GameBaseInfo(
          intimacy_bond_id = intimacy_bond_id,
          duration = duration,
          gift_type = gift_type,
          start_time = start_time,
          end_time = end_time,
          countdown = countdown,
          config_list = config_list,
          status = status,
          max_level = max_level,
          send_per_diamond_score = send_per_diamond_score,
          receive_per_diamond_score = receive_per_diamond_score,
          timestamp = timestamp,
          target_gift_list = target_gift_list,
          room_id = room_id,
          unknownFields = unknownFields
        )
      }

      // Drops unknownFields and redacts each nested list element through its own adapter. The
      // scalar fields are copied unchanged.
      override fun redact(value: GameBaseInfo): GameBaseInfo = value.copy(
        config_list = value.config_list.redactElements(GameConfigItem.ADAPTER),
        target_gift_list = value.target_gift_list.redactElements(GiftInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // The Java serialization version id for this class, fixed at 0.
    private const val serialVersionUID: Long = 0L
  }
}
