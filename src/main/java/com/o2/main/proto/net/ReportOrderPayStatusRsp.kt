/*
 * Represents a response with no declared fields, and converts it to and from the protobuf wire
 * format through the ADAPTER in its companion object. Anything in the payload is carried only as
 * unknownFields, which decode collects and both encode methods write back, so the encoded size is
 * just the size of those bytes.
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

public class ReportOrderPayStatusRsp(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReportOrderPayStatusRsp, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportOrderPayStatusRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike messages with fields, the hash is not cached and is derived from the unknown bytes on
   * every call.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // With nothing added to the list, this always yields ReportOrderPayStatusRsp{} whatever the
    // unknown bytes hold.
    return result.joinToString(prefix = "ReportOrderPayStatusRsp{", separator = ", ", postfix =
        "}")
  }

  public fun copy(unknownFields: ByteString = this.unknownFields): ReportOrderPayStatusRsp =
      ReportOrderPayStatusRsp(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReportOrderPayStatusRsp> = object :
        ProtoAdapter<ReportOrderPayStatusRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReportOrderPayStatusRsp::class, 
      "type.googleapis.com/o2.net.ReportOrderPayStatusRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/assets_svc.proto"
    ) {
      public override fun encodedSize(`value`: ReportOrderPayStatusRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ReportOrderPayStatusRsp): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ReportOrderPayStatusRsp):
          Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ReportOrderPayStatusRsp {
        // Every tag is unknown here, so all of them are kept and re-encoding writes the same bytes
        // back.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ReportOrderPayStatusRsp(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown bytes leaves a message equal to an empty response.
      public override fun redact(`value`: ReportOrderPayStatusRsp): ReportOrderPayStatusRsp =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
