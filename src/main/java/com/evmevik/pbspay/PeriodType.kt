/*
 * Lists the period kinds as a proto3 enum with spaced wire numbers from 0 to 100. fromValue maps
 * numbers back to constants, and ADAPTER calls it when decoding.
 */
package com.evmevik.pbspay

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PeriodType(
  override val value: Int,
) : WireEnum {
  PERIOD_TYPE_NONE(0),
  PERIOD_TYPE_WEEKLY(10),
  PERIOD_TYPE_MONTHLY(20),
  PERIOD_TYPE_QUARTERLY(30),
  PERIOD_TYPE_SEMI_ANNUALLY(35),
  PERIOD_TYPE_YEARLY(40),
  PERIOD_TYPE_CUSTOM(100),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PeriodType> = object : EnumAdapter<PeriodType>(
      PeriodType::class, 
      Syntax.PROTO_3, 
      PERIOD_TYPE_NONE
    ) {
      override fun fromValue(`value`: Int): PeriodType? = PeriodType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): PeriodType? = when (value) {
      0 -> PERIOD_TYPE_NONE
      10 -> PERIOD_TYPE_WEEKLY
      20 -> PERIOD_TYPE_MONTHLY
      30 -> PERIOD_TYPE_QUARTERLY
      35 -> PERIOD_TYPE_SEMI_ANNUALLY
      40 -> PERIOD_TYPE_YEARLY
      100 -> PERIOD_TYPE_CUSTOM
      else -> null
    }
  }
}
