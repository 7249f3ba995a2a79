/*
 * Maps the four rebate kinds to fixed wire numbers 0 to 3. The shared ADAPTER converts between
 * those numbers and the constants, with NONE as the proto3 identity value.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * 返点类型（送/收）
 */
enum class TipRebateType(
    override val value: Int
) : WireEnum {
    TIP_REBATE_TYPE_NONE(0),
    TIP_REBATE_TYPE_SEND_ONLY(1),
    TIP_REBATE_TYPE_RECEIVE_ONLY(2),
    TIP_REBATE_TYPE_SEND_AND_RECEIVE(3),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TipRebateType> = object : EnumAdapter<TipRebateType>(
            TipRebateType::class, 
            Syntax.PROTO_3, 
            TIP_REBATE_TYPE_NONE
        ) {
            override fun fromValue(value: Int): TipRebateType? = TipRebateType.fromValue(value)
        }

        /**
         * Returns null for any number outside 0 to 3, such as a kind the peer knows but this enum
         * lacks. Callers must handle the null.
         */
        @JvmStatic
        fun fromValue(value: Int): TipRebateType? = when (value) {
            0 -> TIP_REBATE_TYPE_NONE
            1 -> TIP_REBATE_TYPE_SEND_ONLY
            2 -> TIP_REBATE_TYPE_RECEIVE_ONLY
            3 -> TIP_REBATE_TYPE_SEND_AND_RECEIVE
            else -> null
        }
    }
}
