/*
 * Holds one immutable proto3 message made of an enum `type` and four string fields, and its
 * companion `ADAPTER` converts it to and from protobuf wire bytes. When sizing or encoding, any
 * field that equals its default (`PbSystemMsgType_DEFAULT` or "") is skipped, so it takes no
 * bytes. Tags the decoder does not recognise are collected into `unknownFields` and written back
 * on encode, so a decode-then-encode round trip keeps them. `equals` and `hashCode` include those
 * bytes, and the hash is cached after its first computation.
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
import com.squareup.wire.`internal`.sanitize

import okio.ByteString

/**
 * Each constructor property maps to one field tag. `OMIT_IDENTITY` means a value equal to the
 * default is left off the wire, so an absent field and a default field decode the same.
 */
class PbImSystem(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbSystemMsgType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val type: PbSystemMsgType = PbSystemMsgType.PbSystemMsgType_DEFAULT,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val content: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val highlight: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val url: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val desc: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImSystem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances can only be made through the constructor or `copy`.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to the current value. For example, `copy(url = "x")` keeps `type`, the
   * other strings and `unknownFields` as they are.
   */
  fun copy(
    type: PbSystemMsgType = this.type,
    content: String = this.content,
    highlight: String = this.highlight,
    url: String = this.url,
    desc: String = this.desc,
    unknownFields: ByteString = this.unknownFields
  ): PbImSystem = PbImSystem(type, content, highlight, url, desc, unknownFields)

  /**
   * Two messages with the same five fields but different unknown bytes compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImSystem) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (content != other.content) return false
    if (highlight != other.highlight) return false
    if (url != other.url) return false
    if (desc != other.desc) return false
    return true
  }

  /**
   * The result is cached in the inherited `hashCode` field, with 0 meaning not yet computed. A
   * message whose combined hash really is 0 is therefore recomputed on every call. The hash starts
   * from `unknownFields` and folds in each field as `result * 37 + field hash`.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + content.hashCode()
      result = result * 37 + highlight.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + desc.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * String fields pass through `sanitize` before printing. `unknownFields` is not printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    result += """content=${sanitize(content)}"""
    result += """highlight=${sanitize(highlight)}"""
    result += """url=${sanitize(url)}"""
    result += """desc=${sanitize(desc)}"""
    return result.joinToString(prefix = "PbImSystem{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbImSystem> = object : ProtoAdapter<PbImSystem>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImSystem::class, 
      "type.googleapis.com/o2.net.PbImSystem", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      // Adds only the fields that `encode` writes, under the same default checks, so the two
      // methods must change together or the computed length will not match the bytes written.
      override fun encodedSize(`value`: PbImSystem): Int {
        var size = value.unknownFields.size
        if (value.type != PbSystemMsgType.PbSystemMsgType_DEFAULT) size += PbSystemMsgType.ADAPTER.encodedSizeWithTag(1, value.type)
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
        if (value.highlight != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.highlight)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.url)
        if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.desc)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbImSystem) {
        if (value.type != PbSystemMsgType.PbSystemMsgType_DEFAULT) PbSystemMsgType.ADAPTER.encodeWithTag(writer, 1, value.type)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
        if (value.highlight != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.highlight)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.desc)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the calls run backwards: unknown
      // bytes first, then tags 5 down to 1. This yields the same byte order as the forward
      // `encode`.
      override fun encode(writer: ReverseProtoWriter, `value`: PbImSystem) {
        writer.writeBytes(value.unknownFields)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.desc)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url)
        if (value.highlight != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.highlight)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
        if (value.type != PbSystemMsgType.PbSystemMsgType_DEFAULT) PbSystemMsgType.ADAPTER.encodeWithTag(writer, 1, value.type)
      }

      // Every field starts at its default, so a tag absent from the input leaves that default in
      // place. If a tag appears more than once, the last value read wins.
      override fun decode(reader: ProtoReader): PbImSystem {
        var type: PbSystemMsgType = PbSystemMsgType.PbSystemMsgType_DEFAULT
        var content: String = ""
        var highlight: String = ""
        var url: String = ""
        var desc: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number that `PbSystemMsgType` does not know is not dropped. It is stored as
            // a varint unknown field under tag 1, so `type` stays at its default while the number
            // is still written out on re-encode.
            1 -> try {
              type = PbSystemMsgType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> content = ProtoAdapter.STRING.decode(reader)
            3 -> highlight = ProtoAdapter.STRING.decode(reader)
            4 -> url = ProtoAdapter.STRING.decode(reader)
            5 -> desc = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImSystem(
          type = type,
          content = content,
          highlight = highlight,
          url = url,
          desc = desc,
          unknownFields = unknownFields
        )
      }

      // Keeps all five declared fields and discards only the preserved unknown bytes.
      override fun redact(`value`: PbImSystem): PbImSystem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed serialization version identifier for this class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
