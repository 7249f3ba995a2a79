/*
 * Defines bet option choices as a proto3 enum with values 0 to 3 and a separate 99, with
 * BET_OPTION_NONE as the default.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class BetOption(
  override val `value`: Int,
) : WireEnum {
  BET_OPTION_NONE(0),

  BET_OPTION_A(1),

  BET_OPTION_B(2),

  BET_OPTION_C(3),

  BET_OPTION_ALL(99),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BetOption> = object : EnumAdapter<BetOption>(BetOption::class,
        Syntax.PROTO_3, BET_OPTION_NONE) {
      override fun fromValue(`value`: Int): BetOption? = BetOption.fromValue(value)
    }

    /**
     * Any number other than 0, 1, 2, 3 or 99, such as 4, maps to null.
     */
    @JvmStatic
    fun fromValue(`value`: Int): BetOption? = when (value) {
      0 -> BET_OPTION_NONE
      1 -> BET_OPTION_A
      2 -> BET_OPTION_B
      3 -> BET_OPTION_C
      99 -> BET_OPTION_ALL
      else -> null
    }
  }
}
