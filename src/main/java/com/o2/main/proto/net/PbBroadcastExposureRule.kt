/*
 * Holds an immutable proto3 message with a repeated list of PbBroadcastFilterGroup values, four
 * Int32 fields (mod_target, mod_random, min, max) and unknown field bytes. The constructor stores
 * an immutable copy of the filter list it is given. The companion ADAPTER writes each list element
 * as its own tag-1 record and skips any int equal to 0. Decoding appends every tag-1 record to the
 * list in arrival order. Redaction passes each filter group to that type's own adapter and drops
 * unknown bytes while keeping all ints.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * filters is a plain constructor parameter so the body can store a copy, not the caller's list.
 * The int fields carry jsonName values used for their JSON keys.
 */
class PbBroadcastExposureRule(
  filters: List<PbBroadcastFilterGroup> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "modTarget",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val mod_target: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "modRandom",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val mod_random: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val min: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val max: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbBroadcastExposureRule, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbBroadcastFilterGroup#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * immutableCopyOf copies the incoming list, so later changes to the caller's list do not reach
   * this message.
   */
  val filters: List<PbBroadcastFilterGroup> = immutableCopyOf("filters", filters)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; build changed instances with copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbBroadcastExposureRule) return false
    if (unknownFields != other.unknownFields) return false
    // List equality is ordered and element by element, so the same groups in a different order
    // make the messages unequal.
    if (filters != other.filters) return false
    if (mod_target != other.mod_target) return false
    if (mod_random != other.mod_random) return false
    if (min != other.min) return false
    if (max != other.max) return false
    return true
  }

  override fun hashCode(): Int {
    // Uses the same cache as other messages: 0 means not computed, and fields cannot change
    // afterwards.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + filters.hashCode()
      result = result * 37 + mod_target.hashCode()
      result = result * 37 + mod_random.hashCode()
      result = result * 37 + min.hashCode()
      result = result * 37 + max.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // filters is printed only when non-empty, but every int is printed even when it is 0.
    if (filters.isNotEmpty()) result += """filters=$filters"""
    result += """mod_target=$mod_target"""
    result += """mod_random=$mod_random"""
    result += """min=$min"""
    result += """max=$max"""
    return result.joinToString(prefix = "PbBroadcastExposureRule{", separator = ", ", postfix = "}")
  }

  fun copy(
    filters: List<PbBroadcastFilterGroup> = this.filters,
    mod_target: Int = this.mod_target,
    mod_random: Int = this.mod_random,
    min: Int = this.min,
    max: Int = this.max,
    unknownFields: ByteString = this.unknownFields,
  ): PbBroadcastExposureRule = PbBroadcastExposureRule(filters, mod_target, mod_random, min, max,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbBroadcastExposureRule> = object :
        ProtoAdapter<PbBroadcastExposureRule>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbBroadcastExposureRule::class, 
      "type.googleapis.com/o2.net.PbBroadcastExposureRule", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      override fun encodedSize(value: PbBroadcastExposureRule): Int {
        var size = value.unknownFields.size
        // The repeated adapter is called unconditionally; an empty list adds 0 bytes.
        size += PbBroadcastFilterGroup.ADAPTER.asRepeated().encodedSizeWithTag(1, value.filters)
        // Zero ints cost nothing. As a worked case, mod_target 5 costs 2 bytes: 1 key byte and 1
        // varint byte. min of -1 costs 11 bytes, because a negative INT32 is written as a 10-byte
        // varint.
        if (value.mod_target != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.mod_target)
        if (value.mod_random != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.mod_random)
        if (value.min != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.min)
        if (value.max != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.max)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbBroadcastExposureRule) {
        PbBroadcastFilterGroup.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.filters)
        if (value.mod_target != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mod_target)
        if (value.mod_random != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mod_random)
        if (value.min != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.min)
        if (value.max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.max)
        // Unknown bytes go last, after all known fields, so re-encoding keeps them in place.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbBroadcastExposureRule) {
        // The reverse writer builds back to front, so writing in the opposite order yields the
        // forward layout: filters, then tags 2 to 5, then unknown bytes.
        writer.writeBytes(value.unknownFields)
        if (value.max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.max)
        if (value.min != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.min)
        if (value.mod_random != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mod_random)
        if (value.mod_target != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mod_target)
        PbBroadcastFilterGroup.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.filters)
      }

      override fun decode(reader: ProtoReader): PbBroadcastExposureRule {
        // A temporary mutable list is used here; the constructor copies it into an immutable one.
        val filters = mutableListOf<PbBroadcastFilterGroup>()
        var mod_target: Int = 0
        var mod_random: Int = 0
        var min: Int = 0
        var max: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record is decoded as one whole group and appended, so the list order
            // follows the wire order.
            1 -> filters.add(PbBroadcastFilterGroup.ADAPTER.decode(reader))
            // Repeated scalar tags keep only the last value read.
            2 -> mod_target = ProtoAdapter.INT32.decode(reader)
            3 -> mod_random = ProtoAdapter.INT32.decode(reader)
            4 -> min = ProtoAdapter.INT32.decode(reader)
            5 -> max = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbBroadcastExposureRule(
          filters = filters,
          mod_target = mod_target,
          mod_random = mod_random,
          min = min,
          max = max,
          unknownFields = unknownFields
        )
      }

      // Each group is redacted by its own adapter, while mod_target, mod_random, min and max are
      // kept unchanged.
      override fun redact(value: PbBroadcastExposureRule): PbBroadcastExposureRule = value.copy(
        filters = value.filters.redactElements(PbBroadcastFilterGroup.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
