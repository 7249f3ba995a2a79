/*
 * Models one purchasable payment option as a proto3 message and converts it to and from the
 * protobuf wire format through the companion ADAPTER, which CREATOR also uses for parceling.
 * Scalar and enum fields left at their default are skipped on encode and come back as that default
 * on decode, while nested messages are written only when non-null. Encoded size, forward encoding
 * and reverse encoding must use the same skip conditions, or the length prefix from the size pass
 * would not match the bytes written. Tags the decoder does not map, including enum numbers with no
 * matching constant, are kept in unknownFields and written back out unchanged.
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
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * 支付信息
 *
 * @param payment_type 支付类型
 * @param payment_code 支付渠道代码
 * @param sku_type sku类型
 * @param sku 套餐
 * @param store_skus 多store套餐
 * @param name_i18n i18n名称
 * @param price 套餐价格
 * @param jump 跳转
 */
class Payment(
    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.pbspay.PaymentType#ADAPTER",
        jsonName = "paymentType",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val payment_type: PaymentType = PaymentType.PAYMENT_TYPE_NONE,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "paymentCode",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val payment_code: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.evmevik.pbspay.SkuType#ADAPTER",
        jsonName = "skuType",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    val sku_type: SkuType = SkuType.SKU_TYPE_NONE,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3,
        label = WireField.Label.OMIT_IDENTITY
    )
    val sku: String = "",
    store_skus: List<StoreSku> = emptyList(),
    @field:WireField(
        tag = 7,
        adapter = "com.evmevik.pbspay.I18NString#ADAPTER",
        jsonName = "nameI18n",
        schemaIndex = 5,
        label = WireField.Label.OMIT_IDENTITY
    )
    val name_i18n: I18NString? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.evmevik.pbspay.Price#ADAPTER",
        schemaIndex = 6,
        label = WireField.Label.OMIT_IDENTITY
    )
    val price: Price? = null,
    @field:WireField(
        tag = 10,
        adapter = "com.evmevik.pbspay.Jump#ADAPTER",
        schemaIndex = 7,
        label = WireField.Label.OMIT_IDENTITY
    )
    val jump: Jump? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Payment, Nothing>(ADAPTER, unknownFields) {
    // store_skus is declared in the body rather than as a constructor property so the constructor
    // argument can be wrapped before it is stored. The REPEATED label makes each list element its
    // own tag 6 entry.
    @field:WireField(
        tag = 6,
        adapter = "com.evmevik.pbspay.StoreSku#ADAPTER",
        jsonName = "storeSkus",
        schemaIndex = 4,
        label = WireField.Label.REPEATED
    )
    // Stores an unmodifiable copy made by immutableCopyOf, so later changes to the caller's list,
    // such as the mutable list built in decode, do not reach this message.
    val store_skus: List<StoreSku> = immutableCopyOf("store_skus", store_skus)

    // Builders are not available for this class and calling this throws AssertionError, so changed
    // instances must be made with copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Returns a new Payment with the named fields replaced and every other field, including
    // unknownFields, taken from this instance; store_skus passes through the constructor's copy
    // again.
    fun copy(
        payment_type: PaymentType = this.payment_type,
        payment_code: String = this.payment_code,
        sku_type: SkuType = this.sku_type,
        sku: String = this.sku,
        store_skus: List<StoreSku> = this.store_skus,
        name_i18n: I18NString? = this.name_i18n,
        price: Price? = this.price,
        jump: Jump? = this.jump,
        unknownFields: ByteString = this.unknownFields
    ): Payment = Payment(payment_type, payment_code, sku_type, sku, store_skus, name_i18n, price,
            jump, unknownFields)

    // Two payments are equal only when their unknown bytes and all eight declared fields match;
    // lists and nested messages are compared with their own equals.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Payment) return false
        if (unknownFields != other.unknownFields) return false
        if (payment_type != other.payment_type) return false
        if (payment_code != other.payment_code) return false
        if (sku_type != other.sku_type) return false
        if (sku != other.sku) return false
        if (store_skus != other.store_skus) return false
        if (name_i18n != other.name_i18n) return false
        if (price != other.price) return false
        if (jump != other.jump) return false
        return true
    }

    // Caches the result in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 recomputes on every call. Each field folds in as result * 37
    // + fieldHash, and an absent nested message counts as 0.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + payment_type.hashCode()
            result = result * 37 + payment_code.hashCode()
            result = result * 37 + sku_type.hashCode()
            result = result * 37 + sku.hashCode()
            result = result * 37 + store_skus.hashCode()
            result = result * 37 + (name_i18n?.hashCode() ?: 0)
            result = result * 37 + (price?.hashCode() ?: 0)
            result = result * 37 + (jump?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    // Enum and string fields are listed even at their defaults, while store_skus and the nested
    // messages appear only when non-empty or non-null; string values pass through sanitize before
    // the parts are joined.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """payment_type=$payment_type"""
        result += """payment_code=${sanitize(payment_code)}"""
        result += """sku_type=$sku_type"""
        result += """sku=${sanitize(sku)}"""
        if (store_skus.isNotEmpty()) result += """store_skus=$store_skus"""
        if (name_i18n != null) result += """name_i18n=$name_i18n"""
        if (price != null) result += """price=$price"""
        if (jump != null) result += """jump=$jump"""
        return result.joinToString(prefix = "Payment{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * Shared codec for Payment, declared length-delimited because an embedded Payment is
         * written with a length prefix, and carrying the type URL used when the message is packed
         * into Any, the proto3 syntax and the source proto path.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<Payment> = object : ProtoAdapter<Payment>(
            FieldEncoding.LENGTH_DELIMITED,
            Payment::class,
            "type.googleapis.com/pbspay.Payment",
            Syntax.PROTO_3,
            null,
            "protobuf/api/pay/common.proto"
        ) {
            // Must count exactly the bytes encode writes, so each field's key, length and payload
            // is added under the same condition encode uses. For example payment_code "ab" adds 1
            // key byte, 1 length byte and 2 data bytes, 4 in all, while an empty code adds
            // nothing.
            override fun encodedSize(value: Payment): Int {
                var size = value.unknownFields.size
                if (value.payment_type != PaymentType.PAYMENT_TYPE_NONE) size +=
                        PaymentType.ADAPTER.encodedSizeWithTag(1, value.payment_type)
                if (value.payment_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.payment_code)
                if (value.sku_type != SkuType.SKU_TYPE_NONE) size +=
                        SkuType.ADAPTER.encodedSizeWithTag(4, value.sku_type)
                if (value.sku != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.sku)
                // The repeated adapter contributes nothing for an empty list, so no emptiness
                // check is needed here or in either encode.
                size += StoreSku.ADAPTER.asRepeated().encodedSizeWithTag(6, value.store_skus)
                if (value.name_i18n != null) size +=
                        I18NString.ADAPTER.encodedSizeWithTag(7, value.name_i18n)
                if (value.price != null) size += Price.ADAPTER.encodedSizeWithTag(8, value.price)
                if (value.jump != null) size += Jump.ADAPTER.encodedSizeWithTag(10, value.jump)
                return size
            }

            // Writes fields in ascending tag order and appends the unknown bytes last; a field
            // equal to its proto3 default is left out, which decodes back to the same default.
            override fun encode(writer: ProtoWriter, value: Payment) {
                if (value.payment_type != PaymentType.PAYMENT_TYPE_NONE)
                        PaymentType.ADAPTER.encodeWithTag(writer, 1, value.payment_type)
                if (value.payment_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.payment_code)
                if (value.sku_type != SkuType.SKU_TYPE_NONE)
                        SkuType.ADAPTER.encodeWithTag(writer, 4, value.sku_type)
                if (value.sku != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sku)
                StoreSku.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.store_skus)
                if (value.name_i18n != null) I18NString.ADAPTER.encodeWithTag(writer, 7,
                        value.name_i18n)
                if (value.price != null) Price.ADAPTER.encodeWithTag(writer, 8, value.price)
                if (value.jump != null) Jump.ADAPTER.encodeWithTag(writer, 10, value.jump)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in descending tag
            // order with the unknown bytes first, giving the same final layout as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, value: Payment) {
                writer.writeBytes(value.unknownFields)
                if (value.jump != null) Jump.ADAPTER.encodeWithTag(writer, 10, value.jump)
                if (value.price != null) Price.ADAPTER.encodeWithTag(writer, 8, value.price)
                if (value.name_i18n != null) I18NString.ADAPTER.encodeWithTag(writer, 7,
                        value.name_i18n)
                StoreSku.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.store_skus)
                if (value.sku != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sku)
                if (value.sku_type != SkuType.SKU_TYPE_NONE)
                        SkuType.ADAPTER.encodeWithTag(writer, 4, value.sku_type)
                if (value.payment_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.payment_code)
                if (value.payment_type != PaymentType.PAYMENT_TYPE_NONE)
                        PaymentType.ADAPTER.encodeWithTag(writer, 1, value.payment_type)
            }

            // Starts every field at its proto3 default so a field missing from the input keeps
            // that default. A singular field seen more than once keeps the last value read, while
            // each tag 6 entry appends one StoreSku.
            override fun decode(reader: ProtoReader): Payment {
                var payment_type: PaymentType = PaymentType.PAYMENT_TYPE_NONE
                var payment_code: String = ""
                var sku_type: SkuType = SkuType.SKU_TYPE_NONE
                var sku: String = ""
                val store_skus = mutableListOf<StoreSku>()
                var name_i18n: I18NString? = null
                var price: Price? = null
                var jump: Jump? = null
                // forEachTag runs the block once per field in the input and returns the bytes of
                // every field that was routed to the unknown-field buffer.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // An enum number with no matching PaymentType constant leaves payment_type
                        // at its default and keeps the raw number as an unknown varint under tag
                        // 1, so it survives re-encoding.
                        1 -> try { payment_type = PaymentType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        2 -> payment_code = ProtoAdapter.STRING.decode(reader)
                        // Same fallback for sku_type: an unmatched number stays as an unknown
                        // varint under tag 4 instead of failing the decode.
                        4 -> try { sku_type = SkuType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        5 -> sku = ProtoAdapter.STRING.decode(reader)
                        6 -> store_skus.add(StoreSku.ADAPTER.decode(reader))
                        7 -> name_i18n = I18NString.ADAPTER.decode(reader)
                        8 -> price = Price.ADAPTER.decode(reader)
                        10 -> jump = Jump.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Payment(
                    payment_type = payment_type,
                    payment_code = payment_code,
                    sku_type = sku_type,
                    sku = sku,
                    store_skus = store_skus,
                    name_i18n = name_i18n,
                    price = price,
                    jump = jump,
                    unknownFields = unknownFields
                )
            }

            // Redacts each nested message and every store_skus element through its own adapter and
            // drops the unknown bytes, while payment_type, payment_code, sku_type and sku are
            // copied unchanged.
            override fun redact(value: Payment): Payment = value.copy(
                store_skus = value.store_skus.redactElements(StoreSku.ADAPTER),
                name_i18n = value.name_i18n?.let(I18NString.ADAPTER::redact),
                price = value.price?.let(Price.ADAPTER::redact),
                jump = value.jump?.let(Jump.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels a Payment by writing its ADAPTER encoding and rebuilds it by decoding, so parcel
         * contents follow the same wire rules as above.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = AndroidMessage.newCreator(ADAPTER)
    }
}
