/*
 * Names the two SKU kinds plus an unset value and converts them to and from the wire numbers 0, 10
 * and 20.
 */
package com.evmevik.pbspay

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * SKU type
 */
enum class SpaySkuType(
        override val value: Int
) : WireEnum {
    SPAY_SKU_TYPE_NONE(0),

    SPAY_SKU_TYPE_CURRENCY(10),

    SPAY_SKU_TYPE_PACKAGE(20);

    companion object {
        /**
         * SPAY_SKU_TYPE_NONE is the identity value, so an unset type is not written.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<SpaySkuType> = object : EnumAdapter<SpaySkuType>(
                SpaySkuType::class,
                Syntax.PROTO_3,
                SPAY_SKU_TYPE_NONE
        ) {
            override fun fromValue(value: Int): SpaySkuType? = SpaySkuType.fromValue(value)
        }

        /**
         * Any other number, such as 5, yields null, so the adapter treats it as unrecognised.
         */
        @JvmStatic
        fun fromValue(value: Int): SpaySkuType? = when (value) {
            0 -> SPAY_SKU_TYPE_NONE
            10 -> SPAY_SKU_TYPE_CURRENCY
            20 -> SPAY_SKU_TYPE_PACKAGE
            else -> null
        }
    }
}
