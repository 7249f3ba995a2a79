/*
 * Holds a mood entry of five string fields and converts it to and from protobuf wire bytes through
 * the companion ADAPTER. Encoding skips any field equal to "", so on decode an absent field and an
 * empty one both come back as "". Tags the decoder doesn't know, such as 4, which no field uses,
 * are kept as raw bytes in unknownFields and written after the known fields, so a record keeps
 * them through a decode and re-encode. Instances are immutable; copy derives changed ones, since
 * newBuilder always throws.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class MoodRecord(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val mood: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val diary: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "contentOptions",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val content_options: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "dayFormat",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val day_format: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val agc: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<MoodRecord, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so callers must use copy or the constructor instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MoodRecord) return false
    // Two records with the same five fields but different unknown bytes are not equal, and
    // hashCode mixes in the same bytes so the two stay consistent.
    if (unknownFields != other.unknownFields) return false
    if (mood != other.mood) return false
    if (diary != other.diary) return false
    if (content_options != other.content_options) return false
    if (day_format != other.day_format) return false
    if (agc != other.agc) return false
    return true
  }

  public override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // really is 0 is therefore recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + mood.hashCode()
      result = result * 37 + diary.hashCode()
      result = result * 37 + content_options.hashCode()
      result = result * 37 + day_format.hashCode()
      result = result * 37 + agc.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """mood=${sanitize(mood)}"""
    result += """diary=${sanitize(diary)}"""
    result += """content_options=${sanitize(content_options)}"""
    result += """day_format=${sanitize(day_format)}"""
    result += """agc=${sanitize(agc)}"""
    return result.joinToString(prefix = "MoodRecord{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so copy(agc = "x") changes only agc and keeps
   * the rest, including unknownFields.
   */
  public fun copy(
    mood: String = this.mood,
    diary: String = this.diary,
    content_options: String = this.content_options,
    day_format: String = this.day_format,
    agc: String = this.agc,
    unknownFields: ByteString = this.unknownFields,
  ): MoodRecord = MoodRecord(mood, diary, content_options, day_format, agc, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MoodRecord> = object : ProtoAdapter<MoodRecord>(
      FieldEncoding.LENGTH_DELIMITED, 
      MoodRecord::class, 
      "type.googleapis.com/o2.net.MoodRecord", 
      Syntax.PROTO_3, 
      null, 
      "api/mood_svc.proto"
    ) {
      // Each non-empty field costs a one-byte key, a varint length and its UTF-8 bytes; for
      // example mood = "calm" adds 1 + 1 + 4 = 6 bytes, and an empty mood adds nothing.
      public override fun encodedSize(`value`: MoodRecord): Int {
        var size = value.unknownFields.size
        if (value.mood != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.mood)
        if (value.diary != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.diary)
        if (value.content_options != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(3, value.content_options)
        if (value.day_format != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.day_format)
        if (value.agc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.agc)
        return size
      }

      @Throws(java.io.IOException::class)
      public override fun encode(writer: ProtoWriter, `value`: MoodRecord) {
        // Fields go out in ascending tag order, and unknownFields follow them.
        if (value.mood != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mood)
        if (value.diary != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.diary)
        if (value.content_options != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.content_options)
        if (value.day_format != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.day_format)
        if (value.agc != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.agc)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(java.io.IOException::class)
      public override fun encode(writer: ReverseProtoWriter, `value`: MoodRecord) {
        // A reverse writer builds the output from the end backwards, so steps run in the opposite
        // order from the forward encode to give the same bytes: unknownFields first, then tags
        // from 6 down to 1.
        writer.writeBytes(value.unknownFields)
        if (value.agc != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.agc)
        if (value.day_format != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.day_format)
        if (value.content_options != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.content_options)
        if (value.diary != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.diary)
        if (value.mood != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mood)
      }

      @Throws(java.io.IOException::class)
      public override fun decode(reader: ProtoReader): MoodRecord {
        // Each local starts at "" so a field missing from the input decodes as empty, matching
        // what encode leaves out.
        var mood: String = ""
        var diary: String = ""
        var content_options: String = ""
        var day_format: String = ""
        var agc: String = ""
        // forEachTag returns the bytes gathered by readUnknownField; if a known tag appears twice,
        // the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> mood = ProtoAdapter.STRING.decode(reader)
            2 -> diary = ProtoAdapter.STRING.decode(reader)
            3 -> content_options = ProtoAdapter.STRING.decode(reader)
            5 -> day_format = ProtoAdapter.STRING.decode(reader)
            6 -> agc = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MoodRecord(
          mood = mood,
          diary = diary,
          content_options = content_options,
          day_format = day_format,
          agc = agc,
          unknownFields = unknownFields
        )
      }

      // No field here is marked for redaction, so redaction keeps all five values and drops only
      // unknownFields.
      public override fun redact(`value`: MoodRecord): MoodRecord = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
