/*
 * Holds a response that declares no fields; all it carries are the unknown bytes that were decoded
 * or passed in. Size, both encoders and decode work on those bytes alone, so a default ReceiveResp
 * encodes to zero bytes, and equality compares only them.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

public class ReceiveResp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ReceiveResp, Nothing>(ADAPTER, unknownFields) {
  public fun copy(unknownFields: ByteString = this.unknownFields): ReceiveResp =
      ReceiveResp(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReceiveResp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Recomputed on each call from the byte string's hash, with no caching.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Always prints ReceiveResp{}, whatever unknownFields hold.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "ReceiveResp{", separator = ", ", postfix = "}")
  }

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReceiveResp> = object : ProtoAdapter<ReceiveResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReceiveResp::class, 
      "type.googleapis.com/o2.net.gameprofitsaving.ReceiveResp", 
      PROTO_3, 
      null, 
      "api/game_profit_saving.proto"
    ) {
      override fun encodedSize(value: ReceiveResp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: ReceiveResp) {
        writer.writeBytes(value.unknownFields)
      }

      // With nothing else to write, the reverse writer emits only the unknown bytes, as the
      // forward one does.
      override fun encode(writer: ReverseProtoWriter, value: ReceiveResp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ReceiveResp {
        // Each tag, whatever its number, goes to readUnknownField and is kept.
        val unknownFields = reader.forEachTag(reader::readUnknownField) 
        return ReceiveResp(
          unknownFields = unknownFields
        )
      }

      // The result equals a new, empty ReceiveResp.
      override fun redact(value: ReceiveResp): ReceiveResp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
