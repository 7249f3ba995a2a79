/*
 * Order states used by SpayOrderResult.status, numbered in steps of 10 with 0 as the unset default
 * that encoding leaves out.
 */
package com.evmevik.pbspay

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Order status
 */
enum class SpayStatus(
        override val value: Int
) : WireEnum {
    SPAY_STATUS_NONE(0),

    SPAY_STATUS_UNPAID(10),

    SPAY_STATUS_PAID(20),

    SPAY_STATUS_FAIL(30),

    SPAY_STATUS_CANCEL(40);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SpayStatus> = object : EnumAdapter<SpayStatus>(
                SpayStatus::class,
                Syntax.PROTO_3,
                SPAY_STATUS_NONE
        ) {
            override fun fromValue(value: Int): SpayStatus? = SpayStatus.fromValue(value)
        }

        /**
         * Numbers outside 0, 10, 20, 30 and 40 map to null; SpayOrderResult.decode catches the
         * resulting adapter exception and keeps the number in unknownFields.
         */
        @JvmStatic
        fun fromValue(value: Int): SpayStatus? = when (value) {
            0 -> SPAY_STATUS_NONE
            10 -> SPAY_STATUS_UNPAID
            20 -> SPAY_STATUS_PAID
            30 -> SPAY_STATUS_FAIL
            40 -> SPAY_STATUS_CANCEL
            else -> null
        }
    }
}
