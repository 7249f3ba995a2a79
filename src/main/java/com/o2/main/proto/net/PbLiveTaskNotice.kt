/*
 * Holds a live task notice as an immutable proto3 message with five scalar fields and a repeated
 * list of PbLiveTask entries, and supplies the Wire ProtoAdapter that sizes, encodes, decodes and
 * redacts it. Decoding walks the tags into locals that start at proto3 defaults, keeps
 * unrecognised tags as unknownFields, and then calls the constructor. Encoding skips any scalar
 * equal to its default, so a default value and an absent field read back the same. The ADAPTER is
 * handed to the Message superclass, which uses it for serialization.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Fields labelled OMIT_IDENTITY are written only when they differ from their default (empty string
 * or zero); the jsonName values give the camel-case names used in JSON.
 */
class PbLiveTaskNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val deeplink: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "totalCount",
    schemaIndex = 1
  )
  val total_count: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "currentCount",
    schemaIndex = 2
  )
  val current_count: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val status: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val timestamp: Long = 0L,
  tasks: List<PbLiveTask> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLiveTaskNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 6 is repeated, so each element is written as its own length-delimited PbLiveTask record.
   */
  @field:WireField(
    tag = 6,
    adapter = "com.o2.main.proto.net.PbLiveTask#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 5
  )
  /**
   * Stored as an immutable copy, so the caller can change the list it passed in without altering
   * this message.
   */
  val tasks: List<PbLiveTask> = immutableCopyOf("tasks", tasks)

  /**
   * Always throws, so a changed instance must be made with copy instead.
   */
  override fun newBuilder(): Nothing {
    throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  /**
   * unknownFields take part in equality, so two notices with the same known fields but different
   * unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLiveTaskNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (deeplink != other.deeplink) return false
    if (total_count != other.total_count) return false
    if (current_count != other.current_count) return false
    if (status != other.status) return false
    if (timestamp != other.timestamp) return false
    if (tasks != other.tasks) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode with 0 meaning not yet computed, so a message whose hash
   * really is 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + deeplink.hashCode()
      result = result * 37 + total_count.hashCode()
      result = result * 37 + current_count.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + tasks.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Scalars are printed even at their defaults, tasks only when non-empty, and deeplink goes
   * through sanitize first.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """deeplink=${sanitize(deeplink)}"""
    result += """total_count=$total_count"""
    result += """current_count=$current_count"""
    result += """status=$status"""
    result += """timestamp=$timestamp"""
    if (tasks.isNotEmpty()) result += """tasks=$tasks"""
    return result.joinToString(prefix = "PbLiveTaskNotice{", separator = ", ", postfix = "}")
  }

  /**
   * Omitted arguments keep the current values, and the result goes through the constructor, so the
   * tasks list is copied again.
   */
  fun copy(
    deeplink: String = this.deeplink,
    total_count: Long = this.total_count,
    current_count: Long = this.current_count,
    status: Int = this.status,
    timestamp: Long = this.timestamp,
    tasks: List<PbLiveTask> = this.tasks,
    unknownFields: ByteString = this.unknownFields
  ): PbLiveTaskNotice = PbLiveTaskNotice(deeplink, total_count, current_count, status, timestamp, tasks,
      unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    // Length-delimited proto3 adapter with no identity value, declared in api/pb_push.proto.
    @JvmField
    val ADAPTER: ProtoAdapter<PbLiveTaskNotice> = object : ProtoAdapter<PbLiveTaskNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLiveTaskNotice::class, 
      "type.googleapis.com/o2.net.PbLiveTaskNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Starts from the raw unknownFields size and adds each non-default field with its tag; for
      // example deeplink "ab" adds 4 bytes (one key byte, one length byte, two characters), and an
      // empty tasks list adds nothing.
      override fun encodedSize(value: PbLiveTaskNotice): Int {
        var size = value.unknownFields.size
        if (value.deeplink != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.deeplink)
        if (value.total_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.total_count)
        if (value.current_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.current_count)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.status)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp)
        size += PbLiveTask.ADAPTER.asRepeated().encodedSizeWithTag(6, value.tasks)
        return size
      }

      // Writes known fields in tag order and appends unknownFields last, which matches the total
      // from encodedSize.
      override fun encode(writer: ProtoWriter, value: PbLiveTaskNotice) {
        if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.deeplink)
        if (value.total_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.total_count)
        if (value.current_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.current_count)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.status)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp)
        PbLiveTask.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.tasks)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end, so the steps run in reverse order to
      // give the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbLiveTaskNotice) {
        writer.writeBytes(value.unknownFields)
        PbLiveTask.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.tasks)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.status)
        if (value.current_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.current_count)
        if (value.total_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.total_count)
        if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.deeplink)
      }

      // Tags that never appear leave their locals at the defaults; a repeated scalar tag
      // overwrites the earlier value, so the last one wins, while each tag 6 appends one task.
      override fun decode(reader: ProtoReader): PbLiveTaskNotice {
        var deeplink: String = ""
        var total_count: Long = 0L
        var current_count: Long = 0L
        var status: Int = 0
        var timestamp: Long = 0L
        val tasks = mutableListOf<PbLiveTask>()
        // forEachTag returns the bytes that readUnknownField kept for unrecognised tags, and these
        // become the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> deeplink = ProtoAdapter.STRING.decode(reader)
            2 -> total_count = ProtoAdapter.INT64.decode(reader)
            3 -> current_count = ProtoAdapter.INT64.decode(reader)
            4 -> status = ProtoAdapter.INT32.decode(reader)
            5 -> timestamp = ProtoAdapter.INT64.decode(reader)
            6 -> tasks.add(PbLiveTask.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLiveTaskNotice(
          deeplink = deeplink,
          total_count = total_count,
          current_count = current_count,
          status = status,
          timestamp = timestamp,
          tasks = tasks,
          unknownFields = unknownFields
        )
      }

      // Scalar fields are kept as they are, each task is redacted through PbLiveTask's adapter,
      // and unrecognised bytes are dropped.
      override fun redact(value: PbLiveTaskNotice): PbLiveTaskNotice = value.copy(
        tasks = value.tasks.redactElements(PbLiveTask.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
