/*
 * Proto3 enum with three numbered constants and an EnumAdapter that maps wire integers to them,
 * using RecListType_NONE as the zero default.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class RecListType(
    override val value: Int
) : WireEnum {
    RecListType_NONE(0),
    RecListType_CP(1),
    RecListType_ROOM(2),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RecListType> = object : EnumAdapter<RecListType>(
            RecListType::class,
            Syntax.PROTO_3,
            RecListType_NONE
        ) {
            override fun fromValue(value: Int): RecListType? = RecListType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): RecListType? = when (value) {
            0 -> RecListType_NONE
            1 -> RecListType_CP
            2 -> RecListType_ROOM
            else -> null
        }
    }
}
