/*
 * Names the compression applied to a payload, either none (0) or GZIP (1), and converts between
 * these constants and their proto3 integers through the companion adapter.
 */
package com.dorlevik.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class CompressType(
    override val value: Int
) : WireEnum {
    /**
     * 无压缩
     */
    COMPRESS_TYPE_NONE(0),

    /**
     * GZIP压缩
     */
    COMPRESS_TYPE_GZIP(1),
    ;
    companion object {
        /**
         * COMPRESS_TYPE_NONE is the identity value, so an unset field means no compression.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<CompressType> = object : EnumAdapter<CompressType>(
            CompressType::class,
            Syntax.PROTO_3,
            COMPRESS_TYPE_NONE
        ) {
            override fun fromValue(value: Int): CompressType? = CompressType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): CompressType? = when (value) {
            0 -> COMPRESS_TYPE_NONE
            1 -> COMPRESS_TYPE_GZIP
            else -> null
        }
    }
}
