/*
 * Represents a proto3 request message that declares no fields of its own. Every byte read from the
 * wire is kept as unknown fields and written back unchanged, so the companion ADAPTER round-trips
 * a payload even when it carries fields this class does not know. The message's size, equality and
 * hash all come from those retained bytes alone.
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

class ReportInstallReq(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ReportInstallReq, Nothing>(ADAPTER, unknownFields) {
  fun copy(unknownFields: ByteString = this.unknownFields): ReportInstallReq = ReportInstallReq(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportInstallReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Computed straight from the retained bytes each time, without using the inherited cache slot.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list stays empty, so this always returns ReportInstallReq{}, whatever unknown bytes the
    // message holds.
    return result.joinToString(prefix = "ReportInstallReq{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReportInstallReq> = object : ProtoAdapter<ReportInstallReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReportInstallReq::class, 
      "type.googleapis.com/o2.net.ReportInstallReq", 
      Syntax.PROTO_3, 
      null, 
      "api/device_svc.proto"
    ) {
      override fun encodedSize(`value`: ReportInstallReq): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ReportInstallReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ReportInstallReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ReportInstallReq {
        // Passing readUnknownField for every tag means no tag is interpreted, and all fields land
        // in the returned unknown bytes.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ReportInstallReq(
          unknownFields = unknownFields
        )
      }

      // Dropping the unknown bytes leaves an empty message, since they are its only content.
      override fun redact(`value`: ReportInstallReq): ReportInstallReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
