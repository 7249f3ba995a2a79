/*
 * Carries one map from string keys to I18N values at tag 1, plus the raw bytes of undeclared tags.
 * The companion ADAPTER uses a lazily built map adapter to size, write and read the map. On the
 * wire, each map entry is a separate tag-1 record, and decode merges those records back into one
 * map.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString
import java.io.IOException

class GoodsSubTypeNames(
  items: Map<String, I18N> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GoodsSubTypeNames, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.o2.main.proto.net.I18N#ADAPTER",
    schemaIndex = 0
  )
  /**
   * Wire's immutableCopyOf gives the message its own read-only map, named "items" in its checks.
   */
  val items: Map<String, I18N> = immutableCopyOf("items", items)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GoodsSubTypeNames) return false
    if (unknownFields != other.unknownFields) return false
    if (items != other.items) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + items.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map is left out, so a message with no items prints as GoodsSubTypeNames{}.
    if (items.isNotEmpty()) result += """items=$items"""
    return result.joinToString(prefix = "GoodsSubTypeNames{", separator = ", ", postfix = "}")
  }

  fun copy(items: Map<String, I18N> = this.items, unknownFields: ByteString = this.unknownFields):
      GoodsSubTypeNames = GoodsSubTypeNames(items, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GoodsSubTypeNames> = object : ProtoAdapter<GoodsSubTypeNames>(
      FieldEncoding.LENGTH_DELIMITED, 
      GoodsSubTypeNames::class, 
      "type.googleapis.com/o2.net.GoodsSubTypeNames", 
      Syntax.PROTO_3, 
      null, 
      "api/goods_svc.proto"
    ) {
      // The string-to-I18N entry adapter is created on first use, not when ADAPTER is constructed.
      private val mapAdapter: ProtoAdapter<Map<String, I18N>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, I18N.ADAPTER) }

      override fun encodedSize(value: GoodsSubTypeNames): Int {
        var size = value.unknownFields.size
        // The map adapter sizes one tag-1 entry per key, so an empty map adds no bytes.
        size += mapAdapter.encodedSizeWithTag(1, value.items)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: GoodsSubTypeNames) {
        mapAdapter.encodeWithTag(writer, 1, value.items)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: GoodsSubTypeNames) {
        writer.writeBytes(value.unknownFields)
        mapAdapter.encodeWithTag(writer, 1, value.items)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GoodsSubTypeNames {
        val items = mutableMapOf<String, I18N>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record decodes to a single-entry map, and putAll merges it in. If a key
            // appears twice, the later value replaces the earlier one.
            1 -> items.putAll(mapAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GoodsSubTypeNames(
          items = items,
          unknownFields = unknownFields
        )
      }

      // Each I18N value is redacted through I18N.ADAPTER, and the unknown bytes are dropped.
      override fun redact(value: GoodsSubTypeNames): GoodsSubTypeNames = value.copy(
        items = value.items.redactElements(I18N.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
