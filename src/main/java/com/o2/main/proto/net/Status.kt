/*
 * Status is a proto3 enum of round phases, each bound to the integer sent on the wire. Its ADAPTER
 * converts between those integers and constants through fromValue and uses STATUS_NONE as the
 * default. Lookup is by number, not by declaration order.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * 当前状态
 */
enum class Status(
    override val value: Int
) : WireEnum {
    STATUS_NONE(0),
    STATUS_BEFORE_BETTING(1),
    STATUS_BETTING(2),
    /**
     * In declaration order, BEFORE_DRAWING with 4 comes ahead of AFTER_DRAWING with 3, so ordinal
     * and wire value differ for these two.
     */
    STATUS_BEFORE_DRAWING(4),
    STATUS_AFTER_DRAWING(3);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Status> = object : EnumAdapter<Status>(
            Status::class, 
            Syntax.PROTO_3, 
            STATUS_NONE
        ) {
            override fun fromValue(value: Int): Status? = Status.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): Status? = when (value) {
            0 -> STATUS_NONE
            1 -> STATUS_BEFORE_BETTING
            2 -> STATUS_BETTING
            3 -> STATUS_AFTER_DRAWING
            4 -> STATUS_BEFORE_DRAWING
            else -> null
        }
    }
}
