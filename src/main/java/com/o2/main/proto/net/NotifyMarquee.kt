/*
 * Holds one marquee notification, made of a list of MarqueeItem entries, a server time and a round
 * id, and its companion ADAPTER converts it to and from protobuf wire bytes. The constructor
 * stores items as a read-only copy. equals, hashCode and toString all take in unknownFields along
 * with the three fields. Encoding writes the fields in tag order with a ProtoWriter, or in the
 * opposite order with a ReverseProtoWriter. Decoding rebuilds an instance and keeps unrecognized
 * tags as unknownFields, so they are written out again on a later encode.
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
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

class NotifyMarquee(
  items: List<MarqueeItem> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "serverTimeMs",
    schemaIndex = 1,
  )
  val server_time_ms: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roundId",
    schemaIndex = 2,
  )
  val round_id: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NotifyMarquee, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.MarqueeItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * items is declared in the body rather than as a constructor property so that immutableCopyOf
   * can turn the incoming list into a read-only one; changing the caller's list afterwards does
   * not change this message.
   */
  val items: List<MarqueeItem> = immutableCopyOf("items", items)

  /**
   * Instances are never changed through a builder; use copy with named arguments to get a changed
   * message.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Any argument left out keeps this instance's value; for example copy(round_id = 7) keeps the
   * same items, server time and unknownFields but sets the round to 7.
   */
  fun copy(
    items: List<MarqueeItem> = this.items,
    server_time_ms: Long = this.server_time_ms,
    round_id: Long = this.round_id,
    unknownFields: ByteString = this.unknownFields,
  ): NotifyMarquee = NotifyMarquee(items, server_time_ms, round_id, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NotifyMarquee) return false
    // Two messages with equal fields still differ if their unknownFields bytes differ.
    if (unknownFields != other.unknownFields) return false
    if (items != other.items) return false
    if (server_time_ms != other.server_time_ms) return false
    if (round_id != other.round_id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is cached in the base class field, and 0 means not computed yet, so a hash that
    // really is 0 is worked out again on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field's hash, so the
      // order of the fields changes the result.
      result = result * 37 + items.hashCode()
      result = result * 37 + server_time_ms.hashCode()
      result = result * 37 + round_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty items list is left out of the text, but both longs are printed even when they are
    // 0.
    if (items.isNotEmpty()) result += """items=$items"""
    result += """server_time_ms=$server_time_ms"""
    result += """round_id=$round_id"""
    return result.joinToString(prefix = "NotifyMarquee{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NotifyMarquee> = object : ProtoAdapter<NotifyMarquee>(
      FieldEncoding.LENGTH_DELIMITED, 
      NotifyMarquee::class, 
      "type.googleapis.com/o2.net.delicious.NotifyMarquee", 
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      // This must count the same bytes that encode writes: the repeated adapter adds nothing for
      // an empty list, and longs equal to 0 are skipped on both paths.
      override fun encodedSize(value: NotifyMarquee): Int {
        var size = value.unknownFields.size
        size += MarqueeItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
        if (value.server_time_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.server_time_ms)
        if (value.round_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.round_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: NotifyMarquee) {
        MarqueeItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
        if (value.server_time_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.server_time_ms)
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.round_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the back, so writing unknownFields first and tag 1 last
      // gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: NotifyMarquee) {
        writer.writeBytes(value.unknownFields)
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.round_id)
        if (value.server_time_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.server_time_ms)
        MarqueeItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
      }

      override fun decode(reader: ProtoReader): NotifyMarquee {
        var server_time_ms: Long = 0L
        var round_id: Long = 0L
        val items = mutableListOf<MarqueeItem>()
        // forEachTag calls the lambda once per field read and returns the bytes of fields passed
        // to readUnknownField; each tag 1 adds one item in wire order, a repeated tag 2 or 3 keeps
        // the last value, and missing fields stay 0 or empty.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> items.add(MarqueeItem.ADAPTER.decode(reader))
            2 -> server_time_ms = ProtoAdapter.INT64.decode(reader)
            3 -> round_id = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NotifyMarquee(
          items = items,
          server_time_ms = server_time_ms,
          round_id = round_id,
          unknownFields = unknownFields
        )
      }

      // Each item is redacted by MarqueeItem.ADAPTER and unknownFields is cleared, while
      // server_time_ms and round_id are kept as they are.
      override fun redact(value: NotifyMarquee): NotifyMarquee = value.copy(
        items = value.items.redactElements(MarqueeItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
