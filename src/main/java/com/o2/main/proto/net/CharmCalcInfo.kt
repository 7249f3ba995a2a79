/*
 * Holds a rank and a score as two 64-bit integers and converts them to and from proto3 bytes
 * through the companion ADAPTER. A zero in either field is never written, so a decoded zero cannot
 * be told apart from an absent field. Bytes under tags other than 1 and 2 are kept in
 * unknownFields and are written back out after the known fields.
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

class CharmCalcInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val rank: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val score: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CharmCalcInfo, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Returns a new instance in which every argument left out, the unknown bytes included, keeps
   * this instance's value.
   */
  fun copy(
    rank: Long = this.rank,
    score: Long = this.score,
    unknownFields: ByteString = this.unknownFields
  ): CharmCalcInfo = CharmCalcInfo(rank, score, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CharmCalcInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (rank != other.rank) return false
    if (score != other.score) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks the cached hash as unset, so it is filled on the first call and reused
    // afterwards, unless the computed value itself is zero.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rank.hashCode()
      result = result * 37 + score.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """rank=$rank"""
    result += """score=$score"""
    return result.joinToString(prefix = "CharmCalcInfo{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CharmCalcInfo> = object : ProtoAdapter<CharmCalcInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      CharmCalcInfo::class, 
      "type.googleapis.com/o2.net.CharmCalcInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/room.proto"
    ) {
      override fun encodedSize(value: CharmCalcInfo): Int {
        var size = value.unknownFields.size
        // Example: rank = 5 and score = 0 give one key byte plus one varint byte, so size 2 plus
        // any unknown bytes. The zero score adds nothing.
        if (value.rank != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.rank)
        if (value.score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.score)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CharmCalcInfo) {
        if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.rank)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score)
        writer.writeBytes(value.unknownFields)
      }

      // The order is reversed from the forward encode because this writer builds its output from
      // the end, so the resulting bytes are the same.
      override fun encode(writer: ReverseProtoWriter, value: CharmCalcInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score)
        if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.rank)
      }

      override fun decode(reader: ProtoReader): CharmCalcInfo {
        var rank: Long = 0L
        var score: Long = 0L
        // A repeated tag keeps its last value, and unrecognised tags go into unknownFields rather
        // than causing an error.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rank = ProtoAdapter.INT64.decode(reader)
            2 -> score = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CharmCalcInfo(
          rank = rank,
          score = score,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; rank and score are kept.
      override fun redact(value: CharmCalcInfo): CharmCalcInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
