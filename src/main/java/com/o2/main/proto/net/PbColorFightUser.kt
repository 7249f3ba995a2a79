/*
 * Holds five string fields of a user record as an immutable proto3 message, and its ADAPTER turns
 * it into wire bytes and back. Encoding skips any field equal to the empty string, and decode
 * starts every field at the empty string, so a round trip gives an equal object. Tags the decoder
 * does not know are kept in unknownFields. They are written back out on encode and take part in
 * equality and hashing, and redact drops them.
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

class PbColorFightUser(
  /** 用户uid */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val uid: String = "",
  /** 用户显示UID */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "showUid",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val show_uid: String = "",
  /** 用户昵称 */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val nickname: String = "",
  /** 用户头像 */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val headimgurl: String = "",
  /** 积分 */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val score: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbColorFightUser, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so a changed instance comes from copy or the constructor
   * instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbColorFightUser) return false
    // Retained unknown bytes count toward equality, so two users with identical declared strings
    // are unequal if one kept an extra tag from the wire.
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (show_uid != other.show_uid) return false
    if (nickname != other.nickname) return false
    if (headimgurl != other.headimgurl) return false
    if (score != other.score) return false
    return true
  }

  override fun hashCode(): Int {
    // The hashCode cache is inherited from Message, and 0 means not yet computed, so a message
    // whose hash works out to 0 recomputes it on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, so with hashes a and b the
      // value becomes a*37+b and field order changes the result.
      result = result * 37 + uid.hashCode()
      result = result * 37 + show_uid.hashCode()
      result = result * 37 + nickname.hashCode()
      result = result * 37 + headimgurl.hashCode()
      result = result * 37 + score.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Every field is printed even when empty, and each value passes through sanitize before the
    // parts are joined with commas.
    result += """uid=${sanitize(uid)}"""
    result += """show_uid=${sanitize(show_uid)}"""
    result += """nickname=${sanitize(nickname)}"""
    result += """headimgurl=${sanitize(headimgurl)}"""
    result += """score=${sanitize(score)}"""
    return result.joinToString(prefix = "PbColorFightUser{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, including unknownFields, and a new message
   * is returned.
   */
  fun copy(
    uid: String = this.uid,
    show_uid: String = this.show_uid,
    nickname: String = this.nickname,
    headimgurl: String = this.headimgurl,
    score: String = this.score,
    unknownFields: ByteString = this.unknownFields
  ): PbColorFightUser = PbColorFightUser(uid, show_uid, nickname, headimgurl, score, unknownFields)

  companion object {
    // LENGTH_DELIMITED means this message is written as a length-prefixed blob when nested inside
    // another message.
    @JvmField
    val ADAPTER: ProtoAdapter<PbColorFightUser> = object : ProtoAdapter<PbColorFightUser>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbColorFightUser::class, 
      "type.googleapis.com/o2.net.PbColorFightUser", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      // Must agree with both encode overrides. It adds the retained unknown bytes to the tag,
      // length and content of each nonempty string, so an all-empty user with no unknown bytes
      // measures 0.
      override fun encodedSize(value: PbColorFightUser): Int {
        var size = value.unknownFields.size
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
        if (value.show_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.show_uid)
        if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname)
        if (value.headimgurl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.headimgurl)
        if (value.score != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.score)
        return size
      }

      // Writes tags in ascending order 1 to 5, then appends the unknown bytes after them.
      override fun encode(writer: ProtoWriter, value: PbColorFightUser) {
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
        if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_uid)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname)
        if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headimgurl)
        if (value.score != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.score)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output back to front, so the steps run opposite to the
      // forward encode and yield the same byte order: tags 1 to 5 first, unknown bytes last.
      override fun encode(writer: ReverseProtoWriter, value: PbColorFightUser) {
        writer.writeBytes(value.unknownFields)
        if (value.score != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.score)
        if (value.headimgurl != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headimgurl)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname)
        if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_uid)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
      }

      // An absent tag leaves its field empty, and a repeated tag overwrites the earlier value, so
      // the last occurrence wins.
      override fun decode(reader: ProtoReader): PbColorFightUser {
        var uid: String = ""
        var show_uid: String = ""
        var nickname: String = ""
        var headimgurl: String = ""
        var score: String = ""
        // forEachTag loops until the message ends and returns the bytes gathered by
        // readUnknownField, so for example a tag 6 survives into unknownFields instead of being
        // lost.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uid = ProtoAdapter.STRING.decode(reader)
            2 -> show_uid = ProtoAdapter.STRING.decode(reader)
            3 -> nickname = ProtoAdapter.STRING.decode(reader)
            4 -> headimgurl = ProtoAdapter.STRING.decode(reader)
            5 -> score = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbColorFightUser(
          uid = uid,
          show_uid = show_uid,
          nickname = nickname,
          headimgurl = headimgurl,
          score = score,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared, and all five declared strings are kept.
      override fun redact(value: PbColorFightUser): PbColorFightUser = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
