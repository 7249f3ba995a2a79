/*
 * Carries a request holding two strings, member as field 1 and task_id as field 2, and converts it
 * to and from proto3 bytes with the Wire library. The class holds immutable values plus any
 * unrecognised bytes, and the companion ADAPTER does all sizing, encoding, decoding and redaction.
 * Changed values come from copy, because newBuilder cannot be used. An empty string is never
 * written, and decoding an absent field gives the empty string back, so empty and absent cannot be
 * told apart.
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
import com.squareup.wire.internal.sanitize

import okio.ByteString

class GetTaskReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val member: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "taskId",
    schemaIndex = 1,
  )
  val task_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetTaskReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so any change to a field has to go through copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetTaskReq) return false
    // Preserved unknown bytes take part in equality, so two requests with the same member and
    // task_id but different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (member != other.member) return false
    if (task_id != other.task_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the Message base field; a computed hash of exactly 0 looks the same
    // as not cached, so it is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + member.hashCode()
      result = result * 37 + task_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """member=${sanitize(member)}"""
    result += """task_id=${sanitize(task_id)}"""
    return result.joinToString(prefix = "GetTaskReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    member: String = this.member,
    task_id: String = this.task_id,
    unknownFields: ByteString = this.unknownFields,
  ): GetTaskReq = GetTaskReq(member, task_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetTaskReq> = object : ProtoAdapter<GetTaskReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetTaskReq::class, 
      "type.googleapis.com/o2.net.GetTaskReq", 
      PROTO_3, 
      null, 
      "api/free_reward_svc.proto"
    ) {
      override fun encodedSize(value: GetTaskReq): Int {
        var size = value.unknownFields.size
        // Only non-empty strings count: task_id "abc" adds 1 tag byte, 1 length byte and 3 content
        // bytes, 5 in all, while an empty member adds nothing.
        if (value.member != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.member)
        if (value.task_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.task_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetTaskReq) {
        if (value.member != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.member)
        if (value.task_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknown bytes go first and tag 2
      // before tag 1 to give the same byte order as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: GetTaskReq) {
        writer.writeBytes(value.unknownFields)
        if (value.task_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_id)
        if (value.member != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.member)
      }

      override fun decode(reader: ProtoReader): GetTaskReq {
        var member = ""
        var task_id = ""
        // Tags may arrive in any order, and a repeated tag overwrites the earlier value;
        // unrecognised tags are kept in the returned ByteString so re-encoding preserves them.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> member = ProtoAdapter.STRING.decode(reader)
            2 -> task_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetTaskReq(
          member = member,
          task_id = task_id,
          unknownFields = unknownFields
        )
      }

      // No field here is marked redacted, so redaction only drops the unknown bytes.
      override fun redact(value: GetTaskReq): GetTaskReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
