/*
 * Defines a record with a numeric uid and four string fields as an immutable proto3 message, plus
 * a Wire adapter that turns it into bytes and back. The companion ADAPTER is handed to the Message
 * base, so encoding, decoding and redaction all go through it. Instances are made with the
 * constructor or copy, because newBuilder throws. Fields holding their default (0 or empty) are
 * left out of the bytes. Tags the adapter does not know are kept in unknownFields and written back
 * after the known fields.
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
import com.squareup.wire.`internal`.sanitize

import okio.ByteString

/**
 * Tags 1 to 5 and their adapters must stay in step with encodedSize, both encode methods and
 * decode below; changing a tag in one place only breaks round trips.
 */
class FriendApplyItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val uid: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val avatar: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val nickname: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val sex: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "friendApplyStatus",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val friend_apply_status: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FriendApplyItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so changed instances have to come from copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Returns a new instance; each argument left out keeps this instance's value, including the
   * unknown fields.
   */
  fun copy(
    uid: Long = this.uid,
    avatar: String = this.avatar,
    nickname: String = this.nickname,
    sex: String = this.sex,
    friend_apply_status: String = this.friend_apply_status,
    unknownFields: ByteString = this.unknownFields,
  ): FriendApplyItem = FriendApplyItem(uid, avatar, nickname, sex, friend_apply_status,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FriendApplyItem) return false
    // Unknown fields take part in equality, so two items with the same five values but different
    // unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (avatar != other.avatar) return false
    if (nickname != other.nickname) return false
    if (sex != other.sex) return false
    if (friend_apply_status != other.friend_apply_status) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed; a hash that comes out as
    // exactly 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + avatar.hashCode()
      result = result * 37 + nickname.hashCode()
      result = result * 37 + sex.hashCode()
      result = result * 37 + friend_apply_status.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uid=$uid"""
    // Each string field goes through sanitize before being joined, while uid is printed as it is.
    result += """avatar=${sanitize(avatar)}"""
    result += """nickname=${sanitize(nickname)}"""
    result += """sex=${sanitize(sex)}"""
    result += """friend_apply_status=${sanitize(friend_apply_status)}"""
    return result.joinToString(prefix = "FriendApplyItem{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FriendApplyItem> = object : ProtoAdapter<FriendApplyItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      FriendApplyItem::class, 
      "type.googleapis.com/o2.net.vipsvc.FriendApplyItem", 
      Syntax.PROTO_3, 
      null, 
      "api/vip_svc.proto"
    ) {
      // Must skip exactly the same default values that encode skips, or a length written for an
      // enclosing message will not match the bytes. For example uid = 300 with all strings empty
      // and no unknown fields gives 3: one key byte plus a two-byte varint.
      override fun encodedSize(value: FriendApplyItem): Int {
        var size = value.unknownFields.size
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
        if (value.avatar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.avatar)
        if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname)
        if (value.sex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.sex)
        if (value.friend_apply_status != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(5, value.friend_apply_status)
        return size
      }

      override fun encode(writer: ProtoWriter, value: FriendApplyItem) {
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
        if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname)
        if (value.sex != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sex)
        if (value.friend_apply_status != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.friend_apply_status)
        // Tags that decode could not match are appended after the known fields, so they survive a
        // decode-then-encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so writing unknown fields first and tags
      // from 5 down to 1 gives the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: FriendApplyItem) {
        writer.writeBytes(value.unknownFields)
        if (value.friend_apply_status != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.friend_apply_status)
        if (value.sex != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sex)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname)
        if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
      }

      override fun decode(reader: ProtoReader): FriendApplyItem {
        var uid: Long = 0L
        var avatar: String = ""
        var nickname: String = ""
        var sex: String = ""
        var friend_apply_status: String = ""
        // forEachTag reads every field up to the end of this message and returns the bytes of tags
        // passed to readUnknownField; a tag seen twice keeps its last value, and an absent tag
        // leaves the default.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uid = ProtoAdapter.INT64.decode(reader)
            2 -> avatar = ProtoAdapter.STRING.decode(reader)
            3 -> nickname = ProtoAdapter.STRING.decode(reader)
            4 -> sex = ProtoAdapter.STRING.decode(reader)
            5 -> friend_apply_status = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FriendApplyItem(
          uid = uid,
          avatar = avatar,
          nickname = nickname,
          sex = sex,
          friend_apply_status = friend_apply_status,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; none of the five fields is marked as redacted, so
      // their values are kept.
      override fun redact(value: FriendApplyItem): FriendApplyItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
