/*
 * Lists gender values 0 to 3 for proto3 messages, with a companion adapter that maps each integer
 * back to its constant.
 */
package com.dorlevik.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class Gender(
    override val value: Int
) : WireEnum {
    GENDER_NONE(0),

    GENDER_MALE(1),

    GENDER_FEMALE(2),

    GENDER_UNISEX(3),
    ;
    companion object {
        /**
         * GENDER_NONE (0) is the identity value, so an unset gender reads as none.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<Gender> = object : EnumAdapter<Gender>(
            Gender::class,
            Syntax.PROTO_3,
            GENDER_NONE
        ) {
            override fun fromValue(value: Int): Gender? = Gender.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): Gender? = when (value) {
            0 -> GENDER_NONE
            1 -> GENDER_MALE
            2 -> GENDER_FEMALE
            3 -> GENDER_UNISEX
            else -> null
        }
    }
}
