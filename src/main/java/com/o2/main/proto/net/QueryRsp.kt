/*
 * Holds a list of GoodsInfo entries as an immutable proto3 response, with a companion ADAPTER that
 * converts it to and from protobuf bytes. Each entry is written as its own length-delimited tag-1
 * record through GoodsInfo.ADAPTER, so the list is not packed. Decoding appends entries in the
 * order they arrive and keeps unrecognized tags in unknownFields. Redaction differs from a plain
 * copy: every entry also goes through GoodsInfo's own redaction.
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

class QueryRsp(
  goods_list: List<GoodsInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<QueryRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "goodsList",
    schemaIndex = 0
  )
  val goods_list: List<GoodsInfo> = immutableCopyOf("goods_list", goods_list)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QueryRsp) return false
    if (unknownFields != other.unknownFields) return false
    // The comparison is in order and defers to GoodsInfo equality for each entry.
    if (goods_list != other.goods_list) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + goods_list.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is omitted; otherwise each entry prints through its own toString.
    if (goods_list.isNotEmpty()) result += """goods_list=$goods_list"""
    return result.joinToString(prefix = "QueryRsp{", separator = ", ", postfix = "}")
  }

  fun copy(goods_list: List<GoodsInfo> = this.goods_list, unknownFields: ByteString =
      this.unknownFields): QueryRsp = QueryRsp(goods_list, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<QueryRsp> = object : ProtoAdapter<QueryRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      QueryRsp::class, 
      "type.googleapis.com/o2.net.QueryRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/goods_svc.proto"
    ) {
      override fun encodedSize(value: QueryRsp): Int {
        var size = value.unknownFields.size
        // Each entry costs a tag byte, a length prefix and its own size; two 10-byte entries give
        // 2 × (1 + 1 + 10) = 24, and an empty list adds nothing.
        size += GoodsInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.goods_list)
        return size
      }

      override fun encode(writer: ProtoWriter, value: QueryRsp) {
        GoodsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.goods_list)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: QueryRsp) {
        writer.writeBytes(value.unknownFields)
        // The reverse writer builds back to front, so writing unknownFields first leaves them
        // after the entries, as in the forward encode.
        GoodsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.goods_list)
      }

      override fun decode(reader: ProtoReader): QueryRsp {
        // There is no pre-sizing here, because each entry arrives as a separate record and the
        // count is not known in advance.
        val goods_list = mutableListOf<GoodsInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record is decoded as one nested GoodsInfo and appended, so repeated
            // records accumulate rather than replace earlier ones.
            1 -> goods_list.add(GoodsInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return QueryRsp(
          goods_list = goods_list,
          unknownFields = unknownFields
        )
      }

      // Besides dropping unknown bytes, each entry is passed through GoodsInfo.ADAPTER's
      // redaction, so sensitive fields inside the goods are handled by that adapter.
      override fun redact(value: QueryRsp): QueryRsp = value.copy(
        goods_list = value.goods_list.redactElements(GoodsInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
