/*
 * Lists the kinds of random element as proto3 enum values, and maps wire integers back to them
 * through ADAPTER and fromValue.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class RandomElemType(
    override val value: Int
) : WireEnum {
    /**
     * Zero is the proto3 default, and this constant is also given to the adapter as its identity
     * value.
     */
    RANDOM_ELEM_TYPE_NONE(0),

    RANDOM_ELEM_TYPE_GIFT(1),

    RANDOM_ELEM_TYPE_GOODS(2);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RandomElemType> = object : EnumAdapter<RandomElemType>(
            RandomElemType::class,
            Syntax.PROTO_3,
            RANDOM_ELEM_TYPE_NONE
        ) {
            // The adapter delegates to fromValue. A null result for an unlisted number makes
            // Wire's enum decoding throw EnumConstantNotFoundException.
            override fun fromValue(value: Int): RandomElemType? = RandomElemType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): RandomElemType? = when (value) {
            0 -> RANDOM_ELEM_TYPE_NONE
            1 -> RANDOM_ELEM_TYPE_GIFT
            2 -> RANDOM_ELEM_TYPE_GOODS
            else -> null
        }
    }
}
