/*
 * Holds a protobuf 3 request with three string fields under tags 1 to 3, an optional nested
 * SubscriptionSku under tag 4, a string map under tag 99, and any other tags kept as raw unknown
 * bytes. The companion ADAPTER reads tags in any order into locals and builds the object once at
 * the end. Both encode paths and encodedSize skip empty strings and a null sku, so the size and
 * the bytes written stay in step. Redaction hands the nested sku to its own adapter and drops
 * unknown bytes, and CREATOR derives parceling from ADAPTER.
 */
package com.evmevik.pbsubscription

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * With OMIT_IDENTITY an empty string is the default and is never written, so a sent "" and an
 * absent field both decode as ""; a null sku likewise means tag 4 is absent.
 */
class SubscribeReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "subscriptionId",
    schemaIndex = 0,
  )
  val subscription_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "paymentCode",
    schemaIndex = 1,
  )
  val payment_code: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "paymentSku",
    schemaIndex = 2,
  )
  val payment_sku: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.evmevik.pbsubscription.SubscriptionSku#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val sku: SubscriptionSku? = null,
  ext: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SubscribeReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 99,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 4,
  )
  /**
   * Declared in the body rather than as a constructor property, so the incoming map passes through
   * immutableCopyOf before it is stored.
   */
  val ext: Map<String, String> = immutableCopyOf("ext", ext)

  @Deprecated(message =
      "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SubscribeReq) return false
    // Unknown bytes count toward equality, so two requests with the same fields but different
    // extra tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (subscription_id != other.subscription_id) return false
    if (payment_code != other.payment_code) return false
    if (payment_sku != other.payment_sku) return false
    if (sku != other.sku) return false
    if (ext != other.ext) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + subscription_id.hashCode()
      result = result * 37 + payment_code.hashCode()
      result = result * 37 + payment_sku.hashCode()
      // A null sku adds 0 here, the same contribution whether the field was never set or was
      // cleared by copy.
      result = result * 37 + (sku?.hashCode() ?: 0)
      result = result * 37 + ext.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The three strings are always listed, even when empty, while sku and ext appear only when
    // set.
    result += """subscription_id=${sanitize(subscription_id)}"""
    result += """payment_code=${sanitize(payment_code)}"""
    result += """payment_sku=${sanitize(payment_sku)}"""
    if (sku != null) result += """sku=$sku"""
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "SubscribeReq{", separator = ", ", postfix = "}")
  }

  /**
   * Each argument defaults to the current value, so copy(sku = null) changes only that field and
   * keeps unknownFields.
   */
  fun copy(
    subscription_id: String = this.subscription_id,
    payment_code: String = this.payment_code,
    payment_sku: String = this.payment_sku,
    sku: SubscriptionSku? = this.sku,
    ext: Map<String, String> = this.ext,
    unknownFields: ByteString = this.unknownFields,
  ): SubscribeReq = SubscribeReq(subscription_id, payment_code, payment_sku, sku, ext,
      unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<SubscribeReq> = object : ProtoAdapter<SubscribeReq>(
      FieldEncoding.LENGTH_DELIMITED,
      SubscribeReq::class,
      "type.googleapis.com/pbsubscription.SubscribeReq",
      PROTO_3,
      null,
      "protobuf/api/pay/subscription.proto"
    ) {
      private val lazyMapAdapter by lazy { ProtoAdapter.newMapAdapter<String,
          String>(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun decode(reader: ProtoReader): SubscribeReq {
        // Locals start at the protobuf 3 defaults, so tags missing from the input leave these
        // values in place.
        var subscription_id: String = ""
        var payment_code: String = ""
        var payment_sku: String = ""
        var sku: SubscriptionSku? = null
        val ext = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated scalar tag overwrites the earlier value, so the last one read wins.
            1 -> subscription_id = ProtoAdapter.STRING.decode(reader)
            2 -> payment_code = ProtoAdapter.STRING.decode(reader)
            3 -> payment_sku = ProtoAdapter.STRING.decode(reader)
            // Decodes the nested message from its length-delimited bytes; a second tag 4 replaces
            // the earlier sku rather than merging into it.
            4 -> sku = SubscriptionSku.ADAPTER.decode(reader)
            // Entries merge across records, and a key seen again takes the later value.
            99 -> ext.putAll(lazyMapAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return SubscribeReq(
          subscription_id = subscription_id,
          payment_code = payment_code,
          payment_sku = payment_sku,
          sku = sku,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      override fun encode(writer: ProtoWriter, value: SubscribeReq) {
        // Writes in tag order 1, 2, 3, 4, 99, followed by the unknown bytes.
        if (value.subscription_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.subscription_id)
        if (value.payment_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.payment_code)
        if (value.payment_sku != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.payment_sku)
        if (value.sku != null) SubscriptionSku.ADAPTER.encodeWithTag(writer, 4, value.sku)
        lazyMapAdapter.encodeWithTag(writer, 99, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      // Steps run in reverse tag order because this writer prepends, which gives the same final
      // byte sequence as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: SubscribeReq) {
        writer.writeBytes(value.unknownFields)
        lazyMapAdapter.encodeWithTag(writer, 99, value.ext)
        if (value.sku != null) SubscriptionSku.ADAPTER.encodeWithTag(writer, 4, value.sku)
        if (value.payment_sku != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.payment_sku)
        if (value.payment_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.payment_code)
        if (value.subscription_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.subscription_id)
      }

      // Applies the same skip rules as encode: an empty string or a null sku adds nothing, so a
      // default request with an empty map sizes to just its unknown bytes.
      override fun encodedSize(`value`: SubscribeReq): Int {
        var size = value.unknownFields.size
        if (value.subscription_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.subscription_id)
        if (value.payment_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.payment_code)
        if (value.payment_sku != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.payment_sku)
        if (value.sku != null) size += SubscriptionSku.ADAPTER.encodedSizeWithTag(4, value.sku)
        size += lazyMapAdapter.encodedSizeWithTag(99, value.ext)
        return size
      }

      // The strings and the map stay as they are; only the nested sku is redacted by its own
      // adapter, and the unknown bytes are dropped.
      override fun redact(`value`: SubscribeReq): SubscribeReq = value.copy(
        sku = value.sku?.let(SubscriptionSku.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelable support rests entirely on ADAPTER.
    @JvmField
    val CREATOR: Parcelable.Creator<SubscribeReq> = AndroidMessage.newCreator(ADAPTER)
  }
}
