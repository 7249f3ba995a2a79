/*
 * Names the two kinds that PbLocalSolrovikReq can carry and maps each one to and from its wire
 * number through fromValue and ADAPTER.
 */
package com.o2.main.proto.local

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Enum numbers are the wire values. 0 is the proto3 default, so it is never encoded by
 * PbLocalSolrovikReq.
 */
enum class PbLocalSolrovikType(
    override val value: Int
) : WireEnum {
    PbLocalSolrovikType_IS_VIRTUAL_EMULATOR(0),
    PbLocalSolrovikType_IS_ROOT(1),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalSolrovikType> = object : EnumAdapter<PbLocalSolrovikType>(
            PbLocalSolrovikType::class, Syntax.PROTO_3, PbLocalSolrovikType_IS_VIRTUAL_EMULATOR) {
            override fun fromValue(value: Int): PbLocalSolrovikType? = PbLocalSolrovikType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): PbLocalSolrovikType? = when (value) {
            0 -> PbLocalSolrovikType_IS_VIRTUAL_EMULATOR
            1 -> PbLocalSolrovikType_IS_ROOT
            else -> null
        }
    }
}
