/*
 * Defines a protobuf message with no declared fields and the Wire adapter that converts it to and
 * from bytes. Decoding gathers every field into unknownFields. Encoding and size both use those
 * bytes verbatim, so decoding then re-encoding yields the same field bytes.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Nested message of GetTaskRsp.task. No code on this side reads or sets any of its fields, so none
 * are declared: everything it carries is kept in unknownFields, compared, and written back
 * unchanged when the enclosing message is re-encoded.
 */
public class Task(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Task, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Builder access always throws, so instances come only from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Task) return false
    // Equality rests solely on the stored bytes, so two Tasks holding identical bytes are equal.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The printed form is fixed and never shows the held bytes.
   */
  override fun toString(): String = "Task{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): Task = Task(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Task> = object : ProtoAdapter<Task>(
      FieldEncoding.LENGTH_DELIMITED, 
      Task::class, 
      "type.googleapis.com/o2.net.Task", 
      Syntax.PROTO_3, 
      null, 
      "api/free_reward_svc.proto"
    ) {
      override fun encodedSize(`value`: Task): Int {
        // The size is the byte count of unknownFields because no declared fields add to it; for
        // example, 7 stored bytes give 7.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Task) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: Task) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Task {
        // Every tag read is routed to readUnknownField, so empty input produces an empty
        // ByteString.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return Task(
          unknownFields = unknownFields
        )
      }

      // Redaction drops all stored bytes and leaves an empty Task.
      override fun redact(`value`: Task): Task = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
