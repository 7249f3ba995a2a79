/*
 * Represents a reply that holds at most one MoodRecord and converts it to and from the proto3 wire
 * format through ADAPTER. encodedSize, both encode methods and decode agree on tag 1 for the
 * record. Any other tags are kept as raw bytes in unknownFields and written back after the record.
 * Instances are immutable, and copy and redact produce new ones.
 */
package com.o2.biz.proto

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
 * A null mood is omitted from the encoding and from toString, so a reply without a record prints
 * as GetTodayMoodRsp{}.
 */
public class GetTodayMoodRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.biz.proto.MoodRecord#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val mood: MoodRecord? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetTodayMoodRsp, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetTodayMoodRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (mood != other.mood) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero marks a hash that is not yet computed; otherwise the value cached in the base class is
    // returned without recomputing.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (mood?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (mood != null) result += """mood=$mood"""
    return result.joinToString(prefix = "GetTodayMoodRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(mood: MoodRecord? = this.mood, unknownFields: ByteString = this.unknownFields):
      GetTodayMoodRsp = GetTodayMoodRsp(mood, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GetTodayMoodRsp> = object : ProtoAdapter<GetTodayMoodRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetTodayMoodRsp::class, 
      "type.googleapis.com/o2.net.GetTodayMoodRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/mood_svc.proto"
    ) {
      override fun encodedSize(value: GetTodayMoodRsp): Int {
        var size = value.unknownFields.size
        // When present, the record adds a one-byte key, a length varint and its body, so a 20-byte
        // record adds 1 + 1 + 20 = 22.
        if (value.mood != null) size += MoodRecord.ADAPTER.encodedSizeWithTag(1, value.mood)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetTodayMoodRsp) {
        if (value.mood != null) MoodRecord.ADAPTER.encodeWithTag(writer, 1, value.mood)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetTodayMoodRsp) {
        // Unknown bytes are written first here because the reverse writer emits from the end, so
        // in the output they still follow the record.
        writer.writeBytes(value.unknownFields)
        if (value.mood != null) MoodRecord.ADAPTER.encodeWithTag(writer, 1, value.mood)
      }

      override fun decode(reader: ProtoReader): GetTodayMoodRsp {
        var mood: MoodRecord? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last record read is kept.
            1 -> mood = MoodRecord.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetTodayMoodRsp(
          mood = mood,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested record through its own adapter and drops unknownFields.
      override fun redact(value: GetTodayMoodRsp): GetTodayMoodRsp = value.copy(
        mood = value.mood?.let(MoodRecord.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
