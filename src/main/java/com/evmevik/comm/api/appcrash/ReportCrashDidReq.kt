/*
 * Holds the crash-report request as a proto3 message with one repeated string field, report_ids,
 * on tag 10. Any unrecognised fields are carried as raw bytes, so they survive a round trip.
 * ADAPTER does the encoding, decoding and size calculation, and CREATOR parcels the message
 * through that same adapter. Instances are immutable, and copy makes changed versions.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * 上传故障请求
 */
class ReportCrashDidReq(
  report_ids: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ReportCrashDidReq, Nothing>(ADAPTER, unknownFields) {

  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "reportIds",
    schemaIndex = 0
  )
  val report_ids: List<String> = immutableCopyOf("report_ids", report_ids)

  /**
   * Builders are not supported: newBuilder always throws, so use copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportCrashDidReq) return false
    if (unknownFields != other.unknownFields) return false
    if (report_ids != other.report_ids) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the hash, and 0 means not yet computed. A message whose hash really is
    // 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + report_ids.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so an empty request prints as ReportCrashDidReq{}.
    if (report_ids.isNotEmpty()) result += """report_ids=${sanitize(report_ids)}"""
    return result.joinToString(prefix = "ReportCrashDidReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    report_ids: List<String> = this.report_ids,
    unknownFields: ByteString = this.unknownFields
  ): ReportCrashDidReq = ReportCrashDidReq(report_ids, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ReportCrashDidReq> = object : ProtoAdapter<ReportCrashDidReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReportCrashDidReq::class, 
      "type.googleapis.com/comm.api.appcrash.ReportCrashDidReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/appcrash/appcrash.proto"
    ) {
      override fun encodedSize(value: ReportCrashDidReq): Int {
        var size = value.unknownFields.size
        // Each id is written as its own tag-10 entry, so the size counts tag and length bytes for
        // every string. An empty list adds nothing.
        size += STRING.asRepeated().encodedSizeWithTag(10, value.report_ids)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ReportCrashDidReq) {
        STRING.asRepeated().encodeWithTag(writer, 10, value.report_ids)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so unknown fields are written first in order to
      // land after report_ids, which matches the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ReportCrashDidReq) {
        writer.writeBytes(value.unknownFields)
        STRING.asRepeated().encodeWithTag(writer, 10, value.report_ids)
      }

      override fun decode(reader: ProtoReader): ReportCrashDidReq {
        val report_ids = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-10 entry appends one id, so ids keep their wire order. Other tags are kept
            // as unknown fields.
            10 -> report_ids.add(STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ReportCrashDidReq(
          report_ids = report_ids,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only the unknown fields and keeps report_ids.
      override fun redact(value: ReportCrashDidReq): ReportCrashDidReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ReportCrashDidReq> = AndroidMessage.newCreator(ADAPTER)
  }
}
