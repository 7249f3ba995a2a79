/*
 * Holds a proto3 response with a repeated list of SkuGoods and three string fields, and turns it
 * into and out of protobuf bytes through the companion ADAPTER, which Wire's Message base receives
 * in the constructor. To encode, encodedSize gives the byte count, and then one of the two encode
 * overloads writes the fields. decode reads tags in any order and rebuilds an instance through the
 * constructor. Tags it does not recognise are kept as unknownFields bytes and written back out, so
 * a round trip keeps fields this class does not know. Instances never change; copy makes altered
 * versions.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Every default is a proto3 identity value (empty list, empty string), so ListShowGoodsRsp() has
 * an encodedSize of zero and encodes to no bytes.
 */
class ListShowGoodsRsp(
  goods_list: List<SkuGoods> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "transferUrl",
    schemaIndex = 1,
  )
  val transfer_url: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "selectedSku",
    schemaIndex = 2,
  )
  val selected_sku: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showStyle",
    schemaIndex = 3,
  )
  val show_style: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ListShowGoodsRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * goods_list is declared in the body rather than in the constructor so that the constructor
   * argument can be replaced by an immutable copy; being REPEATED, each element goes on the wire
   * as its own tag-1 entry.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.SkuGoods#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "goodsList",
    schemaIndex = 0,
  )
  val goods_list: List<SkuGoods> = immutableCopyOf("goods_list", goods_list)

  /**
   * Always throws; build changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    goods_list: List<SkuGoods> = this.goods_list,
    transfer_url: String = this.transfer_url,
    selected_sku: String = this.selected_sku,
    show_style: String = this.show_style,
    unknownFields: ByteString = this.unknownFields,
  ): ListShowGoodsRsp = ListShowGoodsRsp(goods_list, transfer_url, selected_sku, show_style,
      unknownFields)

  /**
   * unknownFields takes part in equality, so two messages with the same known fields but different
   * retained unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListShowGoodsRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (goods_list != other.goods_list) return false
    if (transfer_url != other.transfer_url) return false
    if (selected_sku != other.selected_sku) return false
    if (show_style != other.show_style) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, with 0 meaning not yet computed, so a hash
   * that really is 0 is recomputed on each call; caching holds because every field is a val and
   * goods_list cannot be changed.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + goods_list.hashCode()
      result = result * 37 + transfer_url.hashCode()
      result = result * 37 + selected_sku.hashCode()
      result = result * 37 + show_style.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * goods_list is printed only when non-empty, the three strings are always printed after passing
   * through sanitize, and unknownFields is never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (goods_list.isNotEmpty()) result += """goods_list=$goods_list"""
    result += """transfer_url=${sanitize(transfer_url)}"""
    result += """selected_sku=${sanitize(selected_sku)}"""
    result += """show_style=${sanitize(show_style)}"""
    return result.joinToString(prefix = "ListShowGoodsRsp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ListShowGoodsRsp> = object : ProtoAdapter<ListShowGoodsRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ListShowGoodsRsp::class, 
      "type.googleapis.com/o2.net.ListShowGoodsRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/assets_svc.proto"
    ) {
      // Example: transfer_url = "abc" adds 5 bytes (one tag byte for field 2, one length byte,
      // three UTF-8 bytes), while an empty string adds nothing; these skips must match encode, or
      // a length prefix written from this size would be wrong.
      override fun encodedSize(`value`: ListShowGoodsRsp): Int {
        var size = value.unknownFields.size
        size += SkuGoods.ADAPTER.asRepeated().encodedSizeWithTag(1, value.goods_list)
        if (value.transfer_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.transfer_url)
        if (value.selected_sku != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.selected_sku)
        if (value.show_style != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.show_style)
        return size
      }

      // Writes fields in ascending tag order and appends the retained unknown bytes last.
      override fun encode(writer: ProtoWriter, `value`: ListShowGoodsRsp) {
        SkuGoods.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.goods_list)
        if (value.transfer_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.transfer_url)
        if (value.selected_sku != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.selected_sku)
        if (value.show_style != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.show_style)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the back, so it emits unknownFields first and
      // then tags 4 down to 1, giving the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: ListShowGoodsRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.show_style != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.show_style)
        if (value.selected_sku != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.selected_sku)
        if (value.transfer_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.transfer_url)
        SkuGoods.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.goods_list)
      }

      // A field that is missing keeps its empty default, so an absent string and an empty one
      // decode alike; a repeated string tag overwrites the earlier value, while each tag-1 entry
      // appends one SkuGoods.
      override fun decode(reader: ProtoReader): ListShowGoodsRsp {
        val goods_list = mutableListOf<SkuGoods>()
        var transfer_url: String = ""
        var selected_sku: String = ""
        var show_style: String = ""
        // forEachTag runs the block once per tag and returns the bytes gathered by
        // readUnknownField as the unknownFields value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> goods_list.add(SkuGoods.ADAPTER.decode(reader))
            2 -> transfer_url = ProtoAdapter.STRING.decode(reader)
            3 -> selected_sku = ProtoAdapter.STRING.decode(reader)
            4 -> show_style = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ListShowGoodsRsp(
          goods_list = goods_list,
          transfer_url = transfer_url,
          selected_sku = selected_sku,
          show_style = show_style,
          unknownFields = unknownFields
        )
      }

      // Each SkuGoods is redacted through its own adapter and the unknown bytes are dropped; the
      // three strings carry over unchanged.
      override fun redact(`value`: ListShowGoodsRsp): ListShowGoodsRsp = value.copy(
        goods_list = value.goods_list.redactElements(SkuGoods.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
