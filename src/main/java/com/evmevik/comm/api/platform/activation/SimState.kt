/*
 * Maps SIM state numbers to constants for Wire; only 0 is known, and it is also the proto3 default
 * that the adapter uses.
 */
package com.evmevik.comm.api.platform.activation

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * SIM card state reported in ClientInfo; 0 is the proto3 default.
 */
enum class SimState(
  override val value: Int
) : WireEnum {
  SIM_STATE_UNKNOWN(0);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SimState> = object : EnumAdapter<SimState>(
      SimState::class,
      Syntax.PROTO_3,
      SIM_STATE_UNKNOWN
    ) {
      override fun fromValue(value: Int): SimState? = SimState.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): SimState? = when (value) {
      0 -> SIM_STATE_UNKNOWN
      else -> null
    }
  }
}
