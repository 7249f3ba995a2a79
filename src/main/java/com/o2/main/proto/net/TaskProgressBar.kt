/*
 * Holds a task progress bar, made of a current stage (int32, tag 5) and the amount needed for the
 * next stage (int64, tag 6), and converts it to and from protobuf bytes through the companion
 * ADAPTER. Zero values are treated as absent and are neither sized nor written. Any tag other than
 * 5 or 6 is kept as raw bytes in unknownFields and written back on encode.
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
import okio.ByteString

/**
 * Only tags 5 and 6 are known here, so data under tags 1–4 ends up in unknownFields rather than in
 * a field.
 */
public class TaskProgressBar(
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "currentStage",
    schemaIndex = 0,
  )
  public val current_stage: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "nextStageNeed",
    schemaIndex = 1,
  )
  public val next_stage_need: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TaskProgressBar, Nothing>(ADAPTER, unknownFields) {
  /**
   * Every call throws, so use copy to change a field.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TaskProgressBar) return false
    if (unknownFields != other.unknownFields) return false
    if (current_stage != other.current_stage) return false
    if (next_stage_need != other.next_stage_need) return false
    return true
  }

  /**
   * Cached in the inherited hashCode field with 0 as "not computed", so a true hash of 0 is
   * recomputed on each call. next_stage_need uses Long.hashCode, which folds its high and low 32
   * bits together.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + current_stage.hashCode()
      result = result * 37 + next_stage_need.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Both numbers are always printed, including zeros.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """current_stage=$current_stage"""
    result += """next_stage_need=$next_stage_need"""
    return result.joinToString(prefix = "TaskProgressBar{", separator = ", ", postfix = "}")
  }

  public fun copy(
    current_stage: Int = this.current_stage,
    next_stage_need: Long = this.next_stage_need,
    unknownFields: ByteString = this.unknownFields,
  ): TaskProgressBar = TaskProgressBar(current_stage, next_stage_need, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TaskProgressBar> = object :
        ProtoAdapter<TaskProgressBar>(
      FieldEncoding.LENGTH_DELIMITED, 
      TaskProgressBar::class, 
      "type.googleapis.com/o2.net.TaskProgressBar", 
      Syntax.PROTO_3, 
      null, 
      "api/task.proto"
    ) {
      // Must skip the same zero values as encode. For example, current_stage 3 costs one key byte
      // plus one varint byte, 2 in all. A negative current_stage is sign-extended to a 10-byte
      // varint, so -1 costs 11.
      public override fun encodedSize(`value`: TaskProgressBar): Int {
        var size = value.unknownFields.size
        if (value.current_stage != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5,
            value.current_stage)
        if (value.next_stage_need != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6,
            value.next_stage_need)
        return size
      }

      // Writes tag 5 before tag 6, then the preserved unknown bytes.
      public override fun encode(writer: ProtoWriter, `value`: TaskProgressBar) {
        if (value.current_stage != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
            value.current_stage)
        if (value.next_stage_need != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
            value.next_stage_need)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output from the end, so unknown bytes go first and tag 6 before
      // tag 5, matching the forward byte order.
      public override fun encode(writer: ReverseProtoWriter, `value`: TaskProgressBar) {
        writer.writeBytes(value.unknownFields)
        if (value.next_stage_need != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
            value.next_stage_need)
        if (value.current_stage != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
            value.current_stage)
      }

      // Both fields start at 0, so a missing tag decodes as 0. If a tag repeats, the last value
      // read wins.
      public override fun decode(reader: ProtoReader): TaskProgressBar {
        var current_stage: Int = 0
        var next_stage_need: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            5 -> current_stage = ProtoAdapter.INT32.decode(reader)
            6 -> next_stage_need = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TaskProgressBar(
          current_stage = current_stage,
          next_stage_need = next_stage_need,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; both numbers are kept as they are.
      public override fun redact(`value`: TaskProgressBar): TaskProgressBar = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed Java serialization version for this class.
    private const val serialVersionUID: Long = 0L
  }
}
