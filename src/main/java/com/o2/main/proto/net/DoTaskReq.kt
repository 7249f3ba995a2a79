/*
 * Holds a proto3 request with two strings and two 64-bit counters, and turns it into protobuf
 * bytes and back through the companion ADAPTER. Any field equal to its default (an empty string or
 * 0) is skipped when sizing and writing, and it decodes back to that default, so a default field
 * and an absent one look the same. Tags the message doesn't declare are kept as raw unknownFields
 * bytes and written back out, so they survive a round trip. encodedSize and both encode methods
 * must skip the same defaults, or the size computed will not match the bytes written.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The field tags are 1, 2, 5 and 8, not 1 to 4. The tag numbers, not the declaration order, are
 * what is written to the wire, so encode, decode and encodedSize must all use the same numbers.
 */
class DoTaskReq(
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
  @field:WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "incrProgress",
      schemaIndex = 3,
  )
  val incr_progress: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DoTaskReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message =
      "Shouldn't be used in Kotlin")
  /**
   * Always throws, so Kotlin callers build changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to this instance's value. For example, copy(version = 3) changes only
   * version and keeps the other fields and the unknown bytes.
   */
  public fun copy(
    member: String = this.member,
    task_id: String = this.task_id,
    version: Long = this.version,
    incr_progress: Long = this.incr_progress,
    unknownFields: ByteString = this.unknownFields,
  ): DoTaskReq = DoTaskReq(member, task_id, version, incr_progress, unknownFields)

  /**
   * unknownFields are compared too, so two requests with equal declared fields but different
   * unknown bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DoTaskReq) return false
    if (unknownFields != other.unknownFields) return false
    if (member != other.member) return false
    if (task_id != other.task_id) return false
    if (version != other.version) return false
    if (incr_progress != other.incr_progress) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 means not yet computed. A hash that really works
    // out to 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + member.hashCode()
      result = result * 37 + task_id.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + incr_progress.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Strings pass through sanitize and numbers print as they are, giving for example
   * DoTaskReq{member=…, task_id=…, version=0, incr_progress=0}. Unknown fields are left out.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """member=${sanitize(member)}"""
    result += """task_id=${sanitize(task_id)}"""
    result += """version=$version"""
    result += """incr_progress=$incr_progress"""
    return result.joinToString(prefix = "DoTaskReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DoTaskReq> = object : ProtoAdapter<DoTaskReq>(
        FieldEncoding.LENGTH_DELIMITED, 
        DoTaskReq::class, 
        "type.googleapis.com/o2.net.DoTaskReq", 
        Syntax.PROTO_3, 
        null, 
        "api/free_reward_svc.proto"
    ) {
      // Example: member "ab" costs 1 tag byte, 1 length byte and 2 data bytes, which is 4. version
      // 5 under tag 5 costs 1 tag byte and 1 varint byte, which is 2. The total is 6 plus the
      // length of the unknown bytes.
      public override fun encodedSize(`value`: DoTaskReq): Int {
        var size = value.unknownFields.size
        if (value.member != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.member)
        if (value.task_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.task_id)
        if (value.version != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.version)
        if (value.incr_progress != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8,
            value.incr_progress)
        return size
      }

      // Writes the fields in ascending tag order, then appends the unknown bytes.
      public override fun encode(writer: ProtoWriter, `value`: DoTaskReq) {
        if (value.member != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.member)
        if (value.task_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_id)
        if (value.version != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.version)
        if (value.incr_progress != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8,
            value.incr_progress)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end backwards, so these steps run in the
      // opposite order to produce the same byte layout as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: DoTaskReq) {
        writer.writeBytes(value.unknownFields)
        if (value.incr_progress != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8,
            value.incr_progress)
        if (value.version != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.version)
        if (value.task_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_id)
        if (value.member != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.member)
      }

      // Each local starts at its default, so a missing tag leaves that default. If a tag is
      // repeated, the last value read wins.
      public override fun decode(reader: ProtoReader): DoTaskReq {
        var member: String = ""
        var task_id: String = ""
        var version: Long = 0L
        var incr_progress: Long = 0L
        // forEachTag gathers every tag that readUnknownField handles into the ByteString it
        // returns.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> member = ProtoAdapter.STRING.decode(reader)
            2 -> task_id = ProtoAdapter.STRING.decode(reader)
            5 -> version = ProtoAdapter.INT64.decode(reader)
            8 -> incr_progress = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DoTaskReq(
          member = member,
          task_id = task_id,
          version = version,
          incr_progress = incr_progress,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped. All four declared fields are kept, because none is
      // marked for redaction.
      public override fun redact(`value`: DoTaskReq): DoTaskReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
