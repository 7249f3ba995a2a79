/*
 * Holds a live warning notice as a proto3 message with a single string content field, together
 * with the Wire ProtoAdapter that sizes, encodes, decodes and redacts it. An empty content is
 * never written, so an empty string and a missing field decode alike, and any unrecognised tags
 * are kept as unknownFields and written back out unchanged.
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
 * content is written only when it is non-empty.
 */
class PbLiveWarnNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val content: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLiveWarnNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use copy to change content.
   */
  override fun newBuilder(): Nothing {
    throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  /**
   * Unknown bytes count toward equality as well as content.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLiveWarnNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (content != other.content) return false
    return true
  }

  /**
   * Cached in super.hashCode, where 0 means not yet computed.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + content.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * content is passed through sanitize before it is printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """content=${sanitize(content)}"""
    return result.joinToString(prefix = "PbLiveWarnNotice{", separator = ", ", postfix = "}")
  }

  fun copy(content: String = this.content, unknownFields: ByteString = this.unknownFields):
      PbLiveWarnNotice = PbLiveWarnNotice(content, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<PbLiveWarnNotice> = object : ProtoAdapter<PbLiveWarnNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLiveWarnNotice::class, 
      "type.googleapis.com/o2.net.PbLiveWarnNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_room.proto"
    ) {
      // An empty content adds nothing, so a default message sizes to just its unknownFields.
      override fun encodedSize(value: PbLiveWarnNotice): Int {
        var size = value.unknownFields.size
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.content)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbLiveWarnNotice) {
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse order of the forward encode, because this writer fills its buffer from the end.
      override fun encode(writer: ReverseProtoWriter, value: PbLiveWarnNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content)
      }

      // If tag 1 appears more than once, the last value wins; other tags are kept as
      // unknownFields.
      override fun decode(reader: ProtoReader): PbLiveWarnNotice {
        var content: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> content = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLiveWarnNotice(
          content = content,
          unknownFields = unknownFields
        )
      }

      // Keeps content and drops only the unrecognised bytes.
      override fun redact(value: PbLiveWarnNotice): PbLiveWarnNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
