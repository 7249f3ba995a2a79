/*
 * Converts the client type numbers in proto3 messages to enum constants and back with Wire. Each
 * constant's value is its wire number. ADAPTER decodes by calling fromValue.
 */
package com.evmevik.pbspay

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * 客户端类型
 */
enum class SpayClientType (
    override val value: Int
) : WireEnum {
    // 无
    SPAY_CLIENT_TYPE_NONE(0),
    // android客户端
    SPAY_CLIENT_TYPE_ANDROID(1),
    // ios客户端
    SPAY_CLIENT_TYPE_IOS(2),
    // web客户端
    SPAY_CLIENT_TYPE_WEB(3),
    ;

    companion object {
        /**
         * Default SPAY_CLIENT_TYPE_NONE (0) is the proto3 default, so a field holding it is left
         * out when encoded.
         */
        @JvmField
        val ADAPTER : ProtoAdapter<SpayClientType> = object : EnumAdapter<SpayClientType>(
            SpayClientType::class,
            Syntax.PROTO_3,
            SPAY_CLIENT_TYPE_NONE
        ) {
            override fun fromValue(value: Int): SpayClientType? = SpayClientType.fromValue(value)
        }

        /**
         * Reverse of value: 2 gives SPAY_CLIENT_TYPE_IOS, while 4 or -1 gives null.
         */
        @JvmStatic
        fun fromValue(value: Int): SpayClientType? = when (value) {
            0 -> SPAY_CLIENT_TYPE_NONE
            1 -> SPAY_CLIENT_TYPE_ANDROID
            2 -> SPAY_CLIENT_TYPE_IOS
            3 -> SPAY_CLIENT_TYPE_WEB
            else -> null
        }
    }
}
