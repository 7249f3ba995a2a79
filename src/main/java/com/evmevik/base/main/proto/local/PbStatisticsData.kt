/*
 * Holds one statistics event as an immutable proto3 message: an event name, string parameters, a
 * priority and a game flag. The companion ADAPTER converts it to and from the protobuf wire
 * format. encodedSize gives the byte length, and either encode method writes the fields. decode
 * rebuilds an instance from tags 1 to 4 and keeps any other tags as unknownFields, so they survive
 * a round trip. A field equal to its proto3 default is left off the wire, so an empty event,
 * normal priority and a false flag encode to nothing.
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
import com.squareup.wire.internal.sanitize

import okio.ByteString

class PbStatisticsData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val event: String = "",
  params: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 3,
    adapter = "com.evmevik.base.main.proto.local.PbStatisticsPriority#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val priority: PbStatisticsPriority = PbStatisticsPriority.normal,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isGame",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val is_game: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbStatisticsData, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1
  )
  /**
   * Copied into an immutable map at construction, so later changes to the caller's map do not show
   * through; the map needs no OMIT_IDENTITY label because an empty map writes no entries at all.
   */
  val params: Map<String, String> = immutableCopyOf("params", params)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbStatisticsData) return false
    if (unknownFields != other.unknownFields) return false
    if (event != other.event) return false
    if (params != other.params) return false
    if (priority != other.priority) return false
    if (is_game != other.is_game) return false
    return true
  }

  /**
   * Computed once and cached in the base class's hashCode field; 0 doubles as "not yet computed",
   * so an instance whose hash really is 0 recomputes on every call. Fields are folded with the
   * multiplier 37 in the same order equals compares them.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + event.hashCode()
      result = result * 37 + params.hashCode()
      result = result * 37 + priority.hashCode()
      result = result * 37 + is_game.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * The event passes through sanitize, and params is left out when empty; the other fields always
   * appear.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """event=${sanitize(event)}"""
    if (params.isNotEmpty()) result += """params=$params"""
    result += """priority=$priority"""
    result += """is_game=$is_game"""
    return result.joinToString(prefix = "PbStatisticsData{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance because the message is immutable; params goes through the constructor
   * again and is copied once more.
   */
  fun copy(
    event: String = this.event,
    params: Map<String, String> = this.params,
    priority: PbStatisticsPriority = this.priority,
    is_game: Boolean = this.is_game,
    unknownFields: ByteString = this.unknownFields
  ): PbStatisticsData = PbStatisticsData(event, params, priority, is_game, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbStatisticsData> = object : ProtoAdapter<PbStatisticsData>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbStatisticsData::class, 
      "type.googleapis.com/flat.proto.PbStatisticsData", 
      Syntax.PROTO_3, 
      null, 
      "pb_statistics.proto"
    ) {
      // Built on first use; each map entry is written as its own tag-2 record holding a string key
      // and a string value.
      private val params: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      // Must add up exactly the bytes encode writes, using the same default-skipping tests, or a
      // length prefix written from this size will not match the body.
      override fun encodedSize(value: PbStatisticsData): Int {
        var size = value.unknownFields.size
        if (value.event != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.event)
        size += params.encodedSizeWithTag(2, value.params)
        if (value.priority != PbStatisticsPriority.normal) size += PbStatisticsPriority.ADAPTER.encodedSizeWithTag(3, value.priority)
        if (value.is_game != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_game)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbStatisticsData) {
        if (value.event != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event)
        params.encodeWithTag(writer, 2, value.params)
        if (value.priority != PbStatisticsPriority.normal) PbStatisticsPriority.ADAPTER.encodeWithTag(writer, 3, value.priority)
        if (value.is_game != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_game)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the fields last-first because ReverseProtoWriter fills its buffer from the end, so
      // the finished bytes come out in the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbStatisticsData) {
        writer.writeBytes(value.unknownFields)
        if (value.is_game != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_game)
        if (value.priority != PbStatisticsPriority.normal) PbStatisticsPriority.ADAPTER.encodeWithTag(writer, 3, value.priority)
        params.encodeWithTag(writer, 2, value.params)
        if (value.event != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event)
      }

      override fun decode(reader: ProtoReader): PbStatisticsData {
        var event: String = ""
        val params = mutableMapOf<String, String>()
        var priority: PbStatisticsPriority = PbStatisticsPriority.normal
        var is_game: Boolean = false
        // A field that never appears keeps its proto3 default, and a scalar field seen twice takes
        // its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> event = ProtoAdapter.STRING.decode(reader)
            // A map can arrive split over several tag-2 records, so each decoded entry is merged
            // in; a repeated key keeps the last value.
            2 -> params.putAll(this.params.decode(reader))
            // An enum number with no constant here, for example 5, raises
            // EnumConstantNotFoundException; it is stored as an unknown varint field so it is
            // written back unchanged, and priority stays normal.
            3 -> try { priority = PbStatisticsPriority.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
            4 -> is_game = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbStatisticsData(
          event = event,
          params = params,
          priority = priority,
          is_game = is_game,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared; no field here is marked as redacted, so every known value
      // is kept.
      override fun redact(value: PbStatisticsData): PbStatisticsData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
