/*
 * Defines a protobuf message with 23 fields for one purchasable item, plus the adapter that turns
 * it into bytes and back. Most fields are strings, longs or a boolean that are left off the wire
 * when they hold "", 0 or false. pay_type_list holds repeated nested PayTypeInfo messages, and
 * pack_info holds an optional nested BonusInfo. Instances cannot be changed: copy builds a new
 * one, and hashCode saves its result on the instance the first time it is computed. ADAPTER's
 * encodedSize, the two encode overloads and decode must use the same tag numbers and skip the same
 * default values, so a change to one field has to be made in all of them.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every constructor parameter has a default, so callers pass only the fields they need.
 * unknownFields keeps the bytes of tags that decode did not recognise, so they are written back
 * out when the message is encoded again.
 */
class SkuGoods(
    id: String = "",
    price: String = "",
    img: String = "",
    tag: String = "",
    tag_icon: String = "",
    coin: Long = 0L,
    ext_coin: Long = 0L,
    utime: Long = 0L,
    sku: String = "",
    pay_type: String = "",
    coupon_amount: Long = 0L,
    pay_type_list: List<PayTypeInfo> = emptyList(),
    show_price: String = "",
    vip_exp: Long = 0L,
    ext_coin2: Long = 0L,
    pre_show_price: String = "",
    bg_color: String = "",
    default_selected: Boolean = false,
    pack_info: BonusInfo? = null,
    coupon_icon: String = "",
    bonus_diamond: Long = 0L,
    pre_price: String = "",
    currency_type: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SkuGoods, Nothing>(ADAPTER, unknownFields) {
    /**
     * The tag in each annotation must match the number used for that field in encodedSize, both
     * encode overloads and decode. OMIT_IDENTITY means "", 0L or false is never written, so after
     * a round trip a field set to its default cannot be told apart from one that was never set.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val id: String = id

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val price: String = price

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val img: String = img

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val tag: String = tag

    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tagIcon",
        schemaIndex = 4
    )
    val tag_icon: String = tag_icon

    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val coin: Long = coin

    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "extCoin",
        schemaIndex = 6
    )
    val ext_coin: Long = ext_coin

    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7
    )
    val utime: Long = utime

    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8
    )
    val sku: String = sku

    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "payType",
        schemaIndex = 9
    )
    val pay_type: String = pay_type

    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "couponAmount",
        schemaIndex = 10
    )
    val coupon_amount: Long = coupon_amount

    @field:WireField(
        tag = 12,
        adapter = "com.o2.main.proto.net.PayTypeInfo#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "payTypeList",
        schemaIndex = 11
    )
    /**
     * The stored list is whatever immutableCopyOf returns for the argument, not the caller's list
     * itself. This matters because decode passes in its own mutable list.
     */
    val pay_type_list: List<PayTypeInfo> = immutableCopyOf("pay_type_list", pay_type_list)

    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "showPrice",
        schemaIndex = 12
    )
    val show_price: String = show_price

    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "vipExp",
        schemaIndex = 13
    )
    val vip_exp: Long = vip_exp

    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "extCoin2",
        schemaIndex = 14
    )
    val ext_coin2: Long = ext_coin2

    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "preShowPrice",
        schemaIndex = 15
    )
    val pre_show_price: String = pre_show_price

    @field:WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bgColor",
        schemaIndex = 16
    )
    val bg_color: String = bg_color

    @field:WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "defaultSelected",
        schemaIndex = 17
    )
    /**
     * Because false is omitted when encoding, decode only ever reads back true here, or nothing at
     * all.
     */
    val default_selected: Boolean = default_selected

    @field:WireField(
        tag = 19,
        adapter = "com.o2.main.proto.net.BonusInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "packInfo",
        schemaIndex = 18
    )
    /**
     * This is the only nullable field. Null means absent: encode skips it, hashCode counts it as 0
     * and toString leaves it out.
     */
    val pack_info: BonusInfo? = pack_info

    @field:WireField(
        tag = 20,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "couponIcon",
        schemaIndex = 19
    )
    val coupon_icon: String = coupon_icon

    @field:WireField(
        tag = 21,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bonusDiamond",
        schemaIndex = 20
    )
    val bonus_diamond: Long = bonus_diamond

    @field:WireField(
        tag = 22,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "prePrice",
        schemaIndex = 21
    )
    val pre_price: String = pre_price

    @field:WireField(
        tag = 23,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currencyType",
        schemaIndex = 22
    )
    val currency_type: String = currency_type

    /**
     * Always throws, so this class has no builder. Use copy to get a changed instance.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each parameter defaults to the current value, so copy(price = "9.99") changes only price.
     * The result still goes through the constructor, so pay_type_list is passed through
     * immutableCopyOf again.
     */
    fun copy(
        id: String = this.id,
        price: String = this.price,
        img: String = this.img,
        tag: String = this.tag,
        tag_icon: String = this.tag_icon,
        coin: Long = this.coin,
        ext_coin: Long = this.ext_coin,
        utime: Long = this.utime,
        sku: String = this.sku,
        pay_type: String = this.pay_type,
        coupon_amount: Long = this.coupon_amount,
        pay_type_list: List<PayTypeInfo> = this.pay_type_list,
        show_price: String = this.show_price,
        vip_exp: Long = this.vip_exp,
        ext_coin2: Long = this.ext_coin2,
        pre_show_price: String = this.pre_show_price,
        bg_color: String = this.bg_color,
        default_selected: Boolean = this.default_selected,
        pack_info: BonusInfo? = this.pack_info,
        coupon_icon: String = this.coupon_icon,
        bonus_diamond: Long = this.bonus_diamond,
        pre_price: String = this.pre_price,
        currency_type: String = this.currency_type,
        unknownFields: ByteString = this.unknownFields
    ): SkuGoods = SkuGoods(id, price, img, tag, tag_icon, coin, ext_coin, utime, sku, pay_type, coupon_amount, pay_type_list, show_price, vip_exp, ext_coin2, pre_show_price, bg_color, default_selected, pack_info, coupon_icon, bonus_diamond, pre_price, currency_type, unknownFields)

    /**
     * Compares unknownFields and then every field in declaration order, stopping at the first
     * difference. Two messages that differ only in unrecognised bytes are therefore not equal, and
     * this matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SkuGoods) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (price != other.price) return false
        if (img != other.img) return false
        if (tag != other.tag) return false
        if (tag_icon != other.tag_icon) return false
        if (coin != other.coin) return false
        if (ext_coin != other.ext_coin) return false
        if (utime != other.utime) return false
        if (sku != other.sku) return false
        if (pay_type != other.pay_type) return false
        if (coupon_amount != other.coupon_amount) return false
        if (pay_type_list != other.pay_type_list) return false
        if (show_price != other.show_price) return false
        if (vip_exp != other.vip_exp) return false
        if (ext_coin2 != other.ext_coin2) return false
        if (pre_show_price != other.pre_show_price) return false
        if (bg_color != other.bg_color) return false
        if (default_selected != other.default_selected) return false
        if (pack_info != other.pack_info) return false
        if (coupon_icon != other.coupon_icon) return false
        if (bonus_diamond != other.bonus_diamond) return false
        if (pre_price != other.pre_price) return false
        if (currency_type != other.currency_type) return false
        return true
    }

    /**
     * The hash is computed once and saved in the inherited hashCode slot. This is sound only
     * because every field is a read-only val.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero means "not computed yet". If the combined hash really is 0, it is recomputed on
        // every call, which gives the same result each time, just more slowly.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash. For
            // example, a running value of 2 followed by a field hash of 5 gives 2*37+5 = 79. Int
            // overflow simply wraps around.
            result = result * 37 + id.hashCode()
            result = result * 37 + price.hashCode()
            result = result * 37 + img.hashCode()
            result = result * 37 + tag.hashCode()
            result = result * 37 + tag_icon.hashCode()
            result = result * 37 + coin.hashCode()
            result = result * 37 + ext_coin.hashCode()
            result = result * 37 + utime.hashCode()
            result = result * 37 + sku.hashCode()
            result = result * 37 + pay_type.hashCode()
            result = result * 37 + coupon_amount.hashCode()
            result = result * 37 + pay_type_list.hashCode()
            result = result * 37 + show_price.hashCode()
            result = result * 37 + vip_exp.hashCode()
            result = result * 37 + ext_coin2.hashCode()
            result = result * 37 + pre_show_price.hashCode()
            result = result * 37 + bg_color.hashCode()
            result = result * 37 + default_selected.hashCode()
            // A null pack_info adds 0, just as equals treats two null values as equal.
            result = result * 37 + (pack_info?.hashCode() ?: 0)
            result = result * 37 + coupon_icon.hashCode()
            result = result * 37 + bonus_diamond.hashCode()
            result = result * 37 + pre_price.hashCode()
            result = result * 37 + currency_type.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Builds a text like SkuGoods{id=..., price=..., ...}. Scalar fields appear even when they
     * hold defaults, but pay_type_list appears only when it is non-empty and pack_info only when
     * it is non-null. unknownFields is never shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        // String fields go through sanitize, while longs and booleans are printed as they are.
        result += """id=${sanitize(id)}"""
        result += """price=${sanitize(price)}"""
        result += """img=${sanitize(img)}"""
        result += """tag=${sanitize(tag)}"""
        result += """tag_icon=${sanitize(tag_icon)}"""
        result += """coin=$coin"""
        result += """ext_coin=$ext_coin"""
        result += """utime=$utime"""
        result += """sku=${sanitize(sku)}"""
        result += """pay_type=${sanitize(pay_type)}"""
        result += """coupon_amount=$coupon_amount"""
        // An empty list is left out here, even though "" and 0 values of the other fields are
        // still printed.
        if (pay_type_list.isNotEmpty()) result += """pay_type_list=$pay_type_list"""
        result += """show_price=${sanitize(show_price)}"""
        result += """vip_exp=$vip_exp"""
        result += """ext_coin2=$ext_coin2"""
        result += """pre_show_price=${sanitize(pre_show_price)}"""
        result += """bg_color=${sanitize(bg_color)}"""
        result += """default_selected=$default_selected"""
        if (pack_info != null) result += """pack_info=$pack_info"""
        result += """coupon_icon=${sanitize(coupon_icon)}"""
        result += """bonus_diamond=$bonus_diamond"""
        result += """pre_price=${sanitize(pre_price)}"""
        result += """currency_type=${sanitize(currency_type)}"""
        return result.joinToString(prefix = "SkuGoods{", separator = ", ", postfix = "}")
    }

    /**
     * Holds the single ProtoAdapter that encodedSize, encode, decode and redact belong to, and
     * that the constructor passes to Message.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SkuGoods> = object : ProtoAdapter<SkuGoods>(
            FieldEncoding.LENGTH_DELIMITED, 
            SkuGoods::class, 
            "type.googleapis.com/o2.net.SkuGoods", 
            Syntax.PROTO_3, 
            null, 
            "api/assets_svc.proto"
        ) {
            // Adds up the bytes encode would write, using the same conditions. For example, id =
            // "ab" adds 4 (one key byte, one length byte, two bytes of text). coin = 300 adds 3
            // (one key byte and two varint bytes). A negative INT64 always takes a ten-byte varint
            // plus its key.
            override fun encodedSize(value: SkuGoods): Int {
                // The size starts with the saved unrecognised bytes, because both encode overloads
                // write them out in full.
                var size = value.unknownFields.size
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                if (value.price != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.price)
                if (value.img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.img)
                if (value.tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.tag)
                if (value.tag_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.tag_icon)
                if (value.coin != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.coin)
                if (value.ext_coin != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.ext_coin)
                if (value.utime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.utime)
                if (value.sku != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.sku)
                if (value.pay_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.pay_type)
                if (value.coupon_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.coupon_amount)
                // There is no default check here: each element is counted with its own tag and
                // length, so an empty list adds 0.
                size += PayTypeInfo.ADAPTER.asRepeated().encodedSizeWithTag(12, value.pay_type_list)
                if (value.show_price != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.show_price)
                if (value.vip_exp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(14, value.vip_exp)
                if (value.ext_coin2 != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(15, value.ext_coin2)
                if (value.pre_show_price != "") size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.pre_show_price)
                if (value.bg_color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(17, value.bg_color)
                // The boolean is counted only when it is true, which always takes two bytes: one
                // for the key and one for the value.
                if (value.default_selected != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(18, value.default_selected)
                if (value.pack_info != null) size += BonusInfo.ADAPTER.encodedSizeWithTag(19, value.pack_info)
                if (value.coupon_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.coupon_icon)
                if (value.bonus_diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(21, value.bonus_diamond)
                if (value.pre_price != "") size += ProtoAdapter.STRING.encodedSizeWithTag(22, value.pre_price)
                if (value.currency_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(23, value.currency_type)
                return size
            }

            // Writes the fields in ascending tag order and skips each one that holds its default,
            // using the same conditions as encodedSize. If those two ever disagree, a length
            // prefix computed from encodedSize would not match the bytes written here.
            override fun encode(writer: ProtoWriter, value: SkuGoods) {
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                if (value.price != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.price)
                if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.img)
                if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tag)
                if (value.tag_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tag_icon)
                if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.coin)
                if (value.ext_coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.ext_coin)
                if (value.utime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.utime)
                if (value.sku != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sku)
                if (value.pay_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.pay_type)
                if (value.coupon_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.coupon_amount)
                // Writes one tagged entry for each element, in list order, and nothing for an
                // empty list.
                PayTypeInfo.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.pay_type_list)
                if (value.show_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.show_price)
                if (value.vip_exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.vip_exp)
                if (value.ext_coin2 != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 15, value.ext_coin2)
                if (value.pre_show_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.pre_show_price)
                if (value.bg_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 17, value.bg_color)
                if (value.default_selected != false) ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.default_selected)
                if (value.pack_info != null) BonusInfo.ADAPTER.encodeWithTag(writer, 19, value.pack_info)
                if (value.coupon_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.coupon_icon)
                if (value.bonus_diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.bonus_diamond)
                if (value.pre_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 22, value.pre_price)
                if (value.currency_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 23, value.currency_type)
                // Unrecognised bytes go last, after all known fields, and are written exactly as
                // they were received.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from back to front. So this overload writes the
            // unknown bytes first and then the tags from 23 down to 1. The finished bytes are then
            // in the same order as the forward encode: tags 1 to 23 followed by the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: SkuGoods) {
                writer.writeBytes(value.unknownFields)
                if (value.currency_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 23, value.currency_type)
                if (value.pre_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 22, value.pre_price)
                if (value.bonus_diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.bonus_diamond)
                if (value.coupon_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.coupon_icon)
                if (value.pack_info != null) BonusInfo.ADAPTER.encodeWithTag(writer, 19, value.pack_info)
                if (value.default_selected != false) ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.default_selected)
                if (value.bg_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 17, value.bg_color)
                if (value.pre_show_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.pre_show_price)
                if (value.ext_coin2 != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 15, value.ext_coin2)
                if (value.vip_exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.vip_exp)
                if (value.show_price != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.show_price)
                // The repeated list sits between tags 13 and 11 here, keeping its place in the
                // reversed order. Its elements still come out in list order in the final bytes.
                PayTypeInfo.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.pay_type_list)
                if (value.coupon_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.coupon_amount)
                if (value.pay_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.pay_type)
                if (value.sku != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sku)
                if (value.utime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.utime)
                if (value.ext_coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.ext_coin)
                if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.coin)
                if (value.tag_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tag_icon)
                if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tag)
                if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.img)
                if (value.price != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.price)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
            }

            // Starts every field at its default and then updates them as tags arrive. Any field
            // that is missing from the input, or was omitted because it held its default, stays at
            // "", 0L, false or null. The last value wins when a scalar tag appears more than once.
            override fun decode(reader: ProtoReader): SkuGoods {
                var id = ""
                var price = ""
                var img = ""
                var tag = ""
                var tag_icon = ""
                var coin = 0L
                var ext_coin = 0L
                var utime = 0L
                var sku = ""
                var pay_type = ""
                var coupon_amount = 0L
                // This is a mutable list because each tag 12 that arrives adds one element. For
                // example, two tag-12 entries produce a list of two PayTypeInfo values in the
                // order they were read.
                val pay_type_list = mutableListOf<PayTypeInfo>()
                var show_price = ""
                var vip_exp = 0L
                var ext_coin2 = 0L
                var pre_show_price = ""
                var bg_color = ""
                var default_selected = false
                var pack_info: BonusInfo? = null
                var coupon_icon = ""
                var bonus_diamond = 0L
                var pre_price = ""
                var currency_type = ""
                // forEachTag reads until the end of this message and returns the bytes that
                // readUnknownField kept. Those bytes become the new instance's unknownFields.
                val unknownFields = reader.forEachTag { nextTag ->
                    when (nextTag) {
                        1 -> id = ProtoAdapter.STRING.decode(reader)
                        2 -> price = ProtoAdapter.STRING.decode(reader)
                        3 -> img = ProtoAdapter.STRING.decode(reader)
                        4 -> tag = ProtoAdapter.STRING.decode(reader)
                        5 -> tag_icon = ProtoAdapter.STRING.decode(reader)
                        6 -> coin = ProtoAdapter.INT64.decode(reader)
                        7 -> ext_coin = ProtoAdapter.INT64.decode(reader)
                        8 -> utime = ProtoAdapter.INT64.decode(reader)
                        9 -> sku = ProtoAdapter.STRING.decode(reader)
                        10 -> pay_type = ProtoAdapter.STRING.decode(reader)
                        11 -> coupon_amount = ProtoAdapter.INT64.decode(reader)
                        12 -> pay_type_list.add(PayTypeInfo.ADAPTER.decode(reader))
                        13 -> show_price = ProtoAdapter.STRING.decode(reader)
                        14 -> vip_exp = ProtoAdapter.INT64.decode(reader)
                        15 -> ext_coin2 = ProtoAdapter.INT64.decode(reader)
                        16 -> pre_show_price = ProtoAdapter.STRING.decode(reader)
                        17 -> bg_color = ProtoAdapter.STRING.decode(reader)
                        18 -> default_selected = ProtoAdapter.BOOL.decode(reader)
                        // If tag 19 appears more than once, this assignment keeps only the last
                        // BonusInfo decoded, replacing any earlier one.
                        19 -> pack_info = BonusInfo.ADAPTER.decode(reader)
                        20 -> coupon_icon = ProtoAdapter.STRING.decode(reader)
                        21 -> bonus_diamond = ProtoAdapter.INT64.decode(reader)
                        22 -> pre_price = ProtoAdapter.STRING.decode(reader)
                        23 -> currency_type = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(nextTag)
                    }
                }
                // Passing everything through the constructor gives decoded instances the same list
                // handling as instances built directly.
                return SkuGoods(id, price, img, tag, tag_icon, coin, ext_coin, utime, sku, pay_type, coupon_amount, pay_type_list, show_price, vip_exp, ext_coin2, pre_show_price, bg_color, default_selected, pack_info, coupon_icon, bonus_diamond, pre_price, currency_type, unknownFields)
            }

            // None of this message's own fields are marked as redacted, so scalar values are kept.
            // Only the nested messages are redacted, through their own adapters, and unknownFields
            // is cleared. A null pack_info stays null.
            override fun redact(value: SkuGoods) = value.copy(pay_type_list = value.pay_type_list.redactElements(PayTypeInfo.ADAPTER), pack_info = value.pack_info?.let(BonusInfo.ADAPTER::redact), unknownFields = ByteString.EMPTY)
        }

        /**
         * Fixes the serialization id at 0 for the Java serialization that Message supports.
         */
        private const val serialVersionUID: Long = 0L
    }
}
