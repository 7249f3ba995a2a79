/*
 * Defines a proto3 request with a single order id string, plus its ProtoAdapter. The id is written
 * under tag 1 only when it is non-empty, so an empty id and a missing one produce the same bytes
 * and decode to the same value. Unknown fields met while decoding are kept and written back after
 * the id. The toString output passes the id through sanitize before printing it.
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

class QueryOrderStatusReq(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "orderId",
    schemaIndex = 0
  )
  val order_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<QueryOrderStatusReq, Nothing>(ADAPTER, unknownFields) {
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<QueryOrderStatusReq> = object : ProtoAdapter<QueryOrderStatusReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      QueryOrderStatusReq::class, 
      "type.googleapis.com/o2.net.QueryOrderStatusReq", 
      Syntax.PROTO_3, 
      null, 
      "api/assets_svc.proto"
    ) {
      override fun encodedSize(value: QueryOrderStatusReq): Int {
        var size = value.unknownFields.size
        // For example, an id of "abc" costs 1 key byte, 1 length byte and 3 UTF-8 bytes, which is
        // 5 in all.
        if (value.order_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.order_id)
        return size
      }
      override fun encode(writer: ProtoWriter, value: QueryOrderStatusReq) {
        if (value.order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_id)
        writer.writeBytes(value.unknownFields)
      }
      override fun encode(writer: ReverseProtoWriter, value: QueryOrderStatusReq) {
        // The order is reversed from the forward encode because ReverseProtoWriter builds its
        // output from the end, and the resulting bytes are the same.
        writer.writeBytes(value.unknownFields)
        if (value.order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_id)
      }
      override fun decode(reader: ProtoReader): QueryOrderStatusReq {
        var order_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each read replaces the earlier value, so the last
            // id read is the one kept.
            1 -> order_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return QueryOrderStatusReq(order_id = order_id, unknownFields = unknownFields)
      }
      // order_id is not marked as redacted, so it survives redaction unchanged and only the
      // unknown bytes are cleared.
      override fun redact(value: QueryOrderStatusReq): QueryOrderStatusReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
    
    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  fun copy(order_id: String = this.order_id, unknownFields: ByteString = this.unknownFields): QueryOrderStatusReq = QueryOrderStatusReq(order_id, unknownFields)
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QueryOrderStatusReq) return false
    if (unknownFields != other.unknownFields) return false
    if (order_id != other.order_id) return false
    return true
  }
  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field after the first call. A computed value of
    // 0 is recomputed every time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + order_id.hashCode()
      hashCode = result
    }
    return result
  }
  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike the list fields in this package, the id is always printed, and it goes through
    // sanitize before being placed between the braces.
    result += """order_id=${sanitize(order_id)}"""
    return result.joinToString(prefix = "QueryOrderStatusReq{", separator = ", ", postfix = "}")
  }

}
