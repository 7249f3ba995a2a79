/*
 * Holds a ranking entry as a proto3 message with an optional main item, a list of supporting items
 * and an optional extension, and converts it to and from wire bytes through the companion ADAPTER.
 * Decoding collects fields tag by tag and then calls the constructor. Encoding writes tags 1, 2
 * and 3 in order, followed by any retained unknown bytes. Instances are immutable, so changes go
 * through copy, and equals, hashCode and toString all read the same three fields.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

class CommonRankingItem(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.SimpleRankItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val item: SimpleRankItem? = null,
  supports: List<SimpleRankItem> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.CommonRankingItemExt#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val ext: CommonRankingItemExt? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CommonRankingItem, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.SimpleRankItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * Declared in the body rather than the constructor so the incoming list can pass through
   * immutableCopyOf, which reports any problem under the field name supports.
   */
  val supports: List<SimpleRankItem> = immutableCopyOf("supports", supports)

  public fun copy(
    item: SimpleRankItem? = this.item,
    supports: List<SimpleRankItem> = this.supports,
    ext: CommonRankingItemExt? = this.ext,
    unknownFields: ByteString = this.unknownFields,
  ): CommonRankingItem = CommonRankingItem(item, supports, ext, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CommonRankingItem) return false
    // Unknown fields take part in equality, so two entries with identical known fields are unequal
    // if one carried extra unrecognised tags.
    if (unknownFields != other.unknownFields) return false
    if (item != other.item) return false
    if (supports != other.supports) return false
    if (ext != other.ext) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
    // combined hash that happens to be 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (item?.hashCode() ?: 0)
      result = result * 37 + supports.hashCode()
      result = result * 37 + (ext?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (item != null) result += """item=$item"""
    if (supports.isNotEmpty()) result += """supports=$supports"""
    if (ext != null) result += """ext=$ext"""
    return result.joinToString(prefix = "CommonRankingItem{", separator = ", ", postfix = "}")
  }

  /**
   * Always throws; derive changed instances with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CommonRankingItem> = object :
        ProtoAdapter<CommonRankingItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      CommonRankingItem::class, 
      "type.googleapis.com/o2.net.CommonRankingItem", 
      Syntax.PROTO_3, 
      null, 
      "api/activity.proto"
    ) {
      // Must match what encode writes, because an enclosing message uses this size as the length
      // prefix. Example: an item with a 10-byte body costs 1 tag byte + 1 length byte + 10 = 12.
      // Two supports of 3 bytes each add 2 × (1 + 1 + 3) = 10, because each element carries its
      // own tag.
      public override fun encodedSize(value: CommonRankingItem): Int {
        var size = value.unknownFields.size
        size += if (value.item != null) SimpleRankItem.ADAPTER.encodedSizeWithTag(1, value.item) else
            0
        size += SimpleRankItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.supports)
        size += if (value.ext != null) CommonRankingItemExt.ADAPTER.encodedSizeWithTag(3, value.ext)
            else 0
        return size
      }

      public override fun encode(writer: ProtoWriter, value: CommonRankingItem) {
        if (value.item != null) SimpleRankItem.ADAPTER.encodeWithTag(writer, 1, value.item)
        SimpleRankItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.supports)
        if (value.ext != null) CommonRankingItemExt.ADAPTER.encodeWithTag(writer, 3, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so it writes unknown bytes, then 3, 2
      // and 1, to yield the same byte sequence as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: CommonRankingItem) {
        writer.writeBytes(value.unknownFields)
        if (value.ext != null) CommonRankingItemExt.ADAPTER.encodeWithTag(writer, 3, value.ext)
        SimpleRankItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.supports)
        if (value.item != null) SimpleRankItem.ADAPTER.encodeWithTag(writer, 1, value.item)
      }

      public override fun decode(reader: ProtoReader): CommonRankingItem {
        var item: SimpleRankItem? = null
        val supports = mutableListOf<SimpleRankItem>()
        var ext: CommonRankingItemExt? = null
        // forEachTag returns the raw bytes of every tag the when does not handle, and these come
        // back out on encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 or 3 replaces the earlier value, while each tag 2 appends to
            // supports in arrival order.
            1 -> item = SimpleRankItem.ADAPTER.decode(reader)
            2 -> supports.add(SimpleRankItem.ADAPTER.decode(reader))
            3 -> ext = CommonRankingItemExt.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CommonRankingItem(
          item = item,
          supports = supports,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // Recurses into item, every support and ext with their own adapters, and drops the unknown
      // bytes.
      public override fun redact(value: CommonRankingItem): CommonRankingItem = value.copy(
        item = value.item?.let(SimpleRankItem.ADAPTER::redact),
        supports = value.supports.redactElements(SimpleRankItem.ADAPTER),
        ext = value.ext?.let(CommonRankingItemExt.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
