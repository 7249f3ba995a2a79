/*
 * Defines a proto3 enum whose only constant is the zero value, along with an adapter that maps
 * wire numbers to constants. fromValue returns null for any number other than 0, and the
 * EnumAdapter treats that null as an unknown constant.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class FeatureCategory(
    override val `value`: Int
) : WireEnum {
    FEATURE_CATEGORY_NONE(0),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FeatureCategory> = object : EnumAdapter<FeatureCategory>(
            FeatureCategory::class, 
            Syntax.PROTO_3, 
            FEATURE_CATEGORY_NONE
        ) {
            override fun fromValue(`value`: Int): FeatureCategory? = FeatureCategory.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): FeatureCategory? = when (value) {
            0 -> FEATURE_CATEGORY_NONE
            else -> null
        }
    }
}
