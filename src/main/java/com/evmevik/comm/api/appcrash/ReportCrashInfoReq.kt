/*
 * Models a proto3 request whose only field, crash_report under tag 10, is a nested CrashReport
 * message encoded and decoded by CrashReport.ADAPTER. The companion ADAPTER sizes, writes and
 * reads that one field alongside any unknownFields, and CREATOR parcels the message through the
 * same adapter. Null stands for an absent report: it is skipped on encode, left in place when
 * decode finds no tag 10, and hashed as 0.
 */
package com.evmevik.comm.api.appcrash

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class ReportCrashInfoReq(
  @field:WireField(
    tag = 10,
    adapter = "com.evmevik.comm.api.appcrash.CrashReport#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "crashReport",
    schemaIndex = 0
  )
  val crash_report: CrashReport? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ReportCrashInfoReq, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The parameter is named report, not crash_report, so named-argument calls such as the one in
   * redact below must use report.
   */
  fun copy(report: CrashReport? = this.crash_report, unknownFields: ByteString =
      this.unknownFields): ReportCrashInfoReq = ReportCrashInfoReq(report, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportCrashInfoReq) return false
    if (unknownFields != other.unknownFields) return false
    if (crash_report != other.crash_report) return false
    return true
  }

  /**
   * Cached in the inherited hashCode field, where 0 means not yet computed. A null report
   * contributes 0, giving unknownFields.hashCode() * 37 for an otherwise empty message.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (crash_report?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A null report leaves the braces empty, printing ReportCrashInfoReq{}.
    if (crash_report != null) result += """crash_report=${crash_report}"""
    return result.joinToString(prefix = "ReportCrashInfoReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReportCrashInfoReq> = object :
        ProtoAdapter<ReportCrashInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReportCrashInfoReq::class, 
      "type.googleapis.com/comm.api.appcrash.ReportCrashInfoReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/appcrash/appcrash.proto"
    ) {
      // Tag 10 still fits in a one-byte key, so a present report adds 1 byte, plus a varint
      // length, plus the report's own encoded size.
      public override fun encodedSize(value: ReportCrashInfoReq): Int {
        var size = value.unknownFields.size
        if (value.crash_report != null) size += CrashReport.ADAPTER.encodedSizeWithTag(10,
            value.crash_report)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: ReportCrashInfoReq) {
        if (value.crash_report != null) CrashReport.ADAPTER.encodeWithTag(writer, 10,
            value.crash_report)
        writer.writeBytes(value.unknownFields)
      }

      // Mirrors the forward encode in reverse: the unknown bytes go in first so that they end up
      // after the report in the output.
      public override fun encode(writer: ReverseProtoWriter, value: ReportCrashInfoReq) {
        writer.writeBytes(value.unknownFields)
        if (value.crash_report != null) CrashReport.ADAPTER.encodeWithTag(writer, 10,
            value.crash_report)
      }

      public override fun decode(reader: ProtoReader): ReportCrashInfoReq {
        var crash_report: CrashReport? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 10 replaces the earlier report instead of merging with it.
            10 -> crash_report = CrashReport.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ReportCrashInfoReq(
          crash_report = crash_report,
          unknownFields = unknownFields
        )
      }

      // Besides clearing unknownFields, this passes the nested report through
      // CrashReport.ADAPTER.redact; a null report stays null.
      public override fun redact(`value`: ReportCrashInfoReq): ReportCrashInfoReq =
          value.copy(report = value.crash_report?.let(CrashReport.ADAPTER::redact),
          unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<ReportCrashInfoReq> = AndroidMessage.newCreator(ADAPTER)
  }
}
