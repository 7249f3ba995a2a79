/*
 * Holds one order's recovery record as an immutable proto3 message: base data, an OrderState, a
 * checksum string, an order payload, a receipt payload and a purchase time. The record is read
 * from and written to the Wire binary format. All conversion goes through the companion ADAPTER.
 * encodedSize and both encode methods skip every field still at its default, decode rebuilds a
 * message from tagged fields, and redact clears redactable data in the nested messages. CREATOR
 * reuses the same adapter to move instances through Android Parcels. equals, hashCode, toString
 * and copy all work on the same six fields plus the preserved unknown bytes.
 */
package com.evmevik.pay.maintainer

import android.os.Parcelable

import com.evmevik.pbspay.PayCallbackReq
import com.evmevik.pbspay.SpayOrderInfo
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize

import okio.ByteString

/**
 * Every field defaults to its proto3 identity value (null, ORDER_STATE_NONE, empty string, 0L).
 * OMIT_IDENTITY means a field holding that value is not written, so after decoding an explicit
 * default cannot be told apart from an absent field. unknownFields keeps bytes for tags this class
 * does not know, so they survive a decode followed by a re-encode.
 */
class OrderRemedyInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.pay.maintainer.BaseInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "baseInfo",
        schemaIndex = 0
    )
    val base_info: BaseInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.evmevik.pay.maintainer.OrderState#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val state: OrderState = OrderState.ORDER_STATE_NONE,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val checksum: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.evmevik.pbspay.SpayOrderInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "orderInfo",
        schemaIndex = 3
    )
    val order_info: SpayOrderInfo? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.evmevik.pbspay.PayCallbackReq#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "receiptInfo",
        schemaIndex = 4
    )
    val receipt_info: PayCallbackReq? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "purchaseTime",
        schemaIndex = 5
    )
    val purchase_time: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<OrderRemedyInfo, Nothing>(ADAPTER, unknownFields) {

    companion object {
        /**
         * This single adapter is handed to the base class and to CREATOR, and nested messages
         * refer to it by name in their WireField annotations. The type URL and proto file name
         * describe the schema for reflection.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<OrderRemedyInfo> = object : ProtoAdapter<OrderRemedyInfo>(
            FieldEncoding.LENGTH_DELIMITED, 
            OrderRemedyInfo::class, 
            "type.googleapis.com/pbspay.OrderRemedyInfo", 
            PROTO_3, 
            null, 
            "maintainer.proto"
        ) {
            // Sums the tagged size of each non-default field plus the raw unknown bytes. It must
            // test exactly the same conditions as encode, or the length prefix written for an
            // enclosing message would not match the body. Example: with only purchase_time = 1
            // set, the result is 1 tag byte + 1 varint byte = 2, plus unknownFields.size.
            override fun encodedSize(`value`: OrderRemedyInfo): Int {
                var size = value.unknownFields.size
                if (value.base_info != null) size += BaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info)
                if (value.state != OrderState.ORDER_STATE_NONE) size += OrderState.ADAPTER.encodedSizeWithTag(2, value.state)
                if (value.checksum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.checksum)
                if (value.order_info != null) size += SpayOrderInfo.ADAPTER.encodedSizeWithTag(4, value.order_info)
                if (value.receipt_info != null) size += PayCallbackReq.ADAPTER.encodedSizeWithTag(5, value.receipt_info)
                // INT64 uses plain varint encoding, so a negative purchase_time is still written
                // and takes ten bytes.
                if (value.purchase_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.purchase_time)
                return size
            }

            // Writes fields in ascending tag order and then the unknown bytes, so known fields
            // always come before preserved ones.
            override fun encode(writer: ProtoWriter, `value`: OrderRemedyInfo) {
                if (value.base_info != null) BaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info)
                if (value.state != OrderState.ORDER_STATE_NONE) OrderState.ADAPTER.encodeWithTag(writer, 2, value.state)
                if (value.checksum != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.checksum)
                if (value.order_info != null) SpayOrderInfo.ADAPTER.encodeWithTag(writer, 4, value.order_info)
                if (value.receipt_info != null) PayCallbackReq.ADAPTER.encodeWithTag(writer, 5, value.receipt_info)
                if (value.purchase_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.purchase_time)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds the output from the end backwards. The steps therefore run
            // in the opposite order (unknown bytes first, then tag 6 down to tag 1) to produce the
            // same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: OrderRemedyInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.purchase_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.purchase_time)
                if (value.receipt_info != null) PayCallbackReq.ADAPTER.encodeWithTag(writer, 5, value.receipt_info)
                if (value.order_info != null) SpayOrderInfo.ADAPTER.encodeWithTag(writer, 4, value.order_info)
                if (value.checksum != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.checksum)
                if (value.state != OrderState.ORDER_STATE_NONE) OrderState.ADAPTER.encodeWithTag(writer, 2, value.state)
                if (value.base_info != null) BaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info)
            }

            // Every local starts at its default, so fields missing from the input keep identity
            // values. If a tag appears twice, the later value replaces the earlier one, including
            // for nested messages.
            override fun decode(reader: ProtoReader): OrderRemedyInfo {
                var base_info: BaseInfo? = null
                var state: OrderState = OrderState.ORDER_STATE_NONE
                var checksum: String = ""
                var order_info: SpayOrderInfo? = null
                var receipt_info: PayCallbackReq? = null
                var purchase_time: Long = 0L
                // forEachTag reads to the end of this message. It returns the bytes gathered by
                // readUnknownField and addUnknownField, which become the new message's
                // unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> base_info = BaseInfo.ADAPTER.decode(reader)
                        // An enum number with no OrderState constant does not fail the decode.
                        // state stays at its default and the raw number is kept as an unknown
                        // varint field, so re-encoding writes it back under tag 2. Example: value
                        // 7 leaves state = ORDER_STATE_NONE and puts tag 2 = 7 into unknownFields.
                        2 -> try { state = OrderState.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        3 -> checksum = ProtoAdapter.STRING.decode(reader)
                        4 -> order_info = SpayOrderInfo.ADAPTER.decode(reader)
                        5 -> receipt_info = PayCallbackReq.ADAPTER.decode(reader)
                        6 -> purchase_time = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return OrderRemedyInfo(
                    base_info = base_info,
                    state = state,
                    checksum = checksum,
                    order_info = order_info,
                    receipt_info = receipt_info,
                    purchase_time = purchase_time,
                    unknownFields = unknownFields
                )
            }

            // Recurses into the three nested messages and drops the unknown bytes. state, checksum
            // and purchase_time are copied unchanged.
            override fun redact(`value`: OrderRemedyInfo): OrderRemedyInfo = value.copy(
                base_info = value.base_info?.let { BaseInfo.ADAPTER.redact(it) },
                order_info = value.order_info?.let { SpayOrderInfo.ADAPTER.redact(it) },
                receipt_info = value.receipt_info?.let { PayCallbackReq.ADAPTER.redact(it) },
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels carry the protobuf encoding, and this creator reads instances back through
         * ADAPTER.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderRemedyInfo> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }

    // Always throws. Build or change instances with the constructor or copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields is compared too, so two messages with equal fields but different preserved
    // bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OrderRemedyInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (base_info != other.base_info) return false
        if (state != other.state) return false
        if (checksum != other.checksum) return false
        if (order_info != other.order_info) return false
        if (receipt_info != other.receipt_info) return false
        if (purchase_time != other.purchase_time) return false
        return true
    }

    // Caches the hash in the base class's hashCode field, with 0 meaning "not yet computed". This
    // works because every field is a val.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (base_info?.hashCode() ?: 0)
            result = result * 37 + state.hashCode()
            result = result * 37 + checksum.hashCode()
            result = result * 37 + (order_info?.hashCode() ?: 0)
            result = result * 37 + (receipt_info?.hashCode() ?: 0)
            result = result * 37 + purchase_time.hashCode()
            super.hashCode = result
        }
        return result
    }

    // Null message fields are left out, while state, checksum and purchase_time always appear,
    // even at their defaults. The checksum goes through sanitize so separator characters inside it
    // are escaped.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (base_info != null) result += "base_info=$base_info"
        result += "state=$state"
        result += "checksum=${sanitize(checksum)}"
        if (order_info != null) result += "order_info=$order_info"
        if (receipt_info != null) result += "receipt_info=$receipt_info"
        result += "purchase_time=$purchase_time"
        return result.joinToString(prefix = "OrderRemedyInfo{", separator = ", ", postfix = "}")
    }

    // Works like a data-class copy: any argument left out keeps this instance's value,
    // unknownFields included. redact depends on this to change only the fields it names.
    fun copy(
        base_info: BaseInfo? = this.base_info,
        state: OrderState = this.state,
        checksum: String = this.checksum,
        order_info: SpayOrderInfo? = this.order_info,
        receipt_info: PayCallbackReq? = this.receipt_info,
        purchase_time: Long = this.purchase_time,
        unknownFields: ByteString = this.unknownFields
    ): OrderRemedyInfo = OrderRemedyInfo(
        base_info = base_info,
        state = state,
        checksum = checksum,
        order_info = order_info,
        receipt_info = receipt_info,
        purchase_time = purchase_time,
        unknownFields = unknownFields
    )
}
