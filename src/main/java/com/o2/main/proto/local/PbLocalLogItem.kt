/*
 * Holds one log entry, a tag string and a text string, as a proto3 message, plus the adapter that
 * moves it to and from bytes. Each string is written only when non-empty, under tags 1 and 2,
 * followed by any unknown fields kept from decoding. encodedSize adds exactly the parts that
 * encode writes. Decode starts both strings empty and fills them from their tags, so an empty
 * string and a missing field read back the same.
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
 * One log line sent over the channel: tag and text.
 */
public class PbLocalLogItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val tag: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val text: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalLogItem, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; use copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalLogItem) return false
    // Unknown fields count toward equality as well as tag and text.
    if (unknownFields != other.unknownFields) return false
    if (tag != other.tag) return false
    if (text != other.text) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is worked out once and cached in the base class, with 0 meaning not yet computed.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tag.hashCode()
      result = result * 37 + text.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both fields are printed even when empty, for example PbLocalLogItem{tag=, text=}.
    result += """tag=$tag"""
    result += """text=$text"""
    return result.joinToString(prefix = "PbLocalLogItem{", separator = ", ", postfix = "}")
  }

  public fun copy(
    tag: String = this.tag,
    text: String = this.text,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalLogItem = PbLocalLogItem(tag, text, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalLogItem> = object : ProtoAdapter<PbLocalLogItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalLogItem::class, 
      "type.googleapis.com/o2.local.PbLocalLogItem", 
      Syntax.PROTO_3, 
      null, 
      "pb_local.proto"
    ) {
      override fun encodedSize(`value`: PbLocalLogItem): Int {
        var size = value.unknownFields.size
        // For example, tag = "net" costs 5 bytes: a key byte, a length byte and 3 characters.
        if (value.tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tag)
        if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalLogItem) {
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalLogItem) {
        writer.writeBytes(value.unknownFields)
        // Fields go in reverse order because the reverse writer prepends, so the output still
        // reads tag, text, then unknown fields.
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text)
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag)
      }

      override fun decode(reader: ProtoReader): PbLocalLogItem {
        var tag: String = ""
        var text: String = ""
        // The lambda parameter is tag_ so it does not shadow the local tag being filled.
        val unknownFields = reader.forEachTag { tag_ ->
          when (tag_) {
            1 -> tag = ProtoAdapter.STRING.decode(reader)
            2 -> text = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag_)
          }
        }
        return PbLocalLogItem(
          tag = tag,
          text = text,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are removed; tag and text stay unchanged.
      override fun redact(`value`: PbLocalLogItem): PbLocalLogItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
