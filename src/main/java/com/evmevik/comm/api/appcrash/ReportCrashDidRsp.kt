/*
 * Represents the empty acknowledgement of a crash report: a proto3 message with no declared
 * fields, so everything it carries lives in unknownFields. Equality, hashing, encoding and size
 * all reduce to those raw bytes, and CREATOR parcels the message through ADAPTER.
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

/**
 * 上传故障回执
 */
class ReportCrashDidRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ReportCrashDidRsp, Nothing>(ADAPTER, unknownFields) {

  /**
   * Builders are unsupported: newBuilder always throws, so use copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportCrashDidRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike ReportCrashDidReq, the hash is not cached in super.hashCode. The unknown bytes are
   * hashed on each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // With no known fields the list stays empty, so every instance prints ReportCrashDidRsp{},
    // whatever its unknown fields hold.
    return result.joinToString(prefix = "ReportCrashDidRsp{", separator = ", ", postfix = "}")
  }

  fun copy(unknownFields: ByteString = this.unknownFields): ReportCrashDidRsp =
    ReportCrashDidRsp(unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ReportCrashDidRsp> = object : ProtoAdapter<ReportCrashDidRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReportCrashDidRsp::class, 
      "type.googleapis.com/comm.api.appcrash.ReportCrashDidRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/appcrash/appcrash.proto"
    ) {
      override fun encodedSize(value: ReportCrashDidRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: ReportCrashDidRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ReportCrashDidRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ReportCrashDidRsp {
        // Every tag read here is unknown and is kept in unknownFields, so no received field is
        // dropped.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ReportCrashDidRsp(
          unknownFields = unknownFields
        )
      }

      // Redaction clears the unknown bytes, which leaves an empty message.
      override fun redact(value: ReportCrashDidRsp): ReportCrashDidRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ReportCrashDidRsp> = AndroidMessage.newCreator(ADAPTER)
  }
}
