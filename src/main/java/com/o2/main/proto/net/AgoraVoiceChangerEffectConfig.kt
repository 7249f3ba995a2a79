/*
 * AgoraVoiceChangerEffectConfig is an immutable proto3 message holding a Double pitch, a list of
 * Int values in eq, and an optional nested reverb config, and the companion ADAPTER turns it into
 * protobuf bytes and back. pitch is written only when it is not 0.0 under Double.equals, eq is
 * written in packed form, and reverb only when it is not null. Decoding collects tags it does not
 * know into unknownFields, which encoding writes back and equality compares.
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
import okio.ByteString

class AgoraVoiceChangerEffectConfig(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val pitch: Double = 0.0,
  eq: List<Int> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.AgoraVoiceChangerReverbConfig#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val reverb: AgoraVoiceChangerReverbConfig? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AgoraVoiceChangerEffectConfig, Nothing>(ADAPTER, unknownFields) {
  /**
   * eq is declared in the body so the constructor's list can go through immutableCopyOf before it
   * is stored.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.PACKED,
    schemaIndex = 1,
  )
  val eq: List<Int> = immutableCopyOf("eq", eq)

  /**
   * Omitted arguments keep the current values, and the result is built through the constructor
   * again.
   */
  fun copy(
    pitch: Double = this.pitch,
    eq: List<Int> = this.eq,
    reverb: AgoraVoiceChangerReverbConfig? = this.reverb,
    unknownFields: ByteString = this.unknownFields,
  ): AgoraVoiceChangerEffectConfig = AgoraVoiceChangerEffectConfig(pitch, eq, reverb, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AgoraVoiceChangerEffectConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (pitch != other.pitch) return false
    if (eq != other.eq) return false
    if (reverb != other.reverb) return false
    return true
  }

  /**
   * The hash is cached in the inherited field, and 0 means it has not been computed yet. Fields
   * are mixed in with a multiplier of 37, and a null reverb adds 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + pitch.hashCode()
      result = result * 37 + eq.hashCode()
      result = result * 37 + (reverb?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * pitch is always printed, while eq and reverb appear only when non-empty or non-null.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """pitch=$pitch"""
    if (eq.isNotEmpty()) result += """eq=$eq"""
    if (reverb != null) result += """reverb=$reverb"""
    return result.joinToString(prefix = "AgoraVoiceChangerEffectConfig{", separator = ", ", postfix
        = "}")
  }

  /**
   * This call always throws AssertionError, because this class has no builder.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AgoraVoiceChangerEffectConfig> = object :
        ProtoAdapter<AgoraVoiceChangerEffectConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      AgoraVoiceChangerEffectConfig::class, 
      "type.googleapis.com/zalnerix.voicechanger.AgoraVoiceChangerEffectConfig", 
      PROTO_3, 
      null, 
      "api/voice_changer_svc.proto"
    ) {
      override fun encodedSize(value: AgoraVoiceChangerEffectConfig): Int {
        var size = value.unknownFields.size
        // Double.equals treats -0.0 as different from 0.0. For example, pitch = -0.0 passes this
        // test and is encoded, so its sign survives a round trip.
        if (!value.pitch.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.pitch)
        // An empty eq list adds nothing. Otherwise every value goes inside one length-delimited
        // tag 2 field.
        size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(2, value.eq)
        if (value.reverb != null) size += AgoraVoiceChangerReverbConfig.ADAPTER.encodedSizeWithTag(3,
            value.reverb)
        return size
      }

      override fun encode(writer: ProtoWriter, value: AgoraVoiceChangerEffectConfig) {
        if (!value.pitch.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.pitch)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 2, value.eq)
        if (value.reverb != null) AgoraVoiceChangerReverbConfig.ADAPTER.encodeWithTag(writer, 3,
            value.reverb)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written from the highest tag down, with unknownFields first, because the
      // reverse writer builds its output from the end.
      override fun encode(writer: ReverseProtoWriter, value: AgoraVoiceChangerEffectConfig) {
        writer.writeBytes(value.unknownFields)
        if (value.reverb != null) AgoraVoiceChangerReverbConfig.ADAPTER.encodeWithTag(writer, 3,
            value.reverb)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 2, value.eq)
        if (!value.pitch.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.pitch)
      }

      override fun decode(reader: ProtoReader): AgoraVoiceChangerEffectConfig {
        var pitch: Double = 0.0
        // eq stays null until the first tag 2 arrives, so input without that tag decodes to an
        // empty list.
        var eq: MutableList<Int>? = null
        var reverb: AgoraVoiceChangerReverbConfig? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> pitch = ProtoAdapter.DOUBLE.decode(reader)
            2 -> {
              if (eq == null) {
                // Presize the packed list from the remaining field length (at least one byte per value).
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                  .coerceAtMost(Int.MAX_VALUE.toLong())
                  .toInt()
                eq = ArrayList(initialCapacity)
              }
              eq!!.add(ProtoAdapter.INT32.decode(reader))
            }
            3 -> reverb = AgoraVoiceChangerReverbConfig.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AgoraVoiceChangerEffectConfig(
          pitch = pitch,
          eq = eq ?: listOf(),
          reverb = reverb,
          unknownFields = unknownFields
        )
      }

      // Only reverb is redacted, through its own adapter, and unknownFields are cleared; pitch and
      // eq are kept.
      override fun redact(value: AgoraVoiceChangerEffectConfig): AgoraVoiceChangerEffectConfig =
          value.copy(
        reverb = value.reverb?.let(AgoraVoiceChangerReverbConfig.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
