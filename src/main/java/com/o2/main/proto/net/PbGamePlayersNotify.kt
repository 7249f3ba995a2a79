/*
 * Holds one proto3 message carrying a list of GamePlayer entries and a millisecond timestamp, plus
 * unrecognised fields kept as raw bytes. The companion ADAPTER sizes, encodes in either direction,
 * decodes and redacts it, handling the list through the repeated form of the GamePlayer adapter.
 * copy, equals, hashCode and toString all work from the list, the timestamp and unknownFields.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * list is a plain constructor parameter rather than a property, so the property below can hold the
 * value built from it; a timestamp_ms of 0 is left off the wire.
 */
public class PbGamePlayersNotify(
  list: List<GamePlayer> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "timestampMs",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val timestamp_ms: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbGamePlayersNotify, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.GamePlayer#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The stored list is built by immutableCopyOf from the argument, so the message does not share
   * the list the caller passed in.
   */
  public val list: List<GamePlayer> = immutableCopyOf("list", list)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGamePlayersNotify) return false
    // Unknown fields count toward equality, and the lists compare element by element in order.
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    if (timestamp_ms != other.timestamp_ms) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The list hash depends on element order, so the same players in a different order give a
      // different cached hash.
      result = result * 37 + list.hashCode()
      result = result * 37 + timestamp_ms.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out of the text, while timestamp_ms is printed even when it is 0.
    if (list.isNotEmpty()) result += """list=$list"""
    result += """timestamp_ms=$timestamp_ms"""
    return result.joinToString(prefix = "PbGamePlayersNotify{", separator = ", ", postfix = "}")
  }

  /**
   * A new list passes through the constructor again, so it is copied the same way as at
   * construction.
   */
  public fun copy(list: List<GamePlayer> = this.list, timestamp_ms: Long = this.timestamp_ms,
      unknownFields: ByteString = this.unknownFields): PbGamePlayersNotify =
      PbGamePlayersNotify(list, timestamp_ms, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbGamePlayersNotify> = object :
        ProtoAdapter<PbGamePlayersNotify>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGamePlayersNotify::class, 
      "type.googleapis.com/o2.net.game.PbGamePlayersNotify", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: PbGamePlayersNotify): Int {
        var size = value.unknownFields.size
        // The repeated adapter counts one tag-1 entry per player and gives 0 for an empty list, so
        // no emptiness check is needed here or in encode; for example, two players add two tag
        // bytes plus each player's length prefix and body.
        size += GamePlayer.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        if (value.timestamp_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.timestamp_ms)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbGamePlayersNotify) {
        GamePlayer.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        if (value.timestamp_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp_ms)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbGamePlayersNotify) {
        // The reverse writer fills from the end, so unknownFields, then the timestamp, then the
        // list are written to produce the same bytes as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.timestamp_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.timestamp_ms)
        GamePlayer.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      override fun decode(reader: ProtoReader): PbGamePlayersNotify {
        val list = mutableListOf<GamePlayer>()
        var timestamp_ms: Long = 0L
        // Each tag-1 occurrence appends one player, so the list keeps wire order; a repeated tag 2
        // keeps only the last timestamp, and any other tag goes to unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> list.add(GamePlayer.ADAPTER.decode(reader))
            2 -> timestamp_ms = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbGamePlayersNotify(
          list = list,
          timestamp_ms = timestamp_ms,
          unknownFields = unknownFields
        )
      }

      // redactElements applies GamePlayer redaction to each entry; the timestamp is kept and the
      // unknown fields are dropped.
      override fun redact(value: PbGamePlayersNotify): PbGamePlayersNotify = value.copy(
        list = value.list.redactElements(GamePlayer.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
