/*
 * Defines an immutable proto3 push message that pairs an optional user and an optional sticker,
 * both nested messages, with two strings, along with a Wire adapter for the binary format. decode
 * collects fields into local variables and hands them to the constructor. The two encode methods
 * and encodedSize apply the same presence rules, null for nested messages and empty for strings,
 * so the sizes match the bytes written. redact differs from a plain copy by also redacting the
 * nested messages through their own adapters.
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
 * Null nested messages and empty strings count as unset and are not written; a decoded message
 * that lacks those tags gets null or the empty string back.
 */
public class PbRoomMicStickerNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbRoomUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val user: PbRoomUser? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val sticker: GoodsInfo? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "resultImage",
    schemaIndex = 2
  )
  public val result_image: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "messageId",
    schemaIndex = 3
  )
  public val message_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomMicStickerNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; build instances with the constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Nested messages are compared with their own equals, so equality extends down through user and
   * sticker.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomMicStickerNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (user != other.user) return false
    if (sticker != other.sticker) return false
    if (result_image != other.result_image) return false
    if (message_id != other.message_id) return false
    return true
  }

  /**
   * Cached in the inherited hashCode field, with 0 meaning not yet computed. A null user or
   * sticker contributes 0 through Kotlin's nullable hashCode, so absent messages still hash
   * consistently.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + user.hashCode()
      result = result * 37 + sticker.hashCode()
      result = result * 37 + result_image.hashCode()
      result = result * 37 + message_id.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Null nested messages are left out of the text, while both strings always appear after
    // passing through sanitize.
    if (user != null) result += """user=$user"""
    if (sticker != null) result += """sticker=$sticker"""
    result += """result_image=${sanitize(result_image)}"""
    result += """message_id=${sanitize(message_id)}"""
    return result.joinToString(prefix = "PbRoomMicStickerNotice{", separator = ", ", postfix = "}")
  }

  /**
   * Omitted arguments keep the current values, so the new message shares the same user and sticker
   * objects as this one.
   */
  public fun copy(
    user: PbRoomUser? = this.user,
    sticker: GoodsInfo? = this.sticker,
    result_image: String = this.result_image,
    message_id: String = this.message_id,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomMicStickerNotice = PbRoomMicStickerNotice(user, sticker, result_image, message_id,
      unknownFields)

  public companion object {
    // Exposed as a static field to Java callers; each instance passes it to Message in the
    // constructor.
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomMicStickerNotice> = object :
        ProtoAdapter<PbRoomMicStickerNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomMicStickerNotice::class, 
      "type.googleapis.com/o2.net.PbRoomMicStickerNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Nested messages are read through their own adapters. If a tag repeats, the later value
      // replaces the earlier one, and unrecognized tags are kept as raw unknown bytes.
      public override fun decode(reader: ProtoReader): PbRoomMicStickerNotice {
        var user: PbRoomUser? = null
        var sticker: GoodsInfo? = null
        var result_image: String = ""
        var message_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user = PbRoomUser.ADAPTER.decode(reader)
            2 -> sticker = GoodsInfo.ADAPTER.decode(reader)
            3 -> result_image = ProtoAdapter.STRING.decode(reader)
            4 -> message_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomMicStickerNotice(
          user = user,
          sticker = sticker,
          result_image = result_image,
          message_id = message_id,
          unknownFields = unknownFields
        )
      }

      // Writes tags 1 to 4 in order, skipping null or empty fields, then appends the unknown
      // bytes.
      public override fun encode(writer: ProtoWriter, value: PbRoomMicStickerNotice) {
        if (value.user != null) PbRoomUser.ADAPTER.encodeWithTag(writer, 1, value.user)
        if (value.sticker != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 2, value.sticker)
        if (value.result_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.result_image)
        if (value.message_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.message_id)
        writer.writeBytes(value.unknownFields)
      }

      // Runs in reverse order because the reverse writer fills from the end, which gives the same
      // final bytes as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: PbRoomMicStickerNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.message_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.message_id)
        if (value.result_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.result_image)
        if (value.sticker != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 2, value.sticker)
        if (value.user != null) PbRoomUser.ADAPTER.encodeWithTag(writer, 1, value.user)
      }

      // Adds the same fields under the same conditions as encode. A nested message's share comes
      // from its adapter's encodedSizeWithTag, so it includes that message's tag and length
      // prefix.
      public override fun encodedSize(value: PbRoomMicStickerNotice): Int {
        var size = value.unknownFields.size
        if (value.user != null) size += PbRoomUser.ADAPTER.encodedSizeWithTag(1, value.user)
        if (value.sticker != null) size += GoodsInfo.ADAPTER.encodedSizeWithTag(2, value.sticker)
        if (value.result_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.result_image)
        if (value.message_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.message_id)
        return size
      }

      // Unlike a plain copy, user and sticker are replaced by their adapters' redacted forms, so
      // any redaction rules there apply here too. Nulls stay null, and both strings are kept
      // unchanged.
      public override fun redact(value: PbRoomMicStickerNotice): PbRoomMicStickerNotice =
          value.copy(
        user = value.user?.let(PbRoomUser.ADAPTER::redact),
        sticker = value.sticker?.let(GoodsInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serial version for Java serialization of these messages.
    private const val serialVersionUID: Long = 0L
  }
}
