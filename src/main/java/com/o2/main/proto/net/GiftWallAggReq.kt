/*
 * Carries three int64 values, fuid, category_id and count, as a proto3 request message, and the
 * companion ADAPTER converts it to and from wire bytes. Every field defaults to 0. ADAPTER skips
 * any field equal to 0 when sizing and writing, and decode starts each field at 0, so a missing
 * field and an explicit 0 read back the same. Unrecognised tags survive decoding in unknownFields
 * and are written back out after the known fields.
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
 * 礼物汇总
 */
class GiftWallAggReq(
  fuid: Long = 0L,
  category_id: Long = 0L,
  count: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GiftWallAggReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  /**
   * Written under tag 1 only when non-zero, so 0 can never be told apart from absent.
   */
  val fuid: Long = fuid

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "categoryId",
    schemaIndex = 1
  )
  val category_id: Long = category_id

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val count: Long = count

  /**
   * This message has no builder, so this call always throws; derive changed instances with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    fuid: Long = this.fuid,
    category_id: Long = this.category_id,
    count: Long = this.count,
    unknownFields: ByteString = this.unknownFields
  ): GiftWallAggReq = GiftWallAggReq(fuid, category_id, count, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GiftWallAggReq) return false
    // Unrecognised bytes count toward equality, so equal values with different unknown fields
    // compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (fuid != other.fuid) return false
    if (category_id != other.category_id) return false
    if (count != other.count) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // A zero cache means the hash is rebuilt here by folding each field in with a factor of 37; a
    // hash that itself computes to 0 is rebuilt on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fuid.hashCode()
      result = result * 37 + category_id.hashCode()
      result = result * 37 + count.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All three values are printed even when 0.
    result += """fuid=$fuid"""
    result += """category_id=$category_id"""
    result += """count=$count"""
    return result.joinToString(prefix = "GiftWallAggReq{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GiftWallAggReq> = object : ProtoAdapter<GiftWallAggReq>(
      FieldEncoding.LENGTH_DELIMITED,
      GiftWallAggReq::class,
      "type.googleapis.com/o2.net.GiftWallAggReq",
      Syntax.PROTO_3,
      null,
      "api/user_svc.proto"
    ) {
      override fun encodedSize(value: GiftWallAggReq): Int {
        var size = value.unknownFields.size
        // A field costs one tag byte plus its varint: fuid = 300 adds 1 + 2 = 3 bytes, a negative
        // value always takes 10 varint bytes, and 0 adds nothing.
        if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.fuid)
        if (value.category_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.category_id)
        if (value.count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.count)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GiftWallAggReq) {
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
        if (value.category_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.category_id)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.count)
        // Unknown bytes go last, after the known fields in tag order, which is the same layout the
        // reverse encoder below produces.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GiftWallAggReq) {
        writer.writeBytes(value.unknownFields)
        // Fields are written in descending tag order because ReverseProtoWriter prepends, leaving
        // tag 1 first in the final bytes.
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.count)
        if (value.category_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.category_id)
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
      }

      override fun decode(reader: ProtoReader): GiftWallAggReq {
        var fuid: Long = 0L
        var category_id: Long = 0L
        var count: Long = 0L
        // If a tag appears more than once, each read overwrites the variable, so the last
        // occurrence wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> fuid = ProtoAdapter.INT64.decode(reader)
            2 -> category_id = ProtoAdapter.INT64.decode(reader)
            3 -> count = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GiftWallAggReq(
          fuid = fuid,
          category_id = category_id,
          count = count,
          unknownFields = unknownFields
        )
      }

      // No field is marked for redaction, so only unknown fields are dropped and all three values
      // are kept.
      override fun redact(value: GiftWallAggReq): GiftWallAggReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
