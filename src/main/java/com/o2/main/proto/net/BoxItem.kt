/*
 * Holds a box entry as a level and a count, both 64-bit integers, in an immutable protobuf message
 * whose type is declared in api/intimacy_bond.proto. The companion ADAPTER converts it to and from
 * bytes. It leaves out any zero field and keeps unrecognised tags in unknownFields, so a round
 * trip preserves them.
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
import okio.ByteString

/**
 * With both fields 0 and no unknown bytes, the message encodes to zero bytes and decodes back to
 * an equal default instance.
 */
class BoxItem(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
  )
  val level: Long = 0,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
  )
  val count: Long = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BoxItem, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BoxItem) return false
    // unknownFields take part in equality, so an item decoded with an extra tag does not equal one
    // built with the same level and count.
    if (unknownFields != other.unknownFields) return false
    if (level != other.level) return false
    if (count != other.count) return false
    return true
  }

  override fun hashCode(): Int {
    // 0 marks the cached hash as unset, so the hash is computed once and stored unless the result
    // is itself 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + count.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """level=$level"""
    result += """count=$count"""
    return result.joinToString(prefix = "BoxItem{", separator = ", ", postfix = "}")
  }

  fun copy(
    level: Long = this.level,
    count: Long = this.count,
    unknownFields: ByteString = this.unknownFields
  ): BoxItem = BoxItem(level, count, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<BoxItem> = object : ProtoAdapter<BoxItem>(
        FieldEncoding.LENGTH_DELIMITED, 
        BoxItem::class, 
        "type.googleapis.com/o2.net.intimary_bond.BoxItem", 
        Syntax.PROTO_3, 
        null, 
        "api/intimacy_bond.proto"
    ) {
      override fun encodedSize(value: BoxItem): Int {
        // For level 5 and count 0 this gives 2: one tag byte and one varint byte for level, and
        // nothing for count.
        var size = value.unknownFields.size
        if (value.level != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.level)
        if (value.count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.count)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BoxItem) {
        if (value.level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.level)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.count)
        // Unknown bytes are appended after tags 1 and 2, matching the layout the reverse encode
        // produces.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: BoxItem) {
        // Written back to front: unknown bytes first, then count, then level, so the final buffer
        // reads level, count, unknown.
        writer.writeBytes(value.unknownFields)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.count)
        if (value.level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.level)
      }

      override fun decode(reader: ProtoReader): BoxItem {
        var level: Long = 0L
        var count: Long = 0L
        // A repeated tag overwrites the earlier value; any other tag is kept as raw bytes for
        // unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> level = ProtoAdapter.INT64.decode(reader)
            2 -> count = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BoxItem(
          level = level,
          count = count,
          unknownFields = unknownFields
        )
      }

      // Redaction only strips unknownFields; level and count are kept.
      override fun redact(value: BoxItem): BoxItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
