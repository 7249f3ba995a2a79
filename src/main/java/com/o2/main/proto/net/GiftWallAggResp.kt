/*
 * Pairs a repeated list of GiftWallItem entries with two int64 counters, lighted_gift_num and
 * all_gift_num, in one proto3 response message, and the companion ADAPTER converts it to and from
 * wire bytes. The wire tags do not follow declaration order: list uses tag 2, lighted_gift_num tag
 * 1 and all_gift_num tag 5, and both encoders and decode go by those tags. Counters equal to 0 are
 * never written and read back as 0, while the list is written as one tag 2 entry per element and
 * read back by appending. Unknown tags are carried through in unknownFields.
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

class GiftWallAggResp(
  list: List<GiftWallItem> = emptyList(),
  lighted_gift_num: Long = 0L,
  all_gift_num: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GiftWallAggResp, Nothing>(ADAPTER, unknownFields) {
  /**
   * 礼物列表
   */
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.GiftWallItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * Declared first but sent under tag 2, and stored through immutableCopyOf rather than as passed
   * in.
   */
  val list: List<GiftWallItem> = immutableCopyOf("list", list)

  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "lightedGiftNum",
    schemaIndex = 1
  )
  /**
   * Uses tag 1 even though it is declared second; 0 is omitted on the wire.
   */
  val lighted_gift_num: Long = lighted_gift_num

  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "allGiftNum",
    schemaIndex = 2
  )
  /**
   * Uses tag 5, so tags 3 and 4 go to unknownFields if they arrive.
   */
  val all_gift_num: Long = all_gift_num

  /**
   * No builder exists for this message; this call always throws, so use copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    list: List<GiftWallItem> = this.list,
    lighted_gift_num: Long = this.lighted_gift_num,
    all_gift_num: Long = this.all_gift_num,
    unknownFields: ByteString = this.unknownFields
  ): GiftWallAggResp = GiftWallAggResp(list, lighted_gift_num, all_gift_num, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GiftWallAggResp) return false
    // Unknown fields take part in equality alongside the list and both counters.
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    if (lighted_gift_num != other.lighted_gift_num) return false
    if (all_gift_num != other.all_gift_num) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The list hash depends on item order, so the same items in another order give a different
      // hash and also compare unequal.
      result = result * 37 + list.hashCode()
      result = result * 37 + lighted_gift_num.hashCode()
      result = result * 37 + all_gift_num.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list is omitted when empty, but both counters are always printed.
    if (list.isNotEmpty()) result += """list=$list"""
    result += """lighted_gift_num=$lighted_gift_num"""
    result += """all_gift_num=$all_gift_num"""
    return result.joinToString(prefix = "GiftWallAggResp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GiftWallAggResp> = object : ProtoAdapter<GiftWallAggResp>(
      FieldEncoding.LENGTH_DELIMITED,
      GiftWallAggResp::class,
      "type.googleapis.com/o2.net.GiftWallAggResp",
      Syntax.PROTO_3,
      null,
      "api/user_svc.proto"
    ) {
      override fun encodedSize(value: GiftWallAggResp): Int {
        var size = value.unknownFields.size
        // Every element counts toward the size, while the counters add only when non-zero; two
        // items with 4-byte bodies plus lighted_gift_num = 3 give 2 × (1 + 1 + 4) + (1 + 1) = 14
        // bytes.
        size += GiftWallItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
        if (value.lighted_gift_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
            value.lighted_gift_num)
        if (value.all_gift_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5,
            value.all_gift_num)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GiftWallAggResp) {
        // Tag 2 is written before tags 1 and 5, following declaration order rather than tag
        // number.
        GiftWallItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
        if (value.lighted_gift_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.lighted_gift_num)
        if (value.all_gift_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
            value.all_gift_num)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GiftWallAggResp) {
        // Writing unknown fields, then tag 5, tag 1 and tag 2 into the prepending writer yields
        // the forward encoder's byte order: list, lighted_gift_num, all_gift_num, unknown fields.
        writer.writeBytes(value.unknownFields)
        if (value.all_gift_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
            value.all_gift_num)
        if (value.lighted_gift_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.lighted_gift_num)
        GiftWallItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
      }

      override fun decode(reader: ProtoReader): GiftWallAggResp {
        val list = mutableListOf<GiftWallItem>()
        var lighted_gift_num: Long = 0L
        var all_gift_num: Long = 0L
        // Fields are matched by tag, not position, so any arrival order decodes the same; a
        // repeated counter tag keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> lighted_gift_num = ProtoAdapter.INT64.decode(reader)
            2 -> list.add(GiftWallItem.ADAPTER.decode(reader))
            5 -> all_gift_num = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GiftWallAggResp(
          list = list,
          lighted_gift_num = lighted_gift_num,
          all_gift_num = all_gift_num,
          unknownFields = unknownFields
        )
      }

      // Each item is redacted through GiftWallItem.ADAPTER and unknown fields are dropped, while
      // both counters are kept.
      override fun redact(value: GiftWallAggResp): GiftWallAggResp = value.copy(
        list = value.list.redactElements(GiftWallItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
