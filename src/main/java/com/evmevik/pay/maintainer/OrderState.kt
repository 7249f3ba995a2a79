/*
 * Lists the order states as proto3 enum numbers 0 to 3 and provides the adapter that maps those
 * numbers to constants.
 */
package com.evmevik.pay.maintainer

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

enum class OrderState(
    override val value: Int
) : WireEnum {
    ORDER_STATE_NONE(0),
    ORDER_STATE_START_PURCHASE(1),
    ORDER_STATE_PURCHASED(2),
    ORDER_STATE_FINISH(3);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<OrderState> = object : EnumAdapter<OrderState>(OrderState::class, PROTO_3, ORDER_STATE_NONE) {
            override fun fromValue(value: Int): OrderState? = OrderState.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): OrderState? = when (value) {
            0 -> ORDER_STATE_NONE
            1 -> ORDER_STATE_START_PURCHASE
            2 -> ORDER_STATE_PURCHASED
            3 -> ORDER_STATE_FINISH
            else -> null
        }
    }
}
