/*
 * Holds one proto3 message with four optional fields (a nested game info, a nested start toast, an
 * opaque settle_info byte string and a millisecond timestamp), plus any unrecognised fields kept
 * as raw bytes. The companion ADAPTER moves instances to and from the wire: encodedSize sizes a
 * message, the two encode overloads write it front-to-back or back-to-front, decode rebuilds it,
 * and redact strips nested data. Instances are immutable; copy makes a changed one, and equals,
 * hashCode and toString read the same five values.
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
 * With OMIT_IDENTITY each field is left off the wire when it holds its default (null, empty bytes
 * or 0L), so after decoding, an absent field cannot be told apart from one sent with its default
 * value.
 */
public class PbGamePlayNotify(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.GameInfo#ADAPTER",
    jsonName = "gameInfo",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val game_info: GameInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.StartGameToast#ADAPTER",
    jsonName = "startToast",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val start_toast: StartGameToast? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    jsonName = "settleInfo",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val settle_info: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "timestampMs",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val timestamp_ms: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbGamePlayNotify, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This hidden override throws AssertionError on any call, so new values come from the
   * constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGamePlayNotify) return false
    // unknownFields take part in equality, so two messages with the same four fields but different
    // unrecognised bytes compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (game_info != other.game_info) return false
    if (start_toast != other.start_toast) return false
    if (settle_info != other.settle_info) return false
    if (timestamp_ms != other.timestamp_ms) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cache field inherited from Message where 0 means not yet computed; a message
    // whose real hash is 0 recomputes it on each call, giving the same value each time since the
    // fields never change.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running result by 37 before adding the next field's hash, and a
      // null nested message adds 0.
      result = result * 37 + (game_info?.hashCode() ?: 0)
      result = result * 37 + (start_toast?.hashCode() ?: 0)
      result = result * 37 + settle_info.hashCode()
      result = result * 37 + timestamp_ms.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (game_info != null) result += """game_info=$game_info"""
    if (start_toast != null) result += """start_toast=$start_toast"""
    // settle_info and timestamp_ms are printed even at their defaults, unlike the nested messages,
    // which are skipped when null.
    result += """settle_info=$settle_info"""
    result += """timestamp_ms=$timestamp_ms"""
    return result.joinToString(prefix = "PbGamePlayNotify{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so copy(timestamp_ms = 5L) changes only the
   * timestamp and keeps the other fields and unknownFields.
   */
  public fun copy(
    game_info: GameInfo? = this.game_info,
    start_toast: StartGameToast? = this.start_toast,
    settle_info: ByteString = this.settle_info,
    timestamp_ms: Long = this.timestamp_ms,
    unknownFields: ByteString = this.unknownFields,
  ): PbGamePlayNotify = PbGamePlayNotify(game_info, start_toast, settle_info, timestamp_ms,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbGamePlayNotify> = object : ProtoAdapter<PbGamePlayNotify>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGamePlayNotify::class, 
      "type.googleapis.com/o2.net.game.PbGamePlayNotify", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: PbGamePlayNotify): Int {
        // Size starts from the raw unknown-field bytes, then adds tag plus payload for each field
        // that encode will write; these skip conditions must match both encode overloads, or the
        // length prefix written around this message would disagree with its bytes.
        var size = value.unknownFields.size
        if (value.game_info != null) size += GameInfo.ADAPTER.encodedSizeWithTag(1, value.game_info)
        if (value.start_toast != null) size += StartGameToast.ADAPTER.encodedSizeWithTag(2,
            value.start_toast)
        if (value.settle_info != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(3,
            value.settle_info)
        if (value.timestamp_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4,
            value.timestamp_ms)
        return size
      }

      // Fields go out in ascending tag order with unknown fields appended last, so a decode
      // followed by a re-encode puts unrecognised data after the known fields.
      override fun encode(writer: ProtoWriter, value: PbGamePlayNotify) {
        if (value.game_info != null) GameInfo.ADAPTER.encodeWithTag(writer, 1, value.game_info)
        if (value.start_toast != null) StartGameToast.ADAPTER.encodeWithTag(writer, 2,
            value.start_toast)
        if (value.settle_info != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3,
            value.settle_info)
        if (value.timestamp_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp_ms)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbGamePlayNotify) {
        // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order
        // (unknownFields first, tag 1 last) to give the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.timestamp_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.timestamp_ms)
        if (value.settle_info != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3,
            value.settle_info)
        if (value.start_toast != null) StartGameToast.ADAPTER.encodeWithTag(writer, 2,
            value.start_toast)
        if (value.game_info != null) GameInfo.ADAPTER.encodeWithTag(writer, 1, value.game_info)
      }

      override fun decode(reader: ProtoReader): PbGamePlayNotify {
        var game_info: GameInfo? = null
        var start_toast: StartGameToast? = null
        var settle_info: ByteString = ByteString.EMPTY
        var timestamp_ms: Long = 0L
        // forEachTag reads tags until the message ends and returns the bytes collected by
        // readUnknownField; a tag seen twice replaces the earlier value, so the last wins, and a
        // missing tag keeps the default set above.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> game_info = GameInfo.ADAPTER.decode(reader)
            2 -> start_toast = StartGameToast.ADAPTER.decode(reader)
            3 -> settle_info = ProtoAdapter.BYTES.decode(reader)
            4 -> timestamp_ms = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbGamePlayNotify(
          game_info = game_info,
          start_toast = start_toast,
          settle_info = settle_info,
          timestamp_ms = timestamp_ms,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted through their own adapters and unknownFields are dropped,
      // while settle_info and timestamp_ms are kept unchanged.
      override fun redact(value: PbGamePlayNotify): PbGamePlayNotify = value.copy(
        game_info = value.game_info?.let(GameInfo.ADAPTER::redact),
        start_toast = value.start_toast?.let(StartGameToast.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
