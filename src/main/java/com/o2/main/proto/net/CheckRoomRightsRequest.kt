/*
 * Holds three strings (a rights type, a rights value and a room id) as a proto3 message, and the
 * companion ADAPTER moves them to and from protobuf bytes. Empty strings are the defaults and are
 * never written, so decoding a message that lacks a field yields an empty string for it. The size,
 * forward encode, reverse encode and decode paths must all agree on tags 1 to 3. Any other tag is
 * carried in unknownFields and ends up after the known fields when re-encoded.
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

class CheckRoomRightsRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
    jsonName = "rightsType"
  )
  val rights_type: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
    jsonName = "rightsVal"
  )
  val rights_val: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
    jsonName = "roomId"
  )
  val room_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckRoomRightsRequest, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown bytes are compared before the fields, so two requests that differ only in unrecognised
   * tags are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckRoomRightsRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (rights_type != other.rights_type) return false
    if (rights_val != other.rights_val) return false
    if (room_id != other.room_id) return false
    return true
  }

  /**
   * Each step multiplies by 37 before adding the next field's hash, so field order affects the
   * result; the hash is stored in the base class field, where 0 means not yet computed.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rights_type.hashCode()
      result = result * 37 + rights_val.hashCode()
      result = result * 37 + room_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Each value passes through sanitize before joining, and unknown fields are left out of the
   * text.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """rights_type=${sanitize(rights_type)}"""
    result += """rights_val=${sanitize(rights_val)}"""
    result += """room_id=${sanitize(room_id)}"""
    return result.joinToString(prefix = "CheckRoomRightsRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance; any argument left out keeps this instance's value, including its
   * unknown bytes.
   */
  public fun copy(
    rights_type: String = this.rights_type,
    rights_val: String = this.rights_val,
    room_id: String = this.room_id,
    unknownFields: ByteString = this.unknownFields
  ): CheckRoomRightsRequest = CheckRoomRightsRequest(rights_type, rights_val, room_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CheckRoomRightsRequest> = object :
        ProtoAdapter<CheckRoomRightsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckRoomRightsRequest::class, 
      "type.googleapis.com/o2.net.CheckRoomRightsRequest", 
      Syntax.PROTO_3, 
      null, 
      "api/room_svc.proto"
    ) {
      // Adds up the same pieces encode writes: the unknown bytes, plus a one-byte key, a varint
      // length and the UTF-8 bytes for each non-empty string; a room_id of "r1" adds 1 + 1 + 2 =
      // 4.
      public override fun encodedSize(`value`: CheckRoomRightsRequest): Int {
        var size = value.unknownFields.size
        if (value.rights_type != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(1, value.rights_type)
        if (value.rights_val != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.rights_val)
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.room_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CheckRoomRightsRequest) {
        if (value.rights_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rights_type)
        if (value.rights_val != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.rights_val)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_id)
        writer.writeBytes(value.unknownFields)
      }

      // Written backwards, after the unknown bytes, from tag 3 down to tag 1, so the finished
      // buffer has the same order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: CheckRoomRightsRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_id)
        if (value.rights_val != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.rights_val)
        if (value.rights_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.rights_type)
      }

      public override fun decode(reader: ProtoReader): CheckRoomRightsRequest {
        var rights_type: String = ""
        var rights_val: String = ""
        var room_id: String = ""
        // Fields may arrive in any order; a repeated tag overwrites the earlier value, and
        // unrecognised tags are kept as raw bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rights_type = ProtoAdapter.STRING.decode(reader)
            2 -> rights_val = ProtoAdapter.STRING.decode(reader)
            3 -> room_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CheckRoomRightsRequest(
          rights_type = rights_type,
          rights_val = rights_val,
          room_id = room_id,
          unknownFields = unknownFields
        )
      }

      // Clears only unknownFields; all three strings stay, because none of their annotations marks
      // them for redaction.
      public override fun redact(`value`: CheckRoomRightsRequest): CheckRoomRightsRequest =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
