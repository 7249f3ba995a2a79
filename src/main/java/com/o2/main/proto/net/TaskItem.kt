/*
 * Holds one task entry as an immutable proto3 message and converts it to and from the protobuf
 * wire format through the ADAPTER in its companion object. A TaskItem can be built directly,
 * derived with copy, or produced by ADAPTER.decode. ADAPTER.encode reverses decode. Fields left at
 * their default (empty string, zero or null) are skipped on the wire, and decode fills them back
 * in from the same defaults. Tags that decode does not recognise are kept in unknownFields and
 * written back out on encode, so data passes through this type without loss.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Fields 1 to 15 are singular and use OMIT_IDENTITY, so a default value and a value that was never
 * sent look the same. Only sub_targets (tag 16) can hold more than one value.
 */
public class TaskItem(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.BonusInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bonusInfo"
  )
  public val bonus_info: BonusInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "taskType"
  )
  public val task_type: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "taskTag"
  )
  public val task_tag: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val icon: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val id: Long = 0L,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val code: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val title: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val action: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val count: Long = 0L,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "finishLimit"
  )
  public val finish_limit: Long = 0L,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val router: String = "",
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "couTag"
  )
  public val cou_tag: String = "",
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val sort: Int = 0,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val filter: String = "",
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "extReward"
  )
  public val ext_reward: String = "",
  sub_targets: List<SubTarget> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TaskItem, Nothing>(ADAPTER, unknownFields) {
  // The field is declared in the body rather than in the constructor so the incoming list can pass
  // through immutableCopyOf before it is stored. The annotation still marks it as repeated field
  // 16.
  @field:WireField(
    tag = 16,
    adapter = "com.o2.main.proto.net.SubTarget#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "subTargets"
  )
  public val sub_targets: List<SubTarget> = immutableCopyOf("sub_targets", sub_targets)

  // Each parameter defaults to the current value, so only the named fields change. A new
  // sub_targets list goes through the constructor's immutableCopyOf again, and unknownFields are
  // carried over unless they are replaced.
  public fun copy(
    bonus_info: BonusInfo? = this.bonus_info,
    task_type: String = this.task_type,
    task_tag: String = this.task_tag,
    icon: String = this.icon,
    id: Long = this.id,
    code: String = this.code,
    title: String = this.title,
    action: String = this.action,
    count: Long = this.count,
    finish_limit: Long = this.finish_limit,
    router: String = this.router,
    cou_tag: String = this.cou_tag,
    sort: Int = this.sort,
    filter: String = this.filter,
    ext_reward: String = this.ext_reward,
    sub_targets: List<SubTarget> = this.sub_targets,
    unknownFields: ByteString = this.unknownFields
  ): TaskItem = TaskItem(bonus_info, task_type, task_tag, icon, id, code, title, action, count,
      finish_limit, router, cou_tag, sort, filter, ext_reward, sub_targets, unknownFields)

  // Compares every field, including unknownFields. Two items with the same known fields but
  // different preserved unknown bytes are therefore not equal, and a decoded item can differ from
  // one built by hand with the same values.
  override public fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TaskItem) return false
    if (unknownFields != other.unknownFields) return false
    if (bonus_info != other.bonus_info) return false
    if (task_type != other.task_type) return false
    if (task_tag != other.task_tag) return false
    if (icon != other.icon) return false
    if (id != other.id) return false
    if (code != other.code) return false
    if (title != other.title) return false
    if (action != other.action) return false
    if (count != other.count) return false
    if (finish_limit != other.finish_limit) return false
    if (router != other.router) return false
    if (cou_tag != other.cou_tag) return false
    if (sort != other.sort) return false
    if (filter != other.filter) return false
    if (ext_reward != other.ext_reward) return false
    if (sub_targets != other.sub_targets) return false
    return true
  }

  // The result is cached in the inherited hashCode field, with 0 meaning "not computed yet". A
  // hash that really comes out as 0 is recomputed on every call, but it is still correct.
  override public fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      // Starts from unknownFields to match equals. Each later field folds in as result * 37 +
      // fieldHash. For example, a running value of 2 followed by a field hash of 5 gives 79. Int
      // overflow simply wraps.
      result = unknownFields.hashCode()
      // A null bonus_info contributes 0, matching equals, which treats two nulls as equal.
      result = result * 37 + (bonus_info?.hashCode() ?: 0)
      result = result * 37 + task_type.hashCode()
      result = result * 37 + task_tag.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + action.hashCode()
      result = result * 37 + count.hashCode()
      result = result * 37 + finish_limit.hashCode()
      result = result * 37 + router.hashCode()
      result = result * 37 + cou_tag.hashCode()
      result = result * 37 + sort.hashCode()
      result = result * 37 + filter.hashCode()
      result = result * 37 + ext_reward.hashCode()
      result = result * 37 + sub_targets.hashCode()
      hashCode = result
    }
    return result
  }

  // String fields go through sanitize before they are printed. Scalar and string fields are always
  // listed even at their defaults. bonus_info is left out when null and sub_targets when empty.
  override public fun toString(): String {
    val result = mutableListOf<String>()
    if (bonus_info != null) result += """bonus_info=$bonus_info"""
    result += """task_type=${sanitize(task_type)}"""
    result += """task_tag=${sanitize(task_tag)}"""
    result += """icon=${sanitize(icon)}"""
    result += """id=$id"""
    result += """code=${sanitize(code)}"""
    result += """title=${sanitize(title)}"""
    result += """action=${sanitize(action)}"""
    result += """count=$count"""
    result += """finish_limit=$finish_limit"""
    result += """router=${sanitize(router)}"""
    result += """cou_tag=${sanitize(cou_tag)}"""
    result += """sort=$sort"""
    result += """filter=${sanitize(filter)}"""
    result += """ext_reward=${sanitize(ext_reward)}"""
    if (sub_targets.isNotEmpty()) result += """sub_targets=$sub_targets"""
    return result.joinToString(prefix = "TaskItem{", separator = ", ", postfix = "}")
  }

  // Always throws, and the Nothing return type tells callers that no builder exists. Use copy to
  // derive changed instances.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    // @JvmField exposes ADAPTER to Java as a plain static field. The type URL, PROTO_3 syntax and
    // source path "api/task.proto" are metadata for the adapter. LENGTH_DELIMITED is how this
    // message is framed when it is embedded in another message.
    @JvmField
    public val ADAPTER: ProtoAdapter<TaskItem> = object : ProtoAdapter<TaskItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      TaskItem::class, 
      "type.googleapis.com/o2.net.TaskItem", 
      Syntax.PROTO_3, 
      null, 
      "api/task.proto"
    ) {
      // Must count exactly the same fields that encode writes, with the same skip conditions.
      // Otherwise the length prefix that a parent message writes for this item would not match the
      // bytes that follow it.
      override fun encodedSize(value: TaskItem): Int {
        var size = value.unknownFields.size
        if (value.bonus_info != null) size += BonusInfo.ADAPTER.encodedSizeWithTag(1, value.bonus_info)
        if (value.task_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.task_type)
        if (value.task_tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.task_tag)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon)
        // A key for tags 1 to 15 fits in one byte. For example, id = 5 costs 2 bytes: key (5 << 3)
        // | 0 = 40, then the varint 5. A negative id takes a ten-byte varint plus the key.
        if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.id)
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.code)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.title)
        if (value.action != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.action)
        if (value.count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(9, value.count)
        if (value.finish_limit != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(10, value.finish_limit)
        if (value.router != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.router)
        if (value.cou_tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.cou_tag)
        // INT32 sort is sign-extended on the wire, so sort = -1 costs 11 bytes, while sort = 1
        // costs 2.
        if (value.sort != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.sort)
        if (value.filter != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.filter)
        if (value.ext_reward != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.ext_reward)
        // Each SubTarget becomes its own tag-16 record with a length prefix. Field numbers above
        // 15 need a two-byte key, since (16 << 3) | 2 = 130 exceeds one varint byte. An empty list
        // adds nothing.
        size += SubTarget.ADAPTER.asRepeated().encodedSizeWithTag(16, value.sub_targets)
        return size
      }

      // Writes the fields in ascending tag order, skipping default values. Unknown fields are
      // appended last, so data captured at decode time is written back after the known fields.
      override fun encode(writer: ProtoWriter, value: TaskItem) {
        if (value.bonus_info != null) BonusInfo.ADAPTER.encodeWithTag(writer, 1, value.bonus_info)
        if (value.task_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_type)
        if (value.task_tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.task_tag)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.id)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.code)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.title)
        if (value.action != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.action)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.count)
        if (value.finish_limit != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.finish_limit)
        if (value.router != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.router)
        if (value.cou_tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.cou_tag)
        if (value.sort != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.sort)
        if (value.filter != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.filter)
        if (value.ext_reward != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.ext_reward)
        // sub_targets has no emptiness guard here. The repeated adapter writes one record per
        // element, so an empty list writes no bytes.
        SubTarget.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.sub_targets)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end toward the front. That is why the calls
      // run in the opposite order: unknown fields first, tag 1 last. The finished bytes then match
      // the forward encode. Keep both methods in step when adding a field.
      override fun encode(writer: ReverseProtoWriter, value: TaskItem) {
        writer.writeBytes(value.unknownFields)
        SubTarget.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.sub_targets)
        if (value.ext_reward != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.ext_reward)
        if (value.filter != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.filter)
        if (value.sort != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.sort)
        if (value.cou_tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.cou_tag)
        if (value.router != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.router)
        if (value.finish_limit != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.finish_limit)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.count)
        if (value.action != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.action)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.title)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.code)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.id)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon)
        if (value.task_tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.task_tag)
        if (value.task_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_type)
        if (value.bonus_info != null) BonusInfo.ADAPTER.encodeWithTag(writer, 1, value.bonus_info)
      }

      // The locals start at the constructor defaults. A field missing from the input, which is
      // also how encode represents a default, therefore decodes to the same value the sender had.
      override fun decode(reader: ProtoReader): TaskItem {
        var bonus_info: BonusInfo? = null
        var task_type: String = ""
        var task_tag: String = ""
        var icon: String = ""
        var id: Long = 0L
        var code: String = ""
        var title: String = ""
        var action: String = ""
        var count: Long = 0L
        var finish_limit: Long = 0L
        var router: String = ""
        var cou_tag: String = ""
        var sort: Int = 0
        var filter: String = ""
        var ext_reward: String = ""
        // Collects every tag-16 occurrence in arrival order. The list is handed to the
        // constructor, which passes it through immutableCopyOf.
        val sub_targets = mutableListOf<SubTarget>()
        // forEachTag reads one field key per call of the block and returns the bytes gathered by
        // readUnknownField, which become the new item's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> bonus_info = BonusInfo.ADAPTER.decode(reader)
            // For singular fields, a tag that appears more than once simply overwrites the local,
            // so the last occurrence in the input wins.
            2 -> task_type = ProtoAdapter.STRING.decode(reader)
            3 -> task_tag = ProtoAdapter.STRING.decode(reader)
            4 -> icon = ProtoAdapter.STRING.decode(reader)
            5 -> id = ProtoAdapter.INT64.decode(reader)
            6 -> code = ProtoAdapter.STRING.decode(reader)
            7 -> title = ProtoAdapter.STRING.decode(reader)
            8 -> action = ProtoAdapter.STRING.decode(reader)
            9 -> count = ProtoAdapter.INT64.decode(reader)
            10 -> finish_limit = ProtoAdapter.INT64.decode(reader)
            11 -> router = ProtoAdapter.STRING.decode(reader)
            12 -> cou_tag = ProtoAdapter.STRING.decode(reader)
            13 -> sort = ProtoAdapter.INT32.decode(reader)
            14 -> filter = ProtoAdapter.STRING.decode(reader)
            15 -> ext_reward = ProtoAdapter.STRING.decode(reader)
            // Repeated tags append rather than overwrite. For example, three tag-16 records yield
            // a list of three SubTargets.
            16 -> sub_targets.add(SubTarget.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments keep this call correct even if the constructor's parameter order
        // changes, which matters because many parameters share the type String.
        return TaskItem(
          bonus_info = bonus_info,
          task_type = task_type,
          task_tag = task_tag,
          icon = icon,
          id = id,
          code = code,
          title = title,
          action = action,
          count = count,
          finish_limit = finish_limit,
          router = router,
          cou_tag = cou_tag,
          sort = sort,
          filter = filter,
          ext_reward = ext_reward,
          sub_targets = sub_targets,
          unknownFields = unknownFields
        )
      }

      // Redacts nested messages and drops unknownFields, since raw unknown bytes cannot be checked
      // field by field. The strings and numbers are copied unchanged because no field here carries
      // a redaction marker of its own.
      override fun redact(value: TaskItem): TaskItem = value.copy(
        bonus_info = value.bonus_info?.let(BonusInfo.ADAPTER::redact),
        sub_targets = value.sub_targets.redactElements(SubTarget.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version for TaskItem instances.
    private const val serialVersionUID: Long = 0L
  }
}
