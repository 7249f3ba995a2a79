/*
 * Carries a room's level change as an immutable proto3 message with a string roomId (tag 4) and an
 * int level (tag 1), plus the adapter that converts it to and from protobuf bytes. Default values
 * ("" and 0) are left off the wire and restored on decode. Unknown tags survive a decode and
 * re-encode round trip.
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

/**
 * roomId is declared first, so every encoding path emits tag 4 before tag 1; decode accepts the
 * tags in either order.
 */
class PbRoomLevelNotice(
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val roomId: String = "",
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val level: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomLevelNotice, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomLevelNotice) return false
    // Equality also compares the preserved unknown bytes, not only roomId and level.
    if (unknownFields != other.unknownFields) return false
    if (roomId != other.roomId) return false
    if (level != other.level) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + roomId.hashCode()
      result = result * 37 + level.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // roomId goes through Wire's sanitize before it is joined, while level is printed as a plain
    // number.
    result += """roomId=${sanitize(roomId)}"""
    result += """level=$level"""
    return result.joinToString(prefix = "PbRoomLevelNotice{", separator = ", ", postfix = "}")
  }

  fun copy(
    roomId: String = this.roomId,
    level: Int = this.level,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomLevelNotice = PbRoomLevelNotice(roomId, level, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomLevelNotice> = object : ProtoAdapter<PbRoomLevelNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomLevelNotice::class, 
      "type.googleapis.com/o2.net.PbRoomLevelNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Example: roomId "ab" and level 5 give 4 bytes for tag 4 (key, length and two characters)
      // plus 2 bytes for tag 1, for a total of 6 plus any unknown bytes.
      override fun encodedSize(value: PbRoomLevelNotice): Int {
        var size = value.unknownFields.size
        if (value.roomId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.roomId)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbRoomLevelNotice) {
        if (value.roomId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.roomId)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills back to front, which is why level comes before roomId here and
      // the unknown bytes come first; the output matches the forward byte order.
      override fun encode(writer: ReverseProtoWriter, value: PbRoomLevelNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
        if (value.roomId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.roomId)
      }

      override fun decode(reader: ProtoReader): PbRoomLevelNotice {
        var roomId: String = ""
        var level: Int = 0
        // A repeated tag overwrites the earlier value, and any other tag is collected by
        // readUnknownField into the returned bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            4 -> roomId = ProtoAdapter.STRING.decode(reader)
            1 -> level = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomLevelNotice(
          roomId = roomId,
          level = level,
          unknownFields = unknownFields
        )
      }

      // Neither field is redacted, so redaction only clears the unknown bytes and keeps roomId and
      // level.
      override fun redact(value: PbRoomLevelNotice): PbRoomLevelNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
