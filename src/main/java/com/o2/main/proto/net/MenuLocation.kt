/*
 * Converts the integer of a menu-location field to a Kotlin constant and back through ADAPTER.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Enum of MultiMenu.location. Only the proto3 default (Top, value 0) is used by the code here; any
 * other number decodes as unknown and is kept in the enclosing message's unknownFields.
 */
public enum class MenuLocation(
  override val `value`: Int,
) : WireEnum {
  Top(0),
  ;

  public companion object {
    /**
     * Top is this adapter's identity value under proto3 syntax.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<MenuLocation> = object : EnumAdapter<MenuLocation>(
      MenuLocation::class, 
      Syntax.PROTO_3, 
      MenuLocation.Top
    ) {
      override fun fromValue(`value`: Int): MenuLocation? = MenuLocation.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): MenuLocation? = when (`value`) {
      0 -> Top
      else -> null
    }
  }
}
