/*
 * Defines an immutable proto3 request that names a room by id, plus its adapter for protobuf
 * binary form, registered under the room summon service's proto file. The single string field is
 * written only when it is non-empty. Bytes for fields this class does not know are carried in
 * unknownFields through decode, copy and encode.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * An empty room_id is the default and cannot be told apart on the wire from an absent one.
 */
public class GetRoomSummonStateReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 0,
  )
  public val room_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRoomSummonStateReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use copy to get a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRoomSummonStateReq) return false
    // A message decoded with extra unknown bytes is not equal to one built with the same room_id
    // alone.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the inherited field; a computed hash of zero is not remembered and is redone on
    // each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The result is unknownFields.hashCode() times 37 plus the String hash of room_id.
      result = result * 37 + room_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Printed even when empty, after passing through sanitize.
    result += """room_id=${sanitize(room_id)}"""
    return result.joinToString(prefix = "GetRoomSummonStateReq{", separator = ", ", postfix = "}")
  }

  /**
   * Replacing room_id keeps the old unknown bytes unless unknownFields is passed too.
   */
  public fun copy(
    room_id: String = this.room_id,
    unknownFields: ByteString = this.unknownFields,
  ): GetRoomSummonStateReq = GetRoomSummonStateReq(room_id, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GetRoomSummonStateReq> = object : ProtoAdapter<GetRoomSummonStateReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRoomSummonStateReq::class, 
      "type.googleapis.com/o2.net.GetRoomSummonStateReq", 
      Syntax.PROTO_3, 
      null, 
      "api/room_summon_svc.proto"
    ) {
      override fun encodedSize(`value`: GetRoomSummonStateReq): Int {
        var size = value.unknownFields.size
        // A ten-character ASCII id adds 12 bytes: one key byte, one length byte and ten data
        // bytes.
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetRoomSummonStateReq) {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so the order here is the opposite of the forward encode and
      // the final bytes come out the same.
      override fun encode(writer: ReverseProtoWriter, `value`: GetRoomSummonStateReq) {
        writer.writeBytes(value.unknownFields)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): GetRoomSummonStateReq {
        // Stays empty if tag 1 never appears in the input.
        var room_id: String = ""
        // Any tag other than 1 is consumed by readUnknownField and gathered into the ByteString
        // that forEachTag returns.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites, so the last value read wins.
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRoomSummonStateReq(
          room_id = room_id,
          unknownFields = unknownFields
        )
      }

      // room_id is not marked redacted, so only the unknown bytes are removed.
      override fun redact(`value`: GetRoomSummonStateReq): GetRoomSummonStateReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
