/*
 * Wraps a single proto3 string, room_id, as a request message and converts it to and from wire
 * bytes through the companion ADAPTER. Decoding collects tag 1 and keeps any other tag's bytes in
 * unknownFields, which encoding writes back after room_id. copy is the way to derive a changed
 * instance because newBuilder throws.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class GetRoomBoostStateReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId"
  )
  public val room_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRoomBoostStateReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so copy serves in place of a builder.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRoomBoostStateReq) return false
    // Unrecognized bytes count toward equality alongside room_id.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // room_id is passed through Wire's sanitize, so separator characters inside it are escaped in
    // this output.
    result += """room_id=${sanitize(room_id)}"""
    return result.joinToString(prefix = "GetRoomBoostStateReq{", separator = ", ", postfix = "}")
  }

  public fun copy(room_id: String = this.room_id, unknownFields: ByteString = this.unknownFields):
      GetRoomBoostStateReq = GetRoomBoostStateReq(room_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetRoomBoostStateReq> = object :
        ProtoAdapter<GetRoomBoostStateReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRoomBoostStateReq::class, 
      "type.googleapis.com/o2.net.GetRoomBoostStateReq", 
      Syntax.PROTO_3, 
      null, 
      "api/room_boost_svc.proto"
    ) {
      public override fun encodedSize(value: GetRoomBoostStateReq): Int {
        var size = value.unknownFields.size
        // An empty room_id is omitted entirely, so it decodes back as empty and cannot be told
        // apart from a missing one. As an example, "abc" adds 5 bytes: 1 tag key, 1 length byte
        // and 3 UTF-8 bytes.
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GetRoomBoostStateReq): Unit {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: GetRoomBoostStateReq): Unit {
        // The reverse writer fills from the end, so unknown bytes are written first here in order
        // to land after room_id in the output.
        writer.writeBytes(value.unknownFields)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      public override fun decode(reader: ProtoReader): GetRoomBoostStateReq {
        var room_id: String = ""
        // If tag 1 appears more than once, the last string read is kept.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRoomBoostStateReq(
          room_id = room_id,
          unknownFields = unknownFields
        )
      }

      // No field is marked for redaction, so redaction only clears the unknown bytes.
      public override
          fun redact(value: GetRoomBoostStateReq): GetRoomBoostStateReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
