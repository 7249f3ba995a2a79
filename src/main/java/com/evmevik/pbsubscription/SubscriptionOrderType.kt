/*
 * Maps the three subscription order kinds to their proto3 integer values 0, 1 and 2, with NONE as
 * the zero default.
 */
package com.evmevik.pbsubscription

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class SubscriptionOrderType(
  override val `value`: Int,
) : WireEnum {
  SUBSCRIPTION_ORDER_TYPE_NONE(0),
  SUBSCRIPTION_ORDER_TYPE_HISTORICAL_FIRST(1),
  SUBSCRIPTION_ORDER_TYPE_RENEWAL(2),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SubscriptionOrderType> = object : EnumAdapter<SubscriptionOrderType>(SubscriptionOrderType::class, Syntax.PROTO_3, SUBSCRIPTION_ORDER_TYPE_NONE) {
      override fun fromValue(`value`: Int): SubscriptionOrderType? = SubscriptionOrderType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): SubscriptionOrderType? = when (value) {
      0 -> SUBSCRIPTION_ORDER_TYPE_NONE
      1 -> SUBSCRIPTION_ORDER_TYPE_HISTORICAL_FIRST
      2 -> SUBSCRIPTION_ORDER_TYPE_RENEWAL
      else -> null
    }
  }
}
