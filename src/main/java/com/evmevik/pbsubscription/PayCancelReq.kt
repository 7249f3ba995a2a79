/*
 * Carries a proto3 request made of an `order_id` string and an `ext` string map, plus any
 * unrecognised fields kept in `unknownFields`. The `ext` map is copied into an immutable map at
 * construction, and `copy` produces changed instances. The companion `ADAPTER` sizes, encodes in
 * both directions and decodes tags 1 and 99. Its parts must stay in step on those tags and on
 * skipping an empty `order_id`. `CREATOR` lets Android parcel the message through that same
 * adapter.
 */
package com.evmevik.pbsubscription

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * 取消支付
 */
class PayCancelReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "orderId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val order_id: String = "",
  ext: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PayCancelReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 99,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1
  )
  /**
   * Each map entry is written as a separate tag-99 record. On decode, a repeated key keeps the
   * last value.
   */
  val ext: Map<String, String> = immutableCopyOf("ext", ext)

  /**
   * Throws on every call; derive changed instances through `copy`.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    order_id: String = this.order_id,
    ext: Map<String, String> = this.ext,
    unknownFields: ByteString = this.unknownFields
  ): PayCancelReq = PayCancelReq(order_id, ext, unknownFields)

  /**
   * `unknownFields` take part in the comparison. Messages with the same `order_id` and `ext` but
   * different unrecognised bytes compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PayCancelReq) return false
    if (unknownFields != other.unknownFields) return false
    if (order_id != other.order_id) return false
    if (ext != other.ext) return false
    return true
  }

  /**
   * Caches in the inherited `hashCode` field, where 0 means not computed, so a true 0 hash is
   * recomputed on each call. Fields are folded with a multiplier of 37.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + order_id.hashCode()
      result = result * 37 + ext.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Prints `order_id` even when empty, after `sanitize`. `ext` appears only when non-empty.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """order_id=${sanitize(order_id)}"""
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "PayCancelReq{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<PayCancelReq> = object : ProtoAdapter<PayCancelReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PayCancelReq::class, 
      "type.googleapis.com/pbsubscription.PayCancelReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/subscription.proto"
    ) {
      private val extAdapterHolder = lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,
          ProtoAdapter.STRING) }
      private val extAdapter by extAdapterHolder

      // An empty `order_id` costs nothing, matching the encoders. Its tag-1 key, 1*8+2 = 10, fits
      // in one byte, so "abc" adds 1+1+3 = 5 bytes. The result must equal the bytes `encode`
      // produces.
      override fun encodedSize(value: PayCancelReq): Int {
        var size = value.unknownFields.size
        if (value.order_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.order_id)
        size += extAdapter.encodedSizeWithTag(99, value.ext)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PayCancelReq) {
        if (value.order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_id)
        extAdapter.encodeWithTag(writer, 99, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so `unknownFields` are written first here and land
      // last in the output, just as in the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: PayCancelReq) {
        writer.writeBytes(value.unknownFields)
        extAdapter.encodeWithTag(writer, 99, value.ext)
        if (value.order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_id)
      }

      // Missing tags leave `order_id` as an empty string and `ext` empty. A duplicated tag 1 keeps
      // the last string, and unknown tags are gathered into `unknownFields`.
      override fun decode(reader: ProtoReader): PayCancelReq {
        var order_id: String = ""
        val ext = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> order_id = ProtoAdapter.STRING.decode(reader)
            99 -> ext.putAll(extAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PayCancelReq(
          order_id = order_id,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // Only `unknownFields` are dropped; `order_id` and `ext` pass through unredacted.
      override fun redact(value: PayCancelReq): PayCancelReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Provides Parcelable support built on `ADAPTER`'s encode and decode.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<PayCancelReq> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
