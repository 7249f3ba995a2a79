/*
 * Maps the integer values of a proto3 enum to constants and back, so the companion ADAPTER can
 * read and write it; zero is the default constant.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class DistributeTarget(
  override val value: Int,
) : WireEnum {
  DISTRIBUTE_TARGET_UNSPECIFIED(0),
  USER(1),
  ROOM(2),
  FAMILY(3),
  USER_RESOURCE(4),
  FAMILY_RESOURCE(5),
  CP(6),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DistributeTarget> = object : EnumAdapter<DistributeTarget>(
        DistributeTarget::class,
        Syntax.PROTO_3,
        DISTRIBUTE_TARGET_UNSPECIFIED
    ) {
      public override fun fromValue(value: Int): DistributeTarget? = DistributeTarget.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(value: Int): DistributeTarget? = when (value) {
      0 -> DISTRIBUTE_TARGET_UNSPECIFIED
      1 -> USER
      2 -> ROOM
      3 -> FAMILY
      4 -> USER_RESOURCE
      5 -> FAMILY_RESOURCE
      6 -> CP
      else -> null
    }
  }
}
