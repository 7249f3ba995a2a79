/*
 * Converts OrderDetail to and from the protobuf wire format. Encoding sizes, forward writing and
 * reverse writing all use the same rule: a field is written only when it differs from its proto3
 * default, so a default-only message encodes to nothing but its unknown bytes. Decoding starts
 * from those same defaults and fills in only the tags it reads, so skipped fields come back
 * unchanged. Enum numbers the app does not recognise, and tags it does not know at all, are kept
 * as unknown fields and written back after all known fields. The string-to-string map adapter for
 * tag 50 is shared by all of these paths and built only on first use.
 */
package com.evmevik.pbspay

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Declared with length-delimited encoding, proto3 syntax and a type URL, which is how OrderDetail
 * is packed when it is nested in another message or in Any.
 */
internal class OrderDetailAdapter : ProtoAdapter<OrderDetail>(
  FieldEncoding.LENGTH_DELIMITED, 
  OrderDetail::class, 
  "type.googleapis.com/pbspay.OrderDetail", 
  Syntax.PROTO_3, 
  null, 
  "protobuf/api/pay/pay.proto"
) {
  /**
   * The map adapter is created on first use and then reused by every size, encode and decode call
   * on this adapter.
   */
  private val mapAdapterLazy: Lazy<ProtoAdapter<Map<String, String>>> = lazy {
      newMapAdapter(STRING, STRING)
  }

  private val mapAdapter: ProtoAdapter<Map<String, String>> 
    get() = mapAdapterLazy.value

  /**
   * Must give exactly the number of bytes that encode writes, since length-delimited framing
   * relies on it. That is why each guard repeats encode's default check. Example: a message with
   * only amount=5 set is size 0 of unknown bytes plus 2 (one tag byte and one varint byte) = 2.
   */
  override fun encodedSize(value: OrderDetail): Int {
    // Starts with the unknown bytes, which both encode paths copy unchanged.
    var size = value.unknownFields.size
    if (value.uid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
    if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.fuid)
    if (value.order_info != null) size += SpayOrderInfo.ADAPTER.encodedSizeWithTag(3,
        value.order_info)
    if (value.mid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.mid)
    if (value.currency_type != SpayCurrencyType.SPAY_CURRENCY_TYPE_NONE) size +=
        SpayCurrencyType.ADAPTER.encodedSizeWithTag(5, value.currency_type)
    if (value.amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.amount)
    if (value.client_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.client_type)
    if (value.client_version != "") size +=
        ProtoAdapter.STRING.encodedSizeWithTag(8, value.client_version)
    if (value.did != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.did)
    if (value.channel_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10,
        value.channel_id)
    if (value.status != SpayStatus.SPAY_STATUS_NONE) size +=
        SpayStatus.ADAPTER.encodedSizeWithTag(11, value.status)
    if (value.pay_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(12, value.pay_time)
    if (value.refund_status != SpayRefundStatus.SPAY_REFUND_STATUS_NONE) size +=
        SpayRefundStatus.ADAPTER.encodedSizeWithTag(13, value.refund_status)
    if (value.refund_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(14,
        value.refund_time)
    if (value.goods_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15,
        value.goods_name)
    if (value.ctime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(16, value.ctime)
    // Map entries are counted without a default check because the map adapter writes one tag-50
    // entry for each pair, so an empty map adds nothing.
    size += mapAdapter.encodedSizeWithTag(50, value.ext)
    return size
  }

  /**
   * Writes fields in ascending tag order, then the map entries, then the unknown bytes last.
   */
  override fun encode(writer: ProtoWriter, value: OrderDetail) {
    if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
    if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.fuid)
    if (value.order_info != null) SpayOrderInfo.ADAPTER.encodeWithTag(writer, 3, value.order_info)
    if (value.mid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mid)
    if (value.currency_type != SpayCurrencyType.SPAY_CURRENCY_TYPE_NONE)
        SpayCurrencyType.ADAPTER.encodeWithTag(writer, 5, value.currency_type)
    if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.amount)
    if (value.client_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.client_type)
    if (value.client_version != "")
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.client_version)
    if (value.did != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.did)
    if (value.channel_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.channel_id)
    if (value.status != SpayStatus.SPAY_STATUS_NONE)
        SpayStatus.ADAPTER.encodeWithTag(writer, 11, value.status)
    if (value.pay_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.pay_time)
    if (value.refund_status != SpayRefundStatus.SPAY_REFUND_STATUS_NONE)
        SpayRefundStatus.ADAPTER.encodeWithTag(writer, 13, value.refund_status)
    if (value.refund_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.refund_time)
    if (value.goods_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.goods_name)
    if (value.ctime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.ctime)
    mapAdapter.encodeWithTag(writer, 50, value.ext)
    // Unknown bytes go last, so decoded-then-encoded unknown enum numbers reappear after tag 50
    // rather than at their original position.
    writer.writeBytes(value.unknownFields)
  }

  /**
   * ReverseProtoWriter builds the output from the end backwards, so the steps are the forward
   * encode in mirror order. The finished bytes then match the forward path: tags 1 through 16,
   * then 50, then unknown bytes. Editing one encode without the other would make the two paths
   * produce different bytes.
   */
  override fun encode(writer: ReverseProtoWriter, value: OrderDetail) {
    writer.writeBytes(value.unknownFields)
    mapAdapter.encodeWithTag(writer, 50, value.ext)
    if (value.ctime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.ctime)
    if (value.goods_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.goods_name)
    if (value.refund_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.refund_time)
    if (value.refund_status != SpayRefundStatus.SPAY_REFUND_STATUS_NONE)
        SpayRefundStatus.ADAPTER.encodeWithTag(writer, 13, value.refund_status)
    if (value.pay_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.pay_time)
    if (value.status != SpayStatus.SPAY_STATUS_NONE)
        SpayStatus.ADAPTER.encodeWithTag(writer, 11, value.status)
    if (value.channel_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.channel_id)
    if (value.did != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.did)
    if (value.client_version != "")
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.client_version)
    if (value.client_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.client_type)
    if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.amount)
    if (value.currency_type != SpayCurrencyType.SPAY_CURRENCY_TYPE_NONE)
        SpayCurrencyType.ADAPTER.encodeWithTag(writer, 5, value.currency_type)
    if (value.mid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mid)
    if (value.order_info != null) SpayOrderInfo.ADAPTER.encodeWithTag(writer, 3, value.order_info)
    if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.fuid)
    if (value.uid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid)
  }

  /**
   * Each local starts at the proto3 default that encode skips, so an absent tag ends up with the
   * same value the sender had.
   */
  override fun decode(reader: ProtoReader): OrderDetail {
    var uid: Long = 0L
    var fuid: Long = 0L
    var order_info: SpayOrderInfo? = null
    var mid: String = ""
    var currency_type: SpayCurrencyType = SpayCurrencyType.SPAY_CURRENCY_TYPE_NONE
    var amount: Long = 0L
    var client_type: String = ""
    var client_version: String = ""
    var did: String = ""
    var channel_id: String = ""
    var status: SpayStatus = SpayStatus.SPAY_STATUS_NONE
    var pay_time: Long = 0L
    var refund_status: SpayRefundStatus = SpayRefundStatus.SPAY_REFUND_STATUS_NONE
    var refund_time: Long = 0L
    var goods_name: String = ""
    var ctime: Long = 0L
    val ext = mutableMapOf<String, String>()
    // forEachTag reads tags until the message ends and returns the bytes recorded as unknown,
    // which become the new message's unknownFields.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // A tag that appears twice overwrites the earlier value; for tag 3 the later nested
        // message replaces the earlier one whole rather than merging with it.
        1 -> uid = ProtoAdapter.INT64.decode(reader)
        2 -> fuid = ProtoAdapter.INT64.decode(reader)
        3 -> order_info = SpayOrderInfo.ADAPTER.decode(reader)
        4 -> mid = ProtoAdapter.STRING.decode(reader)
        // An enum number with no matching constant leaves currency_type at
        // SPAY_CURRENCY_TYPE_NONE, but the raw number is kept as an unknown varint under tag 5, so
        // re-encoding does not lose it.
        5 -> try {
          currency_type = SpayCurrencyType.ADAPTER.decode(reader)
        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        6 -> amount = ProtoAdapter.INT64.decode(reader)
        7 -> client_type = ProtoAdapter.STRING.decode(reader)
        8 -> client_version = ProtoAdapter.STRING.decode(reader)
        9 -> did = ProtoAdapter.STRING.decode(reader)
        10 -> channel_id = ProtoAdapter.STRING.decode(reader)
        // Same handling for status: if 99 is not a known SpayStatus, status stays SPAY_STATUS_NONE
        // and unknownFields holds tag 11 with varint 99.
        11 -> try {
          status = SpayStatus.ADAPTER.decode(reader)
        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        12 -> pay_time = ProtoAdapter.INT64.decode(reader)
        13 -> try {
          refund_status = SpayRefundStatus.ADAPTER.decode(reader)
        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        14 -> refund_time = ProtoAdapter.INT64.decode(reader)
        15 -> goods_name = ProtoAdapter.STRING.decode(reader)
        16 -> ctime = ProtoAdapter.INT64.decode(reader)
        // Each tag-50 entry decodes as its own small map and is merged in, so entries add up
        // across the stream and a repeated key keeps its last value.
        50 -> ext += mapAdapter.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // The mutable ext map is handed to the constructor, which passes it through immutableCopyOf
    // before storing it.
    return OrderDetail(
      uid = uid,
      fuid = fuid,
      order_info = order_info,
      mid = mid,
      currency_type = currency_type,
      amount = amount,
      client_type = client_type,
      client_version = client_version,
      did = did,
      channel_id = channel_id,
      status = status,
      pay_time = pay_time,
      refund_status = refund_status,
      refund_time = refund_time,
      goods_name = goods_name,
      ctime = ctime,
      ext = ext,
      unknownFields = unknownFields
    )
  }

  /**
   * Returns a copy that keeps every top-level field, passes order_info through SpayOrderInfo's own
   * redact, and drops all unknown bytes, so unknown enum numbers kept during decode are gone from
   * the result.
   */
  override fun redact(value: OrderDetail): OrderDetail = value.copy(
    order_info = value.order_info?.let(SpayOrderInfo.ADAPTER::redact),
    unknownFields = ByteString.EMPTY
  )
}
