/*
 * Defines an immutable proto3 message with twenty singular fields and one repeated list of
 * CurrencyPrice, plus a Wire ProtoAdapter that turns it into protobuf bytes and back. The
 * constructor stores a read-only version of currency_prices, copy rebuilds an instance with
 * selected fields replaced, and equals, hashCode and toString cover every field. In the adapter,
 * encodedSize, the forward encode and the reverse encode all skip fields that hold their proto3
 * default (0, 0L, empty string, false or null), so the three must always use the same conditions.
 * decode starts from those same defaults, overwrites them tag by tag and keeps unrecognised tags
 * as unknownFields, which both encoders write back out.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Each constructor property is bound to one wire tag by its WireField annotation. OMIT_IDENTITY
 * means a field equal to its default is left out of the encoded bytes, so a decoded message cannot
 * tell "sent as 0 or empty" from "not sent". jsonName gives the camelCase key used for JSON. A
 * nullable nested message uses null for "absent". unknownFields holds the raw bytes of tags this
 * class does not know and is passed to the Message base class.
 */
class PremiumGoodsConfig(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val level: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val name: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val price: Long = 0L,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val icon: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "iconV2",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val icon_v2: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val day: Int = 0,
    @field:WireField(
        tag = 7,
        adapter = "com.o2.main.proto.net.PremiumRightsDailyReward#ADAPTER",
        jsonName = "rewardDaily",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val reward_daily: PremiumRightsDailyReward? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.o2.main.proto.net.PremiumDiscount#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7,
    )
    val discount: PremiumDiscount? = null,
    @field:WireField(
        tag = 9,
        adapter = "com.o2.main.proto.net.DiamondReward#ADAPTER",
        jsonName = "diamondReward",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8,
    )
    val diamond_reward: DiamondReward? = null,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "obtainWay",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 9,
    )
    val obtain_way: String = "",
    @field:WireField(
        tag = 11,
        adapter = "com.o2.main.proto.net.SkuGoods#ADAPTER",
        jsonName = "skuGoods",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 10,
    )
    val sku_goods: SkuGoods? = null,
    @field:WireField(
        tag = 12,
        adapter = "com.o2.main.proto.net.SkuGoods#ADAPTER",
        jsonName = "sendSkuGoods",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 11,
    )
    val send_sku_goods: SkuGoods? = null,
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "levelType",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 12,
    )
    val level_type: String = "",
    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "totalDiamondReward",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 13,
    )
    val total_diamond_reward: Long = 0L,
    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "diamondRewardPercent",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 14,
    )
    val diamond_reward_percent: Int = 0,
    @field:WireField(
        tag = 16,
        adapter = "com.o2.main.proto.net.RewardInfo#ADAPTER",
        jsonName = "openReward",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 15,
    )
    val open_reward: RewardInfo? = null,
    @field:WireField(
        tag = 17,
        adapter = "com.o2.main.proto.net.RewardInfo#ADAPTER",
        jsonName = "openDressReward",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 16,
    )
    val open_dress_reward: RewardInfo? = null,
    @field:WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "intimacyLevelSendLimitText",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 17,
    )
    val intimacy_level_send_limit_text: String = "",
    @field:WireField(
        tag = 19,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "enableBuy",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 18,
    )
    val enable_buy: Boolean = false,
    @field:WireField(
        tag = 20,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "enableSend",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 19,
    )
    val enable_send: Boolean = false,
    currency_prices: List<CurrencyPrice> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PremiumGoodsConfig, Nothing>(ADAPTER, unknownFields) {
    // Tag 21 is the only REPEATED field, and the only property declared in the class body. The
    // constructor parameter of the same name is just an input, and the exposed property is derived
    // from it on the next line.
    @field:WireField(
        tag = 21,
        adapter = "com.o2.main.proto.net.CurrencyPrice#ADAPTER",
        jsonName = "currencyPrices",
        label = WireField.Label.REPEATED,
        schemaIndex = 20,
    )
    // The property is the result of immutableCopyOf on the constructor argument, not the argument
    // itself. decode depends on this because it passes its own mutable working list straight into
    // the constructor.
    val currency_prices: List<CurrencyPrice> = immutableCopyOf("currency_prices", currency_prices)

    // Returns a new instance. Any field not named keeps this instance's value, including
    // unknownFields. A currency_prices argument passes through the constructor again, so it gets
    // the same immutableCopyOf treatment. redact uses this method to swap out nested messages and
    // clear unknownFields.
    fun copy(
        level: Int = this.level,
        name: String = this.name,
        price: Long = this.price,
        icon: String = this.icon,
        icon_v2: String = this.icon_v2,
        day: Int = this.day,
        reward_daily: PremiumRightsDailyReward? = this.reward_daily,
        discount: PremiumDiscount? = this.discount,
        diamond_reward: DiamondReward? = this.diamond_reward,
        obtain_way: String = this.obtain_way,
        sku_goods: SkuGoods? = this.sku_goods,
        send_sku_goods: SkuGoods? = this.send_sku_goods,
        level_type: String = this.level_type,
        total_diamond_reward: Long = this.total_diamond_reward,
        diamond_reward_percent: Int = this.diamond_reward_percent,
        open_reward: RewardInfo? = this.open_reward,
        open_dress_reward: RewardInfo? = this.open_dress_reward,
        intimacy_level_send_limit_text: String = this.intimacy_level_send_limit_text,
        enable_buy: Boolean = this.enable_buy,
        enable_send: Boolean = this.enable_send,
        currency_prices: List<CurrencyPrice> = this.currency_prices,
        unknownFields: ByteString = this.unknownFields,
    ): PremiumGoodsConfig = PremiumGoodsConfig(
        level = level,
        name = name,
        price = price,
        icon = icon,
        icon_v2 = icon_v2,
        day = day,
        reward_daily = reward_daily,
        discount = discount,
        diamond_reward = diamond_reward,
        obtain_way = obtain_way,
        sku_goods = sku_goods,
        send_sku_goods = send_sku_goods,
        level_type = level_type,
        total_diamond_reward = total_diamond_reward,
        diamond_reward_percent = diamond_reward_percent,
        open_reward = open_reward,
        open_dress_reward = open_dress_reward,
        intimacy_level_send_limit_text = intimacy_level_send_limit_text,
        enable_buy = enable_buy,
        enable_send = enable_send,
        currency_prices = currency_prices,
        unknownFields = unknownFields
    )

    // Two messages are equal only if unknownFields and all twenty-one declared fields match. So
    // two messages with the same known fields but different unrecognised bytes are not equal.
    // Nested messages are compared with their own equals, and currency_prices with List equality,
    // where order counts. Any new field must be added here, in hashCode, in toString and in all
    // four adapter methods.
    override fun equals(other: Any?): Boolean {
        // The identity shortcut skips the field-by-field comparison when a message is compared
        // with itself.
        if (other === this) return true
        if (other !is PremiumGoodsConfig) return false
        // unknownFields is compared first, in the same order that hashCode combines values.
        if (unknownFields != other.unknownFields) return false
        if (level != other.level) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (icon != other.icon) return false
        if (icon_v2 != other.icon_v2) return false
        if (day != other.day) return false
        if (reward_daily != other.reward_daily) return false
        if (discount != other.discount) return false
        if (diamond_reward != other.diamond_reward) return false
        if (obtain_way != other.obtain_way) return false
        if (sku_goods != other.sku_goods) return false
        if (send_sku_goods != other.send_sku_goods) return false
        if (level_type != other.level_type) return false
        if (total_diamond_reward != other.total_diamond_reward) return false
        if (diamond_reward_percent != other.diamond_reward_percent) return false
        if (open_reward != other.open_reward) return false
        if (open_dress_reward != other.open_dress_reward) return false
        if (intimacy_level_send_limit_text != other.intimacy_level_send_limit_text) return false
        if (enable_buy != other.enable_buy) return false
        if (enable_send != other.enable_send) return false
        if (currency_prices != other.currency_prices) return false
        return true
    }

    // Computes the hash once and stores it in the inherited hashCode property, which works because
    // no field can change after construction. A stored 0 means "not yet computed", so a message
    // whose combined hash really is 0 recomputes on every call but still returns the same value.
    // Each step multiplies the running value by 37 and adds the next field's hash, letting Int
    // overflow wrap. For example, a running value of 5 followed by level = 2 gives 5 * 37 + 2 =
    // 187.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + level.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + price.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + icon_v2.hashCode()
            result = result * 37 + day.hashCode()
            // A null nested message adds 0, so null and absent hash the same, which matches equals
            // treating null as one value.
            result = result * 37 + (reward_daily?.hashCode() ?: 0)
            result = result * 37 + (discount?.hashCode() ?: 0)
            result = result * 37 + (diamond_reward?.hashCode() ?: 0)
            result = result * 37 + obtain_way.hashCode()
            result = result * 37 + (sku_goods?.hashCode() ?: 0)
            result = result * 37 + (send_sku_goods?.hashCode() ?: 0)
            result = result * 37 + level_type.hashCode()
            result = result * 37 + total_diamond_reward.hashCode()
            result = result * 37 + diamond_reward_percent.hashCode()
            result = result * 37 + (open_reward?.hashCode() ?: 0)
            result = result * 37 + (open_dress_reward?.hashCode() ?: 0)
            result = result * 37 + intimacy_level_send_limit_text.hashCode()
            result = result * 37 + enable_buy.hashCode()
            result = result * 37 + enable_send.hashCode()
            // List.hashCode depends on element order, in line with the ordered comparison in
            // equals.
            result = result * 37 + currency_prices.hashCode()
            // Stores the result so later calls return at once. The combining order above must not
            // change independently of equals.
            hashCode = result
        }
        return result
    }

    // Builds "PremiumGoodsConfig{...}" from name=value parts joined by ", ". Numbers and booleans
    // always appear, even when 0 or false. String fields go through sanitize. Nested messages are
    // left out when null, and currency_prices when it is empty. unknownFields is never printed.
    // For example, a default instance starts "PremiumGoodsConfig{level=0, name=..., price=0" and
    // has no reward_daily entry.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """level=$level"""
        result += """name=${sanitize(name)}"""
        result += """price=$price"""
        result += """icon=${sanitize(icon)}"""
        result += """icon_v2=${sanitize(icon_v2)}"""
        result += """day=$day"""
        // A null nested message is skipped entirely rather than printed as null.
        if (reward_daily != null) result += """reward_daily=$reward_daily"""
        if (discount != null) result += """discount=$discount"""
        if (diamond_reward != null) result += """diamond_reward=$diamond_reward"""
        result += """obtain_way=${sanitize(obtain_way)}"""
        if (sku_goods != null) result += """sku_goods=$sku_goods"""
        if (send_sku_goods != null) result += """send_sku_goods=$send_sku_goods"""
        result += """level_type=${sanitize(level_type)}"""
        result += """total_diamond_reward=$total_diamond_reward"""
        result += """diamond_reward_percent=$diamond_reward_percent"""
        if (open_reward != null) result += """open_reward=$open_reward"""
        if (open_dress_reward != null) result += """open_dress_reward=$open_dress_reward"""
        result += """intimacy_level_send_limit_text=${sanitize(intimacy_level_send_limit_text)}"""
        result += """enable_buy=$enable_buy"""
        result += """enable_send=$enable_send"""
        // An empty list adds no entry, so "no prices" does not appear in the output.
        if (currency_prices.isNotEmpty()) result += """currency_prices=$currency_prices"""
        return result.joinToString(prefix = "PremiumGoodsConfig{", separator = ", ", postfix = "}")
    }

    // Always throws AssertionError, so this message has no builder. Callers change values through
    // copy instead.
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        // JvmField exposes the adapter to Java as a plain static field. Nested messages in other
        // classes refer to it by the name "...PremiumGoodsConfig#ADAPTER", the same form this
        // class's annotations use. LENGTH_DELIMITED is how this message is framed when embedded in
        // another message. The type URL, PROTO_3 syntax and "api/premium_svc.proto" describe the
        // schema source.
        @JvmField
        val ADAPTER: ProtoAdapter<PremiumGoodsConfig> = object :
            ProtoAdapter<PremiumGoodsConfig>(
            FieldEncoding.LENGTH_DELIMITED, 
            PremiumGoodsConfig::class, 
            "type.googleapis.com/api.zalnerix.premiumsvc.PremiumGoodsConfig", 
            Syntax.PROTO_3, 
            null, 
            "api/premium_svc.proto"
        ) {
            // Returns the byte count that encode will produce. It starts from the raw
            // unknownFields length because both encoders append those bytes unchanged. Each field
            // then adds its tagged size under exactly the condition encode uses, so a mismatch
            // here would produce a wrong length prefix when this message is nested. For example,
            // level = 1 adds 2 bytes: one key byte for tag 1 with varint type and one value byte.
            // A negative level adds 11, because protobuf writes negative int32 as a ten-byte
            // varint.
            override fun encodedSize(value: PremiumGoodsConfig): Int {
                var size = value.unknownFields.size
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                if (value.price != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.price)
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon)
                if (value.icon_v2 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.icon_v2)
                if (value.day != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.day)
                // Nested messages count only when non-null. Their size includes the key, the
                // length prefix and the nested message's own encodedSize.
                if (value.reward_daily != null) size += PremiumRightsDailyReward.ADAPTER.encodedSizeWithTag(7, value.reward_daily)
                if (value.discount != null) size += PremiumDiscount.ADAPTER.encodedSizeWithTag(8, value.discount)
                if (value.diamond_reward != null) size += DiamondReward.ADAPTER.encodedSizeWithTag(9, value.diamond_reward)
                if (value.obtain_way != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.obtain_way)
                if (value.sku_goods != null) size += SkuGoods.ADAPTER.encodedSizeWithTag(11, value.sku_goods)
                if (value.send_sku_goods != null) size += SkuGoods.ADAPTER.encodedSizeWithTag(12, value.send_sku_goods)
                if (value.level_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.level_type)
                if (value.total_diamond_reward != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(14, value.total_diamond_reward)
                if (value.diamond_reward_percent != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(15, value.diamond_reward_percent)
                if (value.open_reward != null) size += RewardInfo.ADAPTER.encodedSizeWithTag(16, value.open_reward)
                if (value.open_dress_reward != null) size += RewardInfo.ADAPTER.encodedSizeWithTag(17, value.open_dress_reward)
                if (value.intimacy_level_send_limit_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(18, value.intimacy_level_send_limit_text)
                // A Bool counts only when true, because false is the default and is never written.
                if (value.enable_buy) size += ProtoAdapter.BOOL.encodedSizeWithTag(19, value.enable_buy)
                if (value.enable_send) size += ProtoAdapter.BOOL.encodedSizeWithTag(20, value.enable_send)
                // There is no guard because the repeated adapter sums over the elements, giving
                // one tag-21 record per CurrencyPrice. A non-empty list of n prices therefore adds
                // n separately keyed, length-prefixed entries.
                size += CurrencyPrice.ADAPTER.asRepeated().encodedSizeWithTag(21, value.currency_prices)
                return size
            }

            // Writes the fields in ascending tag order, each only when it differs from its
            // default. The skip conditions must match encodedSize and the reverse encode.
            override fun encode(writer: ProtoWriter, value: PremiumGoodsConfig) {
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.price)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon)
                if (value.icon_v2 != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.icon_v2)
                if (value.day != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.day)
                if (value.reward_daily != null) PremiumRightsDailyReward.ADAPTER.encodeWithTag(writer, 7, value.reward_daily)
                if (value.discount != null) PremiumDiscount.ADAPTER.encodeWithTag(writer, 8, value.discount)
                if (value.diamond_reward != null) DiamondReward.ADAPTER.encodeWithTag(writer, 9, value.diamond_reward)
                if (value.obtain_way != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.obtain_way)
                if (value.sku_goods != null) SkuGoods.ADAPTER.encodeWithTag(writer, 11, value.sku_goods)
                if (value.send_sku_goods != null) SkuGoods.ADAPTER.encodeWithTag(writer, 12, value.send_sku_goods)
                if (value.level_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.level_type)
                if (value.total_diamond_reward != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.total_diamond_reward)
                if (value.diamond_reward_percent != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.diamond_reward_percent)
                if (value.open_reward != null) RewardInfo.ADAPTER.encodeWithTag(writer, 16, value.open_reward)
                if (value.open_dress_reward != null) RewardInfo.ADAPTER.encodeWithTag(writer, 17, value.open_dress_reward)
                if (value.intimacy_level_send_limit_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.intimacy_level_send_limit_text)
                if (value.enable_buy) ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.enable_buy)
                if (value.enable_send) ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.enable_send)
                // Each price is written as its own tag-21 record in list order. decode appends
                // them in the order it reads them, so order survives a round trip.
                CurrencyPrice.ADAPTER.asRepeated().encodeWithTag(writer, 21, value.currency_prices)
                // Unrecognised bytes are written last and unchanged. This keeps tags unknown to
                // this class from being lost when a decoded message is encoded again.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds the output from the end backwards, so the calls run in the
            // exact reverse of the forward encode. unknownFields comes first, then tags from 21
            // down to 1, and the finished bytes come out in the same order as the forward version.
            // When adding a field, insert it at the mirrored position here as well, or the two
            // encoders will disagree.
            override fun encode(writer: ReverseProtoWriter, value: PremiumGoodsConfig) {
                writer.writeBytes(value.unknownFields)
                // Within the repeated adapter, elements are handled so that the list order in the
                // output matches the forward encode.
                CurrencyPrice.ADAPTER.asRepeated().encodeWithTag(writer, 21, value.currency_prices)
                if (value.enable_send) ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.enable_send)
                if (value.enable_buy) ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.enable_buy)
                if (value.intimacy_level_send_limit_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.intimacy_level_send_limit_text)
                if (value.open_dress_reward != null) RewardInfo.ADAPTER.encodeWithTag(writer, 17, value.open_dress_reward)
                if (value.open_reward != null) RewardInfo.ADAPTER.encodeWithTag(writer, 16, value.open_reward)
                if (value.diamond_reward_percent != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.diamond_reward_percent)
                if (value.total_diamond_reward != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.total_diamond_reward)
                if (value.level_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.level_type)
                if (value.send_sku_goods != null) SkuGoods.ADAPTER.encodeWithTag(writer, 12, value.send_sku_goods)
                if (value.sku_goods != null) SkuGoods.ADAPTER.encodeWithTag(writer, 11, value.sku_goods)
                if (value.obtain_way != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.obtain_way)
                if (value.diamond_reward != null) DiamondReward.ADAPTER.encodeWithTag(writer, 9, value.diamond_reward)
                if (value.discount != null) PremiumDiscount.ADAPTER.encodeWithTag(writer, 8, value.discount)
                if (value.reward_daily != null) PremiumRightsDailyReward.ADAPTER.encodeWithTag(writer, 7, value.reward_daily)
                if (value.day != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.day)
                if (value.icon_v2 != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.icon_v2)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon)
                if (value.price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.price)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
            }

            // Each local starts at the same default that the encoders omit, so a tag missing from
            // the input leaves its field at that default. Nested messages start as null.
            override fun decode(reader: ProtoReader): PremiumGoodsConfig {
                var level: Int = 0
                var name: String = ""
                var price: Long = 0L
                var icon: String = ""
                var icon_v2: String = ""
                var day: Int = 0
                var reward_daily: PremiumRightsDailyReward? = null
                var discount: PremiumDiscount? = null
                var diamond_reward: DiamondReward? = null
                var obtain_way: String = ""
                var sku_goods: SkuGoods? = null
                var send_sku_goods: SkuGoods? = null
                var level_type: String = ""
                var total_diamond_reward: Long = 0L
                var diamond_reward_percent: Int = 0
                var open_reward: RewardInfo? = null
                var open_dress_reward: RewardInfo? = null
                var intimacy_level_send_limit_text: String = ""
                var enable_buy: Boolean = false
                var enable_send: Boolean = false
                // Collects tag-21 elements in arrival order. The constructor then turns this into
                // the message's read-only list.
                val currency_prices = mutableListOf<CurrencyPrice>()
                // forEachTag runs the block once per field in the input until the message ends,
                // then returns the bytes that readUnknownField kept for any tag not handled below.
                // Those bytes become unknownFields, which is how tags unknown to this class
                // survive a round trip.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // For a repeated singular tag, the last value wins because each one
                        // replaces the previous. For example, tag 1 read as 3 and then as 5 leaves
                        // level = 5.
                        1 -> level = ProtoAdapter.INT32.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        3 -> price = ProtoAdapter.INT64.decode(reader)
                        4 -> icon = ProtoAdapter.STRING.decode(reader)
                        5 -> icon_v2 = ProtoAdapter.STRING.decode(reader)
                        6 -> day = ProtoAdapter.INT32.decode(reader)
                        // A nested message that arrives twice is replaced, not merged: only the
                        // second decoded PremiumRightsDailyReward is kept. The same holds for tags
                        // 8, 9, 11, 12, 16 and 17.
                        7 -> reward_daily = PremiumRightsDailyReward.ADAPTER.decode(reader)
                        8 -> discount = PremiumDiscount.ADAPTER.decode(reader)
                        9 -> diamond_reward = DiamondReward.ADAPTER.decode(reader)
                        10 -> obtain_way = ProtoAdapter.STRING.decode(reader)
                        11 -> sku_goods = SkuGoods.ADAPTER.decode(reader)
                        12 -> send_sku_goods = SkuGoods.ADAPTER.decode(reader)
                        13 -> level_type = ProtoAdapter.STRING.decode(reader)
                        14 -> total_diamond_reward = ProtoAdapter.INT64.decode(reader)
                        15 -> diamond_reward_percent = ProtoAdapter.INT32.decode(reader)
                        16 -> open_reward = RewardInfo.ADAPTER.decode(reader)
                        17 -> open_dress_reward = RewardInfo.ADAPTER.decode(reader)
                        18 -> intimacy_level_send_limit_text = ProtoAdapter.STRING.decode(reader)
                        19 -> enable_buy = ProtoAdapter.BOOL.decode(reader)
                        20 -> enable_send = ProtoAdapter.BOOL.decode(reader)
                        // Each tag-21 record adds exactly one element, so three records give a
                        // list of three in the order they were read.
                        21 -> currency_prices.add(CurrencyPrice.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The constructor gets the mutable working list and the collected unknown bytes.
                // Anything not seen in the input keeps the defaults set above.
                return PremiumGoodsConfig(
                    level = level,
                    name = name,
                    price = price,
                    icon = icon,
                    icon_v2 = icon_v2,
                    day = day,
                    reward_daily = reward_daily,
                    discount = discount,
                    diamond_reward = diamond_reward,
                    obtain_way = obtain_way,
                    sku_goods = sku_goods,
                    send_sku_goods = send_sku_goods,
                    level_type = level_type,
                    total_diamond_reward = total_diamond_reward,
                    diamond_reward_percent = diamond_reward_percent,
                    open_reward = open_reward,
                    open_dress_reward = open_dress_reward,
                    intimacy_level_send_limit_text = intimacy_level_send_limit_text,
                    enable_buy = enable_buy,
                    enable_send = enable_send,
                    currency_prices = currency_prices,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy with each non-null nested message passed through its own adapter's
            // redact, and with every CurrencyPrice redacted through redactElements. A null nested
            // message stays null. Scalars and strings are copied unchanged, since none of this
            // class's annotations marks a field as redacted. unknownFields is set to empty, so
            // unrecognised bytes never survive redaction.
            override fun redact(value: PremiumGoodsConfig): PremiumGoodsConfig = value.copy(
                reward_daily = value.reward_daily?.let { PremiumRightsDailyReward.ADAPTER.redact(it) },
                discount = value.discount?.let { PremiumDiscount.ADAPTER.redact(it) },
                diamond_reward = value.diamond_reward?.let { DiamondReward.ADAPTER.redact(it) },
                sku_goods = value.sku_goods?.let { SkuGoods.ADAPTER.redact(it) },
                send_sku_goods = value.send_sku_goods?.let { SkuGoods.ADAPTER.redact(it) },
                open_reward = value.open_reward?.let { RewardInfo.ADAPTER.redact(it) },
                open_dress_reward = value.open_dress_reward?.let { RewardInfo.ADAPTER.redact(it) },
                currency_prices = value.currency_prices.redactElements(CurrencyPrice.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // Sets the serialization version identifier of this message class to zero.
        private const val serialVersionUID: Long = 0L
    }
}
