/*
 * Defines the room style codes as proto3 enum numbers 0 to 2 and maps integers to constants for
 * Wire. The adapter treats ROOM_STYLE_TYPE_NONE as the identity value.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class RoomStyleType(
    override val `value`: Int
) : WireEnum {
    ROOM_STYLE_TYPE_NONE(0),
    ROOM_STYLE_TYPE_NORMAL(1),
    ROOM_STYLE_TYPE_GOLD(2);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RoomStyleType> = object : EnumAdapter<RoomStyleType>(
            RoomStyleType::class,
            Syntax.PROTO_3,
            ROOM_STYLE_TYPE_NONE
        ) {
            override fun fromValue(`value`: Int): RoomStyleType? = RoomStyleType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): RoomStyleType? = when (value) {
            0 -> ROOM_STYLE_TYPE_NONE
            1 -> ROOM_STYLE_TYPE_NORMAL
            2 -> ROOM_STYLE_TYPE_GOLD
            else -> null
        }
    }
}
