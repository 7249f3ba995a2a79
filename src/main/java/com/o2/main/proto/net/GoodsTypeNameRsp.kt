/*
 * Carries a response holding two string-keyed maps, with I18N values under tag 1 and
 * GoodsSubTypeNames values under tag 2, and converts it to and from protobuf bytes through the
 * companion's ADAPTER. Each map is written as tagged map entries through an adapter built from the
 * STRING key adapter and the value type's own ADAPTER. Decoding merges every entry it meets into
 * mutable maps and keeps unrecognized tags as unknownFields, which encode writes back after the
 * known fields. Equality and the cached hash cover both maps and the unknown bytes.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

public class GoodsTypeNameRsp(
  goods_type_i18n: Map<String, I18N> = emptyMap(),
  sub_type_i18n: Map<String, GoodsSubTypeNames> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GoodsTypeNameRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.I18N#ADAPTER",
    jsonName = "goodsTypeI18n",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0
  )
  public val goods_type_i18n: Map<String, I18N> = immutableCopyOf("goods_type_i18n",
      goods_type_i18n)

  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.GoodsSubTypeNames#ADAPTER",
    jsonName = "subTypeI18n",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1
  )
  public val sub_type_i18n: Map<String, GoodsSubTypeNames> = immutableCopyOf("sub_type_i18n",
      sub_type_i18n)

  /**
   * Always throws; changed instances come from copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GoodsTypeNameRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (goods_type_i18n != other.goods_type_i18n) return false
    if (sub_type_i18n != other.sub_type_i18n) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is computed once and stored in the base class, with 0 meaning not yet computed, so
    // a true hash of 0 is simply recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + goods_type_i18n.hashCode()
      result = result * 37 + sub_type_i18n.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty maps are omitted, so an empty response prints GoodsTypeNameRsp{}. Map values appear
    // through their own toString, without sanitize.
    if (goods_type_i18n.isNotEmpty()) result += """goods_type_i18n=$goods_type_i18n"""
    if (sub_type_i18n.isNotEmpty()) result += """sub_type_i18n=$sub_type_i18n"""
    return result.joinToString(prefix = "GoodsTypeNameRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    goods_type_i18n: Map<String, I18N> = this.goods_type_i18n,
    sub_type_i18n: Map<String, GoodsSubTypeNames> = this.sub_type_i18n,
    unknownFields: ByteString = this.unknownFields
  ): GoodsTypeNameRsp = GoodsTypeNameRsp(goods_type_i18n, sub_type_i18n, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GoodsTypeNameRsp> = object : ProtoAdapter<GoodsTypeNameRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GoodsTypeNameRsp::class, 
      "type.googleapis.com/o2.net.GoodsTypeNameRsp", 
      PROTO_3, 
      null, 
      "api/goods_svc.proto"
    ) {
      // This is created lazily on first use, so I18N.ADAPTER is read only when this adapter first
      // sizes, encodes or decodes, not while the companion is being initialized.
      private val goods_type_i18nAdapter: ProtoAdapter<Map<String, I18N>> by lazy {
          ProtoAdapter.newMapAdapter(STRING, I18N.ADAPTER) }

      private val sub_type_i18nAdapter: ProtoAdapter<Map<String, GoodsSubTypeNames>> by lazy {
          ProtoAdapter.newMapAdapter(STRING, GoodsSubTypeNames.ADAPTER) }

      public override fun encodedSize(value: GoodsTypeNameRsp): Int {
        var size = value.unknownFields.size
        // An empty map adds zero bytes, since the map adapter writes one tagged entry per key and
        // there are none.
        size += goods_type_i18nAdapter.encodedSizeWithTag(1, value.goods_type_i18n)
        size += sub_type_i18nAdapter.encodedSizeWithTag(2, value.sub_type_i18n)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GoodsTypeNameRsp) {
        goods_type_i18nAdapter.encodeWithTag(writer, 1, value.goods_type_i18n)
        sub_type_i18nAdapter.encodeWithTag(writer, 2, value.sub_type_i18n)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front (unknown bytes, then map 2, then map 1), so the finished bytes match
      // the forward encode's order.
      public override fun encode(writer: ReverseProtoWriter, value: GoodsTypeNameRsp) {
        writer.writeBytes(value.unknownFields)
        sub_type_i18nAdapter.encodeWithTag(writer, 2, value.sub_type_i18n)
        goods_type_i18nAdapter.encodeWithTag(writer, 1, value.goods_type_i18n)
      }

      public override fun decode(reader: ProtoReader): GoodsTypeNameRsp {
        val goods_type_i18n = mutableMapOf<String, I18N>()
        val sub_type_i18n = mutableMapOf<String, GoodsSubTypeNames>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 decodes as a map and is merged in with putAll. If a key
            // repeats across occurrences, the later entry replaces the earlier one.
            1 -> goods_type_i18n.putAll(goods_type_i18nAdapter.decode(reader))
            2 -> sub_type_i18n.putAll(sub_type_i18nAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GoodsTypeNameRsp(
          goods_type_i18n = goods_type_i18n,
          sub_type_i18n = sub_type_i18n,
          unknownFields = unknownFields
        )
      }

      // Values are redacted element by element through their own adapters while the keys are kept,
      // and the unknown bytes are dropped.
      public override fun redact(value: GoodsTypeNameRsp): GoodsTypeNameRsp = value.copy(
        goods_type_i18n = value.goods_type_i18n.redactElements(I18N.ADAPTER),
        sub_type_i18n = value.sub_type_i18n.redactElements(GoodsSubTypeNames.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
