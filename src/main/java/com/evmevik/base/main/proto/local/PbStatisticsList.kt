/*
 * Wraps a list of PbStatisticsData records in one proto3 message, so a batch of events can be
 * written and read as a single blob. Its ADAPTER writes each element as a separate
 * length-delimited tag-1 record by delegating to PbStatisticsData.ADAPTER. decode appends the
 * records in the order they arrive. Unrecognized tags are kept in unknownFields and written back
 * after the list.
 */
package com.evmevik.base.main.proto.local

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

class PbStatisticsList(
  data_: List<PbStatisticsData> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbStatisticsList, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.base.main.proto.local.PbStatisticsData#ADAPTER",
    label = WireField.Label.REPEATED,
    declaredName = "data",
    schemaIndex = 0
  )
  /**
   * Copied into an immutable list at construction, so the message cannot be changed through the
   * list that was passed in.
   */
  val data_: List<PbStatisticsData> = immutableCopyOf("data_", data_)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbStatisticsList) return false
    if (unknownFields != other.unknownFields) return false
    if (data_ != other.data_) return false
    return true
  }

  /**
   * Cached the same way as in PbStatisticsData; the list hash depends on each element's own
   * hashCode.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + data_.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * An empty list prints as PbStatisticsList{} because the field is skipped.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (data_.isNotEmpty()) result += """data_=$data_"""
    return result.joinToString(prefix = "PbStatisticsList{", separator = ", ", postfix = "}")
  }

  fun copy(data_: List<PbStatisticsData> = this.data_, unknownFields: ByteString =
      this.unknownFields): PbStatisticsList = PbStatisticsList(data_, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbStatisticsList> = object :
        ProtoAdapter<PbStatisticsList>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbStatisticsList::class, 
      "type.googleapis.com/flat.proto.PbStatisticsList", 
      Syntax.PROTO_3, 
      null, 
      "pb_statistics.proto"
    ) {
      override fun encodedSize(value: PbStatisticsList): Int {
        var size = value.unknownFields.size
        // asRepeated sizes each element with its own tag and length prefix, so an empty list adds
        // 0.
        size += PbStatisticsData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.data_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbStatisticsList) {
        PbStatisticsData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.data_)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown fields are written first because the reverse writer builds from the end, so they
      // land after the list, just as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbStatisticsList) {
        writer.writeBytes(value.unknownFields)
        PbStatisticsData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.data_)
      }

      override fun decode(reader: ProtoReader): PbStatisticsList {
        val data_ = mutableListOf<PbStatisticsData>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record holds one element, so a list of three items arrives as three
            // records decoded one after another.
            1 -> data_.add(PbStatisticsData.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbStatisticsList(
          data_ = data_,
          unknownFields = unknownFields
        )
      }

      // Each element is also redacted through its own adapter, which clears every element's
      // unknownFields.
      override fun redact(value: PbStatisticsList): PbStatisticsList = value.copy(
        data_ = value.data_.redactElements(PbStatisticsData.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
