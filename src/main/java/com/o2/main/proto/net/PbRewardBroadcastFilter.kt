/*
 * Carries a proto3 message with two int32 fields, min and max, and converts it to and from
 * protobuf wire bytes through the ADAPTER in its companion. decode reads tags 1 and 2 and keeps
 * any other tag as raw unknownFields bytes. encode writes only non-zero values and then replays
 * those bytes, so unrecognized data survives a decode and re-encode. encodedSize, both encode
 * overloads and decode must list the same fields.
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
import okio.ByteString
import java.io.IOException

/**
 * Both fields default to 0, and under OMIT_IDENTITY a 0 is never written, so a receiver cannot
 * tell an explicit 0 from an absent field.
 */
class PbRewardBroadcastFilter(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
      )
  val min: Int = 0,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
      )
  val max: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRewardBroadcastFilter, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRewardBroadcastFilter) return false
    // Unknown bytes take part in equality, so two filters with equal min and max but different
    // unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (min != other.min) return false
    if (max != other.max) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // really is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + min.hashCode()
      result = result * 37 + max.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "min=$min"
    result += "max=$max"
    return result.joinToString(prefix = "PbRewardBroadcastFilter{", separator = ", ", postfix = "}")
  }

  fun copy(
    min: Int = this.min,
    max: Int = this.max,
    unknownFields: ByteString = this.unknownFields
  ): PbRewardBroadcastFilter = PbRewardBroadcastFilter(min, max, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbRewardBroadcastFilter> = object :
        ProtoAdapter<PbRewardBroadcastFilter>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRewardBroadcastFilter::class, 
      "type.googleapis.com/o2.net.PbRewardBroadcastFilter", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_common.proto"
    ) {
      override fun encodedSize(value: PbRewardBroadcastFilter): Int {
        var size = value.unknownFields.size
        // Example: min = 5 and max = 0 gives one tag byte plus one varint byte, 2 bytes, and max
        // adds nothing; a negative int32 costs a 10-byte varint plus the tag byte.
        if (value.min != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.min)
        if (value.max != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.max)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: PbRewardBroadcastFilter) {
        if (value.min != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.min)
        if (value.max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.max)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: PbRewardBroadcastFilter) {
        // The reverse writer fills its buffer from the end, so writing unknownFields first, then
        // tag 2, then tag 1 gives the same byte order as the forward encode: tag 1, tag 2, then
        // the unknown bytes.
        writer.writeBytes(value.unknownFields)
        if (value.max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.max)
        if (value.min != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.min)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): PbRewardBroadcastFilter {
        var min: Int = 0
        var max: Int = 0
        // forEachTag returns the bytes collected by readUnknownField; a repeated tag overwrites
        // the earlier value, so the last one wins, and an absent tag leaves 0.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> min = ProtoAdapter.INT32.decode(reader)
            2 -> max = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRewardBroadcastFilter(
          min = min,
          max = max,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared; min and max are returned unchanged.
      override fun redact(value: PbRewardBroadcastFilter): PbRewardBroadcastFilter =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
