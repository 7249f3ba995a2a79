/*
 * Wire proto3 message with no declared fields: decoding keeps every field it meets as raw unknown
 * bytes, and encoding writes those bytes back, so a TaskShow passes through unchanged. Equality,
 * hash and copy all rest on those bytes alone.
 */
package com.components.ctask

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * The display part of a Task (tag 2). No field of it is read here, so every field it carries is
 * kept in unknownFields and written back unchanged.
 */
class TaskShow(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TaskShow, Nothing>(ADAPTER, unknownFields) {
  /**
   * Kotlin-only Wire messages have no builder; use the constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TaskShow) return false
    return unknownFields == other.unknownFields
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The string never shows the kept bytes, so two unequal messages can print alike.
   */
  override fun toString(): String = "TaskShow{}"

  fun copy(unknownFields: ByteString = this.unknownFields): TaskShow = TaskShow(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TaskShow> = object : ProtoAdapter<TaskShow>(
      FieldEncoding.LENGTH_DELIMITED, 
      TaskShow::class, 
      "type.googleapis.com/comm.api.ctask.TaskShow", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/ctask/task.proto"
    ) {
      override fun encodedSize(value: TaskShow): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: TaskShow) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: TaskShow) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): TaskShow {
        // Every tag goes to readUnknownField, and forEachTag returns the collected bytes once the
        // message ends.
        val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
        return TaskShow(unknownFields = unknownFields)
      }

      // With all content held as unknown fields, redacting leaves an empty message that encodes to
      // zero bytes.
      override fun redact(value: TaskShow): TaskShow = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
