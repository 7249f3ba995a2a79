/*
 * Lists the game status numbers carried in SoundPlaneExt and maps raw ints back to constants;
 * fromValue returns null for any number other than 0, 1 or 2, which the adapter reports as an
 * unknown constant, and None (0) is the proto3 default that encoders omit.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class SoundPlaneGameStatus(
  override val `value`: Int,
) : WireEnum {
  SoundPlaneGameStatusNone(0),
  SoundPlaneGameStatusActive(1),
  SoundPlaneGameStatusLost(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SoundPlaneGameStatus> = object :
        EnumAdapter<SoundPlaneGameStatus>(
        SoundPlaneGameStatus::class, 
        Syntax.PROTO_3, 
        SoundPlaneGameStatusNone
      ) {
      public override fun fromValue(`value`: Int): SoundPlaneGameStatus? = SoundPlaneGameStatus.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): SoundPlaneGameStatus? = when (value) {
      0 -> SoundPlaneGameStatusNone
      1 -> SoundPlaneGameStatusActive
      2 -> SoundPlaneGameStatusLost
      else -> null
    }
  }
}
