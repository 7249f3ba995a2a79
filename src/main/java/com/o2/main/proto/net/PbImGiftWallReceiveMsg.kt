/*
 * Models a proto3 message that carries an optional sending PbUser and an optional PbImGift, and
 * serialises it with the Wire runtime. The constructor and copy give immutable values that hold
 * both references plus unrecognised bytes. The companion ADAPTER sizes, writes, reads and redacts
 * them, and it delegates each nested field to PbUser.ADAPTER or PbImGift.ADAPTER. Both fields are
 * nullable, and a null one is skipped on output. Decoding a message with neither field present
 * gives an instance whose fields are all null.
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
import kotlin.jvm.JvmField
import okio.ByteString

class PbImGiftWallReceiveMsg(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val sender: PbUser? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbImGift#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val gift: PbImGift? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImGiftWallReceiveMsg, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling this always throws AssertionError, so new values are made with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    sender: PbUser? = this.sender,
    gift: PbImGift? = this.gift,
    unknownFields: ByteString = this.unknownFields,
  ): PbImGiftWallReceiveMsg = PbImGiftWallReceiveMsg(sender, gift, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImGiftWallReceiveMsg) return false
    // Equality covers the leftover unrecognised bytes as well as both nested messages, which are
    // compared by their own equals.
    if (unknownFields != other.unknownFields) return false
    if (sender != other.sender) return false
    if (gift != other.gift) return false
    return true
  }

  override fun hashCode(): Int {
    // Reuses the base class's cached hash. A zero result is treated as "not cached yet", so it is
    // recomputed.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (sender?.hashCode() ?: 0)
      result = result * 37 + (gift?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (sender != null) result += """sender=$sender"""
    if (gift != null) result += """gift=$gift"""
    // When both fields are null, this yields just "PbImGiftWallReceiveMsg{}".
    return result.joinToString(prefix = "PbImGiftWallReceiveMsg{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbImGiftWallReceiveMsg> = object :
        ProtoAdapter<PbImGiftWallReceiveMsg>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImGiftWallReceiveMsg::class, 
      "type.googleapis.com/o2.net.PbImGiftWallReceiveMsg", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      override fun encodedSize(value: PbImGiftWallReceiveMsg): Int {
        var size = value.unknownFields.size
        // Each nested message costs its tag byte plus a length varint plus its own encoded size.
        // This mirrors exactly the null checks in both encode overloads.
        if (value.sender != null) size += PbUser.ADAPTER.encodedSizeWithTag(1, value.sender)
        if (value.gift != null) size += PbImGift.ADAPTER.encodedSizeWithTag(2, value.gift)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbImGiftWallReceiveMsg) {
        if (value.sender != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.sender)
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 2, value.gift)
        // Appending the unknown bytes last lets fields this schema does not know pass through a
        // re-encode unchanged.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbImGiftWallReceiveMsg) {
        // Because the reverse writer prepends, unknown bytes are written first and tag 1 last. The
        // final byte order then matches the forward encode: sender, gift, then unknown fields.
        writer.writeBytes(value.unknownFields)
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 2, value.gift)
        if (value.sender != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.sender)
      }

      override fun decode(reader: ProtoReader): PbImGiftWallReceiveMsg {
        var sender: PbUser? = null
        var gift: PbImGift? = null
        // Any tag other than 1 or 2 is kept as raw bytes in unknownFields. A repeated tag
        // overwrites the earlier nested value instead of merging with it.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sender = PbUser.ADAPTER.decode(reader)
            2 -> gift = PbImGift.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImGiftWallReceiveMsg(
          sender = sender,
          gift = gift,
          unknownFields = unknownFields
        )
      }

      // Both nested messages are redacted through their own adapters, and all unrecognised bytes
      // are dropped.
      override fun redact(value: PbImGiftWallReceiveMsg): PbImGiftWallReceiveMsg = value.copy(
        sender = value.sender?.let(PbUser.ADAPTER::redact),
        gift = value.gift?.let(PbImGift.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
