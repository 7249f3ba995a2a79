/*
 * Lists the three notice scene numbers, including the non-contiguous 50, and an adapter that maps
 * wire integers to them, defaulting to NONE.
 */
package com.evmevik.base.main.proto.local

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbNoticeScene(override val value: Int) : WireEnum {
    PbNoticeScene_NONE(0),
    PbNoticeScene_ROOM(1),
    PbNoticeScene_CALL(50);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbNoticeScene> = object : EnumAdapter<PbNoticeScene>(
            PbNoticeScene::class,
            Syntax.PROTO_3,
            PbNoticeScene_NONE
        ) {
            override fun fromValue(value: Int): PbNoticeScene? = PbNoticeScene.fromValue(value)
        }

        /**
         * Any number outside 0, 1 and 50 returns null. The adapter above delegates here when it
         * decodes.
         */
        @JvmStatic
        fun fromValue(value: Int): PbNoticeScene? = when (value) {
            0 -> PbNoticeScene_NONE
            1 -> PbNoticeScene_ROOM
            50 -> PbNoticeScene_CALL
            else -> null
        }
    }
}
