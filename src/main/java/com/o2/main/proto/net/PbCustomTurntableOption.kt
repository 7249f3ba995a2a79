/*
 * Wraps a single text string as a protobuf message, the element type of
 * PbCustomTurntableInfoUpdate.options. Its ADAPTER sizes, encodes and decodes the string under tag
 * 1 and keeps unrecognized tags in unknownFields. An empty text is never written, so a zero-length
 * payload decodes to text "" just as an explicit empty value would.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PbCustomTurntableOption(
    text: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbCustomTurntableOption, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
  )
  val text: String = text

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality needs both text and unknownFields to match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbCustomTurntableOption) return false
    if (unknownFields != other.unknownFields) return false
    if (text != other.text) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field after the first call, with 0 meaning not
   * yet computed.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + text.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """text=${sanitize(text)}"""
    return result.joinToString(prefix = "PbCustomTurntableOption{", separator = ", ", postfix = "}")
  }

  fun copy(text: String = this.text, unknownFields: ByteString = this.unknownFields):
      PbCustomTurntableOption = PbCustomTurntableOption(text, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbCustomTurntableOption> = object : ProtoAdapter<PbCustomTurntableOption>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbCustomTurntableOption::class, 
      "type.googleapis.com/o2.net.PbCustomTurntableOption", 
      PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      // For example, text "hi" gives 1 + 1 + 2 = 4 bytes, and a 300-byte text needs a 2-byte
      // length prefix, giving 1 + 2 + 300 = 303.
      override fun encodedSize(value: PbCustomTurntableOption): Int {
        var size = value.unknownFields.size
        if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbCustomTurntableOption) {
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output back to front, so unknownFields are written before text
      // to end up after it.
      override fun encode(writer: ReverseProtoWriter, value: PbCustomTurntableOption) {
        writer.writeBytes(value.unknownFields)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
      }

      // When tag 1 repeats, the last value wins; every other tag is kept as unknown bytes.
      override fun decode(reader: ProtoReader): PbCustomTurntableOption {
        var text: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> text = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbCustomTurntableOption(
          text = text,
          unknownFields = unknownFields
        )
      }

      // Redaction leaves text unchanged and only clears unknownFields.
      override fun redact(value: PbCustomTurntableOption): PbCustomTurntableOption = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
