/*
 * RankType lists the ranking categories, from 0 (unspecified) through 5 (room groups), as proto3
 * enum values. Its ADAPTER converts wire integers through fromValue and uses RANK_TYPE_UNSPECIFIED
 * as the default.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class RankType(override val `value`: Int) : WireEnum {
    RANK_TYPE_UNSPECIFIED(0),
    USER_MEMBER(1),
    ROOM_MEMBER(2),
    FAMILY_MEMBER(3),
    USER_GROUPS(4),
    ROOM_GROUPS(5),
    ;

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<RankType> = object : EnumAdapter<RankType>(
            RankType::class, 
            Syntax.PROTO_3, 
            RANK_TYPE_UNSPECIFIED
        ) {
            override fun fromValue(`value`: Int): RankType? = RankType.fromValue(value)
        }

        @JvmStatic
        public fun fromValue(`value`: Int): RankType? = when (value) {
            0 -> RANK_TYPE_UNSPECIFIED
            1 -> USER_MEMBER
            2 -> ROOM_MEMBER
            3 -> FAMILY_MEMBER
            4 -> USER_GROUPS
            5 -> ROOM_GROUPS
            else -> null
        }
    }
}
