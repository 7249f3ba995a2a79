/*
 * Holds a subscription listing request, made of a group string, payment types, filter parameters
 * and extra parameters, and converts it to and from protobuf bytes through the companion ADAPTER.
 * Fields use tags 1, 10, 20 and 99. An empty group is not written, and decoding returns an empty
 * group when tag 1 is absent. Unknown tags, and payment type numbers with no matching enum
 * constant, are kept as unknownFields and written back out on encode. The Parcelable CREATOR
 * reuses the same ADAPTER.
 */
package com.evmevik.pbsubscription

import android.os.Parcelable
import com.evmevik.pbspay.PaymentType
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ListSubscriptionReq(
  group: String = "",
  payment_types: List<PaymentType> = emptyList(),
  filter_params: Map<String, String> = emptyMap(),
  ext: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ListSubscriptionReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * 行业类型
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  /**
   * Kept as given, with no copy or check; the empty value stands for unset and is left off the
   * wire.
   */
  val group: String = group

  /**
   * 支付方式
   */
  @field:WireField(
    tag = 10,
    adapter = "com.evmevik.pbspay.PaymentType#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "paymentTypes",
    schemaIndex = 1
  )
  /**
   * Read-only copy. A number on the wire that maps to no PaymentType never appears here; decode
   * keeps it in unknownFields instead.
   */
  val payment_types: List<PaymentType> = immutableCopyOf("payment_types", payment_types)

  /**
   * 筛选参数
   */
  @field:WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "filterParams",
    schemaIndex = 2
  )
  /**
   * Read-only copy; each entry is encoded as its own tag 20 record.
   */
  val filter_params: Map<String, String> = immutableCopyOf("filter_params", filter_params)

  /**
   * 额外参数
   */
  @field:WireField(
    tag = 99,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3
  )
  val ext: Map<String, String> = immutableCopyOf("ext", ext)

  public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListSubscriptionReq) return false
    if (unknownFields != other.unknownFields) return false
    if (group != other.group) return false
    if (payment_types != other.payment_types) return false
    if (filter_params != other.filter_params) return false
    if (ext != other.ext) return false
    return true
  }

  /**
   * Cached in super.hashCode, where 0 means not computed yet, so a real hash of 0 is recomputed on
   * every call. The five fields fold with factor 37: hashes 1, 0, 0, 0, 0 in that order give
   * 1*37^4 = 1874161.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + group.hashCode()
      result = result * 37 + payment_types.hashCode()
      result = result * 37 + filter_params.hashCode()
      result = result * 37 + ext.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * group is always printed, even when empty, and goes through sanitize; the collections are
   * printed only when they are non-empty.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """group=${sanitize(group)}"""
    if (payment_types.isNotEmpty()) result += """payment_types=$payment_types"""
    if (filter_params.isNotEmpty()) result += """filter_params=$filter_params"""
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "ListSubscriptionReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    group: String = this.group,
    payment_types: List<PaymentType> = this.payment_types,
    filter_params: Map<String, String> = this.filter_params,
    ext: Map<String, String> = this.ext,
    unknownFields: ByteString = this.unknownFields
  ): ListSubscriptionReq = ListSubscriptionReq(group, payment_types, filter_params, ext,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ListSubscriptionReq> = object : ProtoAdapter<ListSubscriptionReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ListSubscriptionReq::class, 
      "type.googleapis.com/pbsubscription.ListSubscriptionReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/subscription.proto"
    ) {
      // The filter and ext maps each get their own adapter of the same shape, built lazily on
      // first use.
      private val filterParamsAdapter: Lazy<ProtoAdapter<Map<String, String>>> = lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      private val extAdapter: Lazy<ProtoAdapter<Map<String, String>>> = lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }


      // Must match the bytes that either encode method writes. The empty-group check here mirrors
      // the one in encode, so an empty group adds 0 bytes to both.
      override fun encodedSize(`value`: ListSubscriptionReq): Int {
        var size = value.unknownFields.size
        if (value.group != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.group)
        size += PaymentType.ADAPTER.asRepeated().encodedSizeWithTag(10, value.payment_types)
        size += filterParamsAdapter.value.encodedSizeWithTag(20, value.filter_params)
        size += extAdapter.value.encodedSizeWithTag(99, value.ext)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ListSubscriptionReq) {
        if (value.group != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group)
        PaymentType.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.payment_types)
        filterParamsAdapter.value.encodeWithTag(writer, 20, value.filter_params)
        extAdapter.value.encodeWithTag(writer, 99, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the fields are written in the
      // opposite order to the forward encode. Writing unknownFields first places them last and
      // gives the same bytes as the other method.
      override fun encode(writer: ReverseProtoWriter, `value`: ListSubscriptionReq) {
        writer.writeBytes(value.unknownFields)
        extAdapter.value.encodeWithTag(writer, 99, value.ext)
        filterParamsAdapter.value.encodeWithTag(writer, 20, value.filter_params)
        PaymentType.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.payment_types)
        if (value.group != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group)
      }

      // Each field starts at its default, so a missing tag gives an empty group or an empty
      // collection. A second tag 1 overwrites group with the later value. Map records merge, and a
      // later duplicate key wins.
      override fun decode(reader: ProtoReader): ListSubscriptionReq {
        var group: String = ""
        val payment_types = mutableListOf<PaymentType>()
        val filter_params = mutableMapOf<String, String>()
        val ext = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> group = ProtoAdapter.STRING.decode(reader)
            // tryDecode appends the decoded constants to payment_types. For a number with no
            // constant, the exception carries the raw value, which is stored as a varint unknown
            // field under tag 10 so that re-encoding still writes it.
            10 -> try {
              PaymentType.ADAPTER.tryDecode(reader, payment_types)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            20 -> filter_params.putAll(filterParamsAdapter.value.decode(reader))
            99 -> ext.putAll(extAdapter.value.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ListSubscriptionReq(
          group = group,
          payment_types = payment_types,
          filter_params = filter_params,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; group, payment_types and both maps stay unchanged.
      override fun redact(`value`: ListSubscriptionReq): ListSubscriptionReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ListSubscriptionReq> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
