/*
 * Models a protocol-buffers response that has no declared fields, together with the Wire
 * ProtoAdapter that sizes, writes, reads and redacts it. Whatever tagged data arrives is kept only
 * as unknown-field bytes. Those bytes are written back out unchanged, so a payload from a sender
 * whose schema has more fields survives a decode and re-encode round trip.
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

/**
 * 戴戒指结果
 */
class WearSingleRingRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<WearSingleRingRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; derive a changed instance with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): WearSingleRingRsp =
      WearSingleRingRsp(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WearSingleRingRsp) return false
    // Unknown-field bytes are the only state, so two instances decoded from different payloads
    // compare unequal.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "WearSingleRingRsp{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WearSingleRingRsp> = object : ProtoAdapter<WearSingleRingRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      WearSingleRingRsp::class, 
      "type.googleapis.com/o2.net.WearSingleRingRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/single_svc.proto"
    ) {
      override fun encodedSize(value: WearSingleRingRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: WearSingleRingRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: WearSingleRingRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): WearSingleRingRsp {
        // Every tag falls to the else branch, so each field read is appended to the unknown bytes
        // that the constructor receives.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return WearSingleRingRsp(
          unknownFields = unknownFields
        )
      }

      // Redaction discards the retained bytes, which leaves a message that encodes to zero bytes.
      override fun redact(value: WearSingleRingRsp): WearSingleRingRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
