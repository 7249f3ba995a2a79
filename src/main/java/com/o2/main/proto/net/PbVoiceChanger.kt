/*
 * Holds one proto3 message with a string id, a 64-bit value named expire_at and a 32-bit gift
 * number, and converts it to and from protobuf bytes with the Wire library. The immutable class
 * keeps these three fields plus any unrecognised bytes, and its companion ADAPTER does the sizing,
 * encoding, decoding and redaction. Fields equal to their defaults are left out when writing and
 * restored as defaults when reading. equals and hashCode cover the same fields and the unknown
 * bytes, and the hash is cached after first use.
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
 * 变声器对象
 */
class PbVoiceChanger(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "voiceChangerId",
    schemaIndex = 0
  )
  val voice_changer_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "expireAt",
    schemaIndex = 1
  )
  val expire_at: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "giftId",
    schemaIndex = 2
  )
  val gift_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbVoiceChanger, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; build values with the constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unnamed parameters keep the current values, so copy(gift_id = 7) changes only gift_id and
   * keeps the unknown bytes.
   */
  fun copy(
    voice_changer_id: String = this.voice_changer_id,
    expire_at: Long = this.expire_at,
    gift_id: Int = this.gift_id,
    unknownFields: ByteString = this.unknownFields
  ): PbVoiceChanger = PbVoiceChanger(voice_changer_id, expire_at, gift_id, unknownFields)

  /**
   * Messages with matching fields but different unrecognised bytes compare unequal, because
   * unknownFields is checked too.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbVoiceChanger) return false
    if (unknownFields != other.unknownFields) return false
    if (voice_changer_id != other.voice_changer_id) return false
    if (expire_at != other.expire_at) return false
    if (gift_id != other.gift_id) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero in the cached base field means not yet computed; expire_at is a Long, so its hash folds
    // the high and low 32 bits together before the multiply-by-37 step.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + voice_changer_id.hashCode()
      result = result * 37 + expire_at.hashCode()
      result = result * 37 + gift_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only the id is sanitized; the numbers print as they are, and unknownFields is left out of
    // the text.
    result += """voice_changer_id=${sanitize(voice_changer_id)}"""
    result += """expire_at=$expire_at"""
    result += """gift_id=$gift_id"""
    return result.joinToString(prefix = "PbVoiceChanger{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbVoiceChanger> = object : ProtoAdapter<PbVoiceChanger>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbVoiceChanger::class, 
      "type.googleapis.com/o2.net.PbVoiceChanger", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_mic.proto"
    ) {
      // Must match the bytes that both encode methods write: gift_id = 5 adds 2 bytes, while a
      // negative gift_id adds 11, because INT32 sign-extends negatives to a ten-byte varint after
      // the tag byte.
      override fun encodedSize(value: PbVoiceChanger): Int {
        var size = value.unknownFields.size
        if (value.voice_changer_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.voice_changer_id)
        // INT64 is a plain varint, so size grows with the value: 300 takes two value bytes plus
        // one tag byte.
        if (value.expire_at != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.expire_at)
        if (value.gift_id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.gift_id)
        return size
      }

      // Ascending tag order, with defaults skipped and the unknown bytes appended after the known
      // fields.
      override fun encode(writer: ProtoWriter, value: PbVoiceChanger) {
        if (value.voice_changer_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.voice_changer_id)
        if (value.expire_at != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.expire_at)
        if (value.gift_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.gift_id)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse writer steps run from the last tag to the first, after the unknown bytes, to give
      // the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbVoiceChanger) {
        writer.writeBytes(value.unknownFields)
        if (value.gift_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.gift_id)
        if (value.expire_at != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.expire_at)
        if (value.voice_changer_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.voice_changer_id)
      }

      override fun decode(reader: ProtoReader): PbVoiceChanger {
        // Defaults are preset so that missing tags decode as proto3 defaults; a repeated tag keeps
        // the last value read.
        var voice_changer_id: String = ""
        var expire_at: Long = 0L
        var gift_id: Int = 0
        // Tags other than 1 to 3 are kept as unknown bytes so they are written out again on
        // re-encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> voice_changer_id = ProtoAdapter.STRING.decode(reader)
            2 -> expire_at = ProtoAdapter.INT64.decode(reader)
            3 -> gift_id = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbVoiceChanger(
          voice_changer_id = voice_changer_id,
          expire_at = expire_at,
          gift_id = gift_id,
          unknownFields = unknownFields
        )
      }

      // Redaction clears only the unknown bytes; the id, expire_at and gift_id are left as they
      // are.
      override fun redact(value: PbVoiceChanger): PbVoiceChanger = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
