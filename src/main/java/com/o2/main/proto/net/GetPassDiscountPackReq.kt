/*
 * Holds an immutable proto3 request with one optional ShowGoodsExtParam and keeps unrecognised
 * field bytes so they survive a decode and re-encode. The companion ADAPTER sizes, writes, reads
 * and redacts it. equals, hashCode, toString and copy all work over that single field plus the
 * unknown bytes.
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

class GetPassDiscountPackReq(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.ShowGoodsExtParam#ADAPTER",
    jsonName = "showGoodsParam",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val show_goods_param: ShowGoodsExtParam? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetPassDiscountPackReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so changed requests must be made with copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetPassDiscountPackReq) return false
    // Requests with the same show_goods_param but different unread fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (show_goods_param != other.show_goods_param) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in the inherited field, where 0 means not computed; the value is unknownFields' hash
    // times 37 plus the param's hash, or plus 0 when the param is null.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (show_goods_param?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A request with no param prints as "GetPassDiscountPackReq{}".
    if (show_goods_param != null) result += """show_goods_param=$show_goods_param"""
    return result.joinToString(prefix = "GetPassDiscountPackReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    show_goods_param: ShowGoodsExtParam? = this.show_goods_param,
    unknownFields: ByteString = this.unknownFields,
  ): GetPassDiscountPackReq = GetPassDiscountPackReq(show_goods_param, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetPassDiscountPackReq> = object :
        ProtoAdapter<GetPassDiscountPackReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetPassDiscountPackReq::class, 
      "type.googleapis.com/o2.net.GetPassDiscountPackReq", 
      Syntax.PROTO_3, 
      null, 
      "api/rights_svc.proto"
    ) {
      public override fun encodedSize(`value`: GetPassDiscountPackReq): Int {
        // A null param adds nothing, so a request with no param and no unknown bytes encodes to
        // zero bytes.
        var size = value.unknownFields.size
        if (value.show_goods_param != null) size +=
            ShowGoodsExtParam.ADAPTER.encodedSizeWithTag(1, value.show_goods_param)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetPassDiscountPackReq) {
        if (value.show_goods_param != null) ShowGoodsExtParam.ADAPTER.encodeWithTag(writer, 1,
            value.show_goods_param)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GetPassDiscountPackReq) {
        // The reverse writer fills from the end, so unknown bytes go first here to land after tag
        // 1 in the output.
        writer.writeBytes(value.unknownFields)
        if (value.show_goods_param != null) ShowGoodsExtParam.ADAPTER.encodeWithTag(writer, 1,
            value.show_goods_param)
      }

      public override fun decode(reader: ProtoReader): GetPassDiscountPackReq {
        var show_goods_param: ShowGoodsExtParam? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 repeats, the last value read wins; any other tag is kept in the unknown
            // bytes.
            1 -> show_goods_param = ShowGoodsExtParam.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetPassDiscountPackReq(
          show_goods_param = show_goods_param,
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: GetPassDiscountPackReq): GetPassDiscountPackReq =
          value.copy(
        show_goods_param = value.show_goods_param?.let(ShowGoodsExtParam.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
