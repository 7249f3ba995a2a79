/*
 * Holds a shop response made of a repeated int64 list and one int64 scalar, and turns it into
 * protobuf bytes and back through the companion ADAPTER. The list is written as one packed field
 * under tag 1, and balance_confirm is written only when it is non-zero. Decoding collects the
 * tag-1 values into a list created when the first one is seen. It keeps other tags in
 * unknownFields and then builds a new instance. equals and hashCode cover the list, the scalar and
 * the unknown bytes.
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
import com.squareup.wire.`internal`.immutableCopyOf
import okio.ByteString

public class ShopResp(
  gift_ids: List<Long> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "balanceConfirm",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val balance_confirm: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ShopResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "giftIds",
    label = WireField.Label.PACKED,
    schemaIndex = 0
  )
  /**
   * The property is set from immutableCopyOf, not straight from the constructor parameter, and
   * this value is what equals, hashCode, copy and the adapter read.
   */
  public val gift_ids: List<Long> = immutableCopyOf("gift_ids", gift_ids)

  /**
   * Always throws, so instances come only from the constructor or copy.
   */
  override public fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override public fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ShopResp) return false
    if (unknownFields != other.unknownFields) return false
    if (gift_ids != other.gift_ids) return false
    if (balance_confirm != other.balance_confirm) return false
    return true
  }

  override public fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + gift_ids.hashCode()
      result = result * 37 + balance_confirm.hashCode()
      hashCode = result
    }
    return result
  }

  override public fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out of the text entirely, while balance_confirm is always printed,
    // even when it is 0.
    if (gift_ids.isNotEmpty()) result += """gift_ids=$gift_ids"""
    result += """balance_confirm=$balance_confirm"""
    return result.joinToString(prefix = "ShopResp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    gift_ids: List<Long> = this.gift_ids,
    balance_confirm: Long = this.balance_confirm,
    unknownFields: ByteString = this.unknownFields
  ): ShopResp = ShopResp(gift_ids, balance_confirm, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ShopResp> = object : ProtoAdapter<ShopResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ShopResp::class, 
      "type.googleapis.com/o2.net.ShopResp", 
      Syntax.PROTO_3, 
      null, 
      "api/gift_svc.proto"
    ) {
      override fun encodedSize(value: ShopResp): Int {
        var size = value.unknownFields.size
        // The list goes to the packed adapter with no empty check, unlike the scalar, which is
        // skipped when it is 0.
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(1, value.gift_ids)
        if (value.balance_confirm != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.balance_confirm)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ShopResp) {
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.gift_ids)
        if (value.balance_confirm != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.balance_confirm)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ShopResp) {
        writer.writeBytes(value.unknownFields)
        if (value.balance_confirm != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.balance_confirm)
        // Written last because the reverse writer prepends. Tag 1 thus comes before tag 2 in the
        // output, and the unknown bytes end up at the tail.
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.gift_ids)
      }

      override fun decode(reader: ProtoReader): ShopResp {
        var gift_ids: MutableList<Long>? = null
        var balance_confirm: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Tag 1 may arrive once per value or as one packed run, and every value decoded here
            // is appended. Repeated occurrences add to the list rather than replace it.
            1 -> {
              if (gift_ids == null) {
                // Pre-size from the remaining field bytes; each varint takes at least one byte.
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                  .coerceAtMost(Int.MAX_VALUE.toLong())
                  .toInt()
                // For a packed run of 3 bytes the capacity is 3, an upper bound on how many values
                // the run can hold. coerceAtMost stops a very large length from overflowing the
                // Int conversion.
                gift_ids = ArrayList(initialCapacity)
              }
              gift_ids!!.add(ProtoAdapter.INT64.decode(reader))
            }
            2 -> balance_confirm = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ShopResp(
          gift_ids = gift_ids.orEmpty(),
          balance_confirm = balance_confirm,
          unknownFields = unknownFields
        )
      }

      // Keeps the list and the balance, and drops only the unknown bytes.
      override fun redact(value: ShopResp): ShopResp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
