/*
 * Defines an immutable proto3 request message with one optional ShowGoodsExtParam at tag 1, plus
 * the ProtoAdapter that sizes, writes, reads and redacts it. Callers build it with the constructor
 * or copy and hand it to ADAPTER to encode. Decoding collects tag 1 into a local and keeps every
 * other tag as raw bytes in unknownFields, which encode writes back so they round-trip. equals and
 * hashCode include unknownFields, and the hash is cached after its first computation.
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

class GetRecoPassSkuReq(
  show_goods_param: ShowGoodsExtParam? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRecoPassSkuReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.ShowGoodsExtParam#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showGoodsParam",
    schemaIndex = 0,
  )
  /**
   * Null means tag 1 was absent; a null value contributes no bytes when sized or encoded.
   */
  val show_goods_param: ShowGoodsExtParam? = show_goods_param

  /**
   * copy keeps unknownFields by default, so a changed request still carries any unrecognized
   * fields it was decoded with.
   */
  fun copy(show_goods_param: ShowGoodsExtParam? = this.show_goods_param,
      unknownFields: ByteString = this.unknownFields): GetRecoPassSkuReq =
      GetRecoPassSkuReq(show_goods_param, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRecoPassSkuReq) return false
    if (unknownFields != other.unknownFields) return false
    if (show_goods_param != other.show_goods_param) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the inherited field, where 0 means not yet computed; with show_goods_param null
    // the result is unknownFields.hashCode() * 37 + 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (show_goods_param?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A request without the parameter prints as GetRecoPassSkuReq{}.
    if (show_goods_param != null) result += """show_goods_param=$show_goods_param"""
    return result.joinToString(prefix = "GetRecoPassSkuReq{", separator = ", ", postfix = "}")
  }

  /**
   * This always throws; derive changed requests with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetRecoPassSkuReq> = object : ProtoAdapter<GetRecoPassSkuReq>(
      FieldEncoding.LENGTH_DELIMITED,
      GetRecoPassSkuReq::class,
      "type.googleapis.com/o2.net.GetRecoPassSkuReq",
      Syntax.PROTO_3,
      null,
      "api/rights_svc.proto"
    ) {
      override fun encodedSize(value: GetRecoPassSkuReq): Int {
        var size = value.unknownFields.size
        // The total must equal what encode writes: the unknown bytes plus, when present, tag 1
        // with its length prefix and nested body.
        size += ShowGoodsExtParam.ADAPTER.encodedSizeWithTag(1, value.show_goods_param)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetRecoPassSkuReq) {
        ShowGoodsExtParam.ADAPTER.encodeWithTag(writer, 1, value.show_goods_param)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes go first because the reverse writer prepends, so they end up after tag 1, as
      // in the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GetRecoPassSkuReq) {
        writer.writeBytes(value.unknownFields)
        ShowGoodsExtParam.ADAPTER.encodeWithTag(writer, 1, value.show_goods_param)
      }

      override fun decode(reader: ProtoReader): GetRecoPassSkuReq {
        var show_goods_param: ShowGoodsExtParam? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, and only the last one is kept.
            1 -> show_goods_param = ShowGoodsExtParam.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRecoPassSkuReq(
          show_goods_param = show_goods_param,
          unknownFields = unknownFields
        )
      }

      // The nested parameter is redacted through its own adapter and the unknown bytes are
      // dropped, so only known, redacted content remains.
      override fun redact(value: GetRecoPassSkuReq): GetRecoPassSkuReq = value.copy(
        show_goods_param = value.show_goods_param?.let(ShowGoodsExtParam.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
