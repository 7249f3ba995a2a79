/*
 * Names the serialization format of a payload, either proto3 (0) or JSON (1), and converts between
 * these constants and their wire integers through the companion adapter.
 */
package com.dorlevik.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class ContentType(
    override val value: Int
) : WireEnum {
    /**
     * proto3序列化
     */
    CONTENT_TYPE_PROTO(0),

    /**
     * json序列化
     */
    CONTENT_TYPE_JSON(1),
    ;
    companion object {
        /**
         * CONTENT_TYPE_PROTO is the identity value, so an unset field means proto3.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<ContentType> = object : EnumAdapter<ContentType>(
            ContentType::class,
            Syntax.PROTO_3,
            CONTENT_TYPE_PROTO
        ) {
            override fun fromValue(value: Int): ContentType? = ContentType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): ContentType? = when (value) {
            0 -> CONTENT_TYPE_PROTO
            1 -> CONTENT_TYPE_JSON
            else -> null
        }
    }
}
