/*
 * Lists the event kinds 0 through 4 as a proto3 WireEnum and supplies the adapter that maps wire
 * integers back to constants. IDLE, value 0, is the adapter's identity value, the proto3 default.
 */
package com.o2.main.proto.local

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbLocalFBAppEventType(
    override val `value`: Int
) : WireEnum {
    PbLocalFBAppEventType_IDLE(0),
    PbLocalFBAppEventType_REGISTER(1),
    PbLocalFBAppEventType_LOGIN(2),
    PbLocalFBAppEventType_CUSTOM(3),
    PbLocalFBAppEventType_STANDARD(4),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalFBAppEventType> = object : EnumAdapter<PbLocalFBAppEventType>(
            PbLocalFBAppEventType::class,
            Syntax.PROTO_3,
            PbLocalFBAppEventType_IDLE
        ) {
            override fun fromValue(`value`: Int): PbLocalFBAppEventType? = PbLocalFBAppEventType.fromValue(value)
        }

        /**
         * Maps each known integer to its constant and returns null for anything else, such as 5 or
         * -1; the adapter's fromValue calls this.
         */
        @JvmStatic
        fun fromValue(`value`: Int): PbLocalFBAppEventType? = when (value) {
            0 -> PbLocalFBAppEventType_IDLE
            1 -> PbLocalFBAppEventType_REGISTER
            2 -> PbLocalFBAppEventType_LOGIN
            3 -> PbLocalFBAppEventType_CUSTOM
            4 -> PbLocalFBAppEventType_STANDARD
            else -> null
        }
    }
}
