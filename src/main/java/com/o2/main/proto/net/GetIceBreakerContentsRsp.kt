/*
 * Holds a response with a show flag (tag 1), a repeated list of content strings (tag 2) and any
 * unrecognized bytes. The companion ADAPTER sizes, encodes and decodes it with Wire under proto3
 * rules, so a false show is never written. Decode gathers the fields into locals and then builds
 * one instance through the constructor. equals, the cached hashCode and toString all read the same
 * three values.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class GetIceBreakerContentsRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val show: Boolean = false,
  content: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetIceBreakerContentsRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  public val content: List<String> = immutableCopyOf("content", content)

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    show: Boolean = this.show,
    content: List<String> = this.content,
    unknownFields: ByteString = this.unknownFields,
  ): GetIceBreakerContentsRsp = GetIceBreakerContentsRsp(show, content, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetIceBreakerContentsRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (show != other.show) return false
    if (content != other.content) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the Message base field, where 0 means not yet computed, so a message
    // whose hash really is 0 recomputes it on every call. The value is built as (unknownFields
    // hash * 37 + show hash) * 37 + content hash.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + show.hashCode()
      result = result * 37 + content.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """show=$show"""
    // An empty content list is left out of the text, while show always appears.
    if (content.isNotEmpty()) result += """content=${sanitize(content)}"""
    return result.joinToString(prefix = "GetIceBreakerContentsRsp{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetIceBreakerContentsRsp> = object :
        ProtoAdapter<GetIceBreakerContentsRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetIceBreakerContentsRsp::class, 
      "type.googleapis.com/o2.net.GetIceBreakerContentsRsp", 
      PROTO_3, 
      null, 
      "api/social_svc.proto"
    ) {
      override fun encodedSize(`value`: GetIceBreakerContentsRsp): Int {
        var size = value.unknownFields.size
        // A false show costs nothing on the wire, and a true one adds 2 bytes: one for the key and
        // one for the value. With show=true and content=["ab"], the size is 2 + (1 key + 1 length
        // + 2) = 6, plus any unknown bytes.
        if (value.show != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.show)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.content)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetIceBreakerContentsRsp) {
        if (value.show != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.show)
        // Each string becomes its own tag-2 record, and an empty list writes nothing.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.content)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetIceBreakerContentsRsp) {
        // The reverse writer fills its buffer from the end, so the fields are written in opposite
        // order. The final bytes still read show, content, unknown fields, the same as the forward
        // encode.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.content)
        if (value.show != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.show)
      }

      override fun decode(reader: ProtoReader): GetIceBreakerContentsRsp {
        var show: Boolean = false
        val content = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> show = ProtoAdapter.BOOL.decode(reader)
            // Each tag-2 record appends one string, keeping wire order. If tag 1 appears more than
            // once, the last value read wins.
            2 -> content.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetIceBreakerContentsRsp(
          show = show,
          content = content,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared, and show and content are kept as they are.
      override fun redact(`value`: GetIceBreakerContentsRsp): GetIceBreakerContentsRsp =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
