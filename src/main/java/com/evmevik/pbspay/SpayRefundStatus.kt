/*
 * Lists the refund states with their wire numbers, spaced by 10 with 0 as the unset value, and
 * converts between numbers and constants for protobuf decoding.
 */
package com.evmevik.pbspay

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Refund status
 */
enum class SpayRefundStatus(
        override val value: Int
) : WireEnum {
    SPAY_REFUND_STATUS_NONE(0),

    SPAY_REFUND_STATUS_REFUNDING(10),

    SPAY_REFUND_STATUS_SUCCESS(20),

    SPAY_REFUND_STATUS_FAIL(30);

    companion object {
        /**
         * SPAY_REFUND_STATUS_NONE is the identity value, which proto3 encoding leaves off the
         * wire.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<SpayRefundStatus> = object : EnumAdapter<SpayRefundStatus>(
                SpayRefundStatus::class,
                Syntax.PROTO_3,
                SPAY_REFUND_STATUS_NONE
        ) {
            override fun fromValue(value: Int): SpayRefundStatus? = SpayRefundStatus.fromValue(value)
        }

        /**
         * Returns null for any number not listed, such as 15, which makes EnumAdapter raise
         * EnumConstantNotFoundException while decoding.
         */
        @JvmStatic
        fun fromValue(value: Int): SpayRefundStatus? = when (value) {
            0 -> SPAY_REFUND_STATUS_NONE
            10 -> SPAY_REFUND_STATUS_REFUNDING
            20 -> SPAY_REFUND_STATUS_SUCCESS
            30 -> SPAY_REFUND_STATUS_FAIL
            else -> null
        }
    }
}
