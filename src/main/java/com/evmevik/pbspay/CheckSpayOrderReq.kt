/*
 * Holds a single order number string as a proto3 message and converts it to and from protobuf
 * bytes and Android parcels. The companion ADAPTER does all the wire work. encodedSize and both
 * encode overloads skip an empty order_no, and decode rebuilds an instance while keeping any
 * unrecognised tags in unknownFields. CREATOR sends parcelling through the same adapter, and since
 * instances are immutable, copy is the way to derive a changed one.
 */
package com.evmevik.pbspay

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.io.IOException

class CheckSpayOrderReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
    jsonName = "orderNo",
  )
  val order_no: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CheckSpayOrderReq, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckSpayOrderReq) return false
    // Unknown fields count toward equality, so two requests with the same order_no but different
    // unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (order_no != other.order_no) return false
    return true
  }

  override fun hashCode(): Int {
    // The base class field caches the hash, and 0 means not yet computed, so the value is built on
    // first use and then stored.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + order_no.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """order_no=${sanitize(order_no)}"""
    return result.joinToString(prefix = "CheckSpayOrderReq{", separator = ", ", postfix = "}")
  }

  /**
   * Always throws, so use copy to get a modified instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(order_no: String = this.order_no, unknownFields: ByteString = this.unknownFields):
      CheckSpayOrderReq = CheckSpayOrderReq(order_no, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CheckSpayOrderReq> = object : ProtoAdapter<CheckSpayOrderReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckSpayOrderReq::class, 
      "type.googleapis.com/pbspay.CheckSpayOrderReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/pay.proto"
    ) {
      override fun encodedSize(value: CheckSpayOrderReq): Int {
        var size = value.unknownFields.size
        // An empty string is the proto3 default and is not written, so it adds nothing; for
        // example "A1" costs 1 key byte, 1 length byte and 2 data bytes, 4 in all.
        if (value.order_no != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.order_no)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: CheckSpayOrderReq) {
        if (value.order_no != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_no)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: CheckSpayOrderReq) {
        // The reverse writer fills its buffer from the end, so writing unknown fields first places
        // them after order_no in the output, matching the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.order_no != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_no)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): CheckSpayOrderReq {
        var order_no: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value wins; other tags are kept raw and
            // returned by forEachTag as unknownFields.
            1 -> order_no = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CheckSpayOrderReq(
          order_no = order_no,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; order_no is kept unchanged.
      override fun redact(value: CheckSpayOrderReq): CheckSpayOrderReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CheckSpayOrderReq> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
