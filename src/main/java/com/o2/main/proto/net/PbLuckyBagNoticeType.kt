/*
 * Maps the lucky bag notice kinds to their wire numbers 0 to 3, with NONE (0) as the proto3
 * default that the adapter uses.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbLuckyBagNoticeType(override val value: Int) : WireEnum {
  PbLuckyBagNoticeType_NONE(0),

  PbLuckyBagNoticeType_SEND(1),

  PbLuckyBagNoticeType_OPEN(2),

  PbLuckyBagNoticeType_END(3);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbLuckyBagNoticeType> = object : EnumAdapter<PbLuckyBagNoticeType>(
      PbLuckyBagNoticeType::class,
      Syntax.PROTO_3,
      PbLuckyBagNoticeType_NONE
    ) {
      // Delegates to the companion lookup, so both routes map numbers the same way.
      override fun fromValue(value: Int): PbLuckyBagNoticeType? = PbLuckyBagNoticeType.fromValue(value)
    }

    /**
     * Returns null for any number other than 0 to 3.
     */
    @JvmStatic
    fun fromValue(value: Int): PbLuckyBagNoticeType? = when (value) {
      0 -> PbLuckyBagNoticeType_NONE
      1 -> PbLuckyBagNoticeType_SEND
      2 -> PbLuckyBagNoticeType_OPEN
      3 -> PbLuckyBagNoticeType_END
      else -> null
    }
  }
}
