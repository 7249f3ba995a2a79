/*
 * Holds a proto3 message pairing a duration count with a TimeUnit enum, and converts it to and
 * from protobuf bytes through the companion ADAPTER, which the class hands to Message so the base
 * type serializes with it. Fields at their defaults, zero and TIME_UNIT_DEFAULT, are left out of
 * the output, so after decoding an absent field and a default one look the same. Tags this message
 * does not know are kept in unknownFields and written back on encode.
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

/**
 * 权益时长相关
 */
class RightDuration(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val duration: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.TimeUnit#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val unit: TimeUnit = TimeUnit.TIME_UNIT_DEFAULT,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RightDuration, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling this throws AssertionError; make changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
          "see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    duration: Long = this.duration,
    unit: TimeUnit = this.unit,
    unknownFields: ByteString = this.unknownFields
  ): RightDuration = RightDuration(duration, unit, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RightDuration) return false
    // Unknown bytes count toward equality, so two messages with equal duration and unit but
    // different unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (duration != other.duration) return false
    if (unit != other.unit) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class; 0 marks it as not yet computed, so a message whose
    // hash really is 0 recomputes it on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + duration.hashCode()
      result = result * 37 + unit.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """duration=$duration"""
    result += """unit=$unit"""
    return result.joinToString(prefix = "RightDuration{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RightDuration> = object : ProtoAdapter<RightDuration>(
      FieldEncoding.LENGTH_DELIMITED, 
      RightDuration::class, 
      "type.googleapis.com/o2.net.RightDuration", 
      Syntax.PROTO_3, 
      null, 
      "api/rights_svc.proto"
    ) {
      override fun encodedSize(value: RightDuration): Int {
        var size = value.unknownFields.size
        if (value.duration != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.duration)
        // These default checks mirror the ones in both encode methods, so the reported size
        // matches the bytes actually written.
        if (value.unit != TimeUnit.TIME_UNIT_DEFAULT) size += TimeUnit.ADAPTER.encodedSizeWithTag(2, value.unit)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RightDuration) {
        if (value.duration != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.duration)
        if (value.unit != TimeUnit.TIME_UNIT_DEFAULT) TimeUnit.ADAPTER.encodeWithTag(writer, 2, value.unit)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RightDuration) {
        // The reverse writer fills its buffer from the end, so unknown bytes go first and fields
        // follow in descending tag order to give the same layout as the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.unit != TimeUnit.TIME_UNIT_DEFAULT) TimeUnit.ADAPTER.encodeWithTag(writer, 2, value.unit)
        if (value.duration != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.duration)
      }

      @Suppress("DEPRECATION")
      override fun decode(reader: ProtoReader): RightDuration {
        var duration: Long = 0L
        var unit: TimeUnit = TimeUnit.TIME_UNIT_DEFAULT
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> duration = ProtoAdapter.INT64.decode(reader)
            // An enum number TimeUnit does not know is kept as an unknown varint on tag 2 instead
            // of failing the decode, and unit stays TIME_UNIT_DEFAULT.
            2 -> try {
              unit = TimeUnit.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return RightDuration(
          duration = duration,
          unit = unit,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; duration and unit are kept as they are.
      override fun redact(value: RightDuration): RightDuration = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
