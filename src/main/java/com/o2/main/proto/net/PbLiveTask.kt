/*
 * Holds a task entry with a deeplink string, total and current counts as 64-bit integers and an
 * integer status, and converts it to and from protobuf bytes with the Wire library. The companion
 * ADAPTER sizes, encodes, decodes and redacts, while the class only stores, compares, hashes and
 * prints the fields. Each field at its proto3 default is omitted from the bytes. Unrecognised tags
 * survive a decode and re-encode through unknownFields.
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

class PbLiveTask(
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
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLiveTask, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so use copy to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields is compared first, so two tasks with equal fields but different unrecognised
   * bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLiveTask) return false
    if (unknownFields != other.unknownFields) return false
    if (deeplink != other.deeplink) return false
    if (total_count != other.total_count) return false
    if (current_count != other.current_count) return false
    if (status != other.status) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 as the not-yet-computed marker,
   * so in the usual case the fold over all five values with multiplier 37 runs once per instance.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + deeplink.hashCode()
      result = result * 37 + total_count.hashCode()
      result = result * 37 + current_count.hashCode()
      result = result * 37 + status.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Wire's sanitize is applied to the string field before printing, while the numeric fields
    // print unchanged; every field appears even at its default.
    result += """deeplink=${sanitize(deeplink)}"""
    result += """total_count=$total_count"""
    result += """current_count=$current_count"""
    result += """status=$status"""
    return result.joinToString(prefix = "PbLiveTask{", separator = ", ", postfix = "}")
  }

  fun copy(
    deeplink: String = this.deeplink,
    total_count: Long = this.total_count,
    current_count: Long = this.current_count,
    status: Int = this.status,
    unknownFields: ByteString = this.unknownFields,
  ): PbLiveTask = PbLiveTask(deeplink, total_count, current_count, status, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLiveTask> = object : ProtoAdapter<PbLiveTask>(
      FieldEncoding.LENGTH_DELIMITED,
      PbLiveTask::class,
      "type.googleapis.com/o2.net.PbLiveTask",
      Syntax.PROTO_3,
      null,
      "api/pb_push.proto"
    ) {
      // Sizes follow protobuf wire rules and must match encode exactly. A deeplink of "ab" costs a
      // tag byte, a length byte and two UTF-8 bytes, 4 in all, and total_count = 300 costs a tag
      // byte plus a two-byte varint, 3 in all.
      override fun encodedSize(value: PbLiveTask): Int {
        var size = value.unknownFields.size
        if (value.deeplink != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.deeplink)
        if (value.total_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.total_count)
        if (value.current_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
            value.current_count)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.status)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbLiveTask) {
        if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.deeplink)
        if (value.total_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.total_count)
        if (value.current_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.current_count)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.status)
        writer.writeBytes(value.unknownFields)
      }

      // This writes back to front: unknown fields first, then tags 4 down to 1, so the resulting
      // bytes match the order of the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbLiveTask) {
        writer.writeBytes(value.unknownFields)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.status)
        if (value.current_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.current_count)
        if (value.total_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.total_count)
        if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.deeplink)
      }

      override fun decode(reader: ProtoReader): PbLiveTask {
        var deeplink: String = ""
        var total_count: Long = 0L
        var current_count: Long = 0L
        var status: Int = 0
        // Fields absent from the input keep their defaults, so an empty input decodes to a task
        // equal to PbLiveTask(). When a tag repeats, the last value read is kept.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> deeplink = ProtoAdapter.STRING.decode(reader)
            2 -> total_count = ProtoAdapter.INT64.decode(reader)
            3 -> current_count = ProtoAdapter.INT64.decode(reader)
            4 -> status = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLiveTask(
          deeplink = deeplink,
          total_count = total_count,
          current_count = current_count,
          status = status,
          unknownFields = unknownFields
        )
      }

      // No field is treated as sensitive here, so redaction only drops unknownFields and keeps
      // deeplink, both counts and status unchanged.
      override fun redact(value: PbLiveTask): PbLiveTask = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // This is the fixed version number used when this message goes through Java serialization.
    private const val serialVersionUID: Long = 0L
  }
}
