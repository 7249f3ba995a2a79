/*
 * RankTab lists the ranking tabs as proto3 enum values: 0 is none, 1 is today and 2 is yesterday.
 * ADAPTER maps wire integers through fromValue and treats RANK_TAB_NONE as the default.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class RankTab(override val `value`: Int) : WireEnum {
    RANK_TAB_NONE(0),
    RANK_TAB_TODAY(1),
    RANK_TAB_YESTERDAY(2),
    ;

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<RankTab> = object : EnumAdapter<RankTab>(
            RankTab::class, 
            Syntax.PROTO_3, 
            RANK_TAB_NONE
        ) {
            override fun fromValue(`value`: Int): RankTab? = RankTab.fromValue(value)
        }

        @JvmStatic
        public fun fromValue(`value`: Int): RankTab? = when (value) {
            0 -> RANK_TAB_NONE
            1 -> RANK_TAB_TODAY
            2 -> RANK_TAB_YESTERDAY
            else -> null
        }
    }
}
