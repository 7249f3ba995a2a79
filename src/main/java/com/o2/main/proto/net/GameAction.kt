/*
 * Maps game actions to their protobuf integer values and back; the companion ADAPTER uses
 * ActionNone (0) as the proto3 default and delegates number lookup to fromValue.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GameAction(
    override val value: Int
) : WireEnum {
    ActionNone(0),

    JoinCamp(10),

    BulletAttack1(11),

    BulletAttack2(12),

    BulletAttack3(13),

    BulletAttack4(14);

    companion object {
        @JvmField
        val ADAPTER : ProtoAdapter<GameAction> = object : EnumAdapter<GameAction>(
            GameAction::class,
            Syntax.PROTO_3,
            ActionNone
        ) {
            override fun fromValue(value: Int) : GameAction? = GameAction.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): GameAction? = when (value) {
            0 -> ActionNone
            10 -> JoinCamp
            11 -> BulletAttack1
            12 -> BulletAttack2
            13 -> BulletAttack3
            14 -> BulletAttack4
            else -> null
        }
    }
}
