/*
 * Gives the three states a Feature can carry, together with an adapter that maps wire numbers 0 to
 * 2 to those states. Any other number makes fromValue return null, so decoding treats it as an
 * unknown constant.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class FeatureStatus(
    override val `value`: Int
) : WireEnum {
    /**
     * Zero is the proto3 default, which Feature omits from the wire. Because of that, an explicit
     * NONE and a missing status decode to the same value.
     */
    FEATURE_STATUS_NONE(0),
    FEATURE_STATUS_ENABLED(1),
    FEATURE_STATUS_DISABLED(2),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FeatureStatus> = object : EnumAdapter<FeatureStatus>(
            FeatureStatus::class, 
            Syntax.PROTO_3, 
            FEATURE_STATUS_NONE
        ) {
            override fun fromValue(`value`: Int): FeatureStatus? = FeatureStatus.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): FeatureStatus? = when (value) {
            0 -> FEATURE_STATUS_NONE
            1 -> FEATURE_STATUS_ENABLED
            2 -> FEATURE_STATUS_DISABLED
            else -> null
        }
    }
}
