/*
 * Models a proto3 request holding three strings (anm, report_id and file_url) and converts it to
 * and from protobuf bytes through the companion ADAPTER. Writers call encodedSize and then one of
 * the encode overloads, and decode rebuilds an immutable instance from a ProtoReader. Bytes under
 * tags this class does not handle are kept in unknownFields: equals compares them, hashCode mixes
 * them in, encode writes them back and redact drops them. Android parceling goes through the same
 * adapter via CREATOR.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Empty strings are the proto3 defaults, and a field left at "" is never written to the wire, so a
 * decoded message cannot tell an absent field from an empty one.
 */
class ReportCrashFileReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val anm: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "reportId",
    schemaIndex = 1
  )
  val report_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "fileUrl",
    schemaIndex = 2
  )
  val file_url: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ReportCrashFileReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; derive changed instances with copy instead.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    anm: String = this.anm,
    report_id: String = this.report_id,
    file_url: String = this.file_url,
    unknownFields: ByteString = this.unknownFields
  ): ReportCrashFileReq = ReportCrashFileReq(anm, report_id, file_url, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportCrashFileReq) return false
    if (unknownFields != other.unknownFields) return false
    if (anm != other.anm) return false
    if (report_id != other.report_id) return false
    if (file_url != other.file_url) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
   * message whose hash really is 0 recomputes it on every call; caching holds only because every
   * field is a val.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + anm.hashCode()
      result = result * 37 + report_id.hashCode()
      result = result * 37 + file_url.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """anm=${sanitize(anm)}"""
    result += """report_id=${sanitize(report_id)}"""
    result += """file_url=${sanitize(file_url)}"""
    return result.joinToString(prefix = "ReportCrashFileReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReportCrashFileReq> = object :
        ProtoAdapter<ReportCrashFileReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReportCrashFileReq::class, 
      "type.googleapis.com/comm.api.appcrash.ReportCrashFileReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/appcrash/appcrash.proto"
    ) {
      // Must agree byte for byte with encode. Each non-empty string costs a one-byte key, a varint
      // length and its UTF-8 bytes, so anm = "abc" under tag 1 adds 1 + 1 + 3 = 5.
      public override fun encodedSize(value: ReportCrashFileReq): Int {
        var size = value.unknownFields.size
        if (value.anm != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.anm)
        if (value.report_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.report_id)
        if (value.file_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.file_url)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: ReportCrashFileReq) {
        if (value.anm != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.anm)
        if (value.report_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.report_id)
        if (value.file_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.file_url)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the calls run in the opposite order
      // to the forward encode (unknown fields first, tag 1 last) to give the same byte layout.
      public override fun encode(writer: ReverseProtoWriter, value: ReportCrashFileReq) {
        writer.writeBytes(value.unknownFields)
        if (value.file_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.file_url)
        if (value.report_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.report_id)
        if (value.anm != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.anm)
      }

      public override fun decode(reader: ProtoReader): ReportCrashFileReq {
        var anm: String = ""
        var report_id: String = ""
        var file_url: String = ""
        // forEachTag loops until the message ends and returns the skipped tags as a ByteString. A
        // tag seen twice overwrites the earlier value, so the last one wins, and empty input
        // yields all defaults.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> anm = ProtoAdapter.STRING.decode(reader)
            2 -> report_id = ProtoAdapter.STRING.decode(reader)
            3 -> file_url = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ReportCrashFileReq(
          anm = anm,
          report_id = report_id,
          file_url = file_url,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped; the three strings are kept as they are.
      public override fun redact(`value`: ReportCrashFileReq): ReportCrashFileReq =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<ReportCrashFileReq> = AndroidMessage.newCreator(ADAPTER)
  }
}
