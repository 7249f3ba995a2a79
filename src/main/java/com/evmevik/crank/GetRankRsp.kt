/*
 * Holds a proto3 response message whose only field is a repeated list of Rank messages, and
 * converts it to and from the protobuf binary format through the companion ADAPTER. Decoding
 * gathers every tag-1 entry in order. Any other tag is kept as raw unknown-field bytes so
 * re-encoding carries it along. equals, hashCode and toString all cover the list and those
 * retained bytes. redact redacts each Rank and drops the unknown bytes.
 */
package com.evmevik.crank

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

class GetRankRsp(
  ranks: List<Rank> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRankRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Field 1 is REPEATED, so each Rank is written as its own tagged, length-delimited entry rather
   * than as one packed block.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.crank.Rank#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  val ranks: List<Rank> = immutableCopyOf("ranks", ranks)

  /**
   * Builders are not supported here; any call throws AssertionError, so use copy to derive a
   * changed message.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRankRsp) return false
    // Retained unknown bytes take part in equality, so two responses with identical ranks but
    // different unrecognized fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (ranks != other.ranks) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means "not computed yet". A hash that really works
    // out to 0 is therefore recomputed on every call, but the value stays the same.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + ranks.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out entirely, so an empty response prints as GetRankRsp{}.
    if (ranks.isNotEmpty()) result += """ranks=$ranks"""
    return result.joinToString(prefix = "GetRankRsp{", separator = ", ", postfix = "}")
  }

  fun copy(ranks: List<Rank> = this.ranks, unknownFields: ByteString = this.unknownFields): GetRankRsp =
      GetRankRsp(ranks, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetRankRsp> = object : ProtoAdapter<GetRankRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRankRsp::class, 
      "type.googleapis.com/crank.GetRankRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/common/crank.proto"
    ) {
      // The size is the retained unknown bytes plus, for each Rank, its tag key, length prefix and
      // body. An empty list adds 0.
      override fun encodedSize(value: GetRankRsp): Int {
        var size = value.unknownFields.size
        size += Rank.ADAPTER.asRepeated().encodedSizeWithTag(1, value.ranks)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetRankRsp) {
        Rank.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.ranks)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the steps run opposite to
      // the forward encode. Writing unknown fields first makes them come out last, and both
      // writers produce the same bytes.
      override fun encode(writer: ReverseProtoWriter, value: GetRankRsp) {
        writer.writeBytes(value.unknownFields)
        Rank.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.ranks)
      }

      override fun decode(reader: ProtoReader): GetRankRsp {
        val ranks = mutableListOf<Rank>()
        // forEachTag reads fields until the message ends and returns the bytes captured by
        // readUnknownField. Each tag-1 occurrence appends one Rank, so wire order is kept.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> ranks.add(Rank.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRankRsp(
          ranks = ranks,
          unknownFields = unknownFields
        )
      }

      // Each Rank goes through its own adapter's redact, and unknown bytes are cleared because
      // their contents cannot be inspected.
      override fun redact(value: GetRankRsp): GetRankRsp = value.copy(
        ranks = value.ranks.redactElements(Rank.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // A fixed serialVersionUID keeps Java serialization compatible across builds of this class.
    private const val serialVersionUID: Long = 0L
  }
}
