/*
 * Lists the kinds of activity reward item with fixed wire numbers 0 to 3, plus an EnumAdapter that
 * maps numbers to constants and uses ActRewardItemType_None as the proto3 default.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class ActRewardItemType(
  override val value: Int
) : WireEnum {
  ActRewardItemType_None(0),
  ActRewardItemType_RewardPackage(1),
  /**
   * 资源包
   */
  ActRewardItemType_ResourceBag(2),
  /**
   * 家族资源包
   */
  ActRewardItemType_FamilyResourceBag(3);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ActRewardItemType> = object : EnumAdapter<ActRewardItemType>(
      ActRewardItemType::class,
      Syntax.PROTO_3,
      ActRewardItemType_None
    ) {
      override fun fromValue(value: Int): ActRewardItemType? = ActRewardItemType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): ActRewardItemType? = when (value) {
      0 -> ActRewardItemType_None
      1 -> ActRewardItemType_RewardPackage
      2 -> ActRewardItemType_ResourceBag
      3 -> ActRewardItemType_FamilyResourceBag
      else -> null
    }
  }
}
