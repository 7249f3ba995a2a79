/*
 * Maps the five bomb game status codes 0 through 4 to enum constants and back, and supplies the
 * adapter that reads and writes them as protobuf enum values.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class BombGameStatus(
  override val value: Int
) : WireEnum {
  BombGameStatusNone(0),

  BombGameStatusWait(1),

  BombGameStatusReady(2),

  BombGameStatusPlaying(3),

  BombGameStatusEnd(4);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BombGameStatus> = object : EnumAdapter<BombGameStatus>(
        BombGameStatus::class,
        Syntax.PROTO_3,
        BombGameStatusNone
    ) {
      override fun fromValue(value: Int): BombGameStatus? = BombGameStatus.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): BombGameStatus? = when (value) {
      0 -> BombGameStatusNone
      1 -> BombGameStatusWait
      2 -> BombGameStatusReady
      3 -> BombGameStatusPlaying
      4 -> BombGameStatusEnd
      else -> null
    }
  }
}
