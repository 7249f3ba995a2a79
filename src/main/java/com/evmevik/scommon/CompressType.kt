/*
 * Maps the two compression choices to their wire numbers and back, with ADAPTER forwarding lookups
 * to fromValue, which gives null for any number other than 0 or 1.
 */
package com.evmevik.scommon

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * 压缩类型
 */
enum class CompressType(
    override val value: Int
) : WireEnum {
    /**
     * Zero is the proto3 default, so an unset field decodes as COMPRESS_TYPE_NONE.
     */
    COMPRESS_TYPE_NONE(0),
    /**
     * gzip 压缩
     */
    COMPRESS_TYPE_GZIP(1),
    ;

    companion object {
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
