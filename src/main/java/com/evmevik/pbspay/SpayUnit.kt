/*
 * Maps currency units to wire numbers: 0 means unset, and the 22 units take the contiguous range
 * 10 through 31, leaving 1 to 9 unassigned. An EnumAdapter with SPAY_UNIT_NONE as identity encodes
 * and decodes them, and fromValue drives the decoding direction.
 */
package com.evmevik.pbspay

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Currency unit
 */
enum class SpayUnit(
        override val value: Int
) : WireEnum {
    SPAY_UNIT_NONE(0),

    SPAY_UNIT_USD(10),

    SPAY_UNIT_AED(11),

    SPAY_UNIT_EGP(12),

    SPAY_UNIT_SAR(13),

    SPAY_UNIT_KWD(14),

    SPAY_UNIT_JOD(15),

    SPAY_UNIT_QAR(16),

    SPAY_UNIT_BHD(17),

    SPAY_UNIT_OMR(18),

    SPAY_UNIT_INR(19),

    SPAY_UNIT_IDR(20),

    SPAY_UNIT_IQD(21),

    SPAY_UNIT_TRY(22),

    SPAY_UNIT_PKR(23),

    SPAY_UNIT_BDT(24),

    SPAY_UNIT_MXN(25),

    SPAY_UNIT_CLP(26),

    SPAY_UNIT_AUD(27),

    SPAY_UNIT_CAD(28),

    SPAY_UNIT_PEN(29),

    SPAY_UNIT_MYR(30),

    SPAY_UNIT_NGN(31);

    companion object {
        /**
         * SPAY_UNIT_NONE is the identity, so an unset unit is not written in proto3 encoding.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<SpayUnit> = object : EnumAdapter<SpayUnit>(
                SpayUnit::class,
                Syntax.PROTO_3,
                SPAY_UNIT_NONE
        ) {
            override fun fromValue(value: Int): SpayUnit? = SpayUnit.fromValue(value)
        }

        /**
         * Covers exactly the listed numbers: 1 to 9, negatives and anything above 31 return null,
         * so the adapter rejects them. A new unit needs both a constant and a matching branch
         * here, or decoding its number fails.
         */
        @JvmStatic
        fun fromValue(value: Int): SpayUnit? = when (value) {
            0 -> SPAY_UNIT_NONE
            10 -> SPAY_UNIT_USD
            11 -> SPAY_UNIT_AED
            12 -> SPAY_UNIT_EGP
            13 -> SPAY_UNIT_SAR
            14 -> SPAY_UNIT_KWD
            15 -> SPAY_UNIT_JOD
            16 -> SPAY_UNIT_QAR
            17 -> SPAY_UNIT_BHD
            18 -> SPAY_UNIT_OMR
            19 -> SPAY_UNIT_INR
            20 -> SPAY_UNIT_IDR
            21 -> SPAY_UNIT_IQD
            22 -> SPAY_UNIT_TRY
            23 -> SPAY_UNIT_PKR
            24 -> SPAY_UNIT_BDT
            25 -> SPAY_UNIT_MXN
            26 -> SPAY_UNIT_CLP
            27 -> SPAY_UNIT_AUD
            28 -> SPAY_UNIT_CAD
            29 -> SPAY_UNIT_PEN
            30 -> SPAY_UNIT_MYR
            31 -> SPAY_UNIT_NGN
            else -> null
        }
    }
}
