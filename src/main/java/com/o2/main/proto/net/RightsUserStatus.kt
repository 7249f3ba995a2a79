/*
 * Holds a proto3 message with a single end_time integer and its protobuf adapter, which sizes,
 * encodes, decodes and redacts it. An end_time of 0 is not written, so a decoded 0 may mean either
 * an explicit zero or no field at all. Bytes from unrecognized tags ride along in unknownFields
 * and are written back after the known field.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class RightsUserStatus(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "endTime",
    schemaIndex = 0
  )
  val end_time: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RightsUserStatus, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
          "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Returns a new message; leaving end_time out keeps the current value, and the unknown bytes
   * carry over unless replaced.
   */
  fun copy(end_time: Long = this.end_time, unknownFields: ByteString = this.unknownFields):
      RightsUserStatus = RightsUserStatus(end_time, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RightsUserStatus) return false
    if (unknownFields != other.unknownFields) return false
    if (end_time != other.end_time) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The hash is the unknown bytes' hash times 37 plus end_time's hash; for example, with an
      // unknown-bytes hash of 1 and end_time 2 the result is 1*37+2 = 39.
      result = result * 37 + end_time.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """end_time=$end_time"""
    return result.joinToString(prefix = "RightsUserStatus{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RightsUserStatus> = object : ProtoAdapter<RightsUserStatus>(
      FieldEncoding.LENGTH_DELIMITED, 
      RightsUserStatus::class, 
      "type.googleapis.com/o2.net.RightsUserStatus", 
      Syntax.PROTO_3, 
      null, 
      "api/rights_svc.proto"
    ) {
      override fun encodedSize(value: RightsUserStatus): Int {
        var size = value.unknownFields.size
        // An INT64 field costs its tag byte plus a varint, so a negative end_time takes the full
        // ten varint bytes.
        if (value.end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.end_time)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RightsUserStatus) {
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.end_time)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RightsUserStatus) {
        writer.writeBytes(value.unknownFields)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.end_time)
      }

      @Suppress("DEPRECATION")
      override fun decode(reader: ProtoReader): RightsUserStatus {
        var end_time: Long = 0L
        // forEachTag reads until the message ends and returns the unknown bytes it collected; if
        // tag 1 appears twice, the later value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> end_time = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RightsUserStatus(
          end_time = end_time,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps end_time and clears only the unknown bytes.
      override fun redact(value: RightsUserStatus): RightsUserStatus = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
