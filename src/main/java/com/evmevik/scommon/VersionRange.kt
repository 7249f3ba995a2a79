/*
 * Holds a version range as two protobuf string fields, min (tag 1) and max (tag 2), and carries
 * any unread fields along in unknownFields. ADAPTER does all wire work: it sizes, encodes and
 * decodes the message, and the Parcelable CREATOR is built on it too. In proto3 style, an empty
 * string is the default and is never written, so an empty field and an absent field decode the
 * same way.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.io.IOException

class VersionRange(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val min: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val max: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<VersionRange, Nothing>(ADAPTER, unknownFields) {
  /**
   * Fields that are not passed keep their current values, including unknownFields, so a copy
   * re-encodes any unread fields unchanged.
   */
  fun copy(
    min: String = this.min,
    max: String = this.max,
    unknownFields: ByteString = this.unknownFields,
  ): VersionRange = VersionRange(min, max, unknownFields)

  /**
   * Two ranges with equal min and max are still unequal if they carry different unknown field
   * bytes.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is VersionRange) return false
    if (unknownFields != other.unknownFields) return false
    if (min != other.min) return false
    if (max != other.max) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. It is
   * built as ((unknownFields hash * 37) + min hash) * 37 + max hash, so a true result of 0 is
   * recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + min.hashCode()
      result = result * 37 + max.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Each value is passed through sanitize before it is joined, giving for example
   * VersionRange{min=1.0, max=2.0}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """min=${sanitize(min)}"""
    result += """max=${sanitize(max)}"""
    return result.joinToString(prefix = "VersionRange{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, because this class has no builder and copy takes its place.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<VersionRange> = object : ProtoAdapter<VersionRange>(
      FieldEncoding.LENGTH_DELIMITED, 
      VersionRange::class, 
      "type.googleapis.com/scommon.VersionRange", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/common/common-net.proto"
    ) {
      // Only non-empty strings count. For example, min "1.0" adds 5 bytes: one tag byte, one
      // length byte and three characters. Empty fields add nothing on top of the unknown bytes.
      override fun encodedSize(`value`: VersionRange): Int {
        var size = value.unknownFields.size
        if (value.min != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.min)
        if (value.max != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.max)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: VersionRange) {
        // Writes tag 1, then tag 2, then the unknown bytes, which is the byte order the reverse
        // writer below must also produce.
        if (value.min != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.min)
        if (value.max != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.max)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, `value`: VersionRange) {
        // The reverse writer builds from the end, so its steps are the forward steps flipped, and
        // the final bytes match the other encode.
        writer.writeBytes(value.unknownFields)
        if (value.max != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.max)
        if (value.min != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.min)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): VersionRange {
        var min: String = ""
        var max: String = ""
        // forEachTag gathers the fields passed to readUnknownField into the returned ByteString.
        // If a tag repeats, the last value read wins, and a missing tag leaves the empty default.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> min = ProtoAdapter.STRING.decode(reader)
            2 -> max = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return VersionRange(
          min = min,
          max = max,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; min and max are kept as they are.
      override fun redact(`value`: VersionRange): VersionRange = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels are written and read through ADAPTER, so they hold the same protobuf bytes that
    // encode produces.
    @JvmField
    val CREATOR: Parcelable.Creator<VersionRange> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
