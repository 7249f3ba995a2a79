/*
 * Models a proto3 message that declares no fields, so everything read for it lives in
 * `unknownFields`. The companion `ADAPTER` stores every incoming tag as unknown data and writes
 * those bytes back unchanged. As a result, equality, hash and encoded size all depend only on
 * those bytes, and a message with no unknown data encodes to zero bytes.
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

class PbImTreasureMsg(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImTreasureMsg, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; instances come from the constructor or `copy`.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): PbImTreasureMsg =
      PbImTreasureMsg(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImTreasureMsg) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached, unlike messages with fields; it is recomputed from the unknown bytes on each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints no content, even when unknown bytes are present.
   */
  override fun toString(): String = "PbImTreasureMsg{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbImTreasureMsg> = object : ProtoAdapter<PbImTreasureMsg>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImTreasureMsg::class, 
      "type.googleapis.com/o2.net.PbImTreasureMsg", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      // The size is just the length of the preserved bytes, for example 0 for a freshly
      // constructed message.
      override fun encodedSize(`value`: PbImTreasureMsg): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbImTreasureMsg) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbImTreasureMsg) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PbImTreasureMsg {
        // No tag is recognised, so each one goes through `readUnknownField` and ends up in the
        // returned byte string.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return PbImTreasureMsg(
          unknownFields = unknownFields
        )
      }

      // Since the unknown bytes are the only state, redaction always yields an empty message.
      override fun redact(`value`: PbImTreasureMsg): PbImTreasureMsg = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
