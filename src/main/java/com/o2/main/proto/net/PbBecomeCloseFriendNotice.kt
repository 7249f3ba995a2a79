/*
 * Holds a protobuf notice with two strings (type, from), a sender and a target user and optional
 * goods info, and converts it to and from wire bytes through the companion ADAPTER. Under proto3
 * rules an empty string or a null field is not written, and decoding a missing field restores that
 * default, so empty and absent cannot be told apart. Unrecognised tags are kept in unknownFields
 * and written back after the known fields. Changes go through copy, and redact returns a copy with
 * nested messages redacted and unknown bytes cleared.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PbBecomeCloseFriendNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val type: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val senderUser: PbUser? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val targetUser: PbUser? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER",
    jsonName = "goodsInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val goods_info: GoodsInfo? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val from: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbBecomeCloseFriendNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so changed values are built with copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Omitted arguments keep the current values, including unknownFields.
   */
  fun copy(
    type: String = this.type,
    senderUser: PbUser? = this.senderUser,
    targetUser: PbUser? = this.targetUser,
    goods_info: GoodsInfo? = this.goods_info,
    from: String = this.from,
    unknownFields: ByteString = this.unknownFields,
  ): PbBecomeCloseFriendNotice = PbBecomeCloseFriendNotice(type, senderUser, targetUser, goods_info,
      from, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbBecomeCloseFriendNotice) return false
    // Differing unknown bytes make two notices unequal even when every named field matches.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (senderUser != other.senderUser) return false
    if (targetUser != other.targetUser) return false
    if (goods_info != other.goods_info) return false
    if (from != other.from) return false
    return true
  }

  /**
   * Cached in the inherited hashCode field, where 0 means not yet computed; the multiply-by-37
   * chain mixes in the unknown bytes and then each field in tag order, with a null nested message
   * counting as 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + (senderUser?.hashCode() ?: 0)
      result = result * 37 + (targetUser?.hashCode() ?: 0)
      result = result * 37 + (goods_info?.hashCode() ?: 0)
      result = result * 37 + from.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * type and from are always printed, even when empty, and pass through sanitize first; nested
   * messages appear only when non-null, and unknown bytes are not shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=${sanitize(type)}"""
    if (senderUser != null) result += """senderUser=$senderUser"""
    if (targetUser != null) result += """targetUser=$targetUser"""
    if (goods_info != null) result += """goods_info=$goods_info"""
    result += """from=${sanitize(from)}"""
    return result.joinToString(prefix = "PbBecomeCloseFriendNotice{", separator = ", ", postfix =
        "}")
  }

  companion object {
    /**
     * Single codec registered under the type URL and proto file name passed to its constructor;
     * users go through PbUser.ADAPTER and goods through GoodsInfo.ADAPTER.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PbBecomeCloseFriendNotice> = object :
        ProtoAdapter<PbBecomeCloseFriendNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbBecomeCloseFriendNotice::class, 
      "type.googleapis.com/o2.net.PbBecomeCloseFriendNotice", 
      PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Each present field adds its tag, length prefix and body; for example, type "ab" under tag
      // 1 adds 1 tag byte, 1 length byte and 2 bytes of text, 4 in all, while an empty type adds
      // 0.
      override fun encodedSize(`value`: PbBecomeCloseFriendNotice): Int {
        var size = value.unknownFields.size
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
        if (value.senderUser != null) size += PbUser.ADAPTER.encodedSizeWithTag(2, value.senderUser)
        if (value.targetUser != null) size += PbUser.ADAPTER.encodedSizeWithTag(3, value.targetUser)
        if (value.goods_info != null)
            size += GoodsInfo.ADAPTER.encodedSizeWithTag(4, value.goods_info)
        if (value.from != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.from)
        return size
      }

      // Writes fields in ascending tag order, skipping empty strings and null messages, then
      // appends the unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: PbBecomeCloseFriendNotice) {
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
        if (value.senderUser != null) PbUser.ADAPTER.encodeWithTag(writer, 2, value.senderUser)
        if (value.targetUser != null) PbUser.ADAPTER.encodeWithTag(writer, 3, value.targetUser)
        if (value.goods_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 4, value.goods_info)
        if (value.from != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.from)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output from the end, so it takes unknown bytes first and tag 1
      // last, and the finished bytes match the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbBecomeCloseFriendNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.from != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.from)
        if (value.goods_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 4, value.goods_info)
        if (value.targetUser != null) PbUser.ADAPTER.encodeWithTag(writer, 3, value.targetUser)
        if (value.senderUser != null) PbUser.ADAPTER.encodeWithTag(writer, 2, value.senderUser)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbBecomeCloseFriendNotice {
        // Locals start at the defaults, so any field missing from the input ends up empty or null.
        var type: String = ""
        var senderUser: PbUser? = null
        var targetUser: PbUser? = null
        var goods_info: GoodsInfo? = null
        var from: String = ""
        // Fields may arrive in any order, a repeated tag overwrites the earlier value, and the
        // bytes of unrecognised tags are collected and returned as unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.STRING.decode(reader)
            2 -> senderUser = PbUser.ADAPTER.decode(reader)
            3 -> targetUser = PbUser.ADAPTER.decode(reader)
            4 -> goods_info = GoodsInfo.ADAPTER.decode(reader)
            5 -> from = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbBecomeCloseFriendNotice(
          type = type,
          senderUser = senderUser,
          targetUser = targetUser,
          goods_info = goods_info,
          from = from,
          unknownFields = unknownFields
        )
      }

      // Only nested messages are redacted and unknown bytes cleared; type and from are copied
      // unchanged.
      override fun redact(`value`: PbBecomeCloseFriendNotice): PbBecomeCloseFriendNotice =
          value.copy(
        senderUser = value.senderUser?.let(PbUser.ADAPTER::redact),
        targetUser = value.targetUser?.let(PbUser.ADAPTER::redact),
        goods_info = value.goods_info?.let(GoodsInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
