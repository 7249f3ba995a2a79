/*
 * Describes a response that lists SkuGoods entries together with a transfer_url string, and
 * provides the adapter that converts it to and from protobuf bytes. Each goods entry is written as
 * its own tag-1 record by SkuGoods.ADAPTER, and decode appends the entries in arrival order.
 * transfer_url is written only when it differs from the default string and otherwise decodes back
 * to that default. Unknown tags are kept as raw bytes and written last. Redaction is passed down
 * to each goods entry.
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

/**
 * goods_list comes first in the constructor but is not declared there as a val; it is stored
 * through immutableCopyOf in the class body.
 */
class ListGoodsRsp(
  goods_list: List<SkuGoods> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "transferUrl",
    schemaIndex = 1
  )
  val transfer_url: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ListGoodsRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.SkuGoods#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "goodsList",
    schemaIndex = 0
  )
  /**
   * The name "goods_list" is passed to immutableCopyOf together with the list.
   */
  val goods_list: List<SkuGoods> = immutableCopyOf("goods_list", goods_list)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ListGoodsRsp> = object : ProtoAdapter<ListGoodsRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ListGoodsRsp::class, 
      "type.googleapis.com/o2.net.ListGoodsRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/assets_svc.proto"
    ) {
      // Must skip exactly what encode skips, or length prefixes would not match the bytes.
      // Example: no goods and a 3-byte ASCII transfer_url give tag 1 + length 1 + 3 = 5 bytes.
      override fun encodedSize(value: ListGoodsRsp): Int {
        var size = value.unknownFields.size
        size += SkuGoods.ADAPTER.asRepeated().encodedSizeWithTag(1, value.goods_list)
        if (value.transfer_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.transfer_url)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ListGoodsRsp) {
        SkuGoods.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.goods_list)
        if (value.transfer_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.transfer_url)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse order of the forward encode, since the reverse writer fills its buffer from the
      // end.
      override fun encode(writer: ReverseProtoWriter, value: ListGoodsRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.transfer_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.transfer_url)
        SkuGoods.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.goods_list)
      }

      // goods_list gathers every tag-1 record in order; if tag 2 repeats, the last string wins.
      override fun decode(reader: ProtoReader): ListGoodsRsp {
        val goods_list = mutableListOf<SkuGoods>()
        var transfer_url: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> goods_list.add(SkuGoods.ADAPTER.decode(reader))
            2 -> transfer_url = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ListGoodsRsp(
          goods_list = goods_list,
          transfer_url = transfer_url,
          unknownFields = unknownFields
        )
      }

      // Each SkuGoods entry is redacted by its own adapter; transfer_url is kept as is.
      override fun redact(value: ListGoodsRsp): ListGoodsRsp = value.copy(
        goods_list = value.goods_list.redactElements(SkuGoods.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }

  fun copy(
    goods_list: List<SkuGoods> = this.goods_list,
    transfer_url: String = this.transfer_url,
    unknownFields: ByteString = this.unknownFields
  ): ListGoodsRsp = ListGoodsRsp(goods_list, transfer_url, unknownFields)

  /**
   * goods_list is compared element by element in order.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListGoodsRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (goods_list != other.goods_list) return false
    if (transfer_url != other.transfer_url) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + goods_list.hashCode()
      result = result * 37 + transfer_url.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list is omitted when empty, while transfer_url is always printed after passing through
    // sanitize.
    if (goods_list.isNotEmpty()) result += """goods_list=$goods_list"""
    result += """transfer_url=${sanitize(transfer_url)}"""
    return result.joinToString(prefix = "ListGoodsRsp{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
}
