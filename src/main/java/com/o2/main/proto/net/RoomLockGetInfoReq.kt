/*
 * Holds a proto3 request with one string field, room_id, together with a companion ADAPTER that
 * sizes, writes, reads and redacts it through the Wire runtime. All encoding goes through ADAPTER,
 * which leaves out an empty room_id and adds any unknown fields kept from an earlier decode, so
 * unrecognized data survives a decode then encode round trip. Instances never change; copy makes
 * changed values, since newBuilder throws on every call.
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

public class RoomLockGetInfoReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 0
  )
  @JvmField
  public val room_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoomLockGetInfoReq, Nothing>(ADAPTER, unknownFields) {
  override public fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomLockGetInfoReq) return false
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result with zero meaning not yet computed, so a hash that really
    // works out to zero is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in as result * 37 + fieldHash; an empty room_id hashes to 0, so the
      // result is then just the unknown fields' hash times 37.
      result = result * 37 + room_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """room_id=${sanitize(room_id)}"""
    return result.joinToString(prefix = "RoomLockGetInfoReq{", separator = ", ", postfix = "}")
  }

  public fun copy(room_id: String = this.room_id, unknownFields: ByteString = this.unknownFields):
      RoomLockGetInfoReq = RoomLockGetInfoReq(room_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RoomLockGetInfoReq> = object :
        ProtoAdapter<RoomLockGetInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomLockGetInfoReq::class, 
      "type.googleapis.com/o2.net.RoomLockGetInfoReq", 
      PROTO_3, 
      null, 
      "api/room_lock_svc.proto"
    ) {
      public override fun encodedSize(`value`: RoomLockGetInfoReq): Int {
        var size = value.unknownFields.size
        // Proto3 leaves fields at their default off the wire, so an empty room_id adds nothing,
        // while "ab" adds 4 bytes: one for tag 1, one for the length and two for the data.
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: RoomLockGetInfoReq) {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run backwards and the field
      // still lands ahead of the unknown bytes, as in the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: RoomLockGetInfoReq) {
        writer.writeBytes(value.unknownFields)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      public override fun decode(reader: ProtoReader): RoomLockGetInfoReq {
        var room_id: String = ""
        // forEachTag loops over every tag in the input and returns the bytes that readUnknownField
        // collected for tags this type does not know.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value read is the one kept.
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RoomLockGetInfoReq(
          room_id = room_id,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; room_id is kept as it is.
      public override fun redact(`value`: RoomLockGetInfoReq): RoomLockGetInfoReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
