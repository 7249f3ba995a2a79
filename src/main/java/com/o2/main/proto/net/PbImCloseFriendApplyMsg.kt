/*
 * Carries an application record and converts it to and from protobuf bytes through ADAPTER. The
 * record has a type string, an apply id, a success flag, sender and receiver users and goods
 * details. Nested PbUser and GoodsInfo values go through their own adapters, so this adapter
 * writes only their tags and hands the bodies to them. Fields holding the empty string, false or
 * null are left out of the bytes, and decode restores those same defaults for missing tags. Unread
 * tags are carried in unknownFields and written back after the known fields.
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
 * Instances are immutable. In JSON, apply_id and goods_info appear as applyId and goodsInfo, and
 * receiver_ stands for the schema field receiver.
 */
class PbImCloseFriendApplyMsg(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val type: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "applyId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val apply_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val sender: PbUser? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val isSuc: Boolean = false,
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    declaredName = "receiver",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val receiver_: PbUser? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER",
    jsonName = "goodsInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val goods_info: GoodsInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImCloseFriendApplyMsg, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances come only from the constructor, copy or ADAPTER.decode.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each argument defaults to the current value, so copy(isSuc = true) changes only the flag and
   * passes the same nested PbUser and GoodsInfo objects to the new message.
   */
  public fun copy(
    type: String = this.type,
    apply_id: String = this.apply_id,
    sender: PbUser? = this.sender,
    isSuc: Boolean = this.isSuc,
    receiver_: PbUser? = this.receiver_,
    goods_info: GoodsInfo? = this.goods_info,
    unknownFields: ByteString = this.unknownFields,
  ): PbImCloseFriendApplyMsg = PbImCloseFriendApplyMsg(type, apply_id, sender, isSuc, receiver_,
      goods_info, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImCloseFriendApplyMsg) return false
    // Unknown bytes are compared first, so messages that differ only in unread tags are unequal,
    // and nested users and goods are compared through their own equals.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (apply_id != other.apply_id) return false
    if (sender != other.sender) return false
    if (isSuc != other.isSuc) return false
    if (receiver_ != other.receiver_) return false
    if (goods_info != other.goods_info) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is computed once and stored in the inherited hashCode field. Null nested values add
    // 0, and a total of 0 is recomputed on each call because 0 means not cached.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + apply_id.hashCode()
      result = result * 37 + (sender?.hashCode() ?: 0)
      result = result * 37 + isSuc.hashCode()
      result = result * 37 + (receiver_?.hashCode() ?: 0)
      result = result * 37 + (goods_info?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=${sanitize(type)}"""
    result += """apply_id=${sanitize(apply_id)}"""
    // Null nested values are left out of the text, while isSuc is always printed, so a false flag
    // still shows as isSuc=false.
    if (sender != null) result += """sender=$sender"""
    result += """isSuc=$isSuc"""
    if (receiver_ != null) result += """receiver_=$receiver_"""
    if (goods_info != null) result += """goods_info=$goods_info"""
    return result.joinToString(prefix = "PbImCloseFriendApplyMsg{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbImCloseFriendApplyMsg> = object : ProtoAdapter<PbImCloseFriendApplyMsg>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImCloseFriendApplyMsg::class, 
      "type.googleapis.com/o2.net.PbImCloseFriendApplyMsg", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      public override fun encodedSize(`value`: PbImCloseFriendApplyMsg): Int {
        // Sums the same fields that encode writes. Example: with isSuc true and everything else at
        // its default, the flag adds one key byte and one value byte, 2 bytes on top of the
        // unknown bytes.
        var size = value.unknownFields.size
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
        if (value.apply_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.apply_id)
        // For a nested message, encodedSizeWithTag counts the key, the length prefix and the
        // user's own encoded size.
        if (value.sender != null) size += PbUser.ADAPTER.encodedSizeWithTag(3, value.sender)
        if (value.isSuc != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isSuc)
        if (value.receiver_ != null) size += PbUser.ADAPTER.encodedSizeWithTag(5, value.receiver_)
        if (value.goods_info != null) size += GoodsInfo.ADAPTER.encodedSizeWithTag(6,
            value.goods_info)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PbImCloseFriendApplyMsg) {
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
        if (value.apply_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.apply_id)
        if (value.sender != null) PbUser.ADAPTER.encodeWithTag(writer, 3, value.sender)
        if (value.isSuc != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isSuc)
        if (value.receiver_ != null) PbUser.ADAPTER.encodeWithTag(writer, 5, value.receiver_)
        if (value.goods_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 6, value.goods_info)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: PbImCloseFriendApplyMsg) {
        // Writing back to front, the unknown bytes and tag 6 go first, so the output reads in
        // ascending tag order like the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.goods_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 6, value.goods_info)
        if (value.receiver_ != null) PbUser.ADAPTER.encodeWithTag(writer, 5, value.receiver_)
        if (value.isSuc != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isSuc)
        if (value.sender != null) PbUser.ADAPTER.encodeWithTag(writer, 3, value.sender)
        if (value.apply_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.apply_id)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
      }

      public override fun decode(reader: ProtoReader): PbImCloseFriendApplyMsg {
        var type: String = ""
        var apply_id: String = ""
        var sender: PbUser? = null
        var isSuc: Boolean = false
        var receiver_: PbUser? = null
        var goods_info: GoodsInfo? = null
        // Each tag overwrites its variable, so a field that appears more than once keeps only its
        // last occurrence, nested messages included.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.STRING.decode(reader)
            2 -> apply_id = ProtoAdapter.STRING.decode(reader)
            3 -> sender = PbUser.ADAPTER.decode(reader)
            4 -> isSuc = ProtoAdapter.BOOL.decode(reader)
            5 -> receiver_ = PbUser.ADAPTER.decode(reader)
            6 -> goods_info = GoodsInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Tags that never appeared keep their defaults, so a missing sender decodes as null and a
        // missing isSuc as false.
        return PbImCloseFriendApplyMsg(
          type = type,
          apply_id = apply_id,
          sender = sender,
          isSuc = isSuc,
          receiver_ = receiver_,
          goods_info = goods_info,
          unknownFields = unknownFields
        )
      }

      // Redaction clears the unknown bytes here and, through each nested adapter, inside sender,
      // receiver_ and goods_info, while the strings and the flag stay unchanged.
      @Suppress("DEPRECATION", "INVISIBLE_MEMBER")
      public override fun redact(`value`: PbImCloseFriendApplyMsg): PbImCloseFriendApplyMsg =
          value.copy(
        sender = value.sender?.let(PbUser.ADAPTER::redact),
        receiver_ = value.receiver_?.let(PbUser.ADAPTER::redact),
        goods_info = value.goods_info?.let(GoodsInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
