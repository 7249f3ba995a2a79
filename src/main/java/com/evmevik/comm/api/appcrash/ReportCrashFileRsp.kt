/*
 * Models a proto3 response with no declared fields, so its whole content is whatever unknownFields
 * the companion ADAPTER reads off the wire. decode hands every tag to readUnknownField, and both
 * encode overloads write those bytes back unchanged, so fields this class does not know survive a
 * round trip intact. equals and hashCode depend only on those bytes, while toString always prints
 * an empty body.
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

class ReportCrashFileRsp(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ReportCrashFileRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use copy to derive instances.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): ReportCrashFileRsp =
      ReportCrashFileRsp(unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportCrashFileRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached in the inherited hashCode field, unlike the request messages with declared fields.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "ReportCrashFileRsp{}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReportCrashFileRsp> = object :
        ProtoAdapter<ReportCrashFileRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReportCrashFileRsp::class, 
      "type.googleapis.com/comm.api.appcrash.ReportCrashFileRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/appcrash/appcrash.proto"
    ) {
      public override fun encodedSize(value: ReportCrashFileRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, value: ReportCrashFileRsp) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: ReportCrashFileRsp) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ReportCrashFileRsp {
        // Every tag is unknown here, so the method reference stores all of them, and an empty body
        // gives an instance equal to ReportCrashFileRsp().
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ReportCrashFileRsp(
          unknownFields = unknownFields
        )
      }

      // Redaction leaves a message equal to a fresh ReportCrashFileRsp().
      public override fun redact(`value`: ReportCrashFileRsp): ReportCrashFileRsp =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<ReportCrashFileRsp> = AndroidMessage.newCreator(ADAPTER)
  }
}
