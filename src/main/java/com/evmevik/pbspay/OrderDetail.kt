/*
 * An immutable payment order record that travels as a proto3 message and as an Android Parcelable.
 * Construction hands the companion ADAPTER (an OrderDetailAdapter) and any leftover unknown bytes
 * to AndroidMessage, so encoding, decoding and parceling all go through that one adapter. Every
 * field has a proto3 default (0, empty string, null or a NONE enum constant), and those defaults
 * are what the adapter skips on output and restores on input. Equality, the cached hash and copy
 * all cover the same sixteen fields plus ext and unknownFields, so a new field must be added to
 * each of them and to the adapter.
 */
package com.evmevik.pbspay

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * 订单详情
 */
class OrderDetail(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val uid: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val fuid: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.evmevik.pbspay.SpayOrderInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "orderInfo",
    schemaIndex = 2
  )
  val order_info: SpayOrderInfo? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val mid: String = "",
  /**
   * 币种类型
   */
  @field:WireField(
    tag = 5,
    adapter = "com.evmevik.pbspay.SpayCurrencyType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "currencyType",
    schemaIndex = 4
  )
  val currency_type: SpayCurrencyType = SpayCurrencyType.SPAY_CURRENCY_TYPE_NONE,
  /**
   * 支付金额
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val amount: Long = 0L,
  /**
   * 客户端类型
   */
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "clientType",
    schemaIndex = 6
  )
  val client_type: String = "",
  /**
   * 客户端版本号
   */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "clientVersion",
    schemaIndex = 7
  )
  val client_version: String = "",
  /**
   * 设备id
   */
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  val did: String = "",
  /**
   * 渠道id
   */
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "channelId",
    schemaIndex = 9
  )
  val channel_id: String = "",
  /**
   * 订单状态
   */
  @field:WireField(
    tag = 11,
    adapter = "com.evmevik.pbspay.SpayStatus#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10
  )
  val status: SpayStatus = SpayStatus.SPAY_STATUS_NONE,
  /**
   * 支付时间
   */
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "payTime",
    schemaIndex = 11
  )
  val pay_time: Long = 0L,
  /**
   * 退款状态
   */
  @field:WireField(
    tag = 13,
    adapter = "com.evmevik.pbspay.SpayRefundStatus#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "refundStatus",
    schemaIndex = 12
  )
  val refund_status: SpayRefundStatus = SpayRefundStatus.SPAY_REFUND_STATUS_NONE,
  /**
   * 退款时间
   */
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "refundTime",
    schemaIndex = 13
  )
  val refund_time: Long = 0L,
  /**
   * 商品名称
   */
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "goodsName",
    schemaIndex = 14
  )
  val goods_name: String = "",
  /**
   * 创建时间
   */
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 15
  )
  val ctime: Long = 0L,
  ext: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<OrderDetail, Nothing>(ADAPTER, unknownFields) {
  /**
   * 扩展字段
   */
  @field:WireField(
    tag = 50,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 16,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  // Passes the constructor argument through immutableCopyOf under the label "ext"; the adapter's
  // decode hands in a mutable map, and this property is what equals, hashCode, toString and
  // encoding read afterwards.
  val ext: Map<String, String> = immutableCopyOf("ext", ext)

  // Builders are not supported here: calling this always throws AssertionError, so changes go
  // through copy or the constructor instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two messages are equal only when their unknown bytes and every declared field match;
  // order_info is compared with its own equals, and ext with map equality, so entry order does not
  // matter.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OrderDetail) return false
    // Unknown bytes are compared first, so two messages carrying the same known values but
    // different unrecognised tags, such as an unknown enum number, are not equal.
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (fuid != other.fuid) return false
    if (order_info != other.order_info) return false
    if (mid != other.mid) return false
    if (currency_type != other.currency_type) return false
    if (amount != other.amount) return false
    if (client_type != other.client_type) return false
    if (client_version != other.client_version) return false
    if (did != other.did) return false
    if (channel_id != other.channel_id) return false
    if (status != other.status) return false
    if (pay_time != other.pay_time) return false
    if (refund_status != other.refund_status) return false
    if (refund_time != other.refund_time) return false
    if (goods_name != other.goods_name) return false
    if (ctime != other.ctime) return false
    if (ext != other.ext) return false
    return true
  }

  // The hash is cached in the inherited hashCode slot, where 0 means not yet computed; since all
  // fields are vals, a cached value stays correct for the object's lifetime.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field's hash, so the
      // same values in different fields give different results; a null order_info adds 0.
      result = result * 37 + uid.hashCode()
      result = result * 37 + fuid.hashCode()
      result = result * 37 + (order_info?.hashCode() ?: 0)
      result = result * 37 + mid.hashCode()
      result = result * 37 + currency_type.hashCode()
      result = result * 37 + amount.hashCode()
      result = result * 37 + client_type.hashCode()
      result = result * 37 + client_version.hashCode()
      result = result * 37 + did.hashCode()
      result = result * 37 + channel_id.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + pay_time.hashCode()
      result = result * 37 + refund_status.hashCode()
      result = result * 37 + refund_time.hashCode()
      result = result * 37 + goods_name.hashCode()
      result = result * 37 + ctime.hashCode()
      result = result * 37 + ext.hashCode()
      // Stores the result so later calls return it without recomputing; if the hash itself works
      // out to 0, it is recomputed on every call.
      super.hashCode = result
    }
    return result
  }

  // Builds "OrderDetail{uid=…, fuid=…, …}" with numbers and enums printed directly, while strings
  // go through Wire's sanitize before they appear.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uid=$uid"""
    result += """fuid=$fuid"""
    // order_info is left out when null and ext when empty, so a default message prints only the
    // always-present scalar and enum entries.
    if (order_info != null) result += """order_info=$order_info"""
    result += """mid=${sanitize(mid)}"""
    result += """currency_type=$currency_type"""
    result += """amount=$amount"""
    result += """client_type=${sanitize(client_type)}"""
    result += """client_version=${sanitize(client_version)}"""
    result += """did=${sanitize(did)}"""
    result += """channel_id=${sanitize(channel_id)}"""
    result += """status=$status"""
    result += """pay_time=$pay_time"""
    result += """refund_status=$refund_status"""
    result += """refund_time=$refund_time"""
    result += """goods_name=${sanitize(goods_name)}"""
    result += """ctime=$ctime"""
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "OrderDetail{", separator = ", ", postfix = "}")
  }

  // Any argument left out keeps this message's value. The result is built with the primary
  // constructor, so ext goes through immutableCopyOf again and the new object computes its own
  // hash.
  fun copy(
    uid: Long = this.uid,
    fuid: Long = this.fuid,
    order_info: SpayOrderInfo? = this.order_info,
    mid: String = this.mid,
    currency_type: SpayCurrencyType = this.currency_type,
    amount: Long = this.amount,
    client_type: String = this.client_type,
    client_version: String = this.client_version,
    did: String = this.did,
    channel_id: String = this.channel_id,
    status: SpayStatus = this.status,
    pay_time: Long = this.pay_time,
    refund_status: SpayRefundStatus = this.refund_status,
    refund_time: Long = this.refund_time,
    goods_name: String = this.goods_name,
    ctime: Long = this.ctime,
    ext: Map<String, String> = this.ext,
    unknownFields: ByteString = this.unknownFields
  ): OrderDetail = OrderDetail(uid, fuid, order_info, mid, currency_type, amount, client_type,
      client_version, did, channel_id, status, pay_time, refund_status, refund_time, goods_name,
      ctime, ext, unknownFields)

  companion object {
    // Fixed serialization version identifier for this message class.
    private const val serialVersionUID: Long = 0L

    // The single adapter every instance is built with; the constructor passes it to
    // AndroidMessage, and CREATOR below depends on it.
    @JvmField
    val ADAPTER: ProtoAdapter<OrderDetail> = OrderDetailAdapter()

    // Parcelable creator made from ADAPTER, so a parcel holds the protobuf encoding and reading it
    // back runs OrderDetailAdapter.decode.
    @JvmField
    val CREATOR: Parcelable.Creator<OrderDetail> = AndroidMessage.newCreator(ADAPTER)
  }
}
