/*
 * Holds a configuration entry made of a start and end rank, a float rate and a minimum score, and
 * converts it to and from the protobuf wire format through the ADAPTER in its companion object.
 * encodedSize and the two encode methods skip any field equal to its default and include
 * unknownFields, so encodedSize has to stay in step with both encode paths when fields change.
 * decode rebuilds the entry from a ProtoReader, and nothing checks that start_rank is below
 * end_rank or that rate lies in any range.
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
 * All four fields are proto3 scalars labeled OMIT_IDENTITY, so zero values are never written and a
 * decoded entry cannot tell a field sent as zero from one left out; decode matches on tags 1 to 4.
 */
public class ReservePointCfg(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "startRank"
  )
  val start_rank: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "endRank"
  )
  val end_rank: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY
  )
  val rate: Float = 0.0f,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "minScore"
  )
  val min_score: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReservePointCfg, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; make changed entries with copy or the constructor.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReservePointCfg) return false
    if (unknownFields != other.unknownFields) return false
    if (start_rank != other.start_rank) return false
    if (end_rank != other.end_rank) return false
    if (rate != other.rate) return false
    if (min_score != other.min_score) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + start_rank.hashCode()
      result = result * 37 + end_rank.hashCode()
      result = result * 37 + rate.hashCode()
      result = result * 37 + min_score.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """start_rank=$start_rank"""
    result += """end_rank=$end_rank"""
    result += """rate=$rate"""
    result += """min_score=$min_score"""
    return result.joinToString(prefix = "ReservePointCfg{", separator = ", ", postfix = "}")
  }

  public fun copy(
    start_rank: Long = this.start_rank,
    end_rank: Long = this.end_rank,
    rate: Float = this.rate,
    min_score: Long = this.min_score,
    unknownFields: ByteString = this.unknownFields,
  ): ReservePointCfg = ReservePointCfg(start_rank, end_rank, rate, min_score, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReservePointCfg> = object : ProtoAdapter<ReservePointCfg>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReservePointCfg::class, 
      "type.googleapis.com/o2.net.ReservePointCfg", 
      Syntax.PROTO_3, 
      null, 
      "api/activity.proto"
    ) {
      // For start_rank 1, end_rank 10, rate 0.5 and min_score 0, tags 1 and 2 cost a key byte plus
      // a one-byte varint each, tag 3 costs a key byte plus 4 fixed bytes, and tag 4 is skipped,
      // giving 9. A negative INT64 such as -1 takes a 10-byte varint plus its key, 11 bytes.
      public override fun encodedSize(`value`: ReservePointCfg): Int {
        var size = value.unknownFields.size
        if (value.start_rank != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.start_rank)
        if (value.end_rank != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.end_rank)
        // The rate check calls equals instead of using !=, so it compares the way a boxed Float
        // does: negative zero differs from 0.0f and is still written, while positive zero is
        // skipped.
        if (!value.rate.equals(0.0f)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.rate)
        if (value.min_score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.min_score)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ReservePointCfg): Unit {
        if (value.start_rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_rank)
        if (value.end_rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.end_rank)
        if (!value.rate.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.rate)
        if (value.min_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.min_score)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills from the end, so fields go in descending tag order after the
      // unknown bytes, producing the same layout as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: ReservePointCfg): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.min_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.min_score)
        if (!value.rate.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.rate)
        if (value.end_rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.end_rank)
        if (value.start_rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_rank)
      }

      public override fun decode(reader: ProtoReader): ReservePointCfg {
        var start_rank: Long = 0L
        var end_rank: Long = 0L
        var rate: Float = 0.0f
        var min_score: Long = 0L
        // forEachTag reads until the message ends and returns the bytes collected by
        // readUnknownField; a repeated tag overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> start_rank = ProtoAdapter.INT64.decode(reader)
            2 -> end_rank = ProtoAdapter.INT64.decode(reader)
            3 -> rate = ProtoAdapter.FLOAT.decode(reader)
            4 -> min_score = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ReservePointCfg(
          start_rank = start_rank,
          end_rank = end_rank,
          rate = rate,
          min_score = min_score,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so all four values stay and only the unknown bytes are
      // dropped.
      public override fun redact(`value`: ReservePointCfg): ReservePointCfg =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    // Fixed value used by Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
