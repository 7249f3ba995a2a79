/*
 * Lists two phone call states with their protobuf numbers and maps numbers back to constants for
 * the companion ADAPTER.
 */
package com.o2.main.proto.local

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class PbLocalPhoneCallStatus(
  override val value: Int,
) : WireEnum {
  PbLocalPhoneCallStatus_NONE(0),

  PbLocalPhoneCallStatus_INCOMING_CALL(1),
  ;

  public companion object {
    /**
     * NONE is given to the adapter as its identity value, and the adapter asks fromValue for each
     * number it reads.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalPhoneCallStatus> = object : EnumAdapter<PbLocalPhoneCallStatus>(
      PbLocalPhoneCallStatus::class, Syntax.PROTO_3, PbLocalPhoneCallStatus_NONE
    ) {
      override fun fromValue(value: Int) = PbLocalPhoneCallStatus.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): PbLocalPhoneCallStatus? = when (value) {
      0 -> PbLocalPhoneCallStatus_NONE
      1 -> PbLocalPhoneCallStatus_INCOMING_CALL
      else -> null
    }
  }
}
