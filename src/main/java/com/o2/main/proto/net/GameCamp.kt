/*
 * Defines the three camp values carried as proto3 enum numbers, with a Wire adapter that uses
 * CampNone as the default value.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GameCamp(
    override val value: Int
) : WireEnum {
    CampNone(0),
    Red(1),
    Blue(2);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameCamp> = object : EnumAdapter<GameCamp>(
            GameCamp::class,
            Syntax.PROTO_3,
            CampNone
        ) {
            override fun fromValue(value: Int): GameCamp? = GameCamp.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): GameCamp? = when(value) {
            0 -> CampNone
            1 -> Red
            2 -> Blue
            else -> null
        }
    }
}
