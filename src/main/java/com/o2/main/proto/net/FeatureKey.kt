/*
 * Maps the wire numbers 0 and 40008 to their constants, and ADAPTER uses fromValue to do it. Any
 * other number gives null, which a Wire EnumAdapter reports by throwing
 * EnumConstantNotFoundException. Feature catches that exception and keeps the raw number.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class FeatureKey(
    override val `value`: Int
) : WireEnum {
    FEATURE_KEY_NONE(0),
    FEATURE_KEY_BROADCAST_V2(40008),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FeatureKey> = object : EnumAdapter<FeatureKey>(
            FeatureKey::class, 
            Syntax.PROTO_3, 
            FEATURE_KEY_NONE
        ) {
            override fun fromValue(`value`: Int): FeatureKey? = FeatureKey.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): FeatureKey? = when (value) {
            0 -> FEATURE_KEY_NONE
            40008 -> FEATURE_KEY_BROADCAST_V2
            else -> null
        }
    }
}
