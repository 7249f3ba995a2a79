/*
 * Maps the wire integer of a currency field to an enum constant and back; ADAPTER sends every
 * decoded number through fromValue, which recognises only 0.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Enum of CurrencyBetInfo.currency_type, GoodsInfo.currency_type, SendDanmakuRsp.currency_type,
 * SocialGameRank.currency_type. Only the proto3 default (CURRENCY_TYPE_NONE, value 0) is used by
 * the code here; any other number decodes as unknown and is kept in the enclosing message's
 * unknownFields.
 */
public enum class CurrencyType(
  override val `value`: Int,
) : WireEnum {
  CURRENCY_TYPE_NONE(0),
  ;

  public companion object {
    /**
     * Built with CURRENCY_TYPE_NONE as the proto3 default, so an absent field reads back as that
     * constant.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<CurrencyType> = object : EnumAdapter<CurrencyType>(
      CurrencyType::class, 
      Syntax.PROTO_3, 
      CurrencyType.CURRENCY_TYPE_NONE
    ) {
      override fun fromValue(`value`: Int): CurrencyType? = CurrencyType.fromValue(`value`)
    }

    /**
     * Any number other than 0, such as 3, gives null, which lets the adapter treat it as unknown
     * instead of failing.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): CurrencyType? = when (`value`) {
      0 -> CURRENCY_TYPE_NONE
      else -> null
    }
  }
}
