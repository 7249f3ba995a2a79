/*
 * Holds a reply that maps string keys to UsingGoodsInfo values, and turns it into protobuf bytes
 * and back through the companion ADAPTER. The map is copied at construction, and equals, hashCode
 * and toString combine it with unknownFields, which holds bytes for fields this schema does not
 * name. The adapter's decode builds the map one entry at a time, and its encoders write the map
 * and then pass unknownFields on, so those bytes survive a round trip.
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

class GetUsingGoodsRsp(
  using_goods_map: Map<String, UsingGoodsInfo> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUsingGoodsRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.o2.main.proto.net.UsingGoodsInfo#ADAPTER",
    jsonName = "usingGoodsMap",
    schemaIndex = 0
  )
  /**
   * Keeps an immutable copy, so later changes to the caller's map do not reach this message.
   */
  val using_goods_map: Map<String, UsingGoodsInfo> = immutableCopyOf("using_goods_map",
      using_goods_map)

  /**
   * Always throws, so copy is the only way to get a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(using_goods_map: Map<String, UsingGoodsInfo> = this.using_goods_map,
      unknownFields: ByteString = this.unknownFields): GetUsingGoodsRsp =
      GetUsingGoodsRsp(using_goods_map, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUsingGoodsRsp) return false
    // Unknown fields count as well, so two replies with the same map but different unrecognized
    // bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (using_goods_map != other.using_goods_map) return false
    return true
  }

  override fun hashCode(): Int {
    // The base class caches the hash in hashCode, where 0 means not yet computed, so a result that
    // works out to 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + using_goods_map.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map is left out, so an empty reply prints as GetUsingGoodsRsp{}.
    if (using_goods_map.isNotEmpty()) result += """using_goods_map=$using_goods_map"""
    return result.joinToString(prefix = "GetUsingGoodsRsp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUsingGoodsRsp> = object : ProtoAdapter<GetUsingGoodsRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUsingGoodsRsp::class, 
      "type.googleapis.com/o2.net.GetUsingGoodsRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/user_bag_svc.proto"
    ) {
      // Built on first use rather than when the companion starts, and it writes each map entry as
      // its own tag-1 record.
      private val using_goods_map: ProtoAdapter<Map<String, UsingGoodsInfo>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, UsingGoodsInfo.ADAPTER) }

      override fun encodedSize(value: GetUsingGoodsRsp): Int {
        var size = value.unknownFields.size
        size += using_goods_map.encodedSizeWithTag(1, value.using_goods_map)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUsingGoodsRsp) {
        using_goods_map.encodeWithTag(writer, 1, value.using_goods_map)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetUsingGoodsRsp) {
        // The reverse writer fills from the end, so writing unknownFields first places them after
        // the map, which matches the forward encode.
        writer.writeBytes(value.unknownFields)
        using_goods_map.encodeWithTag(writer, 1, value.using_goods_map)
      }

      override fun decode(reader: ProtoReader): GetUsingGoodsRsp {
        val using_goods_map = mutableMapOf<String, UsingGoodsInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record carries one entry, and putAll lets a later record replace an
            // earlier one with the same key, so a→x followed by a→y leaves a→y.
            1 -> using_goods_map.putAll(this.using_goods_map.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUsingGoodsRsp(
          using_goods_map = using_goods_map,
          unknownFields = unknownFields
        )
      }

      // Values are redacted through UsingGoodsInfo.ADAPTER, keys are kept as they are, and unknown
      // fields are dropped.
      override fun redact(value: GetUsingGoodsRsp): GetUsingGoodsRsp = value.copy(
        using_goods_map = value.using_goods_map.redactElements(UsingGoodsInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
