/*
 * Wraps an optional Task as field 1 of a response and converts it to and from proto3 bytes with
 * the Wire library. The nested message is tracked by null rather than by a default value: a null
 * task is never written, and bytes without tag 1 decode to a null task. All sizing, encoding and
 * decoding of the Task itself goes to Task.ADAPTER, so this class only frames it under tag 1 and
 * keeps any unknown bytes.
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

import okio.ByteString

class GetTaskRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.Task#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val task: Task? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetTaskRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; a changed response has to be built with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetTaskRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (task != other.task) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null task adds 0 to the hash, in line with equals treating two null tasks as equal.
      result = result * 37 + (task?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null task is left out entirely, so a response without one prints as GetTaskRsp{}.
    if (task != null) result += """task=$task"""
    return result.joinToString(prefix = "GetTaskRsp{", separator = ", ", postfix = "}")
  }

  fun copy(task: Task? = this.task, unknownFields: ByteString = this.unknownFields): GetTaskRsp =
      GetTaskRsp(task, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetTaskRsp> = object : ProtoAdapter<GetTaskRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetTaskRsp::class, 
      "type.googleapis.com/o2.net.GetTaskRsp", 
      PROTO_3, 
      null, 
      "api/free_reward_svc.proto"
    ) {
      override fun encodedSize(value: GetTaskRsp): Int {
        var size = value.unknownFields.size
        // Task.ADAPTER supplies the nested size, and encodedSizeWithTag adds the tag and length
        // prefix to give field 1's share of the total.
        if (value.task != null) size += Task.ADAPTER.encodedSizeWithTag(1, value.task)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetTaskRsp) {
        if (value.task != null) Task.ADAPTER.encodeWithTag(writer, 1, value.task)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetTaskRsp) {
        writer.writeBytes(value.unknownFields)
        // Nothing follows the single field, so unknown bytes are written first to land after tag 1
        // in the finished buffer.
        if (value.task != null) Task.ADAPTER.encodeWithTag(writer, 1, value.task)
      }

      override fun decode(reader: ProtoReader): GetTaskRsp {
        var task: Task? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last decoded Task replaces the earlier one
            // rather than being combined with it.
            1 -> task = Task.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetTaskRsp(
          task = task,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested Task through its own adapter and strips unknown bytes
      // at this level.
      override fun redact(value: GetTaskRsp): GetTaskRsp = value.copy(
        task = value.task?.let(Task.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
