/*
 * Carries a proto3 request of two strings, a 64-bit number and a packed list of 32-bit integers,
 * and ADAPTER converts it to and from protobuf bytes. Scalar fields equal to their default ("" or
 * 0) are left out on encode and come back as defaults on decode. The list is written as one
 * length-prefixed run of varints. The constructor stores the list through immutableCopyOf, and
 * equals, hashCode, toString and both encoders read that property. Unrecognised fields survive a
 * decode and encode round trip as raw bytes.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class TakeRewardReq(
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
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val version: Long = 0L,
  stages: List<Int> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TakeRewardReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Declared in the body rather than as a constructor property, so the incoming list passes
   * through immutableCopyOf under the name stages before it is stored.
   */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.PACKED,
    schemaIndex = 3,
  )
  val stages: List<Int> = immutableCopyOf("stages", stages)

  /**
   * Always throws, so use copy to derive a changed request.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TakeRewardReq) return false
    if (unknownFields != other.unknownFields) return false
    if (member != other.member) return false
    if (task_id != other.task_id) return false
    if (version != other.version) return false
    if (stages != other.stages) return false
    return true
  }

  /**
   * Uses the same lazy caching as equals' companion: 0 in the base field means not computed, and
   * stages contributes through its list hash.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + member.hashCode()
      result = result * 37 + task_id.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + stages.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * stages is left out when empty, so a default request prints TakeRewardReq{member=, task_id=,
   * version=0}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """member=${sanitize(member)}"""
    result += """task_id=${sanitize(task_id)}"""
    result += """version=$version"""
    if (stages.isNotEmpty()) result += """stages=$stages"""
    return result.joinToString(prefix = "TakeRewardReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    member: String = this.member,
    task_id: String = this.task_id,
    version: Long = this.version,
    stages: List<Int> = this.stages,
    unknownFields: ByteString = this.unknownFields,
  ): TakeRewardReq = TakeRewardReq(member, task_id, version, stages, unknownFields)

  /**
   * type.googleapis.com/o2.net.TakeRewardReq
   */
  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<TakeRewardReq> = object : ProtoAdapter<TakeRewardReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      TakeRewardReq::class, 
      "type.googleapis.com/o2.net.TakeRewardReq",
      Syntax.PROTO_3,
      null,
      "api/free_reward_svc.proto"
    ) {
      override fun encodedSize(`value`: TakeRewardReq): Int {
        var size = value.unknownFields.size
        if (value.member != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.member)
        if (value.task_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.task_id)
        // version 0 is omitted. Version 1 costs key 40 in one byte plus a one-byte varint, 2 bytes
        // in all, while any negative value needs a 10-byte varint.
        if (value.version != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.version)
        // There is no emptiness guard because the packed adapter counts an empty list as 0. For
        // stages [1, 300] it counts key 66 (1 byte), 1 length byte and a payload of 1 + 2 bytes, 5
        // in all.
        size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(8, value.stages)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TakeRewardReq) {
        if (value.member != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.member)
        if (value.task_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_id)
        if (value.version != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.version)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 8, value.stages)
        writer.writeBytes(value.unknownFields)
      }

      // Mirrors the forward encoder in reversed call order, so the reverse writer ends with the
      // same bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: TakeRewardReq) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 8, value.stages)
        if (value.version != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.version)
        if (value.task_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_id)
        if (value.member != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.member)
      }

      override fun decode(reader: ProtoReader): TakeRewardReq {
        var member: String = ""
        var task_id: String = ""
        var version: Long = 0L
        // Stays null until tag 8 is met, so a request with no stages allocates no list and gets
        // emptyList() below.
        var stages: MutableList<Int>? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> member = ProtoAdapter.STRING.decode(reader)
            2 -> task_id = ProtoAdapter.STRING.decode(reader)
            5 -> version = ProtoAdapter.INT64.decode(reader)
            // Each pass decodes one int32 and appends it. Both packed runs and separate tag-8
            // entries feed the same list, in wire order.
            8 -> {
              if (stages == null) {
                // Pre-size the list from the remaining length of the field.
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                  .coerceAtMost(Int.MAX_VALUE.toLong())
                  .toInt()
                stages = ArrayList(initialCapacity)
              }
              stages!!.add(ProtoAdapter.INT32.decode(reader))
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return TakeRewardReq(
          member = member,
          task_id = task_id,
          version = version,
          stages = stages ?: emptyList(),
          unknownFields = unknownFields
        )
      }

      // Keeps every field, including member and task_id, and only clears the unknown bytes.
      override fun redact(`value`: TakeRewardReq): TakeRewardReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
