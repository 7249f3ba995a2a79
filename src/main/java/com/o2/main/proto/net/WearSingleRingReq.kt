/*
 * Defines a Wire protobuf request carrying two INT64 ids, goods_id (tag 1) and bag_id (tag 2),
 * plus any unknown fields. Its ADAPTER sizes, writes and reads these two tags and leaves out any
 * id equal to 0. A request with both ids at 0 and no unknown fields therefore encodes to zero
 * bytes and decodes back to the same defaults.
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

class WearSingleRingReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "goodsId",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  val goods_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "bagId",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY
  )
  val bag_id: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<WearSingleRingReq, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WearSingleRingReq) return false
    if (unknownFields != other.unknownFields) return false
    if (goods_id != other.goods_id) return false
    if (bag_id != other.bag_id) return false
    return true
  }

  /**
   * The result is cached in the base class's hashCode field, but a computed 0 is never stored and
   * is recomputed on the next call. Example: goods_id=5 and bag_id=7 give (h×37+5)×37+7, where h
   * is the unknownFields hash.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + goods_id.hashCode()
      result = result * 37 + bag_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both ids are always printed, including 0, while unknownFields never appear.
    result += """goods_id=$goods_id"""
    result += """bag_id=$bag_id"""
    return result.joinToString(prefix = "WearSingleRingReq{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * Always throws; DeprecationLevel.ERROR already rejects Kotlin callers, and copy is the way to
   * derive a changed request.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    goods_id: Long = this.goods_id,
    bag_id: Long = this.bag_id,
    unknownFields: ByteString = this.unknownFields,
  ): WearSingleRingReq = WearSingleRingReq(goods_id, bag_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WearSingleRingReq> = object : ProtoAdapter<WearSingleRingReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      WearSingleRingReq::class, 
      "type.googleapis.com/o2.net.WearSingleRingReq",
      Syntax.PROTO_3, 
      null, 
      "api/single_svc.proto"
    ) {
      override fun encodedSize(value: WearSingleRingReq): Int {
        var size = value.unknownFields.size
        // Example: goods_id=5 and bag_id=0 give 2 bytes, one for the key and one for the varint,
        // plus the unknown bytes. goods_id=-1 would take 11, because a negative INT64 uses a
        // ten-byte varint.
        if (value.goods_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.goods_id)
        if (value.bag_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.bag_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: WearSingleRingReq) {
        if (value.goods_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.goods_id)
        if (value.bag_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.bag_id)
        writer.writeBytes(value.unknownFields)
      }

      // This is the forward order reversed, so both writers produce goods_id, then bag_id, then
      // the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: WearSingleRingReq) {
        writer.writeBytes(value.unknownFields)
        if (value.bag_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.bag_id)
        if (value.goods_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.goods_id)
      }

      override fun decode(reader: ProtoReader): WearSingleRingReq {
        var goodsId: Long = 0L
        var bagId: Long = 0L
        // Duplicate tags overwrite, so the last goods_id or bag_id wins. A missing tag leaves the
        // id at 0, which cannot be told apart from an explicit 0.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> goodsId = ProtoAdapter.INT64.decode(reader)
            2 -> bagId = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WearSingleRingReq(
          goods_id = goodsId,
          bag_id = bagId,
          unknownFields = unknownFields
        )
      }

      // Both ids are kept as they are; only the unknown bytes are removed.
      override fun redact(value: WearSingleRingReq): WearSingleRingReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serialization version for the class.
    private const val serialVersionUID: Long = 0L
  }
}
