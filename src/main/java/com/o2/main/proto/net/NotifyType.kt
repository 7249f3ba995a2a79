/*
 * Lists the notification kinds as proto3 enum constants with fixed wire numbers 0 to 5, and maps
 * numbers back to constants through fromValue, which ADAPTER delegates to when decoding.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class NotifyType(override val value: Int) : WireEnum {
  NOTIFY_TYPE_NONE(0),

  NOTIFY_TYPE_GAME_INFO(1),

  NOTIFY_TYPE_BET_UPDATE(2),

  NOTIFY_TYPE_ROUND_RESULT(3),

  NOTIFY_TYPE_MARQUEE(4),

  NOTIFY_TYPE_TIP_REBATE(5);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NotifyType> = object : EnumAdapter<NotifyType>(
        NotifyType::class,
        Syntax.PROTO_3,
        NOTIFY_TYPE_NONE
    ) {
      override fun fromValue(value: Int): NotifyType? = NotifyType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): NotifyType? = when (value) {
      0 -> NOTIFY_TYPE_NONE
      1 -> NOTIFY_TYPE_GAME_INFO
      2 -> NOTIFY_TYPE_BET_UPDATE
      3 -> NOTIFY_TYPE_ROUND_RESULT
      4 -> NOTIFY_TYPE_MARQUEE
      5 -> NOTIFY_TYPE_TIP_REBATE
      else -> null
    }
  }
}
