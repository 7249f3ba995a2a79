/*
 * Carries the same three fields as PbLocalTrafficItem: transmitted and received byte totals under
 * tags 1 and 2 and a repeated PbLocalHttpFlowReportItem list under tag 3. It is a distinct
 * message, registered under its own type URL from pb_local_req.proto. Its adapter follows proto3
 * rules, omitting zero counters and writing one record per item, and decoding keeps unrecognised
 * tags in unknownFields for re-encoding. Because the two classes are separate types, equals
 * between a PbLocalTrafficReq and a PbLocalTrafficItem with equal fields returns false.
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

class PbLocalTrafficReq(
  tx_total_bytes: Long = 0L,
  rx_total_bytes: Long = 0L,
  items: List<PbLocalHttpFlowReportItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLocalTrafficReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "txTotalBytes",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
    tag = 1
  )
  /**
   * This holds the transmitted total. As a signed INT64 field a negative value is accepted, and it
   * encodes to ten varint bytes plus its tag.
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
   * Element order matters for equals and hashCode, since both compare the lists as ordered lists.
   */
  val items: List<PbLocalHttpFlowReportItem> = immutableCopyOf("items", items)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields are compared first, so two requests with identical fields but different
   * preserved unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalTrafficReq) return false
    if (unknownFields != other.unknownFields) return false
    if (tx_total_bytes != other.tx_total_bytes) return false
    if (rx_total_bytes != other.rx_total_bytes) return false
    if (items != other.items) return false
    return true
  }

  /**
   * Zero marks the cache as empty; the value is stored back in super.hashCode after the first
   * computation.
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
    if (items.isNotEmpty()) result += "items=$items"
    return result.joinToString(prefix = "PbLocalTrafficReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    tx_total_bytes: Long = this.tx_total_bytes,
    rx_total_bytes: Long = this.rx_total_bytes,
    items: List<PbLocalHttpFlowReportItem> = this.items,
    unknownFields: ByteString = this.unknownFields
  ): PbLocalTrafficReq = PbLocalTrafficReq(tx_total_bytes, rx_total_bytes, items, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbLocalTrafficReq> = object : ProtoAdapter<PbLocalTrafficReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalTrafficReq::class, 
      "type.googleapis.com/o2.local.PbLocalTrafficReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      override fun encodedSize(`value`: PbLocalTrafficReq): Int {
        // The size starts from the raw unknown-field byte count, since both encode overloads
        // append those bytes verbatim.
        var size = value.unknownFields.size
        if (value.tx_total_bytes != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
            value.tx_total_bytes)
        if (value.rx_total_bytes != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.rx_total_bytes)
        size += PbLocalHttpFlowReportItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.items)
        return size
      }

      // Tags are written in ascending order, then the unknown bytes. For tx 5, rx 0 and no items,
      // the output is the two bytes 0x08 0x05.
      override fun encode(writer: ProtoWriter, `value`: PbLocalTrafficReq) {
        if (value.tx_total_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.tx_total_bytes)
        if (value.rx_total_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.rx_total_bytes)
        PbLocalHttpFlowReportItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items)
        writer.writeBytes(value.unknownFields)
      }

      // This is the mirror image of the forward encode: the reverse writer places later calls
      // earlier in the output.
      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalTrafficReq) {
        writer.writeBytes(value.unknownFields)
        PbLocalHttpFlowReportItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items)
        if (value.rx_total_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.rx_total_bytes)
        if (value.tx_total_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.tx_total_bytes)
      }

      override fun decode(reader: ProtoReader): PbLocalTrafficReq {
        var tx_total_bytes: Long = 0L
        var rx_total_bytes: Long = 0L
        val items = mutableListOf<PbLocalHttpFlowReportItem>()
        // forEachTag runs the block for every field and returns the unknown fields that
        // readUnknownField collected. A repeated tag 1 or 2 overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> tx_total_bytes = ProtoAdapter.INT64.decode(reader)
            2 -> rx_total_bytes = ProtoAdapter.INT64.decode(reader)
            3 -> items.add(PbLocalHttpFlowReportItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalTrafficReq(
          tx_total_bytes = tx_total_bytes,
          rx_total_bytes = rx_total_bytes,
          items = items,
          unknownFields = unknownFields
        )
      }

      // Both totals are left unchanged; only nested items are redacted and unknown fields
      // discarded.
      override fun redact(`value`: PbLocalTrafficReq): PbLocalTrafficReq = value.copy(
        items = value.items.redactElements(PbLocalHttpFlowReportItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
