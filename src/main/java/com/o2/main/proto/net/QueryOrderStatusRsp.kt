/*
 * Holds one 64-bit pay_status value as an immutable proto3 message, with a companion ADAPTER that
 * sizes, writes and reads it as protobuf bytes. Tag numbers the adapter does not recognize are
 * kept in unknownFields, so they survive a decode and re-encode. equals, hashCode and toString
 * work from pay_status, and equals and hashCode also use those retained bytes. A pay_status of 0
 * is the proto3 default: it is never written, and decoding an empty payload yields 0.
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

class QueryOrderStatusRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "payStatus",
    schemaIndex = 0
  )
  val pay_status: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<QueryOrderStatusRsp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, and is hidden from Kotlin callers, so new values come from the constructor or
   * copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QueryOrderStatusRsp) return false
    // Retained unknown bytes count here, so two responses with the same pay_status but different
    // unrecognized fields are unequal.
    if (unknownFields != other.unknownFields) return false
    if (pay_status != other.pay_status) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning not yet computed, so a message whose
    // hash really is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + pay_status.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "pay_status=$pay_status"
    return result.joinToString(prefix = "QueryOrderStatusRsp{", separator = ", ", postfix = "}")
  }

  fun copy(pay_status: Long = this.pay_status, unknownFields: ByteString = this.unknownFields):
      QueryOrderStatusRsp = QueryOrderStatusRsp(pay_status, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<QueryOrderStatusRsp> = object :
        ProtoAdapter<QueryOrderStatusRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      QueryOrderStatusRsp::class, 
      "type.googleapis.com/o2.net.QueryOrderStatusRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/assets_svc.proto"
    ) {
      override fun encodedSize(value: QueryOrderStatusRsp): Int {
        var size = value.unknownFields.size
        // Only a nonzero value adds to the size, matching encode; pay_status 1 adds one tag byte
        // plus one varint byte, 2 in total, while any negative value takes a ten-byte varint, 11
        // in total.
        if (value.pay_status != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
            value.pay_status)
        return size
      }

      override fun encode(writer: ProtoWriter, value: QueryOrderStatusRsp) {
        if (value.pay_status != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.pay_status)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so writing unknownFields first places them after
      // field 1, giving the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: QueryOrderStatusRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.pay_status != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.pay_status)
      }

      override fun decode(reader: ProtoReader): QueryOrderStatusRsp {
        var pay_status: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last one read wins; other tags
            // are collected into the unknownFields that forEachTag returns.
            1 -> pay_status = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return QueryOrderStatusRsp(
          pay_status = pay_status,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped, and pay_status is kept as it is.
      override fun redact(value: QueryOrderStatusRsp): QueryOrderStatusRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
