/*
 * Holds a request with a client type, two string lists and a string-to-string map, plus a Wire
 * adapter that sizes, encodes, decodes and redacts it, and a Parcelable creator using that
 * adapter. Decoding collects the repeated tag 2 and tag 3 strings in arrival order and merges
 * every tag 10 entry into one map. Any other tag is kept as unknown bytes and written back on
 * encode. A client type of SPAY_CLIENT_TYPE_NONE is left out of the bytes, and empty lists or an
 * empty map add no bytes at all.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ListSkuReq(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.pbspay.SpayClientType#ADAPTER",
    jsonName = "clientType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val client_type: SpayClientType = SpayClientType.SPAY_CLIENT_TYPE_NONE,
  payment_apps: List<String> = emptyList(),
  pay_types: List<String> = emptyList(),
  ext: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ListSkuReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "paymentApps",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  /**
   * The same-named constructor parameter is passed through immutableCopyOf, and this property, not
   * the parameter, is what equals, hashCode, toString and the adapter read.
   */
  val payment_apps: List<String> = immutableCopyOf("payment_apps", payment_apps)

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "payTypes",
    label = WireField.Label.REPEATED,
    schemaIndex = 2
  )
  val pay_types: List<String> = immutableCopyOf("pay_types", pay_types)

  /**
   * This map field has no label, and on the wire each entry is its own tag 10 record holding a key
   * and a value.
   */
  @field:WireField(
    tag = 10,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3
  )
  val ext: Map<String, String> = immutableCopyOf("ext", ext)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(client_type: SpayClientType = this.client_type, payment_apps: List<String> =
      this.payment_apps, pay_types: List<String> = this.pay_types, ext: Map<String, String> =
      this.ext, unknownFields: ByteString = this.unknownFields): ListSkuReq =
      ListSkuReq(client_type, payment_apps, pay_types, ext, unknownFields)

  /**
   * List comparison depends on order, so the same strings in a different order make the messages
   * unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListSkuReq) return false
    if (unknownFields != other.unknownFields) return false
    if (client_type != other.client_type) return false
    if (payment_apps != other.payment_apps) return false
    if (pay_types != other.pay_types) return false
    if (ext != other.ext) return false
    return true
  }

  override fun hashCode(): Int {
    // As in the other messages, 0 marks an uncomputed cache, so a true hash of 0 is recomputed on
    // every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + client_type.hashCode()
      result = result * 37 + payment_apps.hashCode()
      result = result * 37 + pay_types.hashCode()
      result = result * 37 + ext.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """client_type=$client_type"""
    // client_type is always printed, while each list and the map appear only when non-empty, and
    // ext is printed without sanitize.
    if (payment_apps.isNotEmpty()) result += """payment_apps=${sanitize(payment_apps)}"""
    if (pay_types.isNotEmpty()) result += """pay_types=${sanitize(pay_types)}"""
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "ListSkuReq{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ListSkuReq> = object : ProtoAdapter<ListSkuReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ListSkuReq::class, 
      "type.googleapis.com/pbspay.ListSkuReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/pay.proto"
    ) {
      // Created on first use and then shared by encodedSize, both encode methods and decode.
      private val mapAdapter: Lazy<ProtoAdapter<Map<String, String>>> = lazy { ProtoAdapter.newMapAdapter<String,
          String>(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(value: ListSkuReq): Int {
        var size = value.unknownFields.size
        if (value.client_type != SpayClientType.SPAY_CLIENT_TYPE_NONE) size +=
            SpayClientType.ADAPTER.encodedSizeWithTag(1, value.client_type)
        // A repeated string writes one tag 2 record per element, so the size grows with each entry
        // and is 0 for an empty list.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.payment_apps)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.pay_types)
        size += mapAdapter.value.encodedSizeWithTag(10, value.ext)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ListSkuReq) {
        if (value.client_type != SpayClientType.SPAY_CLIENT_TYPE_NONE)
            SpayClientType.ADAPTER.encodeWithTag(writer, 1, value.client_type)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.payment_apps)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.pay_types)
        mapAdapter.value.encodeWithTag(writer, 10, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written in reverse tag order (unknown bytes, then 10, 3, 2, 1) because this
      // writer fills from the back, which yields the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ListSkuReq) {
        writer.writeBytes(value.unknownFields)
        mapAdapter.value.encodeWithTag(writer, 10, value.ext)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.pay_types)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.payment_apps)
        if (value.client_type != SpayClientType.SPAY_CLIENT_TYPE_NONE)
            SpayClientType.ADAPTER.encodeWithTag(writer, 1, value.client_type)
      }

      override fun decode(reader: ProtoReader): ListSkuReq {
        var client_type: SpayClientType = SpayClientType.SPAY_CLIENT_TYPE_NONE
        val payment_apps = mutableListOf<String>()
        val pay_types = mutableListOf<String>()
        val ext = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A client type number with no matching constant leaves client_type at
            // SPAY_CLIENT_TYPE_NONE and is kept as an unknown varint on tag 1.
            1 -> try {
              client_type = SpayClientType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Each tag 2 or tag 3 record appends one string, so list order follows the order on
            // the wire.
            2 -> payment_apps.add(ProtoAdapter.STRING.decode(reader))
            3 -> pay_types.add(ProtoAdapter.STRING.decode(reader))
            // Each record decodes to a one-entry map that putAll merges in, so a repeated key
            // keeps its last value: entries a=1 then a=2 leave ext["a"] equal to 2.
            10 -> ext.putAll(mapAdapter.value.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ListSkuReq(
          client_type = client_type,
          payment_apps = payment_apps,
          pay_types = pay_types,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // Redaction clears only the unknown bytes and keeps the client type, both lists and the map.
      override fun redact(value: ListSkuReq): ListSkuReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels the request as the bytes written and read by ADAPTER.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ListSkuReq> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
