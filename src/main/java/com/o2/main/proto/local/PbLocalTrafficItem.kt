/*
 * Models a traffic record holding two 64-bit byte totals, transmitted under tag 1 and received
 * under tag 2, plus a repeated PbLocalHttpFlowReportItem list under tag 3, with the Wire adapter
 * that converts it to and from proto3 bytes. Nested items are sized, written, read and redacted
 * through PbLocalHttpFlowReportItem.ADAPTER, so any change to that adapter changes this message's
 * bytes too. Unknown tags survive decoding in unknownFields and are re-emitted after the known
 * fields.
 */
package com.o2.main.proto.local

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

class PbLocalTrafficItem(
  tx_total_bytes: Long = 0L,
  rx_total_bytes: Long = 0L,
  items: List<PbLocalHttpFlowReportItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLocalTrafficItem, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "txTotalBytes",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
    tag = 1
  )
  /**
   * Zero is the proto3 default and is never written, so after decoding an absent counter and an
   * explicit 0 look the same.
   */
  val tx_total_bytes: Long = tx_total_bytes

  @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "rxTotalBytes",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
    tag = 2
  )
  val rx_total_bytes: Long = rx_total_bytes

  @field:WireField(
    adapter = "com.o2.main.proto.local.PbLocalHttpFlowReportItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
    tag = 3
  )
  /**
   * As a repeated message field, each element is written as its own tag-3 record rather than
   * packed, so an empty list contributes no bytes.
   */
  val items: List<PbLocalHttpFlowReportItem> = immutableCopyOf("items", items)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalTrafficItem) return false
    if (unknownFields != other.unknownFields) return false
    if (tx_total_bytes != other.tx_total_bytes) return false
    if (rx_total_bytes != other.rx_total_bytes) return false
    if (items != other.items) return false
    return true
  }

  /**
   * The hash is computed lazily and cached in super.hashCode. Fields are folded in with multiplier
   * 37 in declaration order, starting from the unknown-field bytes.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tx_total_bytes.hashCode()
      result = result * 37 + rx_total_bytes.hashCode()
      result = result * 37 + items.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "tx_total_bytes=$tx_total_bytes"
    result += "rx_total_bytes=$rx_total_bytes"
    // Both counters are always printed, even when zero, but the item list only appears when it is
    // non-empty.
    if (items.isNotEmpty()) result += "items=$items"
    return result.joinToString(prefix = "PbLocalTrafficItem{", separator = ", ", postfix = "}")
  }

  fun copy(
    tx_total_bytes: Long = this.tx_total_bytes,
    rx_total_bytes: Long = this.rx_total_bytes,
    items: List<PbLocalHttpFlowReportItem> = this.items,
    unknownFields: ByteString = this.unknownFields
  ): PbLocalTrafficItem = PbLocalTrafficItem(tx_total_bytes, rx_total_bytes, items, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbLocalTrafficItem> = object : ProtoAdapter<PbLocalTrafficItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalTrafficItem::class, 
      "type.googleapis.com/o2.local.PbLocalTrafficItem", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_model.proto"
    ) {
      override fun encodedSize(`value`: PbLocalTrafficItem): Int {
        var size = value.unknownFields.size
        // INT64 is a plain varint. A count of 300 costs one tag byte plus two value bytes, 3 in
        // total, while any negative count costs one plus ten, 11 bytes.
        if (value.tx_total_bytes != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
            value.tx_total_bytes)
        if (value.rx_total_bytes != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.rx_total_bytes)
        // For each item this adds one tag byte, a varint length and the item's own encoded size;
        // with no items it adds 0.
        size += PbLocalHttpFlowReportItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.items)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalTrafficItem) {
        if (value.tx_total_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.tx_total_bytes)
        if (value.rx_total_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.rx_total_bytes)
        PbLocalHttpFlowReportItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items)
        writer.writeBytes(value.unknownFields)
      }

      // Fields go in descending tag order because the reverse writer prepends each write. The
      // finished bytes read tag 1, 2, 3, then the unknown bytes, the same as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalTrafficItem) {
        writer.writeBytes(value.unknownFields)
        PbLocalHttpFlowReportItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items)
        if (value.rx_total_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.rx_total_bytes)
        if (value.tx_total_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.tx_total_bytes)
      }

      override fun decode(reader: ProtoReader): PbLocalTrafficItem {
        var tx_total_bytes: Long = 0L
        var rx_total_bytes: Long = 0L
        val items = mutableListOf<PbLocalHttpFlowReportItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> tx_total_bytes = ProtoAdapter.INT64.decode(reader)
            2 -> rx_total_bytes = ProtoAdapter.INT64.decode(reader)
            // Each tag-3 record decodes one element, appended in arrival order, so items
            // interleaved with other tags keep their relative order.
            3 -> items.add(PbLocalHttpFlowReportItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalTrafficItem(
          tx_total_bytes = tx_total_bytes,
          rx_total_bytes = rx_total_bytes,
          items = items,
          unknownFields = unknownFields
        )
      }

      // Counters stay as they are. Each nested item goes through its own adapter's redaction, and
      // this message's unknown fields are dropped.
      override fun redact(`value`: PbLocalTrafficItem): PbLocalTrafficItem = value.copy(
        items = value.items.redactElements(PbLocalHttpFlowReportItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
