/*
 * Wraps a single event_info string in an immutable proto3 message and converts it to and from
 * protobuf bytes through the companion's ADAPTER. The string is written only when non-empty. Any
 * tags the message does not know are kept in unknownFields on decode and appended again on encode,
 * so forwarding a notice does not lose them.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class PbRoomEventNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "eventInfo",
    schemaIndex = 0,
  )
  public val event_info: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRoomEventNotice, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Builds a new notice from the given values and leaves the receiver unchanged.
   */
  public fun copy(event_info: String = this.event_info, unknownFields: ByteString =
      this.unknownFields): PbRoomEventNotice = PbRoomEventNotice(event_info, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomEventNotice) return false
    // A notice carrying extra unrecognised bytes is not equal to one without them, even when
    // event_info matches.
    if (unknownFields != other.unknownFields) return false
    if (event_info != other.event_info) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    // The hash is computed once and stored, with zero as the not-yet-computed marker.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + event_info.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """event_info=${sanitize(event_info)}"""
    return result.joinToString(prefix = "PbRoomEventNotice{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomEventNotice> = object :
        ProtoAdapter<PbRoomEventNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomEventNotice::class, 
      "type.googleapis.com/o2.net.PbRoomEventNotice", 
      PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      public override fun encodedSize(value: PbRoomEventNotice): Int {
        var size = value.unknownFields.size
        // An empty event_info adds nothing. A string of 10 UTF-8 bytes adds a tag byte, a length
        // byte and the 10 bytes, 12 in all.
        if (value.event_info != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.event_info)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: PbRoomEventNotice) {
        if (value.event_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_info)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes come first here because the reverse writer builds the output from the end,
      // which leaves them after event_info in the result.
      public override fun encode(writer: ReverseProtoWriter, value: PbRoomEventNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.event_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_info)
      }

      public override fun decode(reader: ProtoReader): PbRoomEventNotice {
        var event_info: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last string read is kept.
            1 -> event_info = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomEventNotice(
          event_info = event_info,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped, and event_info is kept as it is.
      public override fun redact(value: PbRoomEventNotice): PbRoomEventNotice =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
