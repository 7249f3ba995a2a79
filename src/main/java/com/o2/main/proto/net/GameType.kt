/*
 * Maps the wire integers 0 through 7 to named game types and provides the enum adapter that the
 * message classes use to read and write them.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

enum class GameType(
    override val `value`: Int
) : WireEnum {
    GameTypeNone(0),
    GameTypeNOBomb(1),
    GameTypeCarBrand(2),
    GameTypeSoundPlane(3),
    GAME_TYPE_Lucky_77(4),
    GAME_TYPE_SOCIAL_GAME(5),
    GAME_FRUIT_PARTY(6),
    GAME_Crazy_Gem(7);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameType> = object : EnumAdapter<GameType>(
            GameType::class,
            PROTO_3,
            GameTypeNone
        ) {
            override fun fromValue(`value`: Int): GameType? = GameType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): GameType? = when (`value`) {
            0 -> GameTypeNone
            1 -> GameTypeNOBomb
            2 -> GameTypeCarBrand
            3 -> GameTypeSoundPlane
            4 -> GAME_TYPE_Lucky_77
            5 -> GAME_TYPE_SOCIAL_GAME
            6 -> GAME_FRUIT_PARTY
            7 -> GAME_Crazy_Gem
            else -> null
        }
    }
}
