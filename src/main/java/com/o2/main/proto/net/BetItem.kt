/*
 * Enumerates the items a bet can target as a proto3 enum. BetItemNone sits at 0, one group is
 * numbered 1 to 10, and a second group runs from 401 to 403, as the section comments mark.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class BetItem(
  override val `value`: Int,
) : WireEnum {
  /**
   * 通用
   */
  BetItemNone(0),

  /**
   * 奔驰场
   */
  BetItemVolkswagen(1),

  BetItemBMW(2),

  BetItemBenz(3),

  BetItemJaguar(4),

  BetItemFerrari(5),

  BetItemLamborghini(6),

  BetItemBugatti(7),

  BetItemBentley(8),

  BetItemPorsche(9),

  BetItemLandRover(10),

  /**
   * 水果场
   */
  BetItemApple(401),

  BetItem77(402),

  BetItemWatermelon(403),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BetItem> = object : EnumAdapter<BetItem>(BetItem::class, Syntax.PROTO_3,
        BetItemNone) {
      override fun fromValue(`value`: Int): BetItem? = BetItem.fromValue(value)
    }

    /**
     * Maps only these fourteen numbers, so gaps such as 11 or 400 yield null. The adapter
     * delegates to this method and uses BetItemNone as its default.
     */
    @JvmStatic
    fun fromValue(`value`: Int): BetItem? = when (value) {
      0 -> BetItemNone
      1 -> BetItemVolkswagen
      2 -> BetItemBMW
      3 -> BetItemBenz
      4 -> BetItemJaguar
      5 -> BetItemFerrari
      6 -> BetItemLamborghini
      7 -> BetItemBugatti
      8 -> BetItemBentley
      9 -> BetItemPorsche
      10 -> BetItemLandRover
      401 -> BetItemApple
      402 -> BetItem77
      403 -> BetItemWatermelon
      else -> null
    }
  }
}
