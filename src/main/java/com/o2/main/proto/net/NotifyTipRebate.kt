/*
 * Carries one tip-rebate notification as a proto3 message with three int64 values and an optional
 * nested PublicGameState, and converts it to and from wire bytes through the companion ADAPTER.
 * Encoding skips any int64 equal to 0L and a null public_game. Decoding starts every field from
 * those same defaults, so an absent field and a zero field read back the same. Bytes under tags
 * the decoder does not recognize are kept in unknownFields, written back after the known fields,
 * and counted in equals and hashCode.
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
import java.io.IOException

/**
 * Each property's tag in its WireField annotation must match the number used in encodedSize, in
 * both encode methods and in decode; schemaIndex orders the four properties from 0 to 3.
 */
class NotifyTipRebate(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      jsonName = "roomId",
      schemaIndex = 0,
      label = WireField.Label.OMIT_IDENTITY
  )
   val room_id: Long = 0L,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      jsonName = "roundId",
      schemaIndex = 1,
      label = WireField.Label.OMIT_IDENTITY
  )
   val round_id: Long = 0L,
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      jsonName = "serverTimeMs",
      schemaIndex = 2,
      label = WireField.Label.OMIT_IDENTITY
  )
   val server_time_ms: Long = 0L,
  @field:WireField(
      tag = 4,
      adapter = "com.o2.main.proto.net.PublicGameState#ADAPTER",
      jsonName = "publicGame",
      schemaIndex = 3,
      label = WireField.Label.OMIT_IDENTITY
  )
   val public_game: PublicGameState? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<NotifyTipRebate, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so a changed message can only be made through copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NotifyTipRebate) return false
    // Retained unknown bytes are compared as well, so two messages with equal known fields but
    // different unknown bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (round_id != other.round_id) return false
    if (server_time_ms != other.server_time_ms) return false
    if (public_game != other.public_game) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached hashCode field inherited from Message uses 0 to mean not yet computed, so a
    // message whose hash comes out as exactly 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + round_id.hashCode()
      result = result * 37 + server_time_ms.hashCode()
      result = result * 37 + (public_game?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """room_id=$room_id"""
    result += """round_id=$round_id"""
    result += """server_time_ms=$server_time_ms"""
    // The three int64 values are always printed, even when 0, while public_game appears only when
    // set, for example NotifyTipRebate{room_id=0, round_id=7, server_time_ms=0}.
    if (public_game != null) result += """public_game=$public_game"""
    return result.joinToString(prefix = "NotifyTipRebate{", separator = ", ", postfix = "}")
  }

  fun copy(
    room_id: Long = this.room_id,
    round_id: Long = this.round_id,
    server_time_ms: Long = this.server_time_ms,
    public_game: PublicGameState? = this.public_game,
    unknownFields: ByteString = this.unknownFields
  ): NotifyTipRebate = NotifyTipRebate(room_id, round_id, server_time_ms, public_game, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NotifyTipRebate> = object : ProtoAdapter<NotifyTipRebate>(
      FieldEncoding.LENGTH_DELIMITED, 
      NotifyTipRebate::class, 
      "type.googleapis.com/o2.net.delicious.NotifyTipRebate", 
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      // This must agree byte for byte with encode. Each nonzero int64 adds one tag byte plus its
      // varint, so round_id = 7 adds 2 bytes. Any negative value needs a 10-byte varint and adds
      // 11.
      override fun encodedSize(value: NotifyTipRebate): Int {
        var size = value.unknownFields.size
        if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
        if (value.round_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.round_id)
        if (value.server_time_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.server_time_ms)
        if (value.public_game != null) size += PublicGameState.ADAPTER.encodedSizeWithTag(4, value.public_game)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: NotifyTipRebate) {
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id)
        if (value.server_time_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.server_time_ms)
        if (value.public_game != null) PublicGameState.ADAPTER.encodeWithTag(writer, 4, value.public_game)
        // Unknown bytes go after all known tags.
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: NotifyTipRebate) {
        // ReverseProtoWriter fills its buffer from the end, so fields are written here in the
        // opposite order to the forward encode. Writing unknownFields first leaves them last,
        // giving the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.public_game != null) PublicGameState.ADAPTER.encodeWithTag(writer, 4, value.public_game)
        if (value.server_time_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.server_time_ms)
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id)
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): NotifyTipRebate {
        var room_id: Long = 0L
        var round_id: Long = 0L
        var server_time_ms: Long = 0L
        var public_game: PublicGameState? = null
        // forEachTag runs the block once per field read and returns the bytes of every
        // unrecognized tag. A tag seen twice overwrites the earlier value, and this includes tag
        // 4, where a later PublicGameState replaces the first.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.INT64.decode(reader)
            2 -> round_id = ProtoAdapter.INT64.decode(reader)
            3 -> server_time_ms = ProtoAdapter.INT64.decode(reader)
            4 -> public_game = PublicGameState.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NotifyTipRebate(
          room_id = room_id,
          round_id = round_id,
          server_time_ms = server_time_ms,
          public_game = public_game,
          unknownFields = unknownFields
        )
      }

      // Drops the retained unknown bytes and passes public_game to its own adapter's redact; the
      // three int64 values are kept unchanged.
      override fun redact(value: NotifyTipRebate): NotifyTipRebate = value.copy(
        public_game = value.public_game?.let(PublicGameState.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed stream version for Java serialization of this class.
    private const val serialVersionUID: Long = 0L
  }
}
