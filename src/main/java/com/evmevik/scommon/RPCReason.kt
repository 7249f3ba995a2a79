/*
 * RPCReason is a proto3 enum whose wire numbers skip from 1 to 10; ADAPTER maps numbers through
 * fromValue, with RPC_REASON_NONE as the default.
 */
package com.evmevik.scommon

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class RPCReason(
  override val value: Int
) : WireEnum {
  RPC_REASON_NONE(0),
  RPC_REASON_USER_ACTION(1),
  RPC_REASON_PRE_LOAD(10),
  RPC_REASON_TIMER(11);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RPCReason> = object : EnumAdapter<RPCReason>(
      RPCReason::class, 
      Syntax.PROTO_3, 
      RPC_REASON_NONE
    ) {

      override fun fromValue(value: Int): RPCReason? = RPCReason.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): RPCReason? = when (value) {
      0 -> RPC_REASON_NONE
      1 -> RPC_REASON_USER_ACTION
      10 -> RPC_REASON_PRE_LOAD
      11 -> RPC_REASON_TIMER
      else -> null
    }
  }
}
