/*
 * Enumerates the plan statuses, each tied to its wire number, and supplies the adapter that maps a
 * number back to a constant. Numbers outside 0 to 4 map to null, which SubscriptionPlan's decoder
 * catches as an unknown constant.
 */
package com.evmevik.pbsubscription

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class SubscriptionPlanStatus(
    override val `value`: Int,
) : WireEnum {
  SUBSCRIPTION_PLAN_STATUS_NONE(0),
  SUBSCRIPTION_PLAN_STATUS_ACTIVE(1),
  SUBSCRIPTION_PLAN_STATUS_PAUSED(2),
  SUBSCRIPTION_PLAN_STATUS_CANCELED(3),
  SUBSCRIPTION_PLAN_STATUS_EXPIRED(4),
  ;

  companion object {
    /**
     * NONE is passed as the identity value, so it is the proto3 default that SubscriptionPlan
     * omits when encoding.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<SubscriptionPlanStatus> = object :
        EnumAdapter<SubscriptionPlanStatus>(
      SubscriptionPlanStatus::class, Syntax.PROTO_3, SUBSCRIPTION_PLAN_STATUS_NONE
    ) {
      public override fun fromValue(`value`: Int): SubscriptionPlanStatus? =
          SubscriptionPlanStatus.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): SubscriptionPlanStatus? = when (value) {
      0 -> SUBSCRIPTION_PLAN_STATUS_NONE
      1 -> SUBSCRIPTION_PLAN_STATUS_ACTIVE
      2 -> SUBSCRIPTION_PLAN_STATUS_PAUSED
      3 -> SUBSCRIPTION_PLAN_STATUS_CANCELED
      4 -> SUBSCRIPTION_PLAN_STATUS_EXPIRED
      else -> null
    }
  }
}
