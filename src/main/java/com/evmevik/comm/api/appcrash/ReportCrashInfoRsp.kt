/*
 * Models a proto3 response that declares no fields. The companion ADAPTER treats every incoming
 * tag as unknown and keeps it in unknownFields so it can be written back unchanged. The size is
 * just the length of those bytes, both encode overloads emit them verbatim, and decode collects
 * them with readUnknownField. Equality and hashing rest on those bytes alone, and CREATOR parcels
 * the message through the same adapter.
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
import okio.ByteString

class ReportCrashInfoRsp(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ReportCrashInfoRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; derive instances with copy.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): ReportCrashInfoRsp =
      ReportCrashInfoRsp(unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportCrashInfoRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  public override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints an empty body even when unknownFields hold bytes, so two unequal responses can print
   * the same text.
   */
  public override fun toString(): String = "ReportCrashInfoRsp{}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReportCrashInfoRsp> = object :
        ProtoAdapter<ReportCrashInfoRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReportCrashInfoRsp::class, 
      "type.googleapis.com/comm.api.appcrash.ReportCrashInfoRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/appcrash/appcrash.proto"
    ) {
      // For example, a response decoded from 4 bytes of unrecognized fields reports size 4, with
      // nothing else added.
      public override fun encodedSize(value: ReportCrashInfoRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, value: ReportCrashInfoRsp) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: ReportCrashInfoRsp) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ReportCrashInfoRsp {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ReportCrashInfoRsp(
          unknownFields = unknownFields
        )
      }

      // With unknownFields cleared, the result equals ReportCrashInfoRsp().
      public override fun redact(`value`: ReportCrashInfoRsp): ReportCrashInfoRsp =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<ReportCrashInfoRsp> = AndroidMessage.newCreator(ADAPTER)
  }
}
