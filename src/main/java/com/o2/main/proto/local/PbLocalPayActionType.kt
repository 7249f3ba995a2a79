/*
 * Lists the local payment action kinds with their wire numbers 0 to 6. ADAPTER uses fromValue to
 * turn a number into a constant, and LOGIN (0) is the proto3 default.
 */
package com.o2.main.proto.local

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Enum - 本地支付动作类型
 *
 */
enum class PbLocalPayActionType(override val value: Int) : WireEnum {
    PbLocalPayActionType_LOGIN(0),
    PbLocalPayActionType_PRODUCT(1),
    PbLocalPayActionType_ORDER(2),
    PbLocalPayActionType_PAY(3),
    PbLocalPayActionType_QUIT(4),
    PbLocalPayActionType_CHECK_ORDER(5),
    PbLocalPayActionType_CHECK_EVN(6);
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalPayActionType> = object : EnumAdapter<PbLocalPayActionType>(
            PbLocalPayActionType::class,
            Syntax.PROTO_3,
            PbLocalPayActionType_LOGIN
        ) {
            override fun fromValue(value: Int): PbLocalPayActionType? = PbLocalPayActionType.fromValue(value)
        }
        @JvmStatic
        fun fromValue(value: Int): PbLocalPayActionType? = when (value) {
            0 -> PbLocalPayActionType_LOGIN
            1 -> PbLocalPayActionType_PRODUCT
            2 -> PbLocalPayActionType_ORDER
            3 -> PbLocalPayActionType_PAY
            4 -> PbLocalPayActionType_QUIT
            5 -> PbLocalPayActionType_CHECK_ORDER
            6 -> PbLocalPayActionType_CHECK_EVN
            else -> null
        }
    }
}
