/*
 * Maps each prop type to its protobuf integer and gives Wire an adapter that decodes through the
 * companion's fromValue, with PropTypeNone as the proto3 default.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class PropType(
  override val `value`: Int
) : WireEnum {
  PropTypeNone(0),
  PropTypeStool(1),
  PropTypeFlower(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PropType> = object : EnumAdapter<PropType>(
      PropType::class,
      Syntax.PROTO_3,
      PropTypeNone
    ) {
      public override fun fromValue(`value`: Int): PropType? = PropType.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): PropType? = when (value) {
      0 -> PropTypeNone
      1 -> PropTypeStool
      2 -> PropTypeFlower
      else -> null
    }
  }
}
