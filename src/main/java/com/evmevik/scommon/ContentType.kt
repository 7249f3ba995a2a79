/*
 * Maps the payload formats, protobuf as 0 and JSON as 1, to wire numbers and back; ADAPTER
 * forwards lookups to fromValue, which yields null for any other number.
 */
package com.evmevik.scommon

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * 数据类型
 */
enum class ContentType(
    override val value: Int
) : WireEnum {
    /**
     * protobuf 格式
     */
    CONTENT_TYPE_PROTO(0),
    /**
     * json 格式
     */
    CONTENT_TYPE_JSON(1),
    ;

    companion object {
        /**
         * CONTENT_TYPE_PROTO is the default passed here, so a missing or zero field reads as
         * protobuf.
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
