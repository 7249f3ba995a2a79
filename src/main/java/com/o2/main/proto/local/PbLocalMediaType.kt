/*
 * Enumerates five local media operations with int wire values 0 to 4, and its ADAPTER converts
 * between those numbers and the constants. PbLocalMediaType_INIT (value 0) is the proto3 default.
 */
package com.o2.main.proto.local

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbLocalMediaType(override val value: Int) : WireEnum {
    PbLocalMediaType_INIT(0),

    PbLocalMediaType_STOP(1),

    PbLocalMediaType_EAR_LOOP_BACK(2),

    PbLocalMediaType_VOICE(3),

    PbLocalMediaType_REVERB(4);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalMediaType> = object : EnumAdapter<PbLocalMediaType>(PbLocalMediaType::class, Syntax.PROTO_3, PbLocalMediaType_INIT) {
            override fun fromValue(value: Int): PbLocalMediaType? = com.o2.main.proto.local.PbLocalMediaType.Companion.fromValue(value.toInt())
        }

        @JvmStatic
        fun fromValue(value: Int): PbLocalMediaType? = when (value) {
            0 -> PbLocalMediaType_INIT
            1 -> PbLocalMediaType_STOP
            2 -> PbLocalMediaType_EAR_LOOP_BACK
            3 -> PbLocalMediaType_VOICE
            4 -> PbLocalMediaType_REVERB
            else -> null
        }
    }
}
