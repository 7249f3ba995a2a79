/*
 * Defines the wire message for one stage of a task: a required progress target, an optional
 * BonusInfo reward, and two counters for completions and rewards taken. TaskStage holds the values
 * and keeps unknown fields so they survive a decode-then-encode round trip. Its companion ADAPTER
 * does all protobuf work: sizing, encoding forwards or in reverse, decoding and redacting. Fields
 * equal to their default (zero or null) are never written, so a default TaskStage encodes to only
 * its unknown-field bytes.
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
 * Immutable value; to change a field, call copy rather than a builder. Because of OMIT_IDENTITY, a
 * decoded zero cannot be told apart from a field that was absent.
 */
class TaskStage(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "needProgress",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val need_progress: Long = 0L,
  @WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.BonusInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val reward: BonusInfo? = null,
  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "completedCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val completed_count: Long = 0L,
  @WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "takenRewardCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val taken_reward_count: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TaskStage, Nothing>(ADAPTER, unknownFields) {

  /**
   * Always throws AssertionError, so no builder can be obtained from this class.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TaskStage) return false
    // Unknown fields take part in equality, so two stages with the same known values but different
    // unread bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (need_progress != other.need_progress) return false
    if (reward != other.reward) return false
    if (completed_count != other.completed_count) return false
    if (taken_reward_count != other.taken_reward_count) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed; a message
    // whose real hash is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + need_progress.hashCode()
      result = result * 37 + (reward?.hashCode() ?: 0)
      result = result * 37 + completed_count.hashCode()
      result = result * 37 + taken_reward_count.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """need_progress=$need_progress"""
    // Only reward is skipped when absent; the three counters are always printed, even when they
    // are zero.
    if (reward != null) result += """reward=$reward"""
    result += """completed_count=$completed_count"""
    result += """taken_reward_count=$taken_reward_count"""
    return result.joinToString(prefix = "TaskStage{", separator = ", ", postfix = "}")
  }

  fun copy(
    need_progress: Long = this.need_progress,
    reward: BonusInfo? = this.reward,
    completed_count: Long = this.completed_count,
    taken_reward_count: Long = this.taken_reward_count,
    unknownFields: ByteString = this.unknownFields
  ): TaskStage = TaskStage(need_progress, reward, completed_count, taken_reward_count, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TaskStage> = object : ProtoAdapter<TaskStage>(
      FieldEncoding.LENGTH_DELIMITED, 
      TaskStage::class, 
      "type.googleapis.com/o2.net.TaskStage", 
      Syntax.PROTO_3, 
      null, 
      "api/task.proto"
    ) {
      // The size must match what encode writes, so it uses the same zero and null checks. For
      // example, need_progress = 5 adds 2 bytes: one key byte for tag 1 and one varint byte. A
      // negative value takes 10 varint bytes plus the key byte.
      override fun encodedSize(value: TaskStage): Int {
        var size = value.unknownFields.size
        if (value.need_progress != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.need_progress)
        if (value.reward != null) size += BonusInfo.ADAPTER.encodedSizeWithTag(3, value.reward)
        if (value.completed_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.completed_count)
        if (value.taken_reward_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.taken_reward_count)
        return size
      }

      // Writes the known fields in ascending tag order, then appends the unknown-field bytes last.
      override fun encode(writer: ProtoWriter, value: TaskStage) {
        if (value.need_progress != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.need_progress)
        if (value.reward != null) BonusInfo.ADAPTER.encodeWithTag(writer, 3, value.reward)
        if (value.completed_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.completed_count)
        if (value.taken_reward_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.taken_reward_count)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer builds output from back to front, so the steps run in the opposite order
      // to give the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: TaskStage) {
        writer.writeBytes(value.unknownFields)
        if (value.taken_reward_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.taken_reward_count)
        if (value.completed_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.completed_count)
        if (value.reward != null) BonusInfo.ADAPTER.encodeWithTag(writer, 3, value.reward)
        if (value.need_progress != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.need_progress)
      }

      override fun decode(reader: ProtoReader): TaskStage {
        var need_progress: Long = 0L
        var reward: BonusInfo? = null
        var completed_count: Long = 0L
        var taken_reward_count: Long = 0L
        // forEachTag returns the bytes of any tags the when skips. If a tag repeats, the later
        // value overwrites the earlier one, and that includes reward, which is replaced rather
        // than merged.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> need_progress = ProtoAdapter.INT64.decode(reader)
            3 -> reward = BonusInfo.ADAPTER.decode(reader)
            7 -> completed_count = ProtoAdapter.INT64.decode(reader)
            8 -> taken_reward_count = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TaskStage(
          need_progress = need_progress,
          reward = reward,
          completed_count = completed_count,
          taken_reward_count = taken_reward_count,
          unknownFields = unknownFields
        )
      }

      // Keeps the counters as they are, redacts the nested reward through its own adapter, and
      // drops the unknown fields.
      override fun redact(value: TaskStage): TaskStage = value.copy(
        reward = value.reward?.let(BonusInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // The value is fixed at 0 for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
