/*
 * Defines a proto3 message with a single string field, text, under tag 1, and the Wire adapter
 * that sizes, writes, reads and redacts it. Bytes under tags the adapter does not recognise are
 * kept in unknownFields and written back out by both encode overloads, so a decode and re-encode
 * does not lose them.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PbLocalToastReq(
  text: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLocalToastReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
    tag = 1
  )
  /**
   * Proto3 scalar with no presence flag: the empty string is the default and is never written, so
   * a message with text "" and no unknown fields encodes to zero bytes.
   */
  val text: String = text

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalToastReq) return false
    if (unknownFields != other.unknownFields) return false
    if (text != other.text) return false
    return true
  }

  /**
   * The result is cached in super.hashCode, where 0 means not yet computed, so a combination that
   * happens to hash to 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + text.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "text=${sanitize(text)}"
    return result.joinToString(prefix = "PbLocalToastReq{", separator = ", ", postfix = "}")
  }

  fun copy(text: String = this.text, unknownFields: ByteString = this.unknownFields):
      PbLocalToastReq = PbLocalToastReq(text, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbLocalToastReq> = object : ProtoAdapter<PbLocalToastReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalToastReq::class, 
      "type.googleapis.com/o2.local.PbLocalToastReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      override fun encodedSize(`value`: PbLocalToastReq): Int {
        var size = value.unknownFields.size
        // This must agree with encode byte for byte. For text "hi" it is one tag byte, one length
        // byte and two UTF-8 bytes, 4 in all, plus the unknown-field bytes.
        if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalToastReq) {
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknown fields are written first here
      // and land after field 1 in the output, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalToastReq) {
        writer.writeBytes(value.unknownFields)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
      }

      override fun decode(reader: ProtoReader): PbLocalToastReq {
        var text: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value wins.
            1 -> text = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalToastReq(
          text = text,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared; text is returned unchanged.
      override fun redact(`value`: PbLocalToastReq): PbLocalToastReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
