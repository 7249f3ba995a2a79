/*
 * Carries a notice about a close-friend request as a proto3 message: two strings (type and
 * apply_id) and three optional nested messages (sender, receiver_ and goods_info). The companion
 * ADAPTER encodes and decodes it. Empty strings and null nested messages are left out of the
 * output, and each nested message is sized, written, read and redacted through its own type's
 * ADAPTER. Unrecognized tags are kept in unknownFields and written back when the message is
 * encoded again, so the instance can be passed on without losing data.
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
 * The nested message fields are nullable, so null means absent. A non-null but empty PbUser or
 * GoodsInfo is a different value and is still encoded as its own field.
 */
class PbCloseFriendApplyNotice(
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
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    declaredName = "receiver",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val receiver_: PbUser? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER",
    jsonName = "goodsInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val goods_info: GoodsInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbCloseFriendApplyNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws an AssertionError. Changed instances come from copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Arguments that are left out keep this instance's values. Nested messages are passed by
   * reference into the new instance.
   */
  public fun copy(
    type: String = this.type,
    apply_id: String = this.apply_id,
    sender: PbUser? = this.sender,
    receiver_: PbUser? = this.receiver_,
    goods_info: GoodsInfo? = this.goods_info,
    unknownFields: ByteString = this.unknownFields,
  ): PbCloseFriendApplyNotice = PbCloseFriendApplyNotice(type, apply_id, sender, receiver_,
      goods_info, unknownFields)

  /**
   * Nested messages are compared with their own equals, and any difference in unknown bytes makes
   * two notices unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbCloseFriendApplyNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (apply_id != other.apply_id) return false
    if (sender != other.sender) return false
    if (receiver_ != other.receiver_) return false
    if (goods_info != other.goods_info) return false
    return true
  }

  /**
   * The value is cached in the base class's hashCode field, with 0 meaning "not yet computed". A
   * null nested message adds 0 at its step, so null and a nested message whose hash is 0 mix the
   * same way.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + apply_id.hashCode()
      result = result * 37 + (sender?.hashCode() ?: 0)
      result = result * 37 + (receiver_?.hashCode() ?: 0)
      result = result * 37 + (goods_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Nested messages that are null are left out of the text. Present ones are printed with their
   * own toString inside this one.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=${sanitize(type)}"""
    result += """apply_id=${sanitize(apply_id)}"""
    if (sender != null) result += """sender=$sender"""
    if (receiver_ != null) result += """receiver_=$receiver_"""
    if (goods_info != null) result += """goods_info=$goods_info"""
    return result.joinToString(prefix = "PbCloseFriendApplyNotice{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    /**
     * The type URL and the source file path passed to the ProtoAdapter constructor are metadata
     * only. Encoding and decoding use just the tag numbers listed below.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<PbCloseFriendApplyNotice> = object :
        ProtoAdapter<PbCloseFriendApplyNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbCloseFriendApplyNotice::class, 
      "type.googleapis.com/o2.net.PbCloseFriendApplyNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // The nested adapters' encodedSizeWithTag count the key, the length prefix and the nested
      // body. This sum must match what both encode overloads write, or length-delimited framing
      // around this message breaks.
      override fun encodedSize(value: PbCloseFriendApplyNotice): Int {
        var size = value.unknownFields.size
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
        if (value.apply_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.apply_id)
        if (value.sender != null) size += PbUser.ADAPTER.encodedSizeWithTag(3, value.sender)
        if (value.receiver_ != null) size += PbUser.ADAPTER.encodedSizeWithTag(4, value.receiver_)
        if (value.goods_info != null) size += GoodsInfo.ADAPTER.encodedSizeWithTag(5,
            value.goods_info)
        return size
      }

      // Tags are written in order 1 through 5, and the preserved unknown bytes go last.
      override fun encode(writer: ProtoWriter, value: PbCloseFriendApplyNotice) {
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
        if (value.apply_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.apply_id)
        if (value.sender != null) PbUser.ADAPTER.encodeWithTag(writer, 3, value.sender)
        if (value.receiver_ != null) PbUser.ADAPTER.encodeWithTag(writer, 4, value.receiver_)
        if (value.goods_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 5, value.goods_info)
        writer.writeBytes(value.unknownFields)
      }

      // Steps run in reverse because the reverse writer fills its buffer from the end. This gives
      // the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbCloseFriendApplyNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.goods_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 5, value.goods_info)
        if (value.receiver_ != null) PbUser.ADAPTER.encodeWithTag(writer, 4, value.receiver_)
        if (value.sender != null) PbUser.ADAPTER.encodeWithTag(writer, 3, value.sender)
        if (value.apply_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.apply_id)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
      }

      // Fields absent from the input keep their defaults ("" or null).
      override fun decode(reader: ProtoReader): PbCloseFriendApplyNotice {
        var type: String = ""
        var apply_id: String = ""
        var sender: PbUser? = null
        var receiver_: PbUser? = null
        var goods_info: GoodsInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.STRING.decode(reader)
            2 -> apply_id = ProtoAdapter.STRING.decode(reader)
            // If tag 3 appears twice, the second decoded PbUser replaces the first. The two are
            // not merged field by field. Tags 4 and 5 behave the same way.
            3 -> sender = PbUser.ADAPTER.decode(reader)
            4 -> receiver_ = PbUser.ADAPTER.decode(reader)
            5 -> goods_info = GoodsInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The local receiver_ goes into the constructor parameter receiver_. On the wire it is tag
        // 4, and declaredName in its annotation gives its schema name as receiver.
        return PbCloseFriendApplyNotice(
          type = type,
          apply_id = apply_id,
          sender = sender,
          receiver_ = receiver_,
          goods_info = goods_info,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into each non-null nested message through its own adapter, so sensitive
      // parts of PbUser or GoodsInfo are handled by their rules. The two string fields are kept,
      // and all unknown bytes are dropped.
      override fun redact(value: PbCloseFriendApplyNotice): PbCloseFriendApplyNotice = value.copy(
        sender = value.sender?.let(PbUser.ADAPTER::redact),
        receiver_ = value.receiver_?.let(PbUser.ADAPTER::redact),
        goods_info = value.goods_info?.let(GoodsInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Applies to Java serialization of the message instance and has no effect on the protobuf
     * encoding.
     */
    private const val serialVersionUID: Long = 0L
  }
}
