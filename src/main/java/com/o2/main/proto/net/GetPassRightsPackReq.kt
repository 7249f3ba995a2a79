/*
 * Holds one request message with a single optional nested field, show_goods_param under tag 1, and
 * the ProtoAdapter that handles it. When the field is null it is neither sized nor written, and
 * decoding leaves it null if tag 1 never appears. Bytes under unrecognised tags are collected into
 * unknownFields and written back after the field. Equality, hashing and toString all cover that
 * one field plus unknownFields.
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
 *获取权益包请求
 */
class GetPassRightsPackReq(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.ShowGoodsExtParam#ADAPTER",
    jsonName = "showGoodsParam",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  val show_goods_param: ShowGoodsExtParam? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetPassRightsPackReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so a changed instance has to come from copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown bytes take part in equality, so messages with equal show_goods_param can still differ.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetPassRightsPackReq) return false
    if (unknownFields != other.unknownFields) return false
    if (show_goods_param != other.show_goods_param) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode with zero meaning "not computed". With show_goods_param
   * null, the result is unknownFields.hashCode() * 37.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (show_goods_param?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * A default instance prints as GetPassRightsPackReq{}, because the only field shows up only when
   * non-null.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (show_goods_param != null) result += """show_goods_param=$show_goods_param"""
    return result.joinToString(prefix = "GetPassRightsPackReq{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, including the unknown bytes.
   */
  fun copy(
    show_goods_param: ShowGoodsExtParam? = this.show_goods_param,
    unknownFields: ByteString = this.unknownFields
  ): GetPassRightsPackReq = GetPassRightsPackReq(show_goods_param, unknownFields)

  companion object {
    // This adapter is passed to the Message constructor. The type URL and the proto3 syntax flag
    // given here describe the message as api/rights_svc.proto declares it.
    @JvmField
    val ADAPTER: ProtoAdapter<GetPassRightsPackReq> = object :
        ProtoAdapter<GetPassRightsPackReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetPassRightsPackReq::class, 
      "type.googleapis.com/o2.net.GetPassRightsPackReq", 
      Syntax.PROTO_3, 
      null, 
      "api/rights_svc.proto"
    ) {
      // The size is the unknown bytes plus, when the field is present, its tag, length prefix and
      // body as ShowGoodsExtParam.ADAPTER measures them.
      override fun encodedSize(`value`: GetPassRightsPackReq): Int {
        var size = value.unknownFields.size
        if (value.show_goods_param != null) size +=
            ShowGoodsExtParam.ADAPTER.encodedSizeWithTag(1, value.show_goods_param)
        return size
      }

      // The field is written before the unknown bytes, the same order that encodedSize counts.
      override fun encode(writer: ProtoWriter, `value`: GetPassRightsPackReq) {
        if (value.show_goods_param != null) ShowGoodsExtParam.ADAPTER.encodeWithTag(writer, 1,
            value.show_goods_param)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds from the end, so the unknown bytes come first here and still end
      // up after the field in the output.
      override fun encode(writer: ReverseProtoWriter, `value`: GetPassRightsPackReq) {
        writer.writeBytes(value.unknownFields)
        if (value.show_goods_param != null) ShowGoodsExtParam.ADAPTER.encodeWithTag(writer, 1,
            value.show_goods_param)
      }

      // If tag 1 appears more than once, the last decoded value replaces the earlier ones. All
      // other tags are skipped and returned as unknownFields.
      override fun decode(reader: ProtoReader): GetPassRightsPackReq {
        var show_goods_param: ShowGoodsExtParam? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> show_goods_param = ShowGoodsExtParam.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetPassRightsPackReq(
          show_goods_param = show_goods_param,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested field with its own adapter when present and discards unknownFields.
      override fun redact(`value`: GetPassRightsPackReq): GetPassRightsPackReq = value.copy(
        show_goods_param = value.show_goods_param?.let(ShowGoodsExtParam.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
