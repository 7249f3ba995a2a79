/*
 * Maps order states to the integer codes used on the wire, spaced ten apart, and lets the protobuf
 * adapter turn codes back into constants through fromValue.
 */
package com.evmevik.pbspay

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class OrderStatus(
  public override val `value`: Int,
) : WireEnum {
  ORDER_STATUS_NONE(0),
  ORDER_STATUS_PENDING(10),
  ORDER_STATUS_PAID(20),
  ORDER_STATUS_CANCELED(30),
  ORDER_STATUS_REFUNDED(40),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<OrderStatus> = object : EnumAdapter<OrderStatus>(
      OrderStatus::class, 
      Syntax.PROTO_3, 
      ORDER_STATUS_NONE
    ) {
      public override fun fromValue(`value`: Int): OrderStatus? = OrderStatus.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): OrderStatus? = when (value) {
      0 -> ORDER_STATUS_NONE
      10 -> ORDER_STATUS_PENDING
      20 -> ORDER_STATUS_PAID
      30 -> ORDER_STATUS_CANCELED
      40 -> ORDER_STATUS_REFUNDED
      else -> null
    }
  }
}
