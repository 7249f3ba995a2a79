/*
 * Names the game providers with their wire numbers and supplies an EnumAdapter that maps numbers
 * back to constants. GameProviderNone, value 0, is the proto3 default.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GameProvider(override val value: Int) : WireEnum {
  GameProviderNone(0),

  GameProviderLingXian(1),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GameProvider> = object : EnumAdapter<GameProvider>(
      GameProvider::class, 
      Syntax.PROTO_3, 
      GameProviderNone
    ) {
      // Delegates to the companion lookup, so both paths share one mapping.
      override fun fromValue(value: Int): GameProvider? = GameProvider.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): GameProvider? = when (value) {
      0 -> GameProviderNone
      1 -> GameProviderLingXian
      else -> null
    }
  }
}
