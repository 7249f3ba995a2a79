/*
 * Lists three receive methods with their protobuf numbers and maps numbers back to constants for
 * ADAPTER.
 */
package com.o2.main.proto.net

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

public enum class ReceiveMethod(
  override val value: Int
) : WireEnum {
  RECEIVE_METHOD_NONE(0),
  RECEIVE_METHOD_ALL(1),
  RECEIVE_METHOD_PROBABILITY(2),
  ;

  public companion object {
    /**
     * RECEIVE_METHOD_NONE is the adapter's identity value, the one proto3 leaves off the wire.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ReceiveMethod> = object : EnumAdapter<ReceiveMethod>(
      ReceiveMethod::class,
      PROTO_3,
      RECEIVE_METHOD_NONE
    ) {
      override fun fromValue(value: Int): ReceiveMethod? = ReceiveMethod.fromValue(value)
    }

    /**
     * Any number other than 0, 1 or 2 gives null; e.g. fromValue(3) is null.
     */
    @JvmStatic
    public fun fromValue(value: Int): ReceiveMethod? = when (value) {
      0 -> RECEIVE_METHOD_NONE
      1 -> RECEIVE_METHOD_ALL
      2 -> RECEIVE_METHOD_PROBABILITY
      else -> null
    }
  }
}
