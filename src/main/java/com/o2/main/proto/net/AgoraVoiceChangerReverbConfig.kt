/*
 * Defines a proto3 message holding five int32 reverb settings as an immutable value, with a
 * companion `ADAPTER` that converts it to and from the protobuf wire format. Any field equal to
 * zero is left out when encoding and falls back to zero when decoding, so an explicit zero and a
 * missing field cannot be told apart. Tags the class does not know are kept in `unknownFields`,
 * written back out on encode and counted in equality and hashing.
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

class AgoraVoiceChangerReverbConfig(
  @field:WireField(
    tag = 1, adapter =
    "com.squareup.wire.ProtoAdapter#INT32", jsonName = "roomSize", label =
    WireField.Label.OMIT_IDENTITY, schemaIndex = 0
  )
  val room_size: Int = 0,
  @field:WireField(
    tag = 2, adapter =
    "com.squareup.wire.ProtoAdapter#INT32", jsonName = "wetDelay", label =
    WireField.Label.OMIT_IDENTITY, schemaIndex = 1
  )
  val wet_delay: Int = 0,
  @field:WireField(
    tag = 3, adapter =
    "com.squareup.wire.ProtoAdapter#INT32", label =
    WireField.Label.OMIT_IDENTITY, schemaIndex = 2
  )
  val strength: Int = 0,
  @field:WireField(
    tag = 4, adapter =
    "com.squareup.wire.ProtoAdapter#INT32", jsonName = "wetLevel", label =
    WireField.Label.OMIT_IDENTITY, schemaIndex = 3
  )
  val wet_level: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "dryLevel",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val dry_level: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<AgoraVoiceChangerReverbConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so a changed instance has to be made through `copy` instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Every argument defaults to the current value, so `copy(strength = 3)` changes only `strength`
   * and keeps the other four fields and the unknown bytes.
   */
  fun copy(
    room_size: Int = this.room_size,
    wet_delay: Int = this.wet_delay,
    strength: Int = this.strength,
    wet_level: Int = this.wet_level,
    dry_level: Int = this.dry_level,
    unknownFields: ByteString = this.unknownFields
  ): AgoraVoiceChangerReverbConfig = AgoraVoiceChangerReverbConfig(room_size, wet_delay, strength,
    wet_level, dry_level, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AgoraVoiceChangerReverbConfig) return false
    // Unknown bytes take part in equality, so two messages with the same five values but different
    // unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    return this.room_size == other.room_size && this.wet_delay == other.wet_delay &&
        this.strength == other.strength &&
        this.wet_level == other.wet_level && this.dry_level == other.dry_level
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, and 0 means it has not been computed yet. A real
    // hash of 0 is therefore recomputed on every call. The `* 37` steps wrap on Int overflow,
    // which is harmless for hashing.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_size.hashCode()
      result = result * 37 + wet_delay.hashCode()
      result = result * 37 + strength.hashCode()
      result = result * 37 + wet_level.hashCode()
      result = result * 37 + dry_level.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Prints all five fields even when they are zero, and never prints `unknownFields`.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """room_size=$room_size"""
    result += """wet_delay=$wet_delay"""
    result += """strength=$strength"""
    result += """wet_level=$wet_level"""
    result += """dry_level=$dry_level"""
    return result.joinToString(prefix = "AgoraVoiceChangerReverbConfig{", separator = ", ", postfix =
    "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AgoraVoiceChangerReverbConfig> = object : ProtoAdapter<AgoraVoiceChangerReverbConfig>(
      FieldEncoding.LENGTH_DELIMITED,
      AgoraVoiceChangerReverbConfig::class,
      "type.googleapis.com/zalnerix.voicechanger.AgoraVoiceChangerReverbConfig",
      Syntax.PROTO_3,
      null,
      "api/voice_changer_svc.proto"
    ) {
      // Adds a key plus a varint for each non-zero field, then the raw unknown bytes. For example,
      // `room_size = 5` adds 2 bytes: one key byte for tag 1 and one varint byte. A negative int32
      // is sign-extended to a 10-byte varint, so `room_size = -1` adds 11 bytes.
      override fun encodedSize(value: AgoraVoiceChangerReverbConfig): Int {
        var size = value.unknownFields.size
        if (value.room_size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.room_size)
        if (value.wet_delay != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.wet_delay)
        if (value.strength != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.strength)
        if (value.wet_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.wet_level)
        if (value.dry_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.dry_level)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: AgoraVoiceChangerReverbConfig) {
        // Writes fields in ascending tag order and appends unknown fields last, and each guard
        // must match the one in `encodedSize`.
        if (value.room_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.room_size)
        if (value.wet_delay != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.wet_delay)
        if (value.strength != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.strength)
        if (value.wet_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.wet_level)
        if (value.dry_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.dry_level)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: AgoraVoiceChangerReverbConfig) {
        // The reverse writer builds its output from the end backwards, so writing unknown bytes
        // first and tags in descending order gives the same byte layout as the forward `encode`.
        writer.writeBytes(value.unknownFields)
        if (value.dry_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.dry_level)
        if (value.wet_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.wet_level)
        if (value.strength != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.strength)
        if (value.wet_delay != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.wet_delay)
        if (value.room_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.room_size)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): AgoraVoiceChangerReverbConfig {
        // Absent tags leave these at zero, matching the omit-on-zero rule used when encoding.
        var room_size: Int = 0
        var wet_delay: Int = 0
        var strength: Int = 0
        var wet_level: Int = 0
        var dry_level: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, each occurrence overwrites the last, so the final
            // value wins.
            1 -> room_size = ProtoAdapter.INT32.decode(reader)
            2 -> wet_delay = ProtoAdapter.INT32.decode(reader)
            3 -> strength = ProtoAdapter.INT32.decode(reader)
            4 -> wet_level = ProtoAdapter.INT32.decode(reader)
            5 -> dry_level = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AgoraVoiceChangerReverbConfig(
          room_size = room_size,
          wet_delay = wet_delay,
          strength = strength,
          wet_level = wet_level,
          dry_level = dry_level,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; the five ints are kept because none of them is marked
      // as redacted.
      override fun redact(value: AgoraVoiceChangerReverbConfig): AgoraVoiceChangerReverbConfig =
        value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
