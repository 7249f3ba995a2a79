/*
 * Holds a PK progress record with an act string, an end time, a string-to-int points map, an
 * optional winner user, a draw flag and a winning room id string, and converts it through the
 * companion ADAPTER. Decoding merges every tag-3 map entry into one mutable map, then builds the
 * instance, whose stored map comes from immutableCopyOf. Scalars and the winner are skipped on the
 * wire at their defaults (empty string, 0, null). The map is always handed to its adapter, which
 * writes one entry per pair, so an empty map adds nothing. Unknown tags are kept as raw bytes and
 * written back after the known fields.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PbCrossRoomPkProcessInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val act: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "processEndTime",
    schemaIndex = 1,
  )
  val process_end_time: Long = 0L,
  room_points: Map<String, Int> = emptyMap(),
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val winner: PbUser? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isDraw",
    schemaIndex = 4,
  )
  val is_draw: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "winRoomId",
    schemaIndex = 5,
  )
  val win_room_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbCrossRoomPkProcessInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * This body property, not the constructor parameter, is what equals, hashCode, toString and the
   * adapter read.
   */
  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "roomPoints",
    schemaIndex = 2,
  )
  val room_points: Map<String, Int> = immutableCopyOf("room_points", room_points)

  /**
   * Always throws, so changed values must come from copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The map passes back through the constructor, so the copy stores its own immutableCopyOf
   * result. Unknown bytes are kept unless overridden.
   */
  fun copy(
    act: String = this.act,
    process_end_time: Long = this.process_end_time,
    room_points: Map<String, Int> = this.room_points,
    winner: PbUser? = this.winner,
    is_draw: Int = this.is_draw,
    win_room_id: String = this.win_room_id,
    unknownFields: ByteString = this.unknownFields,
  ): PbCrossRoomPkProcessInfo = PbCrossRoomPkProcessInfo(act, process_end_time, room_points, winner,
      is_draw, win_room_id, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbCrossRoomPkProcessInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (act != other.act) return false
    if (process_end_time != other.process_end_time) return false
    if (room_points != other.room_points) return false
    if (winner != other.winner) return false
    if (is_draw != other.is_draw) return false
    if (win_room_id != other.win_room_id) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means unset. The map and nested
   * winner hashes are included, so equal maps in any insertion order hash alike.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + act.hashCode()
      result = result * 37 + process_end_time.hashCode()
      result = result * 37 + room_points.hashCode()
      result = result * 37 + (winner?.hashCode() ?: 0)
      result = result * 37 + is_draw.hashCode()
      result = result * 37 + win_room_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Both strings go through sanitize before printing. The map appears only when non-empty and the
   * winner only when non-null, while the other scalars always print, even at 0 or "".
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """act=${sanitize(act)}"""
    result += """process_end_time=$process_end_time"""
    if (room_points.isNotEmpty()) result += """room_points=$room_points"""
    if (winner != null) result += """winner=$winner"""
    result += """is_draw=$is_draw"""
    result += """win_room_id=${sanitize(win_room_id)}"""
    return result.joinToString(prefix = "PbCrossRoomPkProcessInfo{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbCrossRoomPkProcessInfo> =
        object : ProtoAdapter<PbCrossRoomPkProcessInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbCrossRoomPkProcessInfo::class, 
      "type.googleapis.com/o2.net.PbCrossRoomPkProcessInfo", 
      PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      // Built on first use and then shared by every size, encode and decode call on this ADAPTER.
      private val room_pointsAdapter: ProtoAdapter<Map<String, Int>> by lazy {
          ProtoAdapter.Companion.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT32) }

      // Each term here must mirror a write in the encode methods, or length prefixes of enclosing
      // messages would be wrong.
      override fun encodedSize(`value`: PbCrossRoomPkProcessInfo): Int {
        var size = value.unknownFields.size
        // An empty act is not written, so an empty string and an absent field both decode to "".
        if (value.act != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.act)
        if (value.process_end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.process_end_time)
        // No emptiness check is needed, because the map adapter sizes one entry per pair and an
        // empty map contributes 0.
        size += room_pointsAdapter.encodedSizeWithTag(3, value.room_points)
        if (value.winner != null) size += PbUser.ADAPTER.encodedSizeWithTag(4, value.winner)
        if (value.is_draw != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.is_draw)
        if (value.win_room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
            value.win_room_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbCrossRoomPkProcessInfo) {
        if (value.act != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.act)
        if (value.process_end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.process_end_time)
        room_pointsAdapter.encodeWithTag(writer, 3, value.room_points)
        if (value.winner != null) PbUser.ADAPTER.encodeWithTag(writer, 4, value.winner)
        if (value.is_draw != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.is_draw)
        if (value.win_room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.win_room_id)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written from tag 6 down to tag 1, after the unknown bytes, because this writer
      // prepends. The resulting byte order matches the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbCrossRoomPkProcessInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.win_room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.win_room_id)
        if (value.is_draw != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.is_draw)
        if (value.winner != null) PbUser.ADAPTER.encodeWithTag(writer, 4, value.winner)
        room_pointsAdapter.encodeWithTag(writer, 3, value.room_points)
        if (value.process_end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.process_end_time)
        if (value.act != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.act)
      }

      override fun decode(reader: ProtoReader): PbCrossRoomPkProcessInfo {
        var act: String = ""
        var process_end_time: Long = 0L
        // Mutable so that several tag-3 entries can accumulate. The constructor then takes its own
        // copy.
        val room_points = mutableMapOf<String, Int>()
        var winner: PbUser? = null
        var is_draw: Int = 0
        var win_room_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> act = ProtoAdapter.STRING.decode(reader)
            2 -> process_end_time = ProtoAdapter.INT64.decode(reader)
            // Each tag-3 record adds its pairs, and later keys overwrite earlier ones. For
            // example, reading {"a"->1} then {"a"->3, "b"->2} yields {"a"->3, "b"->2}.
            3 -> room_points.putAll(room_pointsAdapter.decode(reader))
            // A repeated tag 4 replaces the earlier winner instead of merging into it.
            4 -> winner = PbUser.ADAPTER.decode(reader)
            5 -> is_draw = ProtoAdapter.INT32.decode(reader)
            6 -> win_room_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Unset fields keep the defaults declared above, matching what encode omits.
        return PbCrossRoomPkProcessInfo(
          act = act,
          process_end_time = process_end_time,
          room_points = room_points,
          winner = winner,
          is_draw = is_draw,
          win_room_id = win_room_id,
          unknownFields = unknownFields
        )
      }

      // Only the winner is passed to its adapter's redact, and unknown bytes are dropped. The act,
      // end time, map, draw flag and win_room_id are copied unchanged.
      override fun redact(`value`: PbCrossRoomPkProcessInfo): PbCrossRoomPkProcessInfo =
          value.copy(
        winner = value.winner?.let(PbUser.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
