/*
 * Pairs a uid string with a map from string keys to UsingGoodsItem messages, and its companion
 * ADAPTER encodes and decodes that pair as a proto3 message. The map is stored as an immutable
 * copy of whatever the caller passes in. The adapter handles the map through a lazily built map
 * adapter that writes each entry as its own tag-2 record, and decode merges every such record into
 * a single map. Unknown tags are preserved and written back out, as in the other messages of this
 * package.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class UsingGoodsInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val uid: String = "",
  goods_type_map: Map<String, UsingGoodsItem> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UsingGoodsInfo, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.o2.main.proto.net.UsingGoodsItem#ADAPTER",
    jsonName = "goodsTypeMap",
    schemaIndex = 1,
  )
  /**
   * Copying here means that later changes to the argument map, such as the mutable map built in
   * decode, cannot alter this message.
   */
  val goods_type_map: Map<String, UsingGoodsItem> = immutableCopyOf("goods_type_map", goods_type_map)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UsingGoodsInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    // Map equality compares keys and values regardless of entry order.
    if (goods_type_map != other.goods_type_map) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + goods_type_map.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "uid=${sanitize(uid)}"
    // uid is always printed after sanitize, but the map is printed only when it has at least one
    // entry.
    if (goods_type_map.isNotEmpty()) result += "goods_type_map=$goods_type_map"
    return result.joinToString(prefix = "UsingGoodsInfo{", separator = ", ", postfix = "}")
  }

  fun copy(
    uid: String = this.uid,
    goods_type_map: Map<String, UsingGoodsItem> = this.goods_type_map,
    unknownFields: ByteString = this.unknownFields,
  ): UsingGoodsInfo = UsingGoodsInfo(uid, goods_type_map, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<UsingGoodsInfo> = object : ProtoAdapter<UsingGoodsInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      UsingGoodsInfo::class, 
      "type.googleapis.com/o2.net.UsingGoodsInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/user_bag_svc.proto"
    ) {
      // The adapter is created on first use rather than when ADAPTER is initialised; Kotlin's
      // default lazy is synchronized, so concurrent first calls share one instance.
      private val mapAdapter: Lazy<ProtoAdapter<Map<String, UsingGoodsItem>>> = lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, UsingGoodsItem.ADAPTER) }

      override fun encodedSize(value: UsingGoodsInfo): Int {
        var size = value.unknownFields.size
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
        // No emptiness check is needed here, because the map adapter adds one tag-2 entry per map
        // entry and an empty map contributes 0 bytes.
        size += mapAdapter.value.encodedSizeWithTag(2, value.goods_type_map)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UsingGoodsInfo) {
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
        mapAdapter.value.encodeWithTag(writer, 2, value.goods_type_map)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: UsingGoodsInfo) {
        writer.writeBytes(value.unknownFields)
        // Fields are written in reverse order of the forward encode, tag 2 before tag 1, to suit
        // the back-to-front writer.
        mapAdapter.value.encodeWithTag(writer, 2, value.goods_type_map)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
      }

      override fun decode(reader: ProtoReader): UsingGoodsInfo {
        var uid: String = ""
        val goods_type_map = mutableMapOf<String, UsingGoodsItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uid = ProtoAdapter.STRING.decode(reader)
            // Each tag-2 record normally carries one entry, and putAll merges it into the map;
            // when a key repeats, the entry read later replaces the earlier one.
            2 -> goods_type_map.putAll(mapAdapter.value.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return UsingGoodsInfo(
          uid = uid,
          goods_type_map = goods_type_map,
          unknownFields = unknownFields
        )
      }

      // Each map value is redacted through UsingGoodsItem.ADAPTER and the unknown bytes are
      // dropped, while uid and the map keys stay as they are.
      override fun redact(value: UsingGoodsInfo): UsingGoodsInfo = value.copy(
        goods_type_map = value.goods_type_map.redactElements(UsingGoodsItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
