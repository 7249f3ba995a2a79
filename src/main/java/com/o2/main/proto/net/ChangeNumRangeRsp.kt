/*
 * Represents a reply with no known fields, so all it holds is whatever bytes arrive, kept as
 * unknown fields. Its ADAPTER encodes nothing but those bytes and decodes every tag as unknown, so
 * an empty reply is zero bytes long and round-trips unchanged.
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

class ChangeNumRangeRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ChangeNumRangeRsp, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): ChangeNumRangeRsp =
      ChangeNumRangeRsp(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChangeNumRangeRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the messages with fields, this hash is not cached; it is taken straight from the
   * unknown bytes on each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list stays empty, so the result is always ChangeNumRangeRsp{}, whatever bytes the
    // message carries.
    return result.joinToString(prefix = "ChangeNumRangeRsp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ChangeNumRangeRsp> = object : ProtoAdapter<ChangeNumRangeRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChangeNumRangeRsp::class, 
      "type.googleapis.com/o2.net.game.ChangeNumRangeRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: ChangeNumRangeRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: ChangeNumRangeRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ChangeNumRangeRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ChangeNumRangeRsp {
        // Every tag, whatever its number, is read as unknown and kept.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ChangeNumRangeRsp(
          unknownFields = unknownFields
        )
      }

      // Redaction leaves an instance equal to one built with no arguments.
      override fun redact(value: ChangeNumRangeRsp): ChangeNumRangeRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
