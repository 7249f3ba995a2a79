/*
 * Holds three proto3 string fields, uid, nickname and avatar, and converts them to and from
 * protobuf wire bytes through the companion ADAPTER passed to the Message base class. Any field
 * that is empty is left out of both the size calculation and the encoded output, and decoding
 * falls back to an empty string for any tag that is absent. Unrecognized tags are kept in
 * unknownFields, take part in equality and hashing, and are written again after the known fields.
 */
package com.bridano.biz.proto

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

class SearchAppleIdResp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val uid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val nickname: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val avatar: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SearchAppleIdResp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; copy with named arguments is how a changed instance is made.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    uid: String = this.uid,
    nickname: String = this.nickname,
    avatar: String = this.avatar,
    unknownFields: ByteString = this.unknownFields,
  ): SearchAppleIdResp = SearchAppleIdResp(uid, nickname, avatar, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SearchAppleIdResp) return false
    // Equality also compares unknown fields, so the same three strings with different unrecognized
    // bytes do not compare equal.
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (nickname != other.nickname) return false
    if (avatar != other.avatar) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Computed once and stored in the base class field, with 0 meaning not yet computed; the
    // combination starts from unknownFields and folds in uid, nickname and avatar in that order
    // with a multiplier of 37, so reordering these lines changes every hash.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + nickname.hashCode()
      result = result * 37 + avatar.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uid=${sanitize(uid)}"""
    result += """nickname=${sanitize(nickname)}"""
    result += """avatar=${sanitize(avatar)}"""
    return result.joinToString(prefix = "SearchAppleIdResp{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<SearchAppleIdResp> = object : ProtoAdapter<SearchAppleIdResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      SearchAppleIdResp::class, 
      "type.googleapis.com/o2.net.SearchAppleIdResp", 
      Syntax.PROTO_3, 
      null, 
      "api/account_svc.proto"
    ) {
      // Must equal the byte count of encode: for uid = "u1" with nickname and avatar empty, only
      // field 1 counts, as 1 key byte, 1 length byte and 2 data bytes, so 4 plus the unknown
      // fields' size.
      public override fun encodedSize(`value`: SearchAppleIdResp): Int {
        var size = value.unknownFields.size
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
        if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname)
        if (value.avatar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar)
        return size
      }

      // Fields go out in ascending tag order, and each is written only when non-empty, followed by
      // the unknown fields.
      public override fun encode(writer: ProtoWriter, `value`: SearchAppleIdResp) {
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname)
        if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar)
        writer.writeBytes(value.unknownFields)
      }

      // Written in the exact reverse of the forward order because the reverse writer prepends, so
      // the finished bytes read tags 1, 2, 3 and then the unknown fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: SearchAppleIdResp) {
        writer.writeBytes(value.unknownFields)
        if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar)
        if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
      }

      public override fun decode(reader: ProtoReader): SearchAppleIdResp {
        var uid: String = ""
        var nickname: String = ""
        var avatar: String = ""
        // Each known tag overwrites its local variable, so a repeated tag keeps its last value;
        // any other tag is read into the unknown fields that forEachTag returns.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uid = ProtoAdapter.STRING.decode(reader)
            2 -> nickname = ProtoAdapter.STRING.decode(reader)
            3 -> avatar = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SearchAppleIdResp(
          uid = uid,
          nickname = nickname,
          avatar = avatar,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; uid, nickname and avatar pass through as they are.
      public override fun redact(`value`: SearchAppleIdResp): SearchAppleIdResp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
