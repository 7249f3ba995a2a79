/*
 * Lists three bet types with their proto3 wire numbers, plus an adapter that maps those numbers
 * back to constants.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class BetType(override val `value`: Int) : WireEnum {
    BET_TYPE_NONE(0),
    BET_TYPE_MANUAL(1),
    BET_TYPE_REPEAT(2),
    ;

    companion object {
        /**
         * BET_TYPE_NONE is passed as the identity value, the proto3 default for this enum.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<BetType> = object : EnumAdapter<BetType>(
            BetType::class,
            Syntax.PROTO_3,
            BET_TYPE_NONE
        ) {
            override fun fromValue(`value`: Int): BetType? = BetType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): BetType? = when (value) {
            0 -> BET_TYPE_NONE
            1 -> BET_TYPE_MANUAL
            2 -> BET_TYPE_REPEAT
            else -> null
        }
    }
}
