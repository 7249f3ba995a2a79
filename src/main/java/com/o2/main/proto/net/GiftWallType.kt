/*
 * GiftWallType maps the wire codes 0 to 3 to enum constants for proto3 messages. ADAPTER decodes
 * through fromValue and treats GIFT_WALL_TYPE_NONE as the default for code 0.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GiftWallType(
    override val value: Int
) : WireEnum {
    GIFT_WALL_TYPE_NONE(0),

    GIFT_WALL_TYPE_LIGHT(1),

    GIFT_WALL_TYPE_NOT_LIGHT(2),

    GIFT_WALL_TYPE_NAMING(3);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GiftWallType> = object : EnumAdapter<GiftWallType>(GiftWallType::class, Syntax.PROTO_3, GIFT_WALL_TYPE_NONE) {
            override fun fromValue(value: Int): GiftWallType? = GiftWallType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): GiftWallType? = when (value) {
            0 -> GIFT_WALL_TYPE_NONE
            1 -> GIFT_WALL_TYPE_LIGHT
            2 -> GIFT_WALL_TYPE_NOT_LIGHT
            3 -> GIFT_WALL_TYPE_NAMING
            else -> null
        }
    }
}
