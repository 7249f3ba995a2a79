/*
 * RedPointsKind lists three proto3 enum constants, each tied to its integer wire value. ADAPTER
 * reads and writes them by those integers, with RedPointsKindNone as the default value. fromValue
 * maps 0, 1 and 2 and returns null for any other integer.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class RedPointsKind(
  override val `value`: Int,
) : WireEnum {
  RedPointsKindNone(0),
  RedPointsKindUserBag(1),
  RedPointsKindRoomBag(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RedPointsKind> = object : EnumAdapter<RedPointsKind>(
      RedPointsKind::class, 
      Syntax.PROTO_3, 
      RedPointsKindNone
    ) {
      // This delegates to the companion fromValue, so the adapter and its callers share one
      // mapping.
      public override fun fromValue(`value`: Int): RedPointsKind? = RedPointsKind.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): RedPointsKind? = when (value) {
      0 -> RedPointsKindNone
      1 -> RedPointsKindUserBag
      2 -> RedPointsKindRoomBag
      else -> null
    }
  }
}
