/*
 * Describes a button as a string-to-string format map, a background string, an optional Style and
 * a deeplink string, and encodes it as a protobuf message through ADAPTER. Each scalar field holds
 * its proto3 default when absent. Empty strings and a null style are neither written nor counted
 * by encodedSize, so a default field and a missing field produce the same bytes. The map is sent
 * as one tag-1 key/value record per entry. Decoding starts from the defaults, overwrites each
 * field as its tag arrives, and keeps unrecognized tags in unknownFields so they can be encoded
 * again.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GeneralBtn(
  format: Map<String, String> = emptyMap(),
  bg: String = "",
  style: Style? = null,
  deeplink: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GeneralBtn, Nothing>(ADAPTER, unknownFields) {
  /**
   * Map field: each key/value pair is encoded as its own tag-1 entry record, with a string key and
   * a string value.
   */
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  val format: Map<String, String> = immutableCopyOf("format", format)

  /**
   * With OMIT_IDENTITY, an empty string is never written. An empty string and an absent field
   * therefore decode to the same value.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val bg: String = bg

  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.Style#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  /**
   * Unlike the string fields, this one is nullable, and null means no tag-3 record is written.
   */
  val style: Style? = style

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val deeplink: String = deeplink

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GeneralBtn) return false
    if (unknownFields != other.unknownFields) return false
    if (format != other.format) return false
    if (bg != other.bg) return false
    if (style != other.style) return false
    if (deeplink != other.deeplink) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + format.hashCode()
      result = result * 37 + bg.hashCode()
      // A null style contributes 0 to the hash.
      result = result * 37 + (style?.hashCode() ?: 0)
      result = result * 37 + deeplink.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (format.isNotEmpty()) result += """format=$format"""
    // bg and deeplink are always printed, even when empty, whereas format and style are printed
    // only when present. Both strings pass through sanitize before printing.
    result += """bg=${sanitize(bg)}"""
    if (style != null) result += """style=$style"""
    result += """deeplink=${sanitize(deeplink)}"""
    return result.joinToString(prefix = "GeneralBtn{", separator = ", ", postfix = "}")
  }

  fun copy(
    format: Map<String, String> = this.format,
    bg: String = this.bg,
    style: Style? = this.style,
    deeplink: String = this.deeplink,
    unknownFields: ByteString = this.unknownFields
  ): GeneralBtn = GeneralBtn(format, bg, style, deeplink, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GeneralBtn> = object : ProtoAdapter<GeneralBtn>(
      FieldEncoding.LENGTH_DELIMITED, 
      GeneralBtn::class, 
      "type.googleapis.com/o2.net.GeneralBtn", 
      PROTO_3, 
      null, 
      "api/pb_resource.proto"
    ) {
      // With by lazy, the map adapter is built on first use, not when ADAPTER is created.
      private val formatAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      override fun encodedSize(`value`: GeneralBtn): Int {
        var size = value.unknownFields.size
        // The map size is always added, and an empty map adds 0.
        size += formatAdapter.encodedSizeWithTag(1, value.format)
        if (value.bg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.bg)
        if (value.style != null) size += Style.ADAPTER.encodedSizeWithTag(3, value.style)
        if (value.deeplink != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.deeplink)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GeneralBtn) {
        formatAdapter.encodeWithTag(writer, 1, value.format)
        if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bg)
        if (value.style != null) Style.ADAPTER.encodeWithTag(writer, 3, value.style)
        if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.deeplink)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written from tag 4 down to tag 1 because the reverse writer fills from the end.
      // The result is the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: GeneralBtn) {
        writer.writeBytes(value.unknownFields)
        if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.deeplink)
        if (value.style != null) Style.ADAPTER.encodeWithTag(writer, 3, value.style)
        if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bg)
        formatAdapter.encodeWithTag(writer, 1, value.format)
      }

      override fun decode(reader: ProtoReader): GeneralBtn {
        val format = mutableMapOf<String, String>()
        var bg: String = ""
        var style: Style? = null
        var deeplink: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record decodes to a one-entry map that is merged in with putAll. If a key
            // appears in more than one record, the last value read wins.
            1 -> format.putAll(formatAdapter.decode(reader))
            // If tag 2 appears more than once, the last value read is kept.
            2 -> bg = ProtoAdapter.STRING.decode(reader)
            // A second tag-3 record replaces the earlier style rather than being combined with it.
            3 -> style = Style.ADAPTER.decode(reader)
            4 -> deeplink = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GeneralBtn(
          format = format,
          bg = bg,
          style = style,
          deeplink = deeplink,
          unknownFields = unknownFields
        )
      }

      // format, bg and deeplink are kept unchanged. style is redacted through Style.ADAPTER when
      // present, and the unknown bytes are dropped.
      override fun redact(`value`: GeneralBtn): GeneralBtn = value.copy(
        style = value.style?.let(Style.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
