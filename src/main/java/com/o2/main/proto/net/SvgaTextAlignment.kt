/*
 * Maps proto3 integer values to Kotlin constants for a Wire enum. The adapter defers to the
 * companion's fromValue, and SvgaTextAlignmentLeft is named as the adapter's default constant.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Enum of PbSvgaText.alignment. Only the proto3 default (SvgaTextAlignmentLeft, value 0) is used by
 * the code here; any other number decodes as unknown and is kept in the enclosing message's
 * unknownFields.
 */
public enum class SvgaTextAlignment(
  override val `value`: Int,
) : WireEnum {
  SvgaTextAlignmentLeft(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SvgaTextAlignment> = object : EnumAdapter<SvgaTextAlignment>(
      SvgaTextAlignment::class, 
      Syntax.PROTO_3, 
      SvgaTextAlignment.SvgaTextAlignmentLeft
    ) {
      override fun fromValue(`value`: Int): SvgaTextAlignment? = SvgaTextAlignment.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): SvgaTextAlignment? = when (`value`) {
      0 -> SvgaTextAlignmentLeft
      else -> null
    }
  }
}
