/*
 * Converts the wire integer of a goods type field to an enum constant and back; ADAPTER hands each
 * decoded number to fromValue, which knows only 0.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Enum of GoodsInfo.goods_type. Only the proto3 default (GOODS_TYPE_NONE, value 0) is used by the
 * code here; any other number decodes as unknown and is kept in the enclosing message's
 * unknownFields.
 */
public enum class GoodsType(
  override val `value`: Int,
) : WireEnum {
  GOODS_TYPE_NONE(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GoodsType> = object : EnumAdapter<GoodsType>(
      GoodsType::class, 
      Syntax.PROTO_3, 
      GoodsType.GOODS_TYPE_NONE
    ) {
      override fun fromValue(`value`: Int): GoodsType? = GoodsType.fromValue(`value`)
    }

    /**
     * Any value except 0, for example 7, yields null, so the adapter reports it as unknown rather
     * than picking a constant.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): GoodsType? = when (`value`) {
      0 -> GOODS_TYPE_NONE
      else -> null
    }
  }
}
