/*
 * Wraps one goods type string under tag 1 as a protobuf message, whose companion ADAPTER sizes,
 * encodes, decodes and redacts it. The empty string is the default and is never written, so a
 * message built with no arguments encodes to just its unknown bytes, which is zero bytes when
 * there are none. Decoding keeps any unrecognized tags in unknownFields, so they survive a decode
 * and re-encode. Equality and the cached hash cover the string and the unknown bytes.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class GoodsWearStatus(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "goodsType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val goods_type: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GoodsWearStatus, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; a changed instance comes from copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GoodsWearStatus) return false
    if (unknownFields != other.unknownFields) return false
    if (goods_type != other.goods_type) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is computed once and cached in the base class; a genuine hash of 0 is simply
    // recomputed each time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + goods_type.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The field is printed even when empty, after passing through sanitize, so the text always has
    // a goods_type entry.
    result += """goods_type=${sanitize(goods_type)}"""
    return result.joinToString(prefix = "GoodsWearStatus{", separator = ", ", postfix = "}")
  }

  public fun copy(goods_type: String = this.goods_type, unknownFields: ByteString =
      this.unknownFields): GoodsWearStatus = GoodsWearStatus(goods_type, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GoodsWearStatus> = object : ProtoAdapter<GoodsWearStatus>(
      FieldEncoding.LENGTH_DELIMITED, 
      GoodsWearStatus::class, 
      "type.googleapis.com/o2.net.GoodsWearStatus", 
      PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      public override fun encodedSize(value: GoodsWearStatus): Int {
        var size = value.unknownFields.size
        // For example, goods_type "hat" costs 1 key byte, 1 length byte and 3 data bytes, 5 in
        // all, plus any unknown bytes.
        if (value.goods_type != "") size += STRING.encodedSizeWithTag(1, value.goods_type)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GoodsWearStatus) {
        if (value.goods_type != "") STRING.encodeWithTag(writer, 1, value.goods_type)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: GoodsWearStatus) {
        writer.writeBytes(value.unknownFields)
        if (value.goods_type != "") STRING.encodeWithTag(writer, 1, value.goods_type)
      }

      public override fun decode(reader: ProtoReader): GoodsWearStatus {
        var goods_type: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last one read is kept; with no
            // tag 1 the value stays empty.
            1 -> goods_type = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GoodsWearStatus(
          goods_type = goods_type,
          unknownFields = unknownFields
        )
      }

      // The string is kept as is; only the unknown bytes are removed.
      public override fun redact(value: GoodsWearStatus): GoodsWearStatus = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
