/*
 * Carries a room identifier with a lower and an upper game-number bound, and converts that triple
 * to proto3 bytes and back through the companion ADAPTER. The adapter's size, encode and decode
 * steps share one rule: a field holding its default (empty text or zero) is left off the wire and
 * decodes back to that default. Bytes under unrecognised tags are kept and written back out.
 * Instances are immutable, so changes go through copy.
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

class ChangeNumRangeReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 0
  )
  val room_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameNoRangeMin",
    schemaIndex = 1
  )
  val game_no_range_min: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameNoRangeMax",
    schemaIndex = 2
  )
  val game_no_range_max: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ChangeNumRangeReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so no builder is available here; copy is the way to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    room_id: String = this.room_id,
    game_no_range_min: Long = this.game_no_range_min,
    game_no_range_max: Long = this.game_no_range_max,
    unknownFields: ByteString = this.unknownFields
  ): ChangeNumRangeReq = ChangeNumRangeReq(room_id, game_no_range_min, game_no_range_max,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChangeNumRangeReq) return false
    // Unknown bytes are compared too, so messages with equal known fields still differ if they
    // were decoded from inputs carrying different extra tags.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (game_no_range_min != other.game_no_range_min) return false
    if (game_no_range_max != other.game_no_range_max) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The result is cached in the base class field, where zero means not yet computed, so a hash
    // that really comes out as zero is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + game_no_range_min.hashCode()
      result = result * 37 + game_no_range_max.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """room_id=${sanitize(room_id)}"""
    result += """game_no_range_min=$game_no_range_min"""
    result += """game_no_range_max=$game_no_range_max"""
    return result.joinToString(prefix = "ChangeNumRangeReq{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ChangeNumRangeReq> = object : ProtoAdapter<ChangeNumRangeReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChangeNumRangeReq::class, 
      "type.googleapis.com/o2.net.game.ChangeNumRangeReq", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      // Must match what encode writes, byte for byte. Example: game_no_range_min = 300 on its own
      // costs one key byte for tag 2 plus two varint bytes, 3 in all. A negative value such as -1
      // needs ten varint bytes, 11 in all.
      override fun encodedSize(value: ChangeNumRangeReq): Int {
        var size = value.unknownFields.size
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        if (value.game_no_range_min != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.game_no_range_min)
        if (value.game_no_range_max != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
            value.game_no_range_max)
        return size
      }

      // Writes known fields in tag order, skipping defaults, then appends the retained unknown
      // bytes, so a decode followed by a re-encode keeps tags this class does not know.
      override fun encode(writer: ProtoWriter, value: ChangeNumRangeReq) {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        if (value.game_no_range_min != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.game_no_range_min)
        if (value.game_no_range_max != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.game_no_range_max)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run backwards, with unknown
      // bytes first and tag 1 last, to give the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ChangeNumRangeReq) {
        writer.writeBytes(value.unknownFields)
        if (value.game_no_range_max != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.game_no_range_max)
        if (value.game_no_range_min != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.game_no_range_min)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): ChangeNumRangeReq {
        var room_id: String = ""
        var game_no_range_min: Long = 0L
        var game_no_range_max: Long = 0L
        // A repeated tag overwrites the earlier value, any other tag is collected into
        // unknownFields instead of failing, and a tag never seen leaves its default.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            2 -> game_no_range_min = ProtoAdapter.INT64.decode(reader)
            3 -> game_no_range_max = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChangeNumRangeReq(
          room_id = room_id,
          game_no_range_min = game_no_range_min,
          game_no_range_max = game_no_range_max,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; room_id and both bounds survive redaction unchanged.
      override fun redact(value: ChangeNumRangeReq): ChangeNumRangeReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
