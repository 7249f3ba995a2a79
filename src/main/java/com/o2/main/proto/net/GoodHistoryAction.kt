/*
 * GoodHistoryAction maps the wire codes 0 to 6 to enum constants, each constant keeping its code
 * in value for encoding. ADAPTER decodes through fromValue and uses GoodHistoryActionNone as the
 * proto3 default for code 0.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GoodHistoryAction(
  override val value: Int
) : WireEnum {
  GoodHistoryActionNone(0),

  GoodHistoryActionBuy(1),

  GoodHistoryActionSend(2),

  GoodHistoryActionExpired(3),

  GoodHistoryActionUse(4),

  GoodHistoryActionReceive(5),

  GoodHistoryActionReward(6);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GoodHistoryAction> = object : EnumAdapter<GoodHistoryAction>(GoodHistoryAction::class, Syntax.PROTO_3, GoodHistoryActionNone) {
      override fun fromValue(value: Int): GoodHistoryAction? = GoodHistoryAction.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): GoodHistoryAction? = when (value) {
      0 -> GoodHistoryActionNone
      1 -> GoodHistoryActionBuy
      2 -> GoodHistoryActionSend
      3 -> GoodHistoryActionExpired
      4 -> GoodHistoryActionUse
      5 -> GoodHistoryActionReceive
      6 -> GoodHistoryActionReward
      else -> null
    }
  }
}
