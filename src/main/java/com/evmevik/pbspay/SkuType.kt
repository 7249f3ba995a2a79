/*
 * Maps the wire numbers of a proto3 enum for item kinds to constants. The adapter resolves numbers
 * through fromValue and falls back to SKU_TYPE_NONE as the proto3 default.
 */
package com.evmevik.pbspay

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class SkuType(
  override val `value`: Int,
) : WireEnum {
  SKU_TYPE_NONE(0),
  SKU_TYPE_IN_APP(5),
  SKU_TYPE_SUBSCRIPTION(10),
  SKU_TYPE_SUBSCRIPTION_TRIAL(11),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SkuType> = object : EnumAdapter<SkuType>(
      SkuType::class, 
      Syntax.PROTO_3, 
      SKU_TYPE_NONE
    ) {
      public override fun fromValue(`value`: Int): SkuType? = SkuType.fromValue(value)
    }

    /**
     * The numbers have gaps (0, 5, 10, 11), so ordinal cannot stand in for value. Any other
     * number, such as 6, returns null rather than throwing, and the adapter turns that into a
     * decode rejection.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): SkuType? = when (value) {
      0 -> SKU_TYPE_NONE
      5 -> SKU_TYPE_IN_APP
      10 -> SKU_TYPE_SUBSCRIPTION
      11 -> SKU_TYPE_SUBSCRIPTION_TRIAL
      else -> null
    }
  }
}
