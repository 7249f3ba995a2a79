/*
 * Lists the follow kinds as proto3 enum constants numbered 0 to 3, with NONE at 0 as the adapter's
 * default, and maps wire numbers back to constants.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * follow类型
 */
enum class PbRoomFollowType(
    override val value: Int
) : WireEnum {
    /**
     * 默认未知
     */
    PbRoomFollowType_NONE(0),
    /**
     * 房间
     */
    PbRoomFollowType_ROOM(1),
    /**
     * 人员
     */
    PbRoomFollowType_USER(2),
    /**
     * 上线
     */
    PbRoomFollowType_LIVE(3);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbRoomFollowType> = object :
                EnumAdapter<PbRoomFollowType>(PbRoomFollowType::class, Syntax.PROTO_3, PbRoomFollowType_NONE) {
            override fun fromValue(`value`: Int): PbRoomFollowType? = PbRoomFollowType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): PbRoomFollowType? = when (value) {
            0 -> PbRoomFollowType_NONE
            1 -> PbRoomFollowType_ROOM
            2 -> PbRoomFollowType_USER
            3 -> PbRoomFollowType_LIVE
            else -> null
        }
    }
}
