/*
 * Holds a request of three string fields and converts it to and from protobuf wire bytes through
 * the companion ADAPTER. Encoding leaves out any field equal to "", and decoding starts each field
 * at "", so empty and absent look the same. It uses tags 1 to 3, as the first three fields of
 * MoodRecord do, so MoodRecord bytes decoded here keep their tags 5 and 6 in unknownFields rather
 * than losing them. newBuilder always throws, so copy is the way to change a value.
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

public class RecordMoodReq(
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
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RecordMoodReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RecordMoodReq) return false
    // Unknown bytes take part in equality, so requests that differ only in unrecognized tags are
    // not equal.
    if (unknownFields != other.unknownFields) return false
    if (mood != other.mood) return false
    if (diary != other.diary) return false
    if (content_options != other.content_options) return false
    return true
  }

  public override fun hashCode(): Int {
    // The cached value 0 stands for not computed, so a real hash of 0 is worked out again on each
    // call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + mood.hashCode()
      result = result * 37 + diary.hashCode()
      result = result * 37 + content_options.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """mood=${sanitize(mood)}"""
    result += """diary=${sanitize(diary)}"""
    result += """content_options=${sanitize(content_options)}"""
    return result.joinToString(prefix = "RecordMoodReq{", separator = ", ", postfix = "}")
  }

  /**
   * Only the arguments given change; for example copy(diary = "") clears diary and keeps mood,
   * content_options and unknownFields.
   */
  public fun copy(
    mood: String = this.mood,
    diary: String = this.diary,
    content_options: String = this.content_options,
    unknownFields: ByteString = this.unknownFields,
  ): RecordMoodReq = RecordMoodReq(mood, diary, content_options, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RecordMoodReq> = object : ProtoAdapter<RecordMoodReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      RecordMoodReq::class, 
      "type.googleapis.com/o2.net.RecordMoodReq", 
      Syntax.PROTO_3, 
      null, 
      "api/mood_svc.proto"
    ) {
      public override fun encodedSize(`value`: RecordMoodReq): Int {
        // Starts from the raw unknown bytes, then adds key, length and UTF-8 bytes for each
        // non-empty field; diary = "ok" adds 1 + 1 + 2 = 4 bytes.
        var size = value.unknownFields.size
        if (value.mood != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.mood)
        if (value.diary != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.diary)
        if (value.content_options != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(3, value.content_options)
        return size
      }

      @Throws(java.io.IOException::class)
      public override fun encode(writer: ProtoWriter, `value`: RecordMoodReq) {
        if (value.mood != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mood)
        if (value.diary != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.diary)
        if (value.content_options != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.content_options)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(java.io.IOException::class)
      public override fun encode(writer: ReverseProtoWriter, `value`: RecordMoodReq) {
        // The reverse writer prepends, so unknownFields go first and tags run 3 to 1, which gives
        // the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.content_options != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.content_options)
        if (value.diary != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.diary)
        if (value.mood != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mood)
      }

      @Throws(java.io.IOException::class)
      public override fun decode(reader: ProtoReader): RecordMoodReq {
        var mood: String = ""
        var diary: String = ""
        var content_options: String = ""
        // Any tag other than 1, 2 or 3 is read by readUnknownField and kept in the returned bytes
        // instead of failing the decode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> mood = ProtoAdapter.STRING.decode(reader)
            2 -> diary = ProtoAdapter.STRING.decode(reader)
            3 -> content_options = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RecordMoodReq(
          mood = mood,
          diary = diary,
          content_options = content_options,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps every field value and clears only unknownFields.
      public override fun redact(`value`: RecordMoodReq): RecordMoodReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
