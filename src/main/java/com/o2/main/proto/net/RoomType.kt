/*
 * Maps four room kinds to fixed proto3 integers and gives Wire an adapter that decodes them
 * through fromValue.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class RoomType(
    override val value: Int
) : WireEnum {
    ROOM_TYPE_NONE(0),
    ROOM_TYPE_NORMAL(1),
    ROOM_TYPE_FAMILY(2),
    ROOM_TYPE_MATCHMAKER(3);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RoomType> = object : EnumAdapter<RoomType>(
            RoomType::class, 
            Syntax.PROTO_3, 
            ROOM_TYPE_NONE
        ) {
            // Delegates to the companion lookup so that both paths share one mapping.
            override fun fromValue(value: Int): RoomType? = RoomType.fromValue(value)
        }

        /**
         * Returns null for any number outside 0 to 3. For example, 2 gives ROOM_TYPE_FAMILY and 7
         * gives null.
         */
        @JvmStatic
        fun fromValue(value: Int): RoomType? = when (value) {
            0 -> ROOM_TYPE_NONE
            1 -> ROOM_TYPE_NORMAL
            2 -> ROOM_TYPE_FAMILY
            3 -> ROOM_TYPE_MATCHMAKER
            else -> null
        }
    }
}
