/*
 * Represents a proto3 message with no declared fields, so its whole content is whatever unknown
 * bytes arrive on the wire. The companion ADAPTER decodes every tag into unknownFields and writes
 * those bytes back unchanged, so a payload survives a decode and re-encode intact. Equality,
 * hashing and encoded size all come from those bytes alone.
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

class CheckCoversAvailableRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckCoversAvailableRsp, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckCoversAvailableRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the messages that have fields, this hash is not cached; it is taken from the byte
   * string on every call.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The list is never filled, so the result is always CheckCoversAvailableRsp{} and unknown
    // bytes never appear in it.
    return result.joinToString(prefix = "CheckCoversAvailableRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(unknownFields: ByteString = this.unknownFields): CheckCoversAvailableRsp =
      CheckCoversAvailableRsp(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CheckCoversAvailableRsp> = object :
        ProtoAdapter<CheckCoversAvailableRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckCoversAvailableRsp::class, 
      "type.googleapis.com/o2.net.CheckCoversAvailableRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/room_covers_svc.proto"
    ) {
      public override fun encodedSize(`value`: CheckCoversAvailableRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CheckCoversAvailableRsp) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: CheckCoversAvailableRsp) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): CheckCoversAvailableRsp {
        // No tag is known here, so readUnknownField captures each one and forEachTag returns them
        // all as one byte string.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return CheckCoversAvailableRsp(
          unknownFields = unknownFields
        )
      }

      // Redacting leaves an empty message, which equals CheckCoversAvailableRsp().
      public override fun redact(`value`: CheckCoversAvailableRsp): CheckCoversAvailableRsp =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
