/*
 * Models a room microphone record with one integer and four string fields, and converts it to and
 * from the protobuf wire format through the companion ADAPTER. Decoding starts every field at its
 * default, overwrites the fields whose tags appear, and keeps any other tags as raw unknownFields
 * bytes. Encoding skips each field that equals its default, so the default instance encodes to
 * nothing, and then writes the unknown bytes back. Instances are immutable: equals, hashCode and
 * toString all read the five fields, the first two also compare unknownFields, and copy and redact
 * build new instances instead of changing this one.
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
 * Each default, the empty string or 0, is the value the adapter leaves out when encoding, so a
 * field left at its default is not sent at all.
 */
class PbRoomMicInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "micMode",
    schemaIndex = 0,
  )
  val mic_mode: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "micModeLevel",
    schemaIndex = 1,
  )
  val mic_mode_level: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "micBgEn",
    schemaIndex = 2,
  )
  val mic_bg_en: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "micBgAr",
    schemaIndex = 3,
  )
  val mic_bg_ar: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "micBgSvga",
    schemaIndex = 4,
  )
  val mic_bg_svga: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRoomMicInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Every call throws, so new values come only from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields carries over unless it is replaced, so re-encoding a copy still writes the tags
   * this class does not read.
   */
  fun copy(
    mic_mode: String = this.mic_mode,
    mic_mode_level: Int = this.mic_mode_level,
    mic_bg_en: String = this.mic_bg_en,
    mic_bg_ar: String = this.mic_bg_ar,
    mic_bg_svga: String = this.mic_bg_svga,
    unknownFields: ByteString = this.unknownFields,
  ): PbRoomMicInfo = PbRoomMicInfo(mic_mode, mic_mode_level, mic_bg_en, mic_bg_ar, mic_bg_svga,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomMicInfo) return false
    // Two instances whose five fields match are still unequal if their unknown bytes differ.
    if (unknownFields != other.unknownFields) return false
    if (mic_mode != other.mic_mode) return false
    if (mic_mode_level != other.mic_mode_level) return false
    if (mic_bg_en != other.mic_bg_en) return false
    if (mic_bg_ar != other.mic_bg_ar) return false
    if (mic_bg_svga != other.mic_bg_svga) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero means no hash is cached yet, so a value whose hash really is 0 is computed again on
    // each call; this is harmless because no field can change.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + mic_mode.hashCode()
      result = result * 37 + mic_mode_level.hashCode()
      result = result * 37 + mic_bg_en.hashCode()
      result = result * 37 + mic_bg_ar.hashCode()
      result = result * 37 + mic_bg_svga.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields go through sanitize, while the integer is written as it is.
    result += """mic_mode=${sanitize(mic_mode)}"""
    result += """mic_mode_level=$mic_mode_level"""
    result += """mic_bg_en=${sanitize(mic_bg_en)}"""
    result += """mic_bg_ar=${sanitize(mic_bg_ar)}"""
    result += """mic_bg_svga=${sanitize(mic_bg_svga)}"""
    return result.joinToString(prefix = "PbRoomMicInfo{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomMicInfo> = object : ProtoAdapter<PbRoomMicInfo>(
      FieldEncoding.LENGTH_DELIMITED,
      PbRoomMicInfo::class,
      "type.googleapis.com/o2.net.PbRoomMicInfo",
      Syntax.PROTO_3,
      null,
      "api/pb_room.proto"
    ) {
      // The checks here must match encode exactly, or the size given to the writer will not match
      // the bytes it writes. For example, mic_mode_level = 5 adds 2 bytes: one for the tag and one
      // for the varint.
      override fun encodedSize(value: PbRoomMicInfo): Int {
        var size = value.unknownFields.size
        if (value.mic_mode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.mic_mode)
        if (value.mic_mode_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
            value.mic_mode_level)
        if (value.mic_bg_en != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.mic_bg_en)
        if (value.mic_bg_ar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.mic_bg_ar)
        if (value.mic_bg_svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.mic_bg_svga)
        return size
      }

      // Fields are written in ascending tag order, and the unknown bytes come last.
      override fun encode(writer: ProtoWriter, value: PbRoomMicInfo) {
        if (value.mic_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mic_mode)
        if (value.mic_mode_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.mic_mode_level)
        if (value.mic_bg_en != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mic_bg_en)
        if (value.mic_bg_ar != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mic_bg_ar)
        if (value.mic_bg_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mic_bg_svga)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end, so the steps run in the opposite order
      // to the forward encode and the bytes come out the same.
      override fun encode(writer: ReverseProtoWriter, value: PbRoomMicInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.mic_bg_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mic_bg_svga)
        if (value.mic_bg_ar != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mic_bg_ar)
        if (value.mic_bg_en != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mic_bg_en)
        if (value.mic_mode_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.mic_mode_level)
        if (value.mic_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mic_mode)
      }

      // A tag that is missing leaves its default in place. A tag that appears twice keeps the last
      // value read, because each read overwrites the local variable.
      override fun decode(reader: ProtoReader): PbRoomMicInfo {
        var mic_mode: String = ""
        var mic_mode_level: Int = 0
        var mic_bg_en: String = ""
        var mic_bg_ar: String = ""
        var mic_bg_svga: String = ""
        // forEachTag returns the fields that readUnknownField skipped, gathered as the ByteString
        // that becomes unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> mic_mode = ProtoAdapter.STRING.decode(reader)
            2 -> mic_mode_level = ProtoAdapter.INT32.decode(reader)
            3 -> mic_bg_en = ProtoAdapter.STRING.decode(reader)
            4 -> mic_bg_ar = ProtoAdapter.STRING.decode(reader)
            5 -> mic_bg_svga = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomMicInfo(
          mic_mode = mic_mode,
          mic_mode_level = mic_mode_level,
          mic_bg_en = mic_bg_en,
          mic_bg_ar = mic_bg_ar,
          mic_bg_svga = mic_bg_svga,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; all five known fields are kept as they are.
      override fun redact(value: PbRoomMicInfo): PbRoomMicInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * The serial version is fixed at 0L.
     */
    private const val serialVersionUID: Long = 0L
  }
}
