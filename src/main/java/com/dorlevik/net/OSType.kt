/*
 * Identifies the client platform as a proto3 enum with the values 0, 1, 2 and 100, plus a
 * companion adapter that maps those integers back to constants.
 */
package com.dorlevik.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class OSType(
    override val value: Int
) : WireEnum {
    /**
     * none
     */
    OS_TYPE_NONE(0),

    /**
     * android
     */
    OS_TYPE_ANDROID(1),

    /**
     * ios
     */
    OS_TYPE_IOS(2),

    /**
     * web
     */
    OS_TYPE_WEB(100),
    ;
    companion object {
        /**
         * OS_TYPE_NONE is the identity value, so an unset platform reads as none.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<OSType> = object : EnumAdapter<OSType>(
            OSType::class,
            Syntax.PROTO_3,
            OS_TYPE_NONE
        ) {
            override fun fromValue(value: Int): OSType? = OSType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): OSType? = when (value) {
            0 -> OS_TYPE_NONE
            1 -> OS_TYPE_ANDROID
            2 -> OS_TYPE_IOS
            100 -> OS_TYPE_WEB
            else -> null
        }
    }
}
