/*
 * Holds a protobuf message with a text field and two 64-bit integer fields, and converts it to and
 * from wire bytes through the ADAPTER in its companion. Each field is written only when it differs
 * from its default, "" or 0, and decoding starts every field at that default, so zero and absence
 * cannot be told apart. Tags the decoder does not know are kept in unknownFields and appended on
 * encode, and they take part in equals and hashCode. copy builds altered instances, since
 * newBuilder always throws.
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

public class StageInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val stage: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "startUnix",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val start_unix: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "endUnix",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val end_unix: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StageInfo, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StageInfo) return false
    // Unknown bytes are compared first; mismatched retained data alone makes two instances
    // unequal.
    if (unknownFields != other.unknownFields
        ) return false
      if (stage != other.stage
                    ) return false
          if (start_unix != other.start_unix
                    ) return false
          if (end_unix != other.end_unix
                    ) return false
      return true
  }

  public override fun hashCode(): Int {
    // Cached in the base class; fields are folded in a fixed order with multiplier 37, and a
    // result of 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
        result = unknownFields.hashCode()
          result = result * 37 + stage.hashCode()
            result = result * 37 + start_unix.hashCode()
            result = result * 37 + end_unix.hashCode()
        hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
      result += """stage=${sanitize(stage)}"""
              result += """start_unix=$start_unix"""
          result += """end_unix=$end_unix"""
      return result.joinToString(prefix = "StageInfo{", separator = ", ", postfix = "}")
  }

  public fun copy(
    stage: String = this.stage,
    start_unix: Long = this.start_unix,
    end_unix: Long = this.end_unix,
    unknownFields: ByteString = this.unknownFields,
  ): StageInfo = StageInfo(stage, start_unix, end_unix, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StageInfo> = object : ProtoAdapter<StageInfo>(
          FieldEncoding.LENGTH_DELIMITED, 
          StageInfo::class, 
          "type.googleapis.com/o2.net.StageInfo", 
          Syntax.PROTO_3, 
          null, 
          "api/activity.proto"
        ) {
      public override fun encodedSize(value: StageInfo): Int {
          var size = value.unknownFields.size
          // Example: stage "ab" takes 4 bytes, for the tag, the length and two characters, and
          // start_unix 1 takes 2, so with end_unix 0 and no unknown bytes the size is 6; a
          // negative INT64 takes a ten-byte varint plus its tag.
          if (value.stage != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.stage)
                  if (value.start_unix != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.start_unix)
                  if (value.end_unix != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.end_unix)
          return size
        }

      public override fun encode(writer: ProtoWriter, value: StageInfo) {
          // encodedSize and both encode paths must skip exactly the same default-valued fields, or
          // a length prefix computed from encodedSize would not match the bytes actually written.
          if (value.stage != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stage)
                  if (value.start_unix != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.start_unix)
                  if (value.end_unix != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end_unix)
          writer.writeBytes(value.unknownFields)
        }

      public override fun encode(writer: ReverseProtoWriter, value: StageInfo) {
          writer.writeBytes(value.unknownFields)
                  // Fields are written from tag 3 down to 1 because the reverse writer prepends,
                  // which yields the same layout as the forward encode.
                  if (value.end_unix != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end_unix)
                  if (value.start_unix != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.start_unix)
                  if (value.stage != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stage)
        }

      public override fun decode(reader: ProtoReader): StageInfo {
          var stage: String = ""
          var start_unix: Long = 0L
          var end_unix: Long = 0L
          // When a tag repeats, the later value overwrites the earlier one; unmatched tags are
          // copied into the returned unknownFields.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> stage = ProtoAdapter.STRING.decode(reader)
              2 -> start_unix = ProtoAdapter.INT64.decode(reader)
              3 -> end_unix = ProtoAdapter.INT64.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return StageInfo(
          stage,
          start_unix,
          end_unix,
          unknownFields
        )
        }

      // Only unknownFields is cleared; the three fields pass through unchanged.
      public override fun redact(value: StageInfo): StageInfo = value.copy(
      unknownFields = ByteString.EMPTY
    )
    }

    private const val serialVersionUID: Long = 0L
  }
}
