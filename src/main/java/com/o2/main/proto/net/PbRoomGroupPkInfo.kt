/*
 * Holds one group's standing as an immutable proto3 message with a vote count, a group name, a
 * repeated list of PbRoomPkUserInfo entries and a diamond total, and its companion ADAPTER turns
 * it into bytes and back. Both encode paths leave out scalar fields that hold 0 or "", and decode
 * starts from those same defaults, so an absent field and a default field read back the same. Tags
 * that decode does not know are kept in unknownFields and written out again by encode. equals and
 * hashCode both take unknownFields into account.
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

class PbRoomGroupPkInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "voteNum",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val vote_num: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "groupName",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val group_name: String = "",
  users: List<PbRoomPkUserInfo> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "totalDiamond",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val total_diamond: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomGroupPkInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * users is declared in the body, not as a constructor val, so the list passed in goes through
   * immutableCopyOf before it is stored. REPEATED lets tag 3 appear any number of times.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbRoomPkUserInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2
  )
  val users: List<PbRoomPkUserInfo> = immutableCopyOf("users", users)

  /**
   * Always throws, so copy is the only way to derive a changed instance.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each argument defaults to the current value, so copy(vote_num = 5) changes only the vote count
   * and keeps unknownFields.
   */
  public fun copy(
    vote_num: Int = this.vote_num,
    group_name: String = this.group_name,
    users: List<PbRoomPkUserInfo> = this.users,
    total_diamond: Int = this.total_diamond,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomGroupPkInfo = PbRoomGroupPkInfo(vote_num, group_name, users, total_diamond, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomGroupPkInfo) return false
    // Unknown bytes are compared first, so two messages with equal known fields but different
    // unread tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (vote_num != other.vote_num) return false
    if (group_name != other.group_name) return false
    if (users != other.users) return false
    if (total_diamond != other.total_diamond) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cache inherited from Message in which 0 means "not computed yet". A hash that
    // really comes out as 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + vote_num.hashCode()
      result = result * 37 + group_name.hashCode()
      result = result * 37 + users.hashCode()
      result = result * 37 + total_diamond.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """vote_num=$vote_num"""
    result += """group_name=${sanitize(group_name)}"""
    // The users list is shown only when non-empty, and group_name goes through sanitize;
    // unknownFields are never printed.
    if (users.isNotEmpty()) result += """users=$users"""
    result += """total_diamond=$total_diamond"""
    return result.joinToString(prefix = "PbRoomGroupPkInfo{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomGroupPkInfo> = object : ProtoAdapter<PbRoomGroupPkInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomGroupPkInfo::class, 
      "type.googleapis.com/o2.net.PbRoomGroupPkInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      override fun encodedSize(value: PbRoomGroupPkInfo): Int {
        // This must add up exactly what encode writes: the same skips for 0 and "" apply, so a
        // default instance with no unknown fields has size 0.
        var size = value.unknownFields.size
        if (value.vote_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.vote_num)
        if (value.group_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.group_name)
        // No zero check is needed here, because an empty list adds nothing.
        size += PbRoomPkUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.users)
        if (value.total_diamond != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.total_diamond)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbRoomGroupPkInfo) {
        if (value.vote_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.vote_num)
        if (value.group_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.group_name)
        PbRoomPkUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.users)
        if (value.total_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.total_diamond)
        // Unknown bytes go last, after all known tags.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbRoomGroupPkInfo) {
        // The reverse writer fills its buffer from the end, so steps run in the opposite order to
        // the forward encode to yield the same byte layout.
        writer.writeBytes(value.unknownFields)
        if (value.total_diamond != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.total_diamond)
        PbRoomPkUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.users)
        if (value.group_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.group_name)
        if (value.vote_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.vote_num)
      }

      override fun decode(reader: ProtoReader): PbRoomGroupPkInfo {
        var vote_num: Int = 0
        var group_name: String = ""
        val users = mutableListOf<PbRoomPkUserInfo>()
        var total_diamond: Int = 0
        // Tags may arrive in any order. If a scalar tag repeats, the last value wins, while each
        // tag 3 appends one user; forEachTag returns the skipped unknown fields as bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> vote_num = ProtoAdapter.INT32.decode(reader)
            2 -> group_name = ProtoAdapter.STRING.decode(reader)
            3 -> users.add(PbRoomPkUserInfo.ADAPTER.decode(reader))
            4 -> total_diamond = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomGroupPkInfo(
          vote_num = vote_num,
          group_name = group_name,
          users = users,
          total_diamond = total_diamond,
          unknownFields = unknownFields
        )
      }

      // Only users are redacted, element by element through their own adapter. The scalar fields
      // stay as they are, and unknown bytes are dropped.
      override fun redact(value: PbRoomGroupPkInfo): PbRoomGroupPkInfo = value.copy(
        users = value.users.redactElements(PbRoomPkUserInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
