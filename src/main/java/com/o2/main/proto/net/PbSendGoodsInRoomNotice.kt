/*
 * Carries a push notice about goods sent in a room. It holds two PbUser records (user and
 * senderUser), the PbGoodsDetail being sent, and two PbRoomUser records for receiver and sender.
 * All five fields are optional and null by default. The companion ADAPTER converts instances to
 * and from protobuf bytes by handing each field to the nested type's own ADAPTER, and it keeps
 * tags it does not recognize in unknownFields so they are written back unchanged on re-encode.
 * Instances are immutable: equals, hashCode and toString read the same five fields, and changed
 * values come from copy.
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
import okio.ByteString

/**
 * receiver_ goes on the wire as tag 4 under the schema name receiver (declaredName). With
 * OMIT_IDENTITY, a field left null is not written at all, so a null field and an absent tag decode
 * to the same value.
 */
public class PbSendGoodsInRoomNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val user: PbUser? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val senderUser: PbUser? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbGoodsDetail#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val goods: PbGoodsDetail? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.PbRoomUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
    declaredName = "receiver",
  )
  public val receiver_: PbRoomUser? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.PbRoomUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val sender: PbRoomUser? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbSendGoodsInRoomNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so this message cannot be changed through a builder; derive
   * changed instances with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to the current value, so copy(goods = g) keeps the other four fields
   * and unknownFields as they are; the nested message references are passed through, not rebuilt.
   */
  public fun copy(
    user: PbUser? = this.user,
    senderUser: PbUser? = this.senderUser,
    goods: PbGoodsDetail? = this.goods,
    receiver_: PbRoomUser? = this.receiver_,
    sender: PbRoomUser? = this.sender,
    unknownFields: ByteString = this.unknownFields,
  ): PbSendGoodsInRoomNotice = PbSendGoodsInRoomNotice(user, senderUser, goods, receiver_, sender,
      unknownFields)

  /**
   * unknownFields is compared first, so two notices with identical known fields still differ if
   * only one carried extra unrecognized tags; nested fields use their own equals, and two nulls
   * count as equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbSendGoodsInRoomNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (user != other.user) return false
    if (senderUser != other.senderUser) return false
    if (goods != other.goods) return false
    if (receiver_ != other.receiver_) return false
    if (sender != other.sender) return false
    return true
  }

  /**
   * The result is cached in the base class field super.hashCode, where 0 means not yet computed.
   * Each field is folded in with multiplier 37, and a null field contributes 0. If the computed
   * hash is itself 0 it is recomputed on each call, which gives the same answer because the fields
   * never change.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + (senderUser?.hashCode() ?: 0)
      result = result * 37 + (goods?.hashCode() ?: 0)
      result = result * 37 + (receiver_?.hashCode() ?: 0)
      result = result * 37 + (sender?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, so a notice with just goods set prints as
   * PbSendGoodsInRoomNotice{goods=...} and an all-null one prints PbSendGoodsInRoomNotice{};
   * unknownFields is never shown.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (user != null) result += """user=$user"""
    if (senderUser != null) result += """senderUser=$senderUser"""
    if (goods != null) result += """goods=$goods"""
    if (receiver_ != null) result += """receiver_=$receiver_"""
    if (sender != null) result += """sender=$sender"""
    return result.joinToString(prefix = "PbSendGoodsInRoomNotice{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbSendGoodsInRoomNotice> = object :
        ProtoAdapter<PbSendGoodsInRoomNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbSendGoodsInRoomNotice::class, 
      "type.googleapis.com/o2.net.PbSendGoodsInRoomNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // The total must match exactly the bytes encode writes: the length of unknownFields plus
      // each field's tagged size, where a null field adds 0.
      public override fun encodedSize(`value`: PbSendGoodsInRoomNotice): Int {
        var size = value.unknownFields.size
        size += PbUser.ADAPTER.encodedSizeWithTag(1, value.user)
        size += PbUser.ADAPTER.encodedSizeWithTag(2, value.senderUser)
        size += PbGoodsDetail.ADAPTER.encodedSizeWithTag(3, value.goods)
        size += PbRoomUser.ADAPTER.encodedSizeWithTag(4, value.receiver_)
        size += PbRoomUser.ADAPTER.encodedSizeWithTag(5, value.sender)
        return size
      }

      // Writes tags 1 to 5 in ascending order, skipping null fields, then appends the unknown
      // bytes exactly as they were read.
      public override fun encode(writer: ProtoWriter, `value`: PbSendGoodsInRoomNotice) {
        PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
        PbUser.ADAPTER.encodeWithTag(writer, 2, value.senderUser)
        PbGoodsDetail.ADAPTER.encodeWithTag(writer, 3, value.goods)
        PbRoomUser.ADAPTER.encodeWithTag(writer, 4, value.receiver_)
        PbRoomUser.ADAPTER.encodeWithTag(writer, 5, value.sender)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills its buffer from the end, so the steps run backwards (unknown bytes
      // first, tag 1 last) to produce the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: PbSendGoodsInRoomNotice) {
        writer.writeBytes(value.unknownFields)
        PbRoomUser.ADAPTER.encodeWithTag(writer, 5, value.sender)
        PbRoomUser.ADAPTER.encodeWithTag(writer, 4, value.receiver_)
        PbGoodsDetail.ADAPTER.encodeWithTag(writer, 3, value.goods)
        PbUser.ADAPTER.encodeWithTag(writer, 2, value.senderUser)
        PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
      }

      // Fields start null, and each recognized tag decodes a nested message and assigns it, so a
      // repeated tag replaces the earlier value. Any other tag is kept raw by readUnknownField,
      // and forEachTag returns those bytes as the ByteString for unknownFields.
      public override fun decode(reader: ProtoReader): PbSendGoodsInRoomNotice {
        var user: PbUser? = null
        var senderUser: PbUser? = null
        var goods: PbGoodsDetail? = null
        var receiver_: PbRoomUser? = null
        var sender: PbRoomUser? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user = PbUser.ADAPTER.decode(reader)
            2 -> senderUser = PbUser.ADAPTER.decode(reader)
            3 -> goods = PbGoodsDetail.ADAPTER.decode(reader)
            4 -> receiver_ = PbRoomUser.ADAPTER.decode(reader)
            5 -> sender = PbRoomUser.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbSendGoodsInRoomNotice(
          user = user,
          senderUser = senderUser,
          goods = goods,
          receiver_ = receiver_,
          sender = sender,
          unknownFields = unknownFields
        )
      }

      // Runs each present nested message through its own adapter's redact and drops unknownFields;
      // null fields stay null.
      public override fun redact(`value`: PbSendGoodsInRoomNotice): PbSendGoodsInRoomNotice =
          value.copy(
        user = value.user?.let(PbUser.ADAPTER::redact),
        senderUser = value.senderUser?.let(PbUser.ADAPTER::redact),
        goods = value.goods?.let(PbGoodsDetail.ADAPTER::redact),
        receiver_ = value.receiver_?.let(PbRoomUser.ADAPTER::redact),
        sender = value.sender?.let(PbRoomUser.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
