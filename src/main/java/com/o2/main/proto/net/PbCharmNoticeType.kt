/*
 * Lists the four charm notice states, each tied to a fixed wire number, and provides an adapter
 * that maps numbers back to states.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbCharmNoticeType(
  override val value: Int
) : WireEnum {
  PbCharmNoticeType_NONE(0),
  PbCharmNoticeType_START(1),
  PbCharmNoticeType_END(2),
  PbCharmNoticeType_SOON_CLOSE(3);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbCharmNoticeType> = object : EnumAdapter<PbCharmNoticeType>(PbCharmNoticeType::class, Syntax.PROTO_3, PbCharmNoticeType_NONE) {
      override fun fromValue(value: Int): PbCharmNoticeType? = PbCharmNoticeType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): PbCharmNoticeType? = when (value) {
      0 -> PbCharmNoticeType_NONE
      1 -> PbCharmNoticeType_START
      2 -> PbCharmNoticeType_END
      3 -> PbCharmNoticeType_SOON_CLOSE
      else -> null
    }
  }
}
