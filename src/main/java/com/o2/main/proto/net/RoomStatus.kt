/*
 * Defines the room status codes as proto3 enum numbers 0 to 3 and maps integers to constants for
 * Wire. The adapter treats ROOM_STATUS_NONE as the identity value.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class RoomStatus(
    override val `value`: Int
) : WireEnum {
    ROOM_STATUS_NONE(0),
    ROOM_STATUS_NORMAL(1),
    ROOM_STATUS_CLOSE(2),
    ROOM_STATUS_BAN(3);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RoomStatus> = object : EnumAdapter<RoomStatus>(
            RoomStatus::class,
            Syntax.PROTO_3,
            ROOM_STATUS_NONE
        ) {
            override fun fromValue(`value`: Int): RoomStatus? = RoomStatus.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): RoomStatus? = when (value) {
            0 -> ROOM_STATUS_NONE
            1 -> ROOM_STATUS_NORMAL
            2 -> ROOM_STATUS_CLOSE
            3 -> ROOM_STATUS_BAN
            else -> null
        }
    }
}
