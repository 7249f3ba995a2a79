/*
 * Defines a proto3 message of two repeated string fields and a repeated VersionRange field, plus
 * the Wire adapter that sizes, encodes, decodes and redacts it. Each constructor list passes
 * through immutableCopyOf, and because newBuilder always throws, copy is how a changed instance is
 * made. Tags the adapter does not know are kept as unknownFields on decode and written back on
 * encode, and CREATOR reuses the same adapter for Parcelable.
 */
package com.evmevik.scommon

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

class NotifyFilter(
  langs: List<String> = emptyList(),
  cous: List<String> = emptyList(),
  ver_range: List<VersionRange> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<NotifyFilter, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  val langs: List<String> = immutableCopyOf("langs", langs)

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  val cous: List<String> = immutableCopyOf("cous", cous)

  @field:WireField(
    tag = 3,
    adapter = "com.evmevik.scommon.VersionRange#ADAPTER",
    jsonName = "verRange",
    label = WireField.Label.REPEATED,
    schemaIndex = 2
  )
  /**
   * jsonName gives this field the camel-case key verRange in JSON, while the Kotlin property and
   * toString keep ver_range.
   */
  val ver_range: List<VersionRange> = immutableCopyOf("ver_range", ver_range)

  override fun newBuilder(): Nothing {
    throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NotifyFilter) return false
    // Unknown fields take part in equality, so two messages with the same lists but different
    // preserved unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (langs != other.langs) return false
    if (cous != other.cous) return false
    if (ver_range != other.ver_range) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, with 0 meaning not yet computed, so a message
    // whose hash really is 0 recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + langs.hashCode()
      result = result * 37 + cous.hashCode()
      result = result * 37 + ver_range.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists are left out, so a message whose three lists are all empty prints as
    // NotifyFilter{}.
    if (langs.isNotEmpty()) result += """langs=${sanitize(langs)}"""
    if (cous.isNotEmpty()) result += """cous=${sanitize(cous)}"""
    if (ver_range.isNotEmpty()) result += """ver_range=$ver_range"""
    return result.joinToString(prefix = "NotifyFilter{", separator = ", ", postfix = "}")
  }

  fun copy(
    langs: List<String> = this.langs,
    cous: List<String> = this.cous,
    ver_range: List<VersionRange> = this.ver_range,
    unknownFields: ByteString = this.unknownFields
  ): NotifyFilter = NotifyFilter(langs, cous, ver_range, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NotifyFilter> = object : ProtoAdapter<NotifyFilter>(
      FieldEncoding.LENGTH_DELIMITED, 
      NotifyFilter::class, 
      "type.googleapis.com/scommon.NotifyFilter", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/common/common-net.proto"
    ) {
      // Strings are not packed, so each element carries its own tag: langs of ["a", "b"] costs 3
      // bytes per element (tag byte, length byte, one character), 6 in total.
      override fun encodedSize(value: NotifyFilter): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.langs)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.cous)
        size += VersionRange.ADAPTER.asRepeated().encodedSizeWithTag(3, value.ver_range)
        return size
      }

      override fun encode(writer: ProtoWriter, value: NotifyFilter) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.langs)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.cous)
        VersionRange.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.ver_range)
        // Unrecognised fields kept from decoding are appended after the known ones.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: NotifyFilter) {
        // A reverse writer fills its buffer from the end, so the steps run in the opposite order
        // to the forward encode and yield the same byte layout.
        writer.writeBytes(value.unknownFields)
        VersionRange.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.ver_range)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.cous)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.langs)
      }

      override fun decode(reader: ProtoReader): NotifyFilter {
        val langs = mutableListOf<String>()
        val cous = mutableListOf<String>()
        val ver_range = mutableListOf<VersionRange>()
        // forEachTag returns the bytes of every tag handed to readUnknownField, which become the
        // new message's unknownFields; repeated tags append, so list elements keep their wire
        // order.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> langs.add(ProtoAdapter.STRING.decode(reader))
            2 -> cous.add(ProtoAdapter.STRING.decode(reader))
            3 -> ver_range.add(VersionRange.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return NotifyFilter(
          langs = langs,
          cous = cous,
          ver_range = ver_range,
          unknownFields = unknownFields
        )
      }

      // Only ver_range elements are redacted, through their own adapter, and unknown bytes are
      // dropped; langs and cous are kept as they are.
      override fun redact(value: NotifyFilter): NotifyFilter = value.copy(
        ver_range = value.ver_range.redactElements(VersionRange.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NotifyFilter> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
