/*
 * Defines a proto3 response with no declared fields, so its only content is the unknownFields
 * bytes. The companion ADAPTER decodes, encodes and sizes the message by passing those bytes
 * through unchanged. As a result, any field the peer sends is kept byte for byte and written back
 * out.
 */
package com.o2.main.proto.game

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class SendP2PNotifyRsp(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SendP2PNotifyRsp, Nothing>(ADAPTER, unknownFields) {
  fun copy(unknownFields: ByteString = this.unknownFields): SendP2PNotifyRsp =
      SendP2PNotifyRsp(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SendP2PNotifyRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached, unlike messages with fields, since hashing the unknownFields bytes is the whole
   * cost.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The list is never filled, so this always returns SendP2PNotifyRsp{} whatever unknownFields
   * holds.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "SendP2PNotifyRsp{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<SendP2PNotifyRsp> = object : ProtoAdapter<SendP2PNotifyRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      SendP2PNotifyRsp::class, 
      "type.googleapis.com/pbnotify.SendP2PNotifyRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/game_notify.proto"
    ) {
      // Size equals the unknownFields length, because nothing else is ever written.
      override fun encodedSize(value: SendP2PNotifyRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: SendP2PNotifyRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: SendP2PNotifyRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): SendP2PNotifyRsp {
        // Every tag is unknown to this message, so readUnknownField consumes the whole input into
        // unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return SendP2PNotifyRsp(
          unknownFields = unknownFields
        )
      }

      // Clearing unknownFields leaves an empty message that encodes to zero bytes.
      override fun redact(value: SendP2PNotifyRsp): SendP2PNotifyRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
