/*
 * Maps the three discount kinds to the integers 0, 1 and 2 used in protobuf bytes, and provides an
 * adapter that reads and writes those integers.
 */
package com.evmevik.pbspay

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * 折扣类型
 */
enum class DiscountType(
  override val value: Int
) : WireEnum {
  /**
   * 无折扣
   */
  DISCOUNT_TYPE_NONE(0),

  /**
   * 百分比
   */
  DISCOUNT_TYPE_PERCENTAGE(1),

  /**
   * 固定金额 FIXED
   */
  DISCOUNT_TYPE_FIXED_AMOUNT(2);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DiscountType> = object : EnumAdapter<DiscountType>(
      DiscountType::class,
      Syntax.PROTO_3,
      DISCOUNT_TYPE_NONE
    ) {
      override fun fromValue(value: Int): DiscountType? = DiscountType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): DiscountType? = when (value) {
      0 -> DISCOUNT_TYPE_NONE
      1 -> DISCOUNT_TYPE_PERCENTAGE
      2 -> DISCOUNT_TYPE_FIXED_AMOUNT
      else -> null
    }
  }
}
