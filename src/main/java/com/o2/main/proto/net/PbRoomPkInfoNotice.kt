/*
 * Defines an immutable proto3 message with twenty-two fields and the ProtoAdapter that turns it
 * into wire bytes and back. Scalars default to zero or the empty string, nested messages default
 * to null, and the list and map fields default to empty collections. Encoding skips any field
 * still at its default, so decoding an absent field gives that same default back. Bytes under tags
 * the decoder does not know are kept in unknownFields and written again after the known fields, so
 * they survive a round trip. Size calculation and both encoders must apply the same default test
 * to the same tags, or the precomputed length will not match the bytes written.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Every property is a val, and the three collection fields are copied at construction, so an
 * instance never changes once built; use copy to derive a changed one. Parameters annotated here
 * carry OMIT_IDENTITY, which leaves them out of the output whenever they equal their default. The
 * tag numbers, not the parameter order, decide the wire layout.
 */
class PbRoomPkInfoNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameId",
    schemaIndex = 0
  )
  val game_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pkType",
    schemaIndex = 1
  )
  val pk_type: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "giftPkMode",
    schemaIndex = 2
  )
  val gift_pk_mode: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameEndTime",
    schemaIndex = 3
  )
  val game_end_time: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "voteUser",
    schemaIndex = 4
  )
  val vote_user: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameStatus",
    schemaIndex = 5
  )
  val game_status: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "serverTimestamp",
    schemaIndex = 6
  )
  val server_timestamp: Int = 0,
  user_list: List<PbRoomPkUserInfo> = emptyList(),
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameResult",
    schemaIndex = 8
  )
  val game_result: Int = 0,
  @field:WireField(
    tag = 10,
    adapter = "com.o2.main.proto.net.PbRoomPkUserInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9
  )
  val starter: PbRoomPkUserInfo? = null,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pkStyle",
    schemaIndex = 10
  )
  val pk_style: Int = 0,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "giftPickType",
    schemaIndex = 11
  )
  val gift_pick_type: Int = 0,
  @field:WireField(
    tag = 13,
    adapter = "com.o2.main.proto.net.PbImGift#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 12
  )
  val gift: PbImGift? = null,
  @field:WireField(
    tag = 14,
    adapter = "com.o2.main.proto.net.DynamicEffectEvent#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13
  )
  val event: DynamicEffectEvent? = null,
  user_defense: Map<String, Int> = emptyMap(),
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "expectedDiamond",
    schemaIndex = 15
  )
  val expected_diamond: Long = 0L,
  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "expectedIcon",
    schemaIndex = 16
  )
  val expected_icon: String = "",
  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "totalDiamond",
    schemaIndex = 17
  )
  val total_diamond: Int = 0,
  @field:WireField(
    tag = 19,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "totalSender",
    schemaIndex = 18
  )
  val total_sender: Int = 0,
  team_info_list: List<PbRoomGroupPkInfo> = emptyList(),
  @field:WireField(
    tag = 21,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "winGroup",
    schemaIndex = 20
  )
  val win_group: String = "",
  @field:WireField(
    tag = 22,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showUserCou",
    schemaIndex = 21
  )
  val show_user_cou: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomPkInfoNotice, Nothing>(ADAPTER, unknownFields) {
  // Tag 8 is REPEATED, so each element travels as its own tag-8 record and the decoder appends
  // each one it meets. The constructor parameter with the same name is a plain parameter, so this
  // property can hold the copy below instead of the caller's list.
  @field:WireField(
    tag = 8,
    adapter = "com.o2.main.proto.net.PbRoomPkUserInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "userList",
    schemaIndex = 7
  )
  val user_list: List<PbRoomPkUserInfo> = immutableCopyOf("user_list", user_list)

  // Tag 15 is a map whose keys use the STRING adapter and whose values use the INT32 adapter. Each
  // entry travels as its own tag-15 record, handled by user_defenseAdapter in the companion.
  @field:WireField(
    tag = 15,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "userDefense",
    schemaIndex = 14
  )
  // Held as a copy so that a map the caller changes later alters neither this message nor its
  // cached hash.
  val user_defense: Map<String, Int> = immutableCopyOf("user_defense", user_defense)

  // Tag 20 repeats the same way as user_list: one tag-20 record per PbRoomGroupPkInfo, in list
  // order.
  @field:WireField(
    tag = 20,
    adapter = "com.o2.main.proto.net.PbRoomGroupPkInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "teamInfoList",
    schemaIndex = 19
  )
  val team_info_list: List<PbRoomGroupPkInfo> = immutableCopyOf("team_info_list", team_info_list)

  // Every call throws AssertionError; to change fields, call copy, which builds a new instance
  // instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares unknownFields first and then all twenty-two fields by value, with nested messages
  // compared through their own equals.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomPkInfoNotice) return false
    // Unknown bytes take part in equality, so two notices that differ only in unrecognized fields
    // are unequal.
    if (unknownFields != other.unknownFields) return false
    if (game_id != other.game_id) return false
    if (pk_type != other.pk_type) return false
    if (gift_pk_mode != other.gift_pk_mode) return false
    if (game_end_time != other.game_end_time) return false
    if (vote_user != other.vote_user) return false
    if (game_status != other.game_status) return false
    if (server_timestamp != other.server_timestamp) return false
    // List equality depends on order, so the same users in another order make two notices unequal.
    if (user_list != other.user_list) return false
    if (game_result != other.game_result) return false
    if (starter != other.starter) return false
    if (pk_style != other.pk_style) return false
    if (gift_pick_type != other.gift_pick_type) return false
    if (gift != other.gift) return false
    if (event != other.event) return false
    // Map equality ignores entry order but needs the same keys with the same values.
    if (user_defense != other.user_defense) return false
    if (expected_diamond != other.expected_diamond) return false
    if (expected_icon != other.expected_icon) return false
    if (total_diamond != other.total_diamond) return false
    if (total_sender != other.total_sender) return false
    if (team_info_list != other.team_info_list) return false
    if (win_group != other.win_group) return false
    if (show_user_cou != other.show_user_cou) return false
    return true
  }

  // Caches the result in the hashCode field inherited from Message, where 0 means "not yet
  // computed". A message whose hash really comes out as 0 therefore recomputes it on every call.
  // The caching works only because no field can change after construction.
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Folds each field in, in declaration order, with the multiplier 37. For example, a running
      // result of 2 and a game_id hash of 5 give 2 * 37 + 5 = 79. Int overflow wraps around
      // without error.
      result = result * 37 + game_id.hashCode()
      result = result * 37 + pk_type.hashCode()
      result = result * 37 + gift_pk_mode.hashCode()
      result = result * 37 + game_end_time.hashCode()
      result = result * 37 + vote_user.hashCode()
      result = result * 37 + game_status.hashCode()
      result = result * 37 + server_timestamp.hashCode()
      result = result * 37 + user_list.hashCode()
      result = result * 37 + game_result.hashCode()
      // A null nested message contributes 0, so an absent starter mixes in the same way as one
      // whose hash is 0.
      result = result * 37 + (starter?.hashCode() ?: 0)
      result = result * 37 + pk_style.hashCode()
      result = result * 37 + gift_pick_type.hashCode()
      result = result * 37 + (gift?.hashCode() ?: 0)
      result = result * 37 + (event?.hashCode() ?: 0)
      result = result * 37 + user_defense.hashCode()
      result = result * 37 + expected_diamond.hashCode()
      result = result * 37 + expected_icon.hashCode()
      result = result * 37 + total_diamond.hashCode()
      result = result * 37 + total_sender.hashCode()
      result = result * 37 + team_info_list.hashCode()
      result = result * 37 + win_group.hashCode()
      result = result * 37 + show_user_cou.hashCode()
      // Stores the result for later calls; if two threads race, each computes the same value from
      // the same immutable fields.
      hashCode = result
    }
    return result
  }

  // Builds name=value pairs joined by commas inside PbRoomPkInfoNotice{...}. Scalars and strings
  // always appear, even at their defaults. Empty lists, empty maps and null messages are left out,
  // and unknownFields never appears.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Strings go through sanitize so that characters such as commas or braces inside a value
    // cannot be confused with the separators of this output.
    result += """game_id=${sanitize(game_id)}"""
    result += """pk_type=$pk_type"""
    result += """gift_pk_mode=$gift_pk_mode"""
    result += """game_end_time=$game_end_time"""
    result += """vote_user=${sanitize(vote_user)}"""
    result += """game_status=$game_status"""
    result += """server_timestamp=$server_timestamp"""
    // Only a non-empty list is shown, with each element printed through its own toString.
    if (user_list.isNotEmpty()) result += """user_list=$user_list"""
    result += """game_result=$game_result"""
    if (starter != null) result += """starter=$starter"""
    result += """pk_style=$pk_style"""
    result += """gift_pick_type=$gift_pick_type"""
    if (gift != null) result += """gift=$gift"""
    if (event != null) result += """event=$event"""
    if (user_defense.isNotEmpty()) result += """user_defense=$user_defense"""
    result += """expected_diamond=$expected_diamond"""
    result += """expected_icon=${sanitize(expected_icon)}"""
    result += """total_diamond=$total_diamond"""
    result += """total_sender=$total_sender"""
    if (team_info_list.isNotEmpty()) result += """team_info_list=$team_info_list"""
    result += """win_group=${sanitize(win_group)}"""
    result += """show_user_cou=$show_user_cou"""
    return result.joinToString(prefix = "PbRoomPkInfoNotice{", separator = ", ", postfix = "}")
  }

  // Returns a new notice with the named arguments replaced and every other field taken from this
  // one. Lists and maps passed here go through the constructor again and are copied the same way.
  // Unknown fields carry over unless unknownFields is given, which redact uses to clear them.
  public fun copy(
    game_id: String = this.game_id,
    pk_type: Int = this.pk_type,
    gift_pk_mode: Int = this.gift_pk_mode,
    game_end_time: Int = this.game_end_time,
    vote_user: String = this.vote_user,
    game_status: Int = this.game_status,
    server_timestamp: Int = this.server_timestamp,
    user_list: List<PbRoomPkUserInfo> = this.user_list,
    game_result: Int = this.game_result,
    starter: PbRoomPkUserInfo? = this.starter,
    pk_style: Int = this.pk_style,
    gift_pick_type: Int = this.gift_pick_type,
    gift: PbImGift? = this.gift,
    event: DynamicEffectEvent? = this.event,
    user_defense: Map<String, Int> = this.user_defense,
    expected_diamond: Long = this.expected_diamond,
    expected_icon: String = this.expected_icon,
    total_diamond: Int = this.total_diamond,
    total_sender: Int = this.total_sender,
    team_info_list: List<PbRoomGroupPkInfo> = this.team_info_list,
    win_group: String = this.win_group,
    show_user_cou: Int = this.show_user_cou,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomPkInfoNotice = PbRoomPkInfoNotice(game_id, pk_type, gift_pk_mode, game_end_time,
      vote_user, game_status, server_timestamp, user_list, game_result, starter, pk_style,
      gift_pick_type, gift, event, user_defense, expected_diamond, expected_icon, total_diamond,
      total_sender, team_info_list, win_group, show_user_cou, unknownFields)

  companion object {
    // @JvmField exposes ADAPTER as a plain static field. LENGTH_DELIMITED is the wire type this
    // message uses when it is nested inside another message, and PROTO_3 marks the schema as
    // proto3.
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomPkInfoNotice> = object :
        ProtoAdapter<PbRoomPkInfoNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomPkInfoNotice::class, 
      "type.googleapis.com/o2.net.PbRoomPkInfoNotice", 
      PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      // Built lazily on first use, then reused by encodedSize, both encoders and decode.
      // newMapAdapter encodes each entry as a small nested message, with the key as field 1 and
      // the value as field 2.
      private val user_defenseAdapter: ProtoAdapter<Map<String, Int>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT32)
      }

      // Computes the exact byte count that encode will produce. It starts from the raw unknown
      // bytes and adds each field only under the same non-default test that encode uses. A parent
      // writer needs this number to write the length prefix before the body.
      public override fun encodedSize(`value`: PbRoomPkInfoNotice): Int {
        var size = value.unknownFields.size
        // A string field costs a key, a length prefix and its UTF-8 bytes: game_id = "ab" costs 1
        // + 1 + 2 = 4 bytes.
        if (value.game_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.game_id)
        // pk_type = 3 costs 2 bytes, one for the tag-2 key and one for the varint. A negative
        // int32 such as -1 costs 11 bytes, because negative values are sign-extended to 10-byte
        // varints.
        if (value.pk_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.pk_type)
        if (value.gift_pk_mode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
            value.gift_pk_mode)
        if (value.game_end_time != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
            value.game_end_time)
        if (value.vote_user != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.vote_user)
        if (value.game_status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6,
            value.game_status)
        if (value.server_timestamp != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7,
            value.server_timestamp)
        // The repeated adapter sums one keyed, length-prefixed record per element and yields 0 for
        // an empty list, so no default test is needed here.
        size += PbRoomPkUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(8, value.user_list)
        if (value.game_result != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9,
            value.game_result)
        // A nested message is skipped only when null. A present instance with all defaults and no
        // unknown bytes still costs 2 bytes: a key and a zero length.
        if (value.starter != null) size += PbRoomPkUserInfo.ADAPTER.encodedSizeWithTag(10,
            value.starter)
        if (value.pk_style != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.pk_style)
        if (value.gift_pick_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(12,
            value.gift_pick_type)
        if (value.gift != null) size += PbImGift.ADAPTER.encodedSizeWithTag(13, value.gift)
        if (value.event != null) size += DynamicEffectEvent.ADAPTER.encodedSizeWithTag(14,
            value.event)
        // An empty map adds 0; otherwise each entry is sized as a separate tag-15 record.
        size += user_defenseAdapter.encodedSizeWithTag(15, value.user_defense)
        // Tags from 16 upward need a 2-byte key, so expected_diamond = 1 costs 3 bytes instead of
        // 2.
        if (value.expected_diamond != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(16, value.expected_diamond)
        if (value.expected_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(17,
            value.expected_icon)
        if (value.total_diamond != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(18,
            value.total_diamond)
        if (value.total_sender != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(19,
            value.total_sender)
        // As with user_list, an empty team_info_list adds nothing.
        size += PbRoomGroupPkInfo.ADAPTER.asRepeated().encodedSizeWithTag(20, value.team_info_list)
        if (value.win_group != "") size += ProtoAdapter.STRING.encodedSizeWithTag(21,
            value.win_group)
        if (value.show_user_cou != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(22,
            value.show_user_cou)
        return size
      }

      // Writes fields in ascending tag order, each guarded by the same default test as encodedSize
      // so the two stay consistent.
      public override fun encode(writer: ProtoWriter, `value`: PbRoomPkInfoNotice) {
        if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_id)
        if (value.pk_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pk_type)
        if (value.gift_pk_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.gift_pk_mode)
        if (value.game_end_time != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.game_end_time)
        if (value.vote_user != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.vote_user)
        if (value.game_status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.game_status)
        if (value.server_timestamp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7,
            value.server_timestamp)
        // Writes nothing for an empty list; otherwise it writes one tag-8 record per user, in list
        // order.
        PbRoomPkUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.user_list)
        if (value.game_result != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.game_result)
        if (value.starter != null) PbRoomPkUserInfo.ADAPTER.encodeWithTag(writer, 10, value.starter)
        if (value.pk_style != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.pk_style)
        if (value.gift_pick_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12,
            value.gift_pick_type)
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 13, value.gift)
        if (value.event != null) DynamicEffectEvent.ADAPTER.encodeWithTag(writer, 14, value.event)
        user_defenseAdapter.encodeWithTag(writer, 15, value.user_defense)
        if (value.expected_diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16,
            value.expected_diamond)
        if (value.expected_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 17,
            value.expected_icon)
        if (value.total_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 18,
            value.total_diamond)
        if (value.total_sender != 0) ProtoAdapter.INT32.encodeWithTag(writer, 19,
            value.total_sender)
        PbRoomGroupPkInfo.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.team_info_list)
        if (value.win_group != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.win_group)
        if (value.show_user_cou != 0) ProtoAdapter.INT32.encodeWithTag(writer, 22,
            value.show_user_cou)
        // Re-emits, byte for byte, the fields this schema does not know, keeping them through a
        // decode-then-encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backward, so this method writes the
      // unknown bytes first and then the fields from tag 22 down to tag 1. The finished output
      // therefore has the same layout as the forward encoder: ascending tags, with unknown bytes
      // at the end. A field added to the forward encoder must also be added here, at the mirrored
      // position.
      public override fun encode(writer: ReverseProtoWriter, `value`: PbRoomPkInfoNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.show_user_cou != 0) ProtoAdapter.INT32.encodeWithTag(writer, 22,
            value.show_user_cou)
        if (value.win_group != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.win_group)
        PbRoomGroupPkInfo.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.team_info_list)
        if (value.total_sender != 0) ProtoAdapter.INT32.encodeWithTag(writer, 19,
            value.total_sender)
        if (value.total_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 18,
            value.total_diamond)
        if (value.expected_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 17,
            value.expected_icon)
        if (value.expected_diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16,
            value.expected_diamond)
        user_defenseAdapter.encodeWithTag(writer, 15, value.user_defense)
        if (value.event != null) DynamicEffectEvent.ADAPTER.encodeWithTag(writer, 14, value.event)
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 13, value.gift)
        if (value.gift_pick_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12,
            value.gift_pick_type)
        if (value.pk_style != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.pk_style)
        if (value.starter != null) PbRoomPkUserInfo.ADAPTER.encodeWithTag(writer, 10, value.starter)
        if (value.game_result != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.game_result)
        PbRoomPkUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.user_list)
        if (value.server_timestamp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7,
            value.server_timestamp)
        if (value.game_status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.game_status)
        if (value.vote_user != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.vote_user)
        if (value.game_end_time != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.game_end_time)
        if (value.gift_pk_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.gift_pk_mode)
        if (value.pk_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pk_type)
        // game_id is written last here so that it lands first in the finished output.
        if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_id)
      }

      // Starts every field at its default, then reads tags until the message ends. A field absent
      // from the input keeps its default, which matches encode leaving defaults out.
      public override fun decode(reader: ProtoReader): PbRoomPkInfoNotice {
        var game_id: String = ""
        var pk_type: Int = 0
        var gift_pk_mode: Int = 0
        var game_end_time: Int = 0
        var vote_user: String = ""
        var game_status: Int = 0
        var server_timestamp: Int = 0
        val user_list = mutableListOf<PbRoomPkUserInfo>()
        var game_result: Int = 0
        var starter: PbRoomPkUserInfo? = null
        var pk_style: Int = 0
        var gift_pick_type: Int = 0
        var gift: PbImGift? = null
        var event: DynamicEffectEvent? = null
        val user_defense = mutableMapOf<String, Int>()
        var expected_diamond: Long = 0L
        var expected_icon: String = ""
        var total_diamond: Int = 0
        var total_sender: Int = 0
        val team_info_list = mutableListOf<PbRoomGroupPkInfo>()
        var win_group: String = ""
        var show_user_cou: Int = 0
        // forEachTag returns the bytes of every tag sent to readUnknownField, and these become the
        // unknownFields of the result.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a scalar or string tag appears more than once, the last value read is kept.
            1 -> game_id = ProtoAdapter.STRING.decode(reader)
            2 -> pk_type = ProtoAdapter.INT32.decode(reader)
            3 -> gift_pk_mode = ProtoAdapter.INT32.decode(reader)
            4 -> game_end_time = ProtoAdapter.INT32.decode(reader)
            5 -> vote_user = ProtoAdapter.STRING.decode(reader)
            6 -> game_status = ProtoAdapter.INT32.decode(reader)
            7 -> server_timestamp = ProtoAdapter.INT32.decode(reader)
            // Each tag-8 record appends one user, so the list keeps the order of the input.
            8 -> user_list.add(PbRoomPkUserInfo.ADAPTER.decode(reader))
            9 -> game_result = ProtoAdapter.INT32.decode(reader)
            // A later tag-10 record replaces the starter read earlier instead of adding to it.
            10 -> starter = PbRoomPkUserInfo.ADAPTER.decode(reader)
            11 -> pk_style = ProtoAdapter.INT32.decode(reader)
            12 -> gift_pick_type = ProtoAdapter.INT32.decode(reader)
            13 -> gift = PbImGift.ADAPTER.decode(reader)
            14 -> event = DynamicEffectEvent.ADAPTER.decode(reader)
            // Each tag-15 record decodes to one entry and is merged in; a key that appears again
            // overwrites its earlier value.
            15 -> user_defense.putAll(user_defenseAdapter.decode(reader))
            16 -> expected_diamond = ProtoAdapter.INT64.decode(reader)
            17 -> expected_icon = ProtoAdapter.STRING.decode(reader)
            18 -> total_diamond = ProtoAdapter.INT32.decode(reader)
            19 -> total_sender = ProtoAdapter.INT32.decode(reader)
            20 -> team_info_list.add(PbRoomGroupPkInfo.ADAPTER.decode(reader))
            21 -> win_group = ProtoAdapter.STRING.decode(reader)
            22 -> show_user_cou = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The constructor copies the mutable collections built above, so later changes to these
        // locals could not reach the result.
        return PbRoomPkInfoNotice(
          game_id = game_id,
          pk_type = pk_type,
          gift_pk_mode = gift_pk_mode,
          game_end_time = game_end_time,
          vote_user = vote_user,
          game_status = game_status,
          server_timestamp = server_timestamp,
          user_list = user_list,
          game_result = game_result,
          starter = starter,
          pk_style = pk_style,
          gift_pick_type = gift_pick_type,
          gift = gift,
          event = event,
          user_defense = user_defense,
          expected_diamond = expected_diamond,
          expected_icon = expected_icon,
          total_diamond = total_diamond,
          total_sender = total_sender,
          team_info_list = team_info_list,
          win_group = win_group,
          show_user_cou = show_user_cou,
          unknownFields = unknownFields
        )
      }

      // Returns a copy in which every nested message, single or in a list, passes through its own
      // adapter's redact. unknownFields is cleared, since nothing is known about what those bytes
      // hold. Scalar and string fields stay unchanged because none of them is marked redacted.
      public override fun redact(`value`: PbRoomPkInfoNotice): PbRoomPkInfoNotice = value.copy(
        user_list = value.user_list.redactElements(PbRoomPkUserInfo.ADAPTER),
        starter = value.starter?.let(PbRoomPkUserInfo.ADAPTER::redact),
        gift = value.gift?.let(PbImGift.ADAPTER::redact),
        event = value.event?.let(DynamicEffectEvent.ADAPTER::redact),
        team_info_list = value.team_info_list.redactElements(PbRoomGroupPkInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Declares the Java serialization version id for this class.
    private const val serialVersionUID: Long = 0L
  }
}
