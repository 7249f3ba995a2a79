/*
 * Converts virtual currency numbers in proto3 messages to enum constants and back with Wire.
 * ADAPTER decodes by calling fromValue, with SPAY_CURRENCY_TYPE_NONE as the default.
 */
package com.evmevik.pbspay

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * 虚拟币类型
 */
enum class SpayCurrencyType (
    override val value: Int
) : WireEnum {
    // 占位值
    SPAY_CURRENCY_TYPE_NONE(0),
    // 金币
    SPAY_CURRENCY_TYPE_GOLD(10),
    // 水晶
    SPAY_CURRENCY_TYPE_CRYSTAL(11),
    // 钻石
    SPAY_CURRENCY_TYPE_DIAMOND(12),
    ;

    companion object {
        @JvmField
        val ADAPTER : ProtoAdapter<SpayCurrencyType> = object : EnumAdapter<SpayCurrencyType>(
            SpayCurrencyType::class,
            Syntax.PROTO_3,
            SPAY_CURRENCY_TYPE_NONE
        ) {
            override fun fromValue(value: Int): SpayCurrencyType? = SpayCurrencyType.fromValue(value)
        }

        /**
         * Only 0, 10, 11 and 12 have constants. Any other number gives null, for example 1 to 9 or
         * anything above 12.
         */
        @JvmStatic
        fun fromValue(value: Int): SpayCurrencyType? = when (value) {
            0 -> SPAY_CURRENCY_TYPE_NONE
            10 -> SPAY_CURRENCY_TYPE_GOLD
            11 -> SPAY_CURRENCY_TYPE_CRYSTAL
            12 -> SPAY_CURRENCY_TYPE_DIAMOND
            else -> null
        }
    }
}
