/*
 * Holds one ranking entry (a rank type, an optional room, a score and a rank position) as an
 * immutable proto3 message, with a companion ProtoAdapter that sizes, writes, reads and redacts
 * it. Encoding skips any field that equals its default (RankType_NONE, null or 0), so such values
 * take no bytes and decode back to the same defaults. Tags that decode does not recognise are kept
 * as raw bytes and written out again, so fields this class does not model survive a round trip.
 * Equality and the hash code cover every field and those unknown bytes.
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
 * 排行榜line data
 */
class RankItem(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.IntimacyRankType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rankType",
    schemaIndex = 0
  )
  val rank_type: IntimacyRankType = IntimacyRankType.RankType_NONE,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.RoomInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val room: RoomInfo? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val score: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val rank: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RankItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so new values must be built with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two items are equal only when their unknown bytes and all four fields match; room is compared
   * with RoomInfo's own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RankItem) return false
    if (unknownFields != other.unknownFields) return false
    if (rank_type != other.rank_type) return false
    if (room != other.room) return false
    if (score != other.score) return false
    if (rank != other.rank) return false
    return true
  }

  /**
   * The hash is cached in the base class field, and 0 means not yet computed, so a hash that
   * really comes out 0 is recomputed on each call. All fields are read-only, so the cached value
   * stays valid.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rank_type.hashCode()
      result = result * 37 + (room?.hashCode() ?: 0)
      result = result * 37 + score.hashCode()
      result = result * 37 + rank.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Room is left out when null while the other fields always appear, e.g.
   * RankItem{rank_type=RankType_NONE, score=5, rank=1}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """rank_type=$rank_type"""
    if (room != null) result += """room=$room"""
    result += """score=$score"""
    result += """rank=$rank"""
    return result.joinToString(prefix = "RankItem{", separator = ", ", postfix = "}")
  }

  /**
   * Builds a new instance with only the named fields replaced; the unknown bytes carry over unless
   * given.
   */
  fun copy(
    rank_type: IntimacyRankType = this.rank_type,
    room: RoomInfo? = this.room,
    score: Long = this.score,
    rank: Long = this.rank,
    unknownFields: ByteString = this.unknownFields
  ): RankItem = RankItem(rank_type, room, score, rank, unknownFields)

  companion object {
    // Exposed as a static field so Java callers and the Message base class share this one adapter
    // instance.
    @JvmField
    val ADAPTER: ProtoAdapter<RankItem> = object : ProtoAdapter<RankItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      RankItem::class, 
      "type.googleapis.com/o2.net.intimary_bond.RankItem", 
      Syntax.PROTO_3, 
      null, 
      "api/intimacy_bond.proto"
    ) {
      // Counts the unknown bytes plus the tagged size of each non-default field only, using the
      // same conditions as encode; if one changes without the other, the size no longer matches
      // the bytes written.
      override fun encodedSize(value: RankItem): Int {
        var size = value.unknownFields.size
        if (value.rank_type != IntimacyRankType.RankType_NONE) size += IntimacyRankType.ADAPTER.encodedSizeWithTag(1, value.rank_type)
        if (value.room != null) size += RoomInfo.ADAPTER.encodedSizeWithTag(2, value.room)
        if (value.score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.score)
        if (value.rank != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.rank)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RankItem) {
        if (value.rank_type != IntimacyRankType.RankType_NONE) IntimacyRankType.ADAPTER.encodeWithTag(writer, 1, value.rank_type)
        if (value.room != null) RoomInfo.ADAPTER.encodeWithTag(writer, 2, value.room)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.score)
        if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.rank)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so it takes the unknown bytes first and
      // tag 1 last, which yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: RankItem) {
        writer.writeBytes(value.unknownFields)
        if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.rank)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.score)
        if (value.room != null) RoomInfo.ADAPTER.encodeWithTag(writer, 2, value.room)
        if (value.rank_type != IntimacyRankType.RankType_NONE) IntimacyRankType.ADAPTER.encodeWithTag(writer, 1, value.rank_type)
      }

      // Starts from the defaults, so absent tags leave them in place; if a tag appears more than
      // once, the last value read wins.
      override fun decode(reader: ProtoReader): RankItem {
        var rank_type: IntimacyRankType = IntimacyRankType.RankType_NONE
        var room: RoomInfo? = null
        var score: Long = 0L
        var rank: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number that IntimacyRankType does not define throws here. The catch stores
            // it as an unknown varint under tag 1, so rank_type stays RankType_NONE and the raw
            // number is written back on encode; e.g. an undefined 99 ends up in unknownFields, not
            // in rank_type.
            1 -> try {
              rank_type = IntimacyRankType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> room = RoomInfo.ADAPTER.decode(reader)
            3 -> score = ProtoAdapter.INT64.decode(reader)
            4 -> rank = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RankItem(
          rank_type = rank_type,
          room = room,
          score = score,
          rank = rank,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested room recursively and drops the unknown bytes; rank_type, score and rank
      // are kept unchanged.
      override fun redact(value: RankItem): RankItem = value.copy(
        room = value.room?.let(RoomInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed version id for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
