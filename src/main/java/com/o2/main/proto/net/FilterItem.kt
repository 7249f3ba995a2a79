/*
 * Defines a proto3 enum with twelve constants numbered 0 to 11, along with an EnumAdapter that
 * uses None as its zero default.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class FilterItem(
    override val `value`: Int
) : WireEnum {
    None(0),
    RoomType(1),
    RoomMode(2),
    RoomLevel(3),
    UserCtime(4),
    WealthLevel(5),
    CharmLevel(6),
    ActiveLevel(7),
    GameLevel(8),
    Platform(9),
    Version(10),
    Uid(11),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FilterItem> = object : EnumAdapter<FilterItem>(
            FilterItem::class, 
            Syntax.PROTO_3, 
            None
        ) {
            override fun fromValue(`value`: Int): FilterItem? = FilterItem.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): FilterItem? = when (value) {
            // The numbers are consecutive, so each branch maps its number to the constant declared
            // at that position. A value outside 0 to 11 gives null, which the adapter treats as an
            // unknown constant. When a new constant is added, it needs both an enum entry and a
            // branch here.
            0 -> None
            1 -> RoomType
            2 -> RoomMode
            3 -> RoomLevel
            4 -> UserCtime
            5 -> WealthLevel
            6 -> CharmLevel
            7 -> ActiveLevel
            8 -> GameLevel
            9 -> Platform
            10 -> Version
            11 -> Uid
            else -> null
        }
    }
}
