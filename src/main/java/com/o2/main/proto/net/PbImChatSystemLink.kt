/*
 * Holds a text and a link and converts them to and from protobuf bytes through the ADAPTER in the
 * companion. Encoding runs encodedSize, then one of the two encode methods. Decoding runs decode.
 * Both skip a field that holds the empty string, so an empty field and an absent one read back the
 * same. Bytes under tags other than 1 and 2 are kept in unknownFields and written back on the next
 * encode.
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
 * Instances are immutable, so a changed value is made with copy rather than a builder.
 */
class PbImChatSystemLink(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val text: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val link: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImChatSystemLink, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances come only from the constructor, copy or ADAPTER.decode.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    text: String = this.text,
    link: String = this.link,
    unknownFields: ByteString = this.unknownFields,
  ): PbImChatSystemLink = PbImChatSystemLink(text, link, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImChatSystemLink) return false
    // Unknown bytes take part in equality, so two messages with equal text and link but different
    // unread tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (text != other.text) return false
    if (link != other.link) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a hash
    // that sums to 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + text.hashCode()
      result = result * 37 + link.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """text=${sanitize(text)}"""
    result += """link=${sanitize(link)}"""
    return result.joinToString(prefix = "PbImChatSystemLink{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbImChatSystemLink> = object : ProtoAdapter<PbImChatSystemLink>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImChatSystemLink::class, 
      "type.googleapis.com/o2.net.PbImChatSystemLink", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      public override fun encodedSize(`value`: PbImChatSystemLink): Int {
        // Starts from the unknown bytes because encode appends them unchanged. Example: text "hi"
        // adds one key byte, one length byte and two data bytes, 4 in all.
        var size = value.unknownFields.size
        if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
        if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.link)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PbImChatSystemLink) {
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
        if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.link)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so unknown bytes and tag 2 are written first and
      // the finished bytes match the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: PbImChatSystemLink) {
        writer.writeBytes(value.unknownFields)
        if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.link)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
      }

      public override fun decode(reader: ProtoReader): PbImChatSystemLink {
        var text: String = ""
        var link: String = ""
        // forEachTag reads to the end of the message and returns the bytes kept by
        // readUnknownField, and a repeated tag replaces the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> text = ProtoAdapter.STRING.decode(reader)
            2 -> link = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImChatSystemLink(
          text = text,
          link = link,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped here, while text and link are kept as they are.
      @Suppress("DEPRECATION", "INVISIBLE_MEMBER")
      public override fun redact(`value`: PbImChatSystemLink): PbImChatSystemLink = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
