/*
 * Immutable proto3 message for a treasure-game completion notice, paired with a companion
 * ProtoAdapter that sizes, encodes, decodes and redacts it. The constructor stores read-only
 * copies of the two map arguments. equals and hashCode cover every field plus unknownFields, and
 * hashCode caches its result in the Message base. Encoding skips fields that hold their default
 * value, writes each map entry separately, and appends unknownFields so unrecognised tags survive
 * a round trip. Decoding starts from the defaults, lets the last occurrence of a scalar tag win,
 * merges map entries, and gathers tags it does not know into unknownFields.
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
 * Every scalar field is marked OMIT_IDENTITY, so an empty string or a zero level is never written,
 * and a missing tag decodes to the same default. Tag 8 is not declared, so on decode it goes to
 * unknownFields and is written back unchanged.
 */
public class PbRoomGameTreasureDoneNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "taskCode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val task_code: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val level: Int = 0,
  receivers: Map<String, PbGiftAwardList> = emptyMap(),
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    jsonName = "topWinner",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val top_winner: PbUser? = null,
  users: Map<String, PbUser> = emptyMap(),
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "treasureIcon",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  public val treasure_icon: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "gameIcon",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  public val game_icon: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "openUrl",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  public val open_url: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "othersRewardType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  public val others_reward_type: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.o2.main.proto.net.PbGiftAwardList#ADAPTER",
    jsonName = "othersPkgReward",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  public val others_pkg_reward: PbGiftAwardList? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRoomGameTreasureDoneNotice, Nothing>(ADAPTER, unknownFields) {
  // The constructor parameter of the same name is shadowed here, and immutableCopyOf stores a
  // read-only copy of it, so later changes to the caller's map do not reach this message.
  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.o2.main.proto.net.PbGiftAwardList#ADAPTER",
    schemaIndex = 2,
  )
  public val receivers: Map<String, PbGiftAwardList> = immutableCopyOf("receivers", receivers)

  @field:WireField(
    tag = 5,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    schemaIndex = 4,
  )
  // Holds a read-only copy like receivers, so two messages built from one mutable map stay
  // independent.
  public val users: Map<String, PbUser> = immutableCopyOf("users", users)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Always throws, so copy is the only way to derive a changed instance.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Each parameter defaults to the current value, so named arguments replace only those fields,
  // for example copy(level = 2) keeps everything else. Maps passed in are copied again by the
  // constructor.
  public fun copy(
    task_code: String = this.task_code,
    level: Int = this.level,
    receivers: Map<String, PbGiftAwardList> = this.receivers,
    top_winner: PbUser? = this.top_winner,
    users: Map<String, PbUser> = this.users,
    treasure_icon: String = this.treasure_icon,
    game_icon: String = this.game_icon,
    open_url: String = this.open_url,
    others_reward_type: String = this.others_reward_type,
    others_pkg_reward: PbGiftAwardList? = this.others_pkg_reward,
    unknownFields: ByteString = this.unknownFields,
  ): PbRoomGameTreasureDoneNotice = PbRoomGameTreasureDoneNotice(task_code, level, receivers,
      top_winner, users, treasure_icon, game_icon, open_url, others_reward_type, others_pkg_reward,
      unknownFields)

  // unknownFields is compared before the known fields, so two messages with equal known fields but
  // different unknown bytes are unequal.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomGameTreasureDoneNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (task_code != other.task_code) return false
    if (level != other.level) return false
    if (receivers != other.receivers) return false
    if (top_winner != other.top_winner) return false
    if (users != other.users) return false
    if (treasure_icon != other.treasure_icon) return false
    if (game_icon != other.game_icon) return false
    if (open_url != other.open_url) return false
    if (others_reward_type != other.others_reward_type) return false
    if (others_pkg_reward != other.others_pkg_reward) return false
    return true
  }

  // A cached value of 0 means the hash has not been computed yet. A message whose hash really is 0
  // therefore recomputes it on every call, but the result stays the same.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + task_code.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + receivers.hashCode()
      // For a null top_winner, Kotlin's nullable hashCode yields 0, so this line cannot throw.
      result = result * 37 + top_winner.hashCode()
      result = result * 37 + users.hashCode()
      result = result * 37 + treasure_icon.hashCode()
      result = result * 37 + game_icon.hashCode()
      result = result * 37 + open_url.hashCode()
      result = result * 37 + others_reward_type.hashCode()
      result = result * 37 + others_pkg_reward.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Strings pass through sanitize, and empty maps and null messages are left out. Empty strings
  // and a zero level are still shown, and unknownFields never appear.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """task_code=${sanitize(task_code)}"""
    result += """level=$level"""
    if (receivers.isNotEmpty()) result += """receivers=$receivers"""
    if (top_winner != null) result += """top_winner=$top_winner"""
    if (users.isNotEmpty()) result += """users=$users"""
    result += """treasure_icon=${sanitize(treasure_icon)}"""
    result += """game_icon=${sanitize(game_icon)}"""
    result += """open_url=${sanitize(open_url)}"""
    result += """others_reward_type=${sanitize(others_reward_type)}"""
    if (others_pkg_reward != null) result += """others_pkg_reward=$others_pkg_reward"""
    return result.joinToString(prefix = "PbRoomGameTreasureDoneNotice{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    /**
     * JvmField exposes the adapter as a static field for Java callers. Each message value is
     * length-delimited on the wire, and the type URL and source path given here identify it.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomGameTreasureDoneNotice> = object :
        ProtoAdapter<PbRoomGameTreasureDoneNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomGameTreasureDoneNotice::class, 
      "type.googleapis.com/o2.net.PbRoomGameTreasureDoneNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Built on first use rather than when ADAPTER itself is created. The adapter writes one
      // tag-3 entry per map key.
      private val receiversAdapter: ProtoAdapter<Map<String, PbGiftAwardList>> by
          lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PbGiftAwardList.ADAPTER)
      }

      private val usersAdapter: ProtoAdapter<Map<String, PbUser>> by
          lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PbUser.ADAPTER)
      }

      // Starts from the raw unknownFields size and adds the tagged size of each non-default field,
      // using the same conditions as encode so a length prefix matches the bytes written. For
      // example, task_code "ab" adds one key byte, one length byte and two data bytes, 4 in all,
      // and level 300 adds one key byte plus a two-byte varint, 3 in all. An empty map adds
      // nothing.
      public override fun encodedSize(`value`: PbRoomGameTreasureDoneNotice): Int {
        var size = value.unknownFields.size
        if (value.task_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.task_code)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
        size += receiversAdapter.encodedSizeWithTag(3, value.receivers)
        if (value.top_winner != null) size += PbUser.ADAPTER.encodedSizeWithTag(4, value.top_winner)
        size += usersAdapter.encodedSizeWithTag(5, value.users)
        if (value.treasure_icon != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(6, value.treasure_icon)
        if (value.game_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.game_icon)
        if (value.open_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.open_url)
        if (value.others_reward_type != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(10, value.others_reward_type)
        if (value.others_pkg_reward != null) size +=
            PbGiftAwardList.ADAPTER.encodedSizeWithTag(11, value.others_pkg_reward)
        return size
      }

      // Writes fields in ascending tag order and puts unknownFields last. Changing any skip
      // condition here without changing encodedSize would make the computed size wrong.
      public override fun encode(writer: ProtoWriter, `value`: PbRoomGameTreasureDoneNotice): Unit {
        if (value.task_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.task_code)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
        receiversAdapter.encodeWithTag(writer, 3, value.receivers)
        if (value.top_winner != null) PbUser.ADAPTER.encodeWithTag(writer, 4, value.top_winner)
        usersAdapter.encodeWithTag(writer, 5, value.users)
        if (value.treasure_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.treasure_icon)
        if (value.game_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.game_icon)
        if (value.open_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.open_url)
        if (value.others_reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.others_reward_type)
        if (value.others_pkg_reward != null) PbGiftAwardList.ADAPTER.encodeWithTag(writer, 11,
            value.others_pkg_reward)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the calls run in descending tag
      // order, with unknownFields first. The resulting bytes match the forward encode.
      public override fun encode(writer: ReverseProtoWriter,
          `value`: PbRoomGameTreasureDoneNotice): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.others_pkg_reward != null) PbGiftAwardList.ADAPTER.encodeWithTag(writer, 11,
            value.others_pkg_reward)
        if (value.others_reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.others_reward_type)
        if (value.open_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.open_url)
        if (value.game_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.game_icon)
        if (value.treasure_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.treasure_icon)
        usersAdapter.encodeWithTag(writer, 5, value.users)
        if (value.top_winner != null) PbUser.ADAPTER.encodeWithTag(writer, 4, value.top_winner)
        receiversAdapter.encodeWithTag(writer, 3, value.receivers)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
        if (value.task_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.task_code)
      }

      // Locals start at the proto3 defaults, so a field missing from the input keeps its default.
      // forEachTag runs the block once per tag and returns the bytes collected by
      // readUnknownField.
      public override fun decode(reader: ProtoReader): PbRoomGameTreasureDoneNotice {
        var task_code: String = ""
        var level: Int = 0
        val receivers = mutableMapOf<String, PbGiftAwardList>()
        var top_winner: PbUser? = null
        val users = mutableMapOf<String, PbUser>()
        var treasure_icon: String = ""
        var game_icon: String = ""
        var open_url: String = ""
        var others_reward_type: String = ""
        var others_pkg_reward: PbGiftAwardList? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated scalar tag overwrites the earlier value, so the last occurrence wins.
            1 -> task_code = ProtoAdapter.STRING.decode(reader)
            2 -> level = ProtoAdapter.INT32.decode(reader)
            // Each tag-3 occurrence holds one map entry, and putAll merges it into the map. A
            // duplicate key keeps the later entry.
            3 -> receivers.putAll(receiversAdapter.decode(reader))
            // A second tag-4 occurrence replaces the earlier PbUser outright rather than merging
            // into it. Tag 11 behaves the same way.
            4 -> top_winner = PbUser.ADAPTER.decode(reader)
            5 -> users.putAll(usersAdapter.decode(reader))
            6 -> treasure_icon = ProtoAdapter.STRING.decode(reader)
            7 -> game_icon = ProtoAdapter.STRING.decode(reader)
            9 -> open_url = ProtoAdapter.STRING.decode(reader)
            10 -> others_reward_type = ProtoAdapter.STRING.decode(reader)
            11 -> others_pkg_reward = PbGiftAwardList.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable maps are handed to the constructor, which stores read-only copies, so the
        // decoded message does not share them.
        return PbRoomGameTreasureDoneNotice(
          task_code = task_code,
          level = level,
          receivers = receivers,
          top_winner = top_winner,
          users = users,
          treasure_icon = treasure_icon,
          game_icon = game_icon,
          open_url = open_url,
          others_reward_type = others_reward_type,
          others_pkg_reward = others_pkg_reward,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted through their own adapters, map values are redacted element
      // by element, and unknownFields are cleared. String and level fields are returned as they
      // are.
      public override fun redact(`value`: PbRoomGameTreasureDoneNotice): PbRoomGameTreasureDoneNotice
          = value.copy(
        receivers = value.receivers.redactElements(PbGiftAwardList.ADAPTER),
        top_winner = value.top_winner?.let(PbUser.ADAPTER::redact),
        users = value.users.redactElements(PbUser.ADAPTER),
        others_pkg_reward = value.others_pkg_reward?.let(PbGiftAwardList.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the serialization version, since the Message base is Serializable.
     */
    private const val serialVersionUID: Long = 0L
  }
}
