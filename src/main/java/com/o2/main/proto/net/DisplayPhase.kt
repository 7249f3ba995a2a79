/*
 * Enumerates five display phases as a proto3 enum, each constant carrying the number used for it
 * on the wire. ADAPTER converts numbers through fromValue, with DISPLAY_PHASE_NONE (0) as the
 * default value.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class DisplayPhase(override val `value`: Int) : WireEnum {
    DISPLAY_PHASE_NONE(0),
    DISPLAY_PHASE_BET(1),
    DISPLAY_PHASE_OPENING(2),
    DISPLAY_PHASE_RESULT(3),
    DISPLAY_PHASE_TRANSITION(4),
    ;

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<DisplayPhase> = object : EnumAdapter<DisplayPhase>(
            DisplayPhase::class, 
            Syntax.PROTO_3, 
            DISPLAY_PHASE_NONE
        ) {
            override fun fromValue(`value`: Int): DisplayPhase? = DisplayPhase.fromValue(value)
        }

        @JvmStatic
        public fun fromValue(`value`: Int): DisplayPhase? = when (value) {
            0 -> DISPLAY_PHASE_NONE
            1 -> DISPLAY_PHASE_BET
            2 -> DISPLAY_PHASE_OPENING
            3 -> DISPLAY_PHASE_RESULT
            4 -> DISPLAY_PHASE_TRANSITION
            else -> null
        }
    }
}
