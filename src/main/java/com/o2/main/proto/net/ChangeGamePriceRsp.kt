/*
 * Defines a response message with no fields of its own that holds only the bytes of unrecognised
 * fields. Its ADAPTER decodes every tag as unknown, writes those bytes unchanged in both encode
 * paths and uses their length as the encoded size. A default instance therefore encodes to zero
 * bytes. Equality and hashing depend only on those bytes.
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

class ChangeGamePriceRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ChangeGamePriceRsp, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChangeGamePriceRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached: the hash is recomputed from the unknown bytes on each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Fixed text that does not show any unknown bytes, so it cannot tell instances apart.
   */
  override fun toString(): String = "ChangeGamePriceRsp{}"

  fun copy(unknownFields: ByteString = this.unknownFields) = ChangeGamePriceRsp(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ChangeGamePriceRsp> = object : ProtoAdapter<ChangeGamePriceRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChangeGamePriceRsp::class, 
      "type.googleapis.com/o2.net.game.ChangeGamePriceRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: ChangeGamePriceRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: ChangeGamePriceRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ChangeGamePriceRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ChangeGamePriceRsp {
        // Every field read is treated as unknown, and empty input yields empty bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return ChangeGamePriceRsp(
          unknownFields = unknownFields
        )
      }

      // Dropping the unknown bytes leaves nothing, so every redacted instance equals a default
      // one.
      override fun redact(value: ChangeGamePriceRsp): ChangeGamePriceRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
