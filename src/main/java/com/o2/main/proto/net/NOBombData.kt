/*
 * Represents a proto3 message that declares no fields of its own. Decoding reads every tag into
 * unknownFields, and encoding writes those bytes back unchanged, so any content passes through
 * intact.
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

class NOBombData(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<NOBombData, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use copy to build a changed instance.
   */
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NOBombData) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Computed from unknownFields on every call, with nothing cached.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The list stays empty, so the result is always NOBombData{}, whatever unknown bytes the message
   * holds.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "NOBombData{", separator = ", ", postfix = "}")
  }

  fun copy(unknownFields: ByteString = this.unknownFields): NOBombData =
      NOBombData(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NOBombData> = object : ProtoAdapter<NOBombData>(
      FieldEncoding.LENGTH_DELIMITED, 
      NOBombData::class, 
      "type.googleapis.com/o2.net.game.NOBombData", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      // The size is exactly the number of unknown bytes, and 0 for an empty message.
      override fun encodedSize(value: NOBombData): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: NOBombData) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: NOBombData) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): NOBombData {
        // With no known tags, every tag goes straight to readUnknownField.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return NOBombData(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown bytes leaves nothing behind, so the result equals an empty
      // NOBombData().
      override fun redact(value: NOBombData): NOBombData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
