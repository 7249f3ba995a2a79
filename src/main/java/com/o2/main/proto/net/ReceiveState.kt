/*
 * Maps the wire integers 0 to 3 of a proto3 enum to ReceiveState constants and back, and exposes
 * the adapter that message codecs use to read and write this enum.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

@Suppress("NON_EXHAUSTIVE_WHEN")
enum class ReceiveState(override val value: Int) : WireEnum {
  RECEIVE_STATE_CAN_RECEIVE(0),

  RECEIVE_STATE_RECEIVED(1),

  RECEIVE_STATE_CONDITION_NOT_MET(2),

  RECEIVE_STATE_RECEIVE_FAIL(3);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReceiveState> = object : EnumAdapter<ReceiveState>(
      ReceiveState::class,
      Syntax.PROTO_3,
      RECEIVE_STATE_CAN_RECEIVE
    ) {
      override fun fromValue(value: Int): ReceiveState? = ReceiveState.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): ReceiveState? = when (value) {
      0 -> RECEIVE_STATE_CAN_RECEIVE
      1 -> RECEIVE_STATE_RECEIVED
      2 -> RECEIVE_STATE_CONDITION_NOT_MET
      3 -> RECEIVE_STATE_RECEIVE_FAIL
      else -> null
    }
  }
}
