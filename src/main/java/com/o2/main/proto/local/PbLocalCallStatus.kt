/*
 * Lists the call states a PbLocalCallStateResp can carry and maps wire numbers to them. Number 1
 * has no constant, so fromValue returns null for it, as for any other unlisted number. The adapter
 * treats IDLE (0) as the proto3 default.
 */
package com.o2.main.proto.local

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PbLocalCallStatus(
  override val `value`: Int,
) : WireEnum {
  PbLocalCallStatus_IDLE(0),
  PbLocalCallStatus_CALLING(2),
  PbLocalCallStatus_RINGING(3),
  PbLocalCallStatus_TALKING(4),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbLocalCallStatus> = object : EnumAdapter<PbLocalCallStatus>(
      PbLocalCallStatus::class,
      Syntax.PROTO_3,
      PbLocalCallStatus_IDLE
    ) {
      // Delegates to the fromValue below; a null result makes the adapter report the number as an
      // unknown constant.
      override fun fromValue(`value`: Int): PbLocalCallStatus? = PbLocalCallStatus.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): PbLocalCallStatus? = when (value) {
      0 -> PbLocalCallStatus_IDLE
      2 -> PbLocalCallStatus_CALLING
      3 -> PbLocalCallStatus_RINGING
      4 -> PbLocalCallStatus_TALKING
      else -> null
    }
  }
}
