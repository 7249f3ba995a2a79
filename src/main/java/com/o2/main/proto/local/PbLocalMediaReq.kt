/*
 * Describes a media action as a proto3 message: an enum type, a loopback flag and two strings,
 * with the companion adapter for bytes. Each field is written only when it differs from its
 * default (INIT, false or empty), in tag order 1 to 4, followed by the retained unknown fields,
 * and encodedSize applies the same four tests. Decode starts every field at its default and
 * overwrites it per tag. An enum number with no matching constant is kept as an unknown varint
 * under tag 1, so it is written back on re-encode.
 */
package com.o2.main.proto.local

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
 * MEDIA request: type selects the action; ear_loop_back, voice and reverb are the values for the
 * matching actions.
 */
public class PbLocalMediaReq(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.local.PbLocalMediaType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val type: PbLocalMediaType = PbLocalMediaType.PbLocalMediaType_INIT,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "earLoopBack",
    schemaIndex = 1,
  )
  public val ear_loop_back: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val voice: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val reverb: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalMediaReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; changed requests come from copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalMediaReq) return false
    // Unknown fields count toward equality, and they can include an unrecognized type number.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (ear_loop_back != other.ear_loop_back) return false
    if (voice != other.voice) return false
    if (reverb != other.reverb) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the base class after the first call, with 0 meaning not computed; it mixes the
    // unknown bytes and all four fields with a factor of 37.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + ear_loop_back.hashCode()
      result = result * 37 + voice.hashCode()
      result = result * 37 + reverb.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All four fields are printed even at their defaults.
    result += """type=$type"""
    result += """ear_loop_back=$ear_loop_back"""
    result += """voice=$voice"""
    result += """reverb=$reverb"""
    return result.joinToString(prefix = "PbLocalMediaReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    type: PbLocalMediaType = this.type,
    ear_loop_back: Boolean = this.ear_loop_back,
    voice: String = this.voice,
    reverb: String = this.reverb,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalMediaReq = PbLocalMediaReq(type, ear_loop_back, voice, reverb, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalMediaReq> = object : ProtoAdapter<PbLocalMediaReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalMediaReq::class, 
      "type.googleapis.com/o2.local.PbLocalMediaReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      override fun encodedSize(`value`: PbLocalMediaReq): Int {
        var size = value.unknownFields.size
        // The enum adapter sizes the constant's number as a varint after a one-byte key.
        if (value.type != PbLocalMediaType.PbLocalMediaType_INIT) size += PbLocalMediaType.ADAPTER.encodedSizeWithTag(1, value.type)
        // For example, ear_loop_back = true with voice = "abc" adds 2 + 5 = 7 bytes.
        if (value.ear_loop_back != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.ear_loop_back)
        if (value.voice != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.voice)
        if (value.reverb != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.reverb)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalMediaReq) {
        if (value.type != PbLocalMediaType.PbLocalMediaType_INIT) PbLocalMediaType.ADAPTER.encodeWithTag(writer, 1, value.type)
        if (value.ear_loop_back != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.ear_loop_back)
        if (value.voice != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.voice)
        if (value.reverb != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reverb)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalMediaReq) {
        writer.writeBytes(value.unknownFields)
        // The reverse writer prepends, so fields go from 4 down to 1 after the unknown bytes,
        // which gives forward order in the output.
        if (value.reverb != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reverb)
        if (value.voice != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.voice)
        if (value.ear_loop_back != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.ear_loop_back)
        if (value.type != PbLocalMediaType.PbLocalMediaType_INIT) PbLocalMediaType.ADAPTER.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbLocalMediaReq {
        var type: PbLocalMediaType = PbLocalMediaType.PbLocalMediaType_INIT
        var ear_loop_back: Boolean = false
        var voice: String = ""
        var reverb: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If the number matches no constant, type keeps its current value (INIT if tag 1 had
            // not been seen), and the raw number is stored as an unknown varint field under tag 1.
            // Re-encoding then emits it again after the known fields.
            1 -> try {
              type = PbLocalMediaType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> ear_loop_back = ProtoAdapter.BOOL.decode(reader)
            3 -> voice = ProtoAdapter.STRING.decode(reader)
            // Later tags overwrite earlier ones, so the last value read wins for each field.
            4 -> reverb = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalMediaReq(
          type = type,
          ear_loop_back = ear_loop_back,
          voice = voice,
          reverb = reverb,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are cleared, which also drops any preserved unrecognized type number;
      // voice and reverb stay.
      override fun redact(`value`: PbLocalMediaReq): PbLocalMediaReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
