/*
 * Holds one proto3 task entry (a nested task item, text fields, counters, a bonus, a list of
 * sub-targets and award numbers) and the Wire adapter that turns it into protobuf bytes and back.
 * Instances are immutable, and callers change values through copy, which builds a new object. The
 * companion ADAPTER does all wire work: encodedSize and both encode methods write only fields that
 * differ from their defaults, and decode fills local defaults before calling the constructor. Tags
 * that no branch here knows are collected on decode and written back on encode, so they survive a
 * round trip.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Strings default to empty, numbers to zero and nested messages to null. Under OMIT_IDENTITY those
 * defaults are never written, so after decoding a default value looks the same as an absent field.
 * sub_targets is a plain constructor parameter rather than a property, so the class body can store
 * its own copy below.
 */
class MtaskInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.TaskItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "taskInfo",
    schemaIndex = 0
  )
  val task_info: TaskItem? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "taskName",
    schemaIndex = 1
  )
  val task_name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val desc: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "taskType",
    schemaIndex = 3
  )
  val task_type: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val status: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userCount",
    schemaIndex = 5
  )
  val user_count: Long = 0L,
  @field:WireField(
    tag = 7,
    adapter = "com.o2.main.proto.net.BonusInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  val bonus: BonusInfo? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  val sort: Int = 0,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "targetCount",
    schemaIndex = 8
  )
  val target_count: Long = 0L,
  sub_targets: List<SubTarget> = listOf(),
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "awardNum",
    schemaIndex = 10
  )
  val award_num: Int = 0,
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "canAwardNum",
    schemaIndex = 11
  )
  val can_award_num: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<MtaskInfo, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 11,
    adapter = "com.o2.main.proto.net.SubTarget#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "subTargets",
    schemaIndex = 9
  )
  // The incoming list goes through immutableCopyOf, so later changes to the caller's list do not
  // reach this message. One such list is the mutable list that decode builds.
  val sub_targets: List<SubTarget> = immutableCopyOf("sub_targets", sub_targets)

  // Every argument defaults to the current value, so naming only the fields to change returns a
  // new instance that keeps the rest. A passed sub_targets list is copied again by the
  // constructor.
  fun copy(
    task_info: TaskItem? = this.task_info,
    task_name: String = this.task_name,
    desc: String = this.desc,
    task_type: String = this.task_type,
    status: Int = this.status,
    user_count: Long = this.user_count,
    bonus: BonusInfo? = this.bonus,
    sort: Int = this.sort,
    target_count: Long = this.target_count,
    sub_targets: List<SubTarget> = this.sub_targets,
    award_num: Int = this.award_num,
    can_award_num: Int = this.can_award_num,
    unknownFields: ByteString = this.unknownFields,
  ): MtaskInfo = MtaskInfo(task_info, task_name, desc, task_type, status, user_count, bonus, sort,
      target_count, sub_targets, award_num, can_award_num, unknownFields)

  // Equal only when unknownFields and all twelve known fields match. Two values with identical
  // known fields but different preserved unknown tags are therefore not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MtaskInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (task_info != other.task_info) return false
    if (task_name != other.task_name) return false
    if (desc != other.desc) return false
    if (task_type != other.task_type) return false
    if (status != other.status) return false
    if (user_count != other.user_count) return false
    if (bonus != other.bonus) return false
    if (sort != other.sort) return false
    if (target_count != other.target_count) return false
    if (sub_targets != other.sub_targets) return false
    if (award_num != other.award_num) return false
    if (can_award_num != other.can_award_num) return false
    return true
  }

  // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. Each
  // field is folded in as result * 37 + fieldHash, starting from the unknownFields hash, and null
  // nested messages count as 0. A message whose real hash is 0 is recomputed on every call and
  // still gives the same value.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (task_info?.hashCode() ?: 0)
      result = result * 37 + task_name.hashCode()
      result = result * 37 + desc.hashCode()
      result = result * 37 + task_type.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + user_count.hashCode()
      result = result * 37 + (bonus?.hashCode() ?: 0)
      result = result * 37 + sort.hashCode()
      result = result * 37 + target_count.hashCode()
      result = result * 37 + sub_targets.hashCode()
      result = result * 37 + award_num.hashCode()
      result = result * 37 + can_award_num.hashCode()
      hashCode = result
    }
    return result
  }

  // Null nested messages and an empty sub_targets list are left out. Strings pass through
  // sanitize, and every number is printed, so status 2 shows as status=2 and zero values still
  // appear.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (task_info != null) result += """task_info=$task_info"""
    result += """task_name=${sanitize(task_name)}"""
    result += """desc=${sanitize(desc)}"""
    result += """task_type=${sanitize(task_type)}"""
    result += """status=$status"""
    result += """user_count=$user_count"""
    if (bonus != null) result += """bonus=$bonus"""
    result += """sort=$sort"""
    result += """target_count=$target_count"""
    if (sub_targets.isNotEmpty()) result += """sub_targets=$sub_targets"""
    result += """award_num=$award_num"""
    result += """can_award_num=$can_award_num"""
    return result.joinToString(prefix = "MtaskInfo{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // Kotlin callers use the constructor or copy instead. This override is hidden from Kotlin and
  // throws AssertionError whenever it is called.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    // The one shared adapter for this type is built once with the companion. It declares
    // length-delimited encoding, proto3 syntax and the schema file, and the constructor hands it
    // to Message so that instance-level encode and decode use it.
    @JvmField
    val ADAPTER: ProtoAdapter<MtaskInfo> = object : ProtoAdapter<MtaskInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      MtaskInfo::class, 
      "type.googleapis.com/o2.net.MtaskInfo", 
      PROTO_3, 
      null, 
      "api/task.proto"
    ) {
      // Sums the preserved unknown bytes and each field's tag-plus-value size, skipping exactly
      // the defaults that encode skips, so the total matches what encode writes. The repeated
      // adapter is called without a check because an empty list adds zero.
      override fun encodedSize(value: MtaskInfo): Int {
        var size = value.unknownFields.size
        if (value.task_info != null) size += TaskItem.ADAPTER.encodedSizeWithTag(1, value.task_info)
        if (value.task_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.task_name)
        if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.desc)
        if (value.task_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.task_type)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.status)
        if (value.user_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.user_count)
        if (value.bonus != null) size += BonusInfo.ADAPTER.encodedSizeWithTag(7, value.bonus)
        if (value.sort != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.sort)
        if (value.target_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(10, value.target_count)
        size += SubTarget.ADAPTER.asRepeated().encodedSizeWithTag(11, value.sub_targets)
        if (value.award_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.award_num)
        if (value.can_award_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.can_award_num)
        return size
      }

      // Writes fields in ascending tag order and appends the unknown bytes last. Each default
      // check mirrors encodedSize, and changing one without the other would make the length prefix
      // of an embedded MtaskInfo disagree with its content.
      override fun encode(writer: ProtoWriter, value: MtaskInfo) {
        if (value.task_info != null) TaskItem.ADAPTER.encodeWithTag(writer, 1, value.task_info)
        if (value.task_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_name)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.desc)
        if (value.task_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.task_type)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.status)
        if (value.user_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.user_count)
        if (value.bonus != null) BonusInfo.ADAPTER.encodeWithTag(writer, 7, value.bonus)
        if (value.sort != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.sort)
        if (value.target_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.target_count)
        SubTarget.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.sub_targets)
        if (value.award_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.award_num)
        if (value.can_award_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.can_award_num)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run backwards: unknown
      // bytes first, then tags 13 down to 1. The result is the same byte order as the forward
      // encoder.
      override fun encode(writer: ReverseProtoWriter, value: MtaskInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.can_award_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.can_award_num)
        if (value.award_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.award_num)
        SubTarget.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.sub_targets)
        if (value.target_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.target_count)
        if (value.sort != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.sort)
        if (value.bonus != null) BonusInfo.ADAPTER.encodeWithTag(writer, 7, value.bonus)
        if (value.user_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.user_count)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.status)
        if (value.task_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.task_type)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.desc)
        if (value.task_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_name)
        if (value.task_info != null) TaskItem.ADAPTER.encodeWithTag(writer, 1, value.task_info)
      }

      // Every field starts at its default, so tags missing from the input keep it. Tags are read
      // in whatever order they arrive. A repeated single-value tag overwrites the earlier value,
      // while each tag 11 entry is appended.
      override fun decode(reader: ProtoReader): MtaskInfo {
        var task_info: TaskItem? = null
        var task_name: String = ""
        var desc: String = ""
        var task_type: String = ""
        var status: Int = 0
        var user_count: Long = 0L
        var bonus: BonusInfo? = null
        var sort: Int = 0
        var target_count: Long = 0L
        val sub_targets = mutableListOf<SubTarget>()
        var award_num: Int = 0
        var can_award_num: Int = 0
        // forEachTag returns the bytes of every field sent to readUnknownField. Tag 8 has no
        // branch, so it is kept there too.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // For nested-message tags 1 and 7, a second occurrence replaces the first rather than
            // merging with it.
            1 -> task_info = TaskItem.ADAPTER.decode(reader)
            2 -> task_name = ProtoAdapter.STRING.decode(reader)
            3 -> desc = ProtoAdapter.STRING.decode(reader)
            4 -> task_type = ProtoAdapter.STRING.decode(reader)
            5 -> status = ProtoAdapter.INT32.decode(reader)
            6 -> user_count = ProtoAdapter.INT64.decode(reader)
            7 -> bonus = BonusInfo.ADAPTER.decode(reader)
            9 -> sort = ProtoAdapter.INT32.decode(reader)
            10 -> target_count = ProtoAdapter.INT64.decode(reader)
            11 -> sub_targets.add(SubTarget.ADAPTER.decode(reader))
            12 -> award_num = ProtoAdapter.INT32.decode(reader)
            13 -> can_award_num = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MtaskInfo(
          task_info = task_info,
          task_name = task_name,
          desc = desc,
          task_type = task_type,
          status = status,
          user_count = user_count,
          bonus = bonus,
          sort = sort,
          target_count = target_count,
          sub_targets = sub_targets,
          award_num = award_num,
          can_award_num = can_award_num,
          unknownFields = unknownFields
        )
      }

      // Returns a copy in which task_info, bonus and each sub_target go through their own
      // adapters' redact, and unknownFields is dropped. Strings and numbers are copied unchanged.
      override fun redact(value: MtaskInfo): MtaskInfo = value.copy(
        task_info = value.task_info?.let(TaskItem.ADAPTER::redact),
        bonus = value.bonus?.let(BonusInfo.ADAPTER::redact),
        sub_targets = value.sub_targets.redactElements(SubTarget.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // A fixed serial version of zero for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
