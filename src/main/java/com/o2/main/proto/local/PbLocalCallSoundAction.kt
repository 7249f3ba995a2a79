/*
 * Names the call sound actions as protobuf enum numbers 0 to 3, with NONE at 0 as the adapter's
 * default constant.
 */
package com.o2.main.proto.local

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class PbLocalCallSoundAction(
  `value`: Int,
) : WireEnum {
  PbLocalCallSoundAction_NONE(0),
  PbLocalCallSoundAction_PLAY_RING(1),
  PbLocalCallSoundAction_STOP_RING(2),
  PbLocalCallSoundAction_PLAY_END(3),
  ;

  override val `value`: Int = value

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalCallSoundAction> = object :
        EnumAdapter<PbLocalCallSoundAction>(
      PbLocalCallSoundAction::class, 
      Syntax.PROTO_3, 
      PbLocalCallSoundAction_NONE
    ) {
      // Wire numbers are resolved through the companion fromValue, so the adapter and callers
      // share a single mapping.
      public override fun fromValue(`value`: Int): PbLocalCallSoundAction? =
          PbLocalCallSoundAction.fromValue(value)
    }

    /**
     * Numbers outside 0 to 3 return null instead of throwing, so callers must check for an
     * unrecognized action.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): PbLocalCallSoundAction? = when (value) {
      0 -> PbLocalCallSoundAction_NONE
      1 -> PbLocalCallSoundAction_PLAY_RING
      2 -> PbLocalCallSoundAction_STOP_RING
      3 -> PbLocalCallSoundAction_PLAY_END
      else -> null
    }
  }
}
