/*
 * Represents a response with no declared fields, so everything it carries is unrecognised bytes.
 * The companion ADAPTER collects these when decoding and writes them back unchanged when encoding.
 * An instance built with the defaults encodes to zero bytes and equals any other such instance.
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

class DelDanmakuRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DelDanmakuRsp, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DelDanmakuRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the field-bearing messages, the hash is not cached and is recomputed from the unknown
   * bytes on every call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Unknown bytes are left out, so instances that are unequal can still print the same.
   */
  override fun toString(): String = "DelDanmakuRsp{}"

  fun copy(unknownFields: ByteString = this.unknownFields): DelDanmakuRsp = DelDanmakuRsp(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DelDanmakuRsp> = object : ProtoAdapter<DelDanmakuRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      DelDanmakuRsp::class, 
      "type.googleapis.com/o2.net.DelDanmakuRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/room_danmaku.proto"
    ) {
      // The size is exactly the stored unknown bytes, so a default instance reports 0.
      override fun encodedSize(value: DelDanmakuRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: DelDanmakuRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: DelDanmakuRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DelDanmakuRsp {
        // Passing readUnknownField as the callback keeps every tag, since none is known to this
        // message.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return DelDanmakuRsp(
          unknownFields = unknownFields
        )
      }

      override fun redact(value: DelDanmakuRsp): DelDanmakuRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
