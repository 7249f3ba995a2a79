/*
 * Defines an immutable proto3 request message that holds a task code and a room id, along with the
 * adapter that sizes, writes and reads it in protobuf binary form. ADAPTER serves both writers and
 * the decoder. Fields the decoder does not recognise are kept in unknownFields and written back
 * after the known ones. Equality, hashing and copy all include unknownFields.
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
 * Both fields default to the empty string, the proto3 default, and an empty value is never
 * written, so on the wire empty and absent look the same.
 */
public class GetRoomOwnerRewardsReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "taskCode",
    schemaIndex = 0,
  )
  public val task_code: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 1,
  )
  public val room_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRoomOwnerRewardsReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use copy to get a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRoomOwnerRewardsReq) return false
    // Unknown fields are compared first, so two messages with equal task_code and room_id still
    // differ if only one carried unrecognised bytes.
    if (unknownFields != other.unknownFields) return false
    if (task_code != other.task_code) return false
    if (room_id != other.room_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with zero meaning not yet computed, so a
    // hash that really is zero is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in with multiplier 37 in declaration order, so reordering these lines
      // changes every hash.
      result = result * 37 + task_code.hashCode()
      result = result * 37 + room_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings are always shown, even when empty, and pass through sanitize first.
    result += """task_code=${sanitize(task_code)}"""
    result += """room_id=${sanitize(room_id)}"""
    return result.joinToString(prefix = "GetRoomOwnerRewardsReq{", separator = ", ", postfix = "}")
  }

  /**
   * Arguments left out keep this message's values, including its unknownFields.
   */
  public fun copy(
    task_code: String = this.task_code,
    room_id: String = this.room_id,
    unknownFields: ByteString = this.unknownFields,
  ): GetRoomOwnerRewardsReq = GetRoomOwnerRewardsReq(task_code, room_id, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GetRoomOwnerRewardsReq> = object : ProtoAdapter<GetRoomOwnerRewardsReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRoomOwnerRewardsReq::class, 
      "type.googleapis.com/o2.net.GetRoomOwnerRewardsReq", 
      Syntax.PROTO_3, 
      null, 
      "api/room_game_treasure_svc.proto"
    ) {
      override fun encodedSize(`value`: GetRoomOwnerRewardsReq): Int {
        var size = value.unknownFields.size
        // An empty string adds nothing; a task_code of "abc" adds 5 bytes: one key byte, one
        // length byte and three UTF-8 bytes.
        if (value.task_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.task_code)
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetRoomOwnerRewardsReq) {
        // Fields go out in tag order, each skipped when empty, followed by the preserved unknown
        // bytes.
        if (value.task_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.task_code)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetRoomOwnerRewardsReq) {
        // The reverse writer fills its buffer from the end, so these steps run in the opposite
        // order to the forward encode and yield the same byte layout.
        writer.writeBytes(value.unknownFields)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
        if (value.task_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.task_code)
      }

      override fun decode(reader: ProtoReader): GetRoomOwnerRewardsReq {
        // Starting at the proto3 default means a field missing from the input decodes as an empty
        // string.
        var task_code: String = ""
        var room_id: String = ""
        // forEachTag visits every field in the input and gathers whatever readUnknownField
        // consumes into the returned ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, the last value read wins.
            1 -> task_code = ProtoAdapter.STRING.decode(reader)
            2 -> room_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRoomOwnerRewardsReq(
          task_code = task_code,
          room_id = room_id,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so both strings are kept and only the unknown bytes are
      // dropped.
      override fun redact(`value`: GetRoomOwnerRewardsReq): GetRoomOwnerRewardsReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
