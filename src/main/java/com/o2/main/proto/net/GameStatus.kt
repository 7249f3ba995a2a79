/*
 * Lists four numbered game states as a proto3 enum; fromValue maps 0 to 3 onto constants and
 * returns null otherwise, and the adapter treats GameStatus_NotOpen as the identity value.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GameStatus(override val value: Int) : WireEnum {
    GameStatus_NotOpen(0),
    GameStatus_Opening(1),
    GameStatus_End(2),
    GameStatus_Closed(3);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameStatus> = object : EnumAdapter<GameStatus>(GameStatus::class, Syntax.PROTO_3, GameStatus_NotOpen) {
            // A null result here makes the enum adapter report the number as not found instead of
            // returning a constant.
            override fun fromValue(value: Int): GameStatus? = GameStatus.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): GameStatus? = when(value) {
            0 -> GameStatus_NotOpen
            1 -> GameStatus_Opening
            2 -> GameStatus_End
            3 -> GameStatus_Closed
            else -> null
        }
    }
}
