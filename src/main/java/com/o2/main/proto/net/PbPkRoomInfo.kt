/*
 * Holds one room's side of a PK contest as an immutable proto3 message and converts it to and from
 * the protobuf wire format with Wire. The constructor takes every field, and the two repeated
 * contribution lists are passed through immutableCopyOf before they are exposed. The companion
 * ADAPTER does the conversion: encodedSize, the two encode methods and decode all share the same
 * tag numbers 1 to 16. Decode collects fields into local variables and then builds the message
 * through the constructor. Tags the adapter does not know are kept in unknownFields and written
 * back out when the message is encoded.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Scalar fields use OMIT_IDENTITY, so an empty string, 0 or false is never written to the wire and
 * comes back as the same default when decoded. The schemaIndex values follow declaration order,
 * while the tags skip 5 and 14 here because those two lists are declared in the class body.
 */
class PbPkRoomInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 0
  )
  val room_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomName",
    schemaIndex = 1
  )
  val room_name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomCover",
    schemaIndex = 2
  )
  val room_cover: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "totalVotes",
    schemaIndex = 3
  )
  val total_votes: Int = 0,
  top_users: List<PbRoomPkContribution> = emptyList(),
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showId",
    schemaIndex = 5
  )
  val show_id: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pkResult",
    schemaIndex = 6
  )
  val pk_result: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pkRewardPoints",
    schemaIndex = 7
  )
  val pk_reward_points: Int = 0,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pkTotalIntegral",
    schemaIndex = 8
  )
  val pk_total_integral: Long = 0L,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "defenseNum",
    schemaIndex = 9
  )
  val defense_num: Int = 0,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "totalDiamond",
    schemaIndex = 10
  )
  val total_diamond: Long = 0L,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11
  )
  val uid: String = "",
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "otherSound",
    schemaIndex = 12
  )
  val other_sound: Boolean = false,
  reward_users: List<PbRoomPkContribution> = emptyList(),
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sendGiftUv",
    schemaIndex = 14
  )
  val send_gift_uv: Int = 0,
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "winStreak",
    schemaIndex = 15
  )
  val win_streak: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbPkRoomInfo, Nothing>(ADAPTER, unknownFields) {
  // The annotation sits on the body property rather than on the constructor parameter, because the
  // property holds the result of immutableCopyOf and not the raw argument.
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.PbRoomPkContribution#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "topUsers",
    schemaIndex = 4
  )
  // Holds the result of immutableCopyOf on the constructor argument, with the field name passed
  // for that helper's messages, so the exposed list is not the mutable list that decode fills.
  val top_users: List<PbRoomPkContribution> = immutableCopyOf("top_users", top_users)

  @field:WireField(
    tag = 14,
    adapter = "com.o2.main.proto.net.PbRoomPkContribution#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "rewardUsers",
    schemaIndex = 13
  )
  // Set up the same way as top_users, under tag 14.
  val reward_users: List<PbRoomPkContribution> = immutableCopyOf("reward_users", reward_users)

  // Always throws an AssertionError; copy is the way to derive a changed message.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares the unknown bytes and all sixteen fields; the two lists are compared element by
  // element in order.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbPkRoomInfo) return false
    // Two messages with equal known fields but different preserved unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (room_name != other.room_name) return false
    if (room_cover != other.room_cover) return false
    if (total_votes != other.total_votes) return false
    if (top_users != other.top_users) return false
    if (show_id != other.show_id) return false
    if (pk_result != other.pk_result) return false
    if (pk_reward_points != other.pk_reward_points) return false
    if (pk_total_integral != other.pk_total_integral) return false
    if (defense_num != other.defense_num) return false
    if (total_diamond != other.total_diamond) return false
    if (uid != other.uid) return false
    if (other_sound != other.other_sound) return false
    if (reward_users != other.reward_users) return false
    if (send_gift_uv != other.send_gift_uv) return false
    if (win_streak != other.win_streak) return false
    return true
  }

  // Caches the hash in the base class's hashCode slot, which stays valid because every field is a
  // val.
  override fun hashCode(): Int {
    var result = super.hashCode
    // A value of 0 means the hash has not been computed yet. A hash that really works out to 0 is
    // therefore recomputed on every call, though the result is the same.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Folds each field in declaration order with the multiplier 37, starting from the hash of
      // unknownFields, so the result depends on field order as well as on the values.
      result = result * 37 + room_id.hashCode()
      result = result * 37 + room_name.hashCode()
      result = result * 37 + room_cover.hashCode()
      result = result * 37 + total_votes.hashCode()
      result = result * 37 + top_users.hashCode()
      result = result * 37 + show_id.hashCode()
      result = result * 37 + pk_result.hashCode()
      result = result * 37 + pk_reward_points.hashCode()
      result = result * 37 + pk_total_integral.hashCode()
      result = result * 37 + defense_num.hashCode()
      result = result * 37 + total_diamond.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + other_sound.hashCode()
      result = result * 37 + reward_users.hashCode()
      result = result * 37 + send_gift_uv.hashCode()
      result = result * 37 + win_streak.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Builds a field list joined as PbPkRoomInfo{a=..., b=...}. Strings pass through sanitize, and
  // unknownFields are never shown.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """room_id=${sanitize(room_id)}"""
    result += """room_name=${sanitize(room_name)}"""
    result += """room_cover=${sanitize(room_cover)}"""
    result += """total_votes=$total_votes"""
    // The repeated fields are listed only when they are non-empty, but scalars are listed even
    // when they hold their defaults. An empty message therefore still prints fourteen entries.
    if (top_users.isNotEmpty()) result += """top_users=$top_users"""
    result += """show_id=${sanitize(show_id)}"""
    result += """pk_result=$pk_result"""
    result += """pk_reward_points=$pk_reward_points"""
    result += """pk_total_integral=$pk_total_integral"""
    result += """defense_num=$defense_num"""
    result += """total_diamond=$total_diamond"""
    result += """uid=${sanitize(uid)}"""
    result += """other_sound=$other_sound"""
    if (reward_users.isNotEmpty()) result += """reward_users=$reward_users"""
    result += """send_gift_uv=$send_gift_uv"""
    result += """win_streak=$win_streak"""
    return result.joinToString(prefix = "PbPkRoomInfo{", separator = ", ", postfix = "}")
  }

  // Any argument left out keeps this message's value. The result goes back through the
  // constructor, so the list arguments are run through immutableCopyOf again.
  fun copy(
    room_id: String = this.room_id,
    room_name: String = this.room_name,
    room_cover: String = this.room_cover,
    total_votes: Int = this.total_votes,
    top_users: List<PbRoomPkContribution> = this.top_users,
    show_id: String = this.show_id,
    pk_result: Int = this.pk_result,
    pk_reward_points: Int = this.pk_reward_points,
    pk_total_integral: Long = this.pk_total_integral,
    defense_num: Int = this.defense_num,
    total_diamond: Long = this.total_diamond,
    uid: String = this.uid,
    other_sound: Boolean = this.other_sound,
    reward_users: List<PbRoomPkContribution> = this.reward_users,
    send_gift_uv: Int = this.send_gift_uv,
    win_streak: Int = this.win_streak,
    unknownFields: ByteString = this.unknownFields
  ): PbPkRoomInfo = PbPkRoomInfo(room_id, room_name, room_cover, total_votes, top_users, show_id,
      pk_result, pk_reward_points, pk_total_integral, defense_num, total_diamond, uid, other_sound,
      reward_users, send_gift_uv, win_streak, unknownFields)

  companion object {
    // The Message base class is Serializable in Wire, and this fixes the stream version for Java
    // serialization.
    private const val serialVersionUID: Long = 0L

    // The adapter is built with LENGTH_DELIMITED encoding because the message is embedded as a
    // length-prefixed field. It also gets the type URL, proto3 syntax and the source .proto path.
    // The identity value is null because a whole message has no default to omit.
    @JvmField
    val ADAPTER: ProtoAdapter<PbPkRoomInfo> = object : ProtoAdapter<PbPkRoomInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbPkRoomInfo::class, 
      "type.googleapis.com/o2.net.PbPkRoomInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      // Must skip exactly the fields that encode skips, or the length prefix written for a nested
      // PbPkRoomInfo will not match its bytes. For example, total_votes = 5 adds 2 bytes (tag byte
      // 0x20 plus one varint byte). win_streak = 1 adds 3 bytes, because tag 16 shifted left by 3
      // is 128 and needs a two-byte varint. A negative INT32 takes 10 varint bytes.
      override fun encodedSize(`value`: PbPkRoomInfo): Int {
        // The preserved unknown bytes are counted raw, since they already carry their own tags.
        var size = value.unknownFields.size
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        if (value.room_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_name)
        if (value.room_cover != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.room_cover)
        if (value.total_votes != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.total_votes)
        // The repeated adapter gives 0 for an empty list. For a non-empty list it gives, per
        // element, the tag, the length prefix and the element's size, so no emptiness check is
        // needed here.
        size += PbRoomPkContribution.ADAPTER.asRepeated().encodedSizeWithTag(5, value.top_users)
        if (value.show_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.show_id)
        if (value.pk_result != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.pk_result)
        if (value.pk_reward_points != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.pk_reward_points)
        if (value.pk_total_integral != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(9, value.pk_total_integral)
        if (value.defense_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.defense_num)
        if (value.total_diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.total_diamond)
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.uid)
        if (value.other_sound != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(13, value.other_sound)
        size += PbRoomPkContribution.ADAPTER.asRepeated().encodedSizeWithTag(14, value.reward_users)
        if (value.send_gift_uv != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(15, value.send_gift_uv)
        if (value.win_streak != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(16, value.win_streak)
        return size
      }

      // Writes fields in ascending tag order and appends the unknown bytes last. Each list element
      // becomes its own tag 5 or tag 14 record.
      override fun encode(writer: ProtoWriter, `value`: PbPkRoomInfo) {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        if (value.room_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_name)
        if (value.room_cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_cover)
        if (value.total_votes != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.total_votes)
        PbRoomPkContribution.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.top_users)
        if (value.show_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.show_id)
        if (value.pk_result != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.pk_result)
        if (value.pk_reward_points != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.pk_reward_points)
        if (value.pk_total_integral != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.pk_total_integral)
        if (value.defense_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.defense_num)
        if (value.total_diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.total_diamond)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.uid)
        if (value.other_sound != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.other_sound)
        PbRoomPkContribution.ADAPTER.asRepeated().encodeWithTag(writer, 14, value.reward_users)
        if (value.send_gift_uv != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.send_gift_uv)
        if (value.win_streak != 0) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.win_streak)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields are written here from last to
      // first. That makes the final byte order the same as the forward encode: tags 1 to 16, then
      // the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: PbPkRoomInfo) {
        // Written first so that it lands last in the output, matching the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.win_streak != 0) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.win_streak)
        if (value.send_gift_uv != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.send_gift_uv)
        PbRoomPkContribution.ADAPTER.asRepeated().encodeWithTag(writer, 14, value.reward_users)
        if (value.other_sound != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.other_sound)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.uid)
        if (value.total_diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.total_diamond)
        if (value.defense_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.defense_num)
        if (value.pk_total_integral != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.pk_total_integral)
        if (value.pk_reward_points != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.pk_reward_points)
        if (value.pk_result != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.pk_result)
        if (value.show_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.show_id)
        PbRoomPkContribution.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.top_users)
        if (value.total_votes != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.total_votes)
        if (value.room_cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_cover)
        if (value.room_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_name)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      // Reads tags until the message ends. Every field starts at its proto3 default, so a field
      // that is absent or was omitted as a default decodes to the same value.
      override fun decode(reader: ProtoReader): PbPkRoomInfo {
        var room_id: String = ""
        var room_name: String = ""
        var room_cover: String = ""
        var total_votes: Int = 0
        // A mutable list is filled as records arrive and then passed to the constructor, which
        // exposes an immutableCopyOf result instead.
        val top_users = mutableListOf<PbRoomPkContribution>()
        var show_id: String = ""
        var pk_result: Int = 0
        var pk_reward_points: Int = 0
        var pk_total_integral: Long = 0L
        var defense_num: Int = 0
        var total_diamond: Long = 0L
        var uid: String = ""
        var other_sound: Boolean = false
        val reward_users = mutableListOf<PbRoomPkContribution>()
        var send_gift_uv: Int = 0
        var win_streak: Int = 0
        // forEachTag returns the bytes of every field handed to readUnknownField. A payload with a
        // tag such as 17 is therefore kept in unknownFields and re-emitted by encode instead of
        // being lost.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a scalar tag appears more than once, each read overwrites the last, so the final
            // occurrence wins.
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            2 -> room_name = ProtoAdapter.STRING.decode(reader)
            3 -> room_cover = ProtoAdapter.STRING.decode(reader)
            4 -> total_votes = ProtoAdapter.INT32.decode(reader)
            // Each tag 5 record appends one element, so list order follows wire order. Records of
            // tags 5 and 14 may also be interleaved with other fields.
            5 -> top_users.add(PbRoomPkContribution.ADAPTER.decode(reader))
            6 -> show_id = ProtoAdapter.STRING.decode(reader)
            7 -> pk_result = ProtoAdapter.INT32.decode(reader)
            8 -> pk_reward_points = ProtoAdapter.INT32.decode(reader)
            9 -> pk_total_integral = ProtoAdapter.INT64.decode(reader)
            10 -> defense_num = ProtoAdapter.INT32.decode(reader)
            11 -> total_diamond = ProtoAdapter.INT64.decode(reader)
            12 -> uid = ProtoAdapter.STRING.decode(reader)
            13 -> other_sound = ProtoAdapter.BOOL.decode(reader)
            14 -> reward_users.add(PbRoomPkContribution.ADAPTER.decode(reader))
            15 -> send_gift_uv = ProtoAdapter.INT32.decode(reader)
            16 -> win_streak = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Goes through the public constructor, so the decoded lists receive the same
        // immutableCopyOf treatment as lists supplied by callers.
        return PbPkRoomInfo(
          room_id = room_id,
          room_name = room_name,
          room_cover = room_cover,
          total_votes = total_votes,
          top_users = top_users,
          show_id = show_id,
          pk_result = pk_result,
          pk_reward_points = pk_reward_points,
          pk_total_integral = pk_total_integral,
          defense_num = defense_num,
          total_diamond = total_diamond,
          uid = uid,
          other_sound = other_sound,
          reward_users = reward_users,
          send_gift_uv = send_gift_uv,
          win_streak = win_streak,
          unknownFields = unknownFields
        )
      }

      // Redacts each element of both contribution lists with PbRoomPkContribution's adapter and
      // drops the unknown bytes. No scalar field here is marked for redaction, so all of them are
      // kept as they are.
      override fun redact(`value`: PbPkRoomInfo): PbPkRoomInfo = value.copy(
        top_users = value.top_users.redactElements(PbRoomPkContribution.ADAPTER),
        reward_users = value.reward_users.redactElements(PbRoomPkContribution.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
