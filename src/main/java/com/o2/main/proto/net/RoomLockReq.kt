/*
 * Carries a room identifier and a password string as a proto3 request message for the Wire
 * runtime, together with retained unknown bytes. Its ADAPTER omits either string when it is empty,
 * writes tag 1 before tag 2, and on decode falls back to empty strings for missing tags. Equality
 * and the cached hash take in both strings and the unknown bytes.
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

class RoomLockReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 0
  )
  val room_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val password: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomLockReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances come from the constructor, copy or ADAPTER.decode.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    room_id: String = this.room_id,
    password: String = this.password,
    unknownFields: ByteString = this.unknownFields
  ): RoomLockReq = RoomLockReq(room_id, password, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomLockReq) return false
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (password != other.password) return false
    return true
  }

  /**
   * The hash is stored in super.hashCode after first use; a computed value of 0 is never cached
   * and is worked out again on each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + password.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Both strings go through sanitize and are joined as name=value pairs inside RoomLockReq{...}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """room_id=${sanitize(room_id)}"""
    result += """password=${sanitize(password)}"""
    return result.joinToString(prefix = "RoomLockReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RoomLockReq> = object : ProtoAdapter<RoomLockReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomLockReq::class, 
      "type.googleapis.com/o2.net.RoomLockReq", 
      Syntax.PROTO_3, 
      null, 
      "api/room_lock_svc.proto"
    ) {
      // For room_id "r1" and an empty password, the size is 1 tag byte + 1 length byte + 2 = 4,
      // plus any unknown bytes; the empty password adds nothing.
      override fun encodedSize(`value`: RoomLockReq): Int {
        var size = value.unknownFields.size
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        if (value.password != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.password)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: RoomLockReq) {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.password)
        writer.writeBytes(value.unknownFields)
      }

      // Writing back to front (unknown bytes, then tag 2, then tag 1) leaves the finished buffer
      // in the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: RoomLockReq) {
        writer.writeBytes(value.unknownFields)
        if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.password)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): RoomLockReq {
        var room_id: String = ""
        var password: String = ""
        // Unrecognised tags are collected into the unknown bytes, and if tag 1 or 2 repeats, the
        // later string replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            2 -> password = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RoomLockReq(
          room_id = room_id,
          password = password,
          unknownFields = unknownFields
        )
      }

      // Redaction clears only the unknown bytes; room_id and password are copied unchanged.
      override fun redact(`value`: RoomLockReq): RoomLockReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
