/*
 * Holds a proto3 request with a single text field, theme, and converts it to and from protobuf
 * bytes through the companion ADAPTER. Decoding walks the tags, keeps tag 1 as theme and gathers
 * every other field into unknownFields, which encoding writes back unchanged. equals, hashCode and
 * redact all treat unknownFields as part of the message, and instances are made only through the
 * constructor or copy.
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
 * An empty theme is the proto3 default and is never written, so a message with an empty theme and
 * one that omits the field decode to equal objects.
 */
class GenerateMomentAiContentReq(@field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0) val theme: String = "", unknownFields: ByteString = ByteString.EMPTY) : Message<GenerateMomentAiContentReq, Nothing>(ADAPTER, unknownFields) {
  fun copy(theme: String = this.theme, unknownFields: ByteString = this.unknownFields): GenerateMomentAiContentReq = GenerateMomentAiContentReq(theme, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GenerateMomentAiContentReq) return false
    if (unknownFields != other.unknownFields) return false
    return theme == other.theme
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning not yet computed, so a hash that itself
    // works out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + theme.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """theme=${sanitize(theme)}"""
    return result.joinToString(prefix = "GenerateMomentAiContentReq{", separator = ", ", postfix = "}")
  }

  /**
   * Always throws, so a changed message has to come from copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GenerateMomentAiContentReq> = object : ProtoAdapter<GenerateMomentAiContentReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GenerateMomentAiContentReq::class, 
      "type.googleapis.com/o2.net.GenerateMomentAiContentReq", 
      Syntax.PROTO_3, 
      null, 
      "api/moment_ai_svc.proto"
    ) {
      override fun encodedSize(value: GenerateMomentAiContentReq): Int {
        var size = value.unknownFields.size
        // For example, theme "abc" adds one key byte, one length byte and three data bytes, five
        // in all, while an empty theme adds nothing.
        if (value.theme != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.theme)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GenerateMomentAiContentReq) {
        if (value.theme != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.theme)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknownFields go in first in order to
      // land after theme, giving the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GenerateMomentAiContentReq) {
        writer.writeBytes(value.unknownFields)
        if (value.theme != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.theme)
      }

      override fun decode(reader: ProtoReader): GenerateMomentAiContentReq {
        var theme: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each occurrence overwrites the last, so the final
            // one wins.
            1 -> theme = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GenerateMomentAiContentReq(
          theme = theme,
          unknownFields = unknownFields
        )
      }

      // Only the retained unknown bytes are dropped, and theme is kept as it is.
      override fun redact(value: GenerateMomentAiContentReq): GenerateMomentAiContentReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
