/*
 * Holds one proto3 message with a string group and two signed 64-bit values, start and end, and
 * converts it to and from the wire format through the ADAPTER in its companion. Fields at their
 * defaults ("" or 0) are not written. Tags that decode does not recognize are kept in
 * unknownFields and written back after the known fields. Changed instances come from copy, because
 * newBuilder only throws.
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
import java.io.IOException

class GroupCfg(
    group: String = "",
    start: Long = 0L,
    end: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GroupCfg, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
  )
  val group: String = group

  /**
   * INT64 is written as a plain varint, so a negative value takes ten bytes on the wire; 0 is
   * omitted under OMIT_IDENTITY.
   */
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
  )
  val start: Long = start

  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2
  )
  val end: Long = end

  /**
   * Throws instead of returning a builder; derive changed messages with copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown bytes are compared too, so messages with equal known fields but different unrecognized
   * tags are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GroupCfg) return false
    if (unknownFields != other.unknownFields) return false
    if (group != other.group) return false
    if (start != other.start) return false
    if (end != other.end) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + group.hashCode()
      result = result * 37 + start.hashCode()
      result = result * 37 + end.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """group=${sanitize(group)}"""
    result += """start=$start"""
    result += """end=$end"""
    return result.joinToString(prefix = "GroupCfg{", separator = ", ", postfix = "}")
  }

  fun copy(
    group: String = this.group,
    start: Long = this.start,
    end: Long = this.end,
    unknownFields: ByteString = this.unknownFields
  ): GroupCfg = GroupCfg(group, start, end, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GroupCfg> = object : ProtoAdapter<GroupCfg>(
      FieldEncoding.LENGTH_DELIMITED, 
      GroupCfg::class, 
      "type.googleapis.com/o2.net.GroupCfg", 
      Syntax.PROTO_3, 
      null, 
      "api/activity.proto"
    ) {
      // Worked example: start = 300 adds a one-byte key plus a two-byte varint, 3 bytes; end = -1
      // adds 1 + 10 = 11 bytes; zero fields add nothing.
      override fun encodedSize(value: GroupCfg): Int {
        var size = value.unknownFields.size
        if (value.group != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.group)
        if (value.start != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.start)
        if (value.end != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.end)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: GroupCfg) {
        if (value.group != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group)
        if (value.start != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.start)
        if (value.end != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: GroupCfg) {
        writer.writeBytes(value.unknownFields)
        if (value.end != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end)
        if (value.start != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.start)
        if (value.group != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GroupCfg {
        var group: String = ""
        var start: Long = 0L
        var end: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> group = ProtoAdapter.STRING.decode(reader)
            2 -> start = ProtoAdapter.INT64.decode(reader)
            3 -> end = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GroupCfg(
          group = group,
          start = start,
          end = end,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; group, start and end are kept.
      override fun redact(value: GroupCfg): GroupCfg = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
