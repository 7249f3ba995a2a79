/*
 * Holds one user record (id, nickname, avatar and a count) as an immutable proto3 message and
 * converts it to and from protobuf wire bytes through the companion ADAPTER. Encoding skips every
 * field still at its default (0L or an empty string), so a default field and an absent field look
 * the same on the wire and both decode back to the default. Tags the decoder does not recognise
 * are kept in unknownFields and written back after the known fields, so a decode-then-encode round
 * trip keeps them, and equals and hashCode take them into account.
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
import java.io.IOException

/**
 * 礼物命名规则下的用户信息
 *
 * @param uid 用户id
 * @param nickname 用户昵称
 * @param avatar 用户头像
 * @param num 数量
 */
class GiftNamingUser(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val uid: kotlin.Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val nickname: kotlin.String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val avatar: kotlin.String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val num: kotlin.Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GiftNamingUser, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so instances come only from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): kotlin.Boolean {
    if (other === this) return true
    if (other !is GiftNamingUser) return false
    // Two messages with equal fields but different retained unknown bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (nickname != other.nickname) return false
    if (avatar != other.avatar) return false
    if (num != other.num) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed; fields are immutable so
    // the cache stays valid, though a hash that truly comes out as 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + nickname.hashCode()
      result = result * 37 + avatar.hashCode()
      result = result * 37 + num.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uid=$uid"""
    // sanitize escapes characters in the text that would otherwise read as this output's own
    // separators or braces.
    result += """nickname=${sanitize(nickname)}"""
    result += """avatar=${sanitize(avatar)}"""
    result += """num=$num"""
    return result.joinToString(prefix = "GiftNamingUser{", separator = ", ", postfix = "}")
  }

  fun copy(
    uid: kotlin.Long = this.uid,
    nickname: kotlin.String = this.nickname,
    avatar: kotlin.String = this.avatar,
    num: kotlin.Long = this.num,
    unknownFields: ByteString = this.unknownFields
  ): GiftNamingUser = GiftNamingUser(uid, nickname, avatar, num, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GiftNamingUser> = object : ProtoAdapter<GiftNamingUser>(
      FieldEncoding.LENGTH_DELIMITED, 
      GiftNamingUser::class, 
      "type.googleapis.com/o2.net.GiftNamingUser",
      Syntax.PROTO_3, 
      null, 
      "api/user.proto"
    ) {
      // Must skip exactly the fields encode skips, or length prefixes computed from this size
      // would not match the bytes written. Example: uid 5 costs 1 tag byte plus 1 varint byte = 2,
      // nickname "ab" costs 1 tag + 1 length + 2 = 4, so the size is 6 plus the unknown bytes.
      override fun encodedSize(value: GiftNamingUser): kotlin.Int {
        var size = value.unknownFields.size
        if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
        if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname)
        if (value.avatar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar)
        if (value.num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.num)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: GiftNamingUser) {
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname)
        if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar)
        if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.num)
        // Unknown fields go after the known ones, in the order they were read.
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: GiftNamingUser) {
        // ReverseProtoWriter fills its output back to front, so writing unknown bytes first and
        // tags in descending order gives the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.num)
        if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname)
        if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GiftNamingUser {
        var uid: kotlin.Long = 0L
        var nickname: kotlin.String = ""
        var avatar: kotlin.String = ""
        var num: kotlin.Long = 0L
        // forEachTag reads tags until the end of this message and returns the bytes collected by
        // readUnknownField; if a tag repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uid = ProtoAdapter.INT64.decode(reader)
            2 -> nickname = ProtoAdapter.STRING.decode(reader)
            3 -> avatar = ProtoAdapter.STRING.decode(reader)
            4 -> num = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GiftNamingUser(
          uid = uid,
          nickname = nickname,
          avatar = avatar,
          num = num,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped; uid, nickname, avatar and num pass through unchanged.
      override fun redact(value: GiftNamingUser): GiftNamingUser = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
