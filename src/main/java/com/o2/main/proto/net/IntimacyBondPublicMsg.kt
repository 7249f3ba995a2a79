/*
 * Holds eight proto3 scalar fields, four Long and four String, in an immutable Wire message, with
 * a companion adapter that converts it to and from protobuf bytes. Each field defaults to its zero
 * value (0L or the empty string). The adapter skips any field equal to that default when sizing or
 * writing, so an all-default message encodes to just its unknown fields. Decoding fills local
 * variables tag by tag and then builds one instance; tags other than 1 to 8 are collected into
 * unknownFields and re-emitted on encode. Instances are changed only through copy, since
 * newBuilder always throws.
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

/**
 * The tags in the WireField annotations must match what the adapter reads and writes. Renaming a
 * Kotlin property changes nothing on the wire, but changing a tag makes bytes from the other side
 * decode into the wrong field or into unknownFields.
 */
public class IntimacyBondPublicMsg(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "intimacyBondId",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  val intimacy_bond_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY
  )
  val username: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY
  )
  val avatar: String = "",
  /**
   * 奖励图标
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "rewardIcon",
    schemaIndex = 4,
    label = WireField.Label.OMIT_IDENTITY
  )
  val reward_icon: String = "",
  /**
   * 奖励数量
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "rewardNum",
    schemaIndex = 5,
    label = WireField.Label.OMIT_IDENTITY
  )
  val reward_num: Long = 0L,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "boxIcon",
    schemaIndex = 6,
    label = WireField.Label.OMIT_IDENTITY
  )
  val box_icon: String = "",
  /**
   * 亲密度等级
   */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 7,
    label = WireField.Label.OMIT_IDENTITY
  )
  val level: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<IntimacyBondPublicMsg, Nothing>(ADAPTER, unknownFields) {
  // Always throws AssertionError; use copy with named arguments to change fields instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https:/"
      + "/square.github.io/wire/wire_compiler/#kotlin")

  // Two messages are equal only if their unknown-field bytes match too, so a decoded message that
  // carried an extra tag differs from one built with the same eight values.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IntimacyBondPublicMsg) return false
    if (unknownFields != other.unknownFields) return false
    if (intimacy_bond_id != other.intimacy_bond_id) return false
    if (uid != other.uid) return false
    if (username != other.username) return false
    if (avatar != other.avatar) return false
    if (reward_icon != other.reward_icon) return false
    if (reward_num != other.reward_num) return false
    if (box_icon != other.box_icon) return false
    if (level != other.level) return false
    return true
  }

  // Starts from the unknown-field hash and folds each field into a running product with multiplier
  // 37, then caches the result in the base-class field. A final value of 0 is never treated as
  // cached, so it is recomputed on every call.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + intimacy_bond_id.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + username.hashCode()
      result = result * 37 + avatar.hashCode()
      result = result * 37 + reward_icon.hashCode()
      result = result * 37 + reward_num.hashCode()
      result = result * 37 + box_icon.hashCode()
      result = result * 37 + level.hashCode()
      super.hashCode = result
    }
    return result
  }

  // String fields go through sanitize before printing, while the four Long fields are printed as
  // they are.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """intimacy_bond_id=$intimacy_bond_id"""
    result += """uid=$uid"""
    result += """username=${sanitize(username)}"""
    result += """avatar=${sanitize(avatar)}"""
    result += """reward_icon=${sanitize(reward_icon)}"""
    result += """reward_num=$reward_num"""
    result += """box_icon=${sanitize(box_icon)}"""
    result += """level=$level"""
    return result.joinToString(prefix = "IntimacyBondPublicMsg{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(level = 3) returns a message that
  // differs only in level; unknown fields carry over unless passed explicitly.
  public fun copy(
    intimacy_bond_id: Long = this.intimacy_bond_id,
    uid: Long = this.uid,
    username: String = this.username,
    avatar: String = this.avatar,
    reward_icon: String = this.reward_icon,
    reward_num: Long = this.reward_num,
    box_icon: String = this.box_icon,
    level: Long = this.level,
    unknownFields: ByteString = this.unknownFields
  ): IntimacyBondPublicMsg = IntimacyBondPublicMsg(intimacy_bond_id, uid, username, avatar, reward_icon,
      reward_num, box_icon, level, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<IntimacyBondPublicMsg> = object : ProtoAdapter<IntimacyBondPublicMsg>(
      FieldEncoding.LENGTH_DELIMITED, 
      IntimacyBondPublicMsg::class, 
      "type.googleapis.com/o2.net.IntimacyBondPublicMsg", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_intimacy_bond.proto"
    ) {
      // Mirrors the forward encode check by check so the size matches the bytes written. For
      // example, uid 300 alone costs one key byte plus a two-byte varint, 3 bytes, while a
      // negative INT64 value always takes a ten-byte varint.
      public override fun encodedSize(`value`: IntimacyBondPublicMsg): Int {
        var size = value.unknownFields.size
        if (value.intimacy_bond_id != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(1, value.intimacy_bond_id)
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.uid)
        if (value.username != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.username)
        if (value.avatar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatar)
        if (value.reward_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.reward_icon)
        if (value.reward_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.reward_num)
        if (value.box_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.box_icon)
        if (value.level != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.level)
        return size
      }

      // Writes the fields in ascending tag order, then appends the unknown fields unchanged.
      public override fun encode(writer: ProtoWriter, `value`: IntimacyBondPublicMsg) {
        if (value.intimacy_bond_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.intimacy_bond_id)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
        if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.username)
        if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar)
        if (value.reward_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reward_icon)
        if (value.reward_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.reward_num)
        if (value.box_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.box_icon)
        if (value.level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.level)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so fields are emitted from tag 8 down to tag 1
      // after the unknown fields, giving the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: IntimacyBondPublicMsg) {
        writer.writeBytes(value.unknownFields)
        if (value.level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.level)
        if (value.box_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.box_icon)
        if (value.reward_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.reward_num)
        if (value.reward_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reward_icon)
        if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar)
        if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.username)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid)
        if (value.intimacy_bond_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.intimacy_bond_id)
      }

      // Each local starts at the field default, so a tag absent from the input leaves that
      // default; if a tag repeats, the later value overwrites the earlier one.
      public override fun decode(reader: ProtoReader): IntimacyBondPublicMsg {
        var intimacy_bond_id: Long = 0L
        var uid: Long = 0L
        var username: String = ""
        var avatar: String = ""
        var reward_icon: String = ""
        var reward_num: Long = 0L
        var box_icon: String = ""
        var level: Long = 0L
        // forEachTag loops until the message ends and returns the bytes that readUnknownField
        // collected for unrecognized tags.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> intimacy_bond_id = ProtoAdapter.INT64.decode(reader)
            2 -> uid = ProtoAdapter.INT64.decode(reader)
            3 -> username = ProtoAdapter.STRING.decode(reader)
            4 -> avatar = ProtoAdapter.STRING.decode(reader)
            5 -> reward_icon = ProtoAdapter.STRING.decode(reader)
            6 -> reward_num = ProtoAdapter.INT64.decode(reader)
            7 -> box_icon = ProtoAdapter.STRING.decode(reader)
            8 -> level = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return IntimacyBondPublicMsg(
          intimacy_bond_id = intimacy_bond_id,
          uid = uid,
          username = username,
          avatar = avatar,
          reward_icon = reward_icon,
          reward_num = reward_num,
          box_icon = box_icon,
          level = level,
          unknownFields = unknownFields
        )
      }

      // No field here is marked redacted, so redaction keeps all eight values and clears only the
      // unknown fields.
      public override fun redact(`value`: IntimacyBondPublicMsg): IntimacyBondPublicMsg = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version for this class.
    private const val serialVersionUID: Long = 0L
  }
}
