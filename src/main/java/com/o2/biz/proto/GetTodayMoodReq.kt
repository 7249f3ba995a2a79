/*
 * Represents a request message with no fields of its own and converts it to and from the proto3
 * wire format through ADAPTER. The only data it keeps is unknownFields, the raw bytes of any tags
 * present in the input.
 */
package com.o2.biz.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

public class GetTodayMoodReq(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetTodayMoodReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetTodayMoodReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Computed on every call rather than cached, since unknownFields is the only state.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "GetTodayMoodReq{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): GetTodayMoodReq =
      GetTodayMoodReq(unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GetTodayMoodReq> = object : ProtoAdapter<GetTodayMoodReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetTodayMoodReq::class, 
      "type.googleapis.com/o2.net.GetTodayMoodReq", 
      Syntax.PROTO_3, 
      null, 
      "api/mood_svc.proto"
    ) {
      // The size is only the retained unknown bytes, so a request decoded from empty input encodes
      // to zero bytes.
      override fun encodedSize(value: GetTodayMoodReq): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetTodayMoodReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetTodayMoodReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): GetTodayMoodReq {
        // Every tag counts as unknown, so all input bytes end up in unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetTodayMoodReq(
          unknownFields = unknownFields
        )
      }

      // Clearing unknownFields leaves an empty request.
      override fun redact(value: GetTodayMoodReq): GetTodayMoodReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
