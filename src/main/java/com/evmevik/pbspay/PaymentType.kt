/*
 * Lists the payment types as a proto3 enum whose wire numbers jump from 2 to 10. fromValue maps
 * numbers back to constants, and ADAPTER also uses it when decoding.
 */
package com.evmevik.pbspay

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PaymentType(
  override val value: Int,
) : WireEnum {
  PAYMENT_TYPE_NONE(0),
  PAYMENT_TYPE_APPLE(1),
  PAYMENT_TYPE_GOOGLE(2),
  PAYMENT_TYPE_QUARK_PAY(10),
  PAYMENT_TYPE_PAYER_MAX(11),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PaymentType> = object : EnumAdapter<PaymentType>(
      PaymentType::class, 
      Syntax.PROTO_3, 
      PAYMENT_TYPE_NONE
    ) {
      override fun fromValue(`value`: Int): PaymentType? = PaymentType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): PaymentType? = when (value) {
      0 -> PAYMENT_TYPE_NONE
      1 -> PAYMENT_TYPE_APPLE
      2 -> PAYMENT_TYPE_GOOGLE
      10 -> PAYMENT_TYPE_QUARK_PAY
      11 -> PAYMENT_TYPE_PAYER_MAX
      else -> null
    }
  }
}
