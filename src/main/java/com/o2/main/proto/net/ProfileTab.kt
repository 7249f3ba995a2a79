/*
 * Maps each profile tab to the integer it carries in protobuf, and gives Wire an adapter whose
 * fromValue delegates to the companion's lookup, with ProfileTabNone as the proto3 default.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class ProfileTab(
  override val `value`: Int
) : WireEnum {
  ProfileTabNone(0),
  ProfileTabMoment(1),
  ProfileTabProfile(2),
  ProfileTabGift(3),
  ProfileTabHonor(4),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ProfileTab> = object : EnumAdapter<ProfileTab>(
      ProfileTab::class,
      Syntax.PROTO_3,
      ProfileTabNone
    ) {
      public override fun fromValue(`value`: Int): ProfileTab? = ProfileTab.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ProfileTab? = when (value) {
      0 -> ProfileTabNone
      1 -> ProfileTabMoment
      2 -> ProfileTabProfile
      3 -> ProfileTabGift
      4 -> ProfileTabHonor
      else -> null
    }
  }
}
