/*
 * Converts SPAY error numbers in proto3 messages to enum constants and back with Wire. ADAPTER
 * decodes by calling fromValue, so the numbers in the constants and in the when branches must
 * agree.
 */
package com.evmevik.pbspay

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * SPAY错误码
 */
enum class SpayCode (
    override val value: Int
) : WireEnum {
    SPAY_CODE_NONE(0),
    /**
     * Error numbers sit above this base: 60001 to 60006 in order, then a jump to 61002.
     */
    SPAY_CODE_BASE(60000),
    // app不支持
    SPAY_CODE_APP_NOT_SUPPORT(60001),
    // 商品不存在
    SPAY_CODE_GOODS_NOT_FOUND(60002),
    // 订单不存在
    SPAY_CODE_ORDER_NOT_FOUND(60003),
    // 无效的订单校验和
    SPAY_CODE_INVALID_CHECKSUM(60004),
    // 订单已付款，重复下单
    SPAY_CODE_PAY_DONE_REPEAT(60005),
    // 重复订阅
    SPAY_CODE_SUBSCRIBE_REPEAT(60006),
    // Apple订单和本地订单不匹配
    SPAY_CODE_APPLE_ORDER_NOT_MATCH(61002),
    ;

    companion object {
        /**
         * SPAY_CODE_NONE (0) is the proto3 default and is left out when encoded.
         */
        @JvmField
        val ADAPTER : ProtoAdapter<SpayCode> = object : EnumAdapter<SpayCode>(
            SpayCode::class,
            Syntax.PROTO_3,
            SPAY_CODE_NONE
        ) {
            override fun fromValue(value: Int): SpayCode? = SpayCode.fromValue(value)
        }

        /**
         * A number with no branch gives null, for example 60007 or 61001, which fall in the gaps
         * between codes.
         */
        @JvmStatic
        fun fromValue(value: Int): SpayCode? = when (value) {
            0 -> SPAY_CODE_NONE
            60000 -> SPAY_CODE_BASE
            60001 -> SPAY_CODE_APP_NOT_SUPPORT
            60002 -> SPAY_CODE_GOODS_NOT_FOUND
            60003 -> SPAY_CODE_ORDER_NOT_FOUND
            60004 -> SPAY_CODE_INVALID_CHECKSUM
            60005 -> SPAY_CODE_PAY_DONE_REPEAT
            60006 -> SPAY_CODE_SUBSCRIBE_REPEAT
            61002 -> SPAY_CODE_APPLE_ORDER_NOT_MATCH
            else -> null
        }
    }
}
