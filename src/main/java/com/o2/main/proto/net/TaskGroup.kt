/*
 * Holds one task group, with a type, tag, title, finish type, code and a list of TaskStatusInfo
 * entries, and converts it to and from protobuf bytes through the companion ADAPTER. Decoding
 * starts every field at its default, fills fields as their tags arrive and keeps unrecognised tags
 * as raw bytes in unknownFields. Encoding writes those bytes back, so they survive a decode-encode
 * round trip. Fields equal to their default ("" or TaskFinishType.ANY) are left out, and
 * encodedSize and both encode methods must apply the same checks or the computed size will not
 * match the bytes written.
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
 * The constructor takes items as a plain parameter rather than a property, so the class body can
 * store a copied list under tag 3. Tag order is 1–6 but only five fields are declared in this
 * parameter list.
 */
public class TaskGroup(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "taskType",
    schemaIndex = 0,
  )
  public val task_type: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "taskTag",
    schemaIndex = 1,
  )
  public val task_tag: String = "",
  items: List<TaskStatusInfo> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val title: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.TaskFinishType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "taskFinishType",
    schemaIndex = 4,
  )
  public val task_finish_type: TaskFinishType = TaskFinishType.ANY,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  public val code: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TaskGroup, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.TaskStatusInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  /**
   * The list is stored through immutableCopyOf under the name "items", so the message keeps its
   * own list instead of holding the caller's one.
   */
  public val items: List<TaskStatusInfo> = immutableCopyOf("items", items)

  /**
   * Every call throws, so use copy to get a changed instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Compares unknownFields as well, so two messages with the same known fields but different
   * preserved unknown bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TaskGroup) return false
    if (unknownFields != other.unknownFields) return false
    if (task_type != other.task_type) return false
    if (task_tag != other.task_tag) return false
    if (items != other.items) return false
    if (title != other.title) return false
    if (task_finish_type != other.task_finish_type) return false
    if (code != other.code) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
   * message whose hash really works out to 0 recomputes it on each call. Each step multiplies the
   * running value by 37 and adds the next field's hash, in the same field order as equals.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + task_type.hashCode()
      result = result * 37 + task_tag.hashCode()
      result = result * 37 + items.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + task_finish_type.hashCode()
      result = result * 37 + code.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Strings pass through sanitize. Items are printed only when the list is non-empty, while every
   * other field is printed even at its default.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """task_type=${sanitize(task_type)}"""
    result += """task_tag=${sanitize(task_tag)}"""
    if (items.isNotEmpty()) result += """items=$items"""
    result += """title=${sanitize(title)}"""
    result += """task_finish_type=$task_finish_type"""
    result += """code=${sanitize(code)}"""
    return result.joinToString(prefix = "TaskGroup{", separator = ", ", postfix = "}")
  }

  public fun copy(
    task_type: String = this.task_type,
    task_tag: String = this.task_tag,
    items: List<TaskStatusInfo> = this.items,
    title: String = this.title,
    task_finish_type: TaskFinishType = this.task_finish_type,
    code: String = this.code,
    unknownFields: ByteString = this.unknownFields,
  ): TaskGroup = TaskGroup(task_type, task_tag, items, title, task_finish_type, code, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TaskGroup> = object : ProtoAdapter<TaskGroup>(
      FieldEncoding.LENGTH_DELIMITED, 
      TaskGroup::class, 
      "type.googleapis.com/o2.net.TaskGroup", 
      Syntax.PROTO_3, 
      null, 
      "api/task.proto"
    ) {
      // Mirrors the checks in encode, so default fields add nothing. For example, task_type "ab"
      // costs one key byte, one length byte and two data bytes, 4 in all. An empty items list adds
      // 0, and each entry adds its own tagged, length-prefixed size.
      public override fun encodedSize(`value`: TaskGroup): Int {
        var size = value.unknownFields.size
        if (value.task_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.task_type)
        if (value.task_tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.task_tag)
        size += TaskStatusInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.items)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.title)
        if (value.task_finish_type != TaskFinishType.ANY) size +=
            TaskFinishType.ADAPTER.encodedSizeWithTag(5, value.task_finish_type)
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.code)
        return size
      }

      // Writes known fields in ascending tag order and then the preserved unknown bytes last.
      public override fun encode(writer: ProtoWriter, `value`: TaskGroup) {
        if (value.task_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.task_type)
        if (value.task_tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_tag)
        TaskStatusInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title)
        if (value.task_finish_type != TaskFinishType.ANY) TaskFinishType.ADAPTER.encodeWithTag(writer,
            5, value.task_finish_type)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.code)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so calls run backwards: unknown bytes
      // first, then tags 6 down to 1. This gives the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: TaskGroup) {
        writer.writeBytes(value.unknownFields)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.code)
        if (value.task_finish_type != TaskFinishType.ANY) TaskFinishType.ADAPTER.encodeWithTag(writer,
            5, value.task_finish_type)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title)
        TaskStatusInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items)
        if (value.task_tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_tag)
        if (value.task_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.task_type)
      }

      // Fields absent from the input keep the defaults set here. A repeated scalar tag overwrites
      // the earlier value, while each tag 3 occurrence appends one more item.
      public override fun decode(reader: ProtoReader): TaskGroup {
        var task_type: String = ""
        var task_tag: String = ""
        val items = mutableListOf<TaskStatusInfo>()
        var title: String = ""
        var task_finish_type: TaskFinishType = TaskFinishType.ANY
        var code: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> task_type = ProtoAdapter.STRING.decode(reader)
            2 -> task_tag = ProtoAdapter.STRING.decode(reader)
            3 -> items.add(TaskStatusInfo.ADAPTER.decode(reader))
            4 -> title = ProtoAdapter.STRING.decode(reader)
            // An enum number that TaskFinishType does not know is kept as a varint unknown field,
            // so it is re-emitted on encode. task_finish_type keeps its earlier value, which is
            // ANY if tag 5 was not seen before.
            5 -> try {
              task_finish_type = TaskFinishType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TaskGroup(
          task_type = task_type,
          task_tag = task_tag,
          items = items,
          title = title,
          task_finish_type = task_finish_type,
          code = code,
          unknownFields = unknownFields
        )
      }

      // Clears unknownFields and redacts each item with TaskStatusInfo's adapter. The string and
      // enum fields are returned unchanged.
      public override fun redact(`value`: TaskGroup): TaskGroup = value.copy(
        items = value.items.redactElements(TaskStatusInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed Java serialization version for this class.
    private const val serialVersionUID: Long = 0L
  }
}
