/*
 * Lists eight call action codes, numbered 0 through 7, as a proto3 enum. It also supplies the Wire
 * adapter that maps wire integers to these constants through fromValue.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbCallAction(override val value: Int) : WireEnum {
    PbCallAction_NONE(0),

    PbCallAction_RECEIVE(1),

    PbCallAction_HAND_UP(2),

    PbCallAction_LEAVE(3),

    PbCallAction_REJECT(4),

    PbCallAction_ACCEPT(5),

    PbCallAction_CANCEL(6),

    PbCallAction_BUSY(7);

    companion object {
        /**
         * PbCallAction_NONE is the identity value, so it stands for 0, the proto3 default.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PbCallAction> = object : EnumAdapter<PbCallAction>(
            PbCallAction::class, 
            Syntax.PROTO_3, 
            PbCallAction_NONE
        ) {
            // Delegates to the companion lookup, so the adapter and Java callers share one
            // mapping.
            override fun fromValue(value: Int): PbCallAction? = PbCallAction.fromValue(value)
        }

        /**
         * Returns null for any number outside 0 to 7, such as -1 or 8. Callers must handle that
         * case.
         */
        @JvmStatic
        fun fromValue(value: Int): PbCallAction? = when (value) {
            0 -> PbCallAction_NONE
            1 -> PbCallAction_RECEIVE
            2 -> PbCallAction_HAND_UP
            3 -> PbCallAction_LEAVE
            4 -> PbCallAction_REJECT
            5 -> PbCallAction_ACCEPT
            6 -> PbCallAction_CANCEL
            7 -> PbCallAction_BUSY
            else -> null
        }
    }
}
