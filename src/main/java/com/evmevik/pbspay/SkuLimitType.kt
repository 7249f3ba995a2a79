/*
 * Maps the wire numbers of a proto3 enum for item limits to constants. The adapter resolves
 * numbers through fromValue and uses SKU_LIMIT_TYPE_NONE as its default.
 */
package com.evmevik.pbspay

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class SkuLimitType(
  override val `value`: Int,
) : WireEnum {
  SKU_LIMIT_TYPE_NONE(0),
  SKU_LIMIT_TYPE_ONCE(10),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SkuLimitType> = object : EnumAdapter<SkuLimitType>(
      SkuLimitType::class, 
      Syntax.PROTO_3, 
      SKU_LIMIT_TYPE_NONE
    ) {
      public override fun fromValue(`value`: Int): SkuLimitType? = SkuLimitType.fromValue(value)
    }

    /**
     * The numbers are sparse (0 and 10), so ordinal cannot replace value. An unlisted number such
     * as 1 returns null, and the adapter then rejects it on decode.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): SkuLimitType? = when (value) {
      0 -> SKU_LIMIT_TYPE_NONE
      10 -> SKU_LIMIT_TYPE_ONCE
      else -> null
    }
  }
}
