/*
 * Holds a request carrying an order id and a numeric payment status, and converts it to and from
 * the protobuf wire format through the ADAPTER in its companion object. Encoding sizes the message
 * with encodedSize and writes it with either encode method. decode rebuilds an instance from a
 * ProtoReader and keeps bytes of tags it does not know in unknownFields, so they survive a decode
 * and re-encode.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Both fields are proto3 scalars labeled OMIT_IDENTITY, so an empty string or 0 is never put on
 * the wire, and a decoded message cannot tell a missing field from one set to the default.
 */
public class ReportOrderPayStatusReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "orderId"
  )
  val order_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "payStatus"
  )
  val pay_status: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReportOrderPayStatusReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; make changed instances with copy or the constructor instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportOrderPayStatusReq) return false
    if (unknownFields != other.unknownFields) return false
    if (order_id != other.order_id) return false
    if (pay_status != other.pay_status) return false
    return true
  }

  public override fun hashCode(): Int {
    // The Message base keeps the computed hash, and zero means not yet computed, so a hash that
    // works out to zero is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + order_id.hashCode()
      result = result * 37 + pay_status.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """order_id=${sanitize(order_id)}"""
    result += """pay_status=$pay_status"""
    return result.joinToString(prefix = "ReportOrderPayStatusReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    order_id: String = this.order_id,
    pay_status: Long = this.pay_status,
    unknownFields: ByteString = this.unknownFields,
  ): ReportOrderPayStatusReq = ReportOrderPayStatusReq(order_id, pay_status, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReportOrderPayStatusReq> = object :
        ProtoAdapter<ReportOrderPayStatusReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReportOrderPayStatusReq::class, 
      "type.googleapis.com/o2.net.ReportOrderPayStatusReq", 
      Syntax.PROTO_3, 
      null, 
      "api/assets_svc.proto"
    ) {
      public override fun encodedSize(`value`: ReportOrderPayStatusReq): Int {
        var size = value.unknownFields.size
        // Must match what encode writes. For order_id "A12" and pay_status 5, tag 1 costs 1 key
        // byte, 1 length byte and 3 bytes, tag 2 costs 1 key byte and 1 varint byte, giving 7 plus
        // the unknown bytes.
        if (value.order_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.order_id)
        if (value.pay_status != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.pay_status)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ReportOrderPayStatusReq): Unit {
        if (value.order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_id)
        if (value.pay_status != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.pay_status)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills from the end, so the steps run opposite to the forward encode to
      // give the same bytes: tag 1 first, unknown bytes last.
      public override fun encode(writer: ReverseProtoWriter, `value`: ReportOrderPayStatusReq): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.pay_status != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.pay_status)
        if (value.order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_id)
      }

      public override fun decode(reader: ProtoReader): ReportOrderPayStatusReq {
        var order_id: String = ""
        var pay_status: Long = 0L
        // forEachTag loops until the message ends and returns the bytes gathered by
        // readUnknownField; if a tag repeats, the later value overwrites the earlier.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> order_id = ProtoAdapter.STRING.decode(reader)
            2 -> pay_status = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ReportOrderPayStatusReq(
          order_id = order_id,
          pay_status = pay_status,
          unknownFields = unknownFields
        )
      }

      // Neither field is marked redacted, so only the unknown bytes are dropped.
      public override fun redact(`value`: ReportOrderPayStatusReq): ReportOrderPayStatusReq =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
