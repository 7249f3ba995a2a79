/*
 * Carries a request naming goods types as a list of strings, plus a flag for including sub types,
 * and converts it to and from protobuf bytes through the companion's ADAPTER. Construction, copy
 * and decode all build instances through the primary constructor, so each instance holds its list
 * through immutableCopyOf. Encoding writes field 1, then field 2, then any preserved unknown
 * bytes. Decoding keeps unrecognized tags in unknownFields, so a decode followed by an encode
 * carries them through. Instances compare and hash by value, including unknownFields.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GoodsTypeNameReq(
  goods_type: List<String> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "includeSubTypes",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val include_sub_types: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GoodsTypeNameReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "goodsType",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  public val goods_type: List<String> = immutableCopyOf("goods_type", goods_type)

  /**
   * Always throws, so a changed instance has to come from copy or from a new constructor call.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GoodsTypeNameReq) return false
    if (unknownFields != other.unknownFields) return false
    if (goods_type != other.goods_type) return false
    if (include_sub_types != other.include_sub_types) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base message's hashCode field, and 0 means not yet computed. A
    // message whose hash really is 0 recomputes it on every call and gets the same value each
    // time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + goods_type.hashCode()
      result = result * 37 + include_sub_types.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out of the text, but the flag is printed even when false; a default
    // instance prints GoodsTypeNameReq{include_sub_types=false}.
    if (goods_type.isNotEmpty()) result += """goods_type=${sanitize(goods_type)}"""
    result += """include_sub_types=$include_sub_types"""
    return result.joinToString(prefix = "GoodsTypeNameReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    goods_type: List<String> = this.goods_type,
    include_sub_types: Boolean = this.include_sub_types,
    unknownFields: ByteString = this.unknownFields
  ): GoodsTypeNameReq = GoodsTypeNameReq(goods_type, include_sub_types, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GoodsTypeNameReq> = object : ProtoAdapter<GoodsTypeNameReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GoodsTypeNameReq::class, 
      "type.googleapis.com/o2.net.GoodsTypeNameReq", 
      PROTO_3, 
      null, 
      "api/goods_svc.proto"
    ) {
      // This must agree byte for byte with encode. For example, goods_type ["a"] with the flag
      // true gives 3 bytes for field 1 (key, length, one character) plus 2 for field 2 (key,
      // value), 5 in all, plus any unknown bytes.
      public override fun encodedSize(value: GoodsTypeNameReq): Int {
        var size = value.unknownFields.size
        size += STRING.asRepeated().encodedSizeWithTag(1, value.goods_type)
        // A false flag is the proto3 default and is not written, which matches OMIT_IDENTITY on
        // the field; decode turns its absence back into false.
        if (value.include_sub_types != false) size += BOOL.encodedSizeWithTag(2,
            value.include_sub_types)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GoodsTypeNameReq) {
        STRING.asRepeated().encodeWithTag(writer, 1, value.goods_type)
        if (value.include_sub_types != false) BOOL.encodeWithTag(writer, 2, value.include_sub_types)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so these steps run opposite to the forward encode and yield
      // the same layout: field 1, field 2, then unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, value: GoodsTypeNameReq) {
        writer.writeBytes(value.unknownFields)
        if (value.include_sub_types != false) BOOL.encodeWithTag(writer, 2, value.include_sub_types)
        STRING.asRepeated().encodeWithTag(writer, 1, value.goods_type)
      }

      public override fun decode(reader: ProtoReader): GoodsTypeNameReq {
        // Null means no element of field 1 has been seen yet. The list is created on the first
        // one, and each later occurrence of tag 1 is appended in arrival order.
        var goods_type: MutableList<String>? = null
        var include_sub_types: Boolean? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> (goods_type ?: mutableListOf<String>().also { goods_type = it
                }) += STRING.decode(reader)
            // If tag 2 appears more than once, the last value wins; if it never appears, the flag
            // falls back to false below.
            2 -> include_sub_types = BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GoodsTypeNameReq(
          goods_type = goods_type.orEmpty(),
          include_sub_types = include_sub_types ?: false,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; both declared fields are kept unchanged.
      public override fun redact(value: GoodsTypeNameReq): GoodsTypeNameReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
