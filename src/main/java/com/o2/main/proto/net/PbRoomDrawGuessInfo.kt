/*
 * Holds seven proto3 fields and converts them to and from protobuf bytes through the companion
 * ADAPTER: an id string, two Int values, two Long values and two optional nested messages, painter
 * and ext. Scalars are left out of the bytes when they equal their defaults, and nested messages
 * are left out when null, so decoding restores those same defaults. Sizing, writing, reading and
 * redacting of painter and ext are handed to PbRoomDrawGuessPlayer.ADAPTER and
 * PbRoomDrawGuessExt.ADAPTER. Tags that decode does not recognise are kept in unknownFields and
 * written back after the known fields, and equals, hashCode and copy all include them.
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

/**
 * Null painter or ext means the field is absent. An empty nested message is still present and
 * costs 2 bytes: a 1-byte key and a 0 length.
 */
class PbRoomDrawGuessInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val round: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val status: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "countDownTs",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val count_down_ts: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.PbRoomDrawGuessPlayer#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val painter: PbRoomDrawGuessPlayer? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.o2.main.proto.net.PbRoomDrawGuessExt#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val ext: PbRoomDrawGuessExt? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomDrawGuessInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; use copy to derive changed values.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomDrawGuessInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (round != other.round) return false
    if (status != other.status) return false
    if (count_down_ts != other.count_down_ts) return false
    // Uses the nested types' own equals. Two nulls compare equal, while a null and a non-null
    // value do not.
    if (painter != other.painter) return false
    if (ext != other.ext) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the inherited hashCode field after the first non-zero result. A null painter or
    // ext contributes 0, the same as a nested value whose own hash is 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + round.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + count_down_ts.hashCode()
      result = result * 37 + (painter?.hashCode() ?: 0)
      result = result * 37 + (ext?.hashCode() ?: 0)
      result = result * 37 + timestamp.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = ArrayList<String>()
    result += "id=" + sanitize(id)
    result += "round=" + round
    result += "status=" + status
    result += "count_down_ts=" + count_down_ts
    // A null nested field is left out of the string entirely, while every scalar is listed even at
    // its default.
    if (painter != null) {
      result += "painter=" + painter
    }
    if (ext != null) {
      result += "ext=" + ext
    }
    result += "timestamp=" + timestamp
    return result.joinToString(", ", "PbRoomDrawGuessInfo{", "}")
  }

  fun copy(
    id: String = this.id,
    round: Int = this.round,
    status: Int = this.status,
    count_down_ts: Long = this.count_down_ts,
    painter: PbRoomDrawGuessPlayer? = this.painter,
    ext: PbRoomDrawGuessExt? = this.ext,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomDrawGuessInfo = PbRoomDrawGuessInfo(id, round, status, count_down_ts, painter, ext, timestamp,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomDrawGuessInfo> = object :
        ProtoAdapter<PbRoomDrawGuessInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomDrawGuessInfo::class, 
      "type.googleapis.com/o2.net.PbRoomDrawGuessInfo", 
      Syntax.PROTO_3, 
      null, "api/pb_game.proto"
    ) {
      // Adds each present field's key, its length prefix where needed and its payload, plus the
      // retained unknown bytes. For round 2 and a painter that encodes to 10 bytes, round adds 2
      // bytes (key and varint), and painter adds 12 (key, length byte and 10), so 14 in all. A
      // negative round or status costs 10 varint bytes, because INT32 is sign-extended to 64 bits.
      override fun encodedSize(value: PbRoomDrawGuessInfo): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.round != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.round)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.status)
        if (value.count_down_ts != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.count_down_ts)
        if (value.painter != null) size += PbRoomDrawGuessPlayer.ADAPTER.encodedSizeWithTag(5, value.painter)
        if (value.ext != null) size += PbRoomDrawGuessExt.ADAPTER.encodedSizeWithTag(6, value.ext)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbRoomDrawGuessInfo) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.round != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.round)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status)
        if (value.count_down_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.count_down_ts)
        if (value.painter != null) PbRoomDrawGuessPlayer.ADAPTER.encodeWithTag(writer, 5, value.painter)
        if (value.ext != null) PbRoomDrawGuessExt.ADAPTER.encodeWithTag(writer, 6, value.ext)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      // Filled from the end, so unknownFields is written first and then tags 7 down to 1. The
      // finished bytes come out in the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbRoomDrawGuessInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.timestamp)
        if (value.ext != null) PbRoomDrawGuessExt.ADAPTER.encodeWithTag(writer, 6, value.ext)
        if (value.painter != null) PbRoomDrawGuessPlayer.ADAPTER.encodeWithTag(writer, 5, value.painter)
        if (value.count_down_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.count_down_ts)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status)
        if (value.round != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.round)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): PbRoomDrawGuessInfo {
        var id: String = ""
        var round: Int = 0
        var status: Int = 0
        var count_down_ts: Long = 0L
        var painter: PbRoomDrawGuessPlayer? = null
        var ext: PbRoomDrawGuessExt? = null
        var timestamp: Long = 0L
        // Each known tag overwrites its variable, so a repeated tag keeps only its last
        // occurrence. This holds for painter and ext too: a later copy replaces the earlier one
        // rather than merging with it. Tags not handled here are returned as unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> round = ProtoAdapter.INT32.decode(reader)
            3 -> status = ProtoAdapter.INT32.decode(reader)
            4 -> count_down_ts = ProtoAdapter.INT64.decode(reader)
            5 -> painter = PbRoomDrawGuessPlayer.ADAPTER.decode(reader)
            6 -> ext = PbRoomDrawGuessExt.ADAPTER.decode(reader)
            7 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomDrawGuessInfo(
          id = id,
          round = round,
          status = status,
          count_down_ts = count_down_ts,
          painter = painter,
          ext = ext,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted through their own adapters, a null nested field stays null,
      // and unknownFields is cleared at this level. The scalar fields are copied unchanged.
      override fun redact(`value`: PbRoomDrawGuessInfo): PbRoomDrawGuessInfo = value.copy(
        painter = value.painter?.let(PbRoomDrawGuessPlayer.ADAPTER::redact),
        ext = value.ext?.let(PbRoomDrawGuessExt.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
