/*
 * Holds a notice carrying a list of PbPasterInfo entries and an int64 timestamp, and converts it
 * to and from protobuf bytes through the companion ADAPTER. Decoding collects every field-1 record
 * into the list and keeps the last field-2 value. Any other tags are returned as unknownFields,
 * which encoding writes back. Instances are immutable: the list is copied at construction, and
 * copy builds a new instance rather than changing this one.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

class PbPasterInfoNotice(
  list: List<PbPasterInfo> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbPasterInfoNotice, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbPasterInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * The constructor's list is copied into an immutable list, so later changes to the caller's list
   * do not reach this message; element order is kept as given or as decoded.
   */
  public val list: List<PbPasterInfo> = immutableCopyOf("list", list)

  public fun copy(
    list: List<PbPasterInfo> = this.list,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): PbPasterInfoNotice = PbPasterInfoNotice(list, timestamp, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbPasterInfoNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  /**
   * The hash is cached in the base class field, where zero means not yet computed, so a message
   * whose hash works out to zero is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      result = result * 37 + timestamp.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out of the text, but the timestamp is always shown, even when it is 0.
    if (list.isNotEmpty()) result += """list=$list"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "PbPasterInfoNotice{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; Kotlin callers use the constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbPasterInfoNotice> = object :
        ProtoAdapter<PbPasterInfoNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbPasterInfoNotice::class, 
      "type.googleapis.com/o2.net.PbPasterInfoNotice", 
      PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      override fun encodedSize(`value`: PbPasterInfoNotice): Int {
        var size = value.unknownFields.size
        size += PbPasterInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        // A timestamp of 0 adds no bytes, matching encode, which skips it; decode restores 0 when
        // tag 2 is absent, so the value still round-trips.
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbPasterInfoNotice) {
        PbPasterInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields go in the opposite order to
      // the forward encode to give the same byte sequence.
      override fun encode(writer: ReverseProtoWriter, `value`: PbPasterInfoNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp)
        PbPasterInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      override fun decode(reader: ProtoReader): PbPasterInfoNotice {
        var list: MutableList<PbPasterInfo> = mutableListOf()
        var timestamp: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record holds one element, so a list of three arrives as three records and
            // is appended in that order.
            1 -> list.add(PbPasterInfo.ADAPTER.decode(reader))
            2 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbPasterInfoNotice(
          list = list,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }

      // Each element is redacted by its own adapter and unknown fields are dropped; the timestamp
      // is kept unchanged.
      override fun redact(`value`: PbPasterInfoNotice): PbPasterInfoNotice = value.copy(
        list = value.list.redactElements(PbPasterInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
