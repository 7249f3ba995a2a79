/*
 * Represents a proto3 response message with no declared fields, kept only as the raw bytes of
 * whatever fields arrive. The companion ADAPTER reads every tag into those unknown bytes and
 * writes them back unchanged, so a decode followed by an encode reproduces the payload. Size,
 * equality and hash all depend on those bytes and nothing else.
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

class ReportInstallResp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ReportInstallResp, Nothing>(ADAPTER, unknownFields) {
  fun copy(unknownFields: ByteString = this.unknownFields): ReportInstallResp = ReportInstallResp(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportInstallResp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached; it is derived from the retained bytes on every call, so equal payloads hash alike.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Nothing is ever added to the list, so the result is always ReportInstallResp{}, even when
    // bytes are held.
    return result.joinToString(prefix = "ReportInstallResp{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReportInstallResp> = object : ProtoAdapter<ReportInstallResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReportInstallResp::class, 
      "type.googleapis.com/o2.net.ReportInstallResp", 
      Syntax.PROTO_3, 
      null, 
      "api/device_svc.proto"
    ) {
      // Only the retained bytes count, so an empty message encodes to zero bytes.
      override fun encodedSize(`value`: ReportInstallResp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ReportInstallResp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ReportInstallResp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ReportInstallResp {
        // Every tag goes to readUnknownField, so all incoming content ends up in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ReportInstallResp(
          unknownFields = unknownFields
        )
      }

      // With the unknown bytes cleared, the redacted result is always an empty message.
      override fun redact(`value`: ReportInstallResp): ReportInstallResp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
