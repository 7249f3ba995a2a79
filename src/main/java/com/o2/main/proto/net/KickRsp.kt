/*
 * Defines a response message with no declared fields, so its only content is the unknown bytes it
 * was decoded with, and its ADAPTER reads and writes just those bytes.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class KickRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<KickRsp, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is KickRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the messages that have fields, this hash is not cached and is simply the hash of the
   * unknown bytes.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list stays empty, so this always returns KickRsp{} whatever unknown bytes are held.
    return result.joinToString(prefix = "KickRsp{", separator = ", ", postfix = "}")
  }

  fun copy(
    unknownFields: ByteString = this.unknownFields
  ): KickRsp = KickRsp(unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<KickRsp> = object : ProtoAdapter<KickRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      KickRsp::class, 
      "type.googleapis.com/o2.net.game.KickRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: KickRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: KickRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: KickRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): KickRsp {
        // Every tag goes to readUnknownField, so any field a sender includes is kept as unknown
        // bytes and written back out unchanged by encode.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return KickRsp(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown bytes makes a redacted response equal to KickRsp().
      override fun redact(value: KickRsp): KickRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
