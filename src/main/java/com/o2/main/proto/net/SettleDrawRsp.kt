/*
 * Represents a proto3 response from api/prediction.proto that declares no fields, so its only
 * content is unknownFields. The companion ADAPTER sizes and writes those bytes unchanged in both
 * encode overloads. decode stores every tag it meets as unknown, and redact empties them.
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
 * Two instances with the same unknown bytes are equal; with no bytes, an instance equals a
 * default-constructed one.
 */
class SettleDrawRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SettleDrawRsp, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SettleDrawRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * This hash is not cached, unlike the messages with fields; the unknown bytes' hash is the whole
   * result.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The text is constant, so unknown bytes never appear in it.
   */
  public override fun toString(): String = "SettleDrawRsp{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): SettleDrawRsp =
      SettleDrawRsp(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SettleDrawRsp> = object : ProtoAdapter<SettleDrawRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      SettleDrawRsp::class, 
      "type.googleapis.com/o2.net.SettleDrawRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/prediction.proto"
    ) {
      public override fun encodedSize(value: SettleDrawRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, value: SettleDrawRsp) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: SettleDrawRsp) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): SettleDrawRsp {
        // readUnknownField is called for every tag, so any tags in the input are kept as bytes and
        // written back on encode.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return SettleDrawRsp(unknownFields = unknownFields)
      }

      public override fun redact(value: SettleDrawRsp): SettleDrawRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
