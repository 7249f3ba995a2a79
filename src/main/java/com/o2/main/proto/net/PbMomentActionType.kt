/*
 * Maps the proto3 enum numbers 0 to 3 to constants, with NONE (0) as the default handed to the
 * EnumAdapter. fromValue returns null for any other number, and the adapter's decode then reports
 * that number as an unknown constant, which its callers catch.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class PbMomentActionType(
  override val `value`: Int,
) : WireEnum {
  PbMomentActionType_NONE(0),
  PbMomentActionType_PRAISE(1),
  PbMomentActionType_COMMENT(2),
  PbMomentActionType_FOLLOWING_MOMENT(3),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbMomentActionType> = object : EnumAdapter<PbMomentActionType>(PbMomentActionType::class, Syntax.PROTO_3, PbMomentActionType_NONE) {
      public override fun fromValue(`value`: Int): PbMomentActionType? = PbMomentActionType.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): PbMomentActionType? = when (value) {
      0 -> PbMomentActionType_NONE
      1 -> PbMomentActionType_PRAISE
      2 -> PbMomentActionType_COMMENT
      3 -> PbMomentActionType_FOLLOWING_MOMENT
      else -> null
    }
  }
}
